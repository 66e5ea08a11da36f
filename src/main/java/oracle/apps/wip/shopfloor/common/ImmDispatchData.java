package oracle.apps.wip.shopfloor.common;

import java.sql.Timestamp;

//*************************************************************************
// Holds the fields associated with a job that has multiple operations.
// An example is:<code> 30 - Stockroom </code>. This class is used by
// <code>AssyOpCollector</code> to populate <code>JobOpVector</code>,
// which gets passed to the <code>JobOperations</code> GUI thru an RPC.
//
// <br><b>Client Or Server:</b> Common
// </p>
//*************************************************************************
public class ImmDispatchData implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: ImmDispatchData.java 120.0 2005/05/25 07:27:50 appldev noship $";

   public Integer wipEntityId;
   public Integer opSeq;
   public String wipEntityName;
   public Timestamp opStartTS;
   public Timestamp opEndTS;
   /**
    * opStart, opEnd, jobStart, jobEnd, opSDate and opEDate are strings supplied by the caller;
    * nothing here ties them to opStartTS and opEndTS.
    */
   public String opStart;
   public String opEnd;
   public String jobStart;
   public String jobEnd;
   public String opSDate;
   public String opEDate;
   public Integer updateFlag;

   public ImmDispatchData(int wipEntityId,   String wipEntityName,
                          int opSeq,         Timestamp opStartTS,
                          Timestamp opEndTS, String opStart,
                          String opEnd,      String jobStart,
                          String jobEnd,     String opSDate,
                          String opEDate,    int updateFlag)
   {
      // The int arguments are boxed, so these three fields are never null after construction,
      // unlike the other fields, which are stored as passed.
      this.wipEntityId=new Integer(wipEntityId);
      this.wipEntityName = wipEntityName;
      this.opSeq=new Integer(opSeq);
      this.opStartTS=opStartTS;
      this.opEndTS=opEndTS;
      this.opStart=opStart;
      this.opEnd=opEnd;
      this.jobStart=jobStart;
      this.jobEnd=jobEnd;
      this.opSDate=opSDate;
      this.opEDate=opEDate;
      this.updateFlag = new Integer(updateFlag);
   }
}
