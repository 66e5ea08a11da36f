/*
 * Callbacks for a window closing, closed, minimized to an icon or restored, each given that
 * window.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Window;
import java.util.EventListener;

public interface RecWindowListener extends EventListener
{
	void windowClosing(Window w);

	void windowClosed(Window w);

	void windowIconified(Window w);

	void windowDeiconified(Window w);
}
