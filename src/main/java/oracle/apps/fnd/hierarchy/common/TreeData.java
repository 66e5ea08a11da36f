/*
 * Node data shared by tree nodes and links: its key, its child count, copying another instance's
 * fields into it, and producing a duplicate through clone.
 */
package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

public interface TreeData extends Cloneable
{
  public static final String RCS_ID = "$Header: TreeData.java 120.0 2005/05/07 09:44:09 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  public abstract KeyInfo getKeyInfo();
  public abstract int getNumChildren();
  public abstract boolean copy(TreeData data);
  public abstract Object clone();

}
