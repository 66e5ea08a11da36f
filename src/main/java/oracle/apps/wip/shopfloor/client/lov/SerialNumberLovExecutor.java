package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.SerialNumberLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Implements ShopfloorLovExecutor
 * Creates the request for the Serial Number LOV
 */
public class SerialNumberLovExecutor extends ShopfloorLovExecutor
{
    /**
    * Default Constructor.
    * @param	controlBoard	The ControlBoard for the executor.
    * @param	textComponent	The text component that updates upon apply.
    * @param	numOfColumns	The number of columns in the list.
    */
    public SerialNumberLovExecutor(ControlBoard controlBoard, LWTextComponent textComponent, int numOfColumns)
    {
      super(controlBoard, textComponent, numOfColumns);
    }

    /**
    * Sets required parameters for LOV construction.
    * @param orgID	organization id
    * @param itemID	item id
    * @param wipEntityID	   entity id
    * @param txnTypeID	   transaction type id
    * @param lotNumber	   lot number, if exists
    * @param wmsInstalled	   wms_installed or not
    * @param subinv	   subinv name, if exists
    * @param locatorID	   locator id, if exists
    * @param revision	   item revision, if exists
    * @param serialCtlCode	   serial control code
    */
    public void setParameters(
       long orgID,
       long itemID,
       long wipEntityID,
       int txnTypeID,
       String lotNumber,
       String wmsInstalled,
       String subinv,
       long locatorID,
       String revision,
       int serialCtlCode
    )
    {
        // serialNumber is not cleared here, so a value from an earlier validation setup stays in
        // later validation requests.
        this.orgID           = orgID;
        this.itemID          = itemID;
        this.wipEntityID     = wipEntityID;
        this.txnTypeID       = txnTypeID;
        this.lotNumber       = lotNumber;
        this.wmsInstalled    = wmsInstalled;
        this.subinv          = subinv;
        this.locatorID       = locatorID;
        this.revision        = revision;
        this.serialCtlCode   = serialCtlCode;
    }

    /**
    * Sets parameters for LOV construction via validation.
    * @param orgID	organization id
    * @param itemID	item id
    * @param wipEntityID	   entity id
    * @param txnTypeID	   transaction type id
    * @param lotNumber	   lot number, if exists
    * @param wmsInstalled	   wms_installed or not
    * @param subinv	   subinv name, if exists
    * @param locatorID	   locator id, if exists
    * @param revision	   item revision, if exists
    * @param serialCtlCode	   serial control code
    * @param serialNumber 	   serial number name
    */
    public void setValidationParameters(
       long orgID,
       long itemID,
       long wipEntityID,
       int txnTypeID,
       String lotNumber,
       String wmsInstalled,
       String subinv,
       long locatorID,
       String revision,
       int serialCtlCode,
       String serialNumber
    )
    {
        // Every filter is overwritten, so a validation always uses exactly the context passed in
        // this call rather than an earlier setParameters call.
        this.orgID           = orgID;
        this.itemID          = itemID;
        this.wipEntityID     = wipEntityID;
        this.txnTypeID       = txnTypeID;
        this.lotNumber       = lotNumber;
        this.wmsInstalled    = wmsInstalled;
        this.subinv          = subinv;
        this.locatorID       = locatorID;
        this.revision        = revision;
        this.serialCtlCode   = serialCtlCode;
        this.serialNumber   = serialNumber;
    }

    /*-----------------------------
    |  private/protected members
    -----------------------------*/
    protected Request createRequest(int startRowPos, int endRowPos, String condition, boolean countOnly)
    {
        // The row range, condition and countOnly come from the base class. The ten filters must
        // follow the constructor's order. Several share a type (four longs, four Strings, two
        // ints), so a swapped pair would still compile and silently filter on the wrong value.
        return new SerialNumberLovRequest(
                                startRowPos,
                                endRowPos,
                                condition,
                                countOnly,
                                orgID,
                                itemID,
                                wipEntityID,
                                txnTypeID,
                                lotNumber,
                                wmsInstalled,
                                subinv,
                                locatorID,
                                revision,
                                serialCtlCode);
    }

    protected Request createValidationRequest()
    {
        // This sends the same ten filters as the list request plus the serial number to check.
        // Fields never set go as 0 or null.
        return new SerialNumberLovRequest(
                                orgID,
                                itemID,
                                wipEntityID,
                                txnTypeID,
                                lotNumber,
                                wmsInstalled,
                                subinv,
                                locatorID,
                                revision,
                                serialCtlCode,
				serialNumber	);
    }

    /**
     * These hold 0 or null until one of the setters runs. Both request builders read them as they
     * are.
     */
    private long orgID;
    private long itemID;
    private long wipEntityID;
    private int txnTypeID;
    private String lotNumber;
    private String wmsInstalled;
    private String subinv;
    private long locatorID;
    private String revision;
    private int serialCtlCode;
    private String serialNumber;

    public static final String RCS_ID = "$Header: SerialNumberLovExecutor.java 120.0 2005/05/25 08:41:01 appldev noship $";

}
