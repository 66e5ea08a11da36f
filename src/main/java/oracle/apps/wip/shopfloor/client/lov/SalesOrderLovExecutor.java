/*
 * Builds sales-order lookup requests for one text field. Setters store the transaction type,
 * organization, entity, revision, subinventory and locator, and validation also stores the typed
 * sales order. The two request builders copy the current fields into SalesOrderLovRequest, and
 * values persist between calls.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.SalesOrderLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class SalesOrderLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: SalesOrderLovExecutor.java 120.0 2005/05/25 07:50:13 appldev noship $";

  private int    txnType;
  private long   orgID;
  private long   wipEntityID;
  private String revision;
  private String subinv;
  private long   locatorID;
  /**
   * Read only by the validation request. setParameters does not clear it.
   */
  private String salesOrder;

  public SalesOrderLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the browse context, leaving salesOrder unchanged.
   */
  public void setParameters(int txnType, long orgID, long wipEntityID, String revision, String subinv, long locatorID)
  {
    this.txnType     = txnType;
    this.orgID       = orgID;
    this.wipEntityID = wipEntityID;
    this.revision    = revision;
    this.subinv      = subinv;
    this.locatorID   = locatorID;
  }

  /**
   * Same context as setParameters, plus the sales order to validate.
   */
  public void setValidationParameters(int txnType, long orgID, long wipEntityID, String revision, String subinv,
                                      long locatorID, String salesOrder)
  {
    this.txnType     = txnType;
    this.orgID       = orgID;
    this.wipEntityID = wipEntityID;
    this.revision    = revision;
    this.subinv      = subinv;
    this.locatorID   = locatorID;
    this.salesOrder  = salesOrder;
  }

  /**
   * Combines the caller's paging window and query text with the stored context. salesOrder is not
   * sent.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    SalesOrderLovRequest request = new SalesOrderLovRequest(startRow, maxRows, queryString, forceQuery, txnType,
                                                            orgID, wipEntityID, revision, subinv, locatorID);
    return request;
  }

  /**
   * Sends the stored context with salesOrder, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    SalesOrderLovRequest request = new SalesOrderLovRequest(txnType, orgID, wipEntityID, revision,
                                                            subinv, locatorID, salesOrder);
    return request;
  }
}
