/*
 * Receives the component the mouse trace moved to, and the component where a drag begins.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.util.EventListener;

public interface MouseTraceListener extends EventListener
{
	public void tracedChanged(Component comp);

	public void beginDrag(Component comp);
}
