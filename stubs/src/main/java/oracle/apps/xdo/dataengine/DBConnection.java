// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.sql.SQLException;

public class DBConnection {
  public static void setRowPrefetchSize(DataSource ds, int size) throws SQLException {
    if (ds.statement != null && size > 0) ds.statement.setFetchSize(size);
  }
}
