package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleRoot;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * Root item of the tree; its children are the rows of the root data source, indexed the same way.
 */
public class SimpleRootItem extends StyleSimpleRoot
                              implements TreeParentingItem, OneDDataSourceListener {
  //~ Static fields/initializers ---------------------------------------------

  public static final String RCS_ID = "$Header: SimpleRootItem.java 120.0 2005/05/07 09:43:27 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


  //~ Instance fields --------------------------------------------------------

  private TreeDataSource m_rootSource;

  //~ Constructors -----------------------------------------------------------

  /** <code>SimpleRootItem</code> constructor. */
  public SimpleRootItem(TreeDataSource rootSource) {
    super();
    m_rootSource = rootSource;

    // add the first item of the data source
    if (m_rootSource.getData(0) != null)
      addItem(m_rootSource.createItem(null, 0));

    // the root should add itself to the datasource

    rootSource.addDataSourceListener(this);
  }

  //~ Methods ----------------------------------------------------------------

  public LinkData getChildLinkData(int index) {
    return (LinkData) m_rootSource.getData(index);
  }

  public TreeDataSource getTreeDataSource() {
    return m_rootSource;
  }

  /**
   * The root has nothing to load on demand, unlike a parent item.
   */
  public void instantiate() {
  }

  // called when the datasource added new items.

  public void itemsAdded(OneDDataSourceEvent event) {
    int startIndex = event.getStartIndex();
    int count = event.getItemCount();
    int index;

    for (int i = startIndex; i < startIndex + count; i++) {
      index = i;
      // Children are inserted at the data source index so getChildLinkData(index) matches the
      // child at that position.
      addItem(m_rootSource.createItem(null, index), index);
    }
  }

  // called when the datasource removed items.

  public void itemsRemoved(OneDDataSourceEvent event) {
    removeItems(event.getStartIndex(), event.getItemCount());
  }

  // nothing to do when items are invalidated.
  public void invalidateItems(OneDDataSourceEvent event) {
  }
}
