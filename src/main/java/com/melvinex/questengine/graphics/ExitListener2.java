/*
 * Exit button handler: releases the sound pool registered under SoundPool if one exists, releases
 * the engine's wake lock, then finishes the engine activity.
 */
package com.melvinex.questengine.graphics;

import android.view.View;

import com.melvinex.global.Registry;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

class ExitListener2 implements View.OnClickListener
{
	public QuestEngine eng;
	
	public ExitListener2(QuestEngine c)
		{
			eng = c;
		}
	
	public void onClick(View v)
		{
			SoundPoolSoundManager smp = (SoundPoolSoundManager)Registry.get("SoundPool");
			if(smp!=null)smp.release();
			eng.getWakeLock().release();
			eng.finish();
		}		
}
