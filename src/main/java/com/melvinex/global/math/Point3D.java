package com.melvinex.global.math;

public class Point3D {
	public float x;
	public float y;
	public float z;

	public Point3D(){};

	public Point3D(float x,float y,float z){
		this.x=x;
		this.y=y;
		this.z=z;
	}

	public Point3D(Point3D p){
		this(p.x,p.y,p.z);
	}

	/**
	 * 
	 * @return normalized vector (destroys x, y and z vars! used to save memory)
	 */
	public Point3D normalize(){
		// A zero vector divides 0 by 0 and leaves NaN in all three fields.
		float normal=(float)Math.sqrt(x*x+y*y+z*z);
		x/=normal;
		y/=normal;
		z/=normal;
		return this;
	}

	public void setPoints(float x,float y,float z){
		this.x=x;
		this.y=y;
		this.z=z;
	}
}
