package com.melvinex.global.math;

import com.melvinex.questengine.logic.graph.ClickableZone;

public class Math3D {

	/**
	 * Writes a x b into out; out may be a or b.
	 */
	public static void crossProduct(Point3D a,Point3D b,Point3D out){
		float x=a.y*b.z-a.z*b.y;
		float y=a.z*b.x-a.x*b.z;
		float z=a.x*b.y-a.y*b.x;
		out.setPoints(x, y, z);
	}

	/**
	 * Distance on the ground plane: x and z, height ignored.
	 */
	public static float distance2d(Point3D a,Point3D b){
		return (float)Math.sqrt((a.x-b.x)*(a.x-b.x)+(a.z-b.z)*(a.z-b.z));
	}

	/**
	 * True when the ray from origin along direction (forward only) crosses the convex polygon of
	 * the zone's corners; fewer than three corners never hit.
	 */
	public static boolean rayIntersectsClickZone(Point3D origin,Point3D direction,ClickableZone zone){
		int count=zone.getCoordsCount();
		if(count<3){
			return false;
		}
		Point3D[] c=zone.getCoords();
		// The plane comes from the first three corners only; any later corners are taken to lie in
		// it.
		Point3D e1=new Point3D(c[1].x-c[0].x, c[1].y-c[0].y, c[1].z-c[0].z);
		Point3D e2=new Point3D(c[2].x-c[0].x, c[2].y-c[0].y, c[2].z-c[0].z);
		Point3D n=new Point3D();
		crossProduct(e1, e2, n);
		float denom=dot(n, direction);
		// The product is zero when the ray runs parallel to the plane, for example a ray along the
		// zone's own surface.
		if(denom==0){
			return false;
		}
		// This solves n.(origin + t*direction - c0) = 0, with t in units of direction's length.
		// For example, origin (0,160,0), direction (0,0,-1) and corners at z -200 give t 200 and a
		// hit at (0,160,-200).
		float t=(n.x*(c[0].x-origin.x)+n.y*(c[0].y-origin.y)+n.z*(c[0].z-origin.z))/denom;
		if(t<0){
			return false;
		}
		Point3D hit=new Point3D(origin.x+direction.x*t, origin.y+direction.y*t, origin.z+direction.z*t);
		// Inside a convex polygon the hit lies on the same side of every edge.
		int sign=0;
		for(int i=0;i<count;i++){
			Point3D a=c[i];
			Point3D b=c[(i+1)%count];
			e1.setPoints(b.x-a.x, b.y-a.y, b.z-a.z);
			e2.setPoints(hit.x-a.x, hit.y-a.y, hit.z-a.z);
			// e1 can be both input and output here, because crossProduct reads all its inputs
			// before it writes.
			crossProduct(e1, e2, e1);
			float side=dot(e1, n);
			// A side of zero sets no sign, so a hit that lies exactly on an edge counts as inside.
			if(side>0){
				if(sign<0)return false;
				sign=1;
			}else if(side<0){
				if(sign>0)return false;
				sign=-1;
			}
		}
		return true;
	}

	private static float dot(Point3D a,Point3D b){
		return a.x*b.x+a.y*b.y+a.z*b.z;
	}
}
