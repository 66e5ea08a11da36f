// Stands in for oracle.forms.ui.FormDesktopContainer, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

public class FormDesktopContainer extends DesktopContainer
{
  /** The desktop the forms' windows live on. */
  public FormDesktopContainer()
  {
  }
}
