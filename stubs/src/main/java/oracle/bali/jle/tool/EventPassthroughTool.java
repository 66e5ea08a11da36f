// Stand-in for oracle.bali.jle.tool.EventPassthroughTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Lets the components of target items take the user's input: a click on a target component item gives
// its component the focus. The hosted components get their own mouse and key events from AWT.
package oracle.bali.jle.tool;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.item.ComponentItem;

public class EventPassthroughTool extends BaseTool
{
  private LayoutItem[] _targets = new LayoutItem[0];

  /** The items whose components take input; null for none. */
  public void setTargetItems(LayoutItem[] items) { _targets = items == null ? new LayoutItem[0] : items; }
  public LayoutItem[] getTargetItems() { return _targets; }

  protected void processMousePressed(JLEEvent e)
  {
    LayoutItem item = getItemAt(e);
    for (int i = 0; i < _targets.length; i++)
    {
      if (_targets[i] == item && item instanceof ComponentItem)
      {
        ((ComponentItem)item).getComponent().requestFocus();
        e.consume();
        return;
      }
    }
  }
}
