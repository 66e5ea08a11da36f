package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;

/**
 * Addon that repaints the object when the mouse enters or exits it, so that
 * a "hint" can be drawn or hidden.
 *
 * The addon repaints on these mouse events:
 *   MOUSE_ENTERED
 *   MOUSE_EXITED
 * It returns true for every other mouse event without acting on it, and
 * returns false for all mouse motion events.
 */

public class HintingAddon
  implements MouseEventAddon
{
  // Methods

  public boolean processMouseEvent(TimeBrowserMouseEvent mEvent,
                                   TimeBrowserAttache attache)
  {
    // Only entering and exiting change whether a hint shows, so only these events trigger a
    // repaint.
    if (mEvent.getID() == MouseEvent.MOUSE_ENTERED ||
        mEvent.getID() == MouseEvent.MOUSE_EXITED)
    {
      // just ensure that we'll be repainted properly
      attache.repaintRegion();
    }

    // Returns true for every mouse event, including those it ignores.
    return true;
  }

  public boolean processMouseMotionEvent(TimeBrowserMouseEvent mEvent,
                                         TimeBrowserAttache attache)
  {
    // Motion events are never handled, so they pass on to other handlers.
    return false;
  }

  public static final String RCS_ID = "$Header: HintingAddon.java 115.6 2002/11/24 00:12:49 jdoe ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
