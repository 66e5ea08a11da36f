// Stand-in for oracle.bali.jle.tool.SelectionEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Tells that an item is being (or was) selected, deselected or deleted; the "-ing" events can be cancelled.
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.LayoutItem;
import oracle.ewt.event.Cancelable;

public class SelectionEvent extends EventObject implements Cancelable
{
  private final LayoutItem _item;
  private boolean _cancelled;

  public SelectionEvent(SelectionTool source, LayoutItem item)
  {
    super(source);
    _item = item;
  }

  public LayoutItem getItem() { return _item; }
  public SelectionTool getSelectionTool() { return (SelectionTool)getSource(); }
  public void cancel() { _cancelled = true; }
  public boolean isCancelled() { return _cancelled; }
}
