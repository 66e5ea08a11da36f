package oracle.oats.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * One connection taken from a data source for a series of queries; closeAll closes the results,
 * their statements and the connection.
 */
public class DBConnection {

	private final DataSource dataSource;
	private Connection connection;
	private final List<Statement> statements = new ArrayList<Statement>();

	public DBConnection(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/** The result of the query; it stays open until closeAll. */
	public ResultSet query(String sql) throws SQLException {
		if (connection == null)
			connection = dataSource.getConnection();
		Statement statement = connection.createStatement();
		statements.add(statement);
		return statement.executeQuery(sql);
	}

	/** Closes every statement (with its result) and the connection; a failing close does not stop the others. */
	public void closeAll() {
		for (Statement statement : statements) {
			try {
				statement.close();
			} catch (SQLException e) {
				// closed as far as it goes
			}
		}
		statements.clear();
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				// closed as far as it goes
			}
			connection = null;
		}
	}
}
