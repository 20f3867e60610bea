/*
 * Full-size picture of one opened inventory item; a quick tap (under 300 ms) tries to combine it
 * with the item selected in the inventory. A successful combination opens the resulting item. A
 * failed one with something selected shows a random refusal phrase, and with nothing selected the
 * item's description is shown.
 */
package com.melvinex.questengine.logic.inventory;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.logic.handlers.TextHandler;

public class OpenedInventoryItem extends ImageView{
	private InventoryItem item;
	private long downTime;
	private QuestEngine eng;
	
	public OpenedInventoryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context must be a QuestEngine, since every tap goes through it.
		eng = (QuestEngine) context;
	}

	public OpenedInventoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		eng = (QuestEngine) context;
	}

	public OpenedInventoryItem(Context context) {
		super(context);
		eng = (QuestEngine) context;
	}
	
	@Override
    	public boolean onTouchEvent(MotionEvent e){
		if (e.getAction() == MotionEvent.ACTION_DOWN){
			downTime = SystemClock.uptimeMillis();
		} 
		else if (e.getAction() == MotionEvent.ACTION_UP){
			if (SystemClock.uptimeMillis() - downTime < 300){
				// With nothing selected the second id is 0, which yields -1 unless this item's
				// partner is 0; setInventoryItem must have been called first, or item is null.
				int newItemId = eng.getLogic().getInventory().combineItems(item.getId(), eng.getLogic().getInventory().getSelectedItemId());
				if (newItemId != -1){
					eng.getLogic().sendMessage(MessageHandler.HANDLE_OPEN_INV_ITEM, new Integer(newItemId));
				} else if (eng.getLogic().getInventory().getSelectedItemId() != 0){
					eng.getLogic().sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, TextHandler.getIncorrectItemPhrase());
				} else {
					eng.getLogic().sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, item.getDescription());
				}
			}
		}
		return true;
	}
	
	public void setInventoryItem(InventoryItem item){
		this.item = item;
		this.setImageResource(item.getFullPicture());
	}
	public InventoryItem getInventoryItem(){
		return this.item;
	}

}
