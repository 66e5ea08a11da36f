/*
 * Carries the inputs for a scrap-alias lookup within one organization. Either it is a paged search
 * with validationRequired false, or it checks a single scrapAlias with validationRequired true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class ScrapAliasLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: ScrapAliasLovRequest.java 120.0 2005/05/25 08:41:03 devuser noship $";
   
   // input data
   
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public long orgID;
   
   public boolean validationRequired;
   public String scrapAlias;

   public ScrapAliasLovRequest(int starrow, int endrow, String find, boolean get, long orgid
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
   public ScrapAliasLovRequest(long orgid, String aliasNum)
   {
      orgID          = orgid;
      scrapAlias     = aliasNum;
      
      validationRequired = true;
   }

   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.ScrapAliasLovService";
   }
}
