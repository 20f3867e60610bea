/*
 * Fixed lookup from small integer keys to drawable resource ids for inventory items. Keys come in
 * runs of three per item: an icon, its selected icon and a full picture, so item n (counting from
 * 0) uses keys 3n+1, 3n+2 and 3n+3. getImage reads the table, and nothing changes it after
 * construction.
 */
package com.melvinex.questengine.logic.inventory;

import com.melvinex.mystique2unlocked.R;

import java.util.HashMap;

public class InventoryImages {
	/**
	 * Holds 66 entries, keys 1 to 66 with no gaps.
	 */
	private HashMap<Integer, Integer> images;
	
	/**
	 * Fills the whole table at once; each new instance builds its own copy.
	 */
	public InventoryImages(){
		images = new HashMap<Integer, Integer>();
		// Example of the pattern: keys 1, 2 and 3 are the first item's icon, selected icon and
		// picture, and the fourth item starts at key 10.
		images.put(1, R.drawable.inventory_extenguisher_icon);
		images.put(2, R.drawable.inventory_extenguisher_icon_sel);
		images.put(3, R.drawable.inventory_extenguisher_picture);
		images.put(4, R.drawable.inventory_topor_icon);
		images.put(5, R.drawable.inventory_topor_icon_sel);
		images.put(6, R.drawable.inventory_topor_picture);
		images.put(7, R.drawable.inventory_lighter_icon);
		images.put(8, R.drawable.inventory_lighter_icon_sel);
		images.put(9, R.drawable.inventory_lighter_picture);
		images.put(10, R.drawable.inventory_otvertka_icon);
		images.put(11, R.drawable.inventory_otvertka_icon_sel);
		images.put(12, R.drawable.inventory_otvertka_picture);
		images.put(13, R.drawable.inventory_card_icon);
		images.put(14, R.drawable.inventory_card_icon_sel);
		images.put(15, R.drawable.inventory_card_picture);
		images.put(16, R.drawable.inventory_key_icon);
		images.put(17, R.drawable.inventory_key_icon_sel);
		images.put(18, R.drawable.inventory_key_picture);
		images.put(19, R.drawable.inventory_shpric_icon);
		images.put(20, R.drawable.inventory_shpric_icon_sel);
		images.put(21, R.drawable.inventory_shpric_picture);
		images.put(22, R.drawable.inventory_teapot_icon);
		images.put(23, R.drawable.inventory_teapot_icon_sel);
		images.put(24, R.drawable.inventory_teapot_picture);
		images.put(25, R.drawable.inventory_kolovorot_icon);
		images.put(26, R.drawable.inventory_kolovorot_icon_sel);
		images.put(27, R.drawable.inventory_kolovorot_picture);
		images.put(28, R.drawable.inventory_key_ordin_icon);
		images.put(29, R.drawable.inventory_key_ordin_icon_sel);
		images.put(30, R.drawable.inventory_key_ordin_picture);
		images.put(31, R.drawable.inventory_tea_provod_icon);
		images.put(32, R.drawable.inventory_tea_provod_icon_sel);
		images.put(33, R.drawable.inventory_tea_provod_picture);
		images.put(34, R.drawable.inventory_pensil_icon);
		images.put(35, R.drawable.inventory_pensil_icon_sel);
		images.put(36, R.drawable.inventory_pensil_picture);
		images.put(37, R.drawable.inventory_skalpel_icon);
		images.put(38, R.drawable.inventory_skalpel_icon_sel);
		images.put(39, R.drawable.inventory_skalpel_picture);
		images.put(40, R.drawable.inventory_delo_icon);
		images.put(41, R.drawable.inventory_delo_icon_sel);
		images.put(42, R.drawable.inventory_delo_picture);
		images.put(43, R.drawable.inventory_vdriz_key_icon);
		images.put(44, R.drawable.inventory_vdriz_key_icon_sel);
		images.put(45, R.drawable.inventory_vdriz_key_picture);
		
		// The runs continue unbroken from 46; the blank line does not change the numbering, and
		// key 64 starts the last run, which ends at 66.
		images.put(46, R.drawable.inventory_coin_icon);
		images.put(47, R.drawable.inventory_coin_icon_sel);
		images.put(48, R.drawable.inventory_coin_picture);
		images.put(49, R.drawable.inventory_chipsi_icon);
		images.put(50, R.drawable.inventory_chipsi_icon_sel);
		images.put(51, R.drawable.inventory_chipsi_picture);
		images.put(52, R.drawable.inventory_paper_icon);
		images.put(53, R.drawable.inventory_paper_icon_sel);
		images.put(54, R.drawable.inventory_paper_picture);
		images.put(55, R.drawable.inventory_banka_icon);
		images.put(56, R.drawable.inventory_banka_icon_sel);
		images.put(57, R.drawable.inventory_banka_picture);
		images.put(58, R.drawable.inventory_predohr_icon);
		images.put(59, R.drawable.inventory_predohr_icon_sel);
		images.put(60, R.drawable.inventory_predohr_picture);
		// Resource names here use ico rather than icon, but the three slots keep the same order.
		images.put(61, R.drawable.inventory_paper4_ico);
		images.put(62, R.drawable.inventory_paper4_ico_sel);
		images.put(63, R.drawable.inventory_paper4_picture);
		images.put(64, R.drawable.inventory_paper4_code_ico);
		images.put(65, R.drawable.inventory_paper4_code_ico_sel);
		images.put(66, R.drawable.inventory_paper4_code_picture);
		
	}

	/**
	 * Unboxes the stored Integer, so a key outside 1 to 66 gets null from the map and throws
	 * NullPointerException instead of returning a default.
	 */
	public int getImage(int key){
		return images.get(key);
	}
}
