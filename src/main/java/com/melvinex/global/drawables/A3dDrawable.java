/*
 * Base scene object that keeps fixed-point vertex data in a direct buffer and draws it as a
 * four-vertex triangle strip placed by position, rotation and scale. It also computes a
 * world-space bounding box lazily: setBoundingBox copies the model-space corners, and
 * getBoundingBox rebuilds the transform in multMatrix and rewrites those copies only while the
 * inherited boxNeedsUpdate flag is set. billboardObject fills the same multMatrix with a
 * camera-facing frame, so the two methods overwrite each other's matrix contents.
 */
package com.melvinex.global.drawables;

import android.opengl.Matrix;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class A3dDrawable extends SceneObject {
	protected ByteBuffer mIndexBuffer;
	protected Point3D[] boundingBox = new Point3D[0], tmp_boundingBox = new Point3D[0];
	protected IntBuffer mVertexBuffer;
	protected FloatBuffer mColorBuffer;
	protected short[] indices;
	protected float[] colors, vector = new float[4], tmp_vector = new float[4];
	protected int delta;
	protected Point3D lookVector = new Point3D();
	protected Point3D def_upVector = new Point3D(0f,1f,0f);
	protected Point3D upVector = new Point3D();
	protected Point3D rightVector = new Point3D();
	protected float[] multMatrix = new float[16];
	protected boolean needsBillboarding = false, oneTimeDisableDepthTest = true, needsAlpha = false;
	
	/**
	 * Draws only the first four vertices, so setVertices must have supplied at least 12 ints;
	 * culling is off so the quad shows from both sides, and it is switched back on before the
	 * matrix is popped.
	 */
	public void draw(GL10 gl) {		
		gl.glPushMatrix();

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);		
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glTranslatef(position.x, position.y, position.z);	      	    
   	    gl.glRotatef(angle.x, 1, 0, 0);
   	    gl.glRotatef(angle.y, 0, 1, 0);
  	    gl.glRotatef(angle.z, 0, 0, 1);
   	    gl.glScalef(scale.x, scale.y, scale.z);

   	    gl.glColor4f(1,1,1,1);
   	    
   	    // GL_FIXED reads each coordinate as 16.16 fixed point, so 1.0 is stored as 0x10000.
   	    gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
  		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

  		gl.glEnable(GL10.GL_CULL_FACE);
  		gl.glPopMatrix();

	}
	
	public void initBuffers() { }
	
	/**
	 * GL reads this memory directly, hence a direct buffer in native byte order at 4 bytes per
	 * int; 12 ints give a 48-byte buffer, rewound to 0 so drawing starts at the first vertex.
	 */
	public void setVertices(int[] vertices) {
	    ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
	    vbb.order(ByteOrder.nativeOrder());
	    mVertexBuffer = vbb.asIntBuffer();
	    mVertexBuffer.put(vertices);
	    mVertexBuffer.position(0);
	}

	public void setTimeDelta(int delta) {
		this.delta = delta;
	}
	
	/**
	 * The given array stays as the model-space corners, and separate Point3D copies are made so
	 * getBoundingBox can overwrite them with world-space values without changing the originals.
	 */
	public void setBoundingBox(Point3D[] boundingBox) {
		this.boundingBox = boundingBox;
		tmp_boundingBox = new Point3D[boundingBox.length];
		for (int i=0; i < this.boundingBox.length; i++)
			tmp_boundingBox[i] = new Point3D(boundingBox[i].x, boundingBox[i].y, boundingBox[i].z);
	}
	
	/**
	 * Builds translate, then X, Y and Z rotation, then scale, the same order as draw, and returns
	 * the same reused array on every call.
	 */
	public Point3D[] getBoundingBox() {
		if (boxNeedsUpdate) {
			for (int j=0; j < multMatrix.length; j++) multMatrix[j] = 0.0f;
			Matrix.setIdentityM(multMatrix, 0);			
			Matrix.translateM(multMatrix,0, position.x, position.y, position.z);
			Matrix.rotateM(multMatrix, 0, getRotation().x, 1, 0, 0);
			Matrix.rotateM(multMatrix, 0, getRotation().y, 0, 1, 0);
			Matrix.rotateM(multMatrix, 0, getRotation().z, 0, 0, 1);
			Matrix.scaleM(multMatrix, 0, scale.x, scale.y, scale.z);
			
			// transform each box corner into world space
			for (int i=0; i < boundingBox.length; i++) {
				vector[0] = boundingBox[i].x;
				vector[1] = boundingBox[i].y;
				vector[2] = boundingBox[i].z;
				// With w = 1 the translation column applies; with 0 a corner would only be rotated
				// and scaled.
				vector[3] = 1;
				
				Matrix.multiplyMV(tmp_vector, 0, multMatrix, 0, vector, 0);
				tmp_boundingBox[i].setPoints(tmp_vector[0], tmp_vector[1], tmp_vector[2]);				
			}

			// Later calls return the cached corners until boxNeedsUpdate is set again.
			boxNeedsUpdate = false;
		}
		return tmp_boundingBox;
	}
		
	public boolean needsBillboarding() { return needsBillboarding; }
	public void setNeedsBillboarding(boolean nb) { needsBillboarding = nb; }
	
	/**
	 * Builds an orientation whose third axis points from the object toward the camera, with the
	 * position as translation.
	 */
	public void billboardObject(Camera camera) {
		
	    Point3D cameraPos = camera.getPosition();
	    lookVector.setPoints(cameraPos.x-position.x,
	    					  cameraPos.y-position.y,
	    					  cameraPos.z-position.z);
	    
	    lookVector.normalize();    
	    
		// Crossing with a fixed world up gives a horizontal axis perpendicular to the line of
		// sight; if the camera is straight above or below, the two are parallel and the cross
		// product is zero.
		Math3D.crossProduct(def_upVector,lookVector,rightVector);
		
		rightVector.normalize();
		
		// Recomputing up from look and right makes all three axes mutually perpendicular instead
		// of keeping the fixed world up.
		Math3D.crossProduct(lookVector,rightVector,upVector);
		
		upVector.normalize();	    
	    	    
	    // Column-major layout as glMultMatrixf reads it: entries 0-11 hold the three axes as
	    // columns, 12-14 the translation.
	    multMatrix[0] = rightVector.x;
	    multMatrix[1] = rightVector.y;
	    multMatrix[2] = rightVector.z;
	    multMatrix[3] = 0;
	    multMatrix[4] = upVector.x;
	    multMatrix[5] = upVector.y;
	    multMatrix[6] = upVector.z;
	    multMatrix[7] = 0;
	    multMatrix[8] = lookVector.x;
	    multMatrix[9] = lookVector.y;
	    multMatrix[10] = lookVector.z;
	    multMatrix[11] = 0;
	    multMatrix[12] = position.x;
	    multMatrix[13] = position.y;
	    multMatrix[14] = position.z;
	    multMatrix[15] = 1;
	}
	
	public boolean skipFrustrumCulling() { return skipFrustrumCulling; }

	public boolean getOneTimeDisableDepthTest() { return oneTimeDisableDepthTest; }
	
	public void setOneTimeDisableDepthTest(boolean oneTimeDisableDepthTest) { this.oneTimeDisableDepthTest = oneTimeDisableDepthTest; }
	
	public void setNeedsAlpha(boolean alpha) { this.needsAlpha = alpha; }
}
