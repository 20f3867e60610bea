package com.melvinex.questengine.graphics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvinex.questengine.QuestEngine;

/**
 * Opens the store page with the maker's free games.
 */
class FreeListener implements View.OnClickListener
	{
		public QuestEngine eng;

		public FreeListener(QuestEngine c)
			{
				eng = c;
			}

		public void onClick(View v)
			{
				eng.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Melvinex free")));
			}
	}
