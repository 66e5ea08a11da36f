package oracle.dss.gantt.draw;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * One thing the Gantt image draws (a line, a label, a filled background): it paints itself onto
 * the image's graphics and tells the rectangle it covers.
 */
public abstract class DrawingTask
{
    /** Draws onto the device context. */
    public abstract void paint(Graphics2D g2);

    /** The rectangle drawn, in the device context's coordinates. */
    public abstract Rectangle getBounds(Graphics2D g2);
}
