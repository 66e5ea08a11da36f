/*
 * Holds the inputs for either a paged listing of UOMs for an org and item, or a check of one given
 * uom. validationRequired records which constructor built it.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class UOMLovRequest implements Request
{

  public static final String RCS_ID = "$Header: UOMLovRequest.java 120.0 2005/05/25 07:45:29 builduser noship $";


  /* Get UOMs names */
  public UOMLovRequest(int startRow, int endRow, String findStr, boolean getCount,
                       long orgID, long itemID)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.findStr = findStr;
    this.getCount = getCount;
    this.orgID = orgID;
    this.itemID = itemID;

    // Listing request; uom stays null.
    this.validationRequired = false;
  }

  /* Validate the UOM */
  public UOMLovRequest(long orgID, long itemID, String uom)
  {
    this.orgID = orgID;
    this.itemID = itemID;
    this.uom = uom;

    // Check request; the paging fields and findStr keep their defaults of 0 and null.
    this.validationRequired = true;
  }

  public String getServiceClassName()
  {
    // The class name is held only as a string, so the compiler does not check it.
    return "oracle.apps.wip.shopfloor.server.lov.UOMLovService";
  }

  public int startRow;
  public int endRow;
  public String findStr;
  public boolean getCount;
  public long orgID;
  public long itemID;
  public boolean validationRequired;
  public String uom;

}
