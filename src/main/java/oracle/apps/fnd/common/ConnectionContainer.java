package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * The interface class to provide access to the connection objects assigned to
 * objects.
 */

public interface ConnectionContainer {

  public static final String RCS_ID =  VersionInfo.recordVersion(
      "$Header: ConnectionContainer.java 120.0 2005/05/07 09:27:48 buildacct noship $",
      "oracle.apps.fnd.common");

  /**
   * Returns the connection currently assigned to this object.
   */
  public Connection  getConnection();
  public void        setConnection(Connection con);
}
