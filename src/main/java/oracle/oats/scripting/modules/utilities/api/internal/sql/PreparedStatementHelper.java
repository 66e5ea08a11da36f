package oracle.oats.scripting.modules.utilities.api.internal.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.TreeMap;

/**
 * A prepared statement that runs nothing: it keeps the parameters set on it, so that the
 * statement can be shown with its values in the results (previewPreparedStatement). The service
 * sets every parameter on it and on the real statement alike.
 */
public class PreparedStatementHelper implements java.sql.PreparedStatement {

	private final String m_sql;

	private final Map<Integer, Object> m_params = new TreeMap<Integer, Object>();

	public PreparedStatementHelper(String sql) {
		m_sql = sql;
	}

	/**
	 * The statement with each '?' outside quotes replaced by its value (text in quotes), cut to
	 * maxLength characters with "..." at the end.
	 */
	public String previewPreparedStatement(int maxLength) {
		StringBuilder sb = new StringBuilder();
		int index = 0;
		boolean quoted = false;
		for (int i = 0; i < m_sql.length(); i++) {
			char c = m_sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (c == '?' && !quoted) {
				Object value = m_params.get(++index);
				sb.append(value == null ? "NULL" : value instanceof Number ? value.toString()
						: "'" + value.toString().replace("'", "''") + "'");
			} else {
				sb.append(c);
			}
		}
		return sb.length() > maxLength ? sb.substring(0, maxLength) + "..." : sb.toString();
	}

	private static SQLException unsupported() {
		return new SQLFeatureNotSupportedException("The statement is only shown, not run.");
	}

	public void addBatch() throws SQLException {
		throw unsupported();
	}

	public void addBatch(String arg0) throws SQLException {
		throw unsupported();
	}

	public void cancel() throws SQLException {
		throw unsupported();
	}

	public void clearBatch() throws SQLException {
		throw unsupported();
	}

	public void clearParameters() throws SQLException {
		m_params.clear();
	}

	public void clearWarnings() throws SQLException {
		throw unsupported();
	}

	public void closeOnCompletion() throws SQLException {
		throw unsupported();
	}

	public void close() throws SQLException {
		
	}

	public int[] executeBatch() throws SQLException {
		throw unsupported();
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		throw unsupported();
	}

	public java.sql.ResultSet executeQuery(String arg0) throws SQLException {
		throw unsupported();
	}

	public int executeUpdate() throws SQLException {
		throw unsupported();
	}

	public int executeUpdate(String arg0, int[] arg1) throws SQLException {
		throw unsupported();
	}

	public int executeUpdate(String arg0, String[] arg1) throws SQLException {
		throw unsupported();
	}

	public int executeUpdate(String arg0, int arg1) throws SQLException {
		throw unsupported();
	}

	public int executeUpdate(String arg0) throws SQLException {
		throw unsupported();
	}

	public boolean execute() throws SQLException {
		throw unsupported();
	}

	public boolean execute(String arg0, int[] arg1) throws SQLException {
		throw unsupported();
	}

	public boolean execute(String arg0, String[] arg1) throws SQLException {
		throw unsupported();
	}

	public boolean execute(String arg0, int arg1) throws SQLException {
		throw unsupported();
	}

	public boolean execute(String arg0) throws SQLException {
		throw unsupported();
	}

	public java.sql.Connection getConnection() throws SQLException {
		throw unsupported();
	}

	public int getFetchDirection() throws SQLException {
		throw unsupported();
	}

	public int getFetchSize() throws SQLException {
		throw unsupported();
	}

	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		throw unsupported();
	}

	public int getMaxFieldSize() throws SQLException {
		throw unsupported();
	}

	public int getMaxRows() throws SQLException {
		throw unsupported();
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		throw unsupported();
	}

	public boolean getMoreResults() throws SQLException {
		throw unsupported();
	}

	public boolean getMoreResults(int arg0) throws SQLException {
		throw unsupported();
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		throw unsupported();
	}

	public int getQueryTimeout() throws SQLException {
		throw unsupported();
	}

	public int getResultSetConcurrency() throws SQLException {
		throw unsupported();
	}

	public int getResultSetHoldability() throws SQLException {
		throw unsupported();
	}

	public int getResultSetType() throws SQLException {
		throw unsupported();
	}

	public java.sql.ResultSet getResultSet() throws SQLException {
		throw unsupported();
	}

	public int getUpdateCount() throws SQLException {
		throw unsupported();
	}

	public java.sql.SQLWarning getWarnings() throws SQLException {
		throw unsupported();
	}

	public boolean isCloseOnCompletion() throws SQLException {
		throw unsupported();
	}

	public boolean isClosed() throws SQLException {
		throw unsupported();
	}

	public boolean isPoolable() throws SQLException {
		throw unsupported();
	}

	public boolean isWrapperFor(Class arg0) throws SQLException {
		throw unsupported();
	}

	public void setArray(int parameterIndex, java.sql.Array x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setAsciiStream(int parameterIndex, java.io.InputStream x, int arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setAsciiStream(int parameterIndex, java.io.InputStream x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x, int arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBlob(int parameterIndex, java.io.InputStream x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBlob(int parameterIndex, java.io.InputStream x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader x, int arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setClob(int parameterIndex, java.io.Reader x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setClob(int parameterIndex, java.io.Reader x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setCursorName(String arg0) throws SQLException {
		throw unsupported();
	}

	public void setDate(int parameterIndex, java.sql.Date x, java.util.Calendar arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setEscapeProcessing(boolean arg0) throws SQLException {
		throw unsupported();
	}

	public void setFetchDirection(int parameterIndex) throws SQLException {
		throw unsupported();
	}

	public void setFetchSize(int parameterIndex) throws SQLException {
		throw unsupported();
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setMaxFieldSize(int parameterIndex) throws SQLException {
		throw unsupported();
	}

	public void setMaxRows(int parameterIndex) throws SQLException {
		throw unsupported();
	}

	public void setNCharacterStream(int parameterIndex, java.io.Reader x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNClob(int parameterIndex, java.io.Reader x, long arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNClob(int parameterIndex, java.io.Reader x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNClob(int parameterIndex, java.sql.NClob x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNString(int parameterIndex, String x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setNull(int parameterIndex, int x, String arg2) throws SQLException {
		m_params.put(parameterIndex, null);
	}

	public void setNull(int parameterIndex, int x) throws SQLException {
		m_params.put(parameterIndex, null);
	}

	public void setObject(int parameterIndex, Object x, int arg2, int arg3) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setObject(int parameterIndex, Object x, int arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setPoolable(boolean arg0) throws SQLException {
		throw unsupported();
	}

	public void setQueryTimeout(int parameterIndex) throws SQLException {
		throw unsupported();
	}

	public void setRef(int parameterIndex, java.sql.Ref x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setSQLXML(int parameterIndex, java.sql.SQLXML x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int arg2) throws SQLException {
		m_params.put(parameterIndex, x);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw unsupported();
	}

}
