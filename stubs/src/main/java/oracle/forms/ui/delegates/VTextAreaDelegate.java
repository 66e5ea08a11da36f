// Stands in for oracle.forms.ui.delegates.VTextAreaDelegate, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui.delegates;

import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.forms.ui.VTextArea;

public class VTextAreaDelegate extends VTextFieldDelegate
{
  /** The delegate of a text area view: the text component is the view's scrolled content. */
  public VTextAreaDelegate(VTextArea area)
  {
    super(area);
  }

  protected LWTextComponent getText()
  {
    return (LWTextComponent)((VTextArea)getComponent()).getContent();
  }
}
