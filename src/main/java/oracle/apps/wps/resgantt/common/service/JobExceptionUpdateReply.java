/*
 * Serializable reply with one flag, isNothingLeft, which is false unless the sender sets it.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class JobExceptionUpdateReply implements Serializable
{

    public static final String RCS_ID = "$Header: JobExceptionUpdateReply.java 120.0 2005/05/24 17:34:30 appldev noship $";


    public boolean isNothingLeft;
    
}
