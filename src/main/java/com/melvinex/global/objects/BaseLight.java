/*
 * An OpenGL ES light that keeps its colours, position and spot target in float arrays, and sends
 * them to one of the eight fixed-function lights in setUp. setUp records the GL10 and the slot
 * index that setAlpha later uses, so setUp must run before setAlpha. The position, rotation and
 * colour setters only change the arrays, and nothing reaches OpenGL until setUp runs again.
 */
package com.melvinex.global.objects;

import com.melvinex.global.math.Point3D;

import javax.microedition.khronos.opengles.GL10;

public class BaseLight extends SceneObject{

	/**
	 * A w of 0 makes OpenGL treat the light as directional; the default target points down -z, and
	 * a cutoff of 180 leaves the spot cone unrestricted.
	 */
	private float[] pos={0f,0f,1f,0.0f};  // Position
	private float[] target={0f,0f,-1f};  
	private float[] ambient,diffuse,specular;  		  		// Light color values
	private float cutoff=180f;
	/**
	 * 0-direct, inf
	 * 1-spot, get target
	 */
	private float type;
	private int index;
	private GL10 gl;
	
	private Point3D tmp_pos,tmp_rot;
	
	public BaseLight(float ambientIntensity,float diffuseIntensity,float specularIntensity){
		
	   init();	
	   alpha=ambientIntensity;
	   
	   // All four RGBA components, alpha included, get the same intensity.
	   ambient[3]=ambient[2]=ambient[1]=ambient[0]=ambientIntensity;
	   diffuse[3]=diffuse[2]=diffuse[1]=diffuse[0]=diffuseIntensity;
	   specular[3]=specular[2]=specular[1]=specular[0]=specularIntensity;
	}
	
	public BaseLight(float[] rgba){
		
	   init();
	   // One rgba array backs all three colours, so a later setAlpha writes into the caller's
	   // array.
	   ambient=rgba;
	   diffuse=rgba;
	   specular=rgba;
	}

	private void init() {
	   ambient=new float[4];
	   diffuse=new float[4];
	   specular=new float[4];
	   tmp_pos=new Point3D();
	   tmp_rot=new Point3D();
	}
	
	public boolean setUp(GL10 gl,int index){
		
		// Slots 8 and above are rejected without touching OpenGL.
		if(index>=8){
			return false;
		}
		this.gl=gl;
		this.index=index;
		gl.glPushMatrix();
		int ogl_lightId=getOGLLight();
		gl.glLightfv(ogl_lightId,GL10.GL_DIFFUSE,diffuse,0);
		gl.glLightfv(ogl_lightId,GL10.GL_AMBIENT,ambient,0);
		gl.glLightfv(ogl_lightId,GL10.GL_SPECULAR,specular,0);
		
		if(this.pos!=null){
			gl.glLightfv(ogl_lightId,GL10.GL_POSITION,pos,0);
			if(this.target!=null){
				gl.glLightfv(ogl_lightId,GL10.GL_SPOT_DIRECTION,target,0);
				gl.glLightf(ogl_lightId,GL10.GL_SPOT_CUTOFF,cutoff);
				// An exponent of 30 concentrates the light toward the spot direction.
				gl.glLightf(ogl_lightId,GL10.GL_SPOT_EXPONENT,30f);
			}else{
				gl.glLightfv(ogl_lightId,GL10.GL_SPOT_DIRECTION,target,0);
				gl.glLightf(ogl_lightId,GL10.GL_SPOT_CUTOFF,cutoff);
				gl.glLightf(ogl_lightId,GL10.GL_SPOT_EXPONENT,0f);
			}
		}
		gl.glEnable(ogl_lightId);
		gl.glPopMatrix();
		return true;
	}
	
	private int getOGLLight(){
		
		int ogl_lightId=0;
		
		// Indices outside 0 to 7 leave the result at 0.
		switch (index) {
		case 0:
			ogl_lightId=GL10.GL_LIGHT0;
			break;
		case 1:
			ogl_lightId=GL10.GL_LIGHT1;
			break;
		case 2:
			ogl_lightId=GL10.GL_LIGHT2;
			break;
		case 3:
			ogl_lightId=GL10.GL_LIGHT3;
			break;
		case 4:
			ogl_lightId=GL10.GL_LIGHT4;
			break;
		case 5:
			ogl_lightId=GL10.GL_LIGHT5;
			break;
		case 6:
			ogl_lightId=GL10.GL_LIGHT6;
			break;
		case 7:
			ogl_lightId=GL10.GL_LIGHT7;
			break;
		}
		return ogl_lightId;
	}
	
	public void setPosition(Point3D position,int type){
		pos=new float[4]; 
		pos[0]=position.x;
		pos[1]=position.y;
		pos[2]=position.z;
		// Stores the type argument as w; the type field keeps its old value.
		pos[3]=type;	// light type as w component
	}
	
	@Override
	public void setRotation(Point3D p){
		
		if(this.target==null){
			target=new float[3];
		}
		
		this.target[0]=p.x;
		this.target[1]=p.y;
		this.target[2]=p.z;
	}
	
	@Override
	public void setPosition(Point3D p){
		
		if(this.pos==null){
			pos=new float[4];
		}
		
		this.pos[0]=p.x;
		this.pos[1]=p.y;
		this.pos[2]=p.z;
		// Uses the type field as w, so setType takes effect only on the next call of this method.
		pos[3]=type;
	}

	@Override
	public Point3D getPosition() {
		
		if(this.pos!=null){
			tmp_pos.x=pos[0];
			tmp_pos.y=pos[1];
			tmp_pos.z=pos[2];
		}
		// Returns a shared Point3D that each call overwrites; when pos is null it keeps the values
		// copied last time.
		return tmp_pos;
	}

	@Override
	public Point3D getRotation() {
		
		if(this.target!=null){
			tmp_rot.x=target[0];
			tmp_rot.y=target[1];
			tmp_rot.z=target[2];
		}
		return tmp_rot;
	}

	@Override
	public void setAlpha(float alpha) {
		
		// gl is null until setUp has run. The new colour values reach OpenGL only at the next
		// setUp.
		if(alpha>0){
			gl.glEnable(getOGLLight());
		}else{
			gl.glDisable(getOGLLight());
		}
		
		ambient[3]=ambient[2]=ambient[1]=ambient[0]=alpha;
		diffuse[3]=diffuse[2]=diffuse[1]=diffuse[0]=alpha;
		specular[3]=specular[2]=specular[1]=specular[0]=alpha;
	}

	public void setTarget(Point3D point3d) {
		this.target=new float[3];
		
		this.target[0]=point3d.x;
		this.target[1]=point3d.y;
		this.target[2]=point3d.z;
	}

	public void setCutOff(float f) {
	
		this.cutoff=f;
	}

	public void setType(float f) {
		
		this.type=f;
	}
}
