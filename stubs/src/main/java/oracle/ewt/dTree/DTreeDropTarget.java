// Stand-in for oracle.ewt.dTree.DTreeDropTarget, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/** Decides and carries out drops on an item; relation is -1 above, 0 on, 1 below the item. */
public interface DTreeDropTarget
{
  public int getTargetAction(DTreeItem target, int relation, Point screenPoint,
                             DataFlavor[] flavors, int sourceActions, int modifiers);

  public boolean handleDrop(DTreeItem target, int relation, Point screenPoint,
                            Transferable obj, int droppedAction);
}
