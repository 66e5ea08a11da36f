// Stands in for oracle.forms.ui.delegates.VPopListDelegate, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui.delegates;

import java.awt.Component;

import oracle.ewt.util.stringFilter.StringFilter;
import java.awt.Toolkit;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class VPopListDelegate extends VComponentDelegate
{
  /** Case filters by CaseRestriction number: 0 mixed (as typed), 1 upper, 2 lower. */
  protected static final StringFilter[] sFilter =
  {
    new StringFilter() { public String convertString(String s) { return s; } },
    new StringFilter() { public String convertString(String s) { return (s == null) ? null : s.toUpperCase(); } },
    new StringFilter() { public String convertString(String s) { return (s == null) ? null : s.toLowerCase(); } }
  };

  /** The delegate of a list view (a pop list or combo box). */
  public VPopListDelegate(Component list)
  {
    super(list);
  }

  /** Whether the clipboard's contents can be pasted into the list's text field. */
  protected Boolean handleOKToPaste(LWTextComponent field)
  {
    return toBoolean(field.isOKToPaste(Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this)));
  }
}
