/*
 * Plays a list of animation queues one after another, each tied to an object name and an optional
 * type. Every animate call looks the object up through the QuestLogic, makes it visible and steps
 * the current queue's animation with Animator. A queue that yields no animation moves the line to
 * the next queue. The line returns false once every queue is spent, so setLogic must be called
 * before animate.
 */
package com.melvinex.global.animations.simple;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.objects.SceneObject;

import java.util.ArrayList;

public class AnimationLine extends IAnimationLine{

	/**
	 * anims, objects and types are parallel lists that share one index per entry.
	 */
	private ArrayList<AnimationQueue> anims;
	private ArrayList<String> objects;
	private ArrayList<String> types;
	private int currentAnimation;

    public AnimationLine(){
        resetData();
    }

    public void resetData(){
        anims = new ArrayList<AnimationQueue>();
        objects = new ArrayList<String>();
        types = new ArrayList<String>();
        currentAnimation = 0;
    }

    public void addAnimation(AnimationQueue anim, String object){
        anims.add(anim);
        objects.add(object);
        // A null type is stored so the three lists stay the same length.
        types.add(null);
    }
        
    public void addAnimation(AnimationQueue anim, String object,String type){
        anims.add(anim);
        objects.add(object);
        types.add(type);
    }

	public boolean animate(int timeDelta){
        boolean res = false;
        if(currentAnimation < anims.size()){
            AnimationQueue aq = anims.get(currentAnimation);
            Animation a = aq.getAnimation();
            if (a!=null){
                SceneObject o = logic.getObjectForAnimation(objects.get(currentAnimation),types.get(currentAnimation));
                o.setVisible(true);
                Animator.animate(o, a, timeDelta);
                res = true;
            }
            else {
                // Advancing uses up this call without animating, yet it still reports true so the
                // caller keeps stepping.
                currentAnimation++;
                res = true;
            }
        }
		return res;
	}

	/**
	 * Rewinds the same queues, unlike resetData, which discards them.
	 */
	public void reset(){
        currentAnimation = 0;
        for(int i = 0; i < anims.size(); i++)
            anims.get(i).reset();
        
    }
    
    public String getObjectById(int z){
        return objects.get(z);
    }

    public String getTypeById(int z){
        return types.get(z);
    }

    public AnimationQueue getAnimationById(int id){
        return anims.get(id);
    }

    public int getAnimationsCount() {
        return anims.size();
    }
}
