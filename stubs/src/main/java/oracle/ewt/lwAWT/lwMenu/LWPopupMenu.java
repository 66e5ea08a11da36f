// Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenu, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A column of menu entries shown in a small window of its own at a point of an invoker. A press
 * outside it, or choosing an entry, closes it.
 */
public class LWPopupMenu extends LWComponent implements BaseMIContainer
{
  private final ListenerManager _listeners = new ListenerManager();
  private JWindow _window;
  private AWTEventListener _outside;

  public LWPopupMenu()
  {
    super(new ColumnLayout());
    setBackground(new Color(236, 236, 236));
  }

  public void addPopupMenuListener(LWPopupMenuListener l)
  {
    _listeners.addListener(l);
  }

  public void removePopupMenuListener(LWPopupMenuListener l)
  {
    _listeners.removeListener(l);
  }

  public boolean isPoppedUp()
  {
    return _window != null;
  }

  /** Shows the menu with its top left corner at x, y of the invoker. */
  public void popup(Component invoker, int x, int y)
  {
    if (_window != null || !invoker.isShowing())
      return;
    _invoker = invoker;
    _fire(0);
    Window owner = SwingUtilities.getWindowAncestor(invoker);
    _window = new JWindow(owner);
    _window.getContentPane().add(this);
    _window.pack();
    Point p = invoker.getLocationOnScreen();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d = _window.getSize();
    _window.setLocation(Math.max(0, Math.min(p.x + x, screen.width - d.width)),
                        Math.max(0, Math.min(p.y + y, screen.height - d.height)));
    _window.setVisible(true);
    _outside = new AWTEventListener()
    {
      public void eventDispatched(AWTEvent e)
      {
        if (e.getID() != MouseEvent.MOUSE_PRESSED || _window == null)
          return;
        Component c = ((MouseEvent)e).getComponent();
        if (c == null || SwingUtilities.getWindowAncestor(c) != _window && c != _window)
          closeAll();
      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(_outside, AWTEvent.MOUSE_EVENT_MASK);
    _fire(1);
  }

  /** Closes this menu. */
  public void closeAll()
  {
    if (_window == null)
      return;
    Toolkit.getDefaultToolkit().removeAWTEventListener(_outside);
    _outside = null;
    JWindow w = _window;
    _window = null;
    w.getContentPane().remove(this);
    w.setVisible(false);
    w.dispose();
    _fire(2);
  }

  public Insets getInsets()
  {
    return new Insets(2, 2, 2, 2);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.white);
    g.drawLine(0, 0, getWidth() - 1, 0);
    g.drawLine(0, 0, 0, getHeight() - 1);
    g.setColor(Color.darkGray);
    g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
    g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
  }

  private void _fire(int which)
  {
    LWPopupMenuEvent e = new LWPopupMenuEvent(this, _invoker);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements();)
    {
      LWPopupMenuListener l = (LWPopupMenuListener)en.nextElement();
      if (which == 0)
        l.menuPoppingUp(e);
      else if (which == 1)
        l.menuPoppedUp(e);
      else
        l.menuPoppedDown(e);
    }
  }

  /** The popup holds its items itself. */
  public java.awt.Container getContent()
  {
    return this;
  }

  public void popdown()
  {
    closeAll();
  }

  public Enumeration getEnumeration()
  {
    java.util.Vector v = new java.util.Vector();
    for (int i = 0; i < getComponentCount(); i++)
      v.addElement(getComponent(i));
    return v.elements();
  }

  private Component _invoker;

  /** The component the menu was last popped up from (for a submenu, its menu item). */
  public Component getMenuInvoker()
  {
    return _invoker;
  }

  /** Items one under the other at their preferred heights and the width of the widest; hidden items take no room. */
  private static class ColumnLayout implements java.awt.LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(java.awt.Container parent)
    {
      Insets in = parent.getInsets();
      int w = 0, h = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (!c.isVisible())
          continue;
        Dimension d = c.getPreferredSize();
        w = Math.max(w, d.width);
        h += d.height;
      }
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(java.awt.Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(java.awt.Container parent)
    {
      Insets in = parent.getInsets();
      int w = parent.getWidth() - in.left - in.right, y = in.top;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (!c.isVisible())
          continue;
        int h = c.getPreferredSize().height;
        c.setBounds(in.left, y, w, h);
        y += h;
      }
    }
  }
}
