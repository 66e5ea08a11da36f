// Stand-in for oracle.ewt.spinBox.NumericSpinBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.spinBox;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ewt.lwAWT.LWComponent;

/** A field holding a whole number between a minimum and a maximum, with arrows that step it by one. */
public class NumericSpinBox extends LWComponent
{
  private final SpinnerNumberModel _model;
  private final JSpinner _spinner;
  private final Vector _listeners = new Vector();

  public NumericSpinBox(int minimum, int maximum)
  {
    super(new BorderLayout());
    _model = new SpinnerNumberModel(minimum, minimum, maximum, 1);
    _spinner = new JSpinner(_model);
    add(_spinner, BorderLayout.CENTER);
    _model.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        SpinBoxEvent event = new SpinBoxEvent(NumericSpinBox.this, _model.getValue());
        for (int i = 0; i < _listeners.size(); i++)
          ((SpinBoxListener)_listeners.elementAt(i)).spinBoxValueChanged(event);
      }
    });
  }

  public int getIntValue()
  {
    return _model.getNumber().intValue();
  }

  /** Sets the value, kept within the minimum and maximum. */
  public void setIntValue(int value)
  {
    int min = ((Number)_model.getMinimum()).intValue();
    int max = ((Number)_model.getMaximum()).intValue();
    _model.setValue(Integer.valueOf(Math.max(min, Math.min(max, value))));
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _spinner.setEnabled(enabled);
  }

  public void addSpinBoxListener(SpinBoxListener l)
  {
    _listeners.addElement(l);
  }

  public void removeSpinBoxListener(SpinBoxListener l)
  {
    _listeners.removeElement(l);
  }
}
