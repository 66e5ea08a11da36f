/*
 * Carries the inputs for a lot list-of-values lookup, to be handled by the service class named in
 * getServiceClassName. One constructor builds a paged search from startRow, endRow, findStr and
 * getCount and sets validationRequired false. The other checks a single lotName, sets
 * validationRequired true and leaves the paging fields at 0, null and false. Both constructors
 * fill the organization, item, transaction type, wmsInstalled, subinventory, locator and revision.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class LotLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: LotLovRequest.java 120.0 2005/05/25 08:48:10 devuser noship $";

   // input data

   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public long orgID;
   public long itemID;
   public int txnTypeID;

   //These parameters will be used during validation of the lot
   public String wmsInstalled;
   public String subinv;
   public long locatorID;
   public String revision;

   public boolean validationRequired;
   public String lotName;

   public LotLovRequest(
      int	starrow, 
      int	endrow, 
      String	find, 
      boolean	getcount, 
      long	orgid, 
      long	itmID, 
      int	txnType, 
      String	wmsOrgInd, 
      String	sbinventory, 
      long      locID,
      String    rev)
   {
      startRow = starrow;
      endRow = endrow;
      findStr = find;
      getCount = getcount;
      orgID = orgid;
      itemID = itmID;
      txnTypeID = txnType;
      
      wmsInstalled = wmsOrgInd;
      subinv = sbinventory;
      locatorID = locID;
      revision = rev;

      validationRequired = false;
   }
   
   /**
    * Paging fields are not set here, so a service reading them sees 0, null and false.
    */
   public LotLovRequest(
      long	orgid,
      long	itmID,
      int	txnType,
      String	wmsOrgInd,
      String	sbinventory,
      long      locID,
      String    rev,
      String    lname)
   {
      orgID = orgid;
      itemID = itmID;
      txnTypeID = txnType;
      
      wmsInstalled = wmsOrgInd;
      subinv = sbinventory;
      locatorID = locID;
      revision = rev;

      lotName = lname;
      validationRequired = true;
   }

   /**
    * Returns the fully qualified class name as a plain string; nothing here loads or checks that
    * class.
    */
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.LotLovService";
   }
}
