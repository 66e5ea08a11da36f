/*
 * Returns the scheduling parameter options as a plain array of strings.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
    @see oracle.apps.wps.components.server.service.SchedulingParamOptionsService
*/
public class SchedulingParamOptionsReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: SchedulingParamOptionsReply.java 120.0 2005/05/24 17:37:13 appldev noship $";

    public String[] options;

    /**
     * Prints a fixed name and leaves out the options themselves.
     */
    public String toString()
    {
        return "SchedulingParamOptionsReply";
    }

} // SchedulingParamOptionsReply
