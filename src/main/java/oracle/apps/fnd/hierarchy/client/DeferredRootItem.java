package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferringRoot;

/**
 * The root node of a hierarchy viewer.
 * When the root node is deferred, only one node (the root node) is
 * shown in collapsed format, in the tree.  The top level of children is instantiated
 * only when the root node is expanded.
 *
 */
public class DeferredRootItem extends StyleDeferringRoot
  implements TreeParentingItem
{

  private TreeDataSource m_rootSource;

  /**
   * Create the (displayed) root node of a DeferredTree.
   * @param source -- The associated TreeDataSource which supports the children of this parent.
   */
  public DeferredRootItem(TreeDataSource source) {
    // The same source is passed as both the child data source and the item factory, matching how
    // DeferredParentItem uses its source.
    super(null, null, source, source);
    m_rootSource = source;
  }

  /**
   * Get the data associated with a child node.
   * @param index The index of a child node.
   * @return The data associated with the specified node.
   */
  public LinkData getChildLinkData(int index) {
    // The cast fails with a ClassCastException if the child data at this index is not a LinkData.
    return (LinkData)getChildData(index);
  }


  /**
   * Get the child data source.
   * @return The TreeDataSource containing data associated with this node's children.
   */
  public TreeDataSource getTreeDataSource() {
    return m_rootSource;
  }

  /**
   * Does nothing for the root node.
   */
  public void instantiate() {
    // nothing to do
  }


  public static final String RCS_ID = "$Header: DeferredRootItem.java 120.0 2005/05/07 09:43:01 appldev ship $";


  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


}
