/*
 * Integer-rounded 2D geometry on Point2D: a circle against an axis-aligned line, one segment
 * against another, and the foot of a perpendicular on a line. The segment and projection routines
 * write into a Point2D that may be supplied by the caller, and round it to whole numbers.
 */
package com.melvinex.global.math;

public class Math2D {
	
	/**
	 * Only vertical lines, tested first, and horizontal lines are handled; any other line returns
	 * an empty array, and hits are not limited to the span between s and e.
	 */
	public static Point2D[] lineCrossCircle(Point2D center,int radius,Point2D s,Point2D e){
		
		float D=0;
		
		Point2D[] result=new Point2D[]{};
		
		if(s.x == e.x){
			
			// D reduces to 4(r²-(s.x-center.x)²); for example, center (0,0), radius 5 and s.x 3
			// give D 64 and y = (0∓8)/2, so the hits are at y -4 and 4.
			D = 4*center.y*center.y - 4*((s.x-center.x)*(s.x-center.x)+center.y*center.y-radius*radius); 
			
			if(D<0){
				
				return result;
			}
			
			float y1=(float) (2*center.y-Math.sqrt(D))/2;
			
			
			if(D==0){
				
				result=new Point2D[1];
				result[0]=new Point2D(s.x,y1);
				return result;
			}
			
			float y2=(float) (2*center.y+Math.sqrt(D))/2;
			
			result=new Point2D[2];
			result[0]=new Point2D(s.x,y1);
			result[1]=new Point2D(s.x,y2);
			
			return result;
		}
		
		if(s.y == e.y){
			
			D = 4*center.x*center.x - 4*((s.y-center.y)*(s.y-center.y)+center.x*center.x-radius*radius); 
			
			if(D<0){
				
				return result;
			}
			
			float x1=(float) (2*center.x-Math.sqrt(D))/2;
			
			
			if(D==0){
				
				result=new Point2D[1];
				result[0]=new Point2D(x1,s.y);
				return result;
			}
			
			float x2=(float) (2*center.x+Math.sqrt(D))/2;
			
			result=new Point2D[2];
			result[0]=new Point2D(x1,s.y);
			result[1]=new Point2D(x2,s.y);
			
			return result;
		}
		return result;
	}
	
	/**
	 * Rejects by bounding boxes, then solves both line equations; the rounded point is checked
	 * only against the c–d box.
	 */
	public static Point2D lineCrossesLine(Point2D a,Point2D b, Point2D c,Point2D d, Point2D out){

		 float xmax1=Math.max(a.x,b.x);
		 float ymax1=Math.max(a.y,b.y);
		 float xmin1=Math.min(a.x,b.x);
		 float ymin1=Math.min(a.y,b.y);

		 float xmax2=Math.max(c.x,d.x);
		 float ymax2=Math.max(c.y,d.y);
		 float xmin2=Math.min(c.x,d.x);
		 float ymin2=Math.min(c.y,d.y);

		 if(xmax1 < xmin2) return null;
		 if(xmax2 < xmin1) return null;
		 if(ymax1 < ymin2) return null;
		 if(ymax2 < ymin1) return null;
		 
		 float 	a1=b.y-a.y;
		 float b1=a.x-b.x;
		 float	c1=-a1*a.x - a.y*b1; 

		 float 	a2=d.y-c.y;
		 float b2=c.x-d.x;
		 float	c2=-a2*c.x - c.y*b2; 
		 
		 // Zero means the lines are parallel or collinear. For example, a(0,0) b(4,4) and c(0,4)
		 // d(4,0) give zn -32 and the intersection (2,2).
		 float zn = a1*b2 - a2*b1; 

		 if(zn == 0) return null;
		 
		 if(out==null){
			 
			 out=new Point2D();
		 }

		 out.x= -(b2*c1 - b1*c2) / zn;

		 out.y= -(a1*c2 - a2*c1) / zn;

		 out.round();
		 
		  if(xmin2 <= out.x && out.x <= xmax2 && ymin2 <= out.y && out.y <= ymax2) {
		   return out;
		 }
		  return null;

	 }
	
	
	/**
	 * Drops myPoint perpendicularly onto the line through a and b; returns null when a equals b,
	 * and out must be non-null because it is written without a check.
	 */
	public static Point2D projectLine(Point2D myPoint,Point2D a,Point2D b,Point2D out){

		 float 	a1=b.y-a.y;
		 float b1=a.x-b.x;
		 float	c1=-a1*a.x - a.y*b1; 

		 if( a1==0 && b1==0) return null;
		 
		 float dist=(myPoint.x*a1+myPoint.y*b1+c1)/(a1*a1+b1*b1);
		 
		 out.setPoints(myPoint.x-a1*dist, myPoint.y-b1*dist);
		 
		 return out.round();
	 }
}
