package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.EwtEvent;

/**
 * Event definition for EWT event listeners.
 */
public class TreeEvent extends EwtEvent
{
  public static final String RCS_ID = "$Header: TreeEvent.java 120.0 2005/05/07 09:43:41 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Internally, the event constants are assigned to be consistent with EWT constants,
   * but they should never be compared to one another. 
   */
  private static final int  TREE_BASE_EVENT = 2000;

  /**
   * When a data object associated with a DTreeItem is selected.
   */
    
  public static final int TREEDATA_SELECTED = TREE_BASE_EVENT;

  /**
   * When a data object associated with a DTreeItem is activated (double-clicked).
   */
  public static final int TREEDATA_ACTIVATED = TREE_BASE_EVENT + 1;

  /**
   * When data is displayed in the tree.
   */
  public static final int TREEDATA_DISPLAYED = TREE_BASE_EVENT + 2;

  /**
   * When data is updated in the tree.
   */
  public static final int TREEDATA_UPDATED = TREE_BASE_EVENT + 3;

  /**
   * When the hierarchy context is changed that is different from tree root.
   */
  public static final int CONTEXT_CHANGED = TREE_BASE_EVENT + 4;

  /**
   * Creates a tree event.
   *
   * @param source Object which fired the event.
   * @param id EwtTree ID related to this event.
   */
  public TreeEvent(Object source, int id)
  {
    // The ID should be one of the TREEDATA_ or CONTEXT_CHANGED constants.
    super(source, id);
  }
}
