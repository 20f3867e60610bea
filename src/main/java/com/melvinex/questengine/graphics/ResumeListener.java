/*
 * Resume button handler: if the logic is already initialised it returns to the game with true;
 * otherwise it relabels the start button, asks the logic to load on init and starts the game.
 */
package com.melvinex.questengine.graphics;

import android.view.View;

import com.melvinex.mystique2unlocked.R;

class ResumeListener implements View.OnClickListener
{
	public IntroView eng;
	
	public ResumeListener(IntroView engine)
	{
		eng = engine;
	}

	public void onClick(View v)
	{				
		if(eng.getEngine().getLogic().hasInited())
		{
			eng.getEngine().backToGame(true);											
		}
		else
		{
			eng.getStartButton().setText(R.string.label_return);	
			eng.getEngine().getLogic().setLoadUponInit(true);
			eng.getEngine().startGame();
		}				
	}		
}
