// Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopContainer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;

/** The desktop as a component: windows added to it are children placed where they were put or centred. */
public class DesktopContainer extends LWContainer implements Desktop
{
  private final Vector _windows = new Vector();
  private final Vector _listeners = new Vector();

  public DesktopContainer()
  {
    super(null);
    setBackground(new Color(128, 128, 128));
    WindowRepaints.install();
  }

  /**
   * Swing paints a dirty component straight onto the screen from its outermost Swing ancestor,
   * over any window above it on the desktop. A dirty area of a window that another window covers
   * is therefore repainted through the desktop, which paints its windows in their order.
   */
  private static class WindowRepaints extends javax.swing.RepaintManager
  {
    private static boolean installed;

    static synchronized void install()
    {
      if (!installed)
        javax.swing.RepaintManager.setCurrentManager(new WindowRepaints());
      installed = true;
    }

    public void addDirtyRegion(final javax.swing.JComponent c, final int x, final int y, final int w, final int h)
    {
      // Finding the windows above takes the AWT tree lock: a repaint asked for off the event thread
      // (which may hold a document's lock that painting waits for) is looked at on the event thread.
      if (!java.awt.EventQueue.isDispatchThread())
      {
        java.awt.EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            addDirtyRegion(c, x, y, w, h);
          }
        });
        return;
      }
      Component window = c;
      while (window != null && !(window.getParent() instanceof DesktopContainer))
        window = window.getParent();
      if (window != null && window.isShowing())
      {
        DesktopContainer desktop = (DesktopContainer) window.getParent();
        java.awt.Rectangle area = javax.swing.SwingUtilities.convertRectangle(c, new java.awt.Rectangle(x, y, w, h), desktop);
        for (int i = 0; i < desktop.getComponentZOrder(window); i++)
        {
          Component above = desktop.getComponent(i);
          if (above.isVisible() && above.getBounds().intersects(area))
          {
            desktop.repaint(area.x, area.y, area.width, area.height);
            return;
          }
        }
      }
      super.addDirtyRegion(c, x, y, w, h);
    }
  }

  public void addWindow(LWWindow window)
  {
    addWindow(window, false);
  }

  public void addWindow(LWWindow window, boolean centered)
  {
    if (_windows.contains(window))
      return;
    _windows.addElement(window);
    window.setDesktop(this);
    add(window, 0);
    Dimension d = window.getSize();
    if (d.width == 0 || d.height == 0)
      window.setSize(window.getPreferredSize());
    if (centered)
    {
      Dimension s = getSize();
      window.setLocation(Math.max(0, (s.width - window.getWidth()) / 2), Math.max(0, (s.height - window.getHeight()) / 2));
    }
    DesktopEvent e = new DesktopEvent(this, window);
    for (int i = 0; i < _listeners.size(); i++)
      ((DesktopListener)_listeners.elementAt(i)).windowAdded(e);
  }

  public void removeWindow(LWWindow window)
  {
    if (!_windows.removeElement(window))
      return;
    remove(window);
    repaint();
    DesktopEvent e = new DesktopEvent(this, window);
    for (int i = 0; i < _listeners.size(); i++)
      ((DesktopListener)_listeners.elementAt(i)).windowRemoved(e);
  }

  void toFront(LWWindow window)
  {
    if (window.getParent() == this && getComponentZOrder(window) != 0)
    {
      setComponentZOrder(window, 0);
      repaint();
    }
  }

  public int getWindowCount()
  {
    return _windows.size();
  }

  public LWWindow getWindow(int index)
  {
    return (LWWindow)_windows.elementAt(index);
  }

  public Enumeration getWindows()
  {
    return ((Vector)_windows.clone()).elements();
  }

  public Component getDesktopComponent()
  {
    return this;
  }

  /** The toolkit component that has the keyboard focus (or holds what has it), if it lies on a desktop. */
  public static oracle.ewt.lwAWT.LWComponent getFocusedComponent()
  {
    oracle.ewt.lwAWT.LWComponent c = oracle.ewt.lwAWT.LWComponent.getFocusedComponent();
    for (Component p = c; p != null; p = p.getParent())
      if (p instanceof DesktopContainer)
        return c;
    return null;
  }

  public void addDesktopListener(DesktopListener l)
  {
    _listeners.addElement(l);
  }

  public void removeDesktopListener(DesktopListener l)
  {
    _listeners.removeElement(l);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = new Dimension(400, 300);
    for (int i = 0; i < _windows.size(); i++)
    {
      LWWindow w = getWindow(i);
      d.width = Math.max(d.width, w.getX() + w.getWidth());
      d.height = Math.max(d.height, w.getY() + w.getHeight());
    }
    return d;
  }
}
