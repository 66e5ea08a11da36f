package oracle.forms.ui;

import java.awt.Image;
import java.io.PrintStream;

import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.forms.handler.TreeItem;
import oracle.forms.test.Test;

/**
 * A tree node that can have children, backed by a TreeDataSource.
 */

public class TreeParent extends DTreeDeferredParent implements Test {

  private TreeItem mTree;


  public TreeParent(OneDDataSource data) {
    super(data);
    mTree = ((TreeDataSource)data).getTree();
  }


  /*
   * Returns a node icon from the current model index
   */

  public Image getIcon() {
    // Node data layout: index 1 label, 2 icon, 3 expansion state, read from the deferring parent's
    // row for this node.
    return ((Image) getNodeData()[2]);
  }


  /*
   * Returns the DTreeItemFactory that should be used to create children for
   * this parent.
   */

  public DTreeItemFactory getItemFactory() {
    return (TreeFactory.getInstance());
  }


  /*
   * Returns the node label from the current model index
   */

  public String getLabel() {
    return ((String) getNodeData()[1]);
  }

  private Object[] getNodeData() {
    // Each call reads the parent's current row, so label and icon follow changes to the model.
    return (Object[])((DTreeDeferredChild)this).getDeferringParent().getChildData(getIndex());
  }

  /*
   * A parent node is always expandable.
   */

  public boolean isExpandable() {
    return(true);
  }


  /*
   * Expands this node when its data marks it as expanded
   */
  public void itemAdded(DTreeItem item, int index) {
    super.itemAdded(item, index);

    // The programmatic flag is set around setExpanded so the tree can tell this expansion from one
    // made by the user.
    if ( ((Integer) getNodeData()[3]).intValue() == 1) {
      mTree.setProgrammaticEvent(true);
      setExpanded(true);
      mTree.setProgrammaticEvent(false);
    }
  }


  public void listProperties(PrintStream out, String indent) {
  }


}
