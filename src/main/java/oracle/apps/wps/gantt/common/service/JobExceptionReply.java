/*
 * Serializable reply that holds a job name and public arrays for each exception's message text,
 * reported date, resource id, sequence, severity and marked flag. Nothing here checks that the
 * arrays have matching lengths.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

/**
 * The job and its exceptions, along with return flags.
 */

public class JobExceptionReply
        implements Serializable

{
    public final static String RCS_ID = "$Header: JobExceptionReply.java 120.0 2005/05/24 17:41:37 appldev noship $";

    public String name;
    public String[] messageText;
    public long[] reportedDate;
    public int[] resourceId;
    public int sequence[];
    public int severity[];

    public boolean marked[];


}
