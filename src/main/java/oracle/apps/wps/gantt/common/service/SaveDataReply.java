/*
 * Serializable reply with no data; toString returns a constant label with empty brackets.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

public class SaveDataReply
        implements Serializable
{

    public final static String RCS_ID = "$Header: SaveDataReply.java 120.0 2005/05/24 17:46:08 appldev noship $";

    public String toString()
    {
        return "SaveDataReply[]";
    }

}
