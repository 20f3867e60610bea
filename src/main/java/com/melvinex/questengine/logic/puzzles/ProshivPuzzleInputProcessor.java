/*
 * Handles a three-switch panel with a submit area that grants a key. A tap in a switch band calls
 * getSwitchAnimation, which both advances that switch's state and builds a z move of its object,
 * so building the animation is the move itself. A tap in the bottom band checks the switch pattern
 * together with the selected item; a match sets trigger 10 and moves to node 11. Once trigger 10
 * is set, each tap only shows a fixed text.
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
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

public class ProshivPuzzleInputProcessor {

	private QuestLogic logic;
	private Result result;
	private AnimationLine showSwitch;
	/**
	 * Position of each switch: -1, 0 or 1, starting at 0. koefs holds each switch's next step and
	 * flips direction at either end.
	 */
	private int[] states;
	private int[] koefs;
	/**
	 * Saved x and y of objects 23 to 25, so each move keeps them in place and changes only z.
	 */
	private float[] x, y;

	public ProshivPuzzleInputProcessor(final QuestLogic logic) {
		this.logic = logic;

		states = new int[3];
		koefs = new int[] { 1, 1, 1 };
		x = new float[3];
		y = new float[3];
		x[0] = logic.getObjectByIndex(23).getPosition().x;
		x[1] = logic.getObjectByIndex(24).getPosition().x;
		x[2] = logic.getObjectByIndex(25).getPosition().x;
		y[0] = logic.getObjectByIndex(23).getPosition().y;
		y[1] = logic.getObjectByIndex(24).getPosition().y;
		y[2] = logic.getObjectByIndex(25).getPosition().y;
		showSwitch = new AnimationLine();
	}

	public void processUp(MotionEvent e) {
		if (!logic.getTrigger(10).get()) {
			showSwitch.resetData();
			float tapX = e.getX();
			float tapY = e.getY();

			result = new Result();
			result.setTogo(logic.getCurrentNode());
			if ((tapX >= logic.getDisplaySize().x * 0.25f)
					&& (tapX <= 0.6458333f * logic.getDisplaySize().x)) {
				if ((tapY >= 0.125f * logic.getDisplaySize().y)
						&& (tapY <= logic.getDisplaySize().y * 0.25f))
					showSwitch.addAnimation(getSwitchAnimation(0), "23");
				// Strict > keeps a tap exactly on a shared edge from moving two switches.
				if ((tapY > logic.getDisplaySize().y * 0.25f)
						&& (tapY <= logic.getDisplaySize().y * 0.4375f))
					showSwitch.addAnimation(getSwitchAnimation(1), "24");
				if ((tapY > logic.getDisplaySize().y * 0.4375f)
						&& (tapY <= 0.625f * logic.getDisplaySize().y))
					showSwitch.addAnimation(getSwitchAnimation(2), "25");
				// Submit band: it needs switches at -1, 1 and 0 and item 5 selected. Otherwise the
				// wrong-item phrase is shown and the switches keep their positions. On success,
				// this tap's animation becomes preloaded animation 30.
				if ((tapY >= 0.75f * logic.getDisplaySize().y)
						&& (tapY <= 1.0f * logic.getDisplaySize().y)) {
					if (states[0] == -1
							&& states[1] == 1
							&& states[2] == 0
							&& logic.getInventory().getSelectedItemId() == 5) {
						Action action = new Action(logic);
						action.addTrueTrigger(logic.getTrigger(10));
						result.setAction(action);
						showSwitch = (AnimationLine) logic
								.getAnimationByIndex(30);
						result.setTogo(logic.getCurrentLocation().getNodeById(
								11));
					} else {
						result.setText(TextHandler.getIncorrectItemPhrase());
					}
				}
			}
			result.setAnim(showSwitch);
			logic.processResult(result, true);
		} else {
			result = new Result();
			result.setText("I already have master key");
			result.setTogo(logic.getCurrentNode());
			logic.processResult(result, false);
		}
	}

	public AnimationQueue getSwitchAnimation(int num) {
		// States bounce 0, 1, 0, -1, 0. From 0 with koef 1, the first call gives 1 and flips koef
		// to -1, the next gives 0, then -1 flips it back to 1. The target z is state * 7, so 7, 0
		// or -7.
		states[num] += koefs[num];

		AnimationQueue move = new AnimationQueue();
		Animation aup = new Animation(1000, Animation.ANIMATION_EASE_INOUT);
		aup.setSfx(SoundPoolSoundManager.SWITCH);
		aup.addAnimationParameter(new AnimationParameter(
				Animation.ANIMATION_PARAMETER_POSITION, new Point3D(x[num], y[num],
						states[num] * 7)));
		move.addAnimation(aup);

		if (states[num] == 1)
			koefs[num] = -1;
		if (states[num] == -1)
			koefs[num] = 1;

		return move;
	}

}
