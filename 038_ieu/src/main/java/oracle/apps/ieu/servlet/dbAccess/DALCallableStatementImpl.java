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
    Object response = (Object)DALUtil.postMessage(m_url, m_data);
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
    Object response = (Object) DALUtil.postMessage(m_url, m_data);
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
    return ((Byte)m_data.m_row.getParameter(parameterIndex-1)).byteValue();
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

}
