package oracle.apps.ieu.servlet.dbAccess;

import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;

///////////////////////////////////////////////////////////////////////////////

/**
 * This class implements the JDBC java.sql.Connection interface.  The
 * statements it creates are posted to the URL it was built with.
 *
 * @role SqlDAL
 */
public class DALConnection implements Connection
{
  /**
   * Constructor.
   * <p>
   * 
   * @param url the URL that statements created by this connection post to.
   */
  protected DALConnection(URL url)
  {
    if (url == null)
    {
      throw new IllegalArgumentException("DALConnection<init> illegal argument");
    }  
    m_url = url;
  }
 

  //////////////////
  ////Statements////
  //////////////////
  
  /**
   * Creates a simple SQL statement.
   * 
   * @return sql statement
   * @exception SQLException
   */
  public Statement createStatement()
  throws SQLException
  {
     return  new DALStatementImpl(m_url);
   }

  /**
   * Creates a prepared statement that is ready for use but does not yet have parameter values.
   * Binds values to the statement using the "set" routines.
   * 
   * @param sql sql statement
   * @return Object implementing java.sql.PreparedStatement
   * @exception SQLException
   */
  public PreparedStatement prepareStatement(String sql)
  throws SQLException  
  {
     return new DALPreparedStatementImpl(m_url, sql) ;
  }

  /**
   * Creates a call to a database stored procedure.
   * 
   * @param sql sql statement
   * @return Object implementing java.sql.CallableStatement
   * @exception SQLException
   */
  public CallableStatement prepareCall(String sql)
  throws SQLException 
  {
     return new DALCallableStatementImpl(m_url, sql) ;
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   * 
   * @param sql sql statement
   * @return sql statement
   * @exception SQLException
   */
  public String nativeSQL(String sql)
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<nativeSQL( String )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   * 
   * @param autoCommit indicator for autocommit
   * @exception SQLException
  */
  public void setAutoCommit(boolean autoCommit)
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<setAutoCommit( boolean )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   * 
   * @return autoCommit indicator
   * @exception SQLException
  */
  public boolean getAutoCommit()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<getAutoCommit( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   * 
   * @exception SQLException
  */
  public void commit()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<commit( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   * 
   * @exception SQLException
  */
  public void rollback()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<rollback( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   *@exception SQLException
  */
  public void close()
  throws SQLException 
  { 
    throw new DALUnimplementedException("DALConnection<close( )>");
  }

  /** 
   * Not supported; always throws DALUnimplementedException.
   *
   * @return closing status for the Connection
   * @exception SQLException
  */
  public boolean isClosed()
  throws SQLException 
  {
    throw new DALUnimplementedException("DALConnection<isClosed( )>");
  }

  /**
   *Not supported; always throws DALUnimplementedException.
   *@return DatabaseMetaData
   *@exception SQLException
   */
  public DatabaseMetaData getMetaData()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<getMetaData( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @param readOnly to put the connection in read only
   * @exception SQLException
   */
  public void setReadOnly(boolean readOnly)
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<setReadOnly( boolean )>");
  }

  /**
   *Not supported; always throws DALUnimplementedException.
   *@return true if the connection is in read only mode false otherwise
   *@exception SQLException
   */
  public boolean isReadOnly()
  throws SQLException 
  {
      throw new DALUnimplementedException("DALConnection<isReadOnly( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @param catalog database catalog
   * @exception SQLException
   */
  public void setCatalog(String catalog)
  throws SQLException 
  {
    throw new DALUnimplementedException("DALConnection<setCatalog( String )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @return current catalog
   * @exception SQLException
   */
  public String getCatalog()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<getCatalog( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @param level transaction isolation
   * @exception SQLException
   */
  public void setTransactionIsolation(int level)
  throws SQLException 
  {
    throw new DALUnimplementedException("DALConnection<setTransactionIsolation(int)>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @return transaction isolation value
   * @exception SQLException
   */
  public int getTransactionIsolation()
  throws SQLException  
  {
     throw new DALUnimplementedException("DALConnection<getTransactionIsolation( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @return SQLWarning warning status
   * @exception SQLException
   */
  public SQLWarning getWarnings()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<getWarnings( )>");
  }

  /**
   * Not supported; always throws DALUnimplementedException.
   *
   * @exception SQLException
   */
  public void clearWarnings()
  throws SQLException 
  {
     throw new DALUnimplementedException("DALConnection<clearWarnings( )>");
  }
  
 //
 // Implementation.
 //
 protected URL m_url;
  //
  // Revision String.
  //
  static public final String
  RCS_ID = "$Header: DALConnection.java 115.6.11510.2 2004/11/24 19:26:06 devuser ship $";
 
  //
  // Flag to indicate whether the Revision String has been recorded.
  //
  static public final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");
	

  // ---- JDBC 2-4 methods the DAL link does not offer ----

  /** Not offered over the DAL link. */
  public java.sql.Statement createStatement(int p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.CallableStatement prepareCall(java.lang.String p0, int p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareCall");
  }

  /** Not offered over the DAL link. */
  public java.util.Map<java.lang.String, java.lang.Class<?>> getTypeMap() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTypeMap");
  }

  /** Not offered over the DAL link. */
  public void setTypeMap(java.util.Map<java.lang.String, java.lang.Class<?>> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTypeMap");
  }

  /** Not offered over the DAL link. */
  public void setHoldability(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setHoldability");
  }

  /** Not offered over the DAL link. */
  public int getHoldability() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getHoldability");
  }

  /** Not offered over the DAL link. */
  public java.sql.Savepoint setSavepoint() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setSavepoint");
  }

  /** Not offered over the DAL link. */
  public java.sql.Savepoint setSavepoint(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setSavepoint");
  }

  /** Not offered over the DAL link. */
  public void rollback(java.sql.Savepoint p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("rollback");
  }

  /** Not offered over the DAL link. */
  public void releaseSavepoint(java.sql.Savepoint p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("releaseSavepoint");
  }

  /** Not offered over the DAL link. */
  public java.sql.Statement createStatement(int p0, int p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.CallableStatement prepareCall(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareCall");
  }

  /** Not offered over the DAL link. */
  public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.PreparedStatement prepareStatement(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
  }

  /** Not offered over the DAL link. */
  public java.sql.Clob createClob() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Blob createBlob() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createBlob");
  }

  /** Not offered over the DAL link. */
  public java.sql.NClob createNClob() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.SQLXML createSQLXML() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createSQLXML");
  }

  /** Not offered over the DAL link. */
  public boolean isValid(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isValid");
  }

  /** Not offered over the DAL link. */
  public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException
  {
    throw new UnsupportedOperationException("setClientInfo");
  }

  /** Not offered over the DAL link. */
  public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException
  {
    throw new UnsupportedOperationException("setClientInfo");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
  }

  /** Not offered over the DAL link. */
  public java.util.Properties getClientInfo() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
  }

  /** Not offered over the DAL link. */
  public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createArrayOf");
  }

  /** Not offered over the DAL link. */
  public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("createStruct");
  }

  /** Not offered over the DAL link. */
  public void setSchema(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setSchema");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getSchema() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getSchema");
  }

  /** Not offered over the DAL link. */
  public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("abort");
  }

  /** Not offered over the DAL link. */
  public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNetworkTimeout");
  }

  /** Not offered over the DAL link. */
  public int getNetworkTimeout() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNetworkTimeout");
  }

  /** Not offered over the DAL link. */
  public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("unwrap");
  }

  /** Not offered over the DAL link. */
  public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
  }
}
