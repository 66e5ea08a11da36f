/*
 * Serializable reply holding a setup's ID and type, project, task, batch settings, utilization and
 * efficiency. Numbers default to zero and strings to null until they are set.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class FetchPropertiesReply implements Serializable
{
    
    public static final String RCS_ID = "$Header: FetchPropertiesReply.java 120.0 2005/05/24 17:32:22 appldev noship $";

    public long setupId;
    
    public String setupType;
    
    public String   project;
    
    public String   task;

    public boolean  batchable;
    public long     batchCapacity;
    public double   batchUomConvert;
    public double   utilization;
    public double   efficiency;

    
}
