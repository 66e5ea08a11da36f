/*
 * Serializable reply to one transaction. Each constructor sets either the execute flag or the
 * update count, along with the result sets. The single-set constructors wrap their argument into a
 * one-element array, so readers always find an array.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/************************************************************
 * This class contains the response obtained after the 
 * execution of the transaction. Depending on the type of
 * transaction, the response object will contain the relevant
 * attribute(s).
 */

public class DALTransactionResponse implements Serializable
{
    public static final String RCS_ID = "$Header: DALTransactionResponse.java 115.5.11510.2 2004/11/24 19:26:12 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    static final long serialVersionUID = -258314980405327126L;

    public DALTransactionResponse(DALResultSet[] resultSetArr, boolean result)
    {
        m_executeReturn = result;
        m_resultSetArray = resultSetArr;
    }
    
    public DALTransactionResponse(DALResultSet[] resultSetArr, int num)
    {
        m_numRowsUpdated = num;
        m_resultSetArray = resultSetArr;
    }

    public DALTransactionResponse(DALResultSet resultSet, boolean result)
    {
        m_executeReturn = result;
        // The array's run-time type is DALResultSetImpl[], so storing a DALResultSet of another
        // class throws ArrayStoreException.
        m_resultSetArray = new DALResultSetImpl[1];
        m_resultSetArray[0] = resultSet;
    }

    public DALTransactionResponse(DALResultSet resultSet, int num)
    {
        m_numRowsUpdated = num;
        m_resultSetArray = new DALResultSetImpl[1];
        m_resultSetArray[0] = resultSet;
    }
    
    /**
     * Whichever of the flag and the count a constructor doesn't set stays at false or 0.
     */
    boolean m_executeReturn = false;
    int  m_numRowsUpdated;
    DALResultSet[]  m_resultSetArray;
};
