/*
 * A PreparedStatement that runs no SQL locally: it gathers the statement text and parameters in
 * the m_data object inherited from DALStatementImpl and posts that object to m_url through
 * DALUtil. Each storing setter checks statement state and files a typed entry in m_data.m_row.
 * Each execute method stamps a transaction type, calls setArrayFromVector on the row, posts, and
 * converts the reply into a ResultSet, an update count or a boolean. The plain Statement methods
 * forward to the superclass, and setters for values the row does not carry throw.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

class DALPreparedStatementImpl extends DALStatementImpl 
                               implements PreparedStatement
{
    public static final String RCS_ID = 
    "$Header: DALPreparedStatementImpl.java 115.8.11510.1 2004/11/09 16:35:07 buildacct ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );


    /**
     * Unlike the two-argument constructor, this one sets neither m_data.m_row nor the prepared
     * text, leaving both as DALStatementImpl left them.
     */
    protected DALPreparedStatementImpl(URL url)
    {
        super(url);
    }

    /**
     * This and the Statement methods down to getUpdateCount forward to DALStatementImpl unchanged,
     * so their behavior is defined there.
     */
    public void close() throws SQLException { super.close(); }

    public int getMaxFieldSize() throws SQLException 
    {
        return super.getMaxFieldSize();
    }

    public void setMaxFieldSize(int max) throws SQLException 
    {
       super.setMaxFieldSize(max); 
    }

    public int getMaxRows() throws SQLException
    {
        return super.getMaxRows();
    }

    public void setMaxRows(int max) throws SQLException 
    {
        super.setMaxRows(max);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException 
    {
        super.setEscapeProcessing(enable);
    }

    public int getQueryTimeout() throws SQLException 
    {
        return super.getQueryTimeout();
    }

    public void setQueryTimeout(int seconds) throws SQLException 
    {
        super.setQueryTimeout(seconds);
    }

    public void cancel() throws SQLException { super.cancel(); }

    public SQLWarning getWarnings() throws SQLException 
    {
        return super.getWarnings();
    }

    public void clearWarnings() throws SQLException 
    {
        super.clearWarnings();
    }

    public void setCursorName(String name) throws SQLException 
    {
        super.setCursorName(name);
    }

    public ResultSet getResultSet() throws SQLException 
    {
        return super.getResultSet();
    }

    public boolean getMoreResults() throws SQLException 
    {
        return super.getMoreResults();
    }

    public int getUpdateCount() throws SQLException 
    {
        return super.getUpdateCount();
    }

    /**
     * Runs first in each setter that stores a value, in clearParameters and in each execute
     * method; the setters that only throw skip it, so they fail the same way whatever the state.
     */
    protected void checkStatementState() { super.checkStatementState(); }

    /**
     * ps is the SQL text carried by m_data to every execute; a new DALRow replaces whatever row
     * the superclass set, so no earlier parameters are carried over.
     */
    protected DALPreparedStatementImpl(URL url, String ps)
    {
        super(url);
        m_data.m_row = new DALRow();
        m_data.m_preparedString = ps;
    }

    /**
     * The order matters: the transaction type is set and the row readied before the post, because
     * m_data as a whole is what postMessage sends to m_url. DALUtil.getResultSet turns the reply
     * into the ResultSet returned.
     */
    public ResultSet executeQuery() throws SQLException
    {
        checkStatementState();

        final String msg = "executeQuery() ";

        // transaction type: execute query
        m_data.m_txnType = 4;
        m_data.m_row.setArrayFromVector();

        // The trace lines bracket the post, so a 'before' with no 'after' in the log points to a
        // post that threw or did not return.
        Logger.dalTrace(msg, "before :"+ m_data.getStatementString());
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(msg, "after");
        return DALUtil.getResultSet(obj);
    }

    /**
     * Same sequence as executeQuery; the reply is read as the update count through
     * DALUtil.getInteger.
     */
    public int executeUpdate() throws SQLException
    {
        checkStatementState();

        final String msg = "executeUpdate() ";

        // transaction type: execute update
        m_data.m_txnType = 5;
        m_data.m_row.setArrayFromVector();

        Logger.dalTrace(msg, "before :"+ m_data.getStatementString());
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(msg, "after");
        return DALUtil.getInteger(obj);
    }

    /**
     * The SQL type is stored as the value, boxed as an Integer, which is the form DALObject's NULL
     * case unboxes for setNull.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.NULL, parameterIndex, new Integer(sqlType));
    }

    /**
     * A boolean is filed under the BINARY type code, which DALObject binds back with setBoolean.
     */
    public void setBoolean(int parameterIndex, boolean x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.BINARY, parameterIndex, new Boolean(x));
    }

    /**
     * Each primitive setter boxes its value and files it under the type code whose DALObject case
     * unboxes that same wrapper class; a different wrapper would fail there with
     * ClassCastException.
     */
    public void setByte(int parameterIndex, byte x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.TINYINT, parameterIndex, new Byte(x));
    }

    public void setShort(int parameterIndex, short x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.SMALLINT, parameterIndex, new Short(x));
    }

    public void setInt(int parameterIndex, int x)throws SQLException
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.INTEGER, parameterIndex, new Integer(x));
    }

    public void setLong(int parameterIndex, long x)throws SQLException
    {
        checkStatementState();

        // A long goes under BIGINT, which DALObject handles together with NUMERIC.
        m_data.m_row.setParameter(Types.BIGINT, parameterIndex, new Long(x));
    }

    public void setFloat(int parameterIndex, float x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.FLOAT, parameterIndex, new Float(x));
    }

    public void setDouble(int parameterIndex, double x)throws SQLException
    {
        checkStatementState();

        // A double goes under DOUBLE, whose binding DALObject shares with DECIMAL.
        m_data.m_row.setParameter(Types.DOUBLE, parameterIndex, new Double(x));
    }

    /**
     * BigDecimal is not stored; the call throws DALUnimplementedException before any state check.
     */
    public void setBigDecimal(int parameterIndex, BigDecimal x)
                                                        throws SQLException 
    { 
        throw new DALUnimplementedException("DALPreparedStatementImpl<setBigDecimal(int, BigDecimal)>"); 
    }

    public void setString(int parameterIndex, String s)throws SQLException 
    { 
        checkStatementState();

        // The string is stored as given, null included, and bound with setString under VARCHAR.
        m_data.m_row.setParameter(Types.VARCHAR, parameterIndex, s);
    }

    public void setBytes(int parameterIndex, byte x[]) throws SQLException 
    { 
        throw new DALUnimplementedException("DALPreparedStatementImpl<setBytes(int, byte[])>");
    }

    /**
     * Dates, times and timestamps are stored as java.sql objects, the classes DALObject's binding
     * casts them back to.
     */
    public void setDate(int parameterIndex, Date x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.DATE, parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.TIME, parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x)
                                                      throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.TIMESTAMP, parameterIndex, x);
    }

    /**
     * No stream setter stores anything; each throws DALUnimplementedException at once.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, int length)
                                                             throws SQLException 
    {
        throw new DALUnimplementedException("DALPreparedStatementImpl<setAsciiStream(int, InputStream, int)>");
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length)
                                                               throws SQLException
    {
        throw new DALUnimplementedException("DALPreparedStatementImpl<setUnicodeStream(int, InputStream, int)>");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, 
                                int length) throws SQLException 
    {
        throw new DALUnimplementedException("DALPreparedStatementImpl<setBinaryStream(int, InputStream, int)>");
    }

    /**
     * Hands off to the row's clearParameters; the SQL text and transaction type in m_data are not
     * touched here.
     */
    public void clearParameters() throws SQLException 
    {
        checkStatementState();

        m_data.m_row.clearParameters();
    }

    /**
     * Only the one-argument setObject stores a value; the forms with a target type or a scale
     * throw.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType, 
                          int scale) throws SQLException 
    { 
        throw new DALUnimplementedException("DALPreparedStatementImpl<setObject(int, Object, int, int)>");
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType)
                                                           throws SQLException 
    {
        throw new DALUnimplementedException("DALPreparedStatementImpl<setObject(int, Object, int )>");
    }

    /**
     * Filed under OTHER, so DALObject binds it with setObject and the driver maps the SQL type
     * from the object's class.
     */
    public void setObject(int parameterIndex, Object x)
                                   throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.OTHER, parameterIndex, x);
    }

    /**
     * setARRAY and setSTRUCT are additions outside the PreparedStatement interface; they take the
     * DAL wrapper types, which DALObject converts to Oracle objects on the connection it is given
     * when binding.
     */
    public void setARRAY(int parameterIndex, DALArray x) throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.ARRAY, parameterIndex, x);
    }

    public void setSTRUCT(int parameterIndex, DALStruct x)
                                                 throws SQLException 
    {
        checkStatementState();

        m_data.m_row.setParameter(Types.STRUCT, parameterIndex, x);
    }

    /**
     * Same sequence as executeQuery; the reply is read as the boolean execute result through
     * DALUtil.getBoolean.
     */
    public boolean execute() throws SQLException 
    {
        checkStatementState();

        final String msg = "execute() ";

        // transaction type: execute
        m_data.m_txnType = 6;
        m_data.m_row.setArrayFromVector();

        Logger.dalTrace(msg, "before :"+ m_data.getStatementString());
        Object obj = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace(msg, "after");
        return DALUtil.getBoolean(obj);
    }

  // ---- JDBC 2-4 methods the DAL link does not offer ----

  /** Not offered over the DAL link. */
  public void addBatch() throws java.sql.SQLException
  {
    // Methods in this block throw SQLFeatureNotSupportedException with the method name as the
    // message, a different class from the DALUnimplementedException thrown by the unsupported
    // setters above.
    throw new java.sql.SQLFeatureNotSupportedException("addBatch");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setRef(int p0, java.sql.Ref p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setRef");
  }

  /** Not offered over the DAL link. */
  public void setBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setClob(int p0, java.sql.Clob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setArray(int p0, java.sql.Array p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setArray");
  }

  /** Not offered over the DAL link. */
  public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException
  {
    // With getMetaData unsupported, result column details cannot be had before executing.
    throw new java.sql.SQLFeatureNotSupportedException("getMetaData");
  }

  /** Not offered over the DAL link. */
  public void setDate(int p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    // The Calendar forms throw; only the plain setDate, setTime and setTimestamp above store
    // values.
    throw new java.sql.SQLFeatureNotSupportedException("setDate");
  }

  /** Not offered over the DAL link. */
  public void setTime(int p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTime");
  }

  /** Not offered over the DAL link. */
  public void setTimestamp(int p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setTimestamp");
  }

  /** Not offered over the DAL link. */
  public void setNull(int p0, int p1, java.lang.String p2) throws java.sql.SQLException
  {
    // This form takes a type name and throws; the two-argument setNull above is the one that
    // stores a null.
    throw new java.sql.SQLFeatureNotSupportedException("setNull");
  }

  /** Not offered over the DAL link. */
  public void setURL(int p0, java.net.URL p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setURL");
  }

  /** Not offered over the DAL link. */
  public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException
  {
    // Parameter metadata is unavailable too, so callers have to know the placeholder count and
    // types from the SQL text themselves.
    throw new java.sql.SQLFeatureNotSupportedException("getParameterMetaData");
  }

  /** Not offered over the DAL link. */
  public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setRowId");
  }

  /** Not offered over the DAL link. */
  public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNString");
  }

  /** Not offered over the DAL link. */
  public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }

  /** Not offered over the DAL link. */
  public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }

  /** Not offered over the DAL link. */
  public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setSQLXML");
  }

  /** Not offered over the DAL link. */
  public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    // The long-length stream forms throw here, just as the int-length forms above throw
    // DALUnimplementedException.
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }

  /** Not offered over the DAL link. */
  public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }

  /** Not offered over the DAL link. */
  public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    // Like every method in this block, this throws without touching m_data or checking statement
    // state.
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }
}
