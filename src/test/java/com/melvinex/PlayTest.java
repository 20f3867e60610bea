/*
 * Plays the game end to end through Host and Player: it steps frames of 40 ms, touches, taps and
 * presses keys as a player would, then reads the logic, camera, inventory, sound pool and autosave
 * preferences. stand and use take the spot's x and z first, as the asserted camera positions show.
 * Most asserted values are exact positions, ids and strings of this game's content, so they must
 * move with the level data. Movement checks rest on a fixed step per frame, worked out below.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import android.content.Context;
import android.media.SoundPool;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvinex.global.Registry;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.host.Host;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.inventory.OpenedInventoryItem;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * The game as a player plays it: new game, looking and walking, zones, items, doors, resume.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void aNewGameLoadsFadesInAndHandsOverWithMusic() throws Exception {
		Host host = new Host();
		host.passSplash();
		// Records every text set on MessagesText, so loading messages that appear and are replaced
		// between frames are still caught.
		final List<String> texts = new ArrayList<String>();
		((TextView) host.engine.findViewById(R.id.MessagesText)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				texts.add(s.toString());
			}
		});
		Button start = host.button(R.string.button_enter);
		host.click(start);
		// Enter's label becomes Return once a game has started.
		assertEquals(host.engine.getString(R.string.label_return), start.getText().toString());
		assertFalse(host.engine.isInMenu());
		// One frame runs the deferred init that startGame allowed.
		host.frame(40);
		assertTrue(texts.containsAll(Arrays.asList(host.engine.getString(R.string.load_sounds), host.engine.getString(R.string.load_textures), host.engine.getString(R.string.load_logic))));
		Camera camera = host.logic().getCamera();
		// The scene starts fully transparent; 25 frames of 40 ms leave the fade part way, with the
		// busy icon still shown.
		assertEquals(0f, camera.getAlpha(), 0f);
		for (int i = 0; i < 25; i++) {
			host.frame(40);
		}
		assertTrue(camera.getAlpha() > 0f && camera.getAlpha() < 1f);
		assertTrue(host.shown(R.id.busy_icon));
		host.play();
		assertEquals(1f, camera.getAlpha(), 0f);
		// Once the fade ends the player stands idle at location 1, node 0, with the walk buttons
		// shown.
		assertEquals(QuestLogic.APP_STATE_IDLE, host.logic().getState());
		assertEquals(1, host.logic().getCurrentLocation().getId());
		assertEquals(0, host.logic().getCurrentNode().getId());
		assertTrue(host.shown(R.id.forward_btn) && host.shown(R.id.reverse_btn));
		assertFalse(host.shown(R.id.busy_icon));

		// soundPool is private, so reflection gets the pool whose shadow records which resources
		// were played.
		Field pool = SoundPoolSoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool music = shadowOf((SoundPool) pool.get(Registry.get("SoundPool")));
		assertTrue(music.wasResourcePlayed(R.raw.sfx_music_p1));
		assertFalse(music.wasResourcePlayed(R.raw.sfx_music_p2));
		// Frames run until the second part starts, however long the first lasts.
		while (!music.wasResourcePlayed(R.raw.sfx_music_p2)) {
			host.frame(40);
		}
		// After clearing, 188 frames of 40 ms, 7520 ms, bring the first part back without the
		// second.
		music.clearPlayed();
		for (int i = 0; i < 188; i++) {
			host.frame(40);
		}
		assertTrue(music.wasResourcePlayed(R.raw.sfx_music_p1));
		assertFalse(music.wasResourcePlayed(R.raw.sfx_music_p2));
		SoundPoolSoundManager sounds = (SoundPoolSoundManager) Registry.get("SoundPool");
		// The named effects play on demand through the same pool.
		sounds.playSound(SoundPoolSoundManager.GSOM2);
		sounds.playSound(SoundPoolSoundManager.EDVARD);
		assertTrue(music.wasResourcePlayed(R.raw.sfx_gsom2));
		assertTrue(music.wasResourcePlayed(R.raw.sfx_edvard_morg));
	}

	/**
	 * Presses a button, runs one 40 ms frame for each 40 ms of ms, then lifts; 400 gives 10
	 * frames.
	 */
	private static void hold(Player player, int button, int ms) {
		player.touch(player.engine.findViewById(button), MotionEvent.ACTION_DOWN, 1, 1);
		for (int t = 0; t < ms; t += 40) {
			player.frame(40);
		}
		player.touch(player.engine.findViewById(button), MotionEvent.ACTION_UP, 1, 1);
	}

	@Test
	public void dragTurnsHoldingWalksAndTheWallsStopAndSlideTheWalk() {
		Player player = new Player();
		Camera camera = player.logic().getCamera();
		View screen = player.engine.getWindow().getDecorView();
		float yaw = camera.getRotationRad().x;
		player.touch(screen, MotionEvent.ACTION_DOWN, 100, 160);
		player.touch(screen, MotionEvent.ACTION_MOVE, 200, 160);
		player.touch(screen, MotionEvent.ACTION_UP, 200, 160);
		// A rightward drag raises the rotation x.
		assertTrue(camera.getRotationRad().x > yaw);

		player.stand(-250, 50, -90, 0);
		// Walking moves about 8 units per 40 ms frame: 400 ms forward from z 50 ends near -30, 200
		// ms back adds 40, and x does not change.
		hold(player, R.id.forward_btn, 400);
		float z = camera.getPosition().z;
		assertEquals(-30, z, 5);
		assertEquals(-250, camera.getPosition().x, 0);
		player.frame(40);
		assertEquals("stops on release", z, camera.getPosition().z, 0);
		// A cancelled touch must stop the walk just as a lift does.
		player.touch(player.engine.findViewById(R.id.reverse_btn), MotionEvent.ACTION_DOWN, 1, 1);
		player.touch(player.engine.findViewById(R.id.reverse_btn), MotionEvent.ACTION_CANCEL, 1, 1);
		player.frame(40);
		assertEquals("stops on a cancelled touch", z, camera.getPosition().z, 0);
		hold(player, R.id.reverse_btn, 200);
		assertEquals(z + 40, camera.getPosition().z, 5);
		z = camera.getPosition().z;
		// One key press moves a fixed 16 units, two frames' worth, and the opposite key undoes it.
		player.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(z - 16, camera.getPosition().z, 0);
		player.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(z, camera.getPosition().z, 0);

		// 2000 ms forward would carry z past -200, but the wall holds it there with x unchanged.
		hold(player, R.id.forward_btn, 2000);
		assertEquals("stopped at the north wall", -200, camera.getPosition().z, 0);
		assertEquals(-250, camera.getPosition().x, 0);
		// Walking into the same wall at an angle keeps z at -200 while x carries on, past -500.
		player.stand(-250, -150, -135, 0);
		hold(player, R.id.forward_btn, 2000);
		assertEquals(-200, camera.getPosition().z, 0);
		assertTrue("slid along it", camera.getPosition().x < -500);
	}

	@Test
	public void aZoneInReachRunsItsResultAndACloseUpLeavesByTheBackIcon() {
		Player player = new Player();
		// Tapping the centre from the start spot is too far from the zone, so only the too_far
		// text shows.
		player.tapAndPlay(240, 160);
		assertEquals(player.text(R.string.too_far), player.message());
		// From close up, the zone runs its result and shows fire_steklo.
		player.use(-250, -100, -90);
		assertEquals(player.text(R.string.fire_steklo), player.message());

		// This zone moves the view to node 1, a close-up where the back icon replaces the walk
		// buttons and the camera sits at z 0.
		player.use(200, 20, 90);
		assertEquals(1, player.node());
		assertTrue(player.shown(R.id.back_icon));
		assertFalse(player.shown(R.id.forward_btn));
		Camera camera = player.logic().getCamera();
		assertEquals(0, camera.getPosition().z, 0.5f);
		// Back returns to node 0 and to the spot the zone was used from, (200, 20).
		player.back();
		assertEquals(0, player.node());
		assertFalse(player.shown(R.id.back_icon));
		assertTrue(player.shown(R.id.forward_btn));
		assertEquals(200, camera.getPosition().x, 0.5f);
		assertEquals(20, camera.getPosition().z, 0.5f);
	}

	@Test
	public void itemsArePickedUpHeldAndUsedRightWrongOrNotAtAll() {
		Player player = new Player();
		player.toCorridor2();
		// Item 1 stays hidden until it is picked up at (-1250, 800).
		assertEquals(View.GONE, player.item(1).getVisibility());
		player.use(-1250, 800, 90);
		assertEquals(View.VISIBLE, player.item(1).getVisibility());
		assertFalse(player.shown(R.id.inventory));
		// The menu key toggles the inventory panel.
		player.key(KeyEvent.KEYCODE_MENU);
		assertTrue(player.shown(R.id.inventory));
		// Selecting item 1 puts its model into slot 99 of the logic's drawables from the next
		// frame on.
		player.tap(player.item(1));
		assertEquals(1, player.selected());
		player.frame(40);
		assertSame(player.logic().getInventory().getItemById(1).getObjDrawable(), player.logic().getDrawables()[99]);
		player.key(KeyEvent.KEYCODE_MENU);
		assertFalse(player.shown(R.id.inventory));

		player.fetchMasterKey();
		player.use(650, 0, 90);
		// With no item selected the door only says it is locked.
		assertEquals(player.text(R.string.text_locked), player.message());
		player.select(1);
		player.use(650, 0, 90);
		// With item 1 the text is one of the no1 to no5 refusals and the player stays in location
		// 1.
		assertNotEquals(0, idOf(player, player.message()));
		assertEquals(1, player.location());
		// With item 4 the door leads to location 4.
		player.select(4);
		player.use(650, 0, 90);
		assertEquals(4, player.location());
	}

	/**
	 * Maps a shown text back to one of the five refusal strings, or 0 when it matches none.
	 */
	static int idOf(Player player, String text) {
		for (int id : new int[] { R.string.no1, R.string.no2, R.string.no3, R.string.no4, R.string.no5 }) {
			if (player.text(id).equals(text)) {
				return id;
			}
		}
		return 0;
	}

	@Test
	public void anItemViewShowsTheDescriptionCombinesAndCloses() {
		Player player = new Player();
		player.toCorridor2();
		player.use(-1250, 800, 90);
		player.toMonitorRoom();
		player.use(-630, 300, -90);
		player.key(KeyEvent.KEYCODE_MENU);
		player.tap(player.item(1));
		// The pause separates the first tap from the two quick taps after it, which open the item
		// view.
		SystemClock.sleep(700);
		player.tap(player.item(1));
		player.tap(player.item(1));
		OpenedInventoryItem opened = (OpenedInventoryItem) player.engine.findViewById(R.id.opened_inv_item);
		assertTrue(player.shown(R.id.opened_inv_item) && player.shown(R.id.close_inv_item));
		assertSame(player.item(1), opened.getInventoryItem());
		assertEquals(QuestLogic.APP_STATE_INVENTORY_ITEM, player.logic().getState());
		// Tapping the open item shows its description.
		player.tap(opened);
		assertEquals(player.text(R.string.inventory_chipsy), player.message());

		// Selecting item 2 and tapping the open item 1 combines them: both disappear and item 3
		// takes their place in the view.
		player.tap(player.item(2));
		player.tap(opened);
		assertSame(player.item(3), opened.getInventoryItem());
		assertEquals(View.GONE, player.item(1).getVisibility());
		assertEquals(View.GONE, player.item(2).getVisibility());
		assertEquals(View.VISIBLE, player.item(3).getVisibility());

		// Closing hides both views and puts the logic back to idle.
		player.tap(player.engine.findViewById(R.id.close_inv_item));
		assertFalse(player.shown(R.id.opened_inv_item) || player.shown(R.id.close_inv_item));
		assertEquals(QuestLogic.APP_STATE_IDLE, player.logic().getState());
	}

	@Test
	public void theFourPaperPiecesBecomeTheWholeSheet() {
		Player player = new Player();
		player.toCorridor2();
		player.use(-1250, -500, -90);
		player.toCorridor1();
		player.papers();
		// After papers() the four pieces are gone and item 27 replaces them.
		for (int piece : new int[] { 20, 21, 22, 26 }) {
			assertEquals(View.GONE, player.item(piece).getVisibility());
		}
		assertEquals(View.VISIBLE, player.item(27).getVisibility());
	}

	@Test
	public void aDoorFadesOutSavesMovesLightsAndFadesIn() {
		Player player = new Player();
		Camera camera = player.logic().getCamera();
		player.stand(-900, -50, 180, 0);
		// Two frames after tapping the door the fade has begun, while the player is still in
		// location 1.
		player.tap(240, 160);
		player.frame(40);
		player.frame(40);
		assertTrue(camera.getAlpha() < 1f);
		assertEquals(1, player.location());
		// Frames run until the move takes effect.
		while (player.location() == 1) {
			player.frame(40);
		}
		// The autosave is written during the move and must contain location{1:0}.
		String save = player.engine.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE).getString("autosave", "");
		assertTrue(save.contains("location{1:0}"));
		assertEquals(2, player.node());
		assertEquals(-1150, camera.getPosition().x, 0);
		assertEquals(-100, camera.getPosition().z, 0);
		// The new location's off lights become the logic's lights as the same array, which
		// assertSame checks.
		assertSame(player.logic().getLocations()[2].getOffLights(), player.logic().getLights());
		// The new location fades in again until play completes it.
		assertTrue(camera.getAlpha() < 1f);
		player.play();
		assertEquals(1f, camera.getAlpha(), 0f);
	}

	@Test
	public void resumeLoadsTheAutosaveFromTheTitleAndWhilePlaying() {
		Player player = new Player();
		player.toCorridor2();
		player.use(-1250, 800, 90);
		player.toMonitorRoom();
		// Ends the first run by destroying its activity, leaving only the autosave behind.
		player.controller.pause().stop().destroy();

		Host host = new Host();
		host.passSplash();
		Button resume = host.button(R.string.button_resume);
		// An autosave now exists, so Resume is enabled on the new launch.
		assertTrue(resume.isEnabled());
		host.click(resume);
		host.frame(40);
		host.play();
		// Loading restores location 2, the saved spot (-1200, 350) and item 1.
		assertEquals(2, host.logic().getCurrentLocation().getId());
		assertEquals(-1200, host.logic().getCamera().getPosition().x, 0);
		assertEquals(350, host.logic().getCamera().getPosition().z, 0);
		assertTrue(host.logic().getInventory().getItemById(1).isVisible());

		// From (-1250, -500), tapping the centre picks up item 20 after the save was made.
		host.logic().getCamera().getPosition().setPoints(-1250, 160, -500);
		host.logic().getCamera().setRotation(new Point3D(-90, 0, 0));
		host.tap(240, 160);
		host.play();
		assertTrue(host.logic().getInventory().getItemById(20).isVisible());
		// Resuming from the in-game menu loads the autosave again, so item 20 and trigger 19 go
		// back to their saved state while item 1 stays.
		host.key(KeyEvent.KEYCODE_BACK);
		host.click(host.button(R.string.button_resume));
		assertFalse(host.engine.isInMenu());
		assertEquals(2, host.logic().getCurrentLocation().getId());
		assertFalse(host.logic().getTrigger(19).get());
		assertFalse(host.logic().getInventory().getItemById(20).isVisible());
		assertTrue(host.logic().getInventory().getItemById(1).isVisible());
	}
}
