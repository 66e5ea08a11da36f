package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Window;
import java.util.EventListener;

/**
 * Notified with the window that just became active. Several listeners are combined through
 * ActiveWindowMulticaster.
 */
public interface ActiveWindowListener extends EventListener 
{
	/**
	 * Invoked when a window is activated.
	 * @param newWnd
	 */
	public void windowActivated(Window newWnd);
}
