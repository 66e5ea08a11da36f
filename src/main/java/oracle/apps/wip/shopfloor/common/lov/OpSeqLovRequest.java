/*
 * Carries the inputs for an operation-sequence lookup on a job, given by wipEntityID, together
 * with a tree type, the current operation, a resource, an instance and a serial number. The paged
 * constructor fills startRow, endRow, findStr and getCount and sets validationRequired false. The
 * validation constructor also takes the opSeqNum to check and sets validationRequired true.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class OpSeqLovRequest implements Request 
{
   public static final String RCS_ID = "$Header: OpSeqLovRequest.java 120.0 2005/05/25 08:03:30 devuser noship $";
      
   // Input data
   
   public int    startRow;
   public int    endRow;
   public String findStr;
   public boolean getCount;
   public String treeType;

   public long   orgID;
   public long   wipEntityID;
   /**
    * Set by both constructors, whereas opSeqNum is set only by the validation constructor.
    */
   public long   currentOpSeqNum;
   public long   resourceID;
   public long   instanceID;
   public String serialNumber;
   
   // Input data for validation usage
   
   public boolean validationRequired;
   public long opSeqNum;
   
   /**
    * opSeqNum is left at 0 here because a paged search does not check a single operation.
    */
   public OpSeqLovRequest(int starrow, int endrow,
                          String find, boolean getcount,
                          String type,
                          long orgid, long wipid, long curropseq,
                          long resID, long instanID, String serialN
                          )
   {
      // Paging parameters
      
      startRow             = starrow;
      endRow               = endrow;
      findStr              = find;
      getCount             = getcount;
      
      treeType             = type;
      orgID                = orgid;       // Organization ID
      wipEntityID          = wipid;       // Job ID
      currentOpSeqNum      = curropseq;
      resourceID           = resID;
      instanceID           = instanID;
      serialNumber         = serialN;
      
      validationRequired = false;
   }
   
   /**
    * The paging fields are left at 0, null and false, and only this constructor fills opSeqNum.
    */
   public OpSeqLovRequest(
                          String type,
                          long orgid, long wipid, long curropseq, long opseq,
                          long resID, long instanID, String serialN
                          )
   {
      treeType             = type;
      orgID                = orgid;       // Organization ID
      wipEntityID          = wipid;       // Job ID
      
      currentOpSeqNum      = curropseq;
      opSeqNum             = opseq;
      
      resourceID           = resID;
      instanceID           = instanID;
      serialNumber         = serialN;
      
      validationRequired = true;
   }
   
   public String getServiceClassName()
   {
      return "oracle.apps.wip.shopfloor.server.lov.OpSeqLovService";
   }
}
