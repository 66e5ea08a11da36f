// Stand-in for oracle.ewt.lwAWT.LWButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import oracle.ewt.button.PushButton;
import javax.swing.JButton;

/** A push button (a Swing JButton inside); action events come from this component. */
public class LWButton extends PushButton
{
  private final JButton _button = new JButton();
  private ActionListener _listeners;
  private String _command;

  public LWButton()
  {
    this("");
  }

  public LWButton(String label)
  {
    super(new BorderLayout());
    _button.setText(label);
    _button.setMargin(new java.awt.Insets(2, 8, 2, 8));
    _button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        fireAction();
      }
    });
    add(_button, BorderLayout.CENTER);
  }

  public LWButton(Image image)
  {
    this("");
    setImage(image);
  }

  public void setImage(Image image)
  {
    _button.setIcon(image == null ? null : new ImageIcon(image));
  }

  public String getLabel()
  {
    return _button.getText();
  }

  public void setLabel(String label)
  {
    _button.setText(label);
  }

  public void setActionCommand(String command)
  {
    _command = command;
  }

  public String getActionCommand()
  {
    return (_command == null) ? getLabel() : _command;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _button.setEnabled(enabled);
  }

  /** Marks the button as the leftmost of a row (no effect on this look). */
  public void setLeftmost(boolean leftmost)
  {
  }

  /** Marks the button as the rightmost of a row (no effect on this look). */
  public void setRightmost(boolean rightmost)
  {
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  /** Presses the button as a click would. */
  public void doClick()
  {
    _button.doClick();
  }

  protected void fireAction()
  {
    ActionListener l = _listeners;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
  }

  public Dimension getPreferredSize()
  {
    return _button.getPreferredSize();
  }

  /** The colour behind the label (a colour sample is a disabled button of that colour). */
  public void setBackground(Color color)
  {
    super.setBackground(color);
    if (_button != null)
      _button.setBackground(color);
  }
}
