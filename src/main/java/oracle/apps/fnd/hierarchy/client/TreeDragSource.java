package oracle.apps.fnd.hierarchy.client;

import java.awt.datatransfer.Transferable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeItem;

/**
 * Encapsulation of drag source behavior. Wraps the dragged item in an
 * ObjectTransferable.
 */
public class TreeDragSource implements DTreeDragSource
{
  public static final String RCS_ID = "$Header: TreeDragSource.java 120.0 2005/05/07 09:43:39 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.hierarchy.client");

  private static TreeDragSource s_instance;

  /**
   * Constructor.
   */
  private TreeDragSource()
  {
  }

  /**
   * Return the global drag source object.
   * 
   * @return DTreeDragSource object
   */
  public static TreeDragSource getDragSource()
  {
    // Created lazily and not synchronized. This assumes it is only called on one thread, such as
    // the UI thread.
    if (s_instance == null) s_instance = new TreeDragSource();
    return s_instance;
  }

  /**
   * Get the source data for a drag & drop operation.
   * 
   * @param source DTreeItem being dragged
   * @return Transferable object
   */
  public Transferable getTransferable(DTreeItem source)
  {
    return ObjectTransferable.createTransferable(source);
  }

  /**
   * @return valid actions: 3 (copy and move) for known tree items, 0 otherwise
   */
  public int getSourceActions(DTreeItem source)
  {
    // Only the four item kinds this package creates can be dragged. The value 3 allows both copy
    // and move.
    if ((source instanceof DeferredParentItem) ||
        (source instanceof DeferredLeafItem) ||
        (source instanceof SimpleParentItem) ||
        (source instanceof SimpleLeafItem)) return 3;
    return 0;
  }

  public void dragDropEnd(DTreeItem source, int action)
  {
  }
}
