/*
 * Stores per-frame transform data for one animated object: matrices in a list indexed by frame,
 * positions and rotations in maps keyed by frame. Frames are added through the add methods, and
 * the getters read them back with the frame clamped to the last position frame seen.
 * MaxAnimationLine reads positions and rotations from it on each step.
 */
package com.melvinex.global.animations.max;

import com.melvinex.global.math.Point3D;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Класс для хранения/обработки матриц, позиции и вращения по кадрам
 */

public class MatrixHolder {

	/**
	 * Raised only by addPosition, so it is the highest frame that has a position; rotations and
	 * matrices do not move it.
	 */
	int max_frame = 0;
    
    private ArrayList<float[]> matrices;
	private HashMap<Integer,Point3D> positions;
	private HashMap<Integer,Point3D> rotations;

	public MatrixHolder(){
		matrices   = new ArrayList<float[]>();
        positions  = new HashMap<Integer,Point3D>();
        rotations  = new HashMap<Integer,Point3D>();
	}

	public void addMatrix(float[] mat) {
        matrices.add(mat);
    }

	public void addPosition(int frame, Point3D pos){
        if (frame > max_frame)
            max_frame = frame;
        positions.put(frame, pos);
	}

	public void addRotation(int frame, Point3D rot) {
        rotations.put(frame, rot);
    }

	public float[] getMatrix(int frame) {
        // Frames at or past max_frame fall back to max_frame, e.g. with max_frame 30 a request for
        // frame 45 returns frame 30; the list must therefore hold max_frame + 1 matrices.
        return (frame < max_frame) ? matrices.get(frame) : matrices.get(max_frame);
    }

	public Point3D getPosition(int frame) {
        return (frame < max_frame) ? positions.get(frame) : positions.get(max_frame);
    }

	public Point3D getRotation(int frame) {
        // A frame that has no stored rotation yields null from the map.
        return (frame < max_frame) ? rotations.get(frame) : rotations.get(max_frame);
    }

    public int getFramesCount() { return max_frame; }

}
