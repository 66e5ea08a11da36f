/*
 * Callback interface for tree-node events, with one method for each of selection, activation,
 * display and update. Each method receives a TreeNodeEvent, whose getData gives the nodes
 * involved.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a listener to be used during tree construction.
 ***/

public interface TreeNodeEventListener extends EventListener
{
  public void treeNodeSelected(TreeNodeEvent event);
  public void treeNodeActivated(TreeNodeEvent event);
  public void treeNodeDisplayed(TreeNodeEvent event);
  public void treeNodeUpdated(TreeNodeEvent event);

  final static String RCS_ID = "$Header: TreeNodeEventListener.java 120.0 2005/05/07 09:43:49 appldev ship $";
  final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
