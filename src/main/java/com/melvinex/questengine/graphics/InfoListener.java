/*
 * Info button handler: hides the main button row and the m3l buttons, shows the information panel,
 * keeps the options panel hidden and switches to the info background.
 */
package com.melvinex.questengine.graphics;

import android.view.View;

import com.melvinex.mystique2unlocked.R;

class InfoListener implements View.OnClickListener
	{
		public IntroView eng;
		
		public InfoListener(IntroView engine)
			{
				eng = engine;
			}
		
		public void onClick(View v)
			{
				eng.getButtons().setVisibility(View.GONE);
				eng.getM3Buttons().setVisibility(View.GONE);
				eng.getInfoBlock().setVisibility(View.VISIBLE);
				eng.getOptionsBlock().setVisibility(View.GONE);
				eng.setBackgroundResource(R.drawable.intro_game_info);
			}		
	}
