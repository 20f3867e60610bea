package com.melvinex.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melvinex.global.base.RendererView;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.QuestLogic;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Stand-in for the host's part that Robolectric does not play: it launches QuestEngine, refreshes
 * the screen, drives the GL view's frames with the GL stand-in and delivers touches and keys.
 */
public class Host {

	public final ActivityController<QuestEngine> controller = Robolectric.buildActivity(QuestEngine.class).setup();

	public final QuestEngine engine = controller.get();

	public final GLStandIn gl = new GLStandIn();

	public final RendererView view = (RendererView) engine.findViewById(R.id.glview);

	public Host() {
		view.onSurfaceCreated(gl.gl, null);
		view.onSurfaceChanged(gl.gl, 480, 320);
	}

	public QuestLogic logic() {
		return engine.getLogic();
	}

	/**
	 * Draws the whole window, as the screen would show it.
	 */
	public Bitmap draw() {
		shadowOf(Looper.getMainLooper()).idle();
		View root = engine.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		return picture;
	}

	/**
	 * Lets the splash run: maker logo, promo, title, then the buttons.
	 */
	public void passSplash() {
		draw();
		for (int ms : new int[] { 4000, 6000, 3000 }) {
			SystemClock.sleep(ms);
			draw();
		}
	}

	public Button button(int label) {
		return findButton(engine.getWindow().getDecorView(), engine.getString(label));
	}

	private static Button findButton(View v, String label) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) v).getChildAt(i), label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	public void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * One GL frame after ms milliseconds, then the messages it sent.
	 */
	public void frame(int ms) {
		SystemClock.sleep(ms);
		view.onDrawFrame(gl.gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Frames of 40 ms until the logic takes input again (or ten seconds pass).
	 */
	public void play() {
		for (int i = 0; i < 250 && logic().getState() != QuestLogic.APP_STATE_IDLE; i++) {
			frame(40);
		}
	}

	/**
	 * Title screen, Start, and frames until the intro hands control to the player.
	 */
	public void newGame() {
		passSplash();
		click(button(R.string.button_enter));
		frame(40);
		frame(40);
		play();
	}

	public void touch(View target, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		target.dispatchTouchEvent(e);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		touch(engine.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
		SystemClock.sleep(50);
		touch(engine.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A tap on a view of the screen, wherever it lies.
	 */
	public void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 1, 1);
		SystemClock.sleep(50);
		touch(v, MotionEvent.ACTION_UP, 1, 1);
	}

	public void key(int code) {
		engine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		engine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public boolean shown(int id) {
		return engine.findViewById(id).getVisibility() == View.VISIBLE;
	}

	public String message() {
		return shown(R.id.MessagesCenter) ? ((TextView) engine.findViewById(R.id.MessagesText)).getText().toString() : "";
	}

	/**
	 * What the screen shows: the visible controls, the message, the location and the node.
	 */
	public String screen() {
		StringBuilder s = new StringBuilder("controls:");
		for (int id : new int[] { R.id.back_icon, R.id.forward_btn, R.id.reverse_btn, R.id.busy_icon, R.id.close_inv_item, R.id.opened_inv_item, R.id.inventory }) {
			if (shown(id)) {
				s.append(' ').append(engine.getResources().getResourceEntryName(id));
			}
		}
		s.append("\nmessage: ").append(message());
		if (logic().hasInited()) {
			s.append("\nlocation ").append(logic().getCurrentLocation().getId()).append(", node ").append(logic().getCurrentNode().getId());
		}
		return s.toString();
	}
}
