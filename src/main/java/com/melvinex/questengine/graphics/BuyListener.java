/*
 * Click handler that starts a VIEW intent for a store search; the public constructor uses the
 * default publisher query, and the protected one lets a subclass pass its own.
 */
package com.melvinex.questengine.graphics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvinex.questengine.QuestEngine;

/**
 * Opens the store page with the maker's games.
 */
class BuyListener implements View.OnClickListener
	{
		public QuestEngine eng;

		private String query;

		public BuyListener(QuestEngine c)
			{
				this(c, "pub:Melvinex");
			}

		protected BuyListener(QuestEngine c, String query)
			{
				eng = c;
				this.query = query;
			}

		public void onClick(View v)
			{
				eng.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
			}
	}
