/*
 * Checks engine rules under Robolectric with small hand-built inputs and exact outcomes: ray
 * picking against a square zone, frustum culling of small cubes, which Result a Connector returns,
 * animation timing, the GL state a particle leaves, and that reading a model survives short stream
 * reads. Tests that depend on Registry keys set them first, because the code under test reads them
 * from there.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.melvinex.global.Registry;
import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.Animator;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.drawables.Particle;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.host.GLStandIn;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.logic.graph.ClickableZone;
import com.melvinex.questengine.logic.graph.Condition;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.inventory.Inventory;

/**
 * The engine rules the game rests on: picking a zone with a ray, culling with the frustum, the
 * result a connector picks, animation timing, the GL state a particle leaves and reading a model.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

	/**
	 * Builds a zone from the first corners of a 100 by 100 square in the plane z = -200, with x
	 * from -50 to 50 and y from 100 to 200.
	 */
	private static ClickableZone square(int corners) {
		ClickableZone zone = new ClickableZone(0);
		float[][] c = { { -50, 100, -200 }, { 50, 100, -200 }, { 50, 200, -200 }, { -50, 200, -200 } };
		for (int i = 0; i < corners; i++) {
			zone.addCoord(new Point3D(c[i][0], c[i][1], c[i][2]));
		}
		return zone;
	}

	/**
	 * The square's normal, built from its first three corners, is (0, 0, 10000), so a ray along -z
	 * gives denom = -10000.
	 */
	@Test
	public void aRayHitsOnlyAZoneAheadOfItWithinItsCorners() {
		Point3D ahead = new Point3D(0, 0, -1);
		// From (0, 160, 0) along -z, t = 10000 * -200 / -10000 = 200, so the hit is (0, 160,
		// -200), inside every edge.
		assertTrue(Math3D.rayIntersectsClickZone(new Point3D(0, 160, 0), ahead, square(4)));
		// x = 80 lies past the edge at x = 50.
		assertFalse("beside", Math3D.rayIntersectsClickZone(new Point3D(80, 160, 0), ahead, square(4)));
		// The plane lies 100 units behind this start: t = 10000 * 100 / -10000 = -100.
		assertFalse("starts behind", Math3D.rayIntersectsClickZone(new Point3D(0, 160, -300), ahead, square(4)));
		// Facing +z, denom becomes +10000 and t = -200.
		assertFalse("faces away", Math3D.rayIntersectsClickZone(new Point3D(0, 160, 0), new Point3D(0, 0, 1), square(4)));
		// A direction along x is perpendicular to the normal, so denom is zero.
		assertFalse("along the zone", Math3D.rayIntersectsClickZone(new Point3D(0, 160, -200), new Point3D(1, 0, 0), square(4)));
		// Two corners are fewer than the three a zone needs.
		assertFalse("two corners", Math3D.rayIntersectsClickZone(new Point3D(0, 100, 0), ahead, square(2)));
	}

	@Test
	public void theFrustumDropsOnlyBoxesWhollyOutsideOnePlane() {
		Camera camera = new Camera(null, new Point3D(0, 160, 0), new Point3D((float) Math.toRadians(-90), 0, 0));
		camera.setParameters(52, 1.5f, 10, 2200, 480, 320);
		assertTrue("inside", camera.getFrustrum().boxInFrustrum(box(0, -500)));
		// The cube at x = 370 has corners on both sides of a plane, so not all of them are outside
		// it and it is kept.
		assertTrue("straddling the right plane", camera.getFrustrum().boxInFrustrum(box(370, -500)));
		// Every corner has z from 470 to 530, on the far side of the camera from the view
		// direction.
		assertFalse("behind the camera", camera.getFrustrum().boxInFrustrum(box(0, 500)));
		assertFalse("beside the view", camera.getFrustrum().boxInFrustrum(box(700, -500)));
		assertFalse("past the far plane", camera.getFrustrum().boxInFrustrum(box(0, -3000)));
	}

	/**
	 * Eight corners of a 60-unit cube centred on (x, 160, z); bit 0 of i picks the x side, bit 1
	 * the y side and bit 2 the z side.
	 */
	private static Point3D[] box(float x, float z) {
		Point3D[] corners = new Point3D[8];
		for (int i = 0; i < 8; i++) {
			corners[i] = new Point3D(x + ((i & 1) == 0 ? -30 : 30), 160 + ((i & 2) == 0 ? -30 : 30), z + ((i & 4) == 0 ? -30 : 30));
		}
		return corners;
	}

	@Test
	public void aConnectorPicksSuccessFailOrAnIncorrectItemCopyOfFail() {
		Inventory inventory = new Inventory(RuntimeEnvironment.getApplication());
		// Registered before any condition is checked; later lines swap in a fresh inventory the
		// same way.
		Registry.set("inventory", inventory);
		Result success = new Result(), fail = new Result();
		Connector connector = new Connector();
		connector.setSuccess(success);
		connector.setFail(fail);
		assertSame("no condition", success, connector.exec());

		Condition condition = new Condition();
		condition.setSelectedInventoryItem(5);
		connector.setCondition(condition);
		// assertSame shows the condition gave 0 here, since the third outcome returns a clone,
		// never fail itself.
		assertSame("nothing selected", fail, connector.exec());
		inventory.setSelectedItem(5);
		assertSame("the right item", success, connector.exec());
		// A fresh inventory means item 5's selection does not carry over to the wrong-item check.
		inventory = new Inventory(RuntimeEnvironment.getApplication());
		Registry.set("inventory", inventory);
		inventory.setSelectedItem(7);
		// Another item selected gives the third outcome: a clone of fail flagged as incorrect
		// item, with the same text and fail itself unflagged.
		Result wrong = connector.exec();
		assertNotSame(fail, wrong);
		assertTrue(wrong.isIncorrectItem());
		assertFalse(fail.isIncorrectItem());
		assertEquals(fail.getText(), wrong.getText());
	}

	@Test
	public void animationsPlayEveryLoopAndEaseOutWithoutAJump() {
		MaxAnimationLine line = new MaxAnimationLine(30, 30, 1);
		line.setMaxLoops(3);
		int played = 0;
		// animate is called in 100 ms steps until it reports the line finished; three 1000 ms
		// loops sum to about 3000, within 200.
		while (line.animate(100)) {
			played += 100;
		}
		assertEquals("three passes of 1000 ms", 3000, played, 200);

		ObjDrawable box = new ObjDrawable();
		Animation anim = new Animation(1000, Animation.ANIMATION_EASE_OUT);
		anim.addAnimationParameter(new AnimationParameter(Animation.ANIMATION_PARAMETER_POSITION, new Point3D(100, 0, 0)));
		// Ease-out over 1000 ms, stepped 100 ms: 100 * (1 - 0.9^5) = 100 * (1 - 0.59049) = 40.95
		// units along x.
		Animator.animate(box, anim, 100);
		assertEquals("1 - 0.9^5 of the way", 41, box.getPosition().x, 1);
	}

	@Test
	public void aParticleLeavesTheBoundTextureAndClientArraysKnown() {
		GLStandIn gl = new GLStandIn();
		Registry.set("textures", new int[] { 1, 2, 3, 4, 5 });
		// Five texture ids and a last bound index are preset; after the draw lastTexture must read
		// 4 and the texture-coordinate array must be off again.
		Registry.set("lastTexture", 2);
		Particle particle = new Particle(new Point3D(0, 100, 0), new Point3D(0, 0, 0));
		particle.setNeedsDisplay(true);
		particle.draw(gl.gl);
		assertEquals(4, Registry.get("lastTexture"));
		assertFalse(gl.clientArrays.contains(GL10.GL_TEXTURE_COORD_ARRAY));
	}

	/**
	 * Loads the all_billboard model, draws it and returns the vertex pointer the draw set, so two
	 * loads can be compared by equals.
	 */
	private static Object vertices(Context context) {
		GLStandIn gl = new GLStandIn();
		BinLoader.loadModel(context, R.raw.all_billboard, -1).draw(gl.gl);
		return gl.vertexPointer;
	}

	@Test
	public void aModelReadsWholeFromAStreamThatHandsOutShortReads() {
		final Context context = RuntimeEnvironment.getApplication();
		final Resources resources = context.getResources();
		// Resources whose raw streams return at most 100 bytes per read, so the loader must keep
		// reading until it has the whole model.
		final Resources shortReads = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new FilterInputStream(resources.openRawResource(id)) {
					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						return super.read(b, off, Math.min(len, 100));
					}
				};
			}
		};
		// Only getResources is replaced, so the loader gets the short-read streams and everything
		// else comes from the application.
		Context shortContext = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				return shortReads;
			}
		};
		// Equal vertex data from both contexts shows short reads yield the same model.
		assertEquals(vertices(context), vertices(shortContext));
	}
}
