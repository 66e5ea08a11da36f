/*
 * Notified with the window when a window is created or destroyed.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Window;
import java.util.EventListener;

public interface WindowObserverListener extends EventListener
{
	void windowCreated(Window w);

	void windowDestroyed(Window w);
}
