package oracle.oats.common.databank.datasource.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.oats.common.databank.DataSourceDefinition;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.TableDatabankDataSource;
import oracle.oats.util.RuntimeSession;

/**
 * A databank read from a database: the query's columns are the fields, its rows the records.
 * The password must be resolved (plain) before the source opens.
 */
public class DatabaseSrcDefinition implements DataSourceDefinition {

	private final QueryInfo queryInfo;
	private RuntimeSession runtimeSession;

	public DatabaseSrcDefinition(QueryInfo queryInfo) {
		this.queryInfo = queryInfo;
	}

	public void setRuntimeSession(RuntimeSession session) {
		runtimeSession = session;
	}

	public RuntimeSession getRuntimeSession() {
		return runtimeSession;
	}

	public DatabankDataSource createDataSource() {
		return new TableDatabankDataSource() {
			protected List<String[]> load() throws DatabankDataSourceException {
				try {
					Connection con = connect();
					try {
						Statement st = con.createStatement();
						ResultSet rs = st.executeQuery(queryInfo.getQuery());
						ResultSetMetaData md = rs.getMetaData();
						List<String[]> rows = new ArrayList<String[]>();
						String[] names = new String[md.getColumnCount()];
						for (int i = 0; i < names.length; i++)
							names[i] = md.getColumnLabel(i + 1);
						rows.add(names);
						while (rs.next()) {
							String[] row = new String[names.length];
							for (int i = 0; i < names.length; i++)
								row[i] = rs.getString(i + 1);
							rows.add(row);
						}
						return rows;
					} finally {
						con.close();
					}
				} catch (DatabankDataSourceException e) {
					throw e;
				} catch (Exception e) {
					throw new DatabankDataSourceException("Cannot read databank query from " + queryInfo.getUrl(), e);
				}
			}
		};
	}

	private Connection connect() throws Exception {
		DatabasePassword pw = queryInfo.getPassword();
		if (pw != null && !pw.isResolved())
			throw new DatabankDataSourceException("The database password is not resolved");
		Properties props = new Properties();
		if (queryInfo.getUser() != null)
			props.setProperty("user", queryInfo.getUser());
		if (pw != null && pw.getPassword() != null)
			props.setProperty("password", pw.getPassword());
		if (queryInfo.getDriver() != null && queryInfo.getDriver().length() > 0) {
			ClassLoader cl = queryInfo.getDriverClassLoader() != null ? queryInfo.getDriverClassLoader() : getClass().getClassLoader();
			Driver d = (Driver) Class.forName(queryInfo.getDriver(), true, cl).getDeclaredConstructor().newInstance();
			Connection con = d.connect(queryInfo.getUrl(), props);
			if (con != null)
				return con;
		}
		return java.sql.DriverManager.getConnection(queryInfo.getUrl(), props);
	}
}
