// Stands in for oracle.forms.handler.ListValuesDialog, a class of the forms client runtime (outside code: the forms server
// hands it to the client at run time; it is not rebuilt here): the list-of-values dialog, a find field over a table of
// values, with OK and Cancel. Only the members the project calls.
package oracle.forms.handler;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.ui.ListView;

public class ListValuesDialog extends CommonDialog
{
  private final LWTextField mFindField = new LWTextField();
  private final ListView mTable = new ListView();
  private final ScrollBox mTableScroller = new ScrollBox(mTable, 0, 0);
  private final PushButton mOKButton = new PushButton("OK");

  public PushButton getOKButton()
  {
    return mOKButton;
  }
}
