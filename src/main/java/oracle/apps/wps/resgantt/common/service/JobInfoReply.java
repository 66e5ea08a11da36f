/*
 * Serializable reply of public fields for a job, its assembly and their descriptions. It also
 * holds arrays of operation, resource and instance info, and four long times for the actual and
 * requested start and end.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.resgantt.common.supportingData.JobInsInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobResInfo;

/**
 * Reply with a job's details and its operation, resource and instance info
 */
public class JobInfoReply implements Serializable
{
    public static final String RCS_ID = "$Header: JobInfoReply.java 120.0 2005/05/24 17:29:05 appldev noship $";

    public String jobName;
    public String jobDesc;
    public String assemblyName;
    public String assemblyDesc;
    
    public JobOpInfo[] jobOpInfoA;
    public JobResInfo[] jobResInfoA;
    public JobInsInfo[] jobInsInfoA;

   public long jobStartingTime;
   public long jobEndingTime;
   public long jobRequestedStartTime;
   public long jobRequestedEndTime;


    public JobInfoReply()
    {
    }

    /**
     * Returns the fixed text "DataReply", not this class's name or its contents.
     */
    public String toString()
    {
        return "DataReply";
    }
}
