/*
 * Builds lot-number lookup requests for one text field from context the caller stores first.
 * setParameters prepares a paged browse query. setValidationParameters additionally records the
 * lot name to check. Both request builders read the same fields, which keep their last values
 * between calls. Several fields are public, so they can also be changed directly before a request
 * is built.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.LotLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * LotLovExecutor
 *
 * Extends ShopfloorLovExecutor to do lot number lookups.
 *
 */
public class LotLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: LotLovExecutor.java 120.0 2005/05/25 08:30:38 appldev noship $";

  private long   orgID;
  private long   itemID;
  /**
   * Public fields can be assigned from outside between the setter call and the next request.
   */
  public int    txnTypeID;
  public String wmsInstalled;
  public String subinv;
  public long   locatorID;
  public String revision;
  /**
   * Only the validation request reads lotName, and setParameters does not reset it.
   */
  public String lotName;

  public LotLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the browse context, leaving lotName unchanged.
   */
  public void setParameters(long orgID, long itemID, int txnTypeID, String wmsInstalled, String subinv,
                            long locatorID, String revision)
  {
    this.orgID        = orgID;
    this.itemID       = itemID;
    this.txnTypeID    = txnTypeID;
    this.wmsInstalled = wmsInstalled;
    this.subinv       = subinv;
    this.locatorID    = locatorID;
    this.revision     = revision;
  }

  /**
   * Same context as setParameters, plus the lot name to check.
   */
  public void setValidationParameters(long orgID, long itemID, int txnTypeID, String wmsInstalled, String subinv,
                                      long locatorID, String revision, String lotName)
  {
    this.orgID        = orgID;
    this.itemID       = itemID;
    this.txnTypeID    = txnTypeID;
    this.wmsInstalled = wmsInstalled;
    this.subinv       = subinv;
    this.locatorID    = locatorID;
    this.revision     = revision;
    this.lotName      = lotName;
  }

  /**
   * Combines the caller's paging window and query text with the stored context. lotName is not
   * included.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    LotLovRequest request = new LotLovRequest(startRow, maxRows, queryString, forceQuery, orgID, itemID,
                                              txnTypeID, wmsInstalled, subinv, locatorID, revision);
    return request;
  }

  /**
   * Sends the stored context and lotName, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    LotLovRequest request = new LotLovRequest(orgID, itemID, txnTypeID, wmsInstalled, subinv, locatorID,
                                              revision, lotName);
    return request;
  }
}
