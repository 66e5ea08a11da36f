package oracle.oats.scripting.modules.utilities.api.internal.sql;

/**
 * The database connector that contains all fields to 
 * connect to database through JDBC driver
 *
 */
public class Connector {
	/**
	 * Plain holder of connection settings; nothing here validates them or opens a connection.
	 */
	private String m_alias;
	private String m_driver;
	private String m_url;
	private String m_username;
	/**
	 * Held as plain text for the life of the object and returned unchanged by getPassword.
	 */
	private String m_password;

	/**
	 * Construct a Connector object with the connection settings
	 *
	 * @param alias     the alias for the database, users can use this to connect to the database
	 * @param driver    the JDBC driver class name that used to connect to database
	 * @param url       the JDBC connection string
	 * @param username  the username for the database
	 * @param password  the password related to the username
	 */
	public Connector(String alias, String driver, String url, String username, String password) {
		// Goes through the setters, so a subclass overriding them sees each value during
		// construction.
		setAlias(alias);
		setDriver(driver);
		setUrl(url);
		setUsername(username);
		setPassword(password);
	}

	/**
	 * Getter for the jdbc alias
	 *
	 * @return the alias for the database
	 */
	public String getAlias() {
		return m_alias;
	}

	/**
	 * Setter for the jdbc alias
	 *
	 * @param alias the alias for the database
	 */
	public void setAlias(String alias) {
		// Alias alone is publicly settable; the other settings change only through this class or
		// subclasses and the package.
		m_alias = alias;
	}

	/**
	 * Getter for the driver
	 *
	 * @return the JDBC driver name
	 */
	public String getDriver() {
		return m_driver;
	}

	/**
	 * Setter for the JDBC driver
	 *
	 * @param driver the JDBC driver name to be set
	 */
	protected void setDriver(String driver) {
		m_driver = driver;
	}

	/**
	 * Getter for the JDBC url
	 *
	 * @return the JDBC url that is used to connect to the database
	 */
	public String getUrl() {
		return m_url;
	}

	/**
	 * Setter for the JDBC url that is used to connect to the database
	 *
	 * @param url the JDBC url to be set
	 */
	protected void setUrl(String url) {
		m_url = url;
	}

	/**
	 * Getter for the username
	 *
	 * @return the username for the JDBC connection
	 */
	public String getUsername() {
		return m_username;
	}

	/**
	 * Setter for the username
	 *
	 * @param username the username to be set
	 */
	protected void setUsername(String username) {
		m_username = username;
	}

	/**
	 * Getter for the password
	 *
	 * @return the password for the JDBC connection
	 */
	public String getPassword() {
		return m_password;
	}

	/**
	 * Setter for the password
	 *
	 * @param password the password to be set
	 */
	protected void setPassword(String password) {
		m_password = password;
	}
}
