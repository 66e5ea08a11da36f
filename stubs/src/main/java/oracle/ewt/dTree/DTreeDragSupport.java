// Stand-in for oracle.ewt.dTree.DTreeDragSupport, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/** Lets the items of a tree be dragged, through each item's DTreeDragSource. */
public class DTreeDragSupport
{
  private final DTree _tree;

  public DTreeDragSupport(DTree tree)
  {
    _tree = tree;
    if (java.awt.GraphicsEnvironment.isHeadless())
      return;
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(tree, DnDConstants.ACTION_COPY_OR_MOVE,
      new DragGestureListener()
      {
        public void dragGestureRecognized(DragGestureEvent e)
        {
          final DTreeItem item = _tree.getItemAt(e.getDragOrigin().x, e.getDragOrigin().y);
          final DTreeDragSource source = (item == null) ? null : item.getDragSource();
          if (source == null)
            return;
          Transferable t = source.getTransferable(item);
          if (t == null || (source.getSourceActions(item) & e.getDragAction()) == 0)
            return;
          e.startDrag(null, t, new DragSourceAdapter()
          {
            public void dragDropEnd(DragSourceDropEvent d)
            {
              source.dragDropEnd(item, d.getDropSuccess() ? d.getDropAction() : 0);
            }
          });
        }
      });
  }

  public DTree getTree()
  {
    return _tree;
  }
}
