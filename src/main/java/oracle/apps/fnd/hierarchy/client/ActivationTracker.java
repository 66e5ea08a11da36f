/*
 * Turns each window's "active" property changes into a single "activeWindow" property change that
 * outside listeners can subscribe to. The constructor registers with the desktop, and windowAdded
 * and windowRemoved then attach and detach this object on each window, so propertyChange relays
 * activation changes through the shared PropertyChangeSupport. Relayed events carry the desktop as
 * their source and the window as the old or new value.
 */
package oracle.apps.fnd.hierarchy.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class ActivationTracker implements PropertyChangeListener, DesktopListener
{
  public ActivationTracker( Desktop desktop )
  {
    desktop.addDesktopListener( this );
    _propSupport = new PropertyChangeSupport( desktop );
  }

  public void addPropertyChangeListener( PropertyChangeListener listener )
  {
    _propSupport.addPropertyChangeListener( listener );
  }

  public void removePropertyChangeListener( PropertyChangeListener listener)
  {
    _propSupport.removePropertyChangeListener( listener );
  }

  public void firePropertyChange( String propertyName, Object oldValue, Object newValue )
  {
    _propSupport.firePropertyChange( propertyName, oldValue, newValue );
  }

  public void propertyChange( PropertyChangeEvent event )
  {
    // Fire property change event if a window is activated
    // or deactivated.
    if ( event.getPropertyName() == "active" )
    {
      // Only the identical Boolean.TRUE instance counts as activation. Any other new value, false
      // or null included, is reported as the window losing activation.
      if( event.getNewValue() == Boolean.TRUE )
      {
        // The old value is null and the new value is the window, so the values differ and
        // PropertyChangeSupport delivers the event.
        firePropertyChange(ActivationTracker.PROPERTY_ACTIVE_WINDOW,
                           null,
                           (LWWindow) event.getSource() );
      }
      else
      {
        firePropertyChange(ActivationTracker.PROPERTY_ACTIVE_WINDOW,
                           (LWWindow) event.getSource(),
                           null);
      }
    }
  }


  // DesktopListener methods

  public void desktopAdded( DesktopEvent event )
  {
    // do nothing
  }

  public void desktopRemoved( DesktopEvent event )
  {
    // do nothing
  }

  public void windowAdded( DesktopEvent event )
  {
    // Every window added to the desktop has its activation status tracked
    event.getWindow().addPropertyChangeListener( this );
  }

  public void windowRemoved( DesktopEvent event )
  {
    // Detaching here stops relaying activation changes for windows taken off the desktop.
    event.getWindow().removePropertyChangeListener( this );
  }

  /**
   * Listeners match on this name, and every event relayed by propertyChange uses it.
   */
  public static final String PROPERTY_ACTIVE_WINDOW = "activeWindow";

  public static final String RCS_ID = "$Header: ActivationTracker.java 120.0 2005/05/07 09:42:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.client");

  /* private PropertyChangeSupport member used to delegate support for
     adding/removing/firing property change events. */
  private PropertyChangeSupport _propSupport;
}
