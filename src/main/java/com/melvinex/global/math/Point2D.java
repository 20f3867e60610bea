package com.melvinex.global.math;

public class Point2D {

	public float x;
	public float y;
	
	public Point2D(){};
	
	public Point2D(float x,float y){
		this.x=x;
		this.y=y;
	}
	
	/**
	 * 
	 * @return normalized vector according to x and y (destroys x and y vars! used to save memory)
	 */
	public Point2D normalize(){
		float normal=(float)Math.sqrt(x*x+y*y);
		x/=normal;
		y/=normal;
		return this;
	}
	
	public Point2D round(){
	
		x=Math.round(x);
		y=Math.round(y);
		return this;
	}
	
	public boolean equal(Point2D p){
		
		if(this.x==p.x && this.y==p.y){
		
			return true;
		}
		return false;
	}
	
	public void setPoints(float x,float y){
		this.x=x;
		this.y=y;
	}
	
}
