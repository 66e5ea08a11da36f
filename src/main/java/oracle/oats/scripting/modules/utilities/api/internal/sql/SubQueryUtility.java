/*
 * Copies a result table into a uniquely named table of an in-memory Derby database, then runs a
 * SQL statement against it in which "FROM LAST_RESULT" is rewritten to that table's generated
 * name, and returns the query's rows as a new SQLQueryTestTable. The constructor opens a
 * connection on a background thread; connect() waits for that thread and then opens a connection
 * to a freshly named in-memory database. Calls are meant to run connect(), then applySubQuery()
 * one or more times, each first dropping the table stored by the previous call, then disConnect(),
 * which drops the stored table and the database. All methods share m_connection, m_tableName and
 * m_isTableCreated, and auto-commit is off, so every change needs an explicit commit.
 */
package oracle.oats.scripting.modules.utilities.api.internal.sql;

import java.io.StringBufferInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.utilities.api.Columns;
import oracle.oats.scripting.modules.utilities.api.Row;
import oracle.oats.scripting.modules.utilities.api.SQLQueryTestTable;

import org.apache.log4j.Logger;

public class SubQueryUtility {

	/** The table name used in sub query statements; it is replaced by the table storing the query result. */
	public static String LAST_QUERY_RESULT = "LAST_RESULT";

	/**
	 * After rewriting, this statement returns every stored row of the last result.
	 */
	public static String DEFAULT_SUB_QUERY_STMT = "SELECT * FROM " + LAST_QUERY_RESULT;

	/**
	 * closeAndDropDatabase treats this state as the expected outcome of Derby's drop=true request
	 * and swallows it; any other state is rethrown.
	 */
	private static String IGNORED_DISCONNECT_SQLSTATE_08006 = "08006";

	private static String DB_PREFIX = "DB_";

	private static String TABLE_PREFIX = "TABLE_";

	/**
	 * Width for CHAR and unmapped columns, and the starting width storeData assumes for each
	 * VARCHAR column.
	 */
	private static int DEFAULT_COLUMN_CHAR_LENGTH = 1000;

	/**
	 * Written by the background thread and by connect(); null until one of them succeeds.
	 */
	private Connection m_connection;

	private SQLQueryTestTable m_originalTable;

	/**
	 * Null until connect() runs; closeAndDropDatabase builds the drop URL from it.
	 */
	private String m_dbName;

	private String m_tableName;

	private boolean m_isTableCreated = false;
    
    /**
     * Joined by connect() so the background thread has finished with m_connection before it is
     * replaced.
     */
    private Thread m_dbIniThread;

	private static final Logger logger = Logger.getLogger( SubQueryUtility.class.getName() );

	public SubQueryUtility()
	{
	    // Returns before the connection exists; the thread fills m_connection later.
	    asyncDBConnectionInitialize ();
	}
	
	/**
	 * do db connection initialization in async thread.
	 */
	private void asyncDBConnectionInitialize ()
	{
	    // Skips the work when an open connection already exists; otherwise opens an in-memory
	    // Derby connection with auto-commit off. Failures are only logged, so m_connection may
	    // stay null.
	    Runnable r = new Runnable () {
            
            @Override
            public void run ()
            {
                synchronized ( this )
                {
                    try
                    {
                        if ( m_connection != null &&  ( m_connection.isClosed () == false ) )
                        {
                            return;
                        }
                        Class.forName ( "org.apache.derby.jdbc.EmbeddedDriver" );
                        Properties props = new Properties();
                        props.put( "user", "subqueryuser" );
                        props.put( "password", "subquerypwd" );
                        m_connection = DriverManager.getConnection( "jdbc:derby:memory:;create=true", props );
                        m_connection.setAutoCommit( false );
                    }
                    catch ( Exception e )
                    {
                        logger.error ( "asyncDBConnectionInitialize",  e );
                    }
                }
            }
        };
        m_dbIniThread = new Thread ( r );
        m_dbIniThread.start ();
	}
	/**
	 *
	 * Applying sub query statement against the result table.
	 *
	 */
	public SQLQueryTestTable applySubQuery(SQLQueryTestTable originalTable, String subQuerySql, InternalSQLService sqlService) throws SQLException, AbstractScriptException {
		// A null table returns null and leaves any stored table and state untouched.
		if(originalTable == null){
			return null;
		}

		m_originalTable = originalTable;

		// The previous call's table is dropped so only one stored table exists per instance.
		if(m_isTableCreated == true && m_tableName != null){
			dropTable(m_tableName);
		}

		// storeQueryResult yields null when the table has no columns or no connection exists.
		m_tableName = storeQueryResult(m_originalTable);
		m_isTableCreated = true;

		// With no statement the table is still stored, but nothing is queried and null is
		// returned.
		if(subQuerySql == null) {
			return null;
		}

		SQLQueryTestTable table = null;

		if(m_isTableCreated == true) {
			table = applySubQueryForGivenTable(subQuerySql, m_tableName, sqlService);
		}

		return table;
	}

	private SQLQueryTestTable applySubQueryForGivenTable(String sql, String tableName, InternalSQLService sqlService) throws SQLException, AbstractScriptException{

		Statement stmt = null;

		try{
			// Rewrites LAST_RESULT after FROM to the generated table name before execution.
			String parsedSql = parseSubQueryStatement(sql, tableName);

			stmt = m_connection.createStatement();
			ResultSet rs = stmt.executeQuery(parsedSql);

			SQLQueryTestTable table = null;

			// With a service, its createTable builds the table from the result set; otherwise
			// columns come from the result set's metadata.
			if(sqlService != null){
				table = new SQLQueryTestTable(sqlService.createTable(rs, true));
			}else{
				table = new SQLQueryTestTable(getColumns(rs), rs);
			}

			// Load the rows while the statement is still open.
			table.getRows();

			return table;
		}finally{
			// Closing the statement also closes rs, which is why the rows were loaded first.
			if (stmt != null && stmt.isClosed() == false){
				stmt.close();
			}
		}
	}

	private void alterTableVarcharColumnLength(String tableName, String columnName, int newSize) throws SQLException{
		// The column name is quoted so it matches the quoted name written by createStorageTable.
		String sql = "ALTER TABLE " + tableName + " ALTER COLUMN \"" + columnName + "\" SET DATA TYPE " +
						"VARCHAR(" + newSize + ")";

		Statement stmt = null;

		try{
			stmt = m_connection.createStatement();
			stmt.execute(sql);
		}finally{
			if (stmt != null && stmt.isClosed() == false){
				stmt.close();
			}
		}
	}

	/**
	 * Builds a CREATE TABLE with one column per source column, mapping each JDBC type to a Derby
	 * type; CHAR and any unlisted type, VARCHAR included, become varchar(1000). For example,
	 * columns ID INTEGER and NAME VARCHAR give create table TABLE_x ("ID" INTEGER, "NAME"
	 * varchar(1000)).
	 */
	private String createStorageTable(SQLQueryTestTable table) throws SQLException{

		Columns columns = table.getColumns();

		// Returns null without creating anything, so no data is stored.
		if(columns == null || m_connection == null) {
			return null;
		}

		// A new UUID-based name per call keeps each stored table distinct.
		String tableName = generateNewTableName();

		// Initialize the CREATE statement
		String createSql = "create table "+tableName+" (";

		for (int i=0; i < columns.getColumnCount(); i++)
		{
			// Add the column name to the create sql
			String columnName = "\"" + table.getEncodedColumnName(i) + "\"";

			switch (table.getColumns().getColumnType(i)) {
			case java.sql.Types.BIGINT:
				 createSql += columnName + " BIGINT";
				 break;
			case java.sql.Types.BLOB:
				 createSql += columnName + " BLOB";
				 break;
			case java.sql.Types.BOOLEAN:
				createSql += columnName + " BOOLEAN";
				break;
			case java.sql.Types.CHAR:
				 createSql += columnName + " varchar(" + DEFAULT_COLUMN_CHAR_LENGTH + ")";
				 break;
			case java.sql.Types.CLOB:
				createSql += columnName + " CLOB";
				 break;
			case java.sql.Types.DATE:
				 createSql += columnName + " DATE";
				 break;
			case java.sql.Types.DECIMAL:
				 createSql += columnName + " DECIMAL";
				 break;
			case java.sql.Types.DOUBLE:
				 createSql += columnName + " DOUBLE";
				 break;
			case java.sql.Types.FLOAT:
				 createSql += columnName + " FLOAT";
				 break;
			case java.sql.Types.INTEGER:
				 createSql += columnName + " INTEGER";
				 break;
			case java.sql.Types.LONGVARCHAR:
				 createSql += columnName + " LONG VARCHAR";
				 break;
			case java.sql.Types.NCLOB:
				 createSql += columnName + " NCLOB";
				 break;
			case java.sql.Types.NUMERIC:
				 createSql += columnName + " NUMERIC";
				 break;
			case java.sql.Types.REAL:
				 createSql += columnName + " REAL";
				 break;
			case java.sql.Types.SMALLINT:
				 createSql += columnName + " SMALLINT";
				 break;
			case java.sql.Types.TIME:
				 createSql += columnName + " TIME";
				 break;
			case java.sql.Types.TIMESTAMP:
				 createSql += columnName + " TIMESTAMP";
				 break;
			// VARCHAR lands here; storeData widens such columns when a value is too long.
			default:
				createSql += columnName + " varchar(" + DEFAULT_COLUMN_CHAR_LENGTH + ")";
			}

			//  If this is not the last column append a comma
			if (i < columns.getColumnCount()-1) createSql += ", ";
		}

		createSql = createSql + ")";

		Statement stmt = null;
		try{
			stmt = m_connection.createStatement();
			stmt.execute(createSql);
		}finally{
			if (stmt != null && stmt.isClosed() == false){
				stmt.close();
			}
		}

		return tableName;
	}

	/**
	 * Does nothing while a table is stored. Otherwise waits for the background connection, closes
	 * it, and connects to a new uniquely named in-memory database with auto-commit off.
	 */
	public void connect() throws SQLException{
		try{
			if(m_isTableCreated){
				return;
			}
	        if ( m_dbIniThread != null )
	        {
	            // wait for db initalization
	            m_dbIniThread.join ();
	        }
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			Properties props = new Properties();
			props.put( "user", "subqueryuser" );
			props.put( "password", "subquerypwd" );
			m_dbName = generateNewDbConName();
			if (m_connection != null && m_connection.isClosed() == false) {
				// Rolled back first, as an open transaction would block the close.
				m_connection.rollback();
				m_connection.close();
			}
			m_connection = DriverManager.getConnection("jdbc:derby:memory:" +
													   m_dbName + ";create=true",
													   props);
			m_connection.setAutoCommit( false );

		}catch(SQLException e){
			throw e;
		} catch (Exception e) {
		    logger.error ( "connect",  e );
		}
	}

	/**
	 * The database is closed and dropped even when dropping the table fails.
	 */
	public void disConnect() throws SQLException {
		try{
			if(m_isTableCreated){
				dropTable(m_tableName);
				m_isTableCreated = false;
				m_tableName = null;
			}
		}finally{
			closeAndDropDatabase();
		}
	}

	private void closeAndDropDatabase() throws SQLException {

		// The database is dropped only when the connection was still open. The drop uses m_dbName,
		// which stays null if connect() never ran. Work left open by a failed store is rolled back
		// first, as the connection cannot be closed inside a transaction.
		if (m_connection != null && m_connection.isClosed() == false) {
			m_connection.rollback();
			m_connection.close();
			try{
				DriverManager.getConnection("jdbc:derby:memory:" +
										    m_dbName + ";drop=true");
			}catch(SQLException e){
				if(e.getSQLState().equals(IGNORED_DISCONNECT_SQLSTATE_08006) == false){
					throw e;
				}
			}
		}
	}

	/**
	 * The drop is committed at once. The finally block clears m_isTableCreated even when the drop
	 * fails.
	 */
	private void dropTable(String tableName) throws SQLException{

		String dropSql = "drop table " + tableName;

		Statement stmt = null;
		try{

			stmt = m_connection.createStatement();
			stmt.execute(dropSql);
			m_connection.commit();

		}catch(SQLException e){
			throw e;
		}finally{
			if (stmt != null && stmt.isClosed() == false){
				stmt.close();
			}
			m_isTableCreated = false;
		}
	}

	private static String generateNewTableName(){
		// UUID hyphens are replaced with underscores because the name is used unquoted in SQL.
		String name = TABLE_PREFIX + UUID.randomUUID().toString();
		return name.replace('-', '_');
	}

	private static String generateNewDbConName(){
		String name = DB_PREFIX + UUID.randomUUID().toString();
		// Same rule as generateNewTableName, for the database name in the connection URL.
		return name.replace('-', '_');
	}

	private Columns getColumns(ResultSet rs) throws SQLException {

		String[] columnNames = new String[rs.getMetaData().getColumnCount()];
		Integer[] columnTypes = new Integer[rs.getMetaData().getColumnCount()];
		// Metadata indices are 1-based while the arrays are 0-based, hence i-1.
		for (int i = 1 ; i <= rs.getMetaData().getColumnCount() ; i++) {
			columnNames[i-1] = rs.getMetaData().getColumnName(i);
			columnTypes[i-1] = rs.getMetaData().getColumnType(i);
		}

		return new Columns( columnNames, columnTypes);
	}

	/**
	 * Reports closed when there is no connection, the connection is closed, or no table is stored,
	 * so a connected instance with no stored table also counts as closed.
	 */
	public boolean isClosed() throws SQLException{
		if(m_connection == null) {
			return true;
		}
		if(m_connection.isClosed()){
			return true;
		}
		if(!m_isTableCreated){
			return true;
		}

		return false;
	}

	/**
	 * Only VARCHAR columns are widened by storeData; CHAR and others keep their created width.
	 */
	private boolean isVarcharColumnType(int columnType){
		switch (columnType) {
          case java.sql.Types.VARCHAR :
        	  return true;
        default :
        	return false;
		}
	}

	private String parseSubQueryStatement(String sql, String tableName){
		// FROM is matched in any letter case and followed by one or more whitespace characters;
		// LAST_RESULT itself must match exactly. "select a from last_result" is therefore left
		// unchanged.
		return sql.replaceAll("([Ff][Rr][Oo][Mm])\\s+(" + LAST_QUERY_RESULT + ")", "FROM " + tableName);
	}

	/**
	 * Inserts every row of the source table into tableName with one batched prepared statement,
	 * widening VARCHAR columns on the fly, and commits at the end.
	 */
	private void storeData(String tableName, SQLQueryTestTable originalTable) throws SQLException   {

		// If the results table is null, just return
		if (originalTable == null) return;

		List<Row> rows = originalTable.getRows();

		// With no rows nothing is inserted and the created table stays empty.
		if(rows == null || rows.size() <= 0 || m_connection == null) return;

		// Tracks each column's current width, starting at the 1000 used when the table was
		// created.
		int[] columnSize = new int[originalTable.getColumnCount()];

		Arrays.fill(columnSize, DEFAULT_COLUMN_CHAR_LENGTH);

		// Initialize the INSERT statement
		String insertSql = "insert into "+tableName+" values(";

		Columns columns = originalTable.getColumns();

		// One placeholder per column, e.g. three columns give values(?,?,?).
		for (int columnIndex=0; columnIndex < columns.getColumnCount(); columnIndex++)
		{
			if (columnIndex != columns.getColumnCount()-1) {
				insertSql += "?,";
			} else {
				insertSql += "?)";
			}
		}

		PreparedStatement pstmt = null;
		try{
			pstmt = m_connection.prepareStatement(insertSql , Statement.NO_GENERATED_KEYS);

			for ( int rowIndex = 0; rowIndex < rows.size(); rowIndex++ ) {
				// Each row's values are bound by position, so their order must match the table's
				// columns.
				String[] values = rows.get(rowIndex).getAll();
				for (int columnIndex = 0; columnIndex < values.length; columnIndex++)  {

					String value = values[columnIndex];
					int columnType = originalTable.getColumnType(columnIndex);

					// Handle varchar with insufficient size.
					if(isVarcharColumnType(columnType) == true && value != null &&
						value.length() >= columnSize[columnIndex]){

						// Doubling, capped at Derby's VARCHAR maximum of 32672, leaves headroom, so
						// the column is not altered again for every slightly longer value: a
						// 1200-character value makes the column VARCHAR(2400), and that column is
						// altered next only for a value of 2400 characters or more.
						int newSize = Math.min(value.length() * 2, 32672);

						columnSize[columnIndex] = newSize;

						// Rows batched so far are inserted and committed under the old width, and
						// the statement is closed before the column is altered and then prepared
						// again.
						pstmt.executeBatch();
						m_connection.commit();

						pstmt.close();

						alterTableVarcharColumnLength(tableName, originalTable.getEncodedColumnName(columnIndex), newSize);
						pstmt = m_connection.prepareStatement(insertSql, Statement.NO_GENERATED_KEYS);
						// The new statement has no bound parameters, so this row's earlier columns
						// are bound again; the current column is bound just below and later
						// columns in later iterations.
						for (int boundIndex = 0; boundIndex < columnIndex; boundIndex++) {
							updateStatementColData(pstmt, values[boundIndex], originalTable.getColumnType(boundIndex), boundIndex);
						}

					}

					updateStatementColData(pstmt, value, columnType, columnIndex);
				}
				// One batch entry per row, sent at the end or before the next widening.
				pstmt.addBatch();
			}

			pstmt.executeBatch();
			m_connection.commit();
			pstmt.close();

		}catch(SQLException e){
			logger.error("storeData", e);
			// Logged and rethrown; the finally block closes the statement if it is still open.
			throw e;
		}finally{
			if (pstmt != null && pstmt.isClosed() == false){
				pstmt.close();
			}
		}

	}

	/**
	 * Creates the storage table and fills it, returning its name, or null when no table could be
	 * created.
	 */
	private String storeQueryResult(SQLQueryTestTable table) throws SQLException{

		String tableName = createStorageTable(table);

		if(tableName != null){
			storeData(tableName, table);
		}

		return tableName;
	}

	/**
	 * Parses the text value into the column's JDBC type and binds it at parameter columnIndex + 1.
	 * Parse errors from valueOf or BigDecimal, such as NumberFormatException, propagate unchecked.
	 * Boolean.valueOf yields true only for "true" in any case, and false for anything else.
	 */
	private void updateStatementColData(PreparedStatement pstmt,
										String value,
									    int columnType,
									    int columnIndex) throws SQLException{

		if (value == null) {
			// Null is bound as SQL NULL of the column's type, whatever that type is.
			pstmt.setNull(columnIndex + 1, columnType);

		} else {
			switch (columnType) {
			case java.sql.Types.BIGINT :
		       pstmt.setLong(columnIndex + 1, Long.valueOf(value));
		       break;
			case java.sql.Types.BINARY :
			case java.sql.Types.VARBINARY :
			case java.sql.Types.LONGVARBINARY :
			   pstmt.setBinaryStream(columnIndex + 1, new StringBufferInputStream(value));
			   break;
			case java.sql.Types.BLOB :
			   pstmt.setBlob(columnIndex + 1, new StringBufferInputStream(value));
			   break;
			case java.sql.Types.CLOB :
			   pstmt.setClob(columnIndex + 1, new StringReader(value));
			   break;
			case java.sql.Types.NCLOB:
			   pstmt.setNClob(columnIndex + 1, new StringReader(value));
			   break;
			case java.sql.Types.DECIMAL :
			case java.sql.Types.NUMERIC :
			   pstmt.setBigDecimal(columnIndex + 1, new BigDecimal(value));
			   break;
			case java.sql.Types.FLOAT :
			case java.sql.Types.REAL :
			   pstmt.setFloat(columnIndex + 1, Float.valueOf(value));
			   break;
			case java.sql.Types.DOUBLE :
			   pstmt.setDouble(columnIndex + 1, Double.valueOf(value));
			   break;
			case java.sql.Types.INTEGER :
			case java.sql.Types.SMALLINT :
			   pstmt.setInt(columnIndex + 1, Integer.valueOf(value));
			   break;
			case java.sql.Types.DATE :
			   pstmt.setDate(columnIndex + 1, Date.valueOf(value));
			   break;
			case java.sql.Types.TIME :
			   pstmt.setTime(columnIndex + 1, Time.valueOf(value));
			   break;
			case java.sql.Types.TIMESTAMP :
			   pstmt.setTimestamp(columnIndex + 1, Timestamp.valueOf(value) );
			   break;
			case java.sql.Types.BOOLEAN :
			   pstmt.setBoolean(columnIndex + 1, Boolean.valueOf(value));
			   break;
			default :
				// Any other type, VARCHAR and CHAR included, is bound as text.
				pstmt.setString(columnIndex + 1, value);
			}
		}
	}
}
