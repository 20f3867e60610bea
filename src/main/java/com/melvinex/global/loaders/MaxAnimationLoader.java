package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Loads a keyframe animation; any exception is printed and null is returned.
 */
public class MaxAnimationLoader {
	public static MaxAnimationLine loadAnimation(
			Context context,
			QuestLogic logic, 
			int resource_id)
	{
	    // Null unless the XML contains a SceneInfo element and parsing succeeds.
	    MaxAnimationLine line=null;
	    try {
	        /* Create a new instance of the SAXParserFactory */
	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        spf.setValidating(false);
	        
	        /* Get a SAXParser from the SAXPArserFactory. */
	        SAXParser sp = spf.newSAXParser();

	        /* Get the XMLReader of the SAXParser we created. */
	        XMLReader xr = sp.getXMLReader();
	        /* Create a new ContentHandler and apply it to the XML-Reader*/
	        MaxAnimationXMLHandler xmlHandler = new MaxAnimationXMLHandler(logic);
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
	    } catch (Exception e) {
	    	// Unlike the other loaders, failures are logged rather than silently dropped.
	    	e.printStackTrace();
	    } 
	    return line;
	}
}
