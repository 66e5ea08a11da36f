package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.SubinvLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Implements ShopfloorLovExecutor
 * Produces the request for the Subinv LOV
 */
public class SubinvLovExecutor extends ShopfloorLovExecutor
{
    /**
    * Default Constructor.
    * @param	controlBoard	The ControlBoard for the executor.
    * @param	textComponent	The text component that updates upon apply.
    * @param	numOfColumns	The number of columns in the list.
    */
    public SubinvLovExecutor(ControlBoard controlBoard, LWTextComponent textComponent, int numOfColumns)
    {
      super(controlBoard, textComponent, numOfColumns);
    }

    /**
    * Sets parameters for LOV construction.
    * @param orgID		organization id
    * @param itemID		item id, is default, 0 if not exists
    * @param restrictSubinvCode		restrict subinv code
    * @param txnActionID		transaction action id
    * @param txnTypeID		transaction type id, if exist
    * @param wmsInstalled		wms_installed or not
    */
    public void setParameters(long orgID, long itemID, int restrictSubinvCode, int txnActionID, int txnTypeID, String wmsInstalled)
    {
        // subinv is not cleared here, so an earlier validation value stays in later validation
        // requests.
        this.orgID    		    = orgID;
        this.itemID           = itemID;
        this.restrictSubinvCode = restrictSubinvCode;
        this.txnActionID      = txnActionID;
        this.txnTypeID        = txnTypeID;
        this.wmsInstalled     = wmsInstalled;
    }

    /**
    * Sets parameters for LOV validation.
    * @param orgID		organization id
    * @param itemID		item id, is default, 0 if not exists
    * @param restrictSubinvCode		restrict subinv code
    * @param txnActionID		transaction action id
    * @param txnTypeID		transaction type id, if exist
    * @param wmsInstalled		wms_installed or not
    * @param subinv		subinv name to be validated
    */
    public void setValidationParameters(long orgID, long itemID, int restrictSubinvCode, int txnActionID, int txnTypeID, String wmsInstalled, String subinv)
    {
        this.orgID    		    = orgID;
        this.itemID           = itemID;
        this.restrictSubinvCode = restrictSubinvCode;
        this.txnActionID      = txnActionID;
        this.txnTypeID        = txnTypeID;
        this.wmsInstalled     = wmsInstalled;
        this.subinv           = subinv;
    }

    /*-----------------------------
    |  private/protected members
    -----------------------------*/
    protected Request createRequest(int startRowPos, int endRowPos, String condition, boolean countOnly)
    {
        // The range, condition and countOnly come from the base class, followed by the six filters
        // in constructor order. txnActionID and txnTypeID are both int, so swapping them would
        // still compile.
        return new SubinvLovRequest(startRowPos, endRowPos, condition, countOnly, orgID, itemID, restrictSubinvCode, txnActionID, txnTypeID, wmsInstalled);
    }

    /**
     * Overriding the base default makes validation always ask the server. subinv is null if
     * setValidationParameters was never called.
     */
    protected Request createValidationRequest()
    {
        return new SubinvLovRequest(orgID, itemID, restrictSubinvCode, txnActionID, txnTypeID, wmsInstalled, subinv);
    }
    
    private long itemID;
    private long orgID;
    private int restrictSubinvCode;
    private int txnTypeID;
    private int txnActionID;
    private String wmsInstalled;
    private String subinv;

    public static final String RCS_ID = "$Header: SubinvLovExecutor.java 120.0 2005/05/25 07:51:29 appldev noship $";

}
