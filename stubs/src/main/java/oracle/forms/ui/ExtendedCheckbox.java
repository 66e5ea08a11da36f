// Stands in for oracle.forms.ui.ExtendedCheckbox, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import oracle.ewt.lwAWT.LWCheckbox;

public class ExtendedCheckbox extends LWCheckbox
{
  /** The check box inside a radio button view. */
  public ExtendedCheckbox()
  {
    super();
  }
}
