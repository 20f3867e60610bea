package com.melvinex;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.melvinex.global.math.Point3D;
import com.melvinex.host.Host;
import com.melvinex.mystique2unlocked.R;

/**
 * A player on the host: starts a new game, stands where a player would, taps what is in front,
 * and walks the steps of the tour.
 */
public class Player extends Host {

	/**
	 * Each Player starts a fresh game from the title screen, so every test begins at the same
	 * point.
	 */
	public Player() {
		newGame();
	}

	/**
	 * Places the camera at (x, z), eye height, turned to yaw and pitch in degrees.
	 */
	public void stand(float x, float z, float yaw, float pitch) {
		// The height is always 160; only x and z move the player across the floor.
		logic().getCamera().getPosition().setPoints(x, 160, z);
		logic().getCamera().setRotation(new Point3D(yaw, pitch, 0));
	}

	/**
	 * Taps what lies at the centre of the screen from (x, z), then plays what follows.
	 */
	public void use(float x, float z, float yaw) {
		stand(x, z, yaw, 0);
		// 240, 160 is the centre of the 480 by 320 surface the host sets up.
		tapAndPlay(240, 160);
	}

	public void tapAndPlay(float x, float y) {
		tap(x, y);
		play();
	}

	public View item(int id) {
		return logic().getInventory().getItemById(id);
	}

	public int selected() {
		return logic().getInventory().getSelectedItemId();
	}

	/**
	 * Picks the item from the inventory, which the Menu key shows and hides again; the pause
	 * before the tap keeps it from making a double tap.
	 */
	public void select(int id) {
		key(KeyEvent.KEYCODE_MENU);
		// Tapping the item that is already selected clears it, as deselect does, so the tap is
		// skipped then.
		if (selected() != id) {
			SystemClock.sleep(700);
			tap(item(id));
		}
		key(KeyEvent.KEYCODE_MENU);
	}

	public void deselect() {
		// Zero means nothing is selected, so there is nothing to clear.
		if (selected() != 0) {
			SystemClock.sleep(700);
			tap(item(selected()));
		}
	}

	public void back() {
		tap(engine.findViewById(R.id.back_icon));
		play();
	}

	public int location() {
		return logic().getCurrentLocation().getId();
	}

	public int node() {
		return logic().getCurrentNode().getId();
	}

	public boolean trigger(int id) {
		return logic().getTrigger(id).get();
	}

	public String text(int id) {
		return engine.getString(id);
	}

	public void toCorridor2() {
		use(-900, -50, 180);
	}

	public void toCorridor1() {
		use(-1200, -100, 0);
	}

	public void toMonitorRoom() {
		use(-1200, 350, 0);
	}

	public void takeCard() {
		use(-850, 500, 90);
	}

	/**
	 * The programmer's switches, then its button with the card selected, then the master key.
	 */
	public void programmer() {
		use(-500, 400, 0);
		// Three taps on the same switch at y 60, then one at y 110; the button only works once
		// these are set.
		for (float y : new float[] { 60, 60, 60, 110 }) {
			tapAndPlay(200, y);
		}
		// The card, item 5, must be selected when the button is pressed.
		select(5);
		tapAndPlay(200, 280);
		back();
		// Clear the card so the tap on the safe is not an item use.
		deselect();
		use(-500, 540, 0);
	}

	public void monitorRoomToCorridor2() {
		use(-900, 450, 180);
	}

	/**
	 * From corridor 2: the card and the programmer in the monitor room give the master key; then
	 * to corridor 1.
	 */
	public void fetchMasterKey() {
		toMonitorRoom();
		takeCard();
		programmer();
		monitorRoomToCorridor2();
		toCorridor1();
	}

	public void toStoreroom() {
		use(-1300, -350, 180);
	}

	/**
	 * The switch board's four buttons, and back from the close-up.
	 */
	public void switchBoard() {
		use(-1650, -300, 90);
		for (float x : new float[] { 150, 210, 270, 330 }) {
			tapAndPlay(x, 190);
		}
		back();
	}

	public void storeroomToCorridor2() {
		use(-1600, -350, 0);
	}

	/**
	 * From corridor 1 with the master key into therapy: the dials, the surgery key, back out.
	 */
	public void dials() {
		// Item 4, the master key, opens the therapy door; clearing it afterwards keeps the later
		// taps plain.
		select(4);
		use(650, 0, 90);
		deselect();
		use(850, 250, 0);
		tapAndPlay(135, 240);
		tapAndPlay(355, 240);
		use(750, 400, 90);
		use(650, 300, -90);
	}

	public void toSurgery() {
		// Item 6 is the surgery key that the dials free.
		select(6);
		use(900, -50, 0);
		deselect();
	}

	/**
	 * The surgery switches, which give the fuse, and back to corridor 1.
	 */
	public void surgerySwitches() {
		use(1380, -400, -90);
		// Each row is x, y and a tap count; { 230, 240, 5 } taps that point five times.
		int[][] taps = { { 270, 210, 2 }, { 230, 240, 5 }, { 320, 240, 2 }, { 275, 270, 3 } };
		for (int[] t : taps) {
			for (int i = 0; i < t[2]; i++) {
				tapAndPlay(t[0], t[1]);
			}
		}
		use(1100, -50, 180);
	}

	/**
	 * The paper pieces of the two wards and the cell, from corridor 1 and back.
	 */
	public void papers() {
		use(-750, -100, -90);
		use(-100, -500, 180);
		use(50, -400, 90);
		use(-350, -100, -90);
		use(-100, -500, 180);
		use(50, -400, 90);
		use(-250, 0, 90);
		use(150, 400, 0);
		use(50, 300, -90);
	}
}
