/*
 * Carries the inputs for a scrap-account lookup within one organization. Either it is a paged
 * search with validationRequired false, or it checks a single scrapAcct with validationRequired
 * true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class ScrapAcctLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: ScrapAcctLovRequest.java 120.0 2005/05/25 08:25:26 devuser noship $";
   
   // input data
   
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public long orgID;
   
   // Input data specifically for validation
   
   public boolean validationRequired;
   public String scrapAcct;

   public ScrapAcctLovRequest(int starrow, int endrow, String find, boolean get, long orgid
                              )
   {
      startRow       = starrow;
      endRow         = endrow;
      findStr        = find;
      getCount       = get;
      orgID          = orgid;
      
      validationRequired = false;
   }
    
   /**
    * The paging fields stay at 0, null and false.
    */
   public ScrapAcctLovRequest(long orgid, String scrapAcctNum)
   {
      orgID          = orgid;
      scrapAcct      = scrapAcctNum;
      
      validationRequired = true;
   }

   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.ScrapAcctLovService";
   }
}
