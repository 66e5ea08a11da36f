// Stand-in for oracle.ewt.lwAWT.LWComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;
import java.util.Hashtable;

import oracle.ewt.EwtComponent;

/** A lightweight component (see EwtComponent). */
public class LWComponent extends EwtComponent
{
  public LWComponent()
  {
  }

  public LWComponent(LayoutManager layout)
  {
    setLayout(layout);
  }

  private final Hashtable _clientProperties = new Hashtable();

  /** Keyed values a client keeps on the component; null removes the key. */
  public void putClientProperty(Object key, Object value)
  {
    Object old = _clientProperties.get(key);
    if (value == null)
      _clientProperties.remove(key);
    else
      _clientProperties.put(key, value);
    if (key instanceof String)
      firePropertyChange((String) key, old, value);
  }

  public Object getClientProperty(Object key)
  {
    return _clientProperties.get(key);
  }

  /** The size inside the insets. */
  public java.awt.Dimension getInnerSize()
  {
    java.awt.Insets i = getInsets();
    return new java.awt.Dimension(Math.max(0, getWidth() - i.left - i.right), Math.max(0, getHeight() - i.top - i.bottom));
  }

  /** True when the keyboard focus is on this component or inside it. */
  public boolean hasGlobalFocus()
  {
    java.awt.Component f = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    return f != null && (f == this || javax.swing.SwingUtilities.isDescendingFrom(f, this));
  }

  /** Sends a mouse event on to this component's parent, in the parent's coordinates. */
  public void redispatchEvent(java.awt.event.MouseEvent e)
  {
    if (getParent() != null)
      getParent().dispatchEvent(javax.swing.SwingUtilities.convertMouseEvent(this, e, getParent()));
  }
}
