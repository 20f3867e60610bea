/*
 * Keeps a back-history of visited nodes with the camera position and rotation at each push, in
 * three parallel lists sharing one index. push appends an entry; pop removes the top one and turns
 * it into a Result that animates the camera back and names the saved node as the destination.
 */
package com.melvinex.questengine.logic;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;

import java.util.ArrayList;

public class NodesStack
	{
		private Camera cam;
		private int currentPos = 0;
		private ArrayList<Node> nodes = new ArrayList<Node>();
		private ArrayList<Point3D> cam_pos = new ArrayList<Point3D>();
		private ArrayList<Point3D> cam_rot = new ArrayList<Point3D>();
	
		public NodesStack(Camera cam)
		{
			this.cam = cam;
		}
		
		public void push(Node node)
		{
			// pop removes what it returns, so currentPos is always the lists' size.
			nodes.add(currentPos, node);
			cam_pos.add(currentPos, new Point3D(cam.getPosition()));
			cam_rot.add(currentPos, new Point3D(cam.getRotation()));
			currentPos++;
		}
		
		public Node getPopNode()
		{
			// Peeks at the top without removing it; when empty the index is -1 and ArrayList.get
			// throws IndexOutOfBoundsException.
			return nodes.get(currentPos-1);
		}
		
		public Point3D getPopCamPos()
		{
			return cam_pos.get(currentPos-1);
		}
		
		public Point3D getPopCamRot()
		{
			return cam_rot.get(currentPos-1);
		}
		
		public Result pop()
		{
			// Decrementing first makes currentPos the top index, and all three lists are removed
			// at that same index so they stay aligned.
			currentPos--;
			Result res = new Result();
			AnimationLine line = new AnimationLine();
			AnimationQueue queue = new AnimationQueue();
			// One ease-in-out animation with duration 1000 carries both saved position and
			// rotation, targeting the object named "$camera".
			Animation anim = new Animation(1000, Animation.ANIMATION_EASE_INOUT);
			anim.addAnimationParameter(new AnimationParameter(Animation.ANIMATION_PARAMETER_POSITION, cam_pos.remove(currentPos)));
			anim.addAnimationParameter(new AnimationParameter(Animation.ANIMATION_PARAMETER_ROTATION, cam_rot.remove(currentPos)));
			queue.addAnimation(anim);
			line.addAnimation(queue, "$camera");
			res.setAnim(line);
			res.setTogo(nodes.remove(currentPos));
			return res;
		}
	}
