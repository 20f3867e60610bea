/*
 * Writes the game state as one text string into SharedPreferences and reads it back. saveGame
 * joins space-separated aspects in the form name{value}. loadGame splits on spaces, takes the text
 * between the first "{" and the last character, and restores each aspect in the order found.
 * Because the split is on spaces, no value may contain a space.
 */
package com.melvinex.questengine.logic.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SaveLoadHandler {
    public static void saveGame(QuestLogic logic, QuestEngine context)
    {
        // Each trigger is written as listIndex:bit, for example "triggers{0:1;1:0} " when trigger
        // 0 is on and trigger 1 is off. Loading looks the trigger up again by that index.
        String data = new String();

        data += "triggers{";// триггеры игры
        for (int i=0; i<logic.getTriggers().size(); i++)
        {
            data += i+":"+(logic.getTriggers().get(i).get()?"1":"0");
            if (i+1<logic.getTriggers().size())
                data+=";";
        }
        data += "} ";

        // For each location, writes "id[", then each node as nodeId^bits$ joined by "#", then
        // "]!". For example, "3[1^1;0$#2^0$]!" means location 3, node 1 with one active and one
        // inactive connector, and node 2 with one inactive connector. Array slot 0 and locations
        // with id 0 are skipped.
        data += "clickzones{";// зоны клика по всем локациям
        for (int i=1; i<logic.getLocations().length; i++)
        {
            Location loc = logic.getLocations()[i];
            if (loc!=null && loc.getId()!=0)
            {
                data += loc.getId()+"[";
                ArrayList<Node> nodes = loc.getNodes();
                for (int k=0; k<nodes.size(); k++)
                {
                    Node n = nodes.get(k);
                    if (n!=null)
                    {
                	data += n.getId()+"^";
                	ArrayList<Connector> conns = n.getConnectors();
                	for (int j=0; j<conns.size(); j++)
                	{
                		data+=conns.get(j).isActive()?"1":"0";
                		if (j+1<conns.size())
                			data+=";";
                	}
                	data+="$";
                	if (k+1<nodes.size())
                		data+="#";
                    }
                }
                data += "]!";
            }
        }
        data+="} ";

        // When the current node does not process input, the node, position and rotation popped
        // from the NodesStack are saved instead.
        if (logic.getCurrentLocation().getCurrentNode().isProcessInput())
        {
            data += "location{"+logic.getCurrentLocation().getId()+":"+logic.getCurrentLocation().getCurrentNode().getId()+"} ";
            // Each float is followed by ";", for example "camera_pos{1.0;2.0;3.0;} ".
            data += "camera_pos{"+logic.getCamera().getPosition().x+";"+logic.getCamera().getPosition().y+";"+logic.getCamera().getPosition().z+";"+"} ";
            data += "camera_rot{"+logic.getCamera().getRotation().x+";"+logic.getCamera().getRotation().y+";"+logic.getCamera().getRotation().z+";"+"} ";
        } else
        {
            data += "location{"+logic.getCurrentLocation().getId()+":"+logic.getCurrentLocation().getNodesStack().getPopNode().getId()+"} ";
            data += "camera_pos{"+logic.getCurrentLocation().getNodesStack().getPopCamPos().x+";"+logic.getCurrentLocation().getNodesStack().getPopCamPos().y+";"+logic.getCurrentLocation().getNodesStack().getPopCamPos().z+";"+"} ";
            data += "camera_rot{"+logic.getCurrentLocation().getNodesStack().getPopCamRot().x+";"+logic.getCurrentLocation().getNodesStack().getPopCamRot().y+";"+logic.getCurrentLocation().getNodesStack().getPopCamRot().z+";"+"} ";
        }

        // Each item is written as id:a:b. Here b is 1 when the item is visible, and a is its
        // drawable's visibility, written as 0 whenever the item is visible. For example, "5:0:1;"
        // or "5:1:0;".
        data += "items{";
        HashMap<Integer, InventoryItem> items = logic.getInventory().getItems();
        for (Iterator<Integer>i = logic.getInventory().getItems().keySet().iterator(); i.hasNext();)
        {
            InventoryItem item = items.get(i.next());
            data += item.getId()+":"+(item.isVisible()?"0:":(item.getObjDrawable().isVisible()?"1:":"0:"))+(item.isVisible()?"1":"0")+";";
        }
        data += "}";

        // commit writes synchronously and replaces any earlier string stored under "autosave".
        SharedPreferences p = context.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("autosave", data);
        editor.commit();
    }

    public static void loadGame(QuestLogic logic, QuestEngine context)
    {
        SharedPreferences p = context.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
        // When nothing is stored, no state is changed.
        String saveGameString = p.getString("autosave", null);

        if (saveGameString!=null)
        {
        // '<' and '>' are read as the '^' and '$' node separators, so strings using either pair
        // parse the same way.
        saveGameString = saveGameString.replace("<","^").replace(">","$");
        System.out.println(saveGameString);

        String aspects[] = saveGameString.split(" ");
        for (int i=0; i<aspects.length; i++)
        {
            // Drops the name and both braces, so "triggers{0:1;1:0}" gives "0:1;1:0".
            String value = aspects[i].substring(aspects[i].indexOf("{")+1, aspects[i].length()-1);
            if (aspects[i].startsWith("triggers"))
            {
                String triggers[] = value.split(";");
                for (int k=0; k<triggers.length; k++)
                {
                    String trigger[] = triggers[k].split(":");
                    logic.getTriggers().get(Integer.parseInt(trigger[0])).set(trigger[1].equals("1"));
                }
            } else
            if (aspects[i].startsWith("location"))
            {
                String inf[] = value.split(":");
                // Trigger 0 chooses the light set. Triggers are saved before location, so trigger
                // 0 already holds its loaded value here.
                logic.setCurrentLocation(logic.getLocations()[Integer.parseInt(inf[0])]);
                logic.getCurrentLocation().setCurrentNode(logic.getCurrentLocation().getNodeById(Integer.parseInt(inf[1])));
                if (logic.getTriggers().get(0).get())
                    logic.setLights(logic.getCurrentLocation().getOnLights());
                else
                    logic.setLights(logic.getCurrentLocation().getOffLights());
            } else
            if (aspects[i].startsWith("clickzones"))
            {
                String locs[] = value.split("!");
                for (int k=0; k<locs.length; k++)
                {
                    // "3[1^1;0$]" gives location 3 and the node text "1^1;0$". A trailing "!"
                    // leaves no empty piece, because split drops trailing empty strings.
                    int loc_id = Integer.parseInt(locs[k].substring(0, locs[k].indexOf("[")));
                    Location loc = logic.getLocations()[loc_id];
                    String snodes[] = locs[k].substring(locs[k].indexOf("[")+1, locs[k].indexOf("]")).split("#");
                    for (int j=0; j<snodes.length; j++)
                    {
                	int node_id = Integer.parseInt(snodes[j].substring(0, snodes[j].indexOf("^")));
                	String szones[] = snodes[j].substring(snodes[j].indexOf("^")+1, snodes[j].indexOf("$")).split(";");
                	Node n = loc.getNodeById(node_id);
                	// Nodes that are not found are skipped. Connectors are matched by position, so
                	// szones needs at least as many entries as the node has connectors.
                	if (n!=null)
                		for (int l=0; l<n.getConnectors().size(); l++)
                			n.getConnectors().get(l).setActive(szones[l].equals("1"));
                    }
                }
            } else
            if (aspects[i].startsWith("camera_pos"))
            {
                // The trailing ";" gives no fourth element, because split drops trailing empty
                // strings.
                String spos[] = value.split(";");
                Point3D pos = new Point3D(Float.parseFloat(spos[0]), Float.parseFloat(spos[1]), Float.parseFloat(spos[2]));
                logic.getCamera().setPosition(pos);
            } else
            if (aspects[i].startsWith("camera_rot"))
            {
                String srot[] = value.split(";");
                Point3D rot = new Point3D(Float.parseFloat(srot[0]), Float.parseFloat(srot[1]), Float.parseFloat(srot[2]));
                logic.getCamera().setRotation(rot);
            } else
            if (aspects[i].startsWith("items"))
            {
                // Сначала сбрасываем весь инвентарь, потом восстанавливаем предметы
                logic.getInventory().resetInventory();
                String items[] = value.split(";");
                for (int k=0; k<items.length; k++)
                {
                    // Skips empty pieces, such as the value of "items{}".
                    if (items[k].length()>0)
                    {
                        String itemProps[] = items[k].split(":");
                        // The item is shown only when field 2 is 1, and field 1 then sets its
                        // drawable's visibility; for example, "5:0:1" shows item 5 and hides its
                        // drawable.
                        if (itemProps[2].equals("1"))
                            logic.getInventory().getItemById(Integer.parseInt(itemProps[0])).show();
                        logic.getInventory().getItemById(Integer.parseInt(itemProps[0])).getObjDrawable().setVisible(itemProps[1].equals("1"));
                    }
                }
            }
        }
        // Поправка состояния после загрузки
        logic.applyTriggerStates();
        }
    }
}
