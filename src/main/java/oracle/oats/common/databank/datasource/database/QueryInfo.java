package oracle.oats.common.databank.datasource.database;

import java.io.Serializable;

/**
 * The database query a databank reads its records from: the JDBC driver class and URL, the user
 * and password, and the SQL query whose result columns are the fields.
 */
public class QueryInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String driver;
	private String url;
	private String user;
	private DatabasePassword password;
	private String query;
	private transient ClassLoader driverClassLoader;

	public QueryInfo() {
	}

	public QueryInfo(String driver, String url, String user, DatabasePassword password, String query) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
		this.query = query;
	}

	/** Whether URL and query are given. */
	public boolean isSet() {
		return url != null && url.length() > 0 && query != null && query.length() > 0;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public DatabasePassword getPassword() {
		return password;
	}

	public void setPassword(DatabasePassword password) {
		this.password = password;
	}

	public String getQuery() {
		return query;
	}

	/** The class loader the driver class is loaded with (null: this class's). */
	public ClassLoader getDriverClassLoader() {
		return driverClassLoader;
	}

	public void setDriverClassLoader(ClassLoader loader) {
		driverClassLoader = loader;
	}

	@Override
	public QueryInfo clone() {
		try {
			return (QueryInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof QueryInfo))
			return false;
		QueryInfo q = (QueryInfo) o;
		return String.valueOf(driver).equals(String.valueOf(q.driver)) && String.valueOf(url).equals(String.valueOf(q.url))
				&& String.valueOf(user).equals(String.valueOf(q.user)) && String.valueOf(query).equals(String.valueOf(q.query));
	}

	@Override
	public int hashCode() {
		return String.valueOf(url).hashCode() * 31 + String.valueOf(query).hashCode();
	}
}
