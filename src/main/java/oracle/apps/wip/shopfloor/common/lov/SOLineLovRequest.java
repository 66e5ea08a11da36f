/*
 * Carries the inputs for a sales-order-line lookup under a given salesOrderID and transaction
 * type, together with the organization, job, revision, subinventory and locator. The paged
 * constructor sets validationRequired false. The validation constructor stores the lineNum to
 * check and sets validationRequired true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class SOLineLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: SOLineLovRequest.java 120.0 2005/05/25 08:39:53 devuser noship $";
   
   // input data
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public int txnType;
   public long salesOrderID;
   
   //These parameters will be used in the validation
   public long orgID;
   public long wipEntityID;
   public String revision;
   public String subinv;
   public long locatorID;
   
   public boolean validationRequired;
   public String lineNum;  

   /**
    * Only parameters that share a field's name, such as getCount and txnType, need the this.
    * prefix; startRow, endRow and findStr come from differently named parameters.
    */
   public SOLineLovRequest(int strtrow, int endrow, String find,
                     boolean getCount, int txnType, long salesOrderID,
                     long orgID, long wipEntityID,
                     String rev, String subinv, long locID)
   {
      startRow = strtrow;
      endRow = endrow;
      findStr = find;
      this.getCount = getCount;
      this.txnType = txnType;
      this.salesOrderID = salesOrderID;
      
      this.orgID = orgID;
      this.wipEntityID = wipEntityID;
      this.revision = rev;
      this.subinv = subinv;
      this.locatorID = locID;
      
      validationRequired = false;
   }

   /**
    * The paging fields stay at 0, null and false, and lNum is stored as lineNum.
    */
   public SOLineLovRequest(int txnType, long salesOrderID,
                     long orgID, long wipEntityID,
                     String rev, String subinv, long locID,
                     String lNum)
   {
      this.txnType = txnType;
      this.salesOrderID = salesOrderID;
      
      this.orgID = orgID;
      this.wipEntityID = wipEntityID;
      this.revision = rev;
      this.subinv = subinv;
      this.locatorID = locID;

      lineNum = lNum;
      validationRequired = true;
   }
   
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.SOLineLovService";
   }
}
