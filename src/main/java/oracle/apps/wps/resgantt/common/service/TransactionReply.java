/*
 * Serializable reply with no fields; its toString returns the fixed label "TransactionReply" and
 * nothing else.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class TransactionReply implements Serializable
{
    public static final String RCS_ID = "$Header: TransactionReply.java 120.0 2005/05/24 17:37:18 appldev noship $";
    
    
    public TransactionReply() {
    }
    
    public String toString() {
        return "TransactionReply";
    }
}
