// Stand-in for oracle.ewt.lwAWT.lwText.LWTextField, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/** A one-line text field; Enter fires an action event from this component. */
public class LWTextField extends LWTextComponent
{
  private ActionListener _listeners;

  public LWTextField()
  {
    this("", 0);
  }

  public LWTextField(int columns)
  {
    this("", columns);
  }

  public LWTextField(String text)
  {
    this(text, 0);
  }

  public LWTextField(String text, int columns)
  {
    this(new JTextField(text, columns));
  }

  private LWTextField(final JTextField field)
  {
    super(field, field);
    field.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ActionListener l = _listeners;
        if (l != null)
          l.actionPerformed(new ActionEvent(LWTextField.this, ActionEvent.ACTION_PERFORMED, field.getText()));
      }
    });
  }

  public int getColumns()
  {
    return ((JTextField)getTextComponent()).getColumns();
  }

  public void setColumns(int columns)
  {
    ((JTextField)getTextComponent()).setColumns(columns);
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }
}
