/*
 * A back button that, on a quick tap while the quest logic is idle, hides the back icon by message
 * and returns to the node popped from the nodes stack.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.handlers.MessageHandler;

public class BackIconButton extends ImageView
{

/**
 * Uptime in ms of the last ACTION_DOWN; a release counts as a tap only if it comes less than 300
 * ms later.
 */
private long downTime;
private QuestEngine eng;

public BackIconButton(Context context)
{
	super(context);
	// The hosting context must be a QuestEngine, or this cast throws ClassCastException.
	eng = (QuestEngine)context;
}

public BackIconButton(Context context, AttributeSet attrs)
{
	super(context, attrs);
	eng = (QuestEngine)context;
}

public BackIconButton(Context context, AttributeSet attrs, int defStyle)
{
	super(context, attrs, defStyle);
	eng = (QuestEngine)context;
}

@Override
public boolean onTouchEvent(MotionEvent e)
{
	if(e.getAction() == MotionEvent.ACTION_DOWN)
	{
		downTime = SystemClock.uptimeMillis();
	}
	else if(e.getAction() == MotionEvent.ACTION_UP)
	{
		if(SystemClock.uptimeMillis() - downTime < 300)
		{
			if(eng.getLogic().getState() == QuestLogic.APP_STATE_IDLE)
			{
				eng.getLogic().sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, false);
				// pop removes the top entry, so a node must have been pushed before this runs.
				eng.getLogic().processResult(eng.getLogic().getNodesStack().pop(), true);
			}
		}
	}
	
	// Consuming every event, including ACTION_DOWN, is what makes the later ACTION_UP reach this
	// view.
	return true;
}
}
