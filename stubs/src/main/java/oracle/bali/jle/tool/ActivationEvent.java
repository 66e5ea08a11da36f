// Stand-in for oracle.bali.jle.tool.ActivationEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Tells that the selection was activated (double click) or clicked with the secondary button.
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.event.JLEEvent;

public class ActivationEvent extends EventObject
{
  private final JLEEvent _event;

  public ActivationEvent(SelectionTool source, JLEEvent event)
  {
    super(source);
    _event = event;
  }

  public SelectionTool getSelectionTool() { return (SelectionTool)getSource(); }
  public JLEEvent getJLEEvent() { return _event; }
}
