/*
 * Scrollable table of inventory item views that also keeps them in a map by id and remembers one
 * selected id, where 0 means nothing is selected. Items report taps back through setSelectedItem
 * and openItem, and combineItems hides two items and shows their result. setLogic must come before
 * openItem, which sends its message through the logic.
 */
package com.melvinex.questengine.logic.inventory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.handlers.MessageHandler;

import java.util.HashMap;

public class Inventory extends ScrollView {
	/**
	 * Separate from the view's real visibility; toggleVisibility flips this flag, not the current
	 * state.
	 */
	private boolean visible = false;
	private TableLayout container;
	private HashMap<Integer, InventoryItem> items;
	private int selectedItem;
	private QuestLogic logic;

	public Inventory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public Inventory(Context context, AttributeSet attrs) {
		super(context, attrs);
        	init(context);
	}
	
	public Inventory(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		container = new TableLayout(context);
		addView(container);
		items = new HashMap<Integer, InventoryItem>();
	}
	
	public void setLogic(QuestLogic logic){
		this.logic = logic;
	}
	public QuestLogic getLogic(){
		return this.logic;
	}

	public HashMap<Integer, InventoryItem> getItems() {
        	return items;
	}
	
	public void toggleVisibility(){
		this.visible = !visible;
		if (this.visible){
			this.setVisibility(VISIBLE);
		} else {
			this.setVisibility(GONE);
		}
	}
	
	public void hide(){
		this.visible = false;
		this.setVisibility(GONE);
	}
	
	public int getSelectedItemId(){
		return selectedItem;
	}
	
	public void addInventoryItem(InventoryItem item){
		this.items.put(item.getId(), item);
		container.addView(item);
	}
	
	public void setSelectedItem(int id){
		if (this.selectedItem != 0){
			// Deselects the previous item first; its id must be in the map or this throws
			// NullPointerException.
			this.getSelectedItem().deselect();
		}
		this.selectedItem = id;
	}
	
	public InventoryItem getSelectedItem(){
		return (this.selectedItem != 0)?this.items.get(this.selectedItem): null;
	}
	
	public InventoryItem getItemById(int id){
		return this.items.get(id);
	}
	
	public void openItem(int item_id){
		logic.sendMessage(MessageHandler.HANDLE_OPEN_INV_ITEM, new Integer(item_id));
	}
	
	public int combineItems(int item1, int item2){
		// item1 must be in the map, and only item1's own combination partner is checked, so the
		// argument order matters.
		int newItem = getItemById(item1).checkCombination(item2);
		if (newItem != -1){
			if (item1 != 0){ getItemById(item1).hide();}
			if (item2 != 0){ getItemById(item2).hide();}
			// Example: if item 4's partner is 7 with result 9, combining 4 and 7 hides both and
			// shows 9, returning 9.
			getItemById(newItem).show();
		}
		
		return newItem;
		
	}
	
	public void resetInventory(){
		for (InventoryItem item : this.items.values()){
			item.hide();
		}
	}

}
