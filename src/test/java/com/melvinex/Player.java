package com.melvinex;

import android.view.KeyEvent;
import android.view.View;

import com.melvinex.global.math.Point3D;
import com.melvinex.host.Host;
import com.melvinex.mystique2unlocked.R;

/**
 * A player on the host: stands where a player would, taps what is in front, and walks the tour.
 */
public class Player extends Host {

	public Player() {
		newGame();
	}

	/**
	 * Places the camera at (x, z), eye height, turned to yaw and pitch in degrees.
	 */
	public void stand(float x, float z, float yaw, float pitch) {
		logic().getCamera().getPosition().setPoints(x, 160, z);
		logic().getCamera().setRotation(new Point3D(yaw, pitch, 0));
	}

	/**
	 * Taps what lies at the centre of the screen from (x, z), then plays what follows.
	 */
	public void use(float x, float z, float yaw) {
		stand(x, z, yaw, 0);
		tapAndPlay(240, 160);
		System.out.println("use " + x + "," + z + " -> " + screen().replace('\n', ' ') + " cam " + logic().getCamera().getPosition().x + "," + logic().getCamera().getPosition().z);
	}

	public void tapAndPlay(float x, float y) {
		tap(x, y);
		play();
	}

	public View item(int id) {
		return logic().getInventory().getItemById(id);
	}

	public void select(int id) {
		if (logic().getInventory().getSelectedItemId() != id) {
			tap(item(id));
		}
	}

	public void deselect() {
		if (logic().getInventory().getSelectedItemId() != 0) {
			tap(item(logic().getInventory().getSelectedItemId()));
		}
	}

	public void back() {
		tap(engine.findViewById(R.id.back_icon));
		play();
	}

	public int location() {
		return logic().getCurrentLocation().getId();
	}

	public boolean trigger(int id) {
		return logic().getTrigger(id).get();
	}

	public void toCorridor2() {
		use(-900, -50, 180);
	}

	public void toCorridor1() {
		use(-1200, -100, 0);
	}

	/**
	 * Corridor 2: chips, the paper piece, then the monitor room's card and syringe.
	 */
	public void collectCorridor2AndMonitorRoom() {
		use(-1250, 800, 90);
		use(-1250, -500, -90);
		use(-1200, 350, 0);
		use(-850, 500, 90);
		use(-630, 300, -90);
	}

	/**
	 * The programmer with the card selected, then the master key; in the monitor room.
	 */
	public void programmer() {
		use(-500, 400, 0);
		for (float y : new float[] { 60, 60, 60, 110 }) {
			tapAndPlay(200, y);
		}
		key(KeyEvent.KEYCODE_MENU);
		select(5);
		key(KeyEvent.KEYCODE_MENU);
		tapAndPlay(200, 280);
		back();
		deselect();
		use(-500, 540, 0);
	}

	/**
	 * From the monitor room to the storeroom: the switch board, back to corridor 2.
	 */
	public void switchBoard() {
		use(-900, 450, 180);
		use(-1300, -350, 180);
		use(-1650, -300, 90);
		for (float x : new float[] { 150, 210, 270, 330 }) {
			tapAndPlay(x, 190);
		}
		back();
	}

	/**
	 * From the storeroom through corridor 1 to therapy with the master key: the dials, the
	 * surgery key, and back to corridor 1.
	 */
	public void dials() {
		use(-1600, -350, 0);
		toCorridor1();
		key(KeyEvent.KEYCODE_MENU);
		select(4);
		key(KeyEvent.KEYCODE_MENU);
		use(650, 0, 90);
		deselect();
		use(850, 250, 0);
		tapAndPlay(135, 240);
		tapAndPlay(355, 240);
		use(750, 400, 90);
		use(650, 300, -90);
	}

	/**
	 * Surgery with its key: the switches give the fuse; back to corridor 1.
	 */
	public void surgery() {
		key(KeyEvent.KEYCODE_MENU);
		select(6);
		key(KeyEvent.KEYCODE_MENU);
		use(900, -50, 0);
		deselect();
		use(1380, -400, -90);
		int[][] taps = { { 270, 210, 2 }, { 230, 240, 5 }, { 320, 240, 2 }, { 275, 270, 3 } };
		for (int[] t : taps) {
			for (int i = 0; i < t[2]; i++) {
				tapAndPlay(t[0], t[1]);
			}
		}
		back();
		use(1100, -50, 180);
	}

	/**
	 * The three paper pieces of the wards and the cell, from corridor 1.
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

	/**
	 * The lift panel in corridor 2: the fuse, then the dials.
	 */
	public void liftPanel() {
		toCorridor2();
		use(-1300, 120, 180);
		key(KeyEvent.KEYCODE_MENU);
		select(25);
		key(KeyEvent.KEYCODE_MENU);
		tapAndPlay(350, 165);
		float[][] taps = { { 235, 110 }, { 235, 110 }, { 235, 110 }, { 175, 110 }, { 175, 110 }, { 115, 165 }, { 175, 220 } };
		for (float[] t : taps) {
			tapAndPlay(t[0], t[1]);
		}
		back();
	}
}
