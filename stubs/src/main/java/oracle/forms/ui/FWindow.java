// Stands in for oracle.forms.ui.FWindow, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class FWindow extends LWWindow
{
  /** A window of the given type led by leader; a modal one blocks its leader while shown. */
  public FWindow(WindowType type, LWWindow leader, boolean modal)
  {
    super();
    setType(type);
    setLeader(leader);
    setModal(modal);
  }
}
