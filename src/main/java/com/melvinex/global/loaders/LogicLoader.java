package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Location;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Loads the quest graph from an XML raw resource; returns null on any IO, SAX or parser setup
 * error.
 */
public class LogicLoader {
	public static Location[] loadLogic(
			Context context,
			QuestLogic logic, 
			int resource_id)
	{
	    // Stays null if parsing fails, so callers must check for null.
	    Location[] locations=null;
	    try {
	        /* Create a SAXParserFactory and get a SAXParser from it. */
	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        spf.setValidating(false);
	        
	        SAXParser sp = spf.newSAXParser();

	        /* Get the XMLReader of the SAXParser we created. */
	        XMLReader xr = sp.getXMLReader();
	        /* Create a new ContentHandler and apply it to the XML-Reader*/
	        LogicXMLHandler xmlHandler = new LogicXMLHandler(logic);
	        // The handler keeps parse state, so a fresh one is needed per resource.
	        xr.setContentHandler(xmlHandler);
	                    
	    	
	        /* Parse the xml-data from the raw resource. */
		    InputStream resourceStream = context.getResources().openRawResource(resource_id);
		    try {
		        xr.parse(new InputSource(resourceStream));
		    } finally {
		        resourceStream.close();
		    }
		    /* Parsing has finished. */
		    
		    locations = xmlHandler.getLocations();
	    } catch (IOException e) {
	    } catch (SAXException e) {
	    } catch (ParserConfigurationException e) {
	    } 
	    return locations;
	}
}
