// Stand-in for oracle.bali.jle.item.ComponentItem, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// An item that shows an AWT component; the canvas hosts the component at the item's bounds.
package oracle.bali.jle.item;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.event.JLEEventSource;

public class ComponentItem extends BaseItem implements JLEEventSource
{
  private Component _component;
  private List _jleListeners;
  private Relay _relay;

  public ComponentItem(Component component)
  {
    _component = component;
  }

  public Component getComponent() { return _component; }

  /** A copy shows a new component of the same class (made with its no-argument constructor). */
  public Object clone() throws CloneNotSupportedException
  {
    ComponentItem c = (ComponentItem)super.clone();
    try
    {
      c._component = (Component)_component.getClass().newInstance();
    }
    catch (Exception e)
    {
      throw new CloneNotSupportedException(e.toString());
    }
    c._jleListeners = null;
    c._relay = null;
    return c;
  }

  protected void itemBoundsChanged()
  {
    JLECanvas c = getCanvas();
    if (c != null)
      c.itemsChanged();
  }

  public void setItemVisible(boolean visible)
  {
    super.setItemVisible(visible);
    _component.setVisible(visible);
    itemBoundsChanged();
  }

  /** The listener hears the key and focus events of the item's component, with this item as source. */
  public void addJLEEventListener(JLEEventListener l)
  {
    if (_jleListeners == null)
      _jleListeners = new ArrayList();
    if (!_jleListeners.contains(l))
      _jleListeners.add(l);
    if (_relay == null)
    {
      _relay = new Relay();
      _component.addKeyListener(_relay);
      _component.addFocusListener(_relay);
    }
  }

  public void removeJLEEventListener(JLEEventListener l)
  {
    if (_jleListeners != null)
      _jleListeners.remove(l);
  }

  /** Turns the component's AWT key and focus events into JLE events for the listeners. */
  private class Relay implements KeyListener, FocusListener
  {
    private void key(KeyEvent e, int kind)
    {
      JLEEvent j = new JLEEvent(ComponentItem.this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
      Object[] ls = _jleListeners.toArray();
      for (int i = 0; i < ls.length && !j.isConsumed(); i++)
      {
        JLEEventListener l = (JLEEventListener)ls[i];
        if (kind == 0) l.keyPressed(j); else if (kind == 1) l.keyReleased(j); else l.keyTyped(j);
      }
      if (j.isConsumed())
        e.consume();
    }

    public void keyPressed(KeyEvent e) { key(e, 0); }
    public void keyReleased(KeyEvent e) { key(e, 1); }
    public void keyTyped(KeyEvent e) { key(e, 2); }

    private void focus(FocusEvent e, boolean gained)
    {
      JLEEvent j = new JLEEvent(ComponentItem.this, e.getID(), System.currentTimeMillis(), 0, 0, 0, 0);
      Object[] ls = _jleListeners.toArray();
      for (int i = 0; i < ls.length; i++)
      {
        if (gained) ((JLEEventListener)ls[i]).focusGained(j); else ((JLEEventListener)ls[i]).focusLost(j);
      }
    }

    public void focusGained(FocusEvent e) { focus(e, true); }
    public void focusLost(FocusEvent e) { focus(e, false); }
  }
}
