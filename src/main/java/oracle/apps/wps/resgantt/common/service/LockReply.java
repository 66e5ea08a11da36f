/*
 * Serializable reply with no fields; its toString returns a fixed "LockReply" label.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class LockReply implements Serializable
{
    public static final String RCS_ID =
        "$Header: LockReply.java 120.0 2005/05/24 17:39:13 appldev noship $";

    public String toString()
    {
        return "LockReply";
    }
}
