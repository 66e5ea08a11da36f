/*
 * Receives each row of a query result in turn from JavaDbSystem.executeQuery.
 */
package oracle.oats.utilities.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetCallback
{

   public void row(ResultSet row) throws SQLException;

}
