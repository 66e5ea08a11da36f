/*
 * Turns strings back into node or link data, with the link form also taking the key and node
 * factories needed to parse its parts.
 */
package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

public interface NodeDataFactory
{
  public static final String RCS_ID = "$Header: NodeDataFactory.java 120.0 2005/05/07 09:44:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  public NodeData parseNode(String s);
  public LinkData parseLink(String s, KeyInfoFactory keyFactory,NodeDataFactory nodeFactory);
}
