/*
 * Holds one capacity exception: a resource in a department over the span fromTime to toTime, with
 * an action type and a reason code. The six-argument constructor covers the resource level, and
 * the ten-argument one reuses it and adds the instance id, serial number, work order name and
 * negotiable flag. Fields are set only in the constructors and read through getters, so a built
 * value does not change.
 */
package oracle.apps.wps.resgantt.client.data;

public class CapException
{
    public static final String RCS_ID = "$Header: CapException.java 120.0 2005/05/24 17:48:34 appldev noship $";
    private long   fromTime     ;
    private long   toTime       ;
    private long   deptID       ;
    private long   resID        ;
    /**
     * Stays -1 unless the ten-argument constructor supplies an instance id, so -1 marks an
     * exception without an instance.
     */
    private long   instanceID   = -1;
    private String serialNum    = null;
    private String reasonCode   = null;
    private long   actionType   ;
    private String workOrderName;
    private boolean negotiable ;

    /**
     * No check is made that fromTime precedes toTime, and reasonCode may be null.
     */
    public CapException( long  resID,
                         long  deptID,
                         long  fromTime,
                         long  toTime,
                         long  actionType,
                         String reasonCode )
    {
        this.resID     = resID;
        this.deptID    = deptID;
        this.fromTime  = fromTime;
        this.toTime    = toTime;
        this.actionType  = actionType;
        this.reasonCode  = reasonCode;
    }

    public CapException( long   resID,
                         long   deptID,
                         long   instanceID,
                         String serialNum,
                         long   fromTime,
                         long   toTime,
                         long   actionType,
                         String reasonCode,
                         String workOrderName,
                         boolean negotiable )
    {
        // Chaining first means the four extra fields are set after the shared ones; when the short
        // form is used alone, they keep -1, null, null and false.
        this( resID, deptID, fromTime, toTime, actionType, reasonCode );
        this.instanceID = instanceID;
        this.serialNum  = serialNum;
        this.workOrderName = workOrderName;
        this.negotiable = negotiable;
    }

    public long getFromTime()
    {
        return fromTime;
    }

    public long getToTime()
    {
        return toTime;
    }

    public long getDepartmentID()
    {
        return deptID;
    }

    public long getResourceID()
    {
        return resID;
    }

    public long getInstanceID()
    {
        return instanceID;
    }

    public String getSerialNum()
    {
        return serialNum;
    }

    public long getActionType()
    {
        return actionType;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public String getWorkOrderName()
    {
        return workOrderName;
    }

    public boolean getNegotiable()
    {
        return negotiable;
    }
}
