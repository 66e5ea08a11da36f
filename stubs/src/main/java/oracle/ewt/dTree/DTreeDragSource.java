// Stand-in for oracle.ewt.dTree.DTreeDragSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.datatransfer.Transferable;

/** Supplies what an item gives when it is dragged. */
public interface DTreeDragSource
{
  public Transferable getTransferable(DTreeItem source);

  /** DnDConstants actions the item may be dragged with. */
  public int getSourceActions(DTreeItem source);

  /** The drag ended with the action (0 when nothing was dropped). */
  public void dragDropEnd(DTreeItem source, int action);
}
