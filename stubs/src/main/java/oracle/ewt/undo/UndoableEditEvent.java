// Stand-in for oracle.ewt.undo.UndoableEditEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
package oracle.ewt.undo;

import java.util.EventObject;

public class UndoableEditEvent extends EventObject
{
  private final UndoableEdit _edit;

  public UndoableEditEvent(Object source, UndoableEdit edit)
  {
    super(source);
    _edit = edit;
  }

  public UndoableEdit getEdit() { return _edit; }
}
