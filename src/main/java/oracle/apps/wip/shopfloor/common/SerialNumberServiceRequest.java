package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;

/**
 * Pseudo-Struct containing data used by a serial number service request.
 */
public class SerialNumberServiceRequest implements Serializable
{
  static public final String RCS_ID  = "$Header: SerialNumberServiceRequest.java 120.0 2005/05/25 08:07:37 appldev noship $";
  /**
   * Is it a validate serial or generate serial request
   */
  public String requestType;
  /**
   * Organization Id
   */
  public long orgID;

  /**
   * Item Id
   */
  public long itemID;

  /**
   * Quantity
   */
  public int qty;

  /**
   * Item revision
   */
  public String revision;

  /**
   * Lot number
   */
  public String lotNumber;

  /**
   * Starting Serial Number
   */
  public String startSerial;

  /**
   * WIP Entity ID
   */
  public long wipEntityID;

  /**
   * Subinventory
   */
  public String subinv;

  /**
   * Locator ID
   */
  public long locatorID;

  /**
   * Transaction Action ID
   */
  public int txnActionID;

  /**
   * Ending Serial Number
   */
  public String endSerial;

  /**
   * SerialNumberServiceRequest Constructor for ValidateSerial processing
   * @param orgID - Organization ID
   * @param itemID - Item ID
   * @param qty - Quantity
   * @param revision - Item revision
   * @param lotNumber - Lot Number
   * @param startSerial - Starting serial number
   * @param wipEntityID - WIP Entity ID
   * @param subinv - Subinventory
   * @param locatorID - Locator Id
   * @param txnActionID - Transaction action id
   * @param endSerial - Ending serial number
   */
  public SerialNumberServiceRequest(   long orgID
                                     , long itemID
                                     , int qty
                                     , String revision
                                     , String lotNumber
                                     , String startSerial
                                     , long wipEntityID
                                     , String subinv
                                     , long locatorID
                                     , int txnActionID
                                     , String endSerial)
  {
    // The validate constructor sets every field. A caller that has no subinventory, locator or end
    // serial passes null or a number for each explicitly.
    requestType = "VALIDATE_SERIAL";

    this.orgID = orgID;
    this.itemID = itemID;
    this.qty = qty;
    this.revision = revision;
    this.lotNumber = lotNumber;
    this.startSerial = startSerial;
    this.wipEntityID = wipEntityID;
    this.subinv = subinv;
    this.locatorID = locatorID;
    this.txnActionID = txnActionID;
    this.endSerial = endSerial;
  }


  /**
   * SerialNumberServiceRequest Constructor for Generate Serial processing
   * @param orgId - Organization ID
   * @param itemId - Item ID
   * @param quantity - Quantity
   * @param wipEntityID - WIP Entity ID
   * @param revision - Item Revision
   * @param lotNumber - Lot Number
   */
  public SerialNumberServiceRequest(long orgId, long itemId, int quantity, long wipEntityID, String revision, String lotNumber )
  {
    // The generate constructor sets only these six fields. startSerial, endSerial and subinv stay
    // null, and locatorID and txnActionID stay 0. toString prints these defaults as they are.
    requestType = "GEN_SERIALS";

    this.orgID = orgId;
    this.itemID = itemId;
    this.qty = quantity;
    this.wipEntityID = wipEntityID;
    this.revision = revision;
    this.lotNumber = lotNumber;
  }

  /**
   * Prints two fields per line so it can be read in one log entry. The generate form shows null
   * and 0 for the fields it never sets.
   */
  public String toString()
  {
    StringBuilder result = new StringBuilder();

    result.append("requestType = ").append(requestType).append("\n");
    result.append("orgID = ").append(orgID).append(" itemID = ").append(itemID).append("\n");
    result.append("qty = ").append(qty).append(" revision = ").append(revision).append("\n");
    result.append("lot = ").append(lotNumber).append(" subinv = ").append(subinv).append("\n");
    result.append("locatorID = ").append(locatorID).append(" txnActionID = ").append(txnActionID).append("\n");
    result.append("startSerial = ").append(startSerial).append(" endSerial = ").append(endSerial).append("\n");
    result.append("wipEntityID = ").append(wipEntityID).append("\n");

    return result.toString();
  }
}
