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
    _value = Math.max(_minimum, Math.min(_maximum, value));
    ChangeEvent e = new ChangeEvent(this);
    for (int i = 0; i < _listeners.size(); i++)
      ((ChangeListener)_listeners.elementAt(i)).stateChanged(e);
  }

  public void addChangeListener(ChangeListener l) { _listeners.addElement(l); }
  public void removeChangeListener(ChangeListener l) { _listeners.removeElement(l); }
}
