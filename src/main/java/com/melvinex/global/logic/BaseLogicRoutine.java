/*
 * Abstract scene logic for an OpenGL ES 1.x renderer: subclasses supply run, the drawables and
 * input handling, while this base holds the state code, display size, camera, lights and texture
 * names that a renderer reads through the getters. Lights and textures reach OpenGL only through
 * setUpLights and loadTexture, which need a live GL10 and the lights and textures arrays already
 * filled by a subclass.
 */
package com.melvinex.global.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.global.objects.Camera;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseLogicRoutine{
	
	public static final int APP_STATE_PREINIT=0;
	public static final int APP_STATE_IDLE=1;
	public static final int APP_STATE_BUSY=2;
	
	/**
	 * Holds one of the APP_STATE_ constants; setState stores any int without a check.
	 */
	protected int APP_STATE;
	
	protected int NEXT_STATE_STATE;
	
	protected Point2D displaySize;
	
	protected Camera camera;
	
	protected BaseLight[] lights;
	
	protected int[] textures;
	
	public int delta;
	
	public BaseLogicRoutine(){
		displaySize=new Point2D();
	}
	
	public abstract void run(int delta,GL10 gl);
	
	public abstract A3dDrawable[] getDrawables();
	
	public abstract boolean onTouchEvent(MotionEvent event);
	
	public abstract boolean onKeyEvent(KeyEvent event);
	
	public void setState(int s){
		this.APP_STATE=s;
	}
	
	public int getState(){
		return this.APP_STATE;
	}
	
	public Point2D getDisplaySize() {
		return displaySize;
	}

	public void setDisplaySize(Point2D displaySize) {
		this.displaySize = displaySize;
	}
	
	/**
	 * Writes into the existing Point2D instead of replacing it, so an object earlier passed to
	 * setDisplaySize(Point2D) changes as well.
	 */
	public void setDisplaySize(int x,int y){
		this.displaySize.y=y;
		this.displaySize.x=x;
	}

	public Camera getCamera() {
		return camera;
	}
	
	public BaseLight[] getLights(){
		return this.lights;
	}
	
	public void setUpLights(GL10 gl){
		// Array slot j drives OpenGL light j, so a null slot switches that light off rather than
		// leaving an old setting; GL_LIGHT0+j relies on the OpenGL light constants being
		// consecutive.
		for(int j=0;j<this.lights.length;j++){
			
			if(lights[j]!=null){
			lights[j].setUp(gl, j);
			}else{
			
				gl.glDisable(GL10.GL_LIGHT0+j);
			}
			}
	}
	
	/**
	 * textures must already hold a texture name at textureIndex; type is the OpenGL format for mip
	 * level 0, and the bitmap is recycled once GLUtils has uploaded it.
	 */
	public void loadTexture(Context context,GL10 gl,int textureIndex,int rawId,int type){
		
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),rawId);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[textureIndex]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, type, bm, 0);
		bm.recycle();
	}
}
