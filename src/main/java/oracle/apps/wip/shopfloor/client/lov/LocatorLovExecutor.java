/*
 * Builds the server requests for a locator list of values tied to one text field. The caller first
 * stores the lookup context with setParameters for browsing, or with setValidationParameters for
 * checking a typed value. The base executor then calls createRequest or createValidationRequest,
 * each of which copies the stored fields into a LocatorLovRequest. The fields persist between
 * calls, so a request always carries whatever was set last.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.LocatorLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class LocatorLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: LocatorLovExecutor.java 120.0 2005/05/24 18:40:29 appldev noship $";

  /**
   * Shared by both request kinds. Until a setter runs, the numeric fields are 0 and the strings
   * are null.
   */
  private long    orgID;
  private long    itemID;
  private String  subinv;
  private int     restrictLocCode;
  private boolean allowCreate;
  private int     txnTypeID;
  private String  wmsInstalled;
  private long    projectID;
  private long    taskID;
  /**
   * Read only by the validation request. setParameters leaves this and allowCreate at their
   * previous values.
   */
  private String  locatorName;

  public LocatorLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the context for a browse query, leaving locatorName and allowCreate as they were.
   */
  public void setParameters(long orgID, long itemID, String subinv, int restrictLocCode, int txnTypeID,
                            String wmsInstalled, long projectID, long taskID)
  {
    this.orgID           = orgID;
    this.itemID          = itemID;
    this.subinv          = subinv;
    this.restrictLocCode = restrictLocCode;
    this.txnTypeID       = txnTypeID;
    this.wmsInstalled    = wmsInstalled;
    this.projectID       = projectID;
    this.taskID          = taskID;
  }

  /**
   * Stores the full context plus the typed locatorName and the allowCreate flag, all of which go
   * into the validation request.
   */
  public void setValidationParameters(long orgID, long itemID, String subinv, int restrictLocCode, int txnTypeID,
                                      String wmsInstalled, long projectID, long taskID, String locatorName,
                                      boolean allowCreate)
  {
    this.orgID           = orgID;
    this.itemID          = itemID;
    this.subinv          = subinv;
    this.restrictLocCode = restrictLocCode;
    this.txnTypeID       = txnTypeID;
    this.wmsInstalled    = wmsInstalled;
    this.projectID       = projectID;
    this.taskID          = taskID;
    this.locatorName     = locatorName;
    this.allowCreate     = allowCreate;
  }

  /**
   * The paging window and query text come from the caller and are combined with the stored
   * context. locatorName and allowCreate are not sent.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    return new LocatorLovRequest(startRow, maxRows, queryString, forceQuery, orgID, itemID, subinv, restrictLocCode,
                                 txnTypeID, wmsInstalled, projectID, taskID);
  }

  /**
   * Uses the constructor without paging arguments, sending the stored context with locatorName and
   * allowCreate.
   */
  protected Request createValidationRequest()
  {
    return new LocatorLovRequest(orgID, itemID, subinv, restrictLocCode, txnTypeID, wmsInstalled, projectID, taskID,
                                 locatorName, allowCreate);
   }
}
