/*
 * Turns taps on a three-knob device into knob turns and, once all three knob positions reach zero,
 * into the solved action. processUp maps the tap to one of six screen zones, queues the matching
 * turns into the shared rotate line through getRotateAnimation, and records the same move in
 * states through triggerStates, which also raises actionPerformed. The animation and the next node
 * are set only after a move, then the Result goes to logic.processResult. Once trigger 1 is set,
 * each tap only shows a fixed text.
 */
package com.melvinex.questengine.logic.puzzles;

import android.view.MotionEvent;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

public class EdvardPuzzleInputProcessor {

	/**
	 * Quarter-turn position of each knob, 0 to 3, starting at 1, 2, 3; index i belongs to krutelka
	 * i. The puzzle is solved when all three are 0.
	 */
	private int[] states;
	private QuestLogic logic;
	private Result result;
	private A3dDrawable krutelka0, krutelka1, krutelka2;
	/**
	 * Set by triggerStates; processUp sets the animation and togo only when a tap hit a zone.
	 */
	private boolean actionPerformed = false;
	/**
	 * Reused for every tap and cleared at the start of each active one, so a tap never replays the
	 * previous tap's turns.
	 */
	private AnimationLine rotate;

	public EdvardPuzzleInputProcessor(final QuestLogic logic) {
		this.logic = logic;

		states = new int[] { 1, 2, 3 };
		krutelka0 = logic.getObjectByIndex(12);
		krutelka1 = logic.getObjectByIndex(13);
		krutelka2 = logic.getObjectByIndex(14);
		rotate = new AnimationLine();
	}

	public void processUp(MotionEvent e) {

		if (!logic.getTrigger(1).get()) {
			rotate.resetData();
			actionPerformed = false;
			float tapX = e.getX();
			float tapY = e.getY();

			result = new Result();

			// Upper band uses left=true. Each zone turns its knob one quarter and the next knob in
			// the cycle 0, 1, 2, 0 two quarters, matching the steps in triggerStates. The x ranges
			// do not overlap, so at most one zone fires.
			if ((tapY >= 0.53125f * logic.getDisplaySize().y)
					&& (tapY <= 0.6875f * logic.getDisplaySize().y)) {

				if ((tapX >= 0.20833333f * logic.getDisplaySize().x)
						&& (tapX <= 0.39583334f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka0
							.getRotation().x, true, 1), "12");
					rotate.addAnimation(getRotateAnimation(krutelka1
							.getRotation().x, true, 2), "13");
					triggerStates(0, true);
				}

				if ((tapX >= 0.41666666f * logic.getDisplaySize().x)
						&& (tapX <= 0.6041667f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka1
							.getRotation().x, true, 1), "13");
					rotate.addAnimation(getRotateAnimation(krutelka2
							.getRotation().x, true, 2), "14");
					triggerStates(1, true);
				}

				if ((tapX >= 0.625f * logic.getDisplaySize().x)
						&& (tapX <= 0.8125f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka2
							.getRotation().x, true, 1), "14");
					rotate.addAnimation(getRotateAnimation(krutelka0
							.getRotation().x, true, 2), "12");
					triggerStates(2, true);
				}
			}

			// Lower band, same pairing with left=false; the strict > at 0.6875 keeps a boundary
			// tap in the upper band only.
			if ((tapY > 0.6875f * logic.getDisplaySize().y)
					&& (tapY <= 0.84375f * logic.getDisplaySize().y)) {

				if ((tapX >= 0.1875f * logic.getDisplaySize().x)
						&& (tapX <= 0.375f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka0
							.getRotation().x, false, 1), "12");
					rotate.addAnimation(getRotateAnimation(krutelka1
							.getRotation().x, false, 2), "13");
					triggerStates(0, false);
				}

				if ((tapX >= 0.41666666f * logic.getDisplaySize().x)
						&& (tapX <= 0.6041667f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka1
							.getRotation().x, false, 1), "13");
					rotate.addAnimation(getRotateAnimation(krutelka2
							.getRotation().x, false, 2), "14");
					triggerStates(1,
							false);
				}

				if ((tapX >= 0.6458333f * logic.getDisplaySize().x)
						&& (tapX <= 0.8333333f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka2
							.getRotation().x, false, 1), "14");
					rotate.addAnimation(getRotateAnimation(krutelka0
							.getRotation().x, false, 2), "12");
					triggerStates(2, false);
				}
			}

			if (actionPerformed) {
				// All knobs at 0 sets trigger 1, shows object 23 and moves the player to node 0 of
				// the location; otherwise the player stays on the current node.
				if (states[0] == 0 && states[1] == 0 && states[2] == 0) {
					Action action = new Action(logic);
					action.addTrueTrigger(logic.getTrigger(1));
					action.addObjectToShow(23);
					result.setAction(action);
					AnimationLine an = (AnimationLine) logic
							.getAnimationByIndex(16);
					// Appends every entry of preloaded animation 16, with its object and type, to
					// the same line as this tap's knob turns.
					for (int i = 0; i < an.getAnimationsCount(); ++i)
						rotate.addAnimation(an.getAnimationById(i), an
								.getObjectById(i), an.getTypeById(i));
					result.setTogo(logic.getCurrentLocation().getNodeAt(0));
				} else
					result.setTogo(logic.getCurrentNode());
				result.setAnim(rotate);
			}

			logic.processResult(result, true);
			result.setTogo(logic.getCurrentNode());
		} else {
			result = new Result();
			result.setText("This device is no longer of use to me");
			result.setTogo(logic.getCurrentNode());
			logic.processResult(result, false);
		}
	}

	/**
	 * Target angle is the current x rotation plus koef quarter turns, so koef 2 rotates 180
	 * degrees over 2000 ms; e.g. angle 90, left, koef 2 gives -90.
	 */
	private AnimationQueue getRotateAnimation(float angle, boolean left,
			int koef) {
		AnimationQueue rotate = new AnimationQueue();
		Animation aup = new Animation(koef * 1000, Animation.ANIMATION_EASE_INOUT);
		aup.setSfx(SoundPoolSoundManager.SWITCH);
		aup.addAnimationParameter(new AnimationParameter(
				Animation.ANIMATION_PARAMETER_ROTATION, new Point3D(
						(left ? -1 : 1) * koef * 90f + angle, 0.0f, 0.0f)));
		rotate.addAnimation(aup);
		return rotate;
	}

	/**
	 * Applies a move modulo 4. The tapped knob steps by 1 and the next knob in the cycle (2 wraps
	 * to 0) by 2, down for left and up otherwise. Example: from {1, 2, 3}, triggerStates(0, true)
	 * gives states[0] = 0 and states[1] = 2 - 2 = 0, so {0, 0, 3}.
	 */
	private void triggerStates(int num, boolean left) {
		if (left) {
			states[num]--;
			if (states[num] < 0)
				states[num] += 4;
			if (num < 2) {
				states[num + 1] -= 2;
				if (states[num + 1] < 0)
					states[num + 1] += 4;
			} else {
				states[0] -= 2;
				if (states[0] < 0)
					states[0] += 4;
			}
		} else {
			states[num]++;
			if (states[num] > 3)
				states[num] -= 4;
			if (num < 2) {
				states[num + 1] += 2;
				if (states[num + 1] > 3)
					states[num + 1] -= 4;
			} else {
				states[0] += 2;
				if (states[0] > 3)
					states[0] -= 4;
			}
		}
		// Prints the new states and the knobs' current x rotations to standard output on each
		// move.
		System.out.println(states[0] + "  " + states[1] + "  " + states[2]
				+ "  ");
		System.out.println(krutelka0.getRotation().x + "  "
				+ krutelka1.getRotation().x + "  " + krutelka2.getRotation().x
				+ "  ");
		actionPerformed = true;
	}

}
