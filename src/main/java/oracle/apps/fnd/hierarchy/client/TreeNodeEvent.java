/*
 * Carries the tree nodes an event is about, together with the source and type handed to TreeEvent.
 * The single-node constructor wraps its node in a one-element array, so getData gives an array for
 * both constructors.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;

public class TreeNodeEvent extends TreeEvent
{
  public static final String RCS_ID = "$Header: TreeNodeEvent.java 120.0 2005/05/07 09:43:47 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  private TreeData[] m_data;

  public TreeNodeEvent(Object source, int type, TreeData[] data)
  {
    super(source, type);
    // The array is kept as passed, not copied, so later changes the caller makes to it show
    // through getData.
    m_data = data;
  }

  public TreeNodeEvent(Object source, int type, TreeData data)
  {
    super(source, type);
    m_data = new TreeData[1];
    m_data[0] = data;
  }

  public TreeData[] getData()
  {
    return m_data;
  }
}
