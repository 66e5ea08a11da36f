/*
 * Holds one record that ties a job operation's resource, keyed by wipEntityID, operationSeqNum and
 * resourceSeqNum, to a single resource instance. The constructor sets every field once, and
 * because the fields are public and the class is Serializable, callers read, change or serialize
 * the record directly.
 */
package oracle.apps.wps.resgantt.common.supportingData;

import java.io.Serializable;

/**
 * This is a class to maintain job instance info
 *
 * */

public class JobInsInfo implements Serializable {
    /**
     * Being static, RCS_ID is not part of a serialized instance's state.
     */
    public static final String RCS_ID = "$Header: JobInsInfo.java 120.0 2005/05/24 18:05:49 builder noship $";

    // Job Operation

    public long wipEntityID;

    public long operationSeqNum;

    public long resourceSeqNum;

    // Resouce Instance

    public long instanceID;

    public String serialNum;

    public String instanceName;

    public long resourceID;

    public long departmentID;

    public JobInsInfo(long wipEntityID, long operationSeqNum,
            long resourceSeqNum, long instanceID, String serialNum,
            String instanceName, long resourceID, long departmentID) {
        this.wipEntityID = wipEntityID;
        this.operationSeqNum = operationSeqNum;
        this.resourceSeqNum = resourceSeqNum;
        this.instanceID = instanceID;
        this.serialNum = serialNum;
        this.instanceName = instanceName;
        this.resourceID = resourceID;
        this.departmentID = departmentID;

    }
}
