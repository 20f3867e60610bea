/*
 * Start button handler: returns to an already initialised game with false, or else starts the game
 * and relabels the clicked button so it reads as a return.
 */
package com.melvinex.questengine.graphics;

import android.view.View;
import android.widget.Button;

import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.QuestEngine;

class StartListener implements View.OnClickListener
	{
		public QuestEngine eng;
		
		public StartListener(QuestEngine c)
			{
				eng = c;
			}
		
		public void onClick(View v)
			{
				if(eng.getLogic().hasInited())
					{						
						eng.backToGame(false);		
						return;
					}
				eng.startGame();
				((Button)v).setText(R.string.label_return);					
			}		
	}
