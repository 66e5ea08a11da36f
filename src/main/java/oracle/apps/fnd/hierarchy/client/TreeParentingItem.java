/*
 * A tree item that can have children. It gives the TreeDataSource behind it, the link data for a
 * child chosen by index, and an instantiate step.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;

public interface TreeParentingItem extends DTreeItem
{
  public TreeDataSource getTreeDataSource();
  public LinkData getChildLinkData(int index);
  public void instantiate();

  static final String RCS_ID = "$Header: TreeParentingItem.java 120.0 2005/05/07 09:43:50 appldev ship $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
