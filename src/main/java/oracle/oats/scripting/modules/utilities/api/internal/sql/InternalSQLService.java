/*
 * Runs SQL for scripts over JDBC connections kept by alias. define stores connection settings, and
 * connect opens or reuses a connection and makes it the current one. The execute, executeUpdate,
 * query and callProcedure entry points each clear earlier result data, connect, and then call an
 * internal method that builds a plain, prepared or callable statement on the current connection.
 * The internal methods close the previously kept statement before creating a new one, and
 * m_lastResultSet and m_updateCount hold the latest result for getActualRowCount. Transactions
 * turn auto-commit off on begin and back on after commit or rollback, and loadLOB builds temporary
 * LOBs from file contents.
 */
package oracle.oats.scripting.modules.utilities.api.internal.sql;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.driver.OracleConnection;
import oracle.net.ns.NetException;
import oracle.oats.scripting.modules.basic.api.DatabaseTestActionType;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.transform.VariableSegment;
import oracle.oats.scripting.modules.utilities.api.Columns;
import oracle.oats.scripting.modules.utilities.api.Row;
import oracle.oats.scripting.modules.utilities.api.Table;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;
import oracle.oats.scripting.modules.utilities.api.sql.SQLParameter;
import oracle.oats.scripting.modules.utilities.api.sql.SQLService;
import oracle.oats.scripting.modules.utilities.api.sql.TransactionOperation;
import oracle.oats.utilities.FileUtility;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.NCLOB;

public abstract class InternalSQLService {

	/**
	 * Connection used for statement creation and loadLOB. connect sets it to the connection of the
	 * alias it last handled. disconnect does not reset it, so after that alias is closed,
	 * statement creation throws the connection-closed error until connect is called again.
	 */
	protected Connection m_currentConn;
	/**
	 * Connection settings by alias, filled by define. A second define for the same alias replaces
	 * the settings, but a connection that is already open for that alias keeps being reused by
	 * connect.
	 */
	private Map<String, Connector> m_connectors = Collections.synchronizedMap(new HashMap<String, Connector>());
	/**
	 * Open connections by alias. An entry is removed by disconnect, or by connect when it finds
	 * that connection closed. commit and rollback look connections up here by alias rather than
	 * using m_currentConn.
	 */
	protected Map<String, Connection> m_connections = Collections
			.synchronizedMap(new HashMap<String, Connection>());
	/**
	 * The last query result, or the first result of an execute or procedure call when that was a
	 * ResultSet. getActualRowCount reads it and cleanResultData closes it.
	 */
	protected ResultSet m_lastResultSet = null;
	/**
	 * -1 means no count is recorded. Otherwise it holds the value from executeUpdate,
	 * getUpdateCount, or the row count appended to a PL/SQL block.
	 */
	private int m_updateCount = -1;
	/**
	 * The reference is not cleared after closing. Closing a JDBC Statement that is already closed
	 * has no effect, so repeated calls to closeLastStatement are harmless.
	 */
	private Statement m_lastStmt = null;
	/**
	 * Applied only when the driver returns an OracleConnection, together with implicit statement
	 * caching.
	 */
	private static final int DEFAULT_STMT_CACHE_SIZE = 50;

	/**
	 * Without credentials, connect later takes the URL-only DriverManager.getConnection path
	 * because the stored username is null.
	 */
	public 	void define(String alias, String driver, String url)
			throws AbstractScriptException {
		define(alias, driver, url, null, null);

	}

	public void define(String alias, String driver, String url,
			String username, String password) throws AbstractScriptException {

		// Only alias, driver and url are required; username and password may be null.
		if (alias == null) {
			throw new NullPointerException("alias");
		}
		if (driver == null) {
			throw new NullPointerException("driver");
		}
		if (url == null) {
			throw new NullPointerException("url");
		}
		m_connectors.put(alias, new Connector(alias, driver, url, username,
				password));
	}

	/**
	 * Three cases. An open cached connection becomes current and nothing else happens. A closed
	 * cached connection is dropped and a new one is opened. With no cached connection, the
	 * settings from define are used, and an alias that was never defined raises the not-defined
	 * error.
	 */
	public void connect(String alias) throws AbstractScriptException {
		Connection conn = m_connections.get(alias);
		Connector connector = m_connectors.get(alias);
		try {
			if (conn != null) {
				if (conn.isClosed() == false) {

					// update current connection by alias

					m_currentConn = conn;
					return;
				} else {
					m_connections.remove(alias);
				}
			}
			// The not-defined error is not a ClassNotFoundException or SQLException, so it passes
			// through the catch blocks below unchanged.
			if (connector == null) {
				AbstractScriptException ex = SQLServiceException
						.createDatabaseNotDefine(alias);
				throw ex;
			}
			// create a new connection by cached connection information
			Class.forName(connector.getDriver());

			// An empty username is treated like none: a username of "" opens the connection with
			// the URL alone, and the password is ignored.
			if ((connector.getUsername() != null)
					&& (connector.getUsername().length() > 0)) {
				conn = DriverManager.getConnection(connector.getUrl(),
						connector.getUsername(), connector.getPassword());
			} else {
				conn = DriverManager.getConnection(connector.getUrl());
			}
			if (conn instanceof OracleConnection) {
				((OracleConnection) conn).setImplicitCachingEnabled(true);
				((OracleConnection) conn)
						.setStatementCacheSize(DEFAULT_STMT_CACHE_SIZE);
			}
			// update current connection and cache the new connection
			m_currentConn = conn;
			// The connection is cached only after getConnection succeeds. On failure,
			// m_currentConn and the map keep their earlier contents.
			m_connections.put(alias, conn);
		} catch (ClassNotFoundException e) {
			AbstractScriptException ex = SQLServiceException
					.createDriverNotFound(connector.getDriver());
			throw ex;
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	/**
	 * The last statement is closed whatever alias is given, even when it was created on another
	 * alias's connection. An alias with no open connection causes nothing else.
	 */
	public void disconnect(String alias) throws AbstractScriptException {
		try {
			closeLastStatement();

			Connection conn = m_connections.get(alias);
			if (conn != null) {
				// roll back the uncommitted transaction if auto commit mode is false
				// before closing the connection
				if (!conn.getAutoCommit()) {
					// Without this rollback, work done after beginTransaction but not committed
					// would be left to the driver's close behavior.
					conn.rollback();
				}
				conn.close();
				m_connections.remove(alias);
			}
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	public boolean execute(String alias, String sql)
			throws AbstractScriptException {
		return execute(null, alias, sql, null);
	}

	public boolean execute(String alias, String sql, List<Object> params)
			throws AbstractScriptException {
		return execute(null, alias, sql, params);
	}

	/**
	 * cleanResultData runs before connect, so the previous ResultSet is closed before any
	 * statement on the reused connection replaces it.
	 */
	public boolean execute(Integer recid, String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		cleanResultData();
		connect(alias);
		return internalExecute(recid, alias, sql, params);
	}

	/**
	 * Returns true whenever the statement ran, whether it produced a ResultSet or an update count,
	 * and also when there is no current connection. It returns false only if an overriding handler
	 * returns instead of throwing.
	 */
	protected boolean internalExecute(Integer recid, String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		Statement stmt = null;
		try {
			closeLastStatement();
			// if params is null or empty then use Statement

			if ((params == null) || (params.size() == 0)) {
				stmt = createStatement();
				if (stmt != null) {

					// The statement is recorded before it runs, so a statement that fails during
					// execution is still closed by the next call.
					setLastStatement(stmt);
					boolean success = stmt.execute(sql);
					if (success) {
						// A true result from execute means the first result is a ResultSet; false
						// means it is an update count, which updateCount stores.
						updateResultSet(stmt);

					} else {
						updateCount(stmt);
					}
				}
				return true;
			}

			// if parms is not null then use PreparedStatement
			stmt = createPreparedStatement(sql, params);
			if (stmt != null) {

				setLastStatement(stmt);
				boolean success = ((PreparedStatement) stmt).execute();
				if (success) {
					updateResultSet(stmt);
				} else {
					updateCount(stmt);
				}
			}
			return true;
		} catch (SQLException e) {
			handleSQLException(e);
		} catch (AbstractScriptException e) {
			handleException(e);
		} 
		// Reached only after an overridden handleSQLException or handleException returns without
		// throwing.
		return false;
	}

	public int executeUpdate(String alias, String sql)
			throws AbstractScriptException {
		return executeUpdate(null, alias, sql, null);
	}

	public int executeUpdate(String alias, String sql,List<Object> params)
			throws AbstractScriptException {
		return executeUpdate(null, alias, sql, params);
	}

	/**
	 * Same order as execute: clear result data, connect, then run. Example: an UPDATE touching 3
	 * rows returns 3 and leaves m_updateCount at 3.
	 */
	public int executeUpdate(Integer recid, String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		cleanResultData();
		connect(alias);
		return internalExecuteUpdate(recid, alias, sql, params);
	}

	protected int internalExecuteUpdate(Integer recid, String alias,
			String sql, List<Object> params) throws AbstractScriptException {
		Statement stmt = null;

		try {
			closeLastStatement();
			// if params is null or empty -> use Statement object
			if (params == null || (params.size() == 0)) {
				stmt = createStatement();
				if (stmt != null) {
					setLastStatement(stmt);
					int iUpdateCount = stmt.executeUpdate(sql);
					m_updateCount = iUpdateCount;
					return iUpdateCount;

				}
				// No current connection gives 0, which cannot be told apart from a statement that
				// changed no rows.
				return 0;

			}
			stmt = createPreparedStatement(sql, params);
			if (stmt == null) {
				return 0;
			}
			setLastStatement(stmt);
			int iUpdateCount = ((PreparedStatement) stmt).executeUpdate();
			m_updateCount = iUpdateCount;
			return iUpdateCount;

		} catch (SQLException e) {
			handleSQLException(e);
		} catch (AbstractScriptException e) {
			handleException(e);
		} 
		return 0;
	}

	// save the last statement
	private void setLastStatement(Statement stmt) {
		m_lastStmt = stmt;
	}

	// close the last statement
	private void closeLastStatement() {
		if (m_lastStmt != null) {
			try {
				m_lastStmt.close();
			} catch (SQLException e) {
				// do nothing
			}

		}
	}

	/**
	 * These overloads pass isNullSupport as false, so SQL NULL cells become the four-letter string
	 * "null" through String.valueOf.
	 */
	public Table query(String alias, String sql) throws AbstractScriptException {
		return query(null, alias, sql, null);
	}

	public Table query(String alias, String sql, List<Object> params)
			throws AbstractScriptException {
		return query(null, alias, sql, params);
	}

	public Table query(Integer recid, String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		return query(recid, alias, sql, params, false);
	}

	/**
	 * Returns null when there is no current connection. With isNullSupport true, SQL NULL cells
	 * are stored as null instead of "null".
	 */
	public Table query(Integer recid, String alias, String sql,
			List<Object> params, boolean isNullSupport)
			throws AbstractScriptException {
		try {
			cleanResultData();
			connect(alias);
			ResultSet rs = internalQuery(recid, alias, sql, params);
			if (rs == null) {

				return null;
			}
			Table ret = createTable(rs, isNullSupport);
			return ret;
		} catch (SQLException e) {
			handleSQLException(e);
		}
		return null;
	}

	/**
	 * validateQueryStatement runs first, so rejected statements never reach the driver. The
	 * returned ResultSet is also kept in m_lastResultSet, so createTable and getActualRowCount
	 * work on the same cursor.
	 */
	protected ResultSet internalQuery(Integer recid, String alias, String sql,

	List<Object> params) throws AbstractScriptException {
		ResultSet rs = null;
		Statement stmt = null;
		try {
			validateQueryStatement(sql);
			closeLastStatement();
			// if params is null or empty -> use Statement object
			if ((params == null) || (params.size() == 0)) {
				stmt = createStatement();
				if (stmt != null)  {
					setLastStatement(stmt);
					rs = stmt.executeQuery(sql);
				}
			} else {
				stmt = createPreparedStatement(sql, params);
				if (stmt != null) {
					setLastStatement(stmt);
					rs = ((PreparedStatement) stmt).executeQuery();
				}
			}
			// replace the last ResultSet only when a new one was returned
			if (rs != null) {
				closeLastResultSet();
				m_lastResultSet = rs;
			}
			return rs;
		} catch(SQLException e) {
			handleSQLException(e);
		} catch(AbstractScriptException e) {
			handleException(e);
		}
		return null;
	}

	/**
	 * Column names and JDBC types come from the metadata; JDBC numbers columns from 1, hence the i
	 * - 1 shift into the arrays. Rows are read forward from the cursor's current position.
	 * Example: 2 columns and 3 rows give a Columns of 2 entries and 3 Row objects of 2 strings
	 * each. The cursor ends after the last row.
	 */
	public Table createTable(ResultSet rs, boolean isNullSupport)
			throws SQLException, AbstractScriptException {
		// create the columns definition from the ResultSet
		String[] columnNames = new String[rs.getMetaData().getColumnCount()];
		Integer[] columnTypes = new Integer[rs.getMetaData().getColumnCount()];
		for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
			String columnName = rs.getMetaData().getColumnName(i);
			columnNames[i - 1] = columnName;
			int columnType = rs.getMetaData().getColumnType(i);
			columnTypes[i - 1] = columnType;
		}
		Columns define = new Columns(columnNames, columnTypes);
		// populate the table content from the result set
		List<Row> rows = new ArrayList<Row>();
		while (rs.next()) {
			List<String> values = new ArrayList<String>();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				if (isNullSupport) {
					Object value = getColumnObjectValue(rs, i);

					// The object's toString is used here, while getColumnValue uses
					// String.valueOf, which differs only for null.
					values.add(value == null ? null : value.toString());
				} else {
					values.add(getColumnValue(rs, i));
				}
			}
			rows.add(new Row(define, values.toArray(new String[0])));
		}
		return new Table(define, rows);
	}

	public List<Object> callProcedure(String alias, String sql)
			throws AbstractScriptException {
		return callProcedure(null, alias, sql, null);
	}

	public List<Object> callProcedure(String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		return callProcedure(null, alias, sql, params);
	}

	public List<Object> callProcedure(Integer recid, String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		cleanResultData();
		connect(alias);
		return internalCallProcedure(recid, alias, sql, params);
	}

	/**
	 * Returns the out values in parameter order, or null when there is no connection or no Out,
	 * InOut or Return parameter. When the SQL is a begin...end block, it is wrapped so that an
	 * extra out parameter reports SQL%rowcount.
	 */
	protected List<Object> internalCallProcedure(Integer recid, String alias,
			String sql, List<Object> params) throws AbstractScriptException {
		CallableStatement stmt = null;
		try {
			closeLastStatement();
			boolean bIsPLSQLStatement = isPLSQLStatement(sql);
			stmt = createCallableStatement(sql, params, bIsPLSQLStatement);
			if (stmt == null) {
				return null;
			}

			setLastStatement(stmt);
			// return true if the type of first result is ResultSet object -> update ResultSet,
			// update RowCount if the result is update count
			
			if (stmt.execute()) {
				updateResultSet(stmt);
			} else {
				updateCount(stmt);
			}
			
			// get the row count returned from PLSQL block
			if (bIsPLSQLStatement) {
				// Runs after execute, because out parameters can only be read once the call has
				// executed.
				updateRowCountforPLSQL(params, stmt);
			}

			// Plain objects in params do not count as out parameters, so a list without
			// SQLParameter out entries returns null even when the call succeeded.
			if (params == null || (!hasOutParam(params))) {
				return null;
			}
			List<Object> ret = retrieveOutData(stmt, params);

			return ret;
		} catch (SQLException e) {
			handleSQLException(e);
			
		} catch (AbstractScriptException e) {
			handleException(e);
		} 
		return null;
	}

	/**
	 * The appended row-count placeholder is the last one, at params.size() + 1, or at 1 without
	 * parameters. Example: 2 user parameters put it at index 3. The count is stored only when the
	 * value comes back as an Integer.
	 */
	private void updateRowCountforPLSQL(List<Object> params,
			CallableStatement stmt) throws SQLException {
		Object oRow = stmt.getObject(params == null ? 1 : params.size() + 1);
		if (oRow != null && oRow instanceof Integer) {
			m_updateCount = ((Integer) oRow).intValue();
		}
	}

	private void updateCount(Statement stmt) throws SQLException {
		// update row count returned
		m_updateCount = stmt.getUpdateCount();
	}

	/**
	 * The previous m_lastResultSet is replaced without being closed; the public entry points rely
	 * on cleanResultData having closed it already.
	 */
	private void updateResultSet(Statement stmt) throws SQLException {
		// update result data returned
		m_lastResultSet = stmt.getResultSet();
	}

	/**
	 * Returns to the no-result state that getActualRowCount reports as -1.
	 */
	private void cleanResultData() {
		closeLastResultSet();
		m_lastResultSet = null;
		m_updateCount = -1;
		
	}
	
	/*
	 * Some JDBC drivers do not support call to ResultSet.isClosed
	 */
	private void closeLastResultSet() {
		// SQLException from either check or close is ignored. When isClosed is unsupported, close
		// is called without checking.
		if (m_lastResultSet != null) {
			try {
				if (!m_lastResultSet.isClosed()){
					m_lastResultSet.close();
				}
			} catch (SQLException e) {}
			catch (UnsupportedOperationException e) {
				try {
					m_lastResultSet.close();
				} catch (SQLException e1) {
				}
			}
		}
	}

	/**
	 * Returns null without a current connection. Every exception raised inside, including the
	 * connection-closed error, leaves as a generic SQL exception that wraps it.
	 */
	protected CallableStatement createCallableStatement(String sql,
			List<Object> params, boolean bIsPLSQLStatement)
			throws SQLServiceException {
		if (m_currentConn == null) {
			return null;
		}
		try {
			if (m_currentConn.isClosed()) {
				throw SQLServiceException.createConnectionClosed();
			}

			// use scrollable result set
			String strRealSQL = sql;
			if(bIsPLSQLStatement){
				// Example: "begin null; end;" becomes "begin begin null; end; ? := SQL%rowcount;
				// end;", adding one placeholder after all of the user's placeholders.
				strRealSQL = (new StringBuilder()).append("begin ").append(strRealSQL).append(" ? := SQL%rowcount; end;").toString();
			}
			CallableStatement stmt = m_currentConn.prepareCall(strRealSQL,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			
			// The helper is built from the unwrapped SQL, so the appended row-count placeholder
			// never appears in it.
			PreparedStatementHelper printableStmt = new PreparedStatementHelper(sql);
			
			// register out parameter
			if (params != null && params.size() != 0) {
				// In values are bound before out types are registered, with offset 0, so an InOut
				// entry at list position k is both set and registered at index k + 1.
				regInParameters(stmt, printableStmt, params);
				regOutParameters(stmt, params, 0);
			}

			// to support getting the affected rows count, register an out parameter for PL/SQL Code block
			if (bIsPLSQLStatement) {
				// add SQL Parameter 
				SQLParameter rowcount = SQLService.parameter(1, SQLService.SQLParameterType.Out);
				List<Object> morePara = new ArrayList<Object>(); 
				morePara.add(rowcount);
				regOutParameters(stmt, morePara, params == null ? 0: params.size());
			}
			if (params != null && params.size() != 0) {
				afterCreateStatement(params, printableStmt, DatabaseTestActionType.CREATECALLABLESTMT);
			}
			return stmt;
		} catch (Exception e) {
			throw SQLServiceException.createGenericSQLException(e);
		}
	}
	
	
	/**
	 * Does nothing by default. Subclasses receive the parameter list and a copy holding the same
	 * bound values, labeled with the kind of statement created.
	 */
	protected void afterCreateStatement(List<Object> params, PreparedStatementHelper printableStmt, DatabaseTestActionType actionType) throws SQLServiceException {
		
	}

	/**
	 * The text is lowercased but not trimmed, so leading spaces or a block starting with "declare"
	 * give false. find searches the whole text, so "end;" or "end label;" anywhere after the
	 * leading "begin" is enough. Example: "BEGIN x; END lbl;" gives true.
	 */
	private static boolean isPLSQLStatement(String stmt) {
		String lower = stmt.toLowerCase();
		
		//check if the begin/end block of the statement
		if(lower.startsWith("begin")){
			// To support the use of labels, check if it closes with "end name1;" or "end".
			final String pattern = "end( )*(\\w*)*;";
			Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);		
			Matcher m = p.matcher(lower);
			return m.find();
		}
		
		return false;
	}

	/**
	 * Only SQLParameter entries whose type is Out, InOut or Return count; any other object is
	 * ignored.
	 */
	private boolean hasOutParam(List<Object> params) {
		for (Object o : params) {
			if (o instanceof SQLParameter) {
				SQLParameter pa = (SQLParameter) o;
				if (isOutParameterType(pa)) {
					return true;

				}
			}
		}
		return false;
	}

	/**
	 * Only SQLParameter entries of type In or InOut are bound, at their list position plus one.
	 * Other objects in a callable parameter list are skipped. The value's string form passes
	 * through transform, and setStatementData picks the setter from the original value.
	 */
	private void regInParameters(PreparedStatement stmt, PreparedStatementHelper printableStmt, List<Object> params)
			throws SQLException, SQLServiceException, AbstractScriptException {
		for (int i = 0; i < params.size(); i++) {
			if (params.get(i) instanceof SQLParameter) {
				SQLParameter pa = (SQLParameter) params.get(i);
				if (pa.getType().equals(
						SQLService.SQLParameterType.In)
						|| pa.getType().equals(
								SQLService.SQLParameterType.InOut)) {
					String strParam = getParaValueString(pa.getValue());
					strParam = transform(strParam);
					setStatementData(stmt, i + 1, pa.getValue(), strParam);
					setStatementData(printableStmt, i + 1, pa.getValue(), strParam);
				}
			}
		}
	}

	/**
	 * The Java class of each out parameter's value serves only as a type sample for the JDBC type
	 * to register; the value itself is not sent. iStartIndex shifts positions, which lets the
	 * row-count slot follow the user's parameters.
	 */
	private void regOutParameters(CallableStatement stmt, List<Object> params, int iStartIndex)
			throws SQLException {
		for (int i = 1; i <= params.size(); i++) {
			if (params.get(i - 1) instanceof SQLParameter) {
				SQLParameter pa = (SQLParameter) params.get(i - 1);
				if (isOutParameterType(pa)) {
					Object param = pa.getValue();
					int iRealIndex = i + iStartIndex;
					if (param instanceof Integer) {

						stmt.registerOutParameter(iRealIndex, Types.INTEGER);

					} else if (param instanceof Short) {

						stmt.registerOutParameter(iRealIndex, Types.SMALLINT);

					} else if (param instanceof Float) {

						stmt.registerOutParameter(iRealIndex, Types.FLOAT);

					} else if (param instanceof Double) {

						stmt.registerOutParameter(iRealIndex, Types.DOUBLE);

					} else if (param instanceof Long) {

						stmt.registerOutParameter(iRealIndex, Types.BIGINT);

					} else if (param instanceof String) {

						stmt.registerOutParameter(iRealIndex, Types.VARCHAR);

					} else if (param instanceof Byte) {

						stmt.registerOutParameter(iRealIndex, Types.BIT);

					} else if (param instanceof Byte[]) {

						// A boxed Byte[] is registered as BLOB, while a single Byte maps to BIT.
						stmt.registerOutParameter(iRealIndex, Types.BLOB);

					} else if (param instanceof Time) {

						stmt.registerOutParameter(iRealIndex, Types.TIME);

					} else if (param instanceof Timestamp) {

						stmt.registerOutParameter(iRealIndex, Types.TIMESTAMP);

					} else if (param instanceof Date) {

						stmt.registerOutParameter(iRealIndex, Types.DATE);

					} else if (param instanceof Boolean) {

						stmt.registerOutParameter(iRealIndex, Types.BOOLEAN);
					} else if ((param instanceof Blob)
							|| (param instanceof BLOB)) {

						stmt.registerOutParameter(iRealIndex, Types.BLOB);
					} else if ((param instanceof Clob)
							|| (param instanceof CLOB)) {

						stmt.registerOutParameter(iRealIndex, Types.CLOB);
					} else if ((param instanceof NClob)
							|| (param instanceof NCLOB)) {

						stmt.registerOutParameter(iRealIndex,
								Types.NCLOB);
					} else {

						stmt.registerOutParameter(iRealIndex, Types.OTHER);
					}
				}
			}
		}
	}

	/**
	 * Out values are read at each parameter's own list position plus one, matching how they were
	 * registered. In entries are skipped, so the returned list can be shorter than outParams. When
	 * a parameter's value text parses as a variable reference, the setVariablesValue hook receives
	 * the returned object.
	 */
	private List<Object> retrieveOutData(Statement stmt, List<Object> outParams)
			throws SQLException, AbstractScriptException {
		if (stmt instanceof CallableStatement) {
			CallableStatement callstmt = (CallableStatement) stmt;
			List<Object> list = new ArrayList<Object>();
			for (int i = 1; i <= outParams.size(); i++) {
				if (outParams.get(i - 1) instanceof SQLParameter) {
					SQLParameter pa = (SQLParameter) outParams.get(i - 1);
					if (isOutParameterType(pa)) {
						Object oOutObject = callstmt.getObject(i);
						String strParam =  String.valueOf(pa.getValue());

						if (strParam != null && strParam.length() > 0 && isVariables(strParam)) {
							try {
								setVariablesValue(strParam, oOutObject);
							} catch (SegmentParserException e) {
								handleException(e);
							}
						}					
						list.add(oOutObject);
					}
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * True when the parsed text is a variable segment, or a segment list whose first element is
	 * one. Parse failures mean false rather than an error.
	 */
	private boolean isVariables(String strParam) {
		try {
			Segment seg = SegmentParserHelper.getInstance().parse(strParam);
			if ((seg instanceof Segment) && (seg instanceof VariableSegment)) {
				return true;
			} else if ((seg instanceof SegmentList) && ((SegmentList) seg).size() > 0
					&& ((SegmentList) seg).get(0) instanceof VariableSegment) {
				return true;
			}
			return false;
		}  catch (SegmentParserException e) {
			return false;
		}
	}

	/**
	 * Does nothing by default; subclasses decide how an out value is stored into a script
	 * variable.
	 */
	protected void setVariablesValue(String strParam, Object outObject) throws SegmentParserException {
	}

	/**
	 * Return parameters are handled like Out ones: registered, then read back after the call.
	 */
	private boolean isOutParameterType(SQLParameter pa) {
		if (pa.getType().equals(SQLService.SQLParameterType.Out)
				|| pa.getType().equals(
						SQLService.SQLParameterType.InOut)
				|| pa.getType().equals(
						SQLService.SQLParameterType.Return)) {
			return true;
		}
		return false;
	}

	/**
	 * Only the lowercased, trimmed start of the text is checked. Example: "  INSERT INTO t ..."
	 * becomes "insert into t ..." and is rejected. Statements starting with update, delete or
	 * select pass.
	 */
	private void validateQueryStatement(String sql)
			throws AbstractScriptException {
        sql = sql.trim().toLowerCase();
		if( sql == null || sql.length() == 0) {
            throw SQLServiceException.createStatementNotExisted();
        }

		if (sql.startsWith("create") || sql.startsWith("insert") || sql.startsWith("drop")){
			throw SQLServiceException.createQueryWrongStatementException();
		}
		
	}

	/**
	 * Returns null without a current connection, and callers treat that as nothing to run. The
	 * scroll-insensitive type is what lets getActualRowCount call last() on the result.
	 */
	private Statement createStatement() throws AbstractScriptException {
		try {
			if (m_currentConn == null)
				return null;
			if (m_currentConn.isClosed()) {
				throw SQLServiceException.createConnectionClosed();

			}
			// use scrollable result set
			return m_currentConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		} catch (SQLException e) {
			throw SQLServiceException.createGenericSQLException(e);
		}

	}

	/**
	 * Every list element, SQLParameter or not, is bound as-is by its position. If binding or the
	 * hook fails, the new statement is closed before the exception is rethrown. Every exception,
	 * including the connection-closed one, leaves wrapped as a generic SQL exception.
	 */
	protected PreparedStatement createPreparedStatement(String sql,
			List<Object> params) throws AbstractScriptException {
		try {
			if (m_currentConn != null) {
				if (m_currentConn.isClosed()) {
					throw SQLServiceException.createConnectionClosed();

				}
				// use scrollable result set
				PreparedStatement stmt = m_currentConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
								ResultSet.CONCUR_READ_ONLY);
				
				PreparedStatementHelper printableStmt = new PreparedStatementHelper(sql);
				try {
					for (int i = 1; i <= params.size(); i++) {
						Object param = params.get(i - 1);
						String strParam = getParaValueString(param);
						strParam = transform(strParam);
						setStatementData(stmt, i, param, strParam);
						setStatementData(printableStmt, i, param, strParam);
					}
					afterCreateStatement(params, printableStmt, DatabaseTestActionType.PREPARESTMT);
				} catch (Exception e) {
					stmt.close();
					throw e;
				}
				return stmt;
			}
			return null;
		} catch (Exception e) {
			throw SQLServiceException.createGenericSQLException(e);
		}
	}

	/**
	 * Any java.util.Date, including the java.sql Date, Time and Timestamp subclasses, is formatted
	 * with the subclass's date-time format. Any other value uses String.valueOf, so null becomes
	 * "null".
	 */
	private String getParaValueString(Object param) {
		if (param instanceof java.util.Date) {
			DateFormat defaultdt = getDateTimeFormat();

			return defaultdt.format(param);
		} else {
			return String.valueOf(param);
		}
	}

	protected abstract SimpleDateFormat getDateTimeFormat();

	/**
	 * The setter is picked from the original value's type, but the content comes from strParam,
	 * which transform may have changed. Example: Integer 5 with strParam "7" binds 7 through
	 * setInt. A string that does not parse as that type throws NumberFormatException.
	 */
	private void setStatementData(PreparedStatement stmt, int i, Object param,
			String strParam) throws SQLException, SQLServiceException {
		if (param instanceof Integer) {
			stmt.setInt(i, Integer.parseInt(strParam));
		} else if (param instanceof Short) {
			stmt.setShort(i, Short.parseShort(strParam));
		} else if (param instanceof Float) {
			stmt.setFloat(i, Float.parseFloat(strParam));
		} else if (param instanceof Double) {
			stmt.setDouble(i, Double.parseDouble(strParam));
		} else if (param instanceof Long) {
			stmt.setLong(i, Long.parseLong(strParam));
		} else if (param instanceof String) {

			stmt.setString(i, strParam);

		} else if (param instanceof Byte) {
			stmt.setByte(i, Byte.parseByte(strParam));
		} else if (param instanceof Byte[]) {
			// The boxed bytes are copied one by one into a primitive array because setBytes takes
			// byte[].
			Byte[] boxed = (Byte[]) param;
			byte[] bytes = new byte[boxed.length];
			for (int k = 0; k < boxed.length; k++) {
				bytes[k] = boxed[k];
			}
			stmt.setBytes(i, bytes);
		} else if (param instanceof Time) {
			// Time and Timestamp bind the original object, so whatever transform did to strParam
			// has no effect for these types.
			stmt.setTime(i, (Time) param);
		} else if (param instanceof Timestamp) {
			stmt.setTimestamp(i, (Timestamp) param);
		} else if (param instanceof Date) {
			// Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
			// IllegalArgumentException for other text.
			Date dt = Date.valueOf(strParam);
			stmt.setDate(i, dt);
		} else if (param instanceof java.util.Date) {
			// The string is parsed back with the same format that produced it, so a rewrite by
			// transform must keep that format. Otherwise the error reports both the text and the
			// format.
			DateFormat df = getDateTimeFormat();
			try {
				java.util.Date dt = df.parse(strParam);
				stmt.setTimestamp(i, new Timestamp(dt.getTime()));
			} catch (ParseException e) {
				throw SQLServiceException.createParseDateTimeException(
						strParam, df.toString());//toString here is OK
			}
		} else if ((param instanceof Blob) || (param instanceof BLOB)) {
			stmt.setBlob(i, (Blob) param);
		} else if ((param instanceof Clob) || (param instanceof CLOB)) {
			stmt.setClob(i, (Clob) param);
		} else if ((param instanceof NClob) || (param instanceof NCLOB)) {
			// NClob extends Clob, so setClob accepts it.
			stmt.setClob(i, (NClob) param);
		} else if (param instanceof Boolean) {
			stmt.setBoolean(i, Boolean.parseBoolean(strParam));
		} else {
			// Values of any other type, including null, go to the driver through setObject.
			stmt.setObject(i, param);
		}
	}

	/**
	 * The column name is read first so a failure can name the column. If reading the metadata
	 * itself fails, the name in the error is null.
	 */
	private String getColumnValue(ResultSet rs, int i)
			throws AbstractScriptException {

		String columnName = null;
		try {

			columnName = rs.getMetaData().getColumnName(i);
			return String.valueOf(getColumnObjectValue(rs, i));

		} catch (SQLException e) {
			throw SQLServiceException.createColumnLookupFailure(columnName);
		}

	}

	/**
	 * The getter is chosen from the column's JDBC type; types that are not listed fall back to
	 * getObject.
	 */
	public Object getColumnObjectValue(ResultSet rs, int columnIndex)
			throws SQLServiceException, SQLException {

		Object obj = new Object();
		int type = rs.getMetaData().getColumnType(columnIndex);

		switch (type) {
			case -102: // Oracle-specific timestamp type
				obj = rs.getTimestamp(columnIndex);
				break;
			case -101: //TIMESTAMP WITH TIMEZONE
				obj = rs.getTimestamp(columnIndex);
				break;
			case Types.NVARCHAR:
				obj = rs.getString(columnIndex);
				break;
			case Types.BIT:
				obj = rs.getByte(columnIndex);
				break;
			case Types.BIGINT:
				obj = rs.getLong(columnIndex);
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				// NUMERIC, like DECIMAL, is read with getBigDecimal, so fractional digits are kept.
				obj = rs.getBigDecimal(columnIndex);
				break;
			case Types.INTEGER:
				obj = rs.getInt(columnIndex);
				break;
			case Types.SMALLINT:
				obj = rs.getShort(columnIndex);
				break;
			case Types.FLOAT:
				obj = rs.getFloat(columnIndex);
				break;
			case Types.DOUBLE:
				obj = rs.getDouble(columnIndex);
				break;
			case Types.VARCHAR:
				obj = rs.getString(columnIndex);
				break;
			case Types.BOOLEAN:
				obj = rs.getBoolean(columnIndex);
				break;
			case Types.DATE:
				obj = rs.getDate(columnIndex);
				break;
			case Types.TIME:
				obj = rs.getTime(columnIndex);
				break;
			case Types.TIMESTAMP:
				obj = rs.getTimestamp(columnIndex);
				break;
			// Every LOB type is read by the subclass's readLOB.
			case Types.BLOB:
				obj = readLOB(rs,columnIndex);
				break;
			case Types.CLOB:
				obj = readLOB(rs,columnIndex);
				break;
			case Types.NCLOB:
				obj = readLOB(rs,columnIndex);
				break;
			default:
				obj = rs.getObject(columnIndex);
				break;
        }
		// A getter returns 0 or false for SQL NULL in primitive columns, and wasNull turns that
		// into null. Example: a NULL INTEGER reads 0 and becomes null. wasNull reports on the last
		// getter called on rs, so for LOB columns this depends on readLOB reading this column
		// last.
		if (rs.wasNull()) {
			obj = null;
		}
		return obj;

	}
	
	protected abstract Object readLOB(ResultSet rs, int columnIndex) throws SQLServiceException, SQLException;


	/**
	 * The wrapped exception goes to handleException, which throws by default. The return
	 * statements that follow calls to this method run only when it is overridden.
	 */
	protected void handleSQLException(SQLException e)
			throws AbstractScriptException {
		//dereference SQLException cause if it is NetException in order not to reference NetException
		if(e.getCause() instanceof NetException){
			e = new SQLException(e.getCause().getMessage());
		}
		handleException(SQLServiceException.createGenericSQLException(e));

	}

	/**
	 * Rethrows by default; a subclass that returns instead makes the calling methods return false,
	 * 0 or null.
	 */
	protected void handleException(AbstractScriptException ex)
			throws AbstractScriptException {
		throw ex;

	}

	@Override
	protected void finalize() throws Throwable {
		// iterate over a copy since disconnect removes entries from the map
		for (String alias : new ArrayList<String>(m_connections.keySet())) {
			// disconnect rolls back any work that has not been committed before closing each
			// connection.
			disconnect(alias);
		}

		super.finalize();
	}

	/**
	 * Identity by default. Subclasses may rewrite each parameter's string form before it is bound.
	 */
	protected String transform(String s) throws AbstractScriptException {
		return s;
	}

	/**
	 * For a ResultSet, moves to the last row and returns its number: 5 rows give 5, and an empty
	 * set gives 0. This leaves the cursor on the last row. Without a ResultSet, it returns the
	 * recorded update count, or -1 when neither exists.
	 */
	protected int getActualRowCount() throws SQLException {

		if (m_lastResultSet != null) {
			if (m_lastResultSet.last()) {
				return m_lastResultSet.getRow();
			} else {
			   return 0;
			}
		} else if (m_updateCount != -1) {
			return m_updateCount;
		}
		
		return -1;
	}

	public int getAffectedRowCount(String alias, String sql,
			List<Object> params) throws AbstractScriptException {
		// This path clears earlier result data but does not record its statement as the
		// last one. The statement is closed in finally instead.
		cleanResultData();
		connect(alias);
		int iRowCount = -1;

		CallableStatement stmt = null;
		try {
			boolean bIsPLSQL = isPLSQLStatement(sql);
			// A callable statement is used whether or not the SQL is PL/SQL, so statements with a
			// result set, an update count or a block can all be counted.
			stmt = createCallableStatement(sql, params, bIsPLSQL);
			if (stmt != null) {
				if (stmt.execute()) {

					updateResultSet(stmt);
				} else {
					updateCount(stmt);
				}
				if (bIsPLSQL) {
					updateRowCountforPLSQL(params, stmt);
				}
				// The count is read before the finally block closes the statement, which also
				// closes any ResultSet it produced.
				iRowCount = getActualRowCount();
			}

		} catch (SQLException e) {
			handleSQLException(e);
		} catch (AbstractScriptException e) {
			handleException(e);
		} finally {
			try {
				// close the statement after function finished.
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		// Stays -1 when there is no current connection.
		return iRowCount;
	}

	public void beginTransaction(Integer recId, String transactionName,
			String alias) throws AbstractScriptException {
		try {

			if (!isConnect(alias)) {
				connect(alias);
			}
			// Turning auto-commit off starts the transaction; transactionName is used only in the
			// error raised when no connection exists.
			internalBeginTransaction(transactionName);
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	protected void internalBeginTransaction(String transactionName) throws AbstractScriptException, SQLException {
		if (m_currentConn == null) {
			AbstractScriptException e = SQLServiceException.createConnectFailureException(transactionName);
			handleException(e);
		} else {
			if (m_currentConn.getAutoCommit()) {
				m_currentConn.setAutoCommit(false);
			}
		}
	}

	public void endTransaction(Integer recId, String transactionName,
			String alias, TransactionOperation operation)
			throws AbstractScriptException {
		// Any operation other than Commit or Rollback does nothing.
		switch (operation) {
			case Commit:
				commit(recId, transactionName, alias);
				break;
			case Rollback:
				rollback(recId, transactionName, alias);
				break;
		}
	}

	protected void commit(Integer recId, String transactionName, String alias) throws AbstractScriptException {
		try {
			internalCommit(transactionName, alias);

		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	/**
	 * Acts on the alias's cached connection. Committing with auto-commit already on raises the
	 * auto-commit error, because beginTransaction was not called. After a commit, auto-commit is
	 * switched back on, which ends the transaction.
	 */
	protected void internalCommit(String transactionName, String alias) throws SQLException, AbstractScriptException {
		if (!isConnect(alias)) {
			AbstractScriptException e = SQLServiceException.createConnectionClosed();
			handleException(e);
		} else {
			Connection conn = m_connections.get(alias);
			if (!conn.getAutoCommit()) {
				// commit the data and set auto commit to true
				conn.commit();
				conn.setAutoCommit(true);
			} else {
				AbstractScriptException e = SQLServiceException.createAutoCommitException(transactionName);
				handleException(e);
			}
		}
	}

	protected void rollback(Integer recId, String transactionName, String alias) throws AbstractScriptException {
		try {
			internalRollback(transactionName, alias);
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	/**
	 * Same checks as internalCommit, but rolls back. Auto-commit is turned back on afterwards, so
	 * each transaction needs its own beginTransaction.
	 */
	protected void internalRollback(String transactionName, String alias) throws SQLException, AbstractScriptException {
		if (!isConnect(alias)) {
			AbstractScriptException e = SQLServiceException.createConnectionClosed();
			handleException(e);
		} else {
			Connection conn = m_connections.get(alias);
			if (!conn.getAutoCommit()) {
				// roll back the data and set auto commit to true
				conn.rollback();
				conn.setAutoCommit(true);
			} else {
				AbstractScriptException e = SQLServiceException.createAutoCommitException(transactionName);
				handleException(e);
			}
		}

	}

	/**
	 * False for an alias that was never connected or was removed by disconnect.
	 */
	protected boolean isConnect(String alias) throws SQLException {
		Connection conn = m_connections.get(alias);
		return (conn != null) ? !conn.isClosed() : false;
	}

	/**
	 * Reads the whole file into memory and writes it into a temporary LOB that lasts for the
	 * session on the current connection. CLOB and NCLOB both produce a CLOB from text decoded with
	 * the given charset, which must not be null. Any other type returns null. Every exception,
	 * including the null-charset one, is rethrown as a load-LOB exception that carries its
	 * message.
	 */
	public Object loadLOB(File lobFile, SQLService.LOBType type, String charsetname) throws SQLServiceException {
		if (m_currentConn == null) {
			throw SQLServiceException.createLoadLOBException(UtilitiesResources.getLocalizedMessage("LOB_EXCEPTION_NEEDCONNECTTODATABASE"));
		}
		try {
			// read lob content from file
			byte[] lobcontent = FileUtility.readBytesFromFile(lobFile);
			// BLOB data
			if (type == SQLService.LOBType.BLOB) {
				BLOB blob = BLOB.createTemporary(m_currentConn, false, BLOB.DURATION_SESSION);
				OutputStream out = blob.getBinaryOutputStream();
				try {
					out.write(lobcontent);
					out.flush();
				}
				finally {
					if (out != null){
						out.close();
					}
				}
				return blob;
			// text data (CLOB/NCLOB)	
			} else if (type == SQLService.LOBType.CLOB || type == SQLService.LOBType.NCLOB) {
				// for text data, set based on charset name if specified
				if (charsetname == null) {
					throw SQLServiceException.createLoadLOBNullCharsetException();
				} else { 
					CLOB clob = CLOB.createTemporary(m_currentConn, false, CLOB.DURATION_SESSION);
					String str = new String(lobcontent, charsetname);
					Writer out = clob.getCharacterOutputStream();
					try {
						out.write(str);
						out.flush();
						
					} 
					finally{
						if (out != null){
							out.close();
						}
					} 
					return clob;
				}
			}
		} catch (Exception e) {
			throw SQLServiceException.createLoadLOBException(e.getMessage());
		} 
		return null;
	}

}
