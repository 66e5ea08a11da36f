/*
 * Static helpers that put a REQUEST_TYPE key and its parameters in a Hashtable, send it to a
 * server service through ControlBoard.requestService, and cast the Serializable reply to the
 * expected type. The WMS-installed answer is cached per organization in a static table that is
 * created on first use. Every other lookup goes to the server on each call. markSerial sends one
 * serial-marking request and shows an alert when an ErrorReply comes back. clearItemResource uses
 * markSerial to unmark an item's serial ranges, then empties the item's lot and serial
 * collections.
 */
package oracle.apps.wip.shopfloor.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.Lot;
import oracle.apps.wip.shopfloor.common.MarkSerialServiceRequest;
import oracle.apps.wip.shopfloor.common.Serial;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.ewt.alert.Alert;

public class DatabaseUtil
{
    public static final String RCS_ID =
        "$Header: DatabaseUtil.java 120.1 2005/06/07 18:22:15 appldev  $";

    /**
     * Keyed by Long organization id; each value is either the server's String reply or
     * NO_WMS_REPLY.
     */
    private static Hashtable wmsInstalled;

    /** Stored in wmsInstalled in place of a null reply, since Hashtable holds no null values. */
    private static final Object NO_WMS_REPLY = new Object();

    /**
     * Only the first call for an organization reaches the server. Later calls return the cached
     * answer, even when that answer was null, so a null reply is never requested again.
     */
    public static String getWMSIntalled(long org_id, ControlBoard ctlBoard)
    {
        if (wmsInstalled == null)
        {
            wmsInstalled = new Hashtable();
        }

        // Long compares by value, so calls with the same id, e.g. 204, always land on the same
        // table entry.
        Long org_Id = new Long(org_id);

        if (!wmsInstalled.containsKey(org_Id))
        {
            Hashtable serReqParams = new Hashtable();
            String wmsInstall = null;

            serReqParams.put("REQUEST_TYPE", "WMS_INSTALLED");
            serReqParams.put("ORG_ID", org_Id);

            wmsInstall = (String) ctlBoard.requestService(
               "oracle.apps.wip.shopfloor.server.UtilFunctionService",
               serReqParams);
            // Hashtable.put throws NullPointerException for a null value, so a null reply is
            // stored as the sentinel.
            wmsInstalled.put(org_Id, (wmsInstall == null) ? NO_WMS_REPLY : (Object) wmsInstall);
        }
        Object cached = wmsInstalled.get(org_Id);
        // The identity check turns the sentinel back into null for the caller.
        return (cached == NO_WMS_REPLY) ? null : (String) cached;
    }

    public static boolean getAllowBFQtyChange(long org_id, ControlBoard ctlBoard)
    {
        Hashtable serReqParams = new Hashtable();
        boolean bfQtyChange;

        serReqParams.put("REQUEST_TYPE", "ALLOW_BF_QTY_CHANGE");
        serReqParams.put("ORG_ID", new Long(org_id));

        // The reply must be a Boolean; a null reply throws NullPointerException at booleanValue().
        bfQtyChange = ((Boolean) ctlBoard.requestService(
           "oracle.apps.wip.shopfloor.server.UtilFunctionService",
           serReqParams)).booleanValue();

        return bfQtyChange;
    }

    public static int getProfileOption(String profileName, ControlBoard ctlBoard)
    {
        Hashtable serReqParams = new Hashtable();

        serReqParams.put("REQUEST_TYPE", "PROFILE_VALUE");
        serReqParams.put("PROFILE_NAME", profileName);

        // The reply must be an Integer, which is unboxed; a null reply throws
        // NullPointerException.
        return ((Integer) ctlBoard.requestService(
           "oracle.apps.wip.shopfloor.server.UtilFunctionService",
           serReqParams)).intValue();
    }

    public static double getUOMConversionRate(String fromUOM, String toUOM,
                                              long itemId, ControlBoard ctlBoard)
    {
        Hashtable serReqParams = new Hashtable();

        serReqParams.put("REQUEST_TYPE", "UOM_CONVERSION_RATE");
        serReqParams.put("FROM_UOM", fromUOM);
        serReqParams.put("TO_UOM", toUOM);
        // The item id is boxed as a Long; the Double reply is unboxed, so a null reply throws.
        serReqParams.put("ITEM_ID", new Long(itemId));

        return ((Double) ctlBoard.requestService(
           "oracle.apps.wip.shopfloor.server.UtilFunctionService",
           serReqParams)).doubleValue();
    }

    public static String getOutputDTMask(ControlBoard ctlBoard)
    {
        Hashtable serReqParams = new Hashtable();

        serReqParams.put("REQUEST_TYPE", "OUTPUT_DT_MASK");

        // Only the request type is sent; the String reply is returned as is, including null.
        return ((String) ctlBoard.requestService(
           "oracle.apps.wip.shopfloor.server.UtilFunctionService",
           serReqParams));
    }

    /**
     * Returns false only for an ErrorReply. Any other reply, null included, counts as success.
     */
    public static boolean markSerial(ControlBoard ctlBoard,
                                  MarkSerialServiceRequest markSerialRequest)
    {
        Serializable reply = ctlBoard.requestService(
            "oracle.apps.wip.shopfloor.server.MarkSerialService",
            markSerialRequest);

        if (reply instanceof ErrorReply)
        // Some error returned from the server
        {
            // The alert text is the error reply's toString(), and its title comes from the WIP
            // message dictionary.
            final Alert alertDialog = new Alert(ctlBoard.getFrame(), reply.toString(),
                                                0, 1);
            alertDialog.setTitle(ctlBoard.getText("WIP", "ERROR_DIALOG_TITLE"));
            alertDialog.runAlert();
            return false;
        }
        else
        {
            return true;
        }
    }

    //
    // Utility which will hunt out all of the item's Resources and "clear" them out
    // i.e. tell the server that we are couldn't do work
    //
    public static void clearItemResource(ControlBoard ctlBoard,
                                         TransactionItem item,
                                         boolean bLotBased)
    {
        Lot lot;
        Serial serial;
        Enumeration eLot;
        Enumeration eSerial;
        MarkSerialServiceRequest msRequest;

        // Clear all the lot resources for this item
        eLot = item.getLots();
        while (eLot != null && eLot.hasMoreElements())
        {
            lot = (Lot) eLot.nextElement();

            // Serials inside a lot are unmarked only in lot-based mode, and only when the lot
            // reports serial entries; the lot's serials are cleared either way.
            if (bLotBased && lot.getNumberOfSerialEntry() > 0)
            {
                // Loop thru all the serial entries in this lot and unmark them
                eSerial = lot.getSerial();
                while (eSerial.hasMoreElements())
                {
                    serial = (Serial) eSerial.nextElement();

                    // Each Serial holds a from/to range, so one request unmarks a whole range.
                    msRequest = new MarkSerialServiceRequest(false,
                                               item.wipEntityID, item.orgID,
                                               item.itemID,
                                               serial.getFromSerial(),
                                               serial.getToSerial());
                    // The result is ignored: a failed unmark shows its alert and the loop goes on
                    // to the next range.
                    DatabaseUtil.markSerial(ctlBoard, msRequest);
                }
            }

            lot.clearAllSerials();
        }

        // Clean up the lot from the item
        if (item.lots != null)
        {
            item.lots.clear();
        }

        // Clear all the serial resources for this item
        if (bLotBased)
        {
            // Item-level serials are unmarked under the same lot-based flag as the lot serials
            // above.
            eSerial = item.getSerials();
            while (eSerial != null && eSerial.hasMoreElements())
            {
                serial = (Serial) eSerial.nextElement();

                msRequest = new MarkSerialServiceRequest(false,
                                           item.wipEntityID, item.orgID,
                                           item.itemID,
                                           serial.getFromSerial(),
                                           serial.getToSerial());
                DatabaseUtil.markSerial(ctlBoard, msRequest);
            }
        }

        // The item's serial list is emptied whether or not any unmark requests were sent.
        item.clearAllSerials();
    }
} // end class.
