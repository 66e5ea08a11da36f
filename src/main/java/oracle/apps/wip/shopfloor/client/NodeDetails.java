package oracle.apps.wip.shopfloor.client;

import java.awt.Container;

import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;

/**
 * Node related details for display
 */

public interface NodeDetails 
{
  /** $Header: NodeDetails.java 120.0 2005/05/25 08:12:45 appldev noship $ */
  public static final String RCS_ID = "$Header: NodeDetails.java 120.0 2005/05/25 08:12:45 appldev noship $";

  /**
   * Called to create a new node.  Gives code a chance to initialize based on data just before any user
   * action has occurred.
   */
  public abstract void init(ControlBoard controlBoard, ShopfloorNodeData nodeData);

  /**
   * Called when the node is selected.  The container can be used to display node details.  The
   * container can be discarded once nodeDeselected() is called.
   */
  public abstract void nodeSelected(Container targetContainer);

  /**
   * Called when the node is no longer selected.
   */
  public abstract void nodeDeselected();

}
