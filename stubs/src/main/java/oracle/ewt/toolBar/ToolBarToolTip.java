// Stand-in for oracle.ewt.toolBar.ToolBarToolTip, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;

/** The tool tip of a tool bar: shows the help text of the button under the mouse. */
public class ToolBarToolTip extends AbstractToolTip
{
  private final ToolBar _toolBar;
  private final LWLabel _label = new LWLabel();

  public ToolBarToolTip(ToolBar toolBar)
  {
    _toolBar = toolBar;
    setContent(_label);
  }

  public ToolBar getToolBar()
  {
    return _toolBar;
  }

  public void setToolTipValue(Object value)
  {
    _label.setText((value == null) ? "" : value.toString());
    invalidate();
  }
}
