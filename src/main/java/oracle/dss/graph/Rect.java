package oracle.dss.graph;

import java.awt.Rectangle;

/**
 * A graph component whose bounds can be read and set.
 */
public interface Rect
{
    public Rectangle getRect();

    public void setRect(Rectangle rect);
}
