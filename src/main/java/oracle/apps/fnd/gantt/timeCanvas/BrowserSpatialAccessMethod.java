/*
 * Contract for an index that stores arbitrary node objects with double-precision rectangles given
 * as x, y, width and height. Its queries return enumerations of nodes that match a point or a
 * rectangle. An index can be cloned, or asked for another index under a new name.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;

public interface BrowserSpatialAccessMethod extends Duplicable
{
    public static final String RCS_ID = "$Header: BrowserSpatialAccessMethod.java 115.6 2002/11/24 00:06:04 devthree ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
    
    /**
     * Every geometry argument uses the same x, y, width, height order that the queries below take.
     */
    public void insert(Object node, double x, double y, double w, double h);
    
    public void move(Object node, double x, double y, double w, double h);
    
    public void delete(Object node);
    
    public boolean contains(Object node);

    public void translate(double x, double y);
    
    public Rectangle2D getRectangle(Object node);

    public void clear();

    public Enumeration getPointOverlaps(double x, double y);

    
    public Enumeration getRectangleOverlaps(double x, double y, double w, double h);

    
    public Enumeration getRectangleContains(double x, double y, double w, double h);
    
    public Enumeration getObjects();
    
    /**
     * The result is typed as this interface, so callers can use it without knowing the concrete
     * implementation.
     */
    public BrowserSpatialAccessMethod createNewSpatialAccessMethod(String newName);
    
    public String getName();
    
    public Object clone();
}
