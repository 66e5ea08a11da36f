/*
 * Holds the inputs for either a paged listing of subinv names or a check of one given subinv. The
 * two constructors share the org, item, restriction, transaction and wmsInstalled fields, and
 * validationRequired records which one was used. Fields that belong only to the other mode keep
 * their Java defaults.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class SubinvLovRequest implements Request
{

  public static final String RCS_ID = "$Header: SubinvLovRequest.java 120.0 2005/05/25 07:59:56 builduser noship $";


  /* Get subinv names */
  public SubinvLovRequest(int startRow, int endRow, String findStr, boolean getCount,
                          long orgID, long itemID,
                          int restrictSubinvCode, int txnActionID, int txnTypeID, String wmsInstalled)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.findStr = findStr;
    this.getCount = getCount;
    this.orgID = orgID;
    this.itemID = itemID;
    this.restrictSubinvCode = restrictSubinvCode;
    this.txnActionID = txnActionID;
    this.txnTypeID = txnTypeID;
    this.wmsInstalled = wmsInstalled;

    // Listing request; subinv stays null.
    this.validationRequired = false;
  }

  /* Validate the subinv */
  public SubinvLovRequest(long orgID, long itemID, int restrictSubinvCode,
                          int txnActionID, int txnTypeID, String wmsInstalled,
                          String subinv)
  {
    this.orgID = orgID;
    this.itemID = itemID;
    this.subinv = subinv;
    this.restrictSubinvCode = restrictSubinvCode;
    this.txnActionID = txnActionID;
    this.txnTypeID = txnTypeID;
    this.wmsInstalled = wmsInstalled;

    // Check request; startRow and endRow stay 0, findStr stays null and getCount stays false.
    this.validationRequired = true;
  }

  public String getServiceClassName()
  {
    // A fully qualified class name held in a plain string, so it is not checked at compile time.
    return "oracle.apps.wip.shopfloor.server.lov.SubinvLovService";
  }

  public int startRow;
  public int endRow;
  public String findStr;
  public boolean getCount;
  public long orgID;
  public long itemID;
  public int restrictSubinvCode;
  public int txnActionID;
  public int txnTypeID;
  public String wmsInstalled;
  /**
   * Set only by the constructors, true for the check form; it is the single marker of the mode.
   */
  public boolean validationRequired;
  public String subinv;

}
