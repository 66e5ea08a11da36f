package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

/**
 * Dispatches regions for mouse event handling.
 * This class differs from its parent in that once a region
 * accepts an event, it is indefinitely locked.
 *
 *
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserEventDispatcher
 */

public class TimeBrowserDragEventDispatcher extends TimeBrowserEventDispatcher
{
  /**
   * <code>RCS_ID</code> - The RCS ID
   */

   public static final String RCS_ID =
    "$Header: TimeBrowserDragEventDispatcher.java 115.8 2005/08/09 03:26:07 auser ship $";

  /**
   * <code>RCS_ID_RECORDED</code> - A boolean flag indicating the version status
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor
   */
  public TimeBrowserDragEventDispatcher(
    TimeBrowser parentBrowser)
  {
    super(parentBrowser);
  }

  /**
   * Destroy the dispatcher.  This allows internal items to be released
   * before garbage collection occurs.
   */

  public void destroy()
  {
    target = null;
    super.destroy();
  }

  /**
   * Set the root container.  Also flushes locks.
   */

  public synchronized void setRootContainer(
    TimeBrowserRootContainer container)
  {
    // Replacing the root drops the locked region, which belonged to the old tree.
    target = null;
    super.setRootContainer(container);
  }

  /**
   * Programatically setup a lock.
   * Used for context switches.
   */

  public synchronized void setTarget(
    TimeBrowserRegion target)
  {
    this.target = target;
  }

  /**
   * Retrieve the locked-on target.
   */

  public TimeBrowserRegion getTarget()
  {
    return target;
  }

  /**
   * Dispatch a mouse event across the region
   * @param event The event in browser space
   * @return true if processed
   */

  public synchronized boolean processMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    // Every event goes to the locked target regardless of position; the target must be set, or
    // dispatchMouseEvent throws NullPointerException.
    return dispatchMouseEvent(event, target);
  }

  /**
   * Dispatches an event to the given region.
   */

  protected boolean dispatchMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserRegion     region)
    throws ReferenceException
  {
    // ID 499 is swallowed and reported as processed, with no region involved.
    if (event.getID() == TimeBrowserMouseEvent.NULL_EVENT)
    {
      // Id 499 is consumed without being dispatched
      return true;
    }
    // The source is rewritten to the region's object so handlers see their own object rather than
    // the browser.
    event.setSource(region.getObject());
    if ((event.getID() == MouseEvent.MOUSE_DRAGGED) || (event.getID() == MouseEvent.MOUSE_MOVED))
    {
      return region.handleMouseMotionEvent(event);
    }
    return region.handleMouseEvent(event);
  }

  /**
   * Retrieves the paint context for the given region.
   * This will be used when invoking its targets paint method.
   */

  public PaintContext getPaintContext(
    TimeBrowserRegion region)
  {
    // The shared context is refreshed from the browser on every call, so the browser must be an
    // LWComponent.
    _context.setPaintContext(((LWComponent) browser).getPaintContext());
    // Only the locked target paints in the mouse-over state.
    _context.setMouseOver(region == target);
    return _context;
  }

  private TimeBrowserRegion target;
}
