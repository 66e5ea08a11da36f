// Stand-in for oracle.ewt.util.FocusUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Collections;

import javax.swing.LayoutFocusTraversalPolicy;

/** Focus set-up through the focus APIs of AWT (keyboard focus manager, traversal policies). */
public final class FocusUtils
{
  private FocusUtils()
  {
  }

  /** Whether the focus-subsystem APIs (KeyboardFocusManager and traversal policies) exist: always, here. */
  public static boolean areNewFocusAPIsAvailable()
  {
    return true;
  }

  /** Gives the container a traversal policy in layout order, as a focus cycle root. */
  public static void setDefaultFocusTraversalPolicy(Container c)
  {
    c.setFocusCycleRoot(true);
    c.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
  }

  /** Tab moves the focus forward and Shift+Tab back within the component. */
  public static void setDefaultFocusTraversalKeys(Component c)
  {
    c.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
        Collections.singleton(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0)));
    c.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
        Collections.singleton(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK)));
  }
}
