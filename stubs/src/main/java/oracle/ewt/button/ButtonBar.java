// Stand-in for oracle.ewt.button.ButtonBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.button;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWContainer;

public class ButtonBar extends LWContainer
{
  /** A row of buttons, right-aligned, as at the bottom of a dialog. */
  public ButtonBar()
  {
    super(new FlowLayout(FlowLayout.RIGHT, 6, 4));
  }
}
