/*
 * Options button handler: shows the options panel, hides the main button row, the m3l buttons and
 * the info panel, and uses the same background as the info screen.
 */
package com.melvinex.questengine.graphics;

import android.view.View;

import com.melvinex.mystique2unlocked.R;

class OptionsListener implements View.OnClickListener
	{
		public IntroView eng;
		
		public OptionsListener(IntroView engine)
			{
				eng = engine;
			}
		
		public void onClick(View v)
			{
				eng.getOptionsBlock().setVisibility(View.VISIBLE);
				eng.getButtons().setVisibility(View.GONE);
				eng.getM3Buttons().setVisibility(View.GONE);
				eng.setBackgroundResource(R.drawable.intro_game_info);
				eng.getInfoBlock().setVisibility(View.GONE);	
			}		
	}
