/*
 * Serializable reply that wraps a TreeIntermediate in a public field. toString embeds that
 * result's own toString and prints "null" when the field is unset.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.gantt.common.data.TreeIntermediate;

public class ReloadJobDataReply
        implements Serializable
{
    public final static String RCS_ID = "$Header: ReloadJobDataReply.java 120.0 2005/05/24 18:09:16 appldev noship $";

    public TreeIntermediate results;

    public String toString()
    {
        return "ReloadJobDataReply[" + results + "]";

    } // toString

} // ReloadJobDataReply
