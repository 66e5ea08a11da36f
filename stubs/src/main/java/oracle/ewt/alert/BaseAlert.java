// Stand-in for oracle.ewt.alert.BaseAlert, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;

/**
 * A dialog whose contents go in its pane; the int names the kind of alert (it sets no buttons:
 * subclasses add their own). runAlert() shows it modally.
 */
public class BaseAlert extends BufferedDialog
{
  private final int _kind;
  private final LWContainer _pane = new LWContainer(new BorderLayout());

  public BaseAlert(int kind)
  {
    this(null, kind);
  }

  public BaseAlert(Frame owner, int kind)
  {
    super(owner, true);
    _kind = kind;
    setLayout(new BorderLayout());
    add(_pane, BorderLayout.CENTER);
  }

  public int getKind()
  {
    return _kind;
  }

  public Container getPane()
  {
    return _pane;
  }

  public void runAlert()
  {
    pack();
    if (getOwner() != null)
      setLocationRelativeTo(getOwner());
    setVisible(true);
  }
}
