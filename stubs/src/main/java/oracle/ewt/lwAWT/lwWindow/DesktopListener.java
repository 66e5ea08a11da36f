// Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

/** Told when windows and desktops come and go. */
public interface DesktopListener extends EventListener
{
  public void desktopAdded(DesktopEvent event);

  public void desktopRemoved(DesktopEvent event);

  public void windowAdded(DesktopEvent event);

  public void windowRemoved(DesktopEvent event);
}
