/*
 * Holds one capacity exception for a resource in a department as a serializable value: a date
 * range, a time range, an action type and a reason code, plus an optional instance ID, serial
 * number, work order name and negotiable flag. The short constructor fills only the common fields,
 * and the long one chains to it before setting the rest. The fields are private and written only
 * by the constructors, so an object does not change after it is built and the getters just return
 * what was passed in.
 */
package oracle.apps.wps.resgantt.common.data;

import java.io.Serializable;

public class CapExceptionInfo implements Serializable
{
  public static final String RCS_ID = "$Header: CapExceptionInfo.java 120.0 2005/05/24 18:13:22 appldev noship $";

  private long fromDate;
  private long toDate;
  private long fromTime;
  private long toTime;
  private long deptID;
  private long resID;
  /**
   * Keeps -1 when the short constructor is used, while serialNum stays null, workOrderName stays
   * null and negotiable stays false.
   */
  private long instanceID=-1;
  private String serialNum=null;
  private String reasonCode=null;
  private long actionType;  

  private String workOrderName;
  private boolean negotiable;

  /**
   * CTOR
   *
   * @param fResourceID - the resource the exception belongs to
  */
  public CapExceptionInfo (long fResourceID,
                           long fDepartmentID,
                           long fFromDate,
                           long fToDate,
                           long fFromTime,
                           long fToTime,
                           long fActionType,
                           String fReasonCode) 
  {
    resID = fResourceID;
    deptID = fDepartmentID;
    fromDate = fFromDate;
    toDate = fToDate;
    fromTime = fFromTime;
    toTime = fToTime;
    actionType  = fActionType;
    reasonCode = fReasonCode;
  }


  /**
   * Use this form when the exception belongs to a specific instance or work order; every value the
   * short constructor takes is passed through unchanged.
   */
  public CapExceptionInfo(long fResourceID,
                          long fDepartmentID,
                          long fInstanceID,
                          String fSerialNumber,
                          long fFromDate,
                          long fToDate,
                          long fFromTime,
                          long fToTime,
                          long fActionType,
                          String fReasonCode,
                          String fWorkOrderName,
                          boolean fNegotiable)
  {
      // Chaining first sets the shared fields, so the four assignments below are the only ones
      // this constructor adds; passing -1 as fInstanceID gives the same instance value the short
      // constructor leaves.
      this(fResourceID, fDepartmentID, fFromDate, fToDate, fFromTime, fToTime, fActionType, fReasonCode);
     
      instanceID = fInstanceID;
      serialNum = fSerialNumber;
      workOrderName = fWorkOrderName;
      negotiable = fNegotiable;
  }

  public long getFromDate()      {   return fromDate;  }
  public long getToDate()        {   return toDate;    }
  public long getFromTime()      {   return fromTime;  }
  public long getToTime()        {   return toTime;    }
  public long getDepartmentID()  {   return deptID;    }
  public long getResourceID()    {   return resID;     }
  public long getInstanceID()    {   return instanceID;  }
  public String getSerialNum()   {   return serialNum; }
  public long   getActionType()   {  return actionType;  }
  public String getReasonCode()   {  return reasonCode;  }

  public String getWorkOrderName()  { return workOrderName;  }
  public boolean getNegotiable()    {   return negotiable;   } 
}
