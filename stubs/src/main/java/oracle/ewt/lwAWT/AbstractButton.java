// Stand-in for oracle.ewt.lwAWT.AbstractButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

/** The common base of the toolkit's buttons and checkboxes (focus and events come from LWComponent). */
public abstract class AbstractButton extends LWComponent
{
  protected AbstractButton(LayoutManager layout)
  {
    super(layout);
  }

  protected AbstractButton()
  {
  }

  /** Works the button (a click, or its key); modifiers are the keys held. */
  protected abstract void activate(int modifiers);
}
