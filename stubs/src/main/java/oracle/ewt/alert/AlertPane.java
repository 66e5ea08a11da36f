// Stand-in for oracle.ewt.alert.AlertPane, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;

/**
 * The inside of an alert: an icon, a message and a row of push buttons. The buttons argument is a
 * mask of OK (1), NO (2) and CANCEL (4); pressing one is reported to the action listeners with the
 * button as source, and whichButton() then says which it was.
 */
public class AlertPane extends LWContainer implements ActionListener
{
  public static final int OK = 1;
  public static final int NO = 2;
  public static final int CANCEL = 4;

  private static final int[] _IDS = { OK, NO, CANCEL };
  private static final String[] _LABELS = { "OK", "No", "Cancel" };

  private final MultiLineLabel _message;
  private ImageCanvas _icon = new ImageCanvas(null);
  private final PushButton[] _buttons = new PushButton[3];
  private final java.util.Vector _listeners = new java.util.Vector();
  private int _pressed;

  public AlertPane(String message, int iconType, int buttons)
  {
    super(new BorderLayout(8, 8));
    _message = new MultiLineLabel(message);
    add(_icon, BorderLayout.WEST);
    add(_message, BorderLayout.CENTER);
    LWContainer row = new LWContainer(new FlowLayout(FlowLayout.CENTER));
    for (int i = 0; i < _IDS.length; i++)
      if ((buttons & _IDS[i]) != 0)
      {
        _buttons[i] = new PushButton(_LABELS[i]);
        _buttons[i].addActionListener(this);
        row.add(_buttons[i]);
      }
    add(row, BorderLayout.SOUTH);
  }

  public void setMessage(String message)
  {
    _message.setText(message);
  }

  public void setIcon(Image image)
  {
    remove(_icon);
    _icon = new ImageCanvas(image);
    add(_icon, BorderLayout.WEST);
    invalidate();
  }

  public String getButtonLabel(int id)
  {
    for (int i = 0; i < _IDS.length; i++)
      if (_IDS[i] == id)
        return _LABELS[i];
    return null;
  }

  public void setDefaultButton(int id)
  {
    for (int i = 0; i < _IDS.length; i++)
      if (_IDS[i] == id && _buttons[i] != null)
        _buttons[i].requestFocus();
  }

  /** The button last pressed (OK, NO or CANCEL), 0 before any. */
  public int whichButton()
  {
    return _pressed;
  }

  public void addActionListener(ActionListener l)
  {
    _listeners.addElement(l);
  }

  public void removeActionListener(ActionListener l)
  {
    _listeners.removeElement(l);
  }

  public void actionPerformed(ActionEvent e)
  {
    for (int i = 0; i < _buttons.length; i++)
      if (_buttons[i] == e.getSource())
        _pressed = _IDS[i];
    for (int i = 0; i < _listeners.size(); i++)
      ((ActionListener)_listeners.elementAt(i)).actionPerformed(e);
  }

  /** Which button (OK, NO or CANCEL) the component is; 0 when it is none of this pane's buttons. */
  public int whichButton(java.awt.Component button)
  {
    for (int i = 0; i < _buttons.length; i++)
      if (_buttons[i] != null && _buttons[i] == button)
        return _IDS[i];
    return 0;
  }

  public String getMessage()
  {
    return _message.getText();
  }
}
