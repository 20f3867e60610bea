/*
 * Hooks for EGL config selection, GL setup, viewport resizing and per-frame drawing.
 */
package com.melvinex.global.base;

import javax.microedition.khronos.opengles.GL10;

public interface IRenderer
{        
	int[] getConfigSpec();
	
	void drawFrame(GL10 gl);
	
	void surfaceCreated(GL10 gl);

	void sizeChanged(GL10 gl, int width, int height);
	
}
