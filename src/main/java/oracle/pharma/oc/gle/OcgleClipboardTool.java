/*
 * Pastes through ClipboardTool and records each paste that returns items as an undoable edit event
 * on the canvas.
 */
package oracle.pharma.oc.gle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.ClipboardTool;
import oracle.bali.jle.tool.SelectedItemProvider;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.ewt.undo.UndoableEditEvent;

public class OcgleClipboardTool
  extends ClipboardTool
{
  public OcgleClipboardTool(SelectedItemProvider selecteditemprovider)
  {
    super(selecteditemprovider);
  }

  public LayoutItem[] processPaste_l()
  {
    LayoutItem olayoutitem[] = super.processPaste();
    // A null result means nothing was pasted, so no ClipboardUndo event is fired.
    if (olayoutitem != null)
    {
      ClipboardUndo clipboardundo = new ClipboardUndo(olayoutitem, false, this);
      getCanvas().processUndoableEditEvent( 
        new UndoableEditEvent(this, clipboardundo));
    }
    return olayoutitem;
  }
}
