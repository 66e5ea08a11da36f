/*
 * Builds sales-order-line lookup requests for one text field. The caller stores the transaction
 * type, sales order, organization, entity, revision, subinventory and locator, and for validation
 * also the line number. The base executor then asks for a paged browse request or a validation
 * request. Both builders read the shared fields, which keep their last values between calls.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.SOLineLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class SOLineLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: SOLineLovExecutor.java 120.0 2005/05/25 08:28:27 appldev noship $";

  private int    txnType;
  /**
   * Sent in both request kinds, so browse results are scoped to this sales order.
   */
  private long   salesOrderID;
  private long   orgID;
  private long   wipEntityID;
  private String revision;
  private String subinv;
  private long   locatorID;
  /**
   * Read only by the validation request. setParameters leaves it at its previous value.
   */
  private String lineNum;

  public SOLineLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the browse context, leaving lineNum unchanged.
   */
  public void setParameters(int txnType, long salesOrderID, long orgID, long wipEntityID, String revision,
                            String subinv, long locatorID)
  {
    this.txnType      = txnType;
    this.salesOrderID = salesOrderID;
    this.orgID        = orgID;
    this.wipEntityID  = wipEntityID;
    this.revision     = revision;
    this.subinv       = subinv;
    this.locatorID    = locatorID;
  }

  /**
   * Same context as setParameters, plus the line number to validate.
   */
  public void setValidationParameters(int txnType, long salesOrderID, long orgID, long wipEntityID, String revision,
                                      String subinv, long locatorID, String lineNum)
  {
    this.txnType      = txnType;
    this.salesOrderID = salesOrderID;
    this.orgID        = orgID;
    this.wipEntityID  = wipEntityID;
    this.revision     = revision;
    this.subinv       = subinv;
    this.locatorID    = locatorID;
    this.lineNum      = lineNum;
  }

  /**
   * Combines the caller's paging window and query text with the stored context. lineNum is not
   * sent.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    SOLineLovRequest request = new SOLineLovRequest(startRow, maxRows, queryString, forceQuery,
                                                    txnType, salesOrderID, orgID, wipEntityID,
                                                    revision, subinv, locatorID);
    return request;
  }

  /**
   * Sends the stored context with lineNum, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    SOLineLovRequest request = new SOLineLovRequest(txnType, salesOrderID, orgID, wipEntityID,
                                                    revision, subinv, locatorID, lineNum);
    return request;
  }
}
