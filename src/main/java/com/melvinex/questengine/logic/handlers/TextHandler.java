/*
 * Tracks how long the current on-screen text has been shown and asks the quest logic, through
 * messages, to display or hide it. setText restarts the clock, and run, fed elapsed milliseconds,
 * sends the hide message once the timeout passes while the logic is idle or busy.
 */
package com.melvinex.questengine.logic.handlers;

import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.logic.QuestLogic;

public class TextHandler {
	private int currentDuration;
	private int timeOut = 0;
	private QuestLogic logic;
	/**
	 * Static and rebuilt by every constructor, so the phrases loaded by the most recently built
	 * handler serve all callers.
	 */
	private static String[] incorrectCombinationPhrases;
	
	public TextHandler(QuestLogic logic){
		this.logic = logic;
		incorrectCombinationPhrases = new String[] {
				(String) logic.getContext().getResources().getText(R.string.no1),
				(String) logic.getContext().getResources().getText(R.string.no2),
				(String) logic.getContext().getResources().getText(R.string.no3),
				(String) logic.getContext().getResources().getText(R.string.no4),
				(String) logic.getContext().getResources().getText(R.string.no5)
		};
	}
	
	/**
	 * Each phrase comes up equally often; before any handler is built this throws
	 * NullPointerException.
	 */
	public static String getIncorrectItemPhrase(){
		// Math.random is below 1, so the index runs from 0 to length minus one.
		return incorrectCombinationPhrases[(int) (Math.random()* incorrectCombinationPhrases.length)];
	}
	
	public void run(int timeDelta){
		currentDuration += timeDelta;
		// hide the text once its timeout (10 s by default) has passed
		if (currentDuration > (timeOut == 0?10000:timeOut) && ( logic.getState() == QuestLogic.APP_STATE_IDLE || logic.getState() == QuestLogic.APP_STATE_BUSY)){
			logic.sendMessage(MessageHandler.HANDLE_HIDE_TEXT, null);
			timeOut = 0;
		}
	}
	
	/**
	 * Keeps any custom timeout set earlier that run has not yet cleared.
	 */
	public void setText(String text){
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, text);
		currentDuration = 0;
	}
	
	public void setText(String text, int timeOut){
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, text);
		currentDuration = 0;
		this.timeOut = timeOut;
	}
}
