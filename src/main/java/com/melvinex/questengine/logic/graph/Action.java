/*
 * Bundles the side effects of one quest step and applies them together through exec. Triggers are
 * set or cleared, connectors are switched on or off, inventory items are shown or hidden, and
 * scene objects, found by index through QuestLogic, change visibility. The add methods fill the
 * lists while the graph is built, and exec only reads them.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import java.util.ArrayList;

public class Action {
    private ArrayList<Trigger> triggerTrue = new ArrayList<Trigger>(); // триггеры, которые включаются
    private ArrayList<Trigger> triggerFalse = new ArrayList<Trigger>(); // триггеры, которые выключаются
    private ArrayList<Connector> activateZones = new ArrayList<Connector>(); // активируемые зоны клика
    private ArrayList<Connector> deactivateZones = new ArrayList<Connector>(); // деактивируемые зоны клика

    private ArrayList<InventoryItem> itemsToAdd = new ArrayList<InventoryItem>();
    private ArrayList<InventoryItem> itemsToDelete = new ArrayList<InventoryItem>();

    private ArrayList<Integer> objectsToShow = new ArrayList<Integer>(); // объекты, которые включаются
    private ArrayList<Integer> objectsToHide = new ArrayList<Integer>(); // объекты, которые выключаются

    /**
     * Used only in exec, to turn the integer indices in objectsToShow and objectsToHide into
     * drawables at run time.
     */
    private QuestLogic logic;
    
    public Action(QuestLogic logic)
    {
        this.logic = logic;
    }

    /**
     * The lists are applied in a fixed order, so an entry in both lists of a pair ends in the
     * second state: a trigger in triggerTrue and triggerFalse ends false, and a zone in both zone
     * lists ends inactive.
     */
    public void exec()
    {
        for (int i=0; i<triggerTrue.size(); i++)
            triggerTrue.get(i).set(true);
        for (int i=0; i<triggerFalse.size(); i++)
            triggerFalse.get(i).set(false);
        for (int i=0; i<activateZones.size(); i++)
            activateZones.get(i).setActive(true);
        for (int i=0; i<deactivateZones.size(); i++)
            deactivateZones.get(i).setActive(false);

        for (int i=0; i<itemsToAdd.size(); i++)
            itemsToAdd.get(i).show();
        for (int i=0; i<itemsToDelete.size(); i++)
            itemsToDelete.get(i).hide();

        for (int i=0; i<objectsToShow.size(); i++)
            logic.getObjectByIndex(objectsToShow.get(i)).setVisible(true);
        for (int i=0; i<objectsToHide.size(); i++)
            logic.getObjectByIndex(objectsToHide.get(i)).setVisible(false);
    }

    public void addAdditionItem(InventoryItem item)
    {
        itemsToAdd.add(item);
    }

    public void addDeletionItem(InventoryItem item)
    {
        itemsToDelete.add(item);
    }

    public void addActivateConn(Connector zone)
    {
        activateZones.add(zone);
    }

    public void addDeactivateConn(Connector zone)
    {
        deactivateZones.add(zone);
    }

    public void addTrueTrigger(Trigger t)
    {
        triggerTrue.add(t);
    }

    public void addFalseTrigger(Trigger t)
    {
        triggerFalse.add(t);
    }

    public void addObjectToShow(int o)
    {
    	objectsToShow.add(o);
    }
    
    public void addObjectToHide(int o)
    {
    	objectsToHide.add(o);
    }    

    /**
     * Searches only the enabling list, so a trigger that this action only clears gives false.
     */
    public boolean hasTrueTrigger(int id)
    {
        for (int i=0; i<triggerTrue.size(); i++)
            if (triggerTrue.get(i).getId()==id)
                return true;
        return false;
    }
}
