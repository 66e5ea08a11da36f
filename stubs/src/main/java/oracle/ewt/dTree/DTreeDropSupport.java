// Stand-in for oracle.ewt.dTree.DTreeDropSupport, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/** Lets things be dropped on the items of a tree, through each item's DTreeDropTarget. */
public class DTreeDropSupport
{
  private final DTree _tree;

  public DTreeDropSupport(DTree tree)
  {
    _tree = tree;
    if (java.awt.GraphicsEnvironment.isHeadless())
      return;
    new DropTarget(tree, new DropTargetAdapter()
    {
      public void dragOver(DropTargetDragEvent e)
      {
        Point p = e.getLocation();
        DTreeItem item = _tree.getItemAt(p.x, p.y);
        DTreeDropTarget target = (item == null) ? null : item.getDropTarget();
        int action = (target == null) ? 0
          : target.getTargetAction(item, _relation(item, p.y), _screen(p), e.getCurrentDataFlavors(), e.getSourceActions(), 0);
        if (action == 0)
          e.rejectDrag();
        else
          e.acceptDrag(action & e.getDropAction());
      }

      public void drop(DropTargetDropEvent e)
      {
        Point p = e.getLocation();
        DTreeItem item = _tree.getItemAt(p.x, p.y);
        DTreeDropTarget target = (item == null) ? null : item.getDropTarget();
        int relation = (item == null) ? 0 : _relation(item, p.y);
        int action = (target == null) ? 0
          : target.getTargetAction(item, relation, _screen(p), e.getCurrentDataFlavors(), e.getSourceActions(), 0);
        if (action == 0)
        {
          e.rejectDrop();
          return;
        }
        e.acceptDrop(action & e.getDropAction());
        e.dropComplete(target.handleDrop(item, relation, _screen(p), e.getTransferable(), e.getDropAction()));
      }
    });
  }

  /** Above the top quarter of the row -1, below the bottom quarter 1, else 0. */
  private static int _relation(DTreeItem item, int y)
  {
    int h = item.getSize().height, dy = y - item.getY();
    return (dy < h / 4) ? -1 : (dy >= h - h / 4) ? 1 : 0;
  }

  private Point _screen(Point p)
  {
    Point s = new Point(p);
    if (_tree.isShowing())
    {
      Point o = _tree.getLocationOnScreen();
      s.translate(o.x, o.y);
    }
    return s;
  }
}
