/*
 * A graph node with an id, a type number and a list of connectors. SaveLoadHandler reads
 * processInput to decide whether to save this node as the position or to use the position kept on
 * the NodesStack.
 */
package com.melvinex.questengine.logic.graph;

import java.util.ArrayList;

public class Node {
    private int id;
    private ArrayList<Connector> connectors = new ArrayList<Connector>(); // зоны-соединения узла

    private boolean processInput = true; // Если зашли на эту зону, то включаем процессинг или нет
    private int type = 0; // Тип зоны

    public Node()
    {
    }

    public void addConnector(Connector conn)
    {
        connectors.add(conn);
    }

    public boolean isProcessInput() {
        return processInput;
    }

    public void setProcessInput(boolean processInput) {
        this.processInput = processInput;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Connector> getConnectors()
    {
        return connectors;
    }

    /**
     * Linear search over this node's connectors; returns null when none matches.
     */
    public Connector getConnectorById(int id)
    {
        for (int i=0; i<connectors.size(); i++)
            if (connectors.get(i).getId()==id)
                return connectors.get(i);
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
