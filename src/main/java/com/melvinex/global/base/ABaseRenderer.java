package com.melvinex.global.base;

import android.content.Context;
import android.opengl.GLU;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

public abstract class ABaseRenderer implements IRenderer {

	protected int[] textures;
	
	protected Context context;
	
	protected int delta;
	
	/**
	 * Both start at -1 so the first drawFrame can tell it has no previous timestamp.
	 */
	private long time = -1, last_time = -1;
	
	public void drawFrame(GL10 gl) {
		last_time = time;
		time = SystemClock.uptimeMillis();
		
		// The first frame reports a delta of 0 rather than the full uptime since boot.
		if (last_time == -1) {
			delta = 0;
		} else {
			delta = (int)(time - last_time);
		}

		// Sets the global ambient light each frame; the all-zero value adds no scene-wide ambient
		// term.
		gl.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, global_ambient, 0);
	}

	public int[] getConfigSpec() {
	    // Asks EGL for a config with at least a 16-bit depth buffer, ended by EGL_NONE.
	    return new int[] { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
	}

	public void sizeChanged(GL10 gl, int width, int height) {
	    gl.glViewport(0, 0, width, height);
	
	    /*
	     * Set our projection matrix. This doesn't have to be done each time we
	     * draw, but usually a new projection needs to be set when the viewport
	     * is resized.
	     */
	
	    float ratio = (float) width / height;
	    gl.glMatrixMode(GL10.GL_PROJECTION);
	    gl.glLoadIdentity();
	    // A height of 0 makes ratio infinite or NaN, so callers must pass a positive height.
	    GLU.gluPerspective(gl, 90.0f, ratio, 1, 500.0f);
	
	    // Leaves the modelview matrix current and reset so drawing code starts from identity.
	    gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glLoadIdentity();
	}
	
	public void surfaceCreated(GL10 gl) {
		// Back faces of counter-clockwise wound triangles are skipped; drawables that need both
		// sides turn culling off themselves.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
   	    gl.glFrontFace(GL10.GL_CCW);

   	    // enable smooth shading
		gl.glShadeModel(GL10.GL_SMOOTH);
		
		// enable depth testing
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		// enable lighting
		gl.glEnable(GL10.GL_LIGHTING);
		
		// enable color
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
		
		// enable normal rescaling
		gl.glEnable(GL10.GL_NORMALIZE);
	}
	
	float[] global_ambient = { 0, 0, 0, 0 };
	
}
