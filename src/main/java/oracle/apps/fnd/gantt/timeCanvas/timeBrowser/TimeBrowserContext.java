package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * A context for TimeBrowserEventDispatchers.  A context, quite simply,
 * is a group of dispatchers commingled with global information about
 * the TimeBrowser.
 *
 *
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserEventDispatcher
 */

public class TimeBrowserContext
{
  /** RCS id */
  public static final String RCS_ID =
    "$Header: TimeBrowserContext.java 115.8 2005/08/09 03:26:02 auser ship $";

  /** RCS registration */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor
   */
  public TimeBrowserContext(
    TimeBrowser parentBrowser)
  {
    // Each context owns one normal and one drag dispatcher, both bound to the same browser.
    browser = parentBrowser;
    _dispatcher = new TimeBrowserNormalEventDispatcher(parentBrowser);
    _dragDispatcher = new TimeBrowserDragEventDispatcher(parentBrowser);
  }

  /**
   * Destroy the context.  This allows internal items to be released
   * before garbage collection occurs.  One can not call any
   * function after an explicit destroy and expect any event
   * to occur as expected.
   */

  public void destroy()
  {
    // The browser reference is dropped first, so realignToTimelineManager and takeTimelineSnapshot
    // will fail after destroy.
    browser = null;
    if (_dispatcher != null)
    {
      // The root container is reached through the getter while _dispatcher is still set; it must
      // be cleared before the dispatcher's destroy nulls its root.
      TimeBrowserContainer container = getNormalDispatcher().getRootContainer();
      if (container != null)
      {
        container.clear();
      }
      _dispatcher.destroy();
      _dispatcher = null;
    }
    if (_dragDispatcher != null)
    {
      _dragDispatcher.destroy();
      _dragDispatcher = null;
    }
  }

  /**
   * Access the parent browser
   */

  public TimeBrowser getBrowser()
  {
    return browser;
  }

  /**
   * Retrieve the normal event dispatcher for this context
   */

  public TimeBrowserNormalEventDispatcher getNormalDispatcher()
  {
    return _dispatcher;
  }

  /**
   * Set the normal event dispatcher for this context
   */

  public void setNormalDispatcher(
    TimeBrowserNormalEventDispatcher dispatcher)
  {
    _dispatcher = dispatcher;
  }

  /**
   * Retrieve the drag event dispatcher for this context
   */

  public TimeBrowserDragEventDispatcher getDragDispatcher()
  {
    return _dragDispatcher;
  }

  /**
   * Set the drag event dispatcher for this context
   */

  public void setDragDispatcher(
    TimeBrowserDragEventDispatcher dispatcher)
  {
    _dragDispatcher = dispatcher;
  }

  /**
   * Translates layout
   */

  public synchronized void translateAll(
    double x,
    double y)
  {
    _dispatcher.translateAll(x, y);
  }

  /**
   * Scales layout
   */

  public synchronized void scaleAll(
    double scale,
    double origin)
  {
    _dispatcher.scaleAll(scale, origin);
  }

  /**
   * Takes a "snapshot" of the TimelineManager positioning.
   */

  public void takeTimelineSnapshot()
  {
    // Assumes the browser also implements TimelineDisplay; the cast throws ClassCastException
    // otherwise.
    TimelineManager manager = ((TimelineDisplay) browser).getManager();
    // Locking the manager keeps the three snapshot values consistent with one another.
    synchronized (manager)
    {
      snapshotTime = manager.getStartingTime();
      snapshotScale = manager.getScale();
      snapshotWidth = manager.getWidth();
    }
  }

  /**
   * Retrieves the time snapshot for this object.
   * If Long.MIN_VALUE is returned, no time snapshot has been taken.
   */

  public long getSnapshotTime()
  {
    return snapshotTime;
  }

  /**
   * Retrieves the scale snapshot for this object
   * If NaN is returned, no scale snapshot has been taken.
   */

  public double getSnapshotScale()
  {
    return snapshotScale;
  }

  /**
   * Retrieves the width snapshot for this object
   * If NaN is returned, no width snapshot has been taken.
   */

  public double getSnapshotWidth()
  {
    return snapshotWidth;
  }

  /**
   * Realign to the TimelineManager, using the last snapshot,
   * then take a new timeline snapshot.
   */

  public void realignToTimelineManager()
  {
    // Requires a prior snapshot: with snapshotTime at Long.MIN_VALUE and snapshotScale at NaN, the
    // translation is meaningless and the scale factor is NaN.
    TimelineManager manager = ((TimelineDisplay) browser).getManager();
    double xpos = manager.getPosition(snapshotTime);
    // Shifts the layout by the on-screen position the old starting time now has in the manager.
    translateAll(xpos, 0);
    // Scales by the ratio of new to old scale; for example, an old scale of 2.0 and a new one of
    // 3.0 give a factor of 1.5.
    scaleAll(manager.getScale() / snapshotScale, 1.0);
    // Re-snapshots so the next realignment is relative to this state rather than compounding the
    // old one.
    takeTimelineSnapshot();
  }

  /**
   * The parent browser
   */

  protected TimeBrowser browser;

  /**
   * Last noted manager starting time
   */

  private long snapshotTime = Long.MIN_VALUE;

  /**
   * Last noted manager scale
   */

  private double snapshotScale = Double.NaN;

  /**
   * Last noted manager width
   */

  private double snapshotWidth = Double.NaN;

  /**
   * True if we're in dragging mode, false otherwise
   */

  private boolean dragging;

  public boolean isDragging()
  {
    return dragging;
  }

  public void setDragging(
    boolean flag)
  {
    dragging = flag;
  }

  /**
   * Retrieve the container of a given object.
   * Only applies if browser is using a hashable map
   */

  public TimeBrowserContainer getContainer(
    TimeBrowserObject object)
  {
    // The drag dispatcher's link map is checked first and wins when both dispatchers know the
    // object.
    TimeBrowserContainer result = null;
    if (_dragDispatcher != null)
    {
      if (_dragDispatcher.getLinkRoot() != null)
      {
        result = (TimeBrowserContainer) _dragDispatcher.getLinkRoot().getObjectsToContainers().get(object);
      }
    }
    if (result != null)
    {
      return result;
    }
    // Falls back to the normal dispatcher, which must have a link root here or this throws
    // NullPointerException.
    return (TimeBrowserContainer) _dispatcher.getLinkRoot().getObjectsToContainers().get(object);
  }

  /**
   * Redirect for paint functionality
   */

  public synchronized void paint(
    Graphics    graphics,
    boolean printing)
    throws ReferenceException
  {
    // The normal layer paints first so the drag layer is drawn on top.
    if (_dispatcher != null)
    {
      _dispatcher.paint(graphics);
    }
    if (_dragDispatcher != null)
    {
      _dragDispatcher.paint(graphics);
    }
  }

  /**
   * Redirect for mouse event processing
   * @return true if processed
   */

  public synchronized boolean processMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    boolean result = false;
    // While dragging, all mouse events go only to the drag dispatcher; the normal one sees none.
    if (dragging)
    {
      if (_dragDispatcher != null)
      {
        result = _dragDispatcher.processMouseEvent(event);
      }
    }
    else
    {
      if (_dispatcher != null)
      {
        result = _dispatcher.processMouseEvent(event);
      }
    }
    return result;
  }

  /**
   * Redirect for mouse motion event processing
   * @return true if processed
   */

  public synchronized boolean processMouseMotionEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    boolean result = false;
    if (dragging)
    {
      if (_dragDispatcher != null)
      {
        // Motion events go through processMouseEvent as well, since the dispatchers split motion
        // from button events by event ID.
        result = _dragDispatcher.processMouseEvent(event);
      }
    }
    else
    {
      if (_dispatcher != null)
      {
        result = _dispatcher.processMouseEvent(event);
      }
    }
    return result;
  }

  private TimeBrowserNormalEventDispatcher _dispatcher;
  private TimeBrowserDragEventDispatcher _dragDispatcher;
}
