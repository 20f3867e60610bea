/*
 * Handles a panel of four two-way switches, objects 14 to 17, where each tap flips three of them
 * at once. processUp finds the tapped column, flips that switch and its two neighbours in the
 * cycle 0-1-2-3-0, and queues a tilt for each flipped switch into the shared showSwitch line. When
 * all four are on, the result carries an Action that sets trigger 0, swaps connectors 26 and 77 on
 * node 6, hides object 10 and shows 23 and 26. With trigger 0 set, each tap only shows a fixed
 * text.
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

public class SwitchPuzzleInputProcessor {

	private QuestLogic logic;
	/**
	 * On or off per switch, with index i for object 14 + i; all start off.
	 */
	private boolean[] states;
	private AnimationLine showSwitch;
	private Result result;

	public SwitchPuzzleInputProcessor(QuestLogic logic) {
		this.logic = logic;
		states = new boolean[4];
		showSwitch = new AnimationLine();
	}

	public void processUp(MotionEvent e) {
		if (!logic.getTrigger(0).get()) {
			showSwitch.resetData();
			float tapX = e.getX();
			float tapY = e.getY();

			// One band and four non-overlapping columns, so each tap flips at most one group.
			// Example: from all off, tapping each column once flips every switch three times and
			// leaves all four on.
			if ((tapY >= 0.34375f * logic.getDisplaySize().y)
					&& (tapY <= 0.84375f * logic.getDisplaySize().y)) {
				if ((tapX >= 0.24375f * logic.getDisplaySize().x)
						&& (tapX <= 0.375f * logic.getDisplaySize().x)) {
					states[0] = !states[0];
					states[1] = !states[1];
					states[3] = !states[3];
					showSwitch.addAnimation(getSwitchAnimation(states[0]), "14");
					showSwitch.addAnimation(getSwitchAnimation(states[1]), "15");
					showSwitch.addAnimation(getSwitchAnimation(states[3]), "17");
				}

				if ((tapX >= 0.37708333f * logic.getDisplaySize().x)
						&& (tapX <= 0.5f * logic.getDisplaySize().x)) {
					states[1] = !states[1];
					states[0] = !states[0];
					states[2] = !states[2];
					showSwitch.addAnimation(getSwitchAnimation(states[1]), "15");
					showSwitch.addAnimation(getSwitchAnimation(states[0]), "14");
					showSwitch.addAnimation(getSwitchAnimation(states[2]), "16");
				}

				if ((tapX >= 0.50208336f * logic.getDisplaySize().x)
						&& (tapX <= 0.625f * logic.getDisplaySize().x)) {
					states[2] = !states[2];
					states[1] = !states[1];
					states[3] = !states[3];
					showSwitch.addAnimation(getSwitchAnimation(states[2]), "16");
					showSwitch.addAnimation(getSwitchAnimation(states[1]), "15");
					showSwitch.addAnimation(getSwitchAnimation(states[3]), "17");
				}

				if ((tapX >= 0.62708336f * logic.getDisplaySize().x)
						&& (tapX <= 0.75f * logic.getDisplaySize().x)) {
					states[3] = !states[3];
					states[2] = !states[2];
					states[0] = !states[0];
					showSwitch.addAnimation(getSwitchAnimation(states[3]), "17");
					showSwitch.addAnimation(getSwitchAnimation(states[2]), "16");
					showSwitch.addAnimation(getSwitchAnimation(states[0]), "14");
				}
			}

			result = new Result();
			// Checked on every active tap, so the solving tap both animates its switches and
			// applies the action.
			if (states[0] && states[1] && states[2] && states[3]) {
				Action action = new Action(logic);
				action.addTrueTrigger(logic.getTrigger(0));
				action.addActivateConn(logic.getCurrentLocation().getNodeById(6)
						.getConnectorById(26));
				action.addDeactivateConn(logic.getCurrentLocation().getNodeById(
						6).getConnectorById(77));
				action.addObjectToHide(10);
				action.addObjectToShow(23);
				action.addObjectToShow(26);
				result.setAction(action);
			}

			result.setAnim(showSwitch);
			result.setTogo(logic.getCurrentNode());
			logic.processResult(result, true);
		} else {
			result = new Result();
			result.setText("Nah, light's are OK");
			result.setTogo(logic.getCurrentNode());
			logic.processResult(result, false);
		}
	}

	/**
	 * The target angle is absolute, not relative: on tilts to +50 degrees about x and off to -50,
	 * over 1000 ms.
	 */
	public AnimationQueue getSwitchAnimation(boolean state) {
		AnimationQueue switchUp = new AnimationQueue();
		Animation aup = new Animation(1000, Animation.ANIMATION_EASE_INOUT);
		aup.setSfx(SoundPoolSoundManager.SWITCH);
		aup.addAnimationParameter(new AnimationParameter(
				Animation.ANIMATION_PARAMETER_ROTATION, new Point3D(
						(state ? 1 : -1) * 50, 0.0f, 0.0f)));
		switchUp.addAnimation(aup);
		return switchUp;
	}

}
