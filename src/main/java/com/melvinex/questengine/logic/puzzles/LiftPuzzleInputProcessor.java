/*
 * Runs a 3x3 grid of turning knobs behind a fuse box. Until trigger 6 is set, taps only handle
 * inserting the fuse; after that, a tap on a grid cell turns knobs and advances their positions in
 * states. processUp queues -90 degree turns from getRotateAnimation into the shared rotate line
 * and calls changeStates for each turned knob. Matching a fixed target sets trigger 7, after which
 * the grid ignores taps and only shows a message.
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
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

public class LiftPuzzleInputProcessor {

	/**
	 * Quarter-turn position of each knob, 0 to 3, in row-major order: index 3*row + col matches
	 * krutelka(row)(col) and object 23 + index. All start at 0.
	 */
	private int[] states;
	private QuestLogic logic;
	private Result result;
	private A3dDrawable krutelka00, krutelka01, krutelka02, krutelka10,
			krutelka11, krutelka12, krutelka20, krutelka21, krutelka22;
	private boolean actionPerformed = false;
	private AnimationLine rotate;

	public LiftPuzzleInputProcessor(final QuestLogic logic) {
		this.logic = logic;

		states = new int[9];
		krutelka00 = logic.getObjectByIndex(23);
		krutelka01 = logic.getObjectByIndex(24);
		krutelka02 = logic.getObjectByIndex(25);
		krutelka10 = logic.getObjectByIndex(26);
		krutelka11 = logic.getObjectByIndex(27);
		krutelka12 = logic.getObjectByIndex(28);
		krutelka20 = logic.getObjectByIndex(29);
		krutelka21 = logic.getObjectByIndex(30);
		krutelka22 = logic.getObjectByIndex(31);
		rotate = new AnimationLine();
	}

	public void processUp(MotionEvent e) {

		float tapX = e.getX();
		float tapY = e.getY();

		// The grid is live only after the fuse is in (trigger 6) and before the elevator is active
		// (trigger 7).
		if (logic.getTrigger(6).get() && !logic.getTrigger(7).get()) {
			rotate.resetData();
			actionPerformed = false;
			result = new Result();

			// Half-open row and column ranges in else-if chains put each tap in at most one cell.
			// A cell that has both a row and a column below it also turns the knob diagonally
			// down-right. For example, cell (0, 0) turns objects 23 and 27 and advances states 0
			// and 4, while the last row and column turn only their own knob.
			if ((tapY >= 0.25f * logic.getDisplaySize().y)
					&& (tapY < 0.43125f * logic.getDisplaySize().y)) {

				if ((tapX >= 0.17708333f * logic.getDisplaySize().x)
						&& (tapX < logic.getDisplaySize().x * 0.30208334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka00
							.getRotation().x), "23");
					rotate.addAnimation(getRotateAnimation(krutelka11
							.getRotation().x), "27");
					changeStates(0);
					changeStates(4);
				} else if ((tapX >= logic.getDisplaySize().x * 0.30208334f)
						&& (tapX < logic.getDisplaySize().x * 0.42708334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka01
							.getRotation().x), "24");
					rotate.addAnimation(getRotateAnimation(krutelka12
							.getRotation().x), "28");
					changeStates(1);
					changeStates(5);
				} else if ((tapX >= logic.getDisplaySize().x * 0.42708334f)
						&& (tapX < 0.5520833f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka02
							.getRotation().x), "25");
					changeStates(2);
				}
			} else if ((tapY >= 0.43125f * logic.getDisplaySize().y)
					&& (tapY < 0.6125f * logic.getDisplaySize().y)) {
				if ((tapX >= 0.17708333f * logic.getDisplaySize().x)
						&& (tapX < logic.getDisplaySize().x * 0.30208334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka10
							.getRotation().x), "26");
					rotate.addAnimation(getRotateAnimation(krutelka21
							.getRotation().x), "30");
					changeStates(3);
					changeStates(7);
				} else if ((tapX >= logic.getDisplaySize().x * 0.30208334f)
						&& (tapX < logic.getDisplaySize().x * 0.42708334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka11
							.getRotation().x), "27");
					rotate.addAnimation(getRotateAnimation(krutelka22
							.getRotation().x), "31");
					changeStates(4);
					changeStates(8);
				} else if ((tapX >= logic.getDisplaySize().x * 0.42708334f)
						&& (tapX < 0.5520833f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka12
							.getRotation().x), "28");
					changeStates(5);
				}
			} else if ((tapY >= 0.6125f * logic.getDisplaySize().y)
					&& (tapY < 0.78125f * logic.getDisplaySize().y)) {
				if ((tapX >= 0.17708333f * logic.getDisplaySize().x)
						&& (tapX < logic.getDisplaySize().x * 0.30208334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka20
							.getRotation().x), "29");
					changeStates(6);
				} else if ((tapX >= logic.getDisplaySize().x * 0.30208334f)
						&& (tapX < logic.getDisplaySize().x * 0.42708334f)) {
					rotate.addAnimation(getRotateAnimation(krutelka21
							.getRotation().x), "30");
					changeStates(7);
				} else if ((tapX >= logic.getDisplaySize().x * 0.42708334f)
						&& (tapX < 0.5520833f * logic.getDisplaySize().x)) {
					rotate.addAnimation(getRotateAnimation(krutelka22
							.getRotation().x), "31");
					changeStates(8);
				}
			}

			// Target pattern. Reaching it sets trigger 7 directly, not through an Action. It is
			// checked on every active tap.
			if (states[0] == 0 && states[1] == 2 && states[2] == 3
					&& states[3] == 1 && states[4] == 0 && states[5] == 2
					&& states[6] == 0 && states[7] == 2 && states[8] == 0)
				logic.getTrigger(7).set(true);

			// The animation is attached only when a cell was hit; the result always stays on the
			// current node.
			if (actionPerformed)
				result.setAnim(rotate);
			result.setTogo(logic.getCurrentNode());
			logic.processResult(result, true);
		} else {
			result = new Result();
			result.setTogo(logic.getCurrentNode());

			// Only a tap inside the fuse box while item 25 is selected inserts the fuse: it
			// removes the item, shows object 34, plays animation 53 and sets trigger 6. With item
			// id 0 selected the hint is shown. Any other case, including item 25 tapped outside
			// the box, gets the generic wrong-item phrase.
			if (!logic.getTrigger(6).get()) {
				if ((tapX >= 0.625f * logic.getDisplaySize().x)
						&& (tapX <= 0.8333333f * logic.getDisplaySize().x)
						&& (tapY >= 0.4375f * logic.getDisplaySize().y)
						&& (tapY <= 0.59375f * logic.getDisplaySize().y)
						&& (logic.getInventory().getSelectedItemId() == 25)) {
					result.setText("I inserted the fuse");
					result.setAnim(logic.getAnimationByIndex(53));
					Action action = new Action(logic);
					action.addDeletionItem(logic.getInventory().getItemById(25));
					action.addObjectToShow(34);
					action.addTrueTrigger(logic.getTrigger(6));
					result.setAction(action);
				} else if (logic.getInventory().getSelectedItemId() == 0)
					result
							.setText("The safety fuse seems to be missing. With out it circuit doesn't work.");
				else
					result.setText(TextHandler.getIncorrectItemPhrase());
			}

			// Once the elevator is active, this text replaces any text set above.
			if (logic.getTrigger(7).get())
				result.setText("The elevator has been already activated.");

			logic.processResult(result, true);
		}
	}

	/**
	 * Each turn targets the knob's current x angle minus 90 degrees over 1000 ms, so 30 becomes
	 * -60.
	 */
	private AnimationQueue getRotateAnimation(float angle) {
		AnimationQueue rotate = new AnimationQueue();
		Animation aup = new Animation(1000, Animation.ANIMATION_EASE_INOUT);
		aup.setSfx(SoundPoolSoundManager.SWITCH);
		aup.addAnimationParameter(new AnimationParameter(
				Animation.ANIMATION_PARAMETER_ROTATION, new Point3D(angle - 90.0f, 0.0f,
						0.0f)));
		rotate.addAnimation(aup);
		return rotate;
	}

	/**
	 * Advances one knob by a quarter, wrapping 3 back to 0, and records that a move happened.
	 */
	private void changeStates(int num) {
		states[num]++;
		if (states[num] > 3)
			states[num] -= 4;
		actionPerformed = true;
	}

}
