/*
 * A java.sql.Statement that runs no SQL locally. executeQuery, executeUpdate and execute each
 * store the SQL and a transaction type code into the shared DALStatementData. They then post it to
 * the fixed URL with DALUtil.postMessage and turn the reply into a ResultSet, int or boolean
 * through DALUtil. setStatementInfo adds a class name and member name matching the parameters that
 * DALStatementStrings.isValid takes. close drops the shared data, after which the three execute
 * methods throw IllegalStateException. Every other Statement method throws a SQLException
 * subclass.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/**************************************************************
 * This class emulates the {@link java.sql.Statement} interface.
 * Using the interface as a template, only the methods required
 * to support middle-tier execution are implemented. The other
 * methods throw a DALUnimplementedException.
 */

public class DALStatementImpl implements Statement 
{
    public static final String RCS_ID = "$Header: DALStatementImpl.java 115.8.11510.1 2004/11/09 16:35:08 appldev ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    ///////////////////////////////////////////////////////////////////////////
    // Primary constructor
    ///////////////////////////////////////////////////////////////////////////
    protected DALStatementImpl(URL url)
    {
        // A null URL is rejected at construction, so postMessage always has a destination.
        if(url == null)
        {
            throw new IllegalArgumentException("DALStatementImpl<init> invalid URL value");
        }

        m_url = url;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Middle tier reflection methods
    ///////////////////////////////////////////////////////////////////////////
    public void setStatementInfo(String className, String variableName, boolean isMethod)
    {
        // Stored in the shared data, so it applies to every later execute on this statement until
        // reset. After close, m_data is null and this line throws NullPointerException.
        m_data.m_className = className;
        m_data.m_varName   = variableName;
        m_data.m_isMethod  = isMethod;
    }

    public void setStatementInfo(String className, String variableName)
    {
        m_data.m_className = className;
        m_data.m_varName   = variableName;
        // The two-argument form treats the name as a no-argument method rather than a field.
        m_data.m_isMethod  = true;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Statement interface
    ///////////////////////////////////////////////////////////////////////////
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // Fails on a closed statement before the SQL is looked at.
        checkStatementState();

        String str = "executeQuery() ";

        // Null SQL gives IllegalArgumentException, not SQLException.
        if(sql == null)
        {
            throw new IllegalArgumentException(str + " invalid statement");
        }

        // Overwrites the text from any earlier call on this statement; getStatementString prefers
        // this field over m_preparedString.
        m_data.m_stmtString = sql;
        m_data.m_txnType     = DALTransactionTypes.STATEMENT_QUERY;
        
        Logger.dalTrace(str,"before :" + sql);
        // One round trip per call: the whole m_data, including any class and member names, is
        // sent. The reply object is handed to DALUtil for conversion.
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(str,"after");

        return DALUtil.getResultSet(obj);
    }

        public int executeUpdate(String sql) throws SQLException
        {
            checkStatementState();

        // Same flow as executeQuery, tagged STATEMENT_UPDATE, with the reply converted to an
        // update count.
        String str = "executeUpdate() ";

        if(sql == null)
        {
            throw new IllegalArgumentException(str + " invalid statement");
        }
                
                m_data.m_stmtString = sql;
        m_data.m_txnType     = DALTransactionTypes.STATEMENT_UPDATE;
        
        Logger.dalTrace(str,"before :" + sql);
        // The same shared m_data is posted, now carrying this SQL and the update code.
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(str,"after");
        
         return DALUtil.getInteger(obj);
        }

        public void close() throws SQLException
        {
                // Does no check, so repeated calls are harmless. m_url is kept, but the next
                // execute method throws IllegalStateException.
                m_data = null;
        }

        /**
         * From here to getUpdateCount, every method except execute throws
         * DALUnimplementedException. It is a SQLException whose message adds "Not Implemented in
         * this release" to the given name, so callers catching SQLException handle it like any
         * driver error.
         */
        public int getMaxFieldSize() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getMaxFieldSize()>");
        }

        public void setMaxFieldSize(int maxFieldSize) throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<setMaxFieldSize(int)>");
        }

        public int getMaxRows() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getMaxRows()>");
        }

        public void setMaxRows(int maxRows) throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<setMaxRows(int)>");
        }

        public void setEscapeProcessing(boolean enable) throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<setEscapeProcessing(boolean)>");
        }

        public int getQueryTimeout() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getQueryTimeout()>");
        }

        public void setQueryTimeout(int seconds) throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<setQueryTimeout(int)>");
        }

        public void cancel() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<cancel()>");
        }

        public SQLWarning getWarnings() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getWarnings()>");
        }

        public void clearWarnings() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<clearWarnings()>");
        }

        public void setCursorName(String name) throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<setCursorName(String)>");
        }

        public boolean execute(String sql) throws SQLException
        {
            // Same flow as executeQuery, tagged STATEMENT_EXECUTE, with the reply converted by
            // DALUtil.getBoolean.
            String str = "execute() ";
                checkStatementState();

            if(sql == null)
            {
                throw new IllegalArgumentException(str + " invalid statement");
            }
            
        m_data.m_stmtString = sql;
        m_data.m_txnType     = DALTransactionTypes.STATEMENT_EXECUTE;
        
        Logger.dalTrace(str,"before :" + sql);
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(str,"after");
            
            return DALUtil.getBoolean(obj);
        }

        public ResultSet getResultSet() throws SQLException
        {
                // Results reach the caller only through the ResultSet that executeQuery returns.
                throw new DALUnimplementedException("DALStatementImpl<getResultSet()>");
        }

        public boolean getMoreResults() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getMoreResults()>");
        }

        public int getUpdateCount() throws SQLException
        {
                throw new DALUnimplementedException("DALStatementImpl<getUpdateCount()>");
        }
        
        /**
         * m_data becomes null only through close, so this is the closed-statement check.
         */
        protected void checkStatementState()
        {
            if(m_data == null)
            {
                throw new IllegalStateException("Statement closed. Cannot perform operations");
            }

        }
        
    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////
    
        DALStatementData m_data = new DALStatementData();
    /**
     * Fixed at construction; every execute call posts to this same URL.
     */
    URL m_url;

        DALResultSet[]   m_resultSetArray;
 

  // ---- JDBC 2-4 methods the DAL link does not offer ----

  /** Not offered over the DAL link. */
  public void setFetchDirection(int p0) throws java.sql.SQLException
  {
    // From here on, methods throw SQLFeatureNotSupportedException, the standard SQLException
    // subclass for optional JDBC features.
    throw new java.sql.SQLFeatureNotSupportedException("setFetchDirection");
  }

  /** Not offered over the DAL link. */
  public int getFetchDirection() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getFetchDirection");
  }

  /** Not offered over the DAL link. */
  public void setFetchSize(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setFetchSize");
  }

  /** Not offered over the DAL link. */
  public int getFetchSize() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getFetchSize");
  }

  /** Not offered over the DAL link. */
  public int getResultSetConcurrency() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getResultSetConcurrency");
  }

  /** Not offered over the DAL link. */
  public int getResultSetType() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getResultSetType");
  }

  /** Not offered over the DAL link. */
  public void addBatch(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("addBatch");
  }

  /** Not offered over the DAL link. */
  public void clearBatch() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("clearBatch");
  }

  /** Not offered over the DAL link. */
  public int[] executeBatch() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("executeBatch");
  }

  /** Not offered over the DAL link. */
  public java.sql.Connection getConnection() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getConnection");
  }

  /** Not offered over the DAL link. */
  public boolean getMoreResults(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getMoreResults");
  }

  /** Not offered over the DAL link. */
  public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getGeneratedKeys");
  }

  /** Not offered over the DAL link. */
  public int executeUpdate(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
  }

  /** Not offered over the DAL link. */
  public int executeUpdate(java.lang.String p0, int[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
  }

  /** Not offered over the DAL link. */
  public int executeUpdate(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
  }

  /** Not offered over the DAL link. */
  public boolean execute(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("execute");
  }

  /** Not offered over the DAL link. */
  public boolean execute(java.lang.String p0, int[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("execute");
  }

  /** Not offered over the DAL link. */
  public boolean execute(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("execute");
  }

  /** Not offered over the DAL link. */
  public int getResultSetHoldability() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getResultSetHoldability");
  }

  /** Not offered over the DAL link. */
  public boolean isClosed() throws java.sql.SQLException
  {
    // Closed state shows only as the IllegalStateException from the execute methods, not through
    // this method.
    throw new java.sql.SQLFeatureNotSupportedException("isClosed");
  }

  /** Not offered over the DAL link. */
  public void setPoolable(boolean p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setPoolable");
  }

  /** Not offered over the DAL link. */
  public boolean isPoolable() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isPoolable");
  }

  /** Not offered over the DAL link. */
  public void closeOnCompletion() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("closeOnCompletion");
  }

  /** Not offered over the DAL link. */
  public boolean isCloseOnCompletion() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isCloseOnCompletion");
  }

  /** Not offered over the DAL link. */
  public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException
  {
    // Throws for every class, including this one, so callers can't reach the implementation
    // through unwrap.
    throw new java.sql.SQLFeatureNotSupportedException("unwrap");
  }

  /** Not offered over the DAL link. */
  public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
  }
};
