// Stand-in for oracle.bali.jle.PropertyManager, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Named properties of an item, with change notification; only the members the project calls.
package oracle.bali.jle;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

public class PropertyManager
{
  /** Returned by getProperty when the key is not set. */
  public static final Object NOT_FOUND_OBJECT = new Object();

  private final Object _owner;
  private final Map _values = new HashMap();
  private final PropertyChangeSupport _support;

  public PropertyManager(Object owner)
  {
    _owner = owner;
    _support = new PropertyChangeSupport(owner);
  }

  public Object getOwner() { return _owner; }

  public Object getProperty(Object key)
  {
    return _values.containsKey(key) ? _values.get(key) : NOT_FOUND_OBJECT;
  }

  public void putProperty(Object key, Object value)
  {
    Object old = _values.put(key, value);
    _support.firePropertyChange(String.valueOf(key), old, value);
  }

  public void removeProperty(Object key)
  {
    Object old = _values.remove(key);
    _support.firePropertyChange(String.valueOf(key), old, null);
  }

  public void firePropertyChange(String key, Object oldValue, Object newValue)
  {
    _support.firePropertyChange(key, oldValue, newValue);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) { _support.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { _support.removePropertyChangeListener(l); }
}
