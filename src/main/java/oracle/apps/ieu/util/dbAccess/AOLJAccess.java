package oracle.apps.ieu.util.dbAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * A connection pool set up from a DBC file: a properties file whose APPS_JDBC_URL names the
 * database, with DB_USER and DB_PASSWORD for the account.
 */
public class AOLJAccess extends DBAccess
{
  private final File m_dbcFile;
  private Properties m_dbc;

  public AOLJAccess(File dbcFile, int numConnections)
  {
    super(numConnections);
    m_dbcFile = dbcFile;
  }

  protected Connection openConnection() throws SQLException
  {
    if (m_dbc == null)
    {
      Properties p = new Properties();
      try
      {
        InputStream in = new FileInputStream(m_dbcFile);
        try
        {
          p.load(in);
        }
        finally
        {
          in.close();
        }
      }
      catch (IOException e)
      {
        throw new SQLException("Cannot read DBC file " + m_dbcFile + ": " + e.getMessage());
      }
      if (p.getProperty("APPS_JDBC_URL") == null)
        throw new SQLException("DBC file " + m_dbcFile + " has no APPS_JDBC_URL");
      m_dbc = p;
    }
    return DriverManager.getConnection(m_dbc.getProperty("APPS_JDBC_URL"), m_dbc.getProperty("DB_USER"),
                                       m_dbc.getProperty("DB_PASSWORD"));
  }
}
