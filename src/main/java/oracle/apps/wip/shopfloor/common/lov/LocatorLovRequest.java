package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

/**
 * Either a paged lookup or, through the second constructor, a check of one typed locator name.
 */
public class LocatorLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: LocatorLovRequest.java 120.0 2005/05/25 08:21:59 devuser noship $";

   // input data
   public int startRow;
   public int endRow;
   public String findStr;
   public boolean getCount;
   public boolean allowCreate;
   // input data (only for validating input from the user)
   public long orgID;
   public long itemID;
   public String subinv;
   public int restrictLocCode;
   // input data (only for client)
   public int txnTypeID;
   public String wmsInstalled;
   public long projectID;
   public long taskID;

   //input data (only for validating input from the user wehn allowCreate is true)
   public boolean validationRequired;
   public String locatorName;


   /**
    * Leaves locatorName unset, so validationRequired is false.
    */
   public LocatorLovRequest(int starrow, int endrow,
      String find, boolean getcount,
      long orgid, long itmID,
      String sbinventory, int restrictLocatorCode,
      int txnType, String wmsOrgInd,
      long prjID, long tskID)
   {
      // Paging parameters
      startRow = starrow;
      endRow   = endrow;
      getCount = getcount;
      findStr  = find;
      
      orgID      = orgid;       // Organization ID
      itemID     = itmID;       // Item Inventory ID
      subinv     = sbinventory; // Subinventory Code
      restrictLocCode = restrictLocatorCode;
                                   
      txnTypeID      = txnType;       // Transaction Type Id
                                   
      wmsInstalled   = wmsOrgInd;     // Indicator flag for customers using WMS
      projectID      = prjID;
      taskID         = tskID;
                                   
      allowCreate    = false;

      validationRequired = false;
      
   }

   // constructor for doing validation
   public LocatorLovRequest(
      long orgid, long itmID, String sbinventory, int restrictLocatorCode, int txnType, String wmsOrgInd,
      long prjID, long tskID, String loc, boolean allowCreate)
   {
      orgID = orgid;
      itemID = itmID;
      subinv      = sbinventory;
      restrictLocCode    = restrictLocatorCode;
      txnTypeID      = txnType;
      wmsInstalled   = wmsOrgInd;
      projectID      = prjID;
      taskID         = tskID;

      locatorName    = loc;
      this.allowCreate   = allowCreate;
      
      validationRequired = true;
   }

   public String getServiceClassName()
   { 
      return "oracle.apps.wip.shopfloor.server.lov.LocatorLovService";
   }
}
