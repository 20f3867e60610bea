/*
 * Holds one animated property of a scene object as start, current and end points. The start is
 * read from the object by type; for rotation, each axis is shifted by 360 where needed so that the
 * blend takes the shorter way. Animation writes the blended value into parameterValue, and
 * setValuesForObject copies it to the matching setter. Alpha is carried in the x component only.
 */
package com.melvinex.global.animations.simple;

import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.SceneObject;

public class AnimationParameter {

	private Point3D parameterStartValue;
	/**
	 * Allocated once, so the same instance is handed to the object's setter on every step.
	 */
	public Point3D parameterValue;
	private int type;
	private Point3D parameterEndValue;

	public AnimationParameter(int paramType, Point3D endValue){
        parameterValue = new Point3D();
        type = paramType;
        parameterEndValue = endValue;
	}

	public void setInitValueFromObject(SceneObject o){
        // A type outside the four constants leaves the start value null, which
        // calculateParameterValues then dereferences.
        switch(type)
        {
            case(Animation.ANIMATION_PARAMETER_POSITION):
                parameterStartValue = o.getPosition();
                break;
            case (Animation.ANIMATION_PARAMETER_ROTATION):
                parameterStartValue = o.getRotation();
                // Shifts the start so that no axis differs from the end by more than 180 degrees,
                // e.g. start 350 and end 10 give a difference of 340, so the start becomes -10 and
                // the blend covers 20 degrees rather than 340; only one shift is made per axis.
                if (parameterStartValue.x-parameterEndValue.x>180)
                    parameterStartValue.x = parameterStartValue.x-360;
                if (parameterStartValue.y-parameterEndValue.y>180)
                    parameterStartValue.y = parameterStartValue.y-360;
                if (parameterStartValue.z-parameterEndValue.z>180)
                    parameterStartValue.z = parameterStartValue.z-360;
                if (parameterStartValue.x-parameterEndValue.x<-180)
                    parameterStartValue.x = parameterStartValue.x+360;
                if (parameterStartValue.y-parameterEndValue.y<-180)
                    parameterStartValue.y = parameterStartValue.y+360;
                if (parameterStartValue.z-parameterEndValue.z<-180)
                    parameterStartValue.z = parameterStartValue.z+360;
                break;
            case(Animation.ANIMATION_PARAMETER_SCALE):
                parameterStartValue = o.getScale();
                break;
            case (Animation.ANIMATION_PARAMETER_ALPHA):
                // Alpha becomes x, with y and z set to zero.
                parameterStartValue = new Point3D(o.getAlpha(),0,0);
                break;
        }
    }
    
    public void setValuesForObject(SceneObject object) {
        switch (type) {
            case (Animation.ANIMATION_PARAMETER_POSITION):
                object.setPosition(parameterValue);
                break;
            case (Animation.ANIMATION_PARAMETER_ROTATION):
                object.setRotation(parameterValue);
                break;
            case (Animation.ANIMATION_PARAMETER_SCALE):
                object.setScale(parameterValue);
                break;
            case (Animation.ANIMATION_PARAMETER_ALPHA):
                object.setAlpha(parameterValue.x);
                break;
        }
    }

    public void setParameterValues(float x,float y,float z){
        parameterValue.x = x;
        parameterValue.y = y;
        parameterValue.z = z;
    }

    public Point3D getParameterStartValue() {
        return parameterStartValue;
    }

    public void setParameterStartValue(Point3D parameterStartValue) {
        this.parameterStartValue = parameterStartValue;
    }

    public Point3D getParameterEndValue() {
        return parameterEndValue;
    }

    public void setParameterEndValue(Point3D parameterEndValue) {
        this.parameterEndValue = parameterEndValue;
    }

}
