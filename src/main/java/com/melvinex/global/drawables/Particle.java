/*
 * Billboarded textured quad that follows a ballistic path from a launch point and velocity, with
 * gravity G = -10 per second squared on y. move advances the clock in milliseconds and updates
 * position, hiding the particle once y reaches 0; draw renders additive copies at three earlier
 * moments as a fading trail. Each copy is placed by writing only the translation entries of the
 * inherited multMatrix, so the rotation part must already be filled, as billboardObject does.
 * Nothing is drawn until setNeedsDisplay(true).
 */
package com.melvinex.global.drawables;

import com.melvinex.global.Registry;
import com.melvinex.global.math.Point3D;

import javax.microedition.khronos.opengles.GL10;

public class Particle extends ObjDrawable {
	private Point3D velocity, initialPosition;
	private float total_time;
	private float alpha = 1f;
	private int[] textures;
	/**
	 * Hides ObjDrawable's texture_id; draw uses this one to index the Registry "textures" array.
	 */
	private int texture_id = 4;
	private boolean needs_display = false;
	private float[] currentColor = new float[] {1,1,1};
	private float G = -10f;
	
	public static final double radius_speed = 0.004f;
	public static final double angle_speed = 0.18f;
	public static final double alpha_speed = 0.002f;

	public Particle(Point3D pos, Point3D velocity) {
		angle = new Point3D();
		
		// A quad 2 units wide and 4 tall in 16.16 fixed point, ordered for a triangle strip.
		int[] vertices = new int[] { -1 * 0x10000, 2 * 0x10000, 0,
									 1 * 0x10000,  2 * 0x10000, 0,
									 -1* 0x10000, -2 * 0x10000,  0, 
									 1* 0x10000, -2 * 0x10000,  0 };
		setVertices(vertices);
		
		int[] texCoors = new int[] {0, 0,
									 1 * 0x10000, 0,
									 0, 1 * 0x10000,
									 1 * 0x10000, 1 * 0x10000 };
		
		setTextureCoords(texCoors);

		needsBillboarding = true;
		init(pos, velocity);
		
		super.initBuffers();
		initBuffers();
	}
	
	/**
	 * Copies the given points into new objects, so later changes by the caller do not move the
	 * particle, and resets the clock so it can be relaunched.
	 */
	public void init(Point3D position, Point3D velocity) {
		this.velocity = new Point3D();
		this.velocity.x = velocity.x;
		this.velocity.y = velocity.y;
		this.velocity.z = velocity.z;
		
		total_time = 0;
		
		initialPosition = new Point3D();
		this.position = new Point3D();
		
		initialPosition.x = this.position.x = position.x;
		initialPosition.y = this.position.y = position.y;
		initialPosition.z = this.position.z = position.z;		
	}
	
	@Override
	public void draw(GL10 gl) {
		if (needs_display) {		
			textures = (int[])Registry.get("textures");
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			
			gl.glEnable (GL10.GL_BLEND);
			// Additive blending makes overlapping copies brighter, and with depth testing off the
			// trail copies never hide each other.
			gl.glBlendFunc (GL10.GL_ONE, GL10.GL_ONE);
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
			
			gl.glDisable(GL10.GL_CULL_FACE);
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);				
			
			// bind texture			
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texture_id]);
			Registry.set("lastTexture", texture_id);
					
			gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);			
			
			// draw a short trail of fading copies at earlier points of the trajectory
			for (int i=6;i>=4;i--) {
				gl.glPushMatrix();
								
					float k = 13;
					float x = initialPosition.x + ( (total_time - i * k) /1000) * velocity.x;
					// Same formula as move, evaluated at the earlier time total_time - i * k.
					float y = initialPosition.y + ( velocity.y * (total_time-i*k)/ 1000 + G * (((total_time-i*k)*(total_time-i*k)/1000) / 1000) / 2 );
					float z = initialPosition.z + ( (total_time - i * k) /1000 ) * velocity.z;				
					
					multMatrix[12] = x;
					multMatrix[13] = y;
					multMatrix[14] = z;
				
				gl.glMultMatrixf(multMatrix, 0);
				gl.glColor4f(currentColor[0], currentColor[1], currentColor[2], (7-i) * 0.15f);
				
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
						
				gl.glPopMatrix();
			}
		
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_CULL_FACE);			
		}
	}
	
	public void setTextureId(int texture_id) {
		this.texture_id = texture_id;
	}
	
	public void setAlpha(float alpha) { 
		this.alpha = alpha; 
	}

	public void setCurrentColor(float[] newColor) {
		this.currentColor = newColor;
	}
		
	public float getAlpha() { return alpha; }
		
	/**
	 * Time is in milliseconds, so each term divides by 1000 to work in seconds; with velocity.y =
	 * 10 and total_time = 500, y = y0 + 5 + (-10 * 0.25) / 2 = y0 + 3.75.
	 */
	public void move(int time_delta) {
		total_time += time_delta;
		position.x = initialPosition.x + (total_time / 1000) * velocity.x;
		position.y = initialPosition.y + ( velocity.y * total_time / 1000  + G * ((total_time * total_time/1000) / 1000) / 2 );
		position.z = initialPosition.z + (total_time / 1000) * velocity.z;		
		// Ground is y = 0; once hidden, draw does nothing until setNeedsDisplay(true), while move
		// keeps updating position.
		if (position.y <= 0)
			needs_display = false;
	}	
	
	public boolean needsDisplay() {
		return needs_display;
	}
	
	public void setNeedsDisplay(boolean nd) {
		needs_display = nd;
	}
}
