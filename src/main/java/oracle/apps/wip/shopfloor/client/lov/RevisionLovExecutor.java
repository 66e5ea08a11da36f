/*
 * Builds revision lookup requests scoped by organization and item. A browse query sends only those
 * two ids with the paging window, while validation also sends the stored revision. Fields persist
 * between setter calls.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.RevisionLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * RevisionLovExecutor
 *
 * Extends ShopfloorLovExecutor to do revision lookups.
 *
 */
public class RevisionLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: RevisionLovExecutor.java 120.0 2005/05/25 07:47:42 appldev noship $";

  private long   orgID;
  private long   itemID;
  /**
   * Read only by createValidationRequest, and left unchanged by setParameters.
   */
  private String revision;

  public RevisionLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  public void setParameters(long orgID, long itemID)
  {
    this.orgID  = orgID;
    this.itemID = itemID;
  }

  public void setValidationParameters(long orgID, long itemID, String revision)
  {
    this.orgID    = orgID;
    this.itemID   = itemID;
    this.revision = revision;
  }

  /**
   * Only orgID and itemID narrow the browse query, and the stored revision is ignored.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    RevisionLovRequest request = new RevisionLovRequest(startRow, maxRows, queryString, forceQuery, orgID, itemID);
    return request;
  }

  /**
   * Sends orgID, itemID and the revision to check, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    RevisionLovRequest revisionLovRequest = new RevisionLovRequest(orgID, itemID, revision);

    return revisionLovRequest;
  }
}
