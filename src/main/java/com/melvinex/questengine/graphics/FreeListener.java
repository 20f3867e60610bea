package com.melvinex.questengine.graphics;

import com.melvinex.questengine.QuestEngine;

/**
 * Opens the store page with the maker's free games.
 */
class FreeListener extends BuyListener
	{
		public FreeListener(QuestEngine c)
			{
				// Only the query differs; the click handling comes from BuyListener.
				super(c, "pub:Melvinex free");
			}
	}
