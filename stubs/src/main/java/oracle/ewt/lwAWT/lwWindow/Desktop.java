// Stand-in for oracle.ewt.lwAWT.lwWindow.Desktop, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

/** A surface that holds lightweight windows. */
public interface Desktop
{
  public void addWindow(LWWindow window, boolean centered);

  public void removeWindow(LWWindow window);

  public int getWindowCount();

  public LWWindow getWindow(int index);

  public Enumeration getWindows();

  public Component getDesktopComponent();

  public void addDesktopListener(DesktopListener l);

  public void removeDesktopListener(DesktopListener l);

  /** Adds the window where it stands (not centered). */
  public void addWindow(LWWindow window);
}
