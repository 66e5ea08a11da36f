/*
 * Carries the inputs for an item-revision lookup within an organization. The paged constructor
 * fills startRow, endRow, findStr and getCount. The validation constructor stores the revision to
 * check and sets validationRequired true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class RevisionLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: RevisionLovRequest.java 120.0 2005/05/25 08:33:55 devuser noship $";
   
   // input data
      
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public long orgID;
   public long itemID;
   
   //This parameter will be used during validation
   public String revision;  

   public boolean validationRequired;

   public RevisionLovRequest(int starrow, int endrow, 
                          String find, boolean getcount,
                          long orgID, long itmID)
   {
      this.startRow   = starrow;
      this.endRow     = endrow;
      this.findStr    = find;
      this.getCount   = getcount;
      this.orgID      = orgID;
      this.itemID     = itmID;
      this.validationRequired = false;
   }
   
   /**
    * The paging fields stay at 0, null and false in this form.
    */
   public RevisionLovRequest(
                          long orgID, long itmID, String rev)
   {
      this.orgID      = orgID;
      this.itemID     = itmID;
      this.revision   = rev;
      this.validationRequired = true;
   }
   
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.RevisionLovService";
   }
}
