/*
 * Back button handler shared by the info and options panels: restores the main button row, the m3l
 * buttons and the title background, and hides both panels.
 */
package com.melvinex.questengine.graphics;

import android.view.View;

import com.melvinex.mystique2unlocked.R;

class BackListener implements View.OnClickListener
	{
		public IntroView eng;
		
		public BackListener(IntroView engine)
			{
				eng = engine;
			}
		
		public void onClick(View v)
			{
				eng.getButtons().setVisibility(View.VISIBLE);
				eng.getM3Buttons().setVisibility(View.VISIBLE);
				eng.setBackgroundResource(R.drawable.intro_game_title);
				eng.getOptionsBlock().setVisibility(View.GONE);
				eng.getInfoBlock().setVisibility(View.GONE);		
			}		
	}
