package com.melvinex.global.objects;

import com.melvinex.global.math.Point3D;

/**
 * Base of everything placed in the scene. The setters keep the Point3D they are given, so the
 * caller's object and the scene object share it.
 */
public abstract class SceneObject {

	/**
	 * The Point3D is kept as given, so changing its fields later does not set boxNeedsUpdate. Only
	 * the setters do that.
	 */
	protected Point3D position, angle, scale;

	protected float alpha=1f;

	protected boolean visible=true;

	/**
	 * When set, replaces position, rotation and scale in drawing.
	 */
	protected float[] objectMatrix;

	/**
	 * Set by the position, rotation and scale setters so the bounding box is transformed again.
	 */
	protected boolean boxNeedsUpdate=true;

	/**
	 * It is protected and has no setter, so only subclasses and this package turn it on.
	 */
	protected boolean skipFrustrumCulling=false;

	public Point3D getPosition(){
		return position;
	}

	public void setPosition(Point3D position){
		this.position=position;
		boxNeedsUpdate=true;
	}

	public Point3D getRotation(){
		return angle;
	}

	public void setRotation(Point3D rotation){
		this.angle=rotation;
		boxNeedsUpdate=true;
	}

	public Point3D getScale(){
		return scale;
	}

	public void setScale(Point3D scale){
		this.scale=scale;
		boxNeedsUpdate=true;
	}

	public float getAlpha(){
		return alpha;
	}

	public void setAlpha(float alpha){
		this.alpha=alpha;
	}

	public boolean isVisible(){
		return visible;
	}

	public void setVisible(boolean visible){
		this.visible=visible;
	}

	/**
	 * The array is stored as given. Later writes by the caller change how the object is drawn.
	 */
	public void setObjectMatrix(float[] matr){
		this.objectMatrix=matr;
	}

	public boolean getSkipFrustrumCulling(){
		return skipFrustrumCulling;
	}
}
