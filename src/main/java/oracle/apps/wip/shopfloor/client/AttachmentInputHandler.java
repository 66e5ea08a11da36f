/*
 * Opens the attachment viewer for the item in a clicked grid row, when that row is flagged as
 * having attachments. Rows in the discrete module are Hashtables carrying ATTACH_FLAG and ITEM_ID,
 * and rows in the flow module are FlowComponentNode objects. Both paths send the same four items
 * through the control board's sender: a query name, an entity name, the first key value and the
 * item ID, followed by the VIEW-ATTACH event.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

public class AttachmentInputHandler extends CellInputHandler
{
  public static final String RCS_ID = "$Header: AttachmentInputHandler.java 120.0 2005/05/25 07:53:57 appldev noship $";
  /**
   * callingModule chooses how listDatum rows are read. Any value other than these two makes a
   * click do nothing.
   */
  public static final int DISCRETE = 1;
  public static final int FLOW = 2;

  /**
   * Expected to be a Vector whose elements match the grid rows by index.
   */
  Object listDatum;
  int callingModule;

  ControlBoard cb;
  ShopfloorKeyInfo keyInfo;

   /** Constructor for AttachmentInputHandler class */

    public AttachmentInputHandler(ControlBoard controlBoard,
                   ShopfloorKeyInfo keyInfo,
                   Object listDatum,
                   int callingModule)
    {
        this.listDatum = listDatum;
        cb = controlBoard;
        this.keyInfo = keyInfo;
        this.callingModule = callingModule;
    }

    public void mouseClicked(MouseEvent event, Grid grid, int columnIndex, int rowIndex)
    {
        grid.getDataSource();
        UserAreaSender sender = cb.getSender();

        // With a null sender, the row is still read but nothing is sent.
        if (sender != null)
            sender.removeAll();

        if (callingModule == DISCRETE)
        {
            // rowIndex is used directly as the Vector index, so the Vector order must match the
            // grid row order.
            Hashtable datum = (Hashtable)((Vector)listDatum).elementAt(rowIndex);
            // Only "Y" opens attachments, and the cast expects a String flag.
            if (((String)datum.get("ATTACH_FLAG")).equals("Y"))
            {
                if (sender != null)
                {
                    sender.add ("WIP_WIPDJMDF_QUERY");
                    sender.add ("MTL_SYSTEM_ITEMS");
                    // The first key value is expected to be an Integer.
                    sender.add (String.valueOf(((Integer)keyInfo.getKeyValue(0)).intValue()));
                    sender.add (String.valueOf(((Integer)datum.get("ITEM_ID")).intValue()));
                    sender.send ("VIEW-ATTACH");
                }
            } // End if (datum.get("ATTACH_FLAG").equals("Y")

        }
        else if (callingModule == FLOW)
        {
            FlowComponentNode datum = (FlowComponentNode)((Vector)listDatum).elementAt(rowIndex);
            if (datum.attachment_flag.equals("Y"))
            {
                if (sender != null)
                {
                    sender.add ("WIP_WIPDJMDF_QUERY");
                    sender.add ("MTL_SYSTEM_ITEMS");
                    sender.add (String.valueOf(((Integer)keyInfo.getKeyValue(0)).intValue()));
                    sender.add (String.valueOf(datum.bomNode.itemID));
                    sender.send ("VIEW-ATTACH");
                }
            }
        }
    }
}
