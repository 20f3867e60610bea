/*
 * Draws each game frame with OpenGL ES 1.x. It lets the logic initialise and reload textures, runs
 * the logic for the elapsed delta, takes the camera shot, sets up lights and draws every non-null
 * drawable. It then overlays a full-screen fade quad and a textured quad under identity matrices.
 * sizeChanged must run before any overlay is drawn, since it builds the quad's fixed-point vertex
 * and texture buffers and sets the perspective the scene uses.
 */
package com.melvinex.questengine.graphics;

import android.opengl.GLU;

import com.melvinex.global.Registry;
import com.melvinex.global.base.ABaseRenderer;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.questengine.logic.QuestLogic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class QuestRenderer extends ABaseRenderer
	{	
		protected float alpha = 0.8f;
		protected float k = -1;
		protected int[] textures;
		protected IntBuffer mVertexBuffer;
		protected IntBuffer mTextureBuffer;
		protected int width;
		protected int height;
		protected int i = 0;
		protected float[] fogColorOff = { 0, 0, 0, 1.0f };
		protected float[] fogColorOn = { 0.3f, 0.3f, 0.3f, 1.0f };
		private QuestLogic logic;
		A3dDrawable[] toDraw;
		
		public QuestRenderer(BaseLogicRoutine logicParam)
			{
				super();
				logic = (QuestLogic)logicParam;
				textures = new int[20];
			}
		
		public void drawFrame(GL10 gl)
			{	
				// The first frame only initialises the logic and returns, so nothing is drawn
				// until the next frame.
				if(!logic.hasInited())
					{
						logic.init(gl);
						return;
					}
				
				if(logic.getNeedsTextureReload())
					{
						logic.loadTextures(gl);
						logic.setNeedsTextureReload(false);
					}
				
				super.drawFrame(gl);
				
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			        
				gl.glLoadIdentity();
			        
				logic.run(delta,gl);
			        
				logic.getCamera().takeShot();
			    
				logic.setUpLights(gl);
				
				toDraw = logic.getDrawables();
						        
				// Null slots in the drawable array are skipped; each drawn item first receives the
				// frame's delta.
				for(int i=0;i<toDraw.length;i++)
					{
						if(toDraw[i]!=null)
							{
								toDraw[i].setTimeDelta(delta);
								toDraw[i].draw(gl);
							}
					}
				
				// Texture ids are re-read from the registry every frame, so the overlay uses the
				// most recently stored set.
				textures = (int[])Registry.get("textures");
				
				// Both matrices are pushed and reset to identity so the overlay quad is placed
				// directly in clip space; the pops at the end restore the scene matrices.
				gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glPushMatrix();
				gl.glLoadIdentity();
				
				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glPushMatrix();
				gl.glLoadIdentity();
						
				// Blending on and depth test, lighting and culling off let the overlay cover the
				// scene regardless of depth; all are switched back afterwards.
				gl.glEnable(GL10.GL_BLEND);
				gl.glDisable(GL10.GL_CULL_FACE);
				gl.glDisable(GL10.GL_LIGHTING);
				gl.glDisable(GL10.GL_DEPTH_TEST);
				
				gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				
				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
					
				// Fade: with camera alpha 0.25 the black quad gets alpha 0.75, darkening the scene
				// by three quarters; at alpha 1 nothing is drawn.
				if(logic.getCamera().getAlpha()<1f)
					{
						gl.glColor4f(0,0, 0, 1f - logic.getCamera().getAlpha());
						gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);										
					}
					
				// Records 21 under lastTexture, matching the texture index bound below.
				Registry.set("lastTexture",21);
			
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glActiveTexture(GL10.GL_TEXTURE0);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[21]);
				gl.glColor4f(1f,1f,1f, 1.0f);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
				
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
					
				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

				gl.glDisable(GL10.GL_BLEND);
				
				gl.glEnable(GL10.GL_DEPTH_TEST);
				gl.glEnable(GL10.GL_LIGHTING);
				gl.glEnable(GL10.GL_CULL_FACE);
				
				gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glPopMatrix();
				
				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glPopMatrix();
				
			}
		
		 public void surfaceCreated(GL10 gl)
			{
				super.surfaceCreated(gl);
			}
		 	    
		 public void sizeChanged(GL10 gl, int width, int height)
			{
		        gl.glViewport(0, 0, width, height); 	               
		        
		        float ratio = (float) width / height;	        
		        	        
		        logic.setDisplaySize(width, height);
		        		        
		        // Half-extents in 16.16 fixed point, where 65536 is 1.0: a width of 480 gives 480
		        // / 320 = 1.5, so w = 98304.
		        int w = (int)(width / 320.0f * 65536);
		        int h = (int)(height / 320.0f * 65536);
		        
		        int one = 65536;	        	        
		        
		        // Four corners in triangle-strip order at z = -1, so the two strip triangles cover
		        // the whole quad.
		        int vertices[] = new int[]
		        	{
		        		-w, h, -one,	// 0. left-top-front
	                    w, h, -one,		// 1. right-top-front
	                    -w, -h, -one,	// 2. left-bottom-front
	                    w, -h, -one
		        	};
		        // GL reads vertex arrays from direct buffers in native byte order; the position is
		        // then reset to 0 so reading starts at the first value.
		        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		    	vbb.order(ByteOrder.nativeOrder());
		    	mVertexBuffer = vbb.asIntBuffer();
		    	mVertexBuffer.put(vertices);
		    	((Buffer) mVertexBuffer).position(0);
		    	
		    	// Texture coordinates in the same fixed-point units, one per corner in vertex
		    	// order, covering the texture's full 0 to 1 range.
		    	int texturemap[] =              
		        	{
		        		0,0,
		        		one,0,
		        		0,one,		        		
		        		one,one
		        	};
		    	
		    	ByteBuffer tbb = ByteBuffer.allocateDirect(texturemap.length * 4);
		    	tbb.order(ByteOrder.nativeOrder());
		    	mTextureBuffer = tbb.asIntBuffer();
		    	mTextureBuffer.put(texturemap);
		    	((Buffer) mTextureBuffer).position(0);
		        
		    	// FOV 52 degrees, near plane 10 and far plane 2200 go both to the logic and to the
		    	// projection, keeping the two in step.
		    	float FOV = 52;
		    	float nearP = 10;
		    	float farP = 2200;
		    	
		    	logic.setParameters(FOV, ratio, nearP, farP, width, height);
		    	
		    	gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glLoadIdentity();
				GLU.gluPerspective(gl, FOV, ratio, nearP, farP);
				
				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glLoadIdentity();						
		    	
			}	 	    
	}
