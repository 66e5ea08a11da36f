package oracle.apps.wip.shopfloor.client;

import java.awt.Container;
import java.awt.FlowLayout;

import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Node related details for display
 */

public class NodeDetails_Sample implements NodeDetails
{
  /**
   * $Header: NodeDetails_Sample.java 120.0 2005/05/25 08:23:57 appldev noship $
   */
  public static final String RCS_ID =
    "$Header: NodeDetails_Sample.java 120.0 2005/05/25 08:23:57 appldev noship $";

  // hang onto these objects for sharing across methods
  //
  ControlBoard controlBoard;
  String tableName;
  int tableRowCount;
  
  /**
   * Called to create a new node.  Gives code a chance to initialize based on data just before any
   * user action has occurred.
   */
  public void init(ControlBoard controlBoard, ShopfloorNodeData nodeData)
  {
    // sample implementation: remember some data
    //
    this.controlBoard = controlBoard;
    tableName= nodeData.getLabel();
    tableRowCount = -1;
  }

  /**
   * Called when the node is selected.  The container can be used to display node details.
   * The container can be discarded once nodeDeselected() is called.
   */
  public void nodeSelected(Container targetContainer)
  {
    // sample implementation: query and display table row count
    //
    if (tableRowCount == -1)  {
      // go ask server
      //
      tableRowCount = ((Integer)controlBoard.requestService
                          ("oracle.apps.wip.shopfloor.server.NodeService_Sample",
			   "select count(*) from " + tableName)).intValue();
    }
    targetContainer.setLayout(new FlowLayout());
    LWLabel rowsDisplay = new LWLabel(tableName + " has " + tableRowCount + " rows");
    targetContainer.add(rowsDisplay);
  }

  /**
   * Called when the node is no longer selected.
   */
  public void nodeDeselected()
  {
    // sample implementation: nothing to do
    //
  }

}
