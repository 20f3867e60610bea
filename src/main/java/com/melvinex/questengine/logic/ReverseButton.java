/*
 * A hold-to-walk button that sets the quest logic's walking direction backward while a finger
 * rests on it.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class ReverseButton extends ImageView
	{
		private QuestEngine eng;

		public ReverseButton(Context context)
		{
			super(context);
			// Each constructor requires the hosting context to be a QuestEngine; any other context
			// makes the cast throw.
			eng = (QuestEngine)context;
		}
		
		public ReverseButton(Context context, AttributeSet attrs)
		{
			super(context, attrs);
			eng = (QuestEngine)context;
		}

		public ReverseButton(Context context, AttributeSet attrs, int defStyle)
		{
			super(context, attrs, defStyle);
			eng = (QuestEngine)context;
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent e)
		{
			// The direction is -0.5 while pressed, the mirror of forward, and is reset to 0 on
			// ACTION_UP or ACTION_CANCEL.
			if(e.getAction() == MotionEvent.ACTION_DOWN)
				eng.getLogic().setDirection(-0.5f);
			
			if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
				eng.getLogic().setDirection(0f);
			
			// Returning true for ACTION_DOWN keeps the later up or cancel events coming, which is
			// what clears the direction.
			return true;
		}
	}
