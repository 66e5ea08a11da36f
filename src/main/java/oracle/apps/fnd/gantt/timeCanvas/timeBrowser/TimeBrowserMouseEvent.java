package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;

/**
 * A mouse event in browser coordinates held as doubles. The id and the source can be changed, so
 * dispatch can reuse one event object.
 */
public class TimeBrowserMouseEvent
{
    /**
     * Rcs identifier for this TimeBrowserMouseEvent class
     */
    public static final String RCS_ID =  "$Header: TimeBrowserMouseEvent.java 115.7 2002/11/24 00:10:43 jdoe ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * Mouse event constants.
     */

    public static final int NULL_EVENT = 499;
    /**
     * These id values are the same numbers as java.awt.event.MouseEvent uses.
     */
    public static final int MOUSE_CLICKED = 500;
    public static final int MOUSE_DRAGGED = 506;
    public static final int MOUSE_ENTERED = 504;
    public static final int MOUSE_EXITED = 505;
    public static final int MOUSE_MOVED = 503;
    public static final int MOUSE_PRESSED = 501;
    public static final int MOUSE_RELEASED = 502;

    /**
     * The shift, ctrl, meta and alt masks are distinct single bits.
     */
    public static final int SHIFT_MASK = 1;
    public static final int CTRL_MASK = 2;
    public static final int META_MASK = 4;
    public static final int ALT_MASK  = 8;
    public static final int BUTTON1_MASK = 16;
    /**
     * Button 2 and button 3 share their bits with ALT_MASK and META_MASK, so isAltDown and
     * isMetaDown are also true when those buttons are down.
     */
    public static final int BUTTON2_MASK = 8;
    public static final int BUTTON3_MASK = 4;

    protected TimeBrowserObjectProperties source;
    protected int id;
    protected long when;
    protected int modifiers;
    protected double x;
    protected double y;
    protected int clickCount;
    protected boolean popupTrigger;

/**
 * Constructor for this class.
 *
 * @param      source the object where the event originated
 * @param      id the integer that identifies the event type, e.g.,
 *                    <code>MOUSE_PRESSED</code>, etc.
 * @param      when the time the event occurred
 * @param      modifiers the key and mouse button modifiers
 * @param      x the <i>x</i> coordinate
 * @param      y the <i>y</i> coordinate
 * @param      clickCount the click count
 * @param      popupTrigger whether or not the popup trigger was pushed
 */
public TimeBrowserMouseEvent(TimeBrowserObjectProperties source, int id, long when, int modifiers, double x,
                double y, int clickCount, boolean popupTrigger)
{
    this.source = source;
    this.id = id;
    this.when = when;
    this.modifiers = modifiers;
    this.x = x;
    this.y = y;
    this.clickCount = clickCount;
    this.popupTrigger = popupTrigger;
}

/**
 * Constructor that clones a given TimeBrowserMouseEvent
 *
 * @param event an existing TimeBrowserMouseEvent
 */
public TimeBrowserMouseEvent(TimeBrowserMouseEvent event)
{
    this.source = event.source;
    this.id = event.id;
    this.when = event.when;
    this.modifiers = event.modifiers;
    this.x = event.x;
    this.y = event.y;
    this.clickCount = event.clickCount;
    this.popupTrigger = event.popupTrigger;
}

public void setID(int id)
{
    this.id = id;
}

public void setSource(TimeBrowserObjectProperties source)
{
    this.source = source;
}

public TimeBrowserObjectProperties getSource()
{ return source; }

/**
 * Returns the event type.
 */
public int getID() { return id; }

/**
 * Returns the time the event occurred.
 */
public long getWhen() { return when; }

/**
 * Returns the key and mouse button modifiers.
 */
public int getModifiers() { return modifiers; }

/**
 * Returns the x coordinate of the point.
 */

public double getX() { return x; }

/**
 * Returns the y coordinate of the point.
 */
public double getY() { return y; }

/**
 * Returns the location of the event.
 */
public synchronized Point2D getPoint()  { return new Point2D.Double(x, y); }

/**
 * Returns the number of mouse clicks associated with this event.
 *
 * @return integer value for the number of clicks
 */
public int getClickCount() { return clickCount; }

public boolean isPopupTrigger() { return popupTrigger; }

/**
 * Returns a parameter string identifying this event.
 * This method is useful for event-logging and for debugging.
 *
 * @return a string identifying the event and its attributes
 */
public String paramString() {
    String str;
    switch(id) {
      case MOUSE_PRESSED:
          str = "MOUSE_PRESSED";
          break;
      case MOUSE_RELEASED:
          str = "MOUSE_RELEASED";
          break;
      case MOUSE_CLICKED:
          str = "MOUSE_CLICKED";
          break;
      case MOUSE_ENTERED:
          str = "MOUSE_ENTERED";
          break;
      case MOUSE_EXITED:
          str = "MOUSE_EXITED";
          break;
      case MOUSE_MOVED:
          str = "MOUSE_MOVED";
          break;
      case MOUSE_DRAGGED:
          str = "MOUSE_DRAGGED";
          break;
      default:
          str = "unknown type";
    }
    // NULL_EVENT, MOUSE_PRESSED and the other ids not listed above come out as "unknown type".
    return str + ",(" + x + ","+ y + ")" +
        ",mods=" + getModifiers() +
        ",clickCount=" + clickCount;
}

/**
 * Returns a String representation of this object.
 */
public String toString() {
    return getClass().getName() + "[" + paramString() + "] on " + source; }


/**
 * Returns whether the Shift modifier is down on this event.
 */
public boolean isShiftDown()
{
    return (modifiers & SHIFT_MASK) == 0 ? false : true;
}

/**
 * Returns whether the Control modifier is down on this event.
 */
public boolean isControlDown()
{
    return (modifiers & CTRL_MASK) == 0 ? false : true;
}

/**
 * Returns whether the Meta modifier is down on this event.
 */
public boolean isMetaDown()
{
    return (modifiers & META_MASK) == 0 ? false : true;
}

/**
 * Returns whether the Alt modifier is down on this event.
 */
public boolean isAltDown()
{
    return (modifiers & ALT_MASK) == 0 ? false : true;
}

// Moves the event location by the given offsets
public synchronized void translatePoint(double x, double y)
    {
        // This adds to the current location rather than setting it.
        this.x += x;
        this.y += y;
}

}
