/*
 * Serializable reply with no instance fields.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class WriteDataReply implements Serializable
{
    public static final String RCS_ID = "$Header: WriteDataReply.java 120.0 2005/05/24 18:03:20 appldev noship $";
    
}
