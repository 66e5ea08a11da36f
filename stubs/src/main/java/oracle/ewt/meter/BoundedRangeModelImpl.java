// Stand-in for oracle.ewt.meter.BoundedRangeModelImpl, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.meter;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A value between a minimum and a maximum; changes go to change listeners. */
public class BoundedRangeModelImpl
{
  private int _minimum;
  private int _maximum;
  private int _value;
  private final Vector _listeners = new Vector();

  public BoundedRangeModelImpl(int minimum, int maximum, int value)
  {
    _minimum = minimum;
    _maximum = maximum;
    _value = Math.max(minimum, Math.min(maximum, value));
  }

  public int getMinimum() { return _minimum; }
  public int getMaximum() { return _maximum; }
  public int getValue() { return _value; }

  public void setValue(int value)
  {
    int old = _value;
    _value = Math.max(_minimum, Math.min(_maximum, value));
    _changes.firePropertyChange("value", old, _value);
    ChangeEvent e = new ChangeEvent(this);
    for (int i = 0; i < _listeners.size(); i++)
      ((ChangeListener)_listeners.elementAt(i)).stateChanged(e);
  }

  public void addChangeListener(ChangeListener l) { _listeners.addElement(l); }
  public void removeChangeListener(ChangeListener l) { _listeners.removeElement(l); }

  private final java.beans.PropertyChangeSupport _changes = new java.beans.PropertyChangeSupport(this);

  /** Told of each change of the value (property "value"). */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener l)
  {
    _changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(java.beans.PropertyChangeListener l)
  {
    _changes.removePropertyChangeListener(l);
  }
}
