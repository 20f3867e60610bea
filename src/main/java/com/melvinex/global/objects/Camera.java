/*
 * A first-person camera that turns yaw and pitch angles, kept in radians, into a unit look vector
 * plus up and side vectors, and passes them to gluLookAt in takeShot. The setters that change
 * position, look direction, angles or setParameters refresh the Frustrum built around this camera.
 * rotate, setRotation, setObjectMatrix and the three-argument constructor all reach
 * calculateViewDirection, which writes into the lookDirection object in place.
 */
package com.melvinex.global.objects;

import android.opengl.GLU;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

import javax.microedition.khronos.opengles.GL10;

public class Camera extends SceneObject{

	private float FOV;
	
	private float nearPlaneDist,farPlaneDist;
	
	private float ratio;
	
	private float dist;
	
	private int width,height;
	
	private Point3D up=new Point3D(0,1,0);

	/**
	 * One full turn in radians, used to wrap the angles.
	 */
	float rad360=(float)Math.toRadians(360);
	
	/**
	 * Pitch is clamped to ±89° so that the look vector never lines up with the fixed world up
	 * vector, which keeps the cross products non-zero.
	 */
	private final static float MAX_ANGLE= (float)Math.toRadians(89);
	private final static float MIN_ANGLE= (float)Math.toRadians(-89);
	
	private Point3D lookDirection;
	
	private Point3D side=new Point3D();
	private Point3D rotationDegrees=new Point3D();
	
	private Point3D up_default=new Point3D(0,1,0);
	
	private Frustrum frustrum;
	
	private GL10 gl;
	private float cosPitch;
	
	/**
	 * gl stays null here, so takeShot needs the other constructor; lookDirection stays at zero
	 * until the first rotation.
	 */
	public Camera(){
		
		position=new Point3D();
		angle=new Point3D();
		this.lookDirection=new Point3D();
		frustrum=new Frustrum(this);
	}
	
	
	/**
	 * Keeps the caller's position and rotation objects; rotation is read as radians and is neither
	 * clamped nor wrapped.
	 */
	public Camera(GL10 gl, Point3D position, Point3D rotation) {
	
		this.gl = gl;
		this.position=position;
		this.angle=rotation;
		this.lookDirection=new Point3D();
		frustrum=new Frustrum(this);
		
		calculateViewDirection();
	}

	
	public A3dDrawable getDraw(){
		return null;
	}

	@Override
	public void setObjectMatrix(float[] matr) {
		
		if(matr!=null){
			
			// Elements 12 to 14 are the translation of a column-major 4×4 matrix; the rotation
			// part is not read, and fixed angles of -110° and -20° are used instead.
			position.setPoints(matr[12], matr[13], matr[14]);
			
			angle.setPoints((float)Math.toRadians(-110), (float)Math.toRadians(-20), 0);
			
			initRotationValues();
		}
	}

	@Override
	public Point3D getPosition(){
		return position;
	}
	
	public Point3D getLookDirection() {
		return this.lookDirection;
	}

	@Override
	public void setPosition(Point3D newPos) {
		
		this.position=newPos;
		reinitFrustrum();
	}
	
	public void setLookDirection(Point3D newLook){
		
		// Keeps the caller's object and normalizes it in place; angle and up are left unchanged,
		// so the next rotation overwrites this vector from angle.
		this.lookDirection=newLook;
		
		
		this.lookDirection.normalize();
		
		reinitFrustrum();
	}
	
	/**
	 * x - view angle left-right
	 * y - view angle up-down
	 * @param newRot rotation in degrees
	 */
	@Override
	public void setRotation(Point3D newRot){
		
		angle.x=(float)Math.toRadians(newRot.x);
		
		angle.y=(float)Math.toRadians(newRot.y);
		
		if(angle.y>MAX_ANGLE)angle.y=MAX_ANGLE;
		if(angle.y<MIN_ANGLE)angle.y=MIN_ANGLE;
		
		initRotationValues();
	}


	/**
	 * Removes whole turns and keeps the sign: 7.0 rad becomes 7.0 - 6.283 = 0.717, and -7.0
	 * becomes -0.717.
	 */
	private void initRotationValues() {
		
		if(angle.x>= rad360 || angle.x<=-1.0f*rad360){
			angle.x-=(int)(angle.x/rad360)*rad360;
		}
		
		if(angle.y>= rad360 || angle.y<=-1.0f*rad360){
			angle.y-=(int)(angle.y/rad360)*rad360;
		}
		
		calculateViewDirection();
		
		reinitFrustrum();
	}
	
	
	@Override
	public Point3D getRotation(){
		
		// Returns a shared object in degrees; its z is never set here.
		rotationDegrees.x=(float)Math.toDegrees(angle.x);
		
		rotationDegrees.y=(float)Math.toDegrees(angle.y);
		
		return rotationDegrees;
	}
	
	public Point3D getRotationRad(){
		
		// Returns the live angle object; changing it does not update lookDirection or the frustum.
		return angle;
	}
	
	public void rotate(float angleXY,float angleXZ){
	
		angle.x+=angleXY;
		angle.y+=angleXZ;
		
		if(angle.y>MAX_ANGLE)angle.y=MAX_ANGLE;
		if(angle.y<MIN_ANGLE)angle.y=MIN_ANGLE;
		
		if(angle.x>= rad360 || angle.x<=-1.0f*rad360){
			angle.x-=(int)(angle.x/rad360)*rad360;
		}
		
		if(angle.y>= rad360 || angle.y<=-1.0f*rad360){
			angle.y-=(int)(angle.y/rad360)*rad360;
		}
		
		calculateViewDirection();
		
		reinitFrustrum();
	}
	
	/**
	 * calculates look vector according to cam rotation angle
	 */
	private void calculateViewDirection(){
		
		// cosPitch is |cos(pitch)|, which equals cos(pitch) within the ±89° clamp. For example,
		// yaw 0 and pitch 0 give look (1,0,0), side (0,0,1) and up (0,1,0).
		lookDirection.y=(float)Math.sin(angle.y);
		
		cosPitch = (float)Math.sqrt(1-lookDirection.y*lookDirection.y);
		
		lookDirection.x = (float)Math.cos(angle.x)*(cosPitch);
		
		lookDirection.z = (float)Math.sin(angle.x)*(cosPitch);
		
		lookDirection.normalize();
		
		// side is look × world up and up is side × look, so up stays perpendicular to the look
		// vector.
		Math3D.crossProduct(lookDirection,up_default,side);
		Math3D.crossProduct(side,lookDirection,up);
		up.normalize();
	}
	
	public void takeShot(){
		GLU.gluLookAt(gl, position.x, position.y, position.z, (position.x+lookDirection.x), (position.y+lookDirection.y), (position.z+lookDirection.z), up.x, up.y, up.z);
	}

	public void setFOV(float fOV) {
		FOV = fOV;
	}
	
	public float getFOV(){
		return FOV;
	}
	
	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public float getNearPlaneDist() {
		return nearPlaneDist;
	}

	public float getFarPlaneDist() {
		return farPlaneDist;
	}

	public void setParameters(float FOV, float ratio, float nearPlaneDist,
			float farPlaneDist,int width,int height) {
		
		this.FOV=FOV;
		this.ratio=ratio;
		this.nearPlaneDist=nearPlaneDist;
		this.farPlaneDist=farPlaneDist;
		this.width=width;
		this.height=height;
		// FOV goes to Math.tan as radians: FOV π/2 and width 800 give tan(π/4)·400 = 400. Only
		// this method recomputes dist and refreshes the frustum; setFOV and the plane setters do
		// neither.
		this.dist=(float)Math.tan(FOV/2)*width/2;
		reinitFrustrum();
	}


	public Point3D getUpVector() {
		return this.up;
	}
	
	public Frustrum getFrustrum(){
		
		return this.frustrum;
	}
	
	public void reinitFrustrum(){
		
		if(frustrum!=null){
			frustrum.initCameraParams(this);
		}
	}


	public int getWidth() {
		return width;
	}


	public int getHeight() {
		return height;
	}


	public float getDist() {
		return dist;
	}


	public void setNearPlaneDist(float nearPlaneDist) {
		this.nearPlaneDist = nearPlaneDist;
	}


	public void setFarPlaneDist(float farPlaneDist) {
		this.farPlaneDist = farPlaneDist;
	}
}
