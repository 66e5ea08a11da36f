/*
 * Builds tree items on demand from the rows of a parent's TreeDataSource; each row is an Object[]
 * whose slot 0 holds the node id and whose slot 3 chooses the kind of node. Rows with a null id or
 * id -1, and rows whose slot 3 is 0, become leaf TreeChild items. Other rows become TreeParent
 * items over a per-id data source that the TreeItem stores and reuses. A single shared factory is
 * handed out by getInstance().
 */
package oracle.forms.ui;

import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.forms.handler.TreeItem;

/*
 *  Implements the DTreeItem factory
 */

public class TreeFactory implements DTreeItemFactory {

  private static DTreeItemFactory mFactory = null;

  private TreeFactory() {
  }


  public DTreeItem createItem(DTreeDeferringParent parent, int index) {
    DTreeDeferredChild child = null;

    TreeDataSource data = (TreeDataSource) parent.getDataSource();
    TreeItem tree = data.getTree();

    // While the data source reports that a node is being modified, null is returned and no item is
    // built.
    if (data.isNodeModifying())
      return(null);
    else {
      Object[] parentData = (Object[]) data.getData(index);
      Integer parentId = (Integer) parentData[0];

      if (parentId != null && ((Integer) parentData[0] ).intValue() != -1) {
        // Build a new node data source for the new element

        if ( ((Integer) parentData[3] ).intValue() == 0)
          child = new TreeChild();
        else {

        // Look for an existing data source - it may have been created earlier

          TreeDataSource     newData = tree.getDataSource(parentId);

          // Reusing the stored source keeps one data source per node id across repeated item
          // creation.
          if (newData == null) {
            newData = new TreeDataSource(tree, parentId);
            tree.setDataSource(parentId, newData);
          }
          child = new TreeParent(newData);
        }
        if (child != null)
          tree.setCreatedItem(parentId, child);
      }
      else child = new TreeChild();
    }
    if (child != null)
      return( (DTreeItem) child);
    else
      throw new OutOfMemoryError(getClass().getName() + ".createItem");
  }


  public static DTreeItemFactory getInstance() {
    if (mFactory == null)
      mFactory = new TreeFactory();
    return (mFactory);
  }
}
