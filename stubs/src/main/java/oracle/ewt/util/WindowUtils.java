// Stand-in for oracle.ewt.util.WindowUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;

/** Window helpers. */
public class WindowUtils
{
  /** The Frame that holds the component, or null. */
  public static Frame parentFrame(Component c)
  {
    while (c != null && !(c instanceof Frame))
      c = c.getParent();
    return (Frame)c;
  }

  /** Places the window at the centre of the frame, or of the screen when the frame is null or not showing. */
  public static void centerWindow(java.awt.Window w, Frame f)
  {
    java.awt.Rectangle r = f != null && f.isShowing() ? f.getBounds()
      : new java.awt.Rectangle(java.awt.GraphicsEnvironment.isHeadless() ? new java.awt.Dimension(1024, 768)
                                                                          : w.getToolkit().getScreenSize());
    java.awt.Dimension d = w.getSize();
    w.setLocation(r.x + (r.width - d.width) / 2, r.y + (r.height - d.height) / 2);
  }
}
