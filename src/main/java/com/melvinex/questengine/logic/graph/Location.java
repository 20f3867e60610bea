/*
 * Holds one quest location: its drawables, its graph nodes and the current node, numbered packs of
 * 2D points with one current pack, light sets for the lit and unlit states, and a NodesStack tied
 * to the camera. SaveLoadHandler reads its id, nodes and stack, and restores the current node. The
 * lists are returned directly, so callers change the live data.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.global.objects.Camera;
import com.melvinex.questengine.logic.NodesStack;

import java.util.ArrayList;

public class Location {
    /**
     * Null until setCamera is called.
     */
    private NodesStack stack;
    private Node currentNode; // Текущий узел
    private ArrayList<A3dDrawable> objects = new ArrayList<A3dDrawable>(); // объекты для отрисовки
    private ArrayList<Node> nodes = new ArrayList<Node>(); // узлы графа
    private ArrayList<ArrayList<Point2D>> points = new ArrayList<ArrayList<Point2D>>(); // наборы точек

    private int currentPointPack = 0; // Текущий набор точек
    
    /**
     * Both start as eight empty slots; the setters put the caller's arrays in place as they are.
     */
    private BaseLight turned_on[] = new BaseLight[8]; // Источники света при включенном свете
    private BaseLight turned_off[] = new BaseLight[8]; // Источники света при выключенном свете
    private int id;

    public Location()
    {
    }

    public void setCamera(Camera c)
    {
        stack = new NodesStack(c);
    }

    public ArrayList<A3dDrawable> getDrawables()
    {
        return objects;
    }

    public void addObject(A3dDrawable obj)
    {
         objects.add(obj);
    }

    public void addNode(Node node)
    {
        nodes.add(node);
    }

    public Node getCurrentNode()
    {
        return currentNode;
    }

    public void setCurrentNode(Node n)
    {
        currentNode = n;
    }

    /**
     * Picks the node by list position, unlike getNodeById, which matches the node's id.
     */
    public void setCurrentNode(int i)
    {
        currentNode = nodes.get(i);
    }


    public Node getNodeAt(int i)
    {
        return nodes.get(i);
    }

    /**
     * Linear search that returns null when no node has the id; the loader then stores that null as
     * the current node.
     */
    public Node getNodeById(int id)
    {
        for (int i=0; i<nodes.size(); i++)
            if (nodes.get(i).getId()==id)
                return nodes.get(i);
        return null;
    }

    public ArrayList<Node> getNodes()
    {
        return nodes;
    }

    public NodesStack getNodesStack()
    {
        return stack;
    }

    /**
     * Each call appends at most one pack, so packs must be filled in order from 0. With no packs,
     * a call for pack 0 creates it, while a call for pack 1 appends only pack 0, and get(1) throws
     * IndexOutOfBoundsException.
     */
    public void addPoint(int pointPack, float x, float y)
    {
        Point2D p = new Point2D(x,y);
        if (points.size()<pointPack+1)
            points.add(new ArrayList<Point2D>());
        points.get(pointPack).add(p);
    }

    public void addPoint(int pointPack, Point2D p)
    {
        if (points.size()<pointPack+1)
            points.add(new ArrayList<Point2D>());
        points.get(pointPack).add(p);
    }

    /**
     * Throws when no pack exists or when currentPointPack is past the last pack.
     */
    public ArrayList<Point2D> getPoints()
    {
        return points.get(currentPointPack);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOffLights(BaseLight[] off)
    {
        turned_off = off;
    }

    public void setOnLights(BaseLight[] on)
    {
        turned_on = on;
    }

    public BaseLight[] getOnLights()
    {
        return turned_on;
    }

    public BaseLight[] getOffLights()
    {
        return turned_off;
    }

    public int getCurrentPointPack() {
        return currentPointPack;
    }

    public void setCurrentPointPack(int currentPointPack) {
        this.currentPointPack = currentPointPack;
    }

    public A3dDrawable getObjectAt(int position)
    {
        return objects.get(position);
    }
}
