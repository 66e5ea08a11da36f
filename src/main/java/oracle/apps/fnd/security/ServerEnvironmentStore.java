package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.GenericEnvironmentStore;

/**
 * The environment of a database session: its NLS parameters (NLS_LANGUAGE, NLS_TERRITORY,
 * NLS_DATE_FORMAT, ...) as the session reports them.
 */
public class ServerEnvironmentStore extends GenericEnvironmentStore
{
  public ServerEnvironmentStore(Connection conn) throws SQLException
  {
    super();
    Statement st = conn.createStatement();
    try
    {
      ResultSet rs = st.executeQuery("select parameter, value from nls_session_parameters");
      while (rs.next())
        setEnv(rs.getString(1), rs.getString(2));
      rs.close();
    }
    finally
    {
      st.close();
    }
  }
}
