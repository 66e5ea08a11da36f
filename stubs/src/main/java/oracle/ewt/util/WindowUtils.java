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
}
