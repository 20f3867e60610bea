/*
 * Loads a fixed set of raw sound resources into one SoundPool and plays them by the integer keys
 * declared here. init must run before playSound does anything. It discards any earlier pool, then
 * loads each resource and records the pool's sound id under its key in soundPoolMap. playSound
 * scales volume to the device's music stream setting. release frees the pool, so later playSound
 * calls do nothing until init runs again, and setEnabled(false) only stops later init calls from
 * building a pool.
 */
package com.melvinex.questengine.sfx;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.melvinex.mystique2unlocked.R;

import java.util.HashMap;

public class SoundPoolSoundManager
{
	private static final String TAG = "SoundPoolSoundManager";
	
    /**
     * Keys for playSound; the values only need to be distinct because each is a key in
     * soundPoolMap, and they follow no order.
     */
    public static final int MUSIC1 = 0x1;
    public static final int GSOM1 = 0x4;
    public static final int DOOR = 0x3;
    public static final int SWITCH = 0x10;
    public static final int MUSIC2 = 0x2;
    public static final int GSOM2 = 0x5;
    public static final int EDVARD = 0x17;
    public static final int UKOL = 0x6;
    public static final int FIREALARM = 0x7;
    public static final int GLASS_BREAK = 0x8;
    public static final int HERURG_APP_D = 0x9;
    public static final int HERURG_APP = 0xa;
    public static final int KOLOVOROT = 0xb;
    public static final int KRISA_CHIPS = 0xc;
    public static final int KRISA_SPLAT = 0xd;
    public static final int VODA = 0xe;
    public static final int PIP = 0xf;
	public static final int BREAKLOCK = 0x11;
	public static final int MORG_YACH = 0x12;
	public static final int SAFE_OPEN = 0x13;
	public static final int SAFE_CLOSE = 0x14;
	public static final int PODUSHKA = 0x16;
	public static final int ELEVATOR = 0x15;
    
    private SoundPool soundPool;
    /**
     * Maps a key constant to the sound id returned by SoundPool.load; rebuilt on each init and
     * left in place by release.
     */
    private HashMap<Integer, Integer> soundPoolMap;
    private Context context;

    /**
     * Checked only by init; clearing it does not release a pool that already exists.
     */
    private boolean enabled = true;
    
    public SoundPoolSoundManager(Context context)
    {
        this.context= context;
    }
    
    public void init()
    {
    	if(!enabled){
    		return;
    	}
    	Log.d(TAG, "Initializing new SoundPool");
    	
    	// Releasing first means a repeated init does not leave the old pool's native resources
    	// allocated.
    	release();
    	
        // Up to 10 sounds at once on the music stream; the third argument is the sample-rate
        // converter quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        soundPoolMap = new HashMap<Integer, Integer>();
        
        // Loading is asynchronous, so a sound played right after init may not be ready yet; the
        // last argument is the load priority.
        soundPoolMap.put(MUSIC1, soundPool.load(context, R.raw.sfx_music_p1,100));
        soundPoolMap.put(GSOM1, soundPool.load(context, R.raw.sfx_gsom1, 70));
        soundPoolMap.put(DOOR, soundPool.load(context, R.raw.sfx_door_double_metal, 50));
        soundPoolMap.put(SWITCH, soundPool.load(context, R.raw.sfx_switch, 50));
        soundPoolMap.put(MUSIC2, soundPool.load(context, R.raw.sfx_music_p2, 50));
        soundPoolMap.put(GSOM2, soundPool.load(context, R.raw.sfx_gsom2, 50));
        soundPoolMap.put(EDVARD, soundPool.load(context, R.raw.sfx_edvard_morg, 30));
        soundPoolMap.put(UKOL, soundPool.load(context, R.raw.sfx_terapia_ukol, 30));
        soundPoolMap.put(FIREALARM, soundPool.load(context, R.raw.sfx_fire_alarm, 30));
        soundPoolMap.put(GLASS_BREAK, soundPool.load(context, R.raw.sfx_glass_break, 30));
        soundPoolMap.put(HERURG_APP_D, soundPool.load(context, R.raw.sfx_herurg_aparat_door, 30));
        soundPoolMap.put(HERURG_APP, soundPool.load(context, R.raw.sfx_herurg_aparat, 30));
        soundPoolMap.put(KOLOVOROT, soundPool.load(context, R.raw.sfx_kolovorot_sverlo, 30));
        soundPoolMap.put(KRISA_CHIPS, soundPool.load(context, R.raw.sfx_krisa_est, 30));
        soundPoolMap.put(KRISA_SPLAT, soundPool.load(context, R.raw.sfx_krisa_splat, 30));
        soundPoolMap.put(VODA, soundPool.load(context, R.raw.sfx_morg_voda, 30));
        soundPoolMap.put(PIP, soundPool.load(context, R.raw.sfx_safe_pip, 30));
        soundPoolMap.put(BREAKLOCK, soundPool.load(context, R.raw.sfx_lock_break, 30));
        soundPoolMap.put(MORG_YACH, soundPool.load(context, R.raw.sfx_morg_yach, 30));
        soundPoolMap.put(SAFE_OPEN, soundPool.load(context, R.raw.sfx_safe_open, 30));
        soundPoolMap.put(SAFE_CLOSE, soundPool.load(context, R.raw.sfx_safe_close, 30));
        soundPoolMap.put(PODUSHKA, soundPool.load(context, R.raw.sfx_skalpel_pillow, 30));
        soundPoolMap.put(ELEVATOR, soundPool.load(context, R.raw.sfx_elevator, 30));
        
        
        Log.d(TAG, "SoundPool initialized");
    }
    
    public void release(){
    	if(soundPool != null){
    		Log.d(TAG, "Closing SoundPool");
    		soundPool.release();
    		soundPool = null;
    		Log.d(TAG, "SoundPool closed");
    	}
    }
    
    public void playSound(int sound) 
    {
    	if(soundPool != null){
    		Log.d(TAG, "Playing Sound " + sound);
        	
	        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	        // Fraction of the music stream's maximum, for example level 7 of 15 gives about 0.47,
	        // used for both channels so effects follow the media volume.
	        float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        Integer sfxId = soundPoolMap.get(sound);
	        // A key with no loaded resource is ignored; play uses priority 1, no loop and normal
	        // rate.
	        if(sfxId != null){
	        	soundPool.play(sfxId, streamVolume, streamVolume, 1, 0, 1.0f);
	        }
       
    	}
    }

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
