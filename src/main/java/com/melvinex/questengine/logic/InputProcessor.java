/*
 * Turns touch and key input into camera turning, walking and taps on the current quest node.
 * processDown stores where and when a touch began. processUp treats a short, nearly still touch as
 * a tap and sends it either to ray-picking of connectors or to a puzzle processor chosen by node
 * type, while processMove turns the camera by the drag distance. move and processKeyDown walk the
 * camera along its horizontal look direction, and moveCamera keeps the result inside the location
 * outline by sliding along walls. Several point fields are scratch values reused across calls.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.math.Math2D;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.puzzles.EdvardPuzzleInputProcessor;
import com.melvinex.questengine.logic.puzzles.LiftPuzzleInputProcessor;
import com.melvinex.questengine.logic.puzzles.ProshivPuzzleInputProcessor;
import com.melvinex.questengine.logic.puzzles.SwitchPuzzleInputProcessor;
import com.melvinex.questengine.logic.puzzles.VzdrPuzzleInputProcessor;

import java.util.ArrayList;
import java.util.Iterator;

public class InputProcessor
	{
		/**
		 * Units per second: move scales it by delta/1000, so delta 16 with direction 0.5 gives
		 * 16*0.5/1000*400 = 3.2 units.
		 */
		public static final float WALK_VELOCITY = 400f;
		/**
		 * Radians per pixel of drag, a quarter turn over 480 pixels (about 0.00327), so a 10-pixel
		 * drag turns about 0.033 rad before sensitivity.
		 */
		public static final float TURN_VELOCITY = (float)Math.toRadians(90)/480f;
	
		/**
		 * Each puzzle processor is created on the first tap on a node of its type and reused
		 * afterwards.
		 */
		private EdvardPuzzleInputProcessor edvardPuzzleProc;
		private LiftPuzzleInputProcessor liftPuzzleProc;
		private ProshivPuzzleInputProcessor proshivPuzzleProc;
		private SwitchPuzzleInputProcessor switchPuzzleProc;
		private VzdrPuzzleInputProcessor vzdrPuzzleProc;
	
		private Point2D lastPos = new Point2D();
		private Point2D downPos = new Point2D();
		private long downTime = 0;
		
		private Point3D camRot;
		private Point3D plus = new Point3D();
		
		private Point2D start = new Point2D();
		private Point2D end = new Point2D();
		private Point2D perpend = new Point2D();
		private Point2D movement = new Point2D();
		private Point2D intersection = new Point2D();
		
		/**
		 * Multiplier applied to every drag turn; setSensitivity keeps it between 0.5 and 1.5.
		 */
		private float sensitivity = 1f;
		private boolean invert = false;
		
		private QuestLogic logic;
		
		public InputProcessor(QuestLogic logic)
		{
			this.logic = logic;
			camRot = new Point3D();
			// A missing sensitivity value falls back to 50, which gives a factor of 1.0.
			SharedPreferences p = this.logic.context.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
			invert = p.getBoolean("invert", false);
			setSensitivity(p.getInt("sensitivity", 50));
		}
		
		public void processDown(MotionEvent e)
		{
			// lastPos moves with the finger to feed drag deltas, while downPos stays fixed for the
			// tap test.
			lastPos.x = downPos.x = e.getX();
			lastPos.y = downPos.y = e.getY();
			downTime = SystemClock.uptimeMillis();
		}
		
		public void processUp(MotionEvent e)
		{
			// A tap needs a current node, under 25 pixels of travel on each axis and under 300 ms
			// since processDown, which must have run for this touch.
			if(logic.getCurrentNode() != null && 
			Math.abs(downPos.x - e.getX()) < 25 && 
			Math.abs(downPos.y - e.getY()) < 25 && 
			SystemClock.uptimeMillis() - downTime < 300)
				
			{
				// Type 0 is a plain scene node picked by ray; types 1 to 5 go to puzzle processors
				// and any other type ignores the tap.
				if(logic.getCurrentNode().getType() == 0)
				{
					processStandardUp(e);
				}
				else
					switch(logic.getCurrentNode().getType())
					{
						case 1: 
							if(switchPuzzleProc == null)
								switchPuzzleProc = new SwitchPuzzleInputProcessor(logic);
							switchPuzzleProc.processUp(e);
							break;
						case 2: 
							if(edvardPuzzleProc == null)
								edvardPuzzleProc = new EdvardPuzzleInputProcessor(logic);
							edvardPuzzleProc.processUp(e);
							break;
						case 3: 
							if(liftPuzzleProc == null)
								liftPuzzleProc = new LiftPuzzleInputProcessor(logic);
							liftPuzzleProc.processUp(e);
							break;
						case 4: 
							if(proshivPuzzleProc == null)
								proshivPuzzleProc = new ProshivPuzzleInputProcessor(logic);
							proshivPuzzleProc.processUp(e);
							break;
						case 5: 
							if(vzdrPuzzleProc == null)
								vzdrPuzzleProc = new VzdrPuzzleInputProcessor(logic);
							vzdrPuzzleProc.processUp(e);
							break;
						default:
							break;
					}
			}
		}
		
		private void processStandardUp(MotionEvent e)
		{
			// The pixel offset from the screen centre divided by getDist is used as an angle
			// offset, positive rightward and upward; a tap at the exact centre casts the ray along
			// the camera's own rotation.
			float angleX = (e.getX() - logic.getCamera().getWidth()/2)/logic.getCamera().getDist();
			float angleY = (logic.getCamera().getHeight()/2 - e.getY())/logic.getCamera().getDist();
			Connector conn = null;
			// A connector whose zone is 10000 or more away is never chosen.
			float minDist = 10000;
			camRot.setPoints(logic.getCamera().getRotationRad().x, logic.getCamera().getRotationRad().y, 0);
			camRot.x += angleX;
			camRot.y += angleY;
			Point3D mvPoint = new Point3D();
			// Builds a unit ray from yaw camRot.x and pitch camRot.y: y is sin(pitch), and the
			// horizontal part cos(pitch), taken as a non-negative root, is split by cos and sin of
			// yaw.
			mvPoint.y = (float)Math.sin(camRot.y);
			float cosPitch = (float)Math.sqrt(1f - mvPoint.y*mvPoint.y);
			mvPoint.x = (float)Math.cos(camRot.x)*cosPitch;
			mvPoint.z = (float)Math.sin(camRot.x)*cosPitch;
			mvPoint.normalize();
			Iterator<Connector> conns = logic.getCurrentNode().getConnectors().iterator();
			while(conns.hasNext())
			{
				Connector con = conns.next();
				// Null and inactive connectors are skipped; among zones the ray hits, the one
				// nearest the camera wins.
				if(con != null)
				if(con.isActive())
					if(Math3D.rayIntersectsClickZone(logic.getCamera().getPosition(), mvPoint, con.getClickableZone()))
					{
						float dist = con.getClickableZone().getDistance(logic.getCamera().getPosition());
						if(dist < minDist)
						{
							minDist = dist;
							conn = con;
						}
					}
			}
			
			if(conn != null)
			{
				// A hit within 150 units runs the connector and processes its Result; a farther
				// hit only shows the too-far text.
				if(minDist <= 150f)
				{
					Result r = conn.exec();
					logic.processResult(r, true);
				}
				else
				{
					logic.getTextHandler().setText(logic.getContext().getResources().getString(R.string.too_far), 1500);
				}
			}
		}
		
		public void processMove(MotionEvent e)
		{
			if(logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput())
			{
				// The delta is previous minus current, so a rightward drag gives negative diffX
				// and, through the minus sign below, a positive yaw; invert flips both axes.
				float diffX = lastPos.x - e.getX();
				float diffY = lastPos.y - e.getY();
				lastPos.x = e.getX();
				lastPos.y = e.getY();
				// atan leaves small steps almost unchanged (atan(0.033) ≈ 0.033) but keeps one
				// large jump under a quarter turn.
				float angleXY = (float)Math.atan(-diffX*TURN_VELOCITY);
				float angleXZ = (float)Math.atan(diffY*TURN_VELOCITY);
				angleXY*= (invert ? -1 : 1)*sensitivity;
				angleXZ*= (invert ? -1 : 1)*sensitivity;
				logic.getCamera().rotate(angleXY, angleXZ);
			}
		}
		
		public boolean move(float direction, int delta)
		{
			// Dropping y and normalizing keeps walking speed the same however far up or down the
			// camera looks.
			plus.setPoints(logic.getCamera().getLookDirection().x, 0, logic.getCamera().getLookDirection().z);
			plus.normalize();
			plus.x*= delta*direction/1000*WALK_VELOCITY;
			plus.z*= delta*direction/1000*WALK_VELOCITY;
			moveCamera(logic.getCamera(), plus);
			return true;
		}
		
		public boolean processKeyDown(KeyEvent e, int delta)
		{
			if(e.getAction() == KeyEvent.ACTION_DOWN)
			{
				// Without braces each else binds to the nearest if, so up, down and menu are
				// handled only after the logic has inited, while the back check below runs either
				// way.
				if(logic.hasInited())
				if(e.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput())
					return move(1, delta);
				else
				if(e.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN&& logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput())
					return move(-1, delta);
				else
				if(e.getKeyCode() == KeyEvent.KEYCODE_MENU)
				{
					logic.getInventory().toggleVisibility();
					return true;
				}
				if(e.getKeyCode() == KeyEvent.KEYCODE_BACK)
				{
					if(logic.getContext().isInMenu())
						logic.getContext().confirmExit();
					else
						logic.getContext().showMenu();
					return true;
				}
			}
			// false reports the key as not handled here.
			return false;
		}
		
		// the end point is clamped to the location bounds so the camera slides along the wall
		private void moveCamera(Camera camera, Point3D direction)
		{
			start.x = camera.getPosition().x;
			start.y = camera.getPosition().z;
			end.x = camera.getPosition().x+direction.x;
			end.y = camera.getPosition().z+direction.z;
			
			end = calculateEndPoint(start, end);
			// Position is rounded to whole units and the frustum rebuilt to match it.
			camera.getPosition().setPoints(Math.round(end.x), camera.getPosition().y, Math.round(end.y));
	        camera.reinitFrustrum();
		}
		
		private Point2D calculateEndPoint(Point2D start, Point2D end)
		{
			int count = 0;
		    
		    // Each pass tests the path from start to end against the outline edges in order,
		    // stopping at the first crossing that slides; the closing edge from last point to
		    // first is tested only if none did.
		    while(true)
		    {
		        boolean hasIntersection = false;
		        ArrayList<Point2D> pts = logic.getCurrentLocation().getPoints();
		        
		        for(int i = 0; i < pts.size()-1 && !hasIntersection; i++)
		        {
		            Point2D start_b = pts.get(i);
		            Point2D end_b = pts.get(i+1);
		            
		            intersection = Math2D.lineCrossesLine(start, end, start_b, end_b, intersection);
		            if(intersection == null)
		            	continue;
		            
		            // perpend is the edge turned a quarter turn, and dp the cosine between it and
		            // the movement: edge (0,0)-(100,0) gives perpend (0,100), and moving (5,10) to
		            // (15,-10) gives dp = -2000/(22.36*100) ≈ -0.89.
		            perpend.setPoints(-(end_b.y - start_b.y), end_b.x - start_b.x);
		            
		            movement.setPoints(end.x - start.x, end.y - start.y);
		            
		            float dp = movement.x*perpend.x + movement.y*perpend.y;
		            dp /=  (float)Math.sqrt((movement.x*movement.x + movement.y*movement.y) * (perpend.x*perpend.x + perpend.y*perpend.y));
		            
		            //if moving from outside to inside
		            if(dp <= 0)
		            {
		                hasIntersection = true;
		                
		                // In that example start becomes the crossing (10,0) and end projects onto
		                // the edge at (15,0), so the camera slides along the wall; crossings with
		                // dp above zero are left alone.
		                start.x = intersection.x;
		                start.y = intersection.y;
		                intersection = Math2D.projectLine(end, start_b, end_b, intersection);
		                end.x = intersection.x;
		                end.y = intersection.y;
		            }
		        }
		        
		        //if we didn't find an intersection, do the same for the closing segment
		        if(!hasIntersection)
		        {
		            Point2D start_b = pts.get(pts.size()-1);
		            Point2D end_b = pts.get(0);
		            
		            intersection = Math2D.lineCrossesLine(start, end, start_b, end_b, intersection);
		            
		            if(intersection != null)
		            {
		                perpend.setPoints(-(end_b.y - start_b.y), end_b.x - start_b.x);
		                
		                movement.setPoints(end.x - start.x, end.y - start.y);
		                
		                float dp = movement.x*perpend.x + movement.y*perpend.y;
		                dp /=  (float)Math.sqrt((movement.x*movement.x + movement.y*movement.y) * (perpend.x*perpend.x + perpend.y*perpend.y));
		                
		                //if moving from outside to inside
		                if(dp <= 0)
		                {
		                    hasIntersection = true;
		                    
		                    start.x = intersection.x;
		                    start.y = intersection.y;
		                    intersection = Math2D.projectLine(end, start_b, end_b, intersection);
		                    end.x = intersection.x;
		                    end.y = intersection.y;
		                }
		            }
		        }
		        
		        // The slid path may cross another edge, so passes repeat until none slides; the
		        // fifth pass returns a rounded copy of start, the last crossing, instead of end.
		        count++;
		        
		        if(count == 5)
		        {
		        	Point2D r = new Point2D();
		            r.x = start.x;
		            r.y = start.y;
		            return r.round();
		        }
		        
		        if(!hasIntersection)
		            break;
		    }
		    
		    return end.round();
		}
		
		public void setInvert(boolean invert)
		{
			this.invert = invert;
		}
		
		public void setSensitivity(int sens)
		{
			// Linear map: 0 gives 0.5, 50 gives 1.0, 100 gives 1.5.
			sensitivity = 0.5f + (sens)/100f;
		}
	}
