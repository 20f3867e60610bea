/*
 * Describes one timed tween: a duration, an easing type, up to four parameters, and an optional
 * sound id and text. The start values come from the object in initStartValue.
 * calculateParameterValues then blends start toward end by a factor, and
 * setParameterValuesForObject writes the blend back. Animator drives these steps in order, and
 * AnimationQueue reads curTime against endTime to decide when the tween is finished.
 */
package com.melvinex.global.animations.simple;

import com.melvinex.global.objects.SceneObject;

/**
 * Базовый класс аниммации
 * содержит время аниммации
 * набор параметров, подлежащих анимации,
 * их начальные, конечные и текущее значения
 * метод вызова анимации у объекта
 */
public class Animation {

	/**
	 * Parameter kinds, matched by AnimationParameter when reading from and writing to an object.
	 */
	public static final int ANIMATION_PARAMETER_POSITION            = 1;
	public static final int ANIMATION_PARAMETER_ROTATION            = 2;
	public static final int ANIMATION_PARAMETER_SCALE               = 3;
	public static final int ANIMATION_PARAMETER_ALPHA               = 4;
	
	/**
	 * Easing kinds, dispatched on by Animator.
	 */
	public static final int ANIMATION_EASE_IN    = 1;
	public static final int ANIMATION_EASE_OUT   = 2;
	public static final int ANIMATION_EASE_INOUT = 3;
	public static final int ANIMATION_LINEAR     = 4;

	/**
	 * endTime is the duration, in the same units as the time deltas passed to Animator.
	 */
	private int endTime, startTime=0;
	private int curTime=0;
	private int animationType;
	private int paramsCount = 0;
    private int sfx;
    private String text;
	/**
	 * Fixed capacity of four; addAnimationParameter silently drops any parameter beyond the
	 * fourth.
	 */
	private AnimationParameter[] parameters = new AnimationParameter[4];


	public Animation(int time, int type){
        endTime = time;
        animationType = type;
	}

	public int getStartTime(){
		return startTime;
	}

	public void setStartTime(int value){
        startTime = value;
	}

	public int getEndTime(){
		return endTime;
	}

	public void setEndTime(int value){
        endTime = value;
	}

	public int getCurTime(){
		return curTime;
	}

	public void setCurTime(int value){
        // Clamping to endTime makes the last step land exactly on the end value and lets
        // AnimationQueue see the tween as finished.
        if (value <= endTime)
            curTime = value;
        else
            curTime = endTime;
	}

	public int getAnimationType(){
		return animationType;
	}

	public void setAnimationType(int value){
		animationType = value;
	}

    public AnimationParameter[] getParameters() {
        return parameters;
    }

    public void addAnimationParameter(AnimationParameter animParam){
        if (paramsCount < parameters.length)
            parameters[paramsCount++] = animParam;
       
    }
    
    public void initStartValue(SceneObject o){
        // Zeroing curTime here and capturing start values from the object must happen before
        // calculateParameterValues, which reads those start values.
        curTime = 0;
        for (int i = 0; i < parameters.length; i++)
            if (parameters[i] != null)
                parameters[i].setInitValueFromObject(o);
    }

    public void calculateParameterValues(float koef){
        for (int i = 0; i < parameters.length; i++)
            if (parameters[i] != null)
            {
                // Linear blend per axis, start + (end - start) * koef, e.g. start 10, end 20 and
                // koef 0.25 give 12.5; eased factors can pass 1 or go below 0, which overshoots.
                parameters[i].parameterValue.x = (parameters[i].getParameterEndValue().x - parameters[i].getParameterStartValue().x) * koef + parameters[i].getParameterStartValue().x;
                parameters[i].parameterValue.y = (parameters[i].getParameterEndValue().y - parameters[i].getParameterStartValue().y) * koef + parameters[i].getParameterStartValue().y;
                parameters[i].parameterValue.z = (parameters[i].getParameterEndValue().z - parameters[i].getParameterStartValue().z) * koef + parameters[i].getParameterStartValue().z;
            }
    }

    public void setParameterValuesForObject(SceneObject object){
        for (int i = 0; i < parameters.length; i++)
            if (parameters[i] != null)
                parameters[i].setValuesForObject(object);
    }

    public int getSfx() {
        return sfx;
    }

    public void setSfx(int sfx) {
        this.sfx = sfx;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
