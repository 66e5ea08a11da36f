/*
 * Shows a delayed popup describing the region's object when the mouse enters it. A MOUSE_ENTERED
 * event builds a new tooltip, caches the pointer's device position, the region's device bounds and
 * the alignments, and schedules OurTask. When the task runs, _showToolTip displays the popup
 * beside a cursor-sized box at the cached position. Any other mouse event, a drag or dismiss()
 * cancels the pending task and removes any shown popup. These steps share the addon's monitor
 * through synchronized methods and blocks.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * MouseEventAddon implementation that can display tooltip -style
 * popup windows.  To use this, simply add an instance of this class
 * to the addon chain.
 */
public class TooltipAddon implements MouseEventAddon
{
  public static final String RCS_ID = "$Header: TooltipAddon.java 115.6 2002/11/24 00:14:20 dev2 ship $";

  private static class OurToolTip extends AbstractToolTip 
  {
    /**
     * Content is set directly through _setContent, so the base class's value path is left empty.
     */
    public void setToolTipValue(Object value) {}

    public void _setContent(Container c)
    {
      setContent(c);
    }

    OurToolTip (TooltipAddon tooltip)
    {
      super();
      _tooltip = tooltip;
    }

    private TooltipAddon _tooltip;
  }

  /**
   * Non-static so that runTask can reach the enclosing addon's state.
   */
  private class OurTask extends Object implements Task
  {
    public void runTask (TaskEvent e)
    {
      _showToolTip(this);
    }
  }

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: TooltipAddon.java 115.6 2002/11/24 00:14:20 dev2 ship $","oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  /**
   * The browser is the component the popup is shown relative to, so a null one is rejected at
   * construction.
   */
  public TooltipAddon (TimeBrowser browser)
  {
    super();
    _browser = browser;
    if (_browser == null)
      throw new IllegalArgumentException("Browser may not be null.");
  }

  public boolean processMouseEvent (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
  {
    if (event.getID() == MouseEvent.MOUSE_ENTERED)
    {
      synchronized (this)
      {
        _tip = new OurToolTip(this);

        Container c = getTooltipContainer(event, attache);
        _tip._setContent(c);
        Point2D p = attache.getDeviceMouseEventPoint();
        _cachedMouse = new Point((int)p.getX(), (int)p.getY());
        _cachedBounds = attache.getDeviceRect(attache.getRegion().getBounds()).getBounds();
        _cachedAlignments = getTooltipAlignments(event, attache);

        _task = new OurTask();
        TaskScheduler.getDefaultTaskScheduler().schedule(_task, _INITIAL_DELAY);
      }
    }
    else
    {
      _cancelToolTip();
    }

    // Every mouse event is reported as consumed, whatever its ID.
    return true;
  }

  public boolean processMouseMotionEvent (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
  {
    if (event.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      _cancelToolTip();
    }
    else
    {
      // Moved the tooltip view without toggling the mouse inside the object
      TaskScheduler.getDefaultTaskScheduler().schedule(_task, _INITIAL_DELAY);
    }

    // Until a popup is shown, the cached position follows the pointer, so a delayed popup appears
    // where the mouse last moved rather than where it entered.
    if (_owner == null)
    {
      Point2D p = attache.getDeviceMouseEventPoint();
      _cachedMouse = new Point((int)p.getX(), (int)p.getY());
      return false;
    }

    return false;
  }

  public void dismiss()
  {
    _cancelToolTip();
  }

  protected Container getTooltipContainer (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
  {
    // The same label is reused for every tooltip, with only its text changing; subclasses may
    // return other content.
    label.setText("Object: " + attache.getContainer().getObject().toString());
    return label;
  }

  protected int [] getTooltipAlignments (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
  {
    return _defaultAlignments;
  }

  private LWLabel label = new LWLabel();;

  private static final int [] _defaultAlignments = new int [] {
    2, 17, 22, 1, 16, 21, 10, 5
  };

  private TimeBrowser _browser;
  private Point _cachedMouse;
  private int [] _cachedAlignments;
  private Rectangle _cachedBounds;
  private PopupOwner _owner;
  private OurToolTip _tip;
  private OurTask _task;
  private static final int _INITIAL_DELAY = 2000;
  private static final int _BROWSE_DELAY = 20;
  private static final int _CURSOR_SIZE = 18;

  private synchronized void _showToolTip (Task task)
  {
    // The tip is null after a cancel, so a task that fires late shows nothing.
    if (_tip == null)
      return;

    int x = _cachedMouse.x;
    int y = _cachedMouse.y;

    // place the popup relative to a cursor-sized box at the mouse position
    Rectangle r = new Rectangle(x, y, _CURSOR_SIZE, _CURSOR_SIZE);

    // The returned owner is kept so that _cancelToolTip can remove this popup later.
    _owner = PopupUtils.displayPopupRelativeTo (_browser, _tip, r, null, _cachedAlignments);
  }

  private synchronized void _cancelToolTip()
  {
    if (_task != null)
    {
      TaskScheduler.getDefaultTaskScheduler().cancel(_task);
    }
    if (_owner != null)
    {
      _owner.removePopup(_tip);
    }

    // Clearing all three fields makes a repeated cancel do nothing.
    _task = null;
    _tip = null;
    _owner = null;
  }

}  /* class */
