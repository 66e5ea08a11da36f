package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.tracking.GlassMouseGrabProvider;

/**
 * This class controls the cursor image so that it appears correct
 * throughout the application. It also controls setting the busy state
 * of the application.
 ***/

public class TreeMouseGrabProvider extends GlassMouseGrabProvider
{
  public static final String RCS_ID = "$Header: TreeMouseGrabProvider.java 120.0 2005/05/07 09:43:46 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  private Cursor mOverrideCursor = null;
  private boolean mBusy = false;

  public void setOverrideCursor(int cursorCode)
  {
    // DEFAULT_CURSOR clears the override instead of storing a default-cursor object, so getCursor
    // falls back to the parent's choice.
    if (cursorCode == Cursor.DEFAULT_CURSOR)
      setOverrideCursor(null);
    else
      setOverrideCursor(Cursor.getPredefinedCursor(cursorCode));
  }

  public synchronized void setOverrideCursor(Cursor cursor)
  {
    // Setting the same cursor object again does nothing.
    if (cursor == mOverrideCursor)
      return;
    mOverrideCursor = cursor;
    // While busy the wait cursor stays; the new override is stored and shown when setBusy(false)
    // runs.
    if (!isBusy())
      _updateCursor(cursor);
  }

  public Cursor getOverrideCursor()
  {
    return mOverrideCursor;
  }

  public synchronized void setBusy(boolean b)
  {
    if (b == mBusy)
      return;
    mBusy = b;
    // When busy ends, the override comes back, or the default if none is set.
    _updateCursor(b ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
                    : mOverrideCursor);
  }

  public boolean isBusy()
  {
    return mBusy;
  }

  /**
   * Overrides parent method to return the wait cursor while busy, or
   * the override cursor if one is set.
   ***/
  protected Cursor getCursor(Component component, boolean isMouseGrab,
                             boolean inComponent)
  {
    if (mBusy)
    {
      return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }
    else
    {
      Cursor c = mOverrideCursor;
      if (c == null)
        c = super.getCursor(component, isMouseGrab, inComponent);
      return c;
    }
  }

  /**
   * Internal method to update the cursor to the PeerComponent by
   * walking up the display tree.
   ***/
  private void _updateCursor(Cursor cursor)
  {
    // A null cursor means the default cursor.
    if (cursor == null)
      cursor = Cursor.getDefaultCursor();

    // First set the cursor on the proxy component
    getProxyComponent().setCursor(cursor);

    // Find the nearest enclosing component with a heavyweight peer
    // and set the cursor on it as well
    Component cursorDest = getProxyComponent();
    while (cursorDest != null)
    {
      // Lightweight components have no native window to show a cursor, so the loop climbs to the
      // first ancestor with a heavyweight peer.
      if (cursorDest.isLightweight())
      {
        cursorDest = cursorDest.getParent();
      }
      else
      {
        if (cursor == null)
          cursor = Cursor.getDefaultCursor();
        cursorDest.setCursor(cursor);
        break; /* can't go up any more */
      }
    }
  }
}
