/*
 * A hold-to-walk button that sets the quest logic's walking direction forward while a finger rests
 * on it.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class ForwardButton extends ImageView
{
	private QuestEngine eng;
	
	public ForwardButton(Context context)
	{
		super(context);
		// As in the other constructors, the hosting context must be a QuestEngine or the cast
		// throws.
		eng = (QuestEngine)context;
	}
	 
	public ForwardButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		eng = (QuestEngine)context;
	}
	
	public ForwardButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		eng = (QuestEngine)context;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// Pressing sets a direction of 0.5 and releasing or cancelling sets 0, so walking lasts
		// only while the finger is down.
		if(e.getAction() == MotionEvent.ACTION_DOWN)
			eng.getLogic().setDirection(0.5f);
		
		if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
			eng.getLogic().setDirection(0f);
		
		// Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP or
		// ACTION_CANCEL, so the direction does get reset.
		return true;
	}
}
