// Stand-in for oracle.bali.jle.tool.UndoTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Undoes (Ctrl+Z) and redoes (Ctrl+Y) through the canvas's undo manager.
package oracle.bali.jle.tool;

import java.awt.event.KeyEvent;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.undo.UndoManager;

public class UndoTool extends BaseTool
{
  protected void processKeyPressed(JLEEvent e)
  {
    UndoManager m = getCanvas() == null ? null : getCanvas().getUndoManager();
    if (m == null || !e.isControlDown())
      return;
    if (e.getKeyCode() == KeyEvent.VK_Z && m.canUndo())
    {
      m.undo();
      e.consume();
    }
    else if (e.getKeyCode() == KeyEvent.VK_Y && m.canRedo())
    {
      m.redo();
      e.consume();
    }
  }
}
