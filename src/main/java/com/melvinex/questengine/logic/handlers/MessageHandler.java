/*
 * Runs UI requests on the thread of the Looper the handler was created on. Other code posts a
 * Message with one of the HANDLE_ codes in arg1, and handleMessage calls the matching QuestEngine
 * method.
 */
package com.melvinex.questengine.logic.handlers;

import android.os.Handler;
import android.os.Message;

import com.melvinex.questengine.QuestEngine;

public class MessageHandler extends Handler {
	public static final int HANDLE_DISPLAY_FPS = 0;
	public static final int HANDLE_DISPLAY_TEXT = 1;
	public static final int HANDLE_HIDE_TEXT = 2;
	public static final int HANDLE_TOGGLE_INV = 3;
	public static final int HANDLE_SHOW_BUSY_STATE = 4;
	public static final int HANDLE_HIDE_BUSY_STATE = 5;
	public static final int HANDLE_OPEN_INV_ITEM = 6;
	public static final int HANDLE_CLOSE_INV_ITEM = 7;
	public static final int HANDLE_SHOW_BACK_ICON = 8;
	public static final int HANDLE_HIDE_BACK_ICON = 9;
	public static final int HANDLE_GAME_END = 16;
	public static final int HANDLE_HIDE_FORWARD = 17;
	public static final int HANDLE_SHOW_FORWARD = 18;


    /**
     * Every handled code is forwarded to this engine instance.
     */
    private QuestEngine context;

    public MessageHandler(QuestEngine context)
    {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg)
    {
    	// Dispatch reads arg1, not what. Codes with no case, such as HANDLE_DISPLAY_FPS, are
    	// ignored.
    	switch (msg.arg1)
    	{
    	case HANDLE_DISPLAY_TEXT:
    		// obj must be a String here and an Integer for HANDLE_OPEN_INV_ITEM, or the cast
    		// throws ClassCastException.
    		context.showText((String) msg.obj);
    		break;
    	case HANDLE_HIDE_TEXT:
    		context.hideText();
    		break;
    	case HANDLE_TOGGLE_INV:
    		context.toggleInventory();
    		break;
    	case HANDLE_SHOW_BUSY_STATE:
    		context.showBusyIcon();
    		break;
    	case HANDLE_HIDE_BUSY_STATE:
    		context.hideBusyIcon();
    		break;
    	case HANDLE_OPEN_INV_ITEM:
    		context.openInventoryItem((Integer) msg.obj);
    		break;
    	case HANDLE_CLOSE_INV_ITEM:
    		context.closeInventoryItem();
    		break;
    	case HANDLE_SHOW_BACK_ICON:
    		context.showBackIcon();
    		break;
    	case HANDLE_HIDE_BACK_ICON:
    		context.hideBackIcon();
    		break;    	
    	case HANDLE_GAME_END:
    		context.handleEndGame();
    		break;
    	case HANDLE_HIDE_FORWARD:
    		context.hideForward();
    		break;
    	case HANDLE_SHOW_FORWARD:
    		context.showForward();
    		break;
    	}
    }
}
