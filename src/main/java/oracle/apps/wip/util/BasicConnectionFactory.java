package oracle.apps.wip.util;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Provides implementation of basic methods to return database connection.
 */
public class
  BasicConnectionFactory
{

// <constants>
  public static final String  RCS_ID = "$Header: BasicConnectionFactory.java 120.2 2007/12/12 09:13:06 rajaiswa ship $";
// </constants>


// <public methods>

  /**
   * Returns a new database connection with auto-commit turned off.
   */
  public static
    Connection
  getConnection( String aUserName, String aPassword, String aUrl)
    throws Exception
  {

    // Connects through the OCI driver; a null aUrl leaves the connect string empty.
    Connection conn = null;

    // Load the JDBC driver
    String driverName = "oracle.jdbc.OracleDriver";
    // Loads the driver class so DriverManager can find it; throws if it is absent.
    Class.forName(driverName);

    // Create a connection to the database
    String url = "jdbc:oracle:oci8:@" + (aUrl == null ? "" : aUrl);

    // Any SQLException is declared, so let it fall through.
    conn = DriverManager.getConnection(url, aUserName, aPassword);

    // Callers must commit or roll back themselves.
    conn.setAutoCommit(false);

    return conn;
  }

  public static
    Connection
  getConnection( String aUserName, String aPassword)
    throws Exception
  {
      // A null URL connects with an empty connect string.
      return getConnection( aUserName, aPassword, null);
  }

// </public methods>


// <inner classes>
// </inner classes>

}
