/*
 * Adapts GLSurfaceView to an IRenderer: the view is its own EGL config chooser and renderer, takes
 * the config from the renderer's spec and passes each GL-thread callback on unchanged.
 */
package com.melvinex.global.base;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL view that runs an IRenderer: the EGL config comes from its getConfigSpec, and the GL
 * thread's callbacks go to surfaceCreated, sizeChanged and drawFrame.
 */
public class RendererView extends GLSurfaceView implements GLSurfaceView.Renderer, GLSurfaceView.EGLConfigChooser {

	private IRenderer renderer;

	public RendererView(Context context) {
		super(context);
	}

	public RendererView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(IRenderer renderer) {
		this.renderer = renderer;
		// GLSurfaceView accepts a config chooser only before its renderer is set, so this order is
		// required, and setRenderer may run only once per view.
		setEGLConfigChooser(this);
		// The cast picks GLSurfaceView's setRenderer instead of this one-argument overload.
		setRenderer((GLSurfaceView.Renderer) this);
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig[] configs = new EGLConfig[1];
		int[] num = new int[1];
		// Asks for one matching config; if none match, configs[0] stays null and that null is
		// returned.
		egl.eglChooseConfig(display, renderer.getConfigSpec(), configs, 1, num);
		return configs[0];
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		renderer.surfaceCreated(gl);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		renderer.sizeChanged(gl, width, height);
	}

	public void onDrawFrame(GL10 gl) {
		renderer.drawFrame(gl);
	}
}
