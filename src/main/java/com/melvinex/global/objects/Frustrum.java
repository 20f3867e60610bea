package com.melvinex.global.objects;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

/**
 * The six planes of the camera's view volume, each kept as an inward normal and a distance, so
 * that a point p is inside a plane when normal.p + d >= 0.
 */
public class Frustrum {

	private Point3D[] normals=new Point3D[6];

	private float[] d=new float[6];

	private Point3D right=new Point3D(), edge=new Point3D();

	/**
	 * The planes are built from the camera by initCameraParams, once it has its parameters.
	 */
	public Frustrum(Camera camera){
		// Until initCameraParams runs, every normal and distance is zero, so boxInFrustrum keeps
		// every box.
		for(int i=0;i<normals.length;i++){
			normals[i]=new Point3D();
		}
	}

	/**
	 * FOV is the vertical angle in degrees, as gluPerspective takes it; the horizontal one follows
	 * from the ratio.
	 */
	public void initCameraParams(Camera camera){
		Point3D pos=camera.getPosition();
		Point3D look=camera.getLookDirection();
		Point3D up=camera.getUpVector();
		float halfV=(float)Math.tan(Math.toRadians(camera.getFOV())/2);
		float halfH=halfV*camera.getRatio();
		// halfH and halfV only give the view's true slopes when look, up and right have unit
		// length.
		Math3D.crossProduct(look, up, right);

		// near and far
		normals[0].setPoints(look.x, look.y, look.z);
		// Points at least the near distance ahead of pos along look are inside. For example, pos
		// (0,160,0), look (0,0,-1) and near 10 give d -10, so z -500 scores 500 - 10.
		d[0]=-(look.x*pos.x+look.y*pos.y+look.z*pos.z)-camera.getNearPlaneDist();
		normals[1].setPoints(-look.x, -look.y, -look.z);
		// Points at most the far distance ahead are inside. With far 2200, a box at z -3000 is
		// out.
		d[1]=(look.x*pos.x+look.y*pos.y+look.z*pos.z)+camera.getFarPlaneDist();

		// left, right, bottom, top: each holds the camera position and one edge of the view
		edge.setPoints(look.x-right.x*halfH, look.y-right.y*halfH, look.z-right.z*halfH);
		// The cross-product order in each pair makes the normal point into the view. Swapping the
		// arguments flips that plane.
		Math3D.crossProduct(edge, up, normals[2]);
		edge.setPoints(look.x+right.x*halfH, look.y+right.y*halfH, look.z+right.z*halfH);
		Math3D.crossProduct(up, edge, normals[3]);
		edge.setPoints(look.x-up.x*halfV, look.y-up.y*halfV, look.z-up.z*halfV);
		Math3D.crossProduct(right, edge, normals[4]);
		edge.setPoints(look.x+up.x*halfV, look.y+up.y*halfV, look.z+up.z*halfV);
		Math3D.crossProduct(edge, right, normals[5]);
		for(int i=2;i<6;i++){
			// The side planes pass through the camera, so d is minus normal.pos.
			d[i]=-(normals[i].x*pos.x+normals[i].y*pos.y+normals[i].z*pos.z);
		}
	}

	/**
	 * False only when every corner lies outside one and the same plane.
	 */
	public boolean boxInFrustrum(Point3D[] corners){
		for(int i=0;i<normals.length;i++){
			int out=0;
			for(int j=0;j<corners.length;j++){
				// A corner that lies exactly on a plane counts as inside. An empty array makes out
				// equal 0 at the first plane, so the method returns false.
				if(normals[i].x*corners[j].x+normals[i].y*corners[j].y+normals[i].z*corners[j].z+d[i]<0){
					out++;
				}
			}
			if(out==corners.length){
				return false;
			}
		}
		return true;
	}
}
