/*
 * Child source for a tree node that starts with no children and loads nothing from a server. It
 * has no parent or server and gets its children only through addChild. addChild and removeChild
 * change only the DTree and always return 1. updateChild changes nothing and returns 0.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;

public class PrefDataSource extends TreeDataSource
{
  public static final String RCS_ID =
    "$Header: PrefDataSource.java 120.0 2005/05/07 09:43:18 appldev ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  public PrefDataSource(TreeItemFactory defaultEditor)
  {
    super(null, null, defaultEditor);

    m_children = new LinkData[0];
    m_numItems = 0;
  }

  public void instantiateChildren()
  {}

  public int addChild(LinkData child, int pos)
  {
    addChildToDTree(child, pos);
    return 1;
  }

  public int removeChild(int pos)
  {
    removeChildFromDTree(pos);
    return 1;
  }

  public int updateChild(int pos, TreeData node)
  {
    return 0;
  }
}
