/*
 * Saves the sensitivity slider value and applies it to the input processor, but only when the user
 * releases the slider, not on each intermediate change.
 */
package com.melvinex.questengine.graphics;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.melvinex.questengine.QuestEngine;

class SensitivityListener implements SeekBar.OnSeekBarChangeListener
{
	public QuestEngine eng;
	/**
	 * A single editor, created in the constructor, is reused for every save.
	 */
	SharedPreferences.Editor ed;
	
	public SensitivityListener(QuestEngine engine)
	{
		eng = engine;
		SharedPreferences p = eng.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
    	ed = p.edit();		 
	}

	/**
	 * Left empty, so progress set from code writes nothing.
	 */
	public void onProgressChanged(SeekBar b, int progress, boolean fromUser)
	{
	} 

	public void onStartTrackingTouch(SeekBar b)
	{
	}
	
	public void onStopTrackingTouch(SeekBar b)
	{
		ed.putInt("sensitivity", b.getProgress());
    	ed.commit();    	
    	eng.getLogic().getInputProcessor().setSensitivity(b.getProgress());    	
	}	
}
