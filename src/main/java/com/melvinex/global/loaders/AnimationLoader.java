package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Loads an animation line from an XML raw resource; returns null if parsing fails or the file has
 * no animationline element.
 */
public class AnimationLoader {
	public static IAnimationLine loadAnimation(
			Context context,
			QuestLogic logic, 
			int resource_id)
	{
	    // Stays null when any exception below is caught, so callers must handle a null result.
	    AnimationLine line=null;
	    try {
	        /* Create a SAXParserFactory and get a SAXParser from it. */
	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        // Validation is off, so no DTD or schema is checked; malformed structure surfaces only
	        // through the handler.
	        spf.setValidating(false);
	        
	        SAXParser sp = spf.newSAXParser();

	        /* Get the XMLReader of the SAXParser we created. */
	        XMLReader xr = sp.getXMLReader();
	        /* Create a new ContentHandler and apply it to the XML-Reader*/
	        AnimationXMLHandler xmlHandler = new AnimationXMLHandler(logic);
	        // The handler keeps state across elements, so one handler instance serves exactly one
	        // parse.
	        xr.setContentHandler(xmlHandler);
	                    
	    	
	        /* Parse the xml-data from the raw resource. */
		    InputStream resourceStream = context.getResources().openRawResource(resource_id);
		    try {
		        xr.parse(new InputSource(resourceStream));
		    } finally {
		        resourceStream.close();
		    }
		    /* Parsing has finished. */
		    
		    line = xmlHandler.getAnimationLine();
	    } catch (IOException e) {
	    } catch (SAXException e) {
	    } catch (ParserConfigurationException e) {
	    } 
	    return line;
	}
}
