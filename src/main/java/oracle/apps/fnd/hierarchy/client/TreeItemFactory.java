package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;

/**
 * Hierarchy data items abstract factory interface.
 * 
 * <p>
 * Any class that implements this abstract interface can be easily integrated into the
 * Hierarchy package, by replacing the make method as needed.
 * 
 * <p>Here is an example showing how a single factory method whould be implemented
 * to map two different SimpleTreeData items into SimpleTreeItems.
 * 
 * <pre>
 * public DTreeItem createTreeItem(TreeData data)
 * {
 *   if (data instanceof DeptTreeItem) return new DeptTreeItem(null, (DeptTreeItem)data);
 *   if (data instanceof EmployeeTreeItem)
 *   {
 *     return new EmployeeTreeItem((EmployeeTreeItem)data);
 *   }
 *   else return null;
 * }
 * </pre>
 *
 * @see LinkData
 * @see oracle.ewt.dTree.DTreeItem
 */
public interface TreeItemFactory
{
  public static final String RCS_ID = "$Header: TreeItemFactory.java 120.0 2005/05/07 09:43:42 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Creates a new DTreeItem from a LinkData object.
   *
   * @param data the LinkData the item is based on
   * @return a new DTreeItem object representing the data
   */
  public DTreeItem createTreeItem(LinkData data);
}
