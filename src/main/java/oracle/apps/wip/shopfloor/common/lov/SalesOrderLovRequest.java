/*
 * Carries the inputs for a sales-order lookup by transaction type, together with the organization,
 * job, revision, subinventory and locator. The paged constructor sets validationRequired false.
 * The validation constructor stores the salesOrder string to check and sets validationRequired
 * true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class SalesOrderLovRequest implements Request
{
   public static final String RCS_ID = "$Header: SalesOrderLovRequest.java 120.0 2005/05/25 08:04:15 devuser noship $";
   
   // input data
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public int txnType;
   
   //These parameters will be used in the validation
   public long orgID;
   public long wipEntityID;
   public String revision;
   public String subinv;
   public long locatorID;
   
   public boolean validationRequired;
   public String salesOrder;  

   /**
    * getCount and txnType need this. because the parameters share the fields' names.
    */
   public SalesOrderLovRequest(int strtrow, int endrow, String find,
      boolean getCount,
      int txnType,
      long orgID, 
      long wipEntityID,
      String rev, String subinv, long locID)
   {
      startRow = strtrow;
      endRow = endrow;
      findStr = find;
      this.getCount = getCount;
      this.txnType = txnType;
      
      this.orgID = orgID;
      this.wipEntityID = wipEntityID;
      this.revision = rev;
      this.subinv = subinv;
      this.locatorID = locID;
      
      validationRequired = false;
   }

   /**
    * The paging fields stay at 0, null and false in this form.
    */
   public SalesOrderLovRequest(
      int txnType,
      long orgID,
      long wipEntityID,
      String rev, String subinv, long locID,
      String salesOrder)
   {
      this.txnType = txnType;
      
      this.orgID = orgID;
      this.wipEntityID = wipEntityID;
      this.revision = rev;
      this.subinv = subinv;
      this.locatorID = locID;

      this.salesOrder = salesOrder;
      validationRequired = true;
   }
   
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.SalesOrderLovService";
   }
}
