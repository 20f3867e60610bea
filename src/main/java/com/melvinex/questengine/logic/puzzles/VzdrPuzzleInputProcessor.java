/*
 * Handles taps on a four-switch puzzle screen. Each tap near a switch turns it to the next of six
 * positions and queues its rotation. When the positions read 0, 3, 0, 1, the puzzle sets trigger
 * 16, adds inventory item 25, appends the steps of animation 52 and moves to the location's first
 * node. Switch positions live in states and only getSwitchAnimation changes them, so the
 * combination check must run after the hit-test loop. Once trigger 16 is set, taps only return a
 * text result.
 */
package com.melvinex.questengine.logic.puzzles;

import android.view.MotionEvent;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

public class VzdrPuzzleInputProcessor
{
	private Result result;
	
	private QuestLogic logic;
	
	/**
	 * Current position of each switch, kept in 0..5; all start at 4.
	 */
	private int[] states;
	
	/**
	 * Switch centres in screen pixels, set only in the constructor from the display size at that
	 * moment.
	 */
	private float[] x;
	private float[] y;
	
	private AnimationLine showSwitch;
	
	private static final int SWITCH_HEIGHT = 60;
	
	public VzdrPuzzleInputProcessor(QuestLogic logic)
	{
		this.logic = logic;
		
		states = new int[]{4, 4, 4, 4};
		
		x = new float [4];
		y = new float [4];
		
		x[0] = 0.5625f * logic.getDisplaySize().x;
		y[0] = 0.65625f * logic.getDisplaySize().y;
		
		x[1] = 0.47916666f * logic.getDisplaySize().x;
		y[1] = 0.75f * logic.getDisplaySize().y;
		
		x[2] = 0.66666667f * logic.getDisplaySize().x;
		y[2] = 0.75f * logic.getDisplaySize().y;
		
		x[3] = 0.5729167f * logic.getDisplaySize().x;
		y[3] = 0.84375f * logic.getDisplaySize().y;
		
		showSwitch = new AnimationLine();
	}
	
	public void processUp(MotionEvent event) 
	{
		if (!logic.getTrigger(16).get())
		{
			showSwitch.resetData();
			
	    	float eventX = event.getX();
	    	float eventY = event.getY();
	    	
	    	result = new Result();
	    	
	    	for (int i = 0; i < 4; i++)
	    	{
	    		// Hit test compares the squared distance with 400 scaled by display height over
	    		// 320; on a 640-pixel-high display the limit is 800, a radius of about 28 pixels.
	    		// Where areas overlap, one tap advances every switch it hits.
	    		if (((eventX - x[i]) * (eventX - x[i]) + (eventY - y[i]) * (eventY - y[i])) < 400.0f * logic.getDisplaySize().y / 320.0f)
	    		{
	    			showSwitch.addAnimation(getSwitchAnimation(i), Integer.toString(i + 23));
	    		}
	    	}
	    	
	    	// solved combination
	    	if (states[0] == 0 && states[1] == 3 && states[2] == 0 && states[3] == 1)
	    	{
	    		Action action = new Action(logic);
	    		action.addTrueTrigger(logic.getTrigger(16));
	    		action.addAdditionItem(logic.getInventory().getItemById(25));
	    		result.setAction(action);
	    		
	    		AnimationLine puzzleAnim = (AnimationLine) logic.getAnimationByIndex(52);
	    		for (int i = 0; i < puzzleAnim.getAnimationsCount(); i++)
	    		{
	    			showSwitch.addAnimation(puzzleAnim.getAnimationById(i), puzzleAnim.getObjectById(i), puzzleAnim.getTypeById(i));
	    		}
	    		
	    		result.setTogo(logic.getCurrentLocation().getNodeAt(0));
	    	}
	    	else
	    	{
	    		result.setTogo(logic.getCurrentNode());
	    	}
	    	
	    	result.setAnim(showSwitch);
	    	
	    	logic.processResult(result, true);
	    }
	    else
	    {
	    	result = new Result();
	    	result.setText("No rat is dead already");
	    	result.setTogo(logic.getCurrentNode());
	    	logic.processResult(result, false);
	    }
	}	
	
	public AnimationQueue getSwitchAnimation(int num)
	{
		// Advances the switch as a side effect, so each call turns it. From the starting 4, a tap
		// gives 5 (rotation 300), and the next wraps 6 to 0 (rotation 0).
		states[num]++;
		if (states[num] >= 6)
		{
			states[num] -= 6;
		}
		

		AnimationQueue move = new AnimationQueue();
		Animation animation = new Animation(1000, Animation.ANIMATION_EASE_INOUT);
		animation.setSfx(SoundPoolSoundManager.SWITCH);
		animation.addAnimationParameter(new AnimationParameter(Animation.ANIMATION_PARAMETER_ROTATION,
				new Point3D(0, 0, states[num] * SWITCH_HEIGHT)));
		move.addAnimation(animation);
		
		return move;
	}
}
