package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.ScrapAliasLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Implements ShopfloorLovExecutor
 * Creates the request for the Scrap Alias LOV
 */
public class ScrapAliasLovExecutor extends ShopfloorLovExecutor
{
    /**
    * Default Constructor.
    * @param	controlBoard	The ControlBoard for the executor.
    * @param	textComponent	The text component that updates upon apply.
    * @param	numOfColumns	The number of columns in the list.
    */
    public ScrapAliasLovExecutor(ControlBoard controlBoard, LWTextComponent textComponent, int numOfColumns) 
    {
      super(controlBoard, textComponent, numOfColumns);
    }

    /**
    * Sets required parameters for LOV construction.
    * @param orgID       organization id
    */
    public void setParameters(long orgID)
    {
        // scrapAlias is left untouched, so a value from an earlier setValidationParameters call
        // still goes into later validation requests.
        this.orgID = orgID;
    }

    /**
    * Sets parameters for LOV construction via validation.
    * @param orgID       organization id
    * @param scrapAlias  scrap alias string
    */
    public void setValidationParameters(long orgID, String scrapAlias)
    {
        this.orgID = orgID;
        this.scrapAlias = scrapAlias;
    }

    /*------------------------------
    |  private/protected members
    ------------------------------*/
    protected Request createRequest(int startRowPos, int endRowPos, String condition, boolean countOnly)
    {
        // List requests carry only the organization. The alias stored for validation is never sent
        // here, so browsing ignores it.
        return new ScrapAliasLovRequest(startRowPos, endRowPos, condition, countOnly, orgID);
    }

    /**
     * Overriding the base default makes validateAgainstLov always ask the server for this LOV
     * instead of returning "0". If setValidationParameters was never called, the request carries
     * orgID 0 and a null alias.
     */
    protected Request createValidationRequest()
    {
        return new ScrapAliasLovRequest(orgID, scrapAlias);
    }

    private long orgID;
    private String scrapAlias;

    public static final String RCS_ID = "$Header: ScrapAliasLovExecutor.java 120.0 2005/05/25 07:50:47 appldev noship $";

}
