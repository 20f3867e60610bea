/*
 * Builds a MaxAnimationLine from scene-info, node and key elements, converting tick times to frame
 * numbers. SceneInfo must come first, because it creates the line and sets the ticks per frame.
 * Each Node adds a new MatrixHolder, and the S keys that follow go into that holder until the next
 * Node.
 */
package com.melvinex.global.loaders;

import com.melvinex.global.animations.max.MatrixHolder;
import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class MaxAnimationXMLHandler extends DefaultHandler {
	
	// ===========================================================
	// Fields
	// ===========================================================
	 int							ticksPerFrame = 160;
	private MaxAnimationLine		animLine;
	private MatrixHolder			currentHolder;
	private QuestLogic				logic;
	private StringTokenizer			tokenizer;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public MaxAnimationXMLHandler(QuestLogic logic) {
		this.logic = logic;
	}

	// ===========================================================
	// Inherited Methods
	// ===========================================================
	
	@Override
	public void startElement(String namespaceURI, 
			String localName, 
			String qName, 
			Attributes atts) 
	throws SAXException 
	{
		// scene info: creates the animation line
		if(localName.equals("SceneInfo")) {
			int frameRate    = Integer.parseInt(atts.getValue("frameRate"));
			int endTick      =  Integer.parseInt(atts.getValue("endTick"));
			// This replaces the default of 160, which applies only to keys read before any
			// SceneInfo.
			ticksPerFrame	 = Integer.parseInt(atts.getValue("ticksPerFrame"));
			animLine = new MaxAnimationLine(endTick, frameRate, ticksPerFrame);
		}
		// node: new matrix holder
		else if(localName.equals("Node")) {
			currentHolder = new MatrixHolder();
			animLine.addMatrixHolder(currentHolder);
		}
		// key: rotation and position for a frame
		else if(localName.equals("S")) {
			// The division is integer division, so with 160 ticks per frame, tick 800 gives frame
			// 5 and tick 900 also gives frame 5.
			int frame    = Integer.parseInt(atts.getValue("tick"))/ticksPerFrame;
			// v holds six floats: rotation x, y, z, then position x, y, z. Fewer than six tokens
			// makes nextToken throw NoSuchElementException.
			tokenizer	 = new StringTokenizer(atts.getValue("v")," ");
			
			// The y and z rotations are negated, so "10 20 30 1 2 3" gives rotation (10, -20, -30)
			// and position (1, 2, 3).
			Point3D rot = new Point3D(
					Float.parseFloat(tokenizer.nextToken()),
					-Float.parseFloat(tokenizer.nextToken()),
					-Float.parseFloat(tokenizer.nextToken()));
			float x = Float.parseFloat(tokenizer.nextToken());
			float y = Float.parseFloat(tokenizer.nextToken());
			float z = Float.parseFloat(tokenizer.nextToken());
			Point3D pos = new Point3D(x,y,z);
			currentHolder.addPosition(frame, pos);
			currentHolder.addRotation(frame, rot);
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public MaxAnimationLine getAnimationLine() {
		// Returns null when no SceneInfo element was parsed.
		return animLine;
	}
}
