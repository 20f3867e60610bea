/*
 * Mesh drawable that takes fixed-point vertex, normal and texture-coordinate data, material
 * colours and an optional texture index, and draws them as plain triangles. draw enables client
 * arrays and GL state only for the data present, applies either the stored object matrix or
 * position, rotation and scale, then switches that state off again. Texture binding is shared
 * through the Registry: "lastTexture" remembers the bound index so repeated draws with the same
 * index skip rebinding, and "textures" holds the GL texture names indexed by texture_id.
 */
package com.melvinex.global.drawables;

import com.melvinex.global.Registry;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ObjDrawable extends A3dDrawable {
	protected IntBuffer mNormalsBuffer, mTextureBuffer;
	protected float[] specular_mat, ambient_mat, diffuse_mat;
	protected int texture_id;
	protected int[] textures;
	/**
	 * Hides the ByteBuffer field of the same name in A3dDrawable; code in this class sees this
	 * ShortBuffer.
	 */
	protected ShortBuffer mIndexBuffer;
	protected Point2D polygonOffset;
	/**
	 * -1 selects the default blend factors in draw, source alpha and one minus source alpha.
	 */
	protected int blend1 = -1, blend2 = -1;
	
	public ObjDrawable() {
		position = new Point3D();
		angle = new Point3D();
		scale = new Point3D(1f, 1f, 1f);
	}
	
	public void setNormals(int[] normals) {
		ByteBuffer nbb = ByteBuffer.allocateDirect(normals.length * 4);
	    nbb.order(ByteOrder.nativeOrder());
	    mNormalsBuffer = nbb.asIntBuffer();
	    mNormalsBuffer.put(normals);
	    mNormalsBuffer.position(0);
	}

	public void setTextureCoords(int[] texture_coords) {
	    ByteBuffer vbb = ByteBuffer.allocateDirect(texture_coords.length * 4);
	    vbb.order(ByteOrder.nativeOrder());
	    mTextureBuffer = vbb.asIntBuffer();
	    mTextureBuffer.put(texture_coords);
	    mTextureBuffer.position(0);
	}

	public void setIndices(short[] indices) {
	    mIndexBuffer = ShortBuffer.allocate(indices.length);
	    mIndexBuffer.put(indices);
	    mIndexBuffer.position(0);
	}
	
	/**
	 * Stores the caller's buffer itself and rewinds it, so one buffer can be shared by several
	 * drawables.
	 */
	public void setVertexBuffer(IntBuffer buf) {
		mVertexBuffer = buf;
		mVertexBuffer.position(0);
	}

	public void setNormalsBuffer(IntBuffer buf) {
		mNormalsBuffer = buf;
		mNormalsBuffer.position(0);
	}
	
	public void setTexturesBuffer(IntBuffer buf) {
		mTextureBuffer = buf;
		mTextureBuffer.position(0);
	}
	
	public void setSpecular(float specular[]) {
		this.specular_mat = specular;		
	}
	
	public void setAmbient(float ambient[]) {
		this.ambient_mat = ambient;
	}
	
	public void setDiffuse(float diffuse[]) {
		this.diffuse_mat = diffuse;
	}

	public void setTextureId(int texture_id) {
		this.texture_id = texture_id;
	}
	
	public void setPolygonOffset(Point2D polygonOffset) {
		this.polygonOffset = polygonOffset;
	}
	
	public void initBuffers() {
		super.initBuffers();
	}
	
	
	@Override
	public void draw(GL10 gl) {		
		// Invisible or fully transparent objects touch no GL state at all.
		if (visible && alpha > 0.0f) {
			gl.glPushMatrix();
			
			// Depth testing is off only for the first frame this object is drawn; the end of draw
			// re-enables it and clears the flag.
			if (oneTimeDisableDepthTest) {
				gl.glDisable(GL10.GL_DEPTH_TEST);
			}
						
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
			
			// Both normal and texture buffers must be set before draw, even if empty, because
			// their capacity is read without a null check; an empty buffer just leaves that array
			// off.
			if (mNormalsBuffer.capacity() > 0) {
				gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
				gl.glNormalPointer(GL10.GL_FIXED, 0, mNormalsBuffer);
			}
			
			// A texture_id of -1 marks the mesh as untextured even when coordinates exist.
			if (mTextureBuffer.capacity() > 0 && texture_id != -1) {						
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);			
				
				// bind texture
				int lastTexture = (Integer)Registry.get("lastTexture");
				if (lastTexture != texture_id) {
					Registry.set("lastTexture", texture_id);
					int[] textures = (int[])Registry.get("textures");
					gl.glActiveTexture(GL10.GL_TEXTURE0);
			        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texture_id]);
				}
			} else {
				gl.glColor4f(1,1,1,1);
			}
						
			if (ambient_mat != null)
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambient_mat, 0);
				 
			if (diffuse_mat != null)
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuse_mat, 0);
							 
			if (specular_mat != null)
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specular_mat, 0);
			
			// The object matrix, when set, replaces the whole placement; otherwise rotation is
			// applied Y, then X, then Z, which differs from the X, Y, Z order in A3dDrawable.
			if (objectMatrix == null) {				
				gl.glTranslatef(position.x, position.y, position.z);	      	      	    
				gl.glRotatef(angle.y, 0, 1, 0);
				gl.glRotatef(angle.x, 1, 0, 0);
	      	    gl.glRotatef(angle.z, 0, 0, 1);
	      	    gl.glScalef(scale.x, scale.y, scale.z);			
			} else {
				gl.glMultMatrixf(objectMatrix, 0);
			}
      	 				
			
			// Blending turns on for partial transparency or when setNeedsAlpha forced it.
			if (alpha < 1.0f || needsAlpha) {
      	    	gl.glEnable(GL10.GL_BLEND);
      	    	gl.glBlendFunc(blend1 == -1 ? GL10.GL_SRC_ALPHA : blend1, blend2 == -1 ? GL10.GL_ONE_MINUS_SRC_ALPHA : blend2);
      	    }
      	    
			// The current colour carries the object's alpha, tinted by the ambient material colour
			// when one exists.
			if (ambient_mat != null) {
		    	gl.glColor4f(ambient_mat[0], ambient_mat[1], ambient_mat[2], alpha);
			} else {
				gl.glColor4f(1, 1, 1, alpha);
			}						
			
			if (polygonOffset != null) {
				gl.glEnable(GL10.GL_POLYGON_OFFSET_FILL);
				gl.glPolygonOffset(polygonOffset.x, polygonOffset.y);
			}
			// Three ints per vertex, so 36 ints give 12 vertices, drawn as 4 separate triangles;
			// no index buffer is used.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mVertexBuffer.capacity() /3);
					
			// Every array and capability is switched off, including ones this call never enabled,
			// so the next drawable starts from a known state.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
			
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			
			if (oneTimeDisableDepthTest) {
				gl.glEnable(GL10.GL_DEPTH_TEST);
				oneTimeDisableDepthTest = false;
			}
			
			gl.glPopMatrix();
		}
	}

	public int getBlend1() {
		return blend1;
	}

	public void setBlend1(int blend1) {
		this.blend1 = blend1;
	}

	public int getBlend2() {
		return blend2;
	}

	public void setBlend2(int blend2) {
		this.blend2 = blend2;
	}
}
