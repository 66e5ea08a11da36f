/*
 * Integer version of BrowserSpatialAccessMethod: the same insert, move, query and naming
 * operations, but coordinates are ints and stored rectangles come back as java.awt.Rectangle. The
 * two interfaces are separate, so one index cannot be used where the other is expected.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

public interface IntegerBrowserSpatialAccessMethod extends Duplicable
{
    public static final String RCS_ID = "$Header: IntegerBrowserSpatialAccessMethod.java 115.3 2002/11/24 00:06:20 devthree noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
    
    public void insert(Object node, int x, int y, int w, int h);
    
    public void move(Object node, int x, int y, int w, int h);
    
    public void delete(Object node);
    
    public boolean contains(Object node);

    public void translate(int x, int y);
    
    public Rectangle getRectangle(Object node);

    public void clear();

    public Enumeration getPointOverlaps(int x, int y);

    
    public Enumeration getRectangleOverlaps(int x, int y, int w, int h);

    
    public Enumeration getRectangleContains(int x, int y, int w, int h);
    
    public Enumeration getObjects();
    
    /**
     * Returns the integer interface, so a derived index keeps int coordinates.
     */
    public IntegerBrowserSpatialAccessMethod createNewSpatialAccessMethod(String newName);
    
    public String getName();
    
    public Object clone();
}
