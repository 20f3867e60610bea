/*
 * One inventory slot shown as a 75-pixel image and paired with a 3D drawable that is visible only
 * while the slot is selected. Touch input toggles selection or, on a quick second tap, asks the
 * owning Inventory to open the item. The item also stores one combination partner and its result,
 * the full picture and a description.
 */
package com.melvinex.questengine.logic.inventory;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.global.drawables.A3dDrawable;

public class InventoryItem extends ImageView{
	private int id;
	private A3dDrawable object;
	private Inventory inv;
	private long downTime, lastClickTime;
	private int sel_icon;
	private int non_sel_icon;
	private int combinedWith = -1;
	private int combinationResult;
	private int full_picture;
	private String description;
	
	public InventoryItem(Context context, int id, A3dDrawable drawable, Inventory inv) {
		super(context);
		this.id = id;
		this.object = drawable;
		this.inv = inv;
		this.description = new String();
		this.setMinimumHeight(75);
		this.setMinimumWidth(75);
		this.setMaxHeight(75);
		this.setMaxWidth(75);
	}
	
	public void setIcons(int unsel_icon_resource, int sel_icon_resource, int full_picture_resource){
		this.sel_icon = sel_icon_resource;
		this.non_sel_icon = unsel_icon_resource;
		this.full_picture = full_picture_resource;
		this.setImageResource(this.non_sel_icon);
	}
	
	
	
	public void setCombination(int with, int result){
		this.combinedWith = with;
		this.combinationResult = result;
	}
	
	public int checkCombination(int toCombine){
		if (this.combinedWith == toCombine){
			return this.combinationResult;
		} else {
			return -1;
		}
	}
	
	public void setImage(int res_id){
		this.setImageResource(res_id);
	}
	
	public A3dDrawable getObjDrawable(){
		return object;
	}
	
	public void show(){
		this.setVisibility(VISIBLE);
		// Showing the slot does not select it, so the 3D drawable stays hidden.
		object.setVisible(false);
	}
	
	public boolean isVisible(){
		return (this.getVisibility() == VISIBLE)?true:false ;
	}
	public void hide(){
		if (inv.getSelectedItemId() == id){
			// Clears the inventory's selection first so the selection does not point at a hidden
			// item.
			inv.setSelectedItem(0);
		}
		object.setVisible(false);
		this.setVisibility(GONE);
	}
	
	public int getId(){
		return id;
	}
	
	public void select(){
		this.setImageResource(sel_icon);
		object.setVisible(true);
	}
	
	public void deselect(){
		this.setImageResource(non_sel_icon);
		object.setVisible(false);
	}
	
	

	@Override
    public boolean onTouchEvent(MotionEvent e){
		if (e.getAction() == MotionEvent.ACTION_DOWN){
			downTime = SystemClock.uptimeMillis();
		} 
		else if (e.getAction() == MotionEvent.ACTION_UP){
			// Checked before the short-tap test: an up within 600 ms of the last short tap opens
			// the item instead of toggling it. Example: a tap released at 1000 ms selects the item
			// and stores 1000; a second tap released at 1400 opens it, since 400 is under 600.
			if (SystemClock.uptimeMillis() - lastClickTime < 600){
				inv.openItem(id);
			}
			else if(SystemClock.uptimeMillis() - downTime < 300){
				if ( this.getVisibility() == VISIBLE){
					if (inv.getSelectedItem() != null && inv.getSelectedItem().getId() == this.id){
						// setSelectedItem already deselects this item because it is still the
						// selected one, so deselect runs twice with the same result.
						inv.setSelectedItem(0);
						this.deselect();
					} else {
						inv.setSelectedItem(id);
						this.select();
					}
				}
				// Updated only after short taps, so a long press neither opens the item nor arms
				// the double tap.
				lastClickTime = SystemClock.uptimeMillis();
			}
		}
		return true;
	}

	public int getFullPicture() {
		return full_picture;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
