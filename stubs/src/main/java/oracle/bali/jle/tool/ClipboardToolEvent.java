// Stand-in for oracle.bali.jle.tool.ClipboardToolEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A cut, copy or paste of items; the "-ing" events can be cancelled.
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.LayoutItem;
import oracle.ewt.event.Cancelable;

public class ClipboardToolEvent extends EventObject implements Cancelable
{
  private final LayoutItem[] _items;
  private boolean _cancelled;

  public ClipboardToolEvent(ClipboardTool source, LayoutItem[] items)
  {
    super(source);
    _items = items;
  }

  public LayoutItem[] getItems() { return _items; }
  public void cancel() { _cancelled = true; }
  public boolean isCancelled() { return _cancelled; }
}
