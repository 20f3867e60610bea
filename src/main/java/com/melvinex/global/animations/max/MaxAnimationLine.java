/*
 * Plays a keyframed animation over several scene objects, each paired by index with a
 * MatrixHolder. The total running time in milliseconds comes from the tick range, ticks per frame
 * and frame rate. Each animate call adds the elapsed time, turns it into a frame number and copies
 * that frame's position and rotation onto every object, with a remapped rotation for cameras. When
 * the time runs out, the line starts again until maxLoops passes have been counted, and then
 * animate returns false.
 */
package com.melvinex.global.animations.max;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;

import java.util.ArrayList;

/**
 * Класс анимационной линии
 */
public class MaxAnimationLine extends IAnimationLine{

	private ArrayList<MatrixHolder> matrices;
	private ArrayList<SceneObject>  objects;
    private ArrayList<Boolean>      cullings;
    private int maxLoops = 1;
    private int currentLoops = 0;
    private int endTick, ticksPerFrame;

	private float totalTime, currentTime;
	private int frameRate;

    private Point3D cam_tmp;

	public MaxAnimationLine(int endTick, int frameRate, int ticksPerFrame) {
        this.endTick = endTick;
        this.ticksPerFrame = ticksPerFrame;
        // Ticks over ticks per frame give frames, and frames over frame rate give seconds, scaled
        // by 1000 to milliseconds; e.g. endTick 4800, ticksPerFrame 160 and frameRate 30 give 30
        // frames, or 1000 ms.
        totalTime = (endTick*1000f/ticksPerFrame / frameRate);
        currentTime = 0;
        this.frameRate = frameRate;

        matrices = new ArrayList<MatrixHolder>();
        objects = new ArrayList<SceneObject>();
        cullings = new ArrayList<Boolean>();
        cam_tmp = new Point3D();
    }
    
    public void setFrameRate(int fRate) {
        frameRate = fRate;
        // Recomputed so the duration stays consistent with the new rate.
        totalTime = (endTick*1000f/ticksPerFrame / frameRate);
    }

	public boolean animate(int timeDelta){
        // A zero time marks the start of a pass: the loop counter rises and each object's culling
        // flag is appended to cullings, which is never cleared here.
        if (currentTime == 0) {
            currentLoops++;
            for (int i = 0; i < objects.size(); i++) {
                cullings.add(objects.get(i).getSkipFrustrumCulling());
            }
        }
        currentTime += timeDelta;

        if (currentTime <= totalTime) {
		    // Elapsed milliseconds become a frame index, e.g. 500 ms at 30 fps gives frame 15;
		    // MatrixHolder clamps frames past its last one.
		    int frame = (int) ((currentTime*frameRate/1000));
            for (int i = 0; i < objects.size(); i++)
            {
                // Objects and holders are matched by index, so addObject and addMatrixHolder must
                // be called in the same order.
                objects.get(i).setPosition(matrices.get(i).getPosition(frame));
                if (objects.get(i) instanceof Camera)
                {
                    // Cameras get the stored y turned into x as 270 minus y, and the stored x
                    // turned into y as x minus 90, with z zeroed; cam_tmp is the same instance for
                    // every camera and frame.
                    cam_tmp.setPoints(270.0f - matrices.get(i).getRotation(frame).y,
                                      matrices.get(i).getRotation(frame).x - 90.0f,
                                      0.0f);
                    objects.get(i).setRotation(cam_tmp);
                }
                else objects.get(i).setRotation(matrices.get(i).getRotation(frame));
            }
            return true;
        }
        else {

            // Time past the end is dropped; resetting to zero makes the next call count a new
            // pass, so the default maxLoops of 1 plays once.
            if (currentLoops<maxLoops) {
                currentTime = 0;
                return true;
            }
            else {
                return false;
            }
        }
	}

	public void addMatrixHolder(MatrixHolder mholder) {
        matrices.add(mholder);
    }

	public void addObject(SceneObject object) {
        objects.add(object);
    }

	public void reset(){
        currentTime = 0;
        currentLoops = 0;
    }

    public int getMaxLoops() {
        return maxLoops;
    }

    public void setMaxLoops(int maxLoops) {
        this.maxLoops = maxLoops;
    }

    public int getAnimationsCount() {
        return matrices.size();
    }
}
