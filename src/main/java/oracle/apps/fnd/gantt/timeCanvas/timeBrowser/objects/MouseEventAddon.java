package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * <p>
 * Interface specifying methods which need be defined in processing MouseEvents.
 * The process methods take TimeBrowserAttache instances as arguments as well as
 * TimeBrowserMouseEvents.
 * <p>
 * Similar to the process() methods of TimeBrowserObject, the process() methods
 * return a boolean value indicating whether that event was consumed or not.
 *
 * @see TimeBrowserAttache
 * @see TimeBrowserObject
 */



public interface MouseEventAddon
{
  /**
   * Implementations return true when they consume the event, which stops further handling.
   */
  public static final String RCS_ID=
    "$Header: MouseEventAddon.java 115.6 2002/11/24 00:13:28 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );


  /*-----------------------------------------------------------------/
  / Process MouseEvent
  /-----------------------------------------------------------------*/

  public boolean processMouseEvent (TimeBrowserMouseEvent e, TimeBrowserAttache a)
    throws ReferenceException;


  /*-----------------------------------------------------------------/
  / Process MouseMotionEvent
  /-----------------------------------------------------------------*/

  public boolean processMouseMotionEvent (TimeBrowserMouseEvent e, TimeBrowserAttache a)
    throws ReferenceException;

}
