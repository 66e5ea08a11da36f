package oracle.forms.ui.mdi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.hierarchy.client.ActivationTracker;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Convenience class for tracking the active view's menu bar for an MDI application.
 * Listeners receive "activeMenuBar" property change events whose new value is the
 * "mdiMenuBar" client property of the active window (or its leaders), possibly null.
 */
public class MDIMenuBarTracker implements PropertyChangeListener
{
	/** The property name used: PROPERTY_ACTIVE_MENUBAR = "activeMenuBar". */
	public static final String PROPERTY_ACTIVE_MENUBAR = "activeMenuBar";

	/** Sole constructor which sets up to pass on menu bar changes. */
	public MDIMenuBarTracker(Desktop desktop)
	{
		// The tracker is kept alive only through its reference to this listener; no field holds
		// it.
		ActivationTracker activationTracker = new ActivationTracker(desktop);
		activationTracker.addPropertyChangeListener(this);

		// Events fired from here carry the desktop as their source, not this tracker.
		_propSupport = new PropertyChangeSupport(desktop);
	}

	/** Adds registered listener for "activeMenuBar" property change events. */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		_propSupport.addPropertyChangeListener(l);
	}

	/** Removes registered listener for "activeMenuBar" property change events. */
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		_propSupport.removePropertyChangeListener(l);
	}

	// From PropertyChangeListener
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Compares by reference, so only an interned "activeWindow" name, such as a string
		// literal, matches.
		if (evt.getPropertyName() == "activeWindow")
		{
			Object o = _getMenuBar((LWWindow) evt.getNewValue());
			// An event goes out only when the resolved menu bar object changes, so switching
			// between windows that share a menu bar fires nothing.
			if (o!= _menuBar)
			{
				Object old = _menuBar;
				_menuBar = o;
				_propSupport.firePropertyChange(PROPERTY_ACTIVE_MENUBAR, old, o);
			}
		}
	}

	/** Returns value of the mdiMenuBar client property by traversing up a leader/follower chain. */
	private Object _getMenuBar(LWWindow window)
	{
		// Same resolution as MDIContainer: the window itself first, then each leader in turn; null
		// when none sets it.
		while (window != null)
		{
			Object o = ((LWComponent) window).getClientProperty("mdiMenuBar");
			if (o != null)
				return o;
			window = window.getLeader();
		}
		return null;
	}

	// -----------------------------------------------  Private Variables
	private Object _menuBar;
	private PropertyChangeSupport _propSupport;
}
