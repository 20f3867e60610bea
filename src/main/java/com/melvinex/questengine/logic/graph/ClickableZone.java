/*
 * Stores up to eight 3D points of a zone plus a billboard flag, and reports the distance from a
 * camera to the zone's nearest point using Math3D.distance2d.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

public class ClickableZone {
    private Point3D coords[];
    private int coordsCount = 0;
    private int id;
    private boolean billboard;

    public ClickableZone(int id)
    {
        this.id = id;
        coords = new Point3D[8];
    }

    public int getId()
    {
        return id;
    }

    /**
     * Points past the eighth are dropped without notice.
     */
    public void addCoord(Point3D c)
    {
        if (coordsCount < 8)
            coords[coordsCount++] = c;
    }

    /**
     * The array always has eight slots, and slots from getCoordsCount() onward are null.
     */
    public Point3D[] getCoords()
    {
        return coords;
    }

    public int getCoordsCount()
    {
        return coordsCount;
    }

    public boolean isBillboard()
    {
        return billboard;
    }

    public void setBillboard(boolean billboard)
    {
        this.billboard = billboard;
    }

    /**
     * Returns the smallest distance over the non-null points, or 10000 when the zone has no
     * points.
     */
    public float getDistance(Point3D camera_pos)
    {
        float distance = 10000;
        for (int i=0; i<coords.length; i++)
        {
            if (coords[i]!=null)
            {
                float new_dist = Math3D.distance2d(camera_pos,coords[i]);
                if (new_dist<distance)
                    distance = new_dist;
            }
        }
        return  distance;
    }
}
