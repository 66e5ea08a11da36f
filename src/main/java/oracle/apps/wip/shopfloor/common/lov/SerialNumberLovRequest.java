/*
 * Holds the inputs for one of two serial number queries: a paged listing narrowed by a search
 * string, or a check of one given serial number. Both constructors fill the shared context fields,
 * orgID through serialCtlCode, and set validationRequired to record which query was built. Each
 * constructor leaves the other query's fields at their Java defaults. All fields are public and
 * mutable, so a caller can change them after construction.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class SerialNumberLovRequest implements Request
{

  public static final String RCS_ID = "$Header: SerialNumberLovRequest.java 120.0 2005/05/24 18:39:58 builduser noship $";


  /* Get a list of serial numbers */
  public SerialNumberLovRequest(int startRow, int endRow, String findStr, boolean getCount,
                                long orgID, long itemID, long wipEntityID,
                                int txnTypeID, String lotNumber, String wmsInstalled, String subinv,
                                long locatorID, String revision, int serialCtlCode)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.findStr = findStr;
    this.getCount = getCount;
    this.orgID = orgID;
    this.itemID = itemID;
    this.wipEntityID = wipEntityID;
    this.txnTypeID = txnTypeID;
    this.lotNumber = lotNumber;
    this.wmsInstalled = wmsInstalled;
    this.subinv = subinv;
    this.locatorID = locatorID;
    this.revision = revision;
    this.serialCtlCode = serialCtlCode;

    // Marks this as a listing request; serialNumber stays null.
    this.validationRequired = false;
  }

  /* Validate if the serial number given is valid */
  public SerialNumberLovRequest(long orgID, long itemID, long wipEntityID,
                                int txnTypeID, String lotNumber, String wmsInstalled, String subinv,
                                long locatorID, String revision, int serialCtlCode,
                                String serialNumber)
  {
    this.orgID = orgID;
    this.itemID = itemID;
    this.wipEntityID = wipEntityID;
    this.txnTypeID = txnTypeID;
    this.lotNumber = lotNumber;
    this.wmsInstalled = wmsInstalled;
    this.subinv = subinv;
    this.locatorID = locatorID;
    this.revision = revision;
    this.serialCtlCode = serialCtlCode;

    // Marks a check request; startRow, endRow, findStr and getCount keep their defaults of 0, 0,
    // null and false.
    this.validationRequired = true;
    this.serialNumber = serialNumber;

  }

  /**
   * The service class is named in a plain string, so renaming or moving that class is not caught
   * at compile time.
   */
  public String getServiceClassName()
  {
    return "oracle.apps.wip.shopfloor.server.lov.SerialNumberLovService";
  }

  /**
   * Paging bounds of the listing; both are 0 on a check request.
   */
  public int startRow;
  public int endRow;
  public String findStr;
  public boolean getCount;
  public long orgID;
  public long itemID;
  public long wipEntityID;
  public int txnTypeID;
  public String lotNumber;
  public String wmsInstalled;
  public String subinv;
  public long locatorID;
  public String revision;
  public int serialCtlCode;
  /**
   * The only field that tells the two modes apart; a reader should test it before relying on the
   * paging fields or serialNumber.
   */
  public boolean validationRequired;
  public String serialNumber;

}
