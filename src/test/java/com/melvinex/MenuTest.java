/*
 * Drives the whole activity through Host and through Player, which tests pass wherever a Host is
 * taken, to check the splash timing, the info page, options, Back and the exit dialog, the store
 * buttons and pause and resume. Views are found by their position in the content frame and by the
 * string on their buttons, and backgrounds are compared by the drawable they were created from, so
 * the layout's child order and these resource ids are part of what the tests pin down. Options are
 * read back from the autosave preferences to prove they persist.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.melvinex.global.Registry;
import com.melvinex.host.Host;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.graphics.IntroView;

/**
 * The title screen and the app around the game: splash, info, options, leaving, promo, pause.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The intro is the content frame's second child: the layout is child 0, and onCreate added the
	 * intro and then the outro.
	 */
	static IntroView intro(Host host) {
		return (IntroView) ((ViewGroup) host.engine.findViewById(android.R.id.content)).getChildAt(1);
	}

	/**
	 * Robolectric's shadow records which drawable resource the background was created from.
	 */
	static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void theSplashShowsLogoPromoAndTitleThenTheButtons() {
		// The splash is timed from here: the promo after about 4 s, the title after 10 s, the
		// buttons at 12 s.
		long start = SystemClock.uptimeMillis();
		Host host = new Host();
		IntroView intro = intro(host);
		host.draw();
		assertEquals(R.drawable.intro_melvinex, background(intro));
		assertEquals(View.GONE, intro.getButtons().getVisibility());
		// Under Robolectric this advances the clock rather than blocking the test.
		SystemClock.sleep(4000);
		host.draw();
		assertEquals(R.drawable.m3promo, background(intro));
		SystemClock.sleep(6000);
		host.draw();
		assertEquals(R.drawable.intro_game_title, background(intro));
		assertEquals(View.GONE, intro.getM3Buttons().getVisibility());
		// Sleeps the rest of the way to 12 s after start, whatever time the draws took.
		SystemClock.sleep(start + 12000 - SystemClock.uptimeMillis());
		host.draw();
		assertEquals("at 12 s", View.VISIBLE, intro.getButtons().getVisibility());
		assertEquals(View.VISIBLE, intro.getM3Buttons().getVisibility());
		assertTrue(host.button(R.string.button_enter).isShown());
		assertTrue(host.button(R.string.button_info).isShown());
		assertTrue(host.button(R.string.button_options).isShown());
		// Resume stays disabled because a new run has no autosave yet.
		assertFalse("no autosave yet", host.button(R.string.button_resume).isEnabled());
	}

	/**
	 * Native graphics mode lets views be measured with real sizes, which the fit check below
	 * needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void infoShowsHowToPlayAndBackReturnsToTheTitle() {
		Host host = new Host();
		host.passSplash();
		IntroView intro = intro(host);
		host.click(host.button(R.string.button_info));
		assertEquals(View.VISIBLE, intro.getInfoBlock().getVisibility());
		assertEquals(View.GONE, intro.getButtons().getVisibility());
		assertEquals(R.drawable.intro_game_info, background(intro));
		host.draw();
		// The info block nests its table two levels down, and the first row's first child is the
		// how-to-play text.
		ViewGroup table = (ViewGroup) ((ViewGroup) intro.getInfoBlock().getChildAt(0)).getChildAt(0);
		View text = ((ViewGroup) table.getChildAt(0)).getChildAt(0);
		assertTrue("the how-to-play text fits the screen above Back", text.getWidth() <= 480 && table.getHeight() <= 320);
		host.click(host.button(R.string.button_back));
		assertEquals(View.GONE, intro.getInfoBlock().getVisibility());
		assertEquals(View.VISIBLE, intro.getButtons().getVisibility());
		assertEquals(R.drawable.intro_game_title, background(intro));
	}

	/**
	 * Drags 100 px right across the screen and returns the change in the camera's rotation x.
	 */
	private static float drag(Host host) {
		float before = host.logic().getCamera().getRotationRad().x;
		View screen = host.engine.getWindow().getDecorView();
		host.touch(screen, MotionEvent.ACTION_DOWN, 100, 160);
		host.touch(screen, MotionEvent.ACTION_MOVE, 200, 160);
		host.touch(screen, MotionEvent.ACTION_UP, 200, 160);
		return host.logic().getCamera().getRotationRad().x - before;
	}

	@Test
	public void optionsAreSavedAppliedAtOnceAndRestoredAtTheNextLaunch() {
		Player player = new Player();
		float turn = drag(player);
		assertTrue(turn > 0);
		// Back from the game opens the title menu, where Options is.
		player.key(KeyEvent.KEYCODE_BACK);
		player.click(player.button(R.string.button_options));
		ViewGroup options = (ViewGroup) intro(player).getOptionsBlock().getChildAt(0);
		CheckBox invert = (CheckBox) options.getChildAt(0);
		SeekBar sensitivity = (SeekBar) options.getChildAt(3);
		assertEquals(View.VISIBLE, intro(player).getOptionsBlock().getVisibility());
		// Invert is switched on, and the seek bar is dragged away from 50, the default the
		// preference read below also assumes.
		player.click(invert);
		player.touch(sensitivity, MotionEvent.ACTION_DOWN, 10, 10);
		player.touch(sensitivity, MotionEvent.ACTION_MOVE, 200, 10);
		player.touch(sensitivity, MotionEvent.ACTION_UP, 200, 10);
		int progress = sensitivity.getProgress();
		assertNotEquals(50, progress);
		// The change is already in the autosave preferences, without any confirm step.
		SharedPreferences saved = player.engine.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
		assertTrue(saved.getBoolean("invert", false));
		assertEquals(progress, saved.getInt("sensitivity", 50));
		player.click(player.button(R.string.label_return));
		// Invert flips the sign and sensitivity scales by 0.5 + progress / 100, relative to the
		// factor 1 at 50; progress 80 gives -(0.5 + 0.8) = -1.3 times the earlier turn.
		float factor = -(0.5f + progress / 100f);
		assertEquals(turn * factor, drag(player), 1e-4);

		// A new Player is a new launch; the same turn and the restored controls show the saved
		// options were read back.
		Player next = new Player();
		assertEquals(turn * factor, drag(next), 1e-4);
		next.key(KeyEvent.KEYCODE_BACK);
		next.click(next.button(R.string.button_options));
		options = (ViewGroup) intro(next).getOptionsBlock().getChildAt(0);
		assertTrue(((CheckBox) options.getChildAt(0)).isChecked());
		assertEquals(progress, ((SeekBar) options.getChildAt(3)).getProgress());
	}

	@Test
	public void backOpensTheMenuThenAsksBeforeLeaving() {
		Player player = new Player();
		// The first Back opens the menu; the second, from the menu, raises the exit dialog.
		assertFalse(player.engine.isInMenu());
		player.key(KeyEvent.KEYCODE_BACK);
		assertTrue(player.engine.isInMenu());
		player.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.engine.getString(R.string.label_flee), shadowOf(dialog).getMessage().toString());
		// Cancel closes the dialog and leaves the activity running.
		player.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
		assertFalse(player.engine.isFinishing());
		player.key(KeyEvent.KEYCODE_BACK);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		player.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(player.engine.isFinishing());
		// The exit button releases the wake lock itself before finishing.
		assertFalse(player.engine.getWakeLock().isHeld());
	}

	/**
	 * Clicks the Buy and the Free button under the view and checks the store pages they open.
	 */
	static void buyAndFreeOpenTheStore(Host host, View screen) {
		// Exactly two image buttons are expected under the view, Buy first and then Free, in the
		// order collect finds them.
		ArrayList<View> buttons = new ArrayList<View>();
		collect(screen, buttons);
		assertEquals(2, buttons.size());
		host.click(buttons.get(0));
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// its own intent.
		Intent buy = shadowOf(host.engine).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("market://search?q=pub:Melvinex", buy.getDataString());
		host.click(buttons.get(1));
		assertEquals("market://search?q=pub:Melvinex free", shadowOf(host.engine).getNextStartedActivity().getDataString());
	}

	/**
	 * Walks depth-first in child order, so buttons come out in layout order.
	 */
	private static void collect(View v, List<View> buttons) {
		if (v instanceof ImageButton) {
			buttons.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), buttons);
			}
		}
	}

	@Test
	public void buyAndFreeOnTheTitleOpenTheStore() {
		Host host = new Host();
		host.passSplash();
		buyAndFreeOpenTheStore(host, intro(host));
	}

	@Test
	public void pauseReleasesTheWakeLockAndResumeReloadsTheTextures() {
		Player player = new Player();
		// The wake lock is held from onResume.
		assertTrue(player.engine.getWakeLock().isHeld());
		// The first texture id is kept so a new id after resume shows the textures were uploaded
		// again.
		int texture = ((int[]) Registry.get("textures"))[0];
		player.controller.pause();
		// Pausing must release the lock onResume took.
		assertFalse(player.engine.getWakeLock().isHeld());
		player.controller.resume();
		assertTrue(player.engine.getWakeLock().isHeld());
		// The reload runs on the next frame, after which the logic clears its flag.
		player.frame(40);
		assertNotEquals(texture, ((int[]) Registry.get("textures"))[0]);
		assertFalse(player.logic().getNeedsTextureReload());
	}
}
