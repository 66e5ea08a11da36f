package oracle.forms.ui;

import java.awt.Component;
import java.awt.Cursor;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;

/**
 * The mouse grab provider of the forms applet and its frames. An override cursor, once set,
 * shows over every component (a wait cursor while the client is busy); null or the default
 * cursor clears it.
 */
public class FormMouseGrabProvider extends GlassMouseGrabProvider
{
  private Cursor mOverrideCursor;

  public synchronized void setOverrideCursor(Cursor cursor)
  {
    if (cursor != null && cursor.getType() == Cursor.DEFAULT_CURSOR)
      cursor = null;
    mOverrideCursor = cursor;
    getProxyComponent().setCursor(cursor);
  }

  public Cursor getOverrideCursor()
  {
    return mOverrideCursor;
  }

  protected Cursor getCursor(Component component, boolean isMouseGrab, boolean inComponent)
  {
    if (mOverrideCursor != null)
      return mOverrideCursor;
    return super.getCursor(component, isMouseGrab, inComponent);
  }
}
