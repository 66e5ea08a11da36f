package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.UOMLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Implements ShopfloorLovExecutor
 * Produces the request for the UOM LOV
 */
public class UOMLovExecutor extends ShopfloorLovExecutor
{
    /**
    * Default Constructor.
    * @param	controlBoard	The ControlBoard for the executor.
    * @param	textComponent	The text component that updates upon apply.
    * @param	numOfColumns	The number of columns in the list.
    */
    public UOMLovExecutor(ControlBoard controlBoard, LWTextComponent textComponent, int numOfColumns)
    {
      super(controlBoard, textComponent, numOfColumns);
    }

    /**
    * Sets required parameters for LOV construction.
    * @param orgID		Organization id to be passed to server
    * @param itemID		Item id to be passed to server
    */
    public void setParameters(long orgID, long itemID)
    {
        // uom is not cleared here, so an earlier validation value stays in later validation
        // requests.
        this.orgID   = orgID;
        this.itemID = itemID;
    }

    /**
    * Sets parameters for LOV validation.
    * @param orgID		Organization id to be passed to server
    * @param itemID		Item id to be passed to server
    * @param uom		UOM code to be validated
    */
    public void setValidationParameters(long orgID, long itemID, String uom)
    {
        this.orgID = orgID;
        this.itemID = itemID;
        this.uom = uom;
    }
    
    /*-----------------------------
    |  private/protected members
    ------------------------------*/
    protected Request createRequest(int startRowPos, int endRowPos, String condition, boolean countOnly)
    {
        // List requests carry only the organization and item. The stored uom is never sent here.
        return new UOMLovRequest(startRowPos, endRowPos, condition, countOnly, orgID, itemID);
    }

    /**
     * Overriding the base default makes validation always ask the server. uom is null and the IDs
     * are 0 if setValidationParameters was never called.
     */
    protected Request createValidationRequest()
    {
        return new UOMLovRequest(orgID, itemID, uom);
    }

    private long orgID;
    private long itemID;
    private String uom;

    public static final String RCS_ID = "$Header: UOMLovExecutor.java 120.0 2005/05/25 07:33:00 appldev noship $";

}
