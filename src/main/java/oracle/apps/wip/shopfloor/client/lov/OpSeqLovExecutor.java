/*
 * Builds operation-sequence lookup requests for one text field. The caller stores the lookup
 * context, meaning tree type, organization, entity, current operation, resource, instance and
 * serial, through one of two setters. The base executor then asks for either a paged browse
 * request or a validation request. Only the validation path carries opSeqNumber, the value being
 * checked. Fields persist between calls, so each request reflects the most recent setter values.
 */
package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.lov.OpSeqLovRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * OpSeqLovExecutor
 *
 * Extends ShopfloorLovExecutor to do OpSeq lookups.
 *
 */
public class OpSeqLovExecutor extends ShopfloorLovExecutor
{
  public static final String RCS_ID = "$Header: OpSeqLovExecutor.java 120.0 2005/05/25 08:43:49 appldev noship $";

  private String treeType;
  private long organizationID;
  private long wipEntryID;
  /**
   * Sent in both request kinds, separate from opSeqNumber.
   */
  private long currentOpSeq;
  /**
   * Read only by the validation request. setParameters leaves it unchanged, and it stays 0 until
   * setValidationParameters runs.
   */
  private long opSeqNumber;
  private long resourceID;
  private long instanceID;
  private String serial;

  public OpSeqLovExecutor(ControlBoard controlBoard, LWTextComponent field, int mode)
  {
    super(controlBoard, field, mode);
  }

  /**
   * Stores the browse context without touching opSeqNumber.
   */
  public void setParameters(String treeType, long organizationID, long wipEntryID, long currentOpSeq,
                            long resourceID, long instanceID, String serial)
  {
    this.treeType       = treeType;
    this.organizationID = organizationID;
    this.wipEntryID     = wipEntryID;
    this.currentOpSeq   = currentOpSeq;
    this.resourceID     = resourceID;
    this.instanceID     = instanceID;
    this.serial         = serial;
  }

  /**
   * Same context as setParameters, plus the operation sequence number to validate.
   */
  public void setValidationParameters(String treeType, long organizationID, long wipEntryID, long currentOpSeq,
                                      long opSeqNumber, long resourceID, long instanceID, String serial)
  {
    this.treeType       = treeType;
    this.organizationID = organizationID;
    this.wipEntryID     = wipEntryID;
    this.currentOpSeq   = currentOpSeq;
    this.opSeqNumber    = opSeqNumber;
    this.resourceID     = resourceID;
    this.instanceID     = instanceID;
    this.serial         = serial;
  }

  /**
   * Combines the caller's paging window and query text with the stored context. opSeqNumber is not
   * sent.
   */
  protected Request createRequest(int startRow, int maxRows, String queryString, boolean forceQuery)
  {
    OpSeqLovRequest request = new OpSeqLovRequest(startRow, maxRows, queryString, forceQuery,
                                                  treeType, organizationID, wipEntryID, currentOpSeq,
                                                  resourceID, instanceID, serial);
    return request;
  }

  /**
   * Sends the stored context with opSeqNumber, without paging arguments.
   */
  protected Request createValidationRequest()
  {
    OpSeqLovRequest request = new OpSeqLovRequest(treeType, organizationID, wipEntryID, currentOpSeq,
                                                  opSeqNumber, resourceID, instanceID, serial);
    return request;
  }
}
