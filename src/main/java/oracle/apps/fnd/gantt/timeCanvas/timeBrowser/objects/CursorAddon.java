package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;

/**
 * Simple MouseEventAddon that changes the cursor on mouseEntered
 * (by default to the hand cursor); when mouseExited the cursor will
 * reset to the default cursor if one was given, either with the
 * constructor CursorAddon(Cursor cursor, Cursor defaultCursor)
 * or by using 
 * <code>
 * cursorAddon.setDefaultCursor(Cursor cursor) 
 * </code>, otherwise to the cursor the browser had on mouseEntered.
 */
public class CursorAddon implements MouseEventAddon
{
  /** RCS ID. */
  public static final String    RCS_ID = "$Header: CursorAddon.java 115.6 2002/11/24 00:11:57 sjchen ship $";

  /** Records RCS ID when class loaded. */
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
  
  /** Creates a new CursorAddon.
  */  
  public CursorAddon()
  {}

  /** Creates a new CursorAddon with the specified cursor.
    @param cursor Cursor to set
  */  
  public CursorAddon(java.awt.Cursor cursor)
  {
    // Runs the no-argument constructor first so any default field setup still happens before the
    // cursor is replaced.
    this();
    _cursor =  cursor;
  }

  /** Creates a new CursorAddon with the specified cursors.
    @param cursor Cursor to set
    @param defaultCursor Default cursor that we want to set back to
      when mouseExited
  */  
  public CursorAddon(java.awt.Cursor cursor,
    java.awt.Cursor defaultCursor)
  {
    // Chains through the single-cursor constructor so the enter cursor is set before the exit
    // cursor.
    this(cursor);
    _defaultCursor =  defaultCursor;
  }

  /** CursorAddon changes the cursor on mouse enter and exit.
    @param event Event to process
    @param attache TimeBrowserAttache through which the event is
      being passed
    @return <code>true</code>
  */
  public boolean processMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache    attache)
  {
    // Only enter and exit are handled; every other mouse event is still reported as processed by
    // returning true.
    if (event.getID() == MouseEvent.MOUSE_ENTERED)
    {
      // The browser's cursor is remembered on entry so it can be put back on exit when no default
      // cursor is set.
      _cachedCursor = ((java.awt.Component) attache.getBrowser()).getCursor();
      ((java.awt.Container) attache.getBrowser()).setCursor(getCursor());
    }
    else if (event.getID() == MouseEvent.MOUSE_EXITED)
    {
      // An explicit default cursor wins over the cursor remembered on entry.
      if (_defaultCursor != null)
      {
        ((java.awt.Container) attache.getBrowser()).setCursor(getDefaultCursor());
      }
      else
      {
        ((java.awt.Container) attache.getBrowser()).setCursor(_cachedCursor);
      }
    }
    // Always true, including for event types this addon ignores.
    return(true);
  }

  /** CursorAddon does not process mouse motion events.
    @param event Event to process
    @param attache TimeBrowserAttache through which the event is
      being passed
    @return <code>false</code>
  */
  public boolean processMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache    attache)
  {return(false);}

  /**
   * Cursor shown while the mouse is over the object; defaults to the hand cursor.
   */
  public java.awt.Cursor getCursor()
  {return(_cursor);}

  public void setCursor(java.awt.Cursor cursor)
  {_cursor =  cursor;}

  //////////////////////////////////////////////////////////////////
  //                                                              //
  //                    PRIVATE/PROTECTED                         //
  //                                                              //
  //////////////////////////////////////////////////////////////////

  private java.awt.Cursor  _cursor =
    java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
  /**
   * Cursor restored on exit when set; null means restore the cursor cached on entry.
   */
  private java.awt.Cursor  _defaultCursor;
  /**
   * Cursor the browser had at the last mouse enter, restored on exit when no default is set.
   */
  private java.awt.Cursor  _cachedCursor;
  
  /**
   * Null unless a default cursor was given, in which case exit restores the cached cursor instead.
   */
  public java.awt.Cursor getDefaultCursor()
  {return(_defaultCursor);}

  public void setDefaultCursor(Cursor cursor)
  {_defaultCursor = cursor;}
  
}
