// Stand-in for oracle.bali.jle.tool.InlineEditToolEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.LayoutItem;

public class InlineEditToolEvent extends EventObject
{
  private final LayoutItem _item;

  public InlineEditToolEvent(InlineEditTool source, LayoutItem item)
  {
    super(source);
    _item = item;
  }

  public LayoutItem getItem() { return _item; }
}
