/*
 * Builds an AnimationLine from the SAX start-element events of an animation XML file. The most
 * recently opened line, queue and animation are kept in fields, so each nested element attaches to
 * its enclosing one. An animationline element must come first, an animationqueue before each
 * object that uses it, and an animation before its parameters. End tags are not handled, so each
 * context lasts until the next element of the same kind opens.
 */
package com.melvinex.global.loaders;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class AnimationXMLHandler extends DefaultHandler {
	
	// ===========================================================
	// Fields
	// ===========================================================
	private Animation				anim;
	private AnimationLine			animLine;
	private AnimationParameter		param;
	private A3dDrawable				object;
	private AnimationQueue			animQueue;
	private QuestLogic				logic;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public AnimationXMLHandler(QuestLogic logic) {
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
		// animation line
		if(localName.equals("animationline")) {
			animLine = new AnimationLine();
		}
		// animation queue
		else if(localName.equals("animationqueue")) {
			animQueue = new AnimationQueue();
		}
		// object
		else if(localName.equals("object")) {
			// Pairs the queue opened most recently with the object's id and type, both passed as
			// the raw attribute strings.
			animLine.addAnimation(
					animQueue, 
					atts.getValue("id"),
					atts.getValue("type")
					);
		}
		// animation
		else if(localName.equals("animation")) {
			// Both attributes are required. A missing one makes parseInt throw
			// NumberFormatException, which propagates out of the parse call.
			int 	type     = Integer.parseInt(atts.getValue("type"));
			int 	duration = Integer.parseInt(atts.getValue("duration"));
			anim = new Animation(duration, type);
			// if sfx specified
			String ssfx = atts.getValue("sfx");
			if(ssfx!=null) {
				int sfx = Integer.parseInt(ssfx);
				anim.setSfx(sfx);
			}
			// if text specified
			if(atts.getValue("text") != null)
				anim.setText(
					logic.getContext().getResources().getString(
						logic.getContext().getResources().getIdentifier(
								"com.melvinex.mystique2unlocked:string/"+atts.getValue("text"), null, null))
					);
			animQueue.addAnimation(anim);
		}
		// parameter
		else if(localName.equals("parameter")) {
			// The three values form one point, for example val1="1" val2="0.5" val3="-2" gives (1,
			// 0.5, -2), which is attached to the animation opened last.
			int type = Integer.parseInt(atts.getValue("type"));
			float x = new Float(atts.getValue("val1")); 
			float y = new Float(atts.getValue("val2"));
			float z = new Float(atts.getValue("val3"));
			param = new AnimationParameter(type, new Point3D(x, y, z));
			anim.addAnimationParameter(param);
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public AnimationLine getAnimationLine() {
		return animLine;
	}
}
