/*
 * Image button that closes the opened inventory item when tapped: a press released within 300 ms
 * of going down calls closeInventoryItem on the engine.
 */
package com.melvinex.questengine.logic.inventory;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class CloseInvItemButton extends ImageView{
	private QuestEngine eng;
	private long downTime;
	
	public CloseInvItemButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The hosting context must be a QuestEngine; any other context throws ClassCastException
		// here.
		eng = (QuestEngine) context;
	}

	public CloseInvItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		eng = (QuestEngine) context;
	}

	public CloseInvItemButton(Context context) {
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
				eng.closeInventoryItem();
			}
		}
		// Consuming every event, including the down, is what lets the matching up reach this view.
		return true;
	}
	
}
