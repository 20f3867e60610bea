/*
 * Sequences animations and repeats the whole list loopCount times. getAnimation returns the first
 * unfinished animation, moving past the finished ones and resetting each next one as it is
 * reached. After the last animation, it starts a new loop or returns null. It is called on every
 * step by AnimationLine, which treats null as the end of the queue.
 */
package com.melvinex.global.animations.simple;

import java.util.ArrayList;

public class AnimationQueue {

	private int currentLoop = 0;
	private int currentAnimation = 0;
	private int loopCount = 1;
	private ArrayList<Animation> animations;

	public AnimationQueue(){
		animations = new ArrayList<Animation>();
	}

	public void addAnimation(Animation anim){
        animations.add(anim);
	}

	public Animation getAnimation(){
        // Returns null for a null entry or for a spent queue; otherwise it returns the first
        // animation whose curTime is below endTime.
        if (currentAnimation < animations.size())
        {
            if (animations.get(currentAnimation)!=null)
            {
                if (animations.get(currentAnimation).getCurTime() < animations.get(currentAnimation).getEndTime())
                    return animations.get(currentAnimation);
                else
                {
                    // Zeroing the next animation's time makes Animator treat its first step as a
                    // start and capture fresh values.
                    if (currentAnimation+1<animations.size()) animations.get(currentAnimation+1).setCurTime(0);
                    currentAnimation++;
                    return getAnimation();
                }
            }
            else
                return null;
        }
        else
        {
            // Each call after the end raises currentLoop; with loopCount 2, the first pass through
            // the end restarts at loop 1, and the second returns null at loop 2.
            currentLoop++;
            if(currentLoop < loopCount)
            {
                currentAnimation = 0;
                // Only the first animation is zeroed here; later ones are zeroed by the step above
                // as the queue reaches them.
                animations.get(currentAnimation).setCurTime(0);
                return animations.get(currentAnimation);
            }
            else
                return null;
        }
	}

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int count) {
        this.loopCount = count;
    }

    /**
     * Starts the queue again from its first animation and first loop.
     */
    public void reset(){
        currentAnimation = 0;
        currentLoop = 0;
        for (int i = 0; i < animations.size(); i++)
            animations.get(i).setCurTime(0);
    }
}
