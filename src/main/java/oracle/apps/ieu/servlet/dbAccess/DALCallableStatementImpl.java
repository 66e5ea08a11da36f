package oracle.apps.ieu.servlet.dbAccess;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

///////////////////////////////////////////////////////////////////////////////

/**
 * This class allows a database transaction be represented by a single
 * metadata object that contains
 * the SQL text together with the input and return parameters.  When this
 * single metadata object is submitted for processing, the data formatting,
 * transmission, parameter processing, and return value processing are
 * transparent to the application.
 *
 * @role DataStore
 */
public class DALCallableStatementImpl
  extends DALPreparedStatementImpl
  implements CallableStatement
{
  //
  // Revision String.
  //
  static public final String
  RCS_ID = "$Header: DALCallableStatementImpl.java 115.10.11510.1 2004/11/09 16:35:06 builduser ship $";
  //
  // Flag to indicate whether the Revision String has been recorded.
  //
  static public final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                   "oracle.apps.ieu.servlet.dbAccess");

  protected DALCallableStatementImpl(URL url)
  {
    super( url );
  }

  /**
   * Many methods are implemented as pass-throughs of super class implementation
   */

  public void close()
  throws SQLException
  {
    super.close();
  }

  public int getMaxFieldSize()
  throws SQLException
  {
    return super.getMaxFieldSize();
  }

  public void setMaxFieldSize( int max )
  throws SQLException
  {
    super.setMaxFieldSize( max );
  }

  public int getMaxRows()
  throws SQLException
  {
    return super.getMaxRows();
  }

  public void setMaxRows( int max )
  throws SQLException
  {
    super.setMaxRows( max );
  }

  public void setEscapeProcessing( boolean enable )
  throws SQLException
  {
    super.setEscapeProcessing( enable );
  }

  public int getQueryTimeout()
  throws SQLException
  {
    return super.getQueryTimeout();
  }

  public void setQueryTimeout( int seconds )
  throws SQLException
  {
    super.setQueryTimeout( seconds );
  }

  public void cancel()
  throws SQLException
  {
    super.cancel();
  }

  public SQLWarning getWarnings()
  throws SQLException
  {
    return super.getWarnings();
  }

  public void clearWarnings()
  throws SQLException
  {
    super.clearWarnings();
  }

  public void setCursorName( String name )
  throws SQLException
  {
    super.setCursorName( name );
  }

  public ResultSet getResultSet()
  throws SQLException
  {
    return super.getResultSet();
  }

  public boolean getMoreResults()
  throws SQLException
  {
    return super.getMoreResults();
  }

  public int getUpdateCount()
  throws SQLException
  {
    return super.getUpdateCount();
  }

  protected void checkStatementState()
  {
    super.checkStatementState();
  }

  //////////////////////////
  // Methods implemented in PreparedStatement interface //
  //////////////////////////

  protected DALCallableStatementImpl(URL url, String query)
  {
    super( url, query );
  }
  public ResultSet executeQuery()
  throws SQLException
  {
    return super.executeQuery();
  }
  public void setNull( int parameterIndex, int sqlType )
  throws SQLException
  {
    super.setNull( parameterIndex, sqlType );
  }
  public void setBoolean( int parameterIndex, boolean x )
  throws SQLException
  {
    super.setBoolean( parameterIndex, x );
  }
  public void setByte( int parameterIndex, byte x )
  throws SQLException
  {
    super.setByte( parameterIndex, x );
  }
  public void setShort( int parameterIndex, short x )
  throws SQLException
  {
    super.setShort( parameterIndex, x );
  }
  public void setInt( int parameterIndex, int x )
  throws SQLException
  {
    super.setInt( parameterIndex, x );
  }
  public void setLong( int parameterIndex, long x )
  throws SQLException
  {
    super.setLong( parameterIndex, x );
  }
  public void setFloat( int parameterIndex, float x )
  throws SQLException
  {
    super.setFloat( parameterIndex, x );
  }
  public void setDouble( int parameterIndex, double x )
  throws SQLException
  {
    super.setDouble( parameterIndex, x );
  }
  public void setBigDecimal( int parameterIndex, BigDecimal x )
  throws SQLException
  {
    super.setBigDecimal( parameterIndex, x );
  }
  public void setString( int parameterIndex, String x )
  throws SQLException
  {
    super.setString( parameterIndex, x );
  }
  public void setBytes( int parameterIndex, byte x[] )
  throws SQLException
  {
    super.setBytes( parameterIndex, x );
  }
  public void setDate( int parameterIndex, Date x )
  throws SQLException
  {
    super.setDate( parameterIndex, x );
  }
  public void setTime( int parameterIndex, Time x )
  throws SQLException
  {
    super.setTime( parameterIndex, x );
  }
  public void setTimestamp( int parameterIndex, Timestamp x )
  throws SQLException
  {
    super.setTimestamp( parameterIndex, x );
  }
  public void setAsciiStream( int parameterIndex
                              , InputStream x
                              , int length)
  throws SQLException
  {
    super.setAsciiStream( parameterIndex, x, length );
  }
  /** @deprecated */
  public void setUnicodeStream( int parameterIndex
                                , InputStream x
                                , int length)
  throws SQLException
  {
    super.setUnicodeStream( parameterIndex, x, length );
  }
  public void setBinaryStream( int parameterIndex
                               , InputStream x
                               , int length)
  throws SQLException
  {
    super.setBinaryStream( parameterIndex, x, length );
  }
  public void clearParameters()
  throws SQLException
  {
    super.clearParameters();
  }
  public void setObject( int parameterIndex
                         , Object x
                         , int targetSqlType
                         , int scale)
  throws SQLException
  {
    super.setObject( parameterIndex, x, targetSqlType, scale );
  }
  public void setObject( int parameterIndex
                         , Object x
                         , int targetSqlType)
  throws SQLException
  {
    super.setObject( parameterIndex, x, targetSqlType );
  }
  public void setObject( int parameterIndex, Object x )
  throws SQLException
  {
    super.setObject( parameterIndex, x );
  }
  public void setARRAY(int parameterIndex, DALArray x)
    throws SQLException
  {
    super.setARRAY(parameterIndex, x);
  }
  public void setSTRUCT(int parameterIndex, DALStruct x)
    throws SQLException
  {
    super.setSTRUCT(parameterIndex, x);
  }
  public int executeUpdate()
  throws SQLException
  {
    checkStatementState();

    final String method = "executeUpdate() ";
    m_data.m_txnType = 8;
    m_data.m_row.setArrayFromVector();

    Logger.dalTrace(method, "before :" + m_data.getStatementString());
    Object response = DALUtil.postMessage(m_url, m_data);
    Logger.dalTrace(method, "after");

    return DALUtil.setIntResponse(response, this);
  }
  public boolean execute()
  throws SQLException
  {
    checkStatementState();

    final String method = "execute() ";
    m_data.m_txnType = 9;
    m_data.m_row.setArrayFromVector();

    Logger.dalTrace(method, "before :" + m_data.getStatementString());
    Object response = DALUtil.postMessage(m_url, m_data);
    Logger.dalTrace(method, "after");

    return DALUtil.setBooleanResponse(response, this);
  } 

  ///////////////////////////////////////////////
  ////Methods implemented in CallableStatement Interface////
  ///////////////////////////////////////////////

  //////////
  // Getters //
  //////////

  public boolean wasNull()
  throws SQLException
  {
    throw new DALUnimplementedException("DALCallableStatementImpl<wasNull( )>");
  }
  public String getString(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getString(parameterIndex);
  }
  public boolean getBoolean(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getBoolean(parameterIndex);
  }
  public byte getByte(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getByte(parameterIndex);
  }
  public short getShort(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getShort(parameterIndex);
  }
  public int getInt(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getInt(parameterIndex);
  }
  public long getLong(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getLong(parameterIndex);
  }
  public float getFloat(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getFloat(parameterIndex);
  }
  public double getDouble(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getDouble(parameterIndex);
  }
  /** @deprecated */
  public BigDecimal getBigDecimal( int parameterIndex, int scale)
  throws SQLException
  {
    throw new DALUnimplementedException("DALCallableStatementImpl<getBigDecimal( int, int )>");
  }
  public byte[] getBytes(int parameterIndex)
  throws SQLException
  {
    throw new DALUnimplementedException("DALCallableStatementImpl<getBytes( int )>");
  }
  public Date getDate(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getDate(parameterIndex);
  }
  public Time getTime(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getTime(parameterIndex);
  }
  public Timestamp getTimestamp(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getTimestamp(parameterIndex);
  }
  public Object getObject(int parameterIndex)
  throws SQLException
  {
    return m_resultSetArray[0].getObject(parameterIndex);
  }
  public DALStruct getSTRUCT(int parameterIndex)
    throws SQLException
  {
    return ((DALResultSetImpl)m_resultSetArray[0]).getSTRUCT(parameterIndex);
  }
  public DALArray getARRAY(int parameterIndex)
    throws SQLException
  {
    return ((DALResultSetImpl)m_resultSetArray[0]).getARRAY(parameterIndex);
  }

  //////////////////////////////////////////
  ////Methods implemented in java.sql.CallableStatement Interface////
  //////////////////////////////////////////
  
  // The parameter direction passed for out parameters is 1.
  public void registerOutParameter(int parameterIndex, int sqlType)
  throws SQLException {
    m_data.m_row.setParameter(sqlType, parameterIndex, null, 1);
  }
  public void registerOutParameter(int parameterIndex
                                   , int sqlType
                                   , int scale)
  throws SQLException {
    m_data.m_row.setParameter(sqlType
                              , parameterIndex
                              , null
                              , 1
                              , scale);
  }
  public void registerOutParameter(int parameterIndex
                                   , int sqlType
                                   , int scale
                                   , int scale2)
  throws SQLException {
    m_data.m_row.setParameter(sqlType
                              , parameterIndex
                              , null
                              , 1
                              , scale
                              , scale2);
  }
  public void registerOutParameter(int parameterIndex
                                   , int sqlType
                                   , String typeName)
  throws SQLException {
    m_data.m_row.setParameter(sqlType
                              , parameterIndex
                              , typeName
                              , 1);
  }

  // ---- JDBC 2-4 methods the DAL link does not offer ----

  /** Not offered over the DAL link. */
  public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal");
  }

  /** Not offered over the DAL link. */
  public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public java.sql.Ref getRef(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRef");
  }

  /** Not offered over the DAL link. */
  public java.sql.Blob getBlob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Clob getClob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Array getArray(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getArray");
  }

  /** Not offered over the DAL link. */
  public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDate");
  }

  /** Not offered over the DAL link. */
  public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTime");
  }

  /** Not offered over the DAL link. */
  public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp");
  }

  /** Not offered over the DAL link. */
  public void registerOutParameter(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("registerOutParameter");
  }

  /** Not offered over the DAL link. */
  public void registerOutParameter(java.lang.String p0, int p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("registerOutParameter");
  }

  /** Not offered over the DAL link. */
  public void registerOutParameter(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("registerOutParameter");
  }

  /** Not offered over the DAL link. */
  public java.net.URL getURL(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getURL");
  }

  /** Not offered over the DAL link. */
  public void setURL(java.lang.String p0, java.net.URL p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setURL");
  }

  /** Not offered over the DAL link. */
  public void setNull(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNull");
  }

  /** Not offered over the DAL link. */
  public void setBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBoolean");
  }

  /** Not offered over the DAL link. */
  public void setByte(java.lang.String p0, byte p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setByte");
  }

  /** Not offered over the DAL link. */
  public void setShort(java.lang.String p0, short p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setShort");
  }

  /** Not offered over the DAL link. */
  public void setInt(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setInt");
  }

  /** Not offered over the DAL link. */
  public void setLong(java.lang.String p0, long p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setLong");
  }

  /** Not offered over the DAL link. */
  public void setFloat(java.lang.String p0, float p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setFloat");
  }

  /** Not offered over the DAL link. */
  public void setDouble(java.lang.String p0, double p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setDouble");
  }

  /** Not offered over the DAL link. */
  public void setBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBigDecimal");
  }

  /** Not offered over the DAL link. */
  public void setString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setString");
  }

  /** Not offered over the DAL link. */
  public void setBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBytes");
  }

  /** Not offered over the DAL link. */
  public void setDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setDate");
  }

  /** Not offered over the DAL link. */
  public void setTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTime");
  }

  /** Not offered over the DAL link. */
  public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTimestamp");
  }

  /** Not offered over the DAL link. */
  public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void setObject(java.lang.String p0, java.lang.Object p1, int p2, int p3) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setObject");
  }

  /** Not offered over the DAL link. */
  public void setObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setObject");
  }

  /** Not offered over the DAL link. */
  public void setObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setObject");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setDate(java.lang.String p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setDate");
  }

  /** Not offered over the DAL link. */
  public void setTime(java.lang.String p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTime");
  }

  /** Not offered over the DAL link. */
  public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTimestamp");
  }

  /** Not offered over the DAL link. */
  public void setNull(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNull");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getString(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getString");
  }

  /** Not offered over the DAL link. */
  public boolean getBoolean(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBoolean");
  }

  /** Not offered over the DAL link. */
  public byte getByte(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getByte");
  }

  /** Not offered over the DAL link. */
  public short getShort(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getShort");
  }

  /** Not offered over the DAL link. */
  public int getInt(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getInt");
  }

  /** Not offered over the DAL link. */
  public long getLong(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getLong");
  }

  /** Not offered over the DAL link. */
  public float getFloat(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getFloat");
  }

  /** Not offered over the DAL link. */
  public double getDouble(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDouble");
  }

  /** Not offered over the DAL link. */
  public byte[] getBytes(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBytes");
  }

  /** Not offered over the DAL link. */
  public java.sql.Date getDate(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDate");
  }

  /** Not offered over the DAL link. */
  public java.sql.Time getTime(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTime");
  }

  /** Not offered over the DAL link. */
  public java.sql.Timestamp getTimestamp(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp");
  }

  /** Not offered over the DAL link. */
  public java.lang.Object getObject(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal");
  }

  /** Not offered over the DAL link. */
  public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRef");
  }

  /** Not offered over the DAL link. */
  public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getArray");
  }

  /** Not offered over the DAL link. */
  public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDate");
  }

  /** Not offered over the DAL link. */
  public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTime");
  }

  /** Not offered over the DAL link. */
  public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp");
  }

  /** Not offered over the DAL link. */
  public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getURL");
  }

  /** Not offered over the DAL link. */
  public java.sql.RowId getRowId(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId");
  }

  /** Not offered over the DAL link. */
  public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId");
  }

  /** Not offered over the DAL link. */
  public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setRowId");
  }

  /** Not offered over the DAL link. */
  public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNString");
  }

  /** Not offered over the DAL link. */
  public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }

  /** Not offered over the DAL link. */
  public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.NClob getNClob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob");
  }

  /** Not offered over the DAL link. */
  public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setSQLXML");
  }

  /** Not offered over the DAL link. */
  public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
  }

  /** Not offered over the DAL link. */
  public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getNString(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNString");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNString");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }

  /** Not offered over the DAL link. */
  public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }
}
