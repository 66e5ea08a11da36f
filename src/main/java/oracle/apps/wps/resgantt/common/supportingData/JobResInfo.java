/*
 * Holds one resource requirement of a job operation, keyed by the same wipEntityID,
 * operationSeqNum and resourceSeqNum triple as JobInsInfo, so the two records can be matched on
 * it. The constructor assigns every argument to the public field of the same name without
 * conversion or checks.
 */
package oracle.apps.wps.resgantt.common.supportingData;

import java.io.Serializable;

/**
 * This is a class to maintain job res info
 * 
 *  
 * */

public class JobResInfo implements Serializable {
    public static final String RCS_ID = "$Header: JobResInfo.java 120.0 2005/05/24 18:11:20 builder noship $";

    // Job Operation

    public long wipEntityID;

    public long operationSeqNum;

    public long resourceSeqNum;

    // Resouce

    public String resourceCode;

    public String departmentCode;

    /**
     * resourceType, basisType and scheduledFlag are stored as raw ints, and this class gives no
     * meaning or range to their values.
     */
    public int resourceType;

    public double usageRate;

    public String UOM;

    public int basisType;

    public double assignedUnits;

    /**
     * resourceID and departmentID are kept alongside resourceCode and departmentCode, and nothing
     * here keeps each ID consistent with its code.
     */
    public long resourceID;

    public long departmentID;

    public int scheduledFlag;

    public JobResInfo(long wipEntityID, long operationSeqNum, long resourceSeqNum,
            String resourceCode, String departmentCode, int resourceType, double usageRate,
            String UOM, int basisType, double assignedUnits, long resourceID, long departmentID, int scheduledFlag) {
        this.wipEntityID = wipEntityID;
        this.operationSeqNum = operationSeqNum;
        this.resourceSeqNum = resourceSeqNum;
        this.resourceCode = resourceCode;
        this.departmentCode = departmentCode;
        this.resourceType = resourceType;
        this.usageRate = usageRate;
        this.UOM = UOM;
        this.basisType = basisType;
        this.assignedUnits = assignedUnits;
        this.resourceID = resourceID;
        this.departmentID = departmentID;
        this.scheduledFlag = scheduledFlag;
    }
}
