/*
 * Serializable bundle that DALStatementImpl fills and posts to its URL. It carries the SQL text or
 * prepared string, a DALTransactionTypes code, an optional DALRow of parameters, and a class name
 * and member name for looking up the expected statement text reflectively.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**************************************************************
 * This class contains a dump of the data required to execute 
 * a statement or prepared statement at the middle-tier.
 */

public class DALStatementData implements Serializable
{
    public static final String RCS_ID = "$Header: DALStatementData.java 115.7.11510.1 2004/11/09 16:35:08 appldev ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    static final long serialVersionUID = -7938752473669993194L;

    DALRow m_row;
    String m_stmtString;
    String m_preparedString;
    int            m_txnType;
    
    String      m_className;
    String      m_varName;
    boolean     m_isMethod = false;
    
    // utility methods
    
    protected boolean useReflection()
    {
        // Both names are needed; with either one null the statement carries no lookup target.
        if((m_className != null) && (m_varName != null))
        {
            return true;
        }

        return false;
    }
    
    protected String getStatementString()
    {
        // Plain SQL wins; the prepared string is used only when no plain text was set.
        if(m_stmtString == null)
        {
            return m_preparedString;
        }	

        return m_stmtString;
    }
    
    public String print()
    {
        String str = "Statement " + m_stmtString + "\n" +
                             " Prepared String " + m_preparedString + "\n" +
                     "Transaction Type " + m_txnType+ "\n" +
                             "Class Name " + m_className + "\n" +
                             "Variable Name " + m_varName;
        
        if(m_row == null)
        {
            return str;
        }
                             
        // The parameter row is appended only when present, through DALRow.print.
        str += "\n" + "Data " + m_row.print();
        
        return str;
    }
}
