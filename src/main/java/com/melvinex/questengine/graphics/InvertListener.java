/*
 * Invert checkbox handler: stores the box's new checked state as the invert preference and applies
 * it at once to the logic's input processor.
 */
package com.melvinex.questengine.graphics;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.melvinex.questengine.QuestEngine;

class InvertListener implements View.OnClickListener
{
	public QuestEngine eng;
	
	public InvertListener(QuestEngine engine)
	{
		eng = engine;
	}

	public void onClick(View v)
	{
		CheckBox c = (CheckBox)v;    	
    	SharedPreferences p = eng.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = p.edit();
    	ed.putBoolean("invert", c.isChecked());
    	eng.getLogic().getInputProcessor().setInvert(c.isChecked());
    	// commit writes synchronously, so the value is saved before the click handler returns.
    	ed.commit();
	}		
}
