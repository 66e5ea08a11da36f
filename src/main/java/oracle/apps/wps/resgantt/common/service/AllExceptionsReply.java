/*
 * Serializable reply that carries two public parallel arrays, jobs and jobName, without a
 * constructor.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class AllExceptionsReply implements Serializable
{
    public static final String RCS_ID = "$Header: AllExceptionsReply.java 120.0 2005/05/24 17:39:53 appldev noship $";

    public Long[]   jobs;
    public String[] jobName;


}
