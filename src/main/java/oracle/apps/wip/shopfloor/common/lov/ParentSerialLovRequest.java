/*
 * Carries the inputs for a parent-serial lookup on an item within a job, together with the
 * transaction type, the transaction action and wmsInstalled. The paged constructor fills startRow,
 * endRow, findStr and getCount and sets validationRequired false. The validation constructor takes
 * the parentSerial to check and sets validationRequired true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class ParentSerialLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: ParentSerialLovRequest.java 120.0 2005/05/25 08:16:49 devuser noship $";
      
   // input data
   
   public int    startRow;
   public int    endRow;
   public String findStr;
   public boolean getCount;
   
   public long orgID;
   public long itemID;
   public long wipEntityID;
   public int txnTypeID;
   public int txnActionID;
   public String wmsInstalled;
   
   //input data (only for validating input from the user)
   public boolean validationRequired;
   public String  parentSerial;
   
   /**
    * Most parameters share their names with fields, so the this. prefix is needed; without it each
    * assignment would write back to the parameter and leave the field unset.
    */
   public ParentSerialLovRequest(int starrow, int endrow,
                          String find, boolean getcount,
                          long orgID, long itemID, long wipEntityID,
                          int txnTypeID, int txnActionID, String wmsInstalled
                          )
   {
      // Paging parameters
      
      this.startRow        = starrow;
      this.endRow          = endrow;
      this.findStr         = find;
      this.getCount        = getcount;
      
      this.orgID           = orgID;
      this.itemID          = itemID;
      this.wipEntityID     = wipEntityID;
      this.txnTypeID       = txnTypeID;
      this.txnActionID     = txnActionID;
      this.wmsInstalled    = wmsInstalled;
                           
      this.validationRequired = false;
   }
   
   /**
    * The paging fields stay at 0, null and false, and serialNum is stored as parentSerial.
    */
   public ParentSerialLovRequest(
                          long orgID, long itemID, long wipEntityID,
                          int txnTypeID, int txnActionID, String wmsInstalled,
                          String serialNum
                          )
   {
      this.orgID           = orgID;
      this.itemID          = itemID;
      this.wipEntityID     = wipEntityID;
      this.txnTypeID       = txnTypeID;
      this.txnActionID     = txnActionID;
      this.wmsInstalled    = wmsInstalled;
                           
      this.validationRequired = true;
      this.parentSerial    = serialNum;
   }
   
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.ParentSerialLovService";
   }
}
