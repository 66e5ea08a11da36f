package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * A TimeBrowserEventDispatcher handles the logic necessary to
 * control event handlers for a case where anarchy may ensue.
 * This particular implementation of event handling does a by-the-
 * book hierarchical event handling.  A TimeBrowserEventDispatcher
 * dispatch mouse events around a particular TimeBrowserContainer.
 *
 * @see  oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContext
 */

public abstract class TimeBrowserEventDispatcher
{
  /**
   * <code>RCS_ID</code> - The RCS ID
   */

   public static final String RCS_ID =
    "$Header: TimeBrowserEventDispatcher.java 115.8 2005/08/09 03:26:12 auser ship $";

  /**
   * <code>RCS_ID_RECORDED</code> - A boolean flag indicating the version status
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor
   */
  public TimeBrowserEventDispatcher(
    TimeBrowser parentBrowser)
  {
    browser = parentBrowser;
  }

  /**
   * Destroy the dispatcher.  This allows internal items to be released
   * before garbage collection occurs.
   */

  public void destroy()
  {
    browser = null;
    _context = null;
    root = null;
    linkRoot = null;
  }

  /**
   * Set the root container.
   */

  public synchronized void setRootContainer(
    TimeBrowserRootContainer container)
  {
    root = container;
  }

  /**
   * Retrieve the root container
   */

  public TimeBrowserRootContainer getRootContainer()
  {
    return root;
  }

  /**
   * Set the link root
   */

  public synchronized void setLinkRoot(
    TimeBrowserLinkRoot linkRoot)
  {
    this.linkRoot = linkRoot;
  }

  /**
   * Retrieve the link root
   */

  public TimeBrowserLinkRoot getLinkRoot()
  {
    return linkRoot;
  }

  /**
   * Translates layout
   */

  public synchronized void translateAll(
    double x,
    double y)
  {
    // Root and link root are optional; either may be absent and is then skipped.
    if (root != null)
    {
      root.translateAll(x, y);
    }
    if (linkRoot != null)
    {
      linkRoot.translateAll(x, y);
    }
  }

  /**
   * Scales layout
   */

  public synchronized void scaleAll(
    double scale,
    double origin)
  {
    if (root != null)
    {
      root.scaleAll(scale, origin);
    }
    if (linkRoot != null)
    {
      linkRoot.scaleAll(scale, origin);
    }
  }

  /**
   * Dispatch a mouse event across the region
   */

  public abstract boolean processMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException;

  /**
   * Generic raw event redispatch
   */

  protected void redispatchMouseEvent(
    TimeBrowserMouseEvent event,
    int                   id,
    TimeBrowserRegion     region)
    throws ReferenceException
  {
    // ID 499 is never redispatched, matching its consumption in the drag dispatcher.
    if (id == TimeBrowserMouseEvent.NULL_EVENT)
    {
      // Id 499 is never redispatched
      return;
    }
    // A copy is changed so the caller's event keeps its original ID and source.
    TimeBrowserMouseEvent newEvent = new TimeBrowserMouseEvent(event);
    newEvent.setID(id);
    newEvent.setSource(region.getObject());
    if ((id == MouseEvent.MOUSE_DRAGGED) || (id == MouseEvent.MOUSE_MOVED))
    {
      region.handleMouseMotionEvent(newEvent);
    }
    else
    {
      region.handleMouseEvent(newEvent);
    }
  }

  /**
   * Private helper to manage a mouse owner change
   */

  protected void fireMouseOwnerChanged(
    TimeBrowserMouseEvent event,
    TimeBrowserRegion     oldOwner,
    TimeBrowserRegion     newOwner)
    throws ReferenceException
  {
    // No exit or enter pair is sent when ownership is unchanged, including when both owners are
    // null.
    if (oldOwner == newOwner)
    {
      return;
    }
    if (oldOwner != null)
    {
      // Exit goes to the old owner before enter goes to the new one.
      redispatchMouseEvent(event, MouseEvent.MOUSE_EXITED, oldOwner);
    }
    if (newOwner != null)
    {
      redispatchMouseEvent(event, MouseEvent.MOUSE_ENTERED, newOwner);
    }
  }

  /**
   * Dispatches an event to primed targets.
   * Create copies, and translate pointers.
   */

  protected abstract boolean dispatchMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserRegion     region)
    throws ReferenceException;

  /**
   * Redirect for paint functionality
   */

  public synchronized void paint(
    Graphics    graphics)
    throws ReferenceException
  {
    if (root != null)
    {
      // The clip is saved because the region tree may narrow it while painting.
      Shape bounds = graphics.getClip();
      root.paint(graphics, this);
      // The clip is restored so links are drawn over the whole area rather than the last region's
      // clip.
      graphics.setClip(bounds);
      // Links are only painted when a root exists.
      if (linkRoot != null)
      {
        linkRoot.paint(graphics);
      }
    }
  }

  /**
   * Retrieves the paint context for the given region.
   * This will be used when invoking its targets paint method.
   */

  public abstract PaintContext getPaintContext(
    TimeBrowserRegion region);

  /**
   * Pseudo-extension of PaintContextProxy.  Uses current browser to
   * configure paint state as it is needed.
   */

  protected static class MouseHandlerPaintContext extends PaintContextProxy
  {
    /**
     * Change the default context
     */

    public void setPaintContext(
      PaintContext context)
    {
      defaultContext = context;
    }

    /**
     * Retrieve the default paint context
     */

    public PaintContext getPaintContext()
    {
      return defaultContext;
    }

    /**
     * Flip the mouseOver flag
     */

    public void setMouseOver(boolean mouse)
    {
      mouseOver = mouse;
    }

    /**
     * Return the current paint state, based on mouse settings
     * (bit 0x10 is the mouse-over state)
     */

    public int getPaintState()
    {
      // Only bit 0x10 of the delegate's state is replaced; all other state bits pass through
      // unchanged.
      return (super.getPaintState() & ~0x10) | (mouseOver ? 0x10 : 0);
    }

    /**
     * Constructor
     */

    protected MouseHandlerPaintContext(
      TimeBrowserEventDispatcher owner)
    {
      this.owner = owner;
      this.owner = owner;
    }

    private TimeBrowserEventDispatcher owner;
    private PaintContext               defaultContext;
    private boolean                    mouseOver;
  }

  protected TimeBrowser browser;
  /**
   * One context instance is shared and mutated per region, so it is only valid until the next
   * getPaintContext call.
   */
  protected MouseHandlerPaintContext _context = new MouseHandlerPaintContext(this);
  private TimeBrowserRootContainer root;
  private TimeBrowserLinkRoot      linkRoot;
}
