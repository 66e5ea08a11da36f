// Stand-in for oracle.ewt.popup.PopupUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/** Shows popups (tool tips, lists) in a small borderless window next to a rectangle of a component. */
public class PopupUtils
{
  /**
   * Shows the popup beside the rectangle (in comp's coordinates): below it if it fits on the
   * screen, else above it. The area and alignment arguments are accepted as given; the returned
   * owner removes the popup.
   */
  public static PopupOwner displayPopupRelativeTo(Component comp, Component popup, Rectangle r,
                                                  Rectangle area, int[] alignments)
  {
    if (!comp.isShowing())
      return null;
    Window owner = SwingUtilities.getWindowAncestor(comp);
    final JWindow window = new JWindow(owner);
    window.getContentPane().setLayout(new BorderLayout());
    window.getContentPane().add(popup, BorderLayout.CENTER);
    window.pack();
    Point p = comp.getLocationOnScreen();
    Dimension d = window.getSize();
    Dimension screen = comp.getToolkit().getScreenSize();
    int x = Math.max(0, Math.min(p.x + r.x, screen.width - d.width));
    int y = p.y + r.y + r.height;
    if (y + d.height > screen.height)
      y = Math.max(0, p.y + r.y - d.height);
    window.setLocation(x, y);
    window.setVisible(true);
    return new PopupOwner()
    {
      public void removePopup(Component c)
      {
        window.setVisible(false);
        window.dispose();
      }
    };
  }

  /** The owner of a popup that is showing in a window of its own, or null. */
  public static PopupOwner findPopupOwner(Component popup)
  {
    final Window window = SwingUtilities.getWindowAncestor(popup);
    if (!(window instanceof JWindow) || !popup.isShowing())
      return null;
    return new PopupOwner()
    {
      public void removePopup(Component c)
      {
        window.setVisible(false);
        window.dispose();
      }
    };
  }

  /** Shows the popup at (x, y) of comp, at the given size (its preferred size when null). */
  public static PopupOwner displayPopupAt(Component comp, Component popup, int x, int y, Dimension size)
  {
    if (!comp.isShowing())
      return null;
    Window owner = SwingUtilities.getWindowAncestor(comp);
    final JWindow window = new JWindow(owner);
    window.getContentPane().setLayout(new BorderLayout());
    window.getContentPane().add(popup, BorderLayout.CENTER);
    if (size != null)
      window.setSize(size);
    else
      window.pack();
    Point p = comp.getLocationOnScreen();
    window.setLocation(p.x + x, p.y + y);
    window.setVisible(true);
    return new PopupOwner()
    {
      public void removePopup(Component c)
      {
        window.setVisible(false);
        window.dispose();
      }
    };
  }

  /** Takes down a popup that is showing in a window of its own. */
  public static void hidePopup(Component popup)
  {
    PopupOwner owner = findPopupOwner(popup);
    if (owner != null)
      owner.removePopup(popup);
  }
}
