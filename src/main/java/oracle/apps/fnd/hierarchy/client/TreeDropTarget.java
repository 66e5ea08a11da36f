package oracle.apps.fnd.hierarchy.client;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dTree.DTreeItem;

/**
 * Provides support for drop target for the client hierarchies.
 */
public class TreeDropTarget implements DTreeDropTarget
{
  public static final String RCS_ID = "$Header: TreeDropTarget.java 120.1 2005/10/21 12:42:12 rou ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * These three flavors are the only ones this target accepts: an array of TreeData, an array of
   * Transferables, or a single tree item.
   */
  public static DataFlavor s_dataArrayFlavor = TransferUtils.getDataFlavor(new TreeData[0]);
  public static DataFlavor s_xferArrayFlavor = TransferUtils.getDataFlavor(new Transferable[0]);
  public static DataFlavor s_itemFlavor = TransferUtils.getDataFlavor(DTreeItem.class);

  private static TreeDropTarget s_instance;


  private TreeDropTarget() {}

  public static TreeDropTarget getDropTarget()
  {
    if (s_instance == null) s_instance = new TreeDropTarget();
    return s_instance;
  }

  /**
   * Return the actions which the drop target can accept to provide feedback to
   * the drag source.
   *
   * @param target the DTreeItem at the drop location.
   * @param relation the 'relation' of the mouse to the DTreeItem: -1 = above,
   *                 0 = on, 1 = below.
   * @param screenPoint the location of the drop to convert into target-local
   *                    co-ordinates.  The special value null is used at the
   *                    start of a drag to indicate that no drop is yet taking
   *                    place.
   * @param flavors an array of available DataFlavor; this array may be zero
   *                length but is never null.
   * @param sourceActions the allowed actions from the drag source.
   * @param modifiers
   *
   * @return 0 if the drop is not allowed, otherwise the source actions
   *         masked to copy and move (3)
   */
  public int getTargetAction(DTreeItem target, int relation, Point screenPoint,
                             DataFlavor[] flavors, int sourceActions,
                             int modifiers)
  {
    // Rejects the drag before any tree lookups if no supported flavor is offered.
    if (!isFlavorSupported(flavors)) return 0;

    // an auto-sorted tree only accepts drops without a specific
    // location (ON_ANY, -1)
    if (true == ((TreeControl) target.getTree()).isAutoSorted())
    {
      if (relation != -1) return 0;
    }

    // parent targets accept MOVE and COPY; leaf targets accept NONE.
    if (target instanceof TreeParentingItem)
    {
      // Passes back only the copy and move bits that the source allows.
      return (sourceActions & 3);
    }
    return 0;
  }

  /**
   * Handle a drag & drop operation at relation 'relation' to DTreeItem=target
   * with location = screenPoint. 
   *
   * @param target DTreeItem dropped on
   * @param relation the 'relation' of the mouse to the DTreeItem: -1 = above,
   *                 0 = on, 1 = below; ON_ANY means the target should choose 
   *                 handle this.
   * @param screenPoint l the location of the drop to convert into target-local
   *                    co-ordinates.  The special value null is used at the
   *                    start of a drag to indicate that no drop is yet taking
   *                    place.
   * @param obj Transferable object
   * @param droppedAction either COPY or MOVE
   * @return true if successful
   */
  public boolean handleDrop(DTreeItem target, int relation, Point screenPoint,
                            Transferable obj, int droppedAction)
  {
    boolean success = true;
    TreeControl tree = (TreeControl)target.getTree();

    try
    {
      if (obj.isDataFlavorSupported(s_dataArrayFlavor))
      {
        /*
         * Drag & Drop of an array of TreeData objects which are not associated
         * with any DTreeItem
         */
        TreeData data[] = (TreeData[])obj.getTransferData(s_dataArrayFlavor);

        // convert "ON_ANY" to "ON" since we aren't dropping relative to
        // an item like in other cases.
        if (relation == -1) relation = 0;

        // Here only a negative result counts as failure. The single-item branch below treats zero
        // as failure as well.
        if (tree.addChildren((TreeParentingItem)target, data, relation) < 0) success = false;
      }
      else if (obj.isDataFlavorSupported(s_itemFlavor))
      {
        // Drag & Drop of a single DTreeItem
        DTreeItem item = (DTreeItem)obj.getTransferData(s_itemFlavor);

        // convert "ON_ANY" to "ON" since we aren't dropping relative to
        // an item like in other cases.
        if (relation == -1) relation = 0;

        // Action value 2 is a move. Every other action is handled as a copy.
        if (droppedAction == 2) // means drag & drop operation (MOVE)
        {
          if (tree.moveChildren(new DTreeItem[] { item }, (TreeParentingItem)target, relation) <= 0) success = false;
        }
        else // assume drag to clipboard operation only (COPY)
        {
          LinkData data = TreeControl.getItemData(item);
          if (tree.addChild((TreeParentingItem)target, data, relation) <= 0) success = false;
        }
      }
      else if (obj.isDataFlavorSupported(s_xferArrayFlavor))
      {
        // Drag & Drop of some mixture of DTreeItem objects
        Transferable dataObjects[] = (Transferable[])obj.getTransferData(s_xferArrayFlavor);

        int length = dataObjects.length;
        DTreeItem items[] = new DTreeItem[length];
        TreeData data[] = new TreeData[length];

        // Every element must be a tree item. If any one is not, the whole drop is rejected before
        // the tree is changed.
        for (int i = 0; i < length; i++)
        {
          if (dataObjects[i].isDataFlavorSupported(s_itemFlavor))
          {
            items[i] = (DTreeItem)dataObjects[i].getTransferData(s_itemFlavor);
            data[i] = TreeControl.getItemData(items[i]);
          }
          else
          {
            // unsupported drop!
            tree.getCommunicator().errorMessage("FND", "HE_INVALID_DROP");
            return false;
          }
        }
        
        // convert "ON_ANY" to "ON" since we aren't dropping relative to
        // an item like in other cases.
        if (relation == -1) relation = 0;

        if (droppedAction == 2) // means drag & drop operation (MOVE)
        {
          if (tree.moveChildren(items, (TreeParentingItem)target, relation) < 0) success = false;
        }
        else  // assume drag to clipboard operation only (COPY)
        {
          if (tree.addChildren((TreeParentingItem)target, data, relation) < 0) success = false;
        }
      }
    }
    catch (UnsupportedFlavorException e)
    {
      // unsupported drop!
      tree.getCommunicator().errorMessage("FND", "HE_INVALID_DROP");
      success = false;
    }
    catch (IOException e)
    {
      success = false;
    }
    catch (ClassCastException e)  // exception might be thrown due to user defined transferable instance
    {
      success = false;
    }

    return success;
  }

  /**
   * Private method to determine if clients flavors are supported.
   *
   * @param flavors array of flavors to check
   * @return true if support, false if not
   */
  private boolean isFlavorSupported(DataFlavor[] flavors)
  {
    return (TransferUtils.supportsDataFlavor(flavors, s_dataArrayFlavor) ||
            TransferUtils.supportsDataFlavor(flavors, s_xferArrayFlavor) ||
            TransferUtils.supportsDataFlavor(flavors, s_itemFlavor));
  }
}
