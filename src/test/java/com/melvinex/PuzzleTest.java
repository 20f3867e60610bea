/*
 * Each test builds a fresh Player, which starts a new game, and checks one puzzle. It walks and
 * taps with Player's helpers, then reads the message shown, the current node or location, logic
 * triggers and the visibility of inventory items. No state passes between tests, so each one first
 * repeats, in tour order, the earlier steps its puzzle needs. Most checks give an incomplete input
 * first and assert that the trigger is still false before giving the rest.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.logic.graph.Node;

/**
 * The five puzzles, each as its input processor sets it out, and the ending they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	@Test
	public void theSwitchBoardLightsTheStoreroomAndPowersTheComputer() {
		Player player = new Player();
		player.toCorridor2();
		player.toStoreroom();
		player.use(-1700, -400, 180);
		// Before the switch board is solved the computer answers with comp_dead; the last
		// assertion expects comp_red after it.
		assertEquals(player.text(R.string.comp_dead), player.message());
		player.use(-1650, -300, 90);
		assertEquals(7, player.node());
		player.tapAndPlay(150, 190);
		// One of the four buttons leaves trigger 0 unset; it reads true only after all four.
		assertFalse(player.trigger(0));
		for (float x : new float[] { 210, 270, 330 }) {
			player.tapAndPlay(x, 190);
		}
		assertTrue(player.trigger(0));
		// assertSame checks identity: the logic's current lights must be the very object that the
		// location returns as its on-lights.
		assertSame(player.logic().getCurrentLocation().getOnLights(), player.logic().getLights());
		Node walk = player.logic().getCurrentLocation().getNodeById(6);
		// On node 6, connector 26 becomes active while connector 77 stays inactive.
		assertTrue(walk.getConnectorById(26).isActive());
		assertFalse(walk.getConnectorById(77).isActive());
		player.back();
		player.use(-1700, -400, 180);
		assertEquals(player.text(R.string.comp_red), player.message());
	}

	@Test
	public void theProgrammerWantsItsSwitchesAndTheCard() {
		Player player = new Player();
		player.toCorridor2();
		player.toMonitorRoom();
		player.takeCard();
		// Before the programmer has run, the spot at (-500, 540) reports the closed safe.
		player.use(-500, 540, 0);
		assertEquals(player.text(R.string.text_closed_safe), player.message());
		player.use(-500, 400, 0);
		assertEquals(11, player.node());
		player.select(5);
		player.tapAndPlay(200, 280);
		// With the card selected but the switches untouched, trigger 10 stays false and a message
		// with a known id is shown.
		assertFalse("switches not set", player.trigger(10));
		assertNotEquals(0, PlayTest.idOf(player, player.message()));
		for (float y : new float[] { 60, 60, 60, 110 }) {
			player.tapAndPlay(200, y);
		}
		// Now the switches are set but no item is selected, so trigger 10 again stays false.
		player.deselect();
		player.tapAndPlay(200, 280);
		assertFalse("no card", player.trigger(10));
		player.select(5);
		player.tapAndPlay(200, 280);
		assertNotEquals(0, PlayTest.idOf(player, player.message()));
		player.back();
		player.deselect();
		player.use(-500, 540, 0);
		// Item 4, which dials() later selects to enter therapy, now shows in the inventory.
		assertEquals(View.VISIBLE, player.item(4).getVisibility());
	}

	@Test
	public void theDialsFreeTheSurgeryKey() {
		Player player = new Player();
		player.toCorridor2();
		player.fetchMasterKey();
		player.select(4);
		player.use(650, 0, 90);
		player.deselect();
		// Before the dials are turned, this spot shows text_edvard; after them it holds item 6.
		player.use(750, 400, 90);
		assertEquals(player.text(R.string.text_edvard), player.message());
		player.use(850, 250, 0);
		assertEquals(9, player.node());
		player.tapAndPlay(135, 240);
		assertFalse(player.trigger(1));
		player.tapAndPlay(355, 240);
		// The second dial sets trigger 1 and also moves the player back to walk node 8.
		assertTrue(player.trigger(1));
		assertEquals("back on the walk node", 8, player.node());
		player.use(750, 400, 90);
		assertEquals(View.VISIBLE, player.item(6).getVisibility());
	}

	@Test
	public void theSurgerySwitchesNeedTheLightsAndGiveTheFuse() {
		Player player = new Player();
		player.toCorridor2();
		player.fetchMasterKey();
		player.dials();
		player.toSurgery();
		// toSurgery ends in location 14; while the storeroom is still dark, the switches show only
		// too_dark and the node stays 13.
		assertEquals(14, player.location());
		player.use(1380, -400, -90);
		assertEquals(player.text(R.string.too_dark), player.message());
		assertEquals(13, player.node());
		player.use(1100, -50, 180);
		// After the switch board has been solved and the player has come back, the same switches
		// work: they lead out to location 1 with trigger 16 set and item 25 visible.
		player.toCorridor2();
		player.toStoreroom();
		player.switchBoard();
		player.storeroomToCorridor2();
		player.toCorridor1();
		player.toSurgery();
		player.surgerySwitches();
		assertEquals("out through the surgery door", 1, player.location());
		assertTrue(player.trigger(16));
		assertEquals(View.VISIBLE, player.item(25).getVisibility());
	}

	@Test
	public void theLiftPanelTakesTheFuseAndItsDialsOpenTheLiftToTheEnding() {
		Player player = new Player();
		player.toCorridor2();
		player.use(-1250, 800, 90);
		player.toStoreroom();
		player.switchBoard();
		player.storeroomToCorridor2();
		player.fetchMasterKey();
		player.dials();
		player.toSurgery();
		player.surgerySwitches();
		player.toCorridor2();
		player.use(-1300, -100, 180);
		assertEquals(player.text(R.string.text_no_lift), player.message());

		player.use(-1300, 120, 180);
		assertEquals(3, player.node());
		// Item 1 on the panel leaves trigger 6 unset; item 25 sets it and is used up, so it is no
		// longer visible in the inventory.
		player.select(1);
		player.tapAndPlay(350, 165);
		assertFalse(player.trigger(6));
		player.select(25);
		player.tapAndPlay(350, 165);
		assertTrue(player.trigger(6));
		assertFalse(player.logic().getInventory().getItemById(25).isVisible());
		// These six dial taps leave trigger 7 unset; the tap at (175, 220) then sets it.
		float[][] taps = { { 235, 110 }, { 235, 110 }, { 235, 110 }, { 175, 110 }, { 175, 110 }, { 115, 165 } };
		for (float[] t : taps) {
			player.tapAndPlay(t[0], t[1]);
		}
		assertFalse(player.trigger(7));
		player.tapAndPlay(175, 220);
		assertTrue(player.trigger(7));
		player.back();

		player.use(-1300, -100, 180);
		assertEquals(33, player.node());
		// The outro is read as the third child of the content frame and must be visible once node
		// 33 is reached.
		ViewGroup content = (ViewGroup) player.engine.findViewById(android.R.id.content);
		View outro = content.getChildAt(2);
		assertEquals(View.VISIBLE, outro.getVisibility());
		MenuTest.buyAndFreeOpenTheStore(player, outro);
		// Exit must finish the activity and leave the wake lock released.
		player.click(player.button(R.string.button_exit));
		assertTrue(player.engine.isFinishing());
		assertFalse(player.engine.getWakeLock().isHeld());
	}
}
