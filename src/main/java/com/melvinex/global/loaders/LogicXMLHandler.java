/*
 * Builds the quest graph from SAX start-element events of a logic XML file. Inventory items and
 * triggers go straight into the QuestLogic. Locations, nodes and connectors come from arrays
 * created up front and are filled in as their elements appear, so an id reference in a result or
 * action can point to one whose element comes later. The current* fields hold the element opened
 * last of each kind, so lights, points, connectors, conditions, results and actions attach to the
 * nearest enclosing one. With no end-element handling that context persists, and triggers and
 * items must be declared before anything names them.
 */
package com.melvinex.global.loaders;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.ClickableZone;
import com.melvinex.questengine.logic.graph.Condition;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.graph.Trigger;
import com.melvinex.questengine.logic.inventory.InventoryImages;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class LogicXMLHandler extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private QuestLogic	logic;
	
	private Location	locations[];
	private Node    	nodes[];
	
	private Location	currentLocation;	
	private Connector	connectors[];		
	private Node    	currentNode;
	private Connector	currentConnector;
	private Condition	currentCondition;
	private Result		currentResult;
	private Action		currentAction;
	private ClickableZone	currentClickZone;
	private InventoryImages	images;
	
	/**
	 * These are the light arrays for the location being parsed. inOffLights picks which array a
	 * light element fills, and lightCount is the next free slot in it.
	 */
	private	BaseLight[]	onLights, offLights;
	private	boolean		inOffLights	= false;
	private	int			lightCount = 0;
	
	/**
	 * This is the pack that point elements go into; it is 0 when a points element gives no id.
	 */
	private	int			currentPointPack = 0;

	// ===========================================================
	// Constructors
	// ===========================================================
	public LogicXMLHandler(QuestLogic logic) {
		this.logic = logic;
		images = new InventoryImages();
		// The fixed sizes allow location ids 0 to 14 and node and connector ids 0 to 99; a larger
		// id throws ArrayIndexOutOfBoundsException. Every location shares the camera held by
		// logic.
		locations = new Location[15];
		for(int i=0;i<locations.length;i++) {
			locations[i] = new Location();
			locations[i].setCamera(logic.getCamera());
		}
		nodes = new Node[100];
		connectors = new Connector[100];
		for(int i=0;i<nodes.length;i++) {
			nodes[i] = new Node();
			connectors[i] = new Connector();
		}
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
		// ================== inventory parsing ==================
		if(localName.equals("item")) {
			int id 			= Integer.parseInt(atts.getValue("id"));
			A3dDrawable obj	= logic.getInvObjectByIndex(Integer.parseInt(atts.getValue("object")));
			// Icon values go through Integer.decode, so they may be written in decimal or in hex
			// such as 0x1F, before InventoryImages maps them.
			int icon		= images.getImage(Integer.decode(atts.getValue("icon")));
			int icon_sel	= images.getImage(Integer.decode(atts.getValue("icon_sel")));
			int pict		= images.getImage(Integer.decode(atts.getValue("picture")));
			int comb_with	= Integer.parseInt(atts.getValue("combine_with"));
			int comb_res	= Integer.parseInt(atts.getValue("combine_result"));
			InventoryItem item = new InventoryItem( 
					logic.getContext(), 
					id, 
					obj,
					logic.getInventory());
			item.setIcons(		
					icon, 
					icon_sel, 
					pict);
			item.setDescription(
					logic.getContext().getResources().getString(
						logic.getContext().getResources().getIdentifier(
								"com.melvinex.mystique2unlocked:string/"+atts.getValue("description"), null, null))
					);
			item.setCombination(comb_with, comb_res);
			// New items start hidden. An additem action can reference them later by id through the
			// inventory.
			item.hide();
			logic.getInventory().addInventoryItem(item);
		}
		
		// ================== trigger parsing ==================
		else if(localName.equals("trigger")) {
			int id 			= Integer.parseInt(atts.getValue("id"));
			// Only the exact text "true" sets the state. Any other value gives false, and a
			// missing state attribute throws NullPointerException.
			boolean state 	= atts.getValue("state").equals("true");
			Trigger t = new Trigger(id, state);
			logic.addTrigger(id, t);
		}
		
		// ================== location parsing ==================
		else if(localName.equals("location")) {
			int id = Integer.parseInt(atts.getValue("id"));
			// A location element only selects the preallocated object for its id, so later
			// elements add to whichever location was selected last.
			currentLocation = locations[id];
			currentLocation.setId(id);
		}
		
		// ================== on/off lights parsing ==================
		else if(localName.equals("turned_off")) {
			inOffLights = true;
			// Each turned_off or turned_on section starts a fresh 8-slot array and resets the
			// count. A section therefore holds at most eight lights; a ninth throws
			// ArrayIndexOutOfBoundsException.
			offLights = new BaseLight[8];
			lightCount = 0;
		}		
		else if(localName.equals("turned_on")) {
			inOffLights = false;
			onLights = new BaseLight[8];
			lightCount = 0;
		}		
		else if(localName.equals("light")) {
			String[] sColors= atts.getValue("colors").split(" ");
			String[] sPos 	= atts.getValue("position").split(" ");
			// colors and position are space-separated triples, and the colour gets alpha 1, so "1
			// 0.8 0.6" becomes {1, 0.8, 0.6, 1}.
			BaseLight light = new BaseLight(new float[] {
						Float.parseFloat(sColors[0]),
						Float.parseFloat(sColors[1]),
						Float.parseFloat(sColors[2]), 1});
			light.setPosition(new Point3D(
					Float.parseFloat(sPos[0]),
					Float.parseFloat(sPos[1]),
					Float.parseFloat(sPos[2])),
					Integer.parseInt(atts.getValue("type")));
			// falloff is read only when target is present, so a cutoff applies only to targeted
			// lights.
			if(atts.getValue("target") != null) {
				String[] sTarg 	= atts.getValue("target").split(" ");
				light.setTarget(new Point3D(
						Float.parseFloat(sTarg[0]),
						Float.parseFloat(sTarg[1]),
						Float.parseFloat(sTarg[2])));
				if(atts.getValue("falloff") != null)
					light.setCutOff(
						Float.parseFloat(atts.getValue("falloff")));
			}
			if(inOffLights) {
				offLights[lightCount++] = light;
				// The array is set again after every light, so the location sees the same array
				// with null in the slots not yet filled.
				currentLocation.setOffLights(offLights);
			}
			else {
				onLights[lightCount++] = light;
				currentLocation.setOnLights(onLights);
			}
		}

		// ================== POINT STUFF parsing ==================
		else if(localName.equals("points")) {
			if(atts.getValue("id") != null) {
				currentPointPack = Integer.parseInt(atts.getValue("id"));
			}
			else {
				currentPointPack = 0;
			}
		}
		else if(localName.equals("point")) {
			int px,py;
			px = Integer.parseInt(atts.getValue("x"));
			py = Integer.parseInt(atts.getValue("y"));
			// The point is stored in the current location under the pack chosen by the last points
			// element.
			currentLocation.addPoint(currentPointPack, new Point2D(px, py));
		}

		// ================== NODES parsing ==================
		else if(localName.equals("node")) {
			int id = Integer.parseInt(atts.getValue("id"));
			Node node = nodes[id];
			node.setId(id);
			// process_input defaults to true when absent. A missing type leaves the node's type
			// unchanged.
			if(atts.getValue("process_input")!=null)
				node.setProcessInput(atts.getValue("process_input").equals("true"));
			else
				node.setProcessInput(true);
			if(atts.getValue("type")!=null)
				node.setType(Integer.parseInt(atts.getValue("type")));
			currentNode = node;
			currentLocation.addNode(node);
		}
		else if(localName.equals("connector")) {
			int id = Integer.parseInt(atts.getValue("id"));
			Connector conn = connectors[id];
			// The active attribute is required; only "true" makes the connector active.
			conn.setActive(atts.getValue("active").equals("true"));
			conn.setId(id);
			currentConnector = conn;
			currentNode.addConnector(conn);
		}
		else if(localName.equals("clickzone")) {
			ClickableZone zone = new ClickableZone(132);
			currentClickZone = zone;
			currentConnector.setClickableZone(zone);
		}
		else if(localName.equals("coord")) {
			float p1,p2,p3;
			p1 = Float.parseFloat(atts.getValue("x"));
			p2 = Float.parseFloat(atts.getValue("y"));
			p3 = Float.parseFloat(atts.getValue("z"));
			Point3D p = new Point3D(p1,p2,p3);
			currentClickZone.addCoord(p);
		}

		// ================== conditions parsing ==================
		else if(localName.equals("condition")) {
			Condition cond = new Condition();
			// A constant of "none" leaves the condition's constant unset, "true" sets it true, and
			// any other value sets it false.
			if(!atts.getValue("constant").equals("none"))
				cond.setConstant(atts.getValue("constant").equals("true"));
			currentConnector.setCondition(cond);
			currentCondition = cond;
		}
		else if(localName.equals("selecteditem")) {
			currentCondition.setSelectedInventoryItem(Integer.parseInt(atts.getValue("id")));
		}
		else if(localName.equals("trueflag")) {
			// The trigger is fetched from logic while parsing, so its trigger element must appear
			// earlier in the file.
			currentCondition.addTrueTrigger(
					logic.getTrigger(Integer.parseInt(atts.getValue("id"))));
		}
		else if(localName.equals("falseflag")) {
			currentCondition.addFalseTrigger(
					logic.getTrigger(Integer.parseInt(atts.getValue("id"))));
		}

		// ================== conclusions parsing ==================
		else if(localName.equals("fail")) {
			Result res = new Result();
			currentConnector.setFail(res);
			currentResult = res;
		}
		else if(localName.equals("success")) {
			Result res = new Result();
			currentConnector.setSuccess(res);
			currentResult = res;
		}
		else if(localName.equals("result")) {
			// togo is required and indexes the preallocated nodes, so the target may be a node
			// whose element comes later.
			int node = Integer.parseInt(atts.getValue("togo"));
			// Giving a location also sets animation 0. The anim attribute is checked afterwards
			// and overrides that unless it is empty or -1. For example, location="3" anim="-1"
			// keeps animation 0, while anim="2" replaces it with animation 2.
			if(atts.getValue("location")!=null) {
				currentResult.setLocation(
						locations[Integer.parseInt(atts.getValue("location"))]);
				currentResult.setAnim(
						logic.getAnimationByIndex(0));
			}
			if(atts.getValue("pointpack")!=null) {
				currentResult.setNewPointPack(
						Integer.parseInt(atts.getValue("pointpack")));
			}
			if(atts.getValue("camera_pos")!=null) {
				String[] pos = atts.getValue("camera_pos").split(" ");
				// camera_pos holds two space-separated floats, "x y".
				currentResult.setCameraPos(new Point2D(
						Float.parseFloat(pos[0]),
						Float.parseFloat(pos[1])));
			}
			currentResult.setTogo(nodes[node]);
			if(atts.getValue("description")!=null)
				currentResult.setText(
					logic.getContext().getResources().getString(
						logic.getContext().getResources().getIdentifier(
								"com.melvinex.mystique2unlocked:string/"+atts.getValue("description"), null, null))
					);
			if(atts.getValue("anim")!=null&&!atts.getValue("anim").equals("")&&
					Integer.parseInt(atts.getValue("anim"))!=-1)
				currentResult.setAnim(
						logic.getAnimationByIndex(Integer.parseInt(atts.getValue("anim"))));
		}
		else if(localName.equals("action")) {
			// Action elements that follow (additem, removeitem and the rest) attach to this action
			// until the next action element opens.
			Action a = new Action(logic);
			currentResult.setAction(a);
			currentAction = a;
		}
		
		// ================== actions parsing ==================
		else if(localName.equals("additem")) {
			// Items are looked up by id in the inventory now, so the item elements must come
			// before this action.
			currentAction.addAdditionItem(
				logic.getInventory().getItemById(Integer.parseInt(atts.getValue("id"))));
		}
		else if(localName.equals("removeitem")) {
			currentAction.addDeletionItem(
				logic.getInventory().getItemById(Integer.parseInt(atts.getValue("id"))));
		}
		else if(localName.equals("activateconn")) {
			// Connectors come from the preallocated array, so an action may refer to a connector
			// defined further on.
			currentAction.addActivateConn(
				connectors[Integer.parseInt(atts.getValue("id"))]);
		}
		else if(localName.equals("deactivateconn")) {
			currentAction.addDeactivateConn(
				connectors[Integer.parseInt(atts.getValue("id"))]);
		}
		else if(localName.equals("hideobj")) {
			currentAction.addObjectToHide(
				Integer.parseInt(atts.getValue("id")));
		}
		else if(localName.equals("showobj")) {
			currentAction.addObjectToShow(
				Integer.parseInt(atts.getValue("id")));
		}
		else if(localName.equals("triggertrue")) {
			// Triggers are read from logic's trigger collection at parse time, so they must
			// already be declared.
			currentAction.addTrueTrigger(
				logic.getTriggers().get(Integer.parseInt(atts.getValue("id"))));
		}
		else if(localName.equals("triggerfalse")) {
			currentAction.addFalseTrigger(
				logic.getTriggers().get(Integer.parseInt(atts.getValue("id"))));
		}
		
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public Node getRootNode() {
		// Node 0 is returned even if no node element used id 0, because every slot is created in
		// the constructor.
		return nodes[0];
	}

	public Location[] getLocations() {
		return locations;
	}
}
