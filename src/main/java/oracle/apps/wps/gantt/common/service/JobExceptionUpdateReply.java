/*
 * Serializable reply with a single flag, isNothingLeft, which stays false unless it is set.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

public class JobExceptionUpdateReply
        implements Serializable

{
    public final static String RCS_ID = "$Header: JobExceptionUpdateReply.java 120.0 2005/05/24 17:44:37 appldev noship $";

    public boolean isNothingLeft;

}
