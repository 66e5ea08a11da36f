/*
 * Builds parent-serial lookup requests for one text field. setParameters records the organization,
 * item, entity, transaction type, transaction action and install flag for a paged browse query.
 * setValidationParameters records the same values plus the serial being checked. The two request
 * builders copy these fields into ParentSerialLovRequest, and the fields keep their last values
 * between calls.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.ParentSerialLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * ParentSerialLovExecutor
 *
 * Extends ShopfloorLovExecutor to do parent serial number lookups.
 *
 */
public class ParentSerialLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: ParentSerialLovExecutor.java 120.0 2005/05/25 07:36:33 appldev noship $";

  private long   orgID;
  private long   itemID;
  private long   wipEntityID;
  /**
   * Both the transaction type and the transaction action are forwarded to each request.
   */
  private int    txnTypeID;
  private int    txnActionID;
  private String wmsInstalled;
  /**
   * Read only by the validation request, and left untouched by setParameters.
   */
  private String parentSerial;

  public ParentSerialLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the browse context, leaving parentSerial as it was.
   */
  public void setParameters(long orgID, long itemID, long wipEntityID, int txnTypeID, int txnActionID,
                            String wmsInstalled)
  {
    this.orgID        = orgID;
    this.itemID       = itemID;
    this.wipEntityID  = wipEntityID;
    this.txnTypeID    = txnTypeID;
    this.txnActionID  = txnActionID;
    this.wmsInstalled = wmsInstalled;
  }

  /**
   * Same context as setParameters, plus the parent serial to validate.
   */
  public void setValidationParameters(long orgID, long itemID, long wipEntityID, int txnTypeID, int txnActionID,
                                      String wmsInstalled, String parentSerial)
  {
    this.orgID        = orgID;
    this.itemID       = itemID;
    this.wipEntityID  = wipEntityID;
    this.txnTypeID    = txnTypeID;
    this.txnActionID  = txnActionID;
    this.wmsInstalled = wmsInstalled;
    this.parentSerial = parentSerial;
  }

  /**
   * Combines the caller's paging window and query text with the stored context. parentSerial is
   * not sent.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    ParentSerialLovRequest request = new ParentSerialLovRequest(startRow, maxRows, queryString, forceQuery,
                                                                orgID, itemID, wipEntityID, txnTypeID, txnActionID,
                                                                wmsInstalled);
    return request;
  }

  /**
   * Sends the stored context with parentSerial, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    ParentSerialLovRequest request = new ParentSerialLovRequest(orgID, itemID, wipEntityID, txnTypeID, txnActionID,
                                                                wmsInstalled, parentSerial);
    return request;
  }
}
