// Stand-in for oracle.bali.jle.tool.CreateToolEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// An item about to be created (item null) or created; the first can be cancelled.
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.LayoutItem;
import oracle.ewt.event.Cancelable;

public class CreateToolEvent extends EventObject implements Cancelable
{
  private final LayoutItem _item;
  private boolean _cancelled;

  public CreateToolEvent(CreateTool source, LayoutItem item)
  {
    super(source);
    _item = item;
  }

  public LayoutItem getItem() { return _item; }
  public void cancel() { _cancelled = true; }
  public boolean isCancelled() { return _cancelled; }
}
