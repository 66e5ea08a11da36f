/*
 * Request that selects one transaction action by an int type, set once in the constructor and read
 * through getType.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class TransactionRequest implements Request
{
    
    public static final String RCS_ID = "$Header: TransactionRequest.java 120.0 2005/05/24 17:55:05 appldev noship $";
    
    /**
     * These are type codes 0 to 3; the constructor does not check that its argument is one of
     * them.
     */
    public static final int COMMIT = 0;
    public static final int ROLLBACK = 1;
    public static final int COMMIT_NO_REFRESH = 2;
    public static final int POST = 3;
    
    private int type;
    
    public TransactionRequest(int type) {
        this.type = type;
    }
    
    public int getType() {
        return type;
    }
    
    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.TransactionService";
    }
    
    /**
     * Leaves out the type.
     */
    public String toString() {
        return "TransactionRequest";
    }
}
