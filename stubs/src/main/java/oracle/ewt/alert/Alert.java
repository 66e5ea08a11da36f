// Stand-in for oracle.ewt.alert.Alert, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.multiLineLabel.MultiLineLabel;

/**
 * A modal message box. Button sets: BUTTONS_YES_NO_CANCEL or BUTTONS_OK. runAlert() shows it and
 * returns the pressed button: YES (also OK) 1, NO 2, CANCEL 4; closing the window counts as Cancel
 * (or OK when that is the only button).
 */
public class Alert extends BufferedDialog
{
  public static final int BUTTONS_YES_NO_CANCEL = 1;
  public static final int BUTTONS_OK = 2;
  public static final int YES = 1;
  public static final int OK = 1;
  public static final int NO = 2;
  public static final int CANCEL = 4;

  private final MultiLineLabel _message;
  private final int _buttonSet;
  private final LWButton[] _buttons;
  private final int[] _ids;
  private int _default = 1;
  private int _result;

  /** An alert with no owner window. */
  public Alert(String message, int buttons, int icon)
  {
    this((Frame)null, message, buttons, icon);
  }

  /** An alert over a dialog (owned by the dialog's frame). */
  public Alert(java.awt.Dialog owner, String message, int buttons, int icon)
  {
    this(frameOf(owner), message, buttons, icon);
  }

  private static Frame frameOf(java.awt.Window w)
  {
    while (w != null && !(w instanceof Frame))
      w = w.getOwner();
    return (Frame)w;
  }

  /** The icon argument names the kind of message (information, question, ...). */
  public Alert(Frame owner, String message, int buttons, int icon)
  {
    super(owner, true);
    _buttonSet = buttons;
    setLayout(new BorderLayout(8, 8));
    _message = new MultiLineLabel(message);
    add(_message, BorderLayout.CENTER);
    Panel row = new Panel(new FlowLayout(FlowLayout.CENTER));
    if (buttons == BUTTONS_YES_NO_CANCEL)
    {
      _ids = new int[] { YES, NO, CANCEL };
      _buttons = new LWButton[] { new LWButton("Yes"), new LWButton("No"), new LWButton("Cancel") };
    }
    else
    {
      _ids = new int[] { OK };
      _buttons = new LWButton[] { new LWButton("OK") };
    }
    for (int i = 0; i < _buttons.length; i++)
    {
      final int id = _ids[i];
      _buttons[i].addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          _result = id;
          setVisible(false);
        }
      });
      row.add(_buttons[i]);
    }
    add(row, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _result = (_buttonSet == BUTTONS_OK) ? OK : CANCEL;
        setVisible(false);
      }
    });
  }

  public void setMessage(String message)
  {
    _message.setText(message);
  }

  public void setDefaultButton(int id)
  {
    _default = id;
  }

  /** Shows the alert modally and returns the button pressed. */
  public int runAlert()
  {
    _result = (_buttonSet == BUTTONS_OK) ? OK : CANCEL;
    pack();
    if (getOwner() != null)
      setLocationRelativeTo(getOwner());
    for (int i = 0; i < _ids.length; i++)
      if (_ids[i] == _default)
        _buttons[i].requestFocus();
    setVisible(true);
    return _result;
  }

  /** The inside of the alert (message and buttons). */
  public java.awt.Container getAlertPane()
  {
    return this;
  }

  /** Gives the button with the given id (YES, NO, CANCEL, OK) another label. */
  public void setButtonLabel(int id, String label)
  {
    for (int i = 0; i < _ids.length; i++)
      if (_ids[i] == id)
        _buttons[i].setLabel(label);
  }

  /** Adds a button after the others that closes the alert; runAlert then returns 0. */
  public void addDismissButton(final oracle.ewt.button.PushButton button)
  {
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _result = 0;
        setVisible(false);
      }
    });
    _buttons[0].getParent().add(button);
  }
}
