/*
 * Concrete manager whose own state is a starting layout object plus a starting top offset.
 * Scrolling subtracts the delta from the top, and clear resets both fields. isCleared looks only
 * at the starting point, so a null point with a non-zero top still counts as cleared.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

public class BrowserManagerImpl extends BrowserManager
{
    public static final String RCS_ID = "$Header: BrowserManagerImpl.java 115.7 2005/09/26 16:55:53 devtwo ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    public void destroy()
    {
        // Resets only the starting state; the listener list is left as it is.
        clear();
    }
    
    public LayoutObjectTopology getStartingPoint()
    {
        return startingPoint;
    }

    public void setStartingPoint(LayoutObjectTopology startingPoint)
    {
        this.startingPoint = startingPoint;
    }

    public double getStartingTop()
    {
        return startingTop;
    }

    public void setStartingTop(double startingTop)
    {
        this.startingTop = startingTop;
    }

    private LayoutObjectTopology startingPoint;
    private double startingTop;

    public synchronized void clear()
    {
        startingPoint = null;
        startingTop = 0.0;
    }

    public boolean isCleared()
    {
        if (startingPoint != null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    protected synchronized void _scroll(double delta)
    {
        // A top of 40.0 scrolled by 15.0 becomes 25.0, and a delta of -15.0 would make it 55.0.
        startingTop = startingTop - delta;
    }
}
