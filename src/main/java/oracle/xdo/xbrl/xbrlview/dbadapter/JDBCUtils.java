/*
 * Static JDBC helpers. One reads the next value of a database sequence by querying dual. The close
 * overloads release result sets, statements and connections, skip any null argument and turn a
 * SQLException into an unchecked XBRLViewException.
 */
package oracle.xdo.xbrl.xbrlview.dbadapter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;

public class JDBCUtils {

  public JDBCUtils() {
  }

  /**
   * The sequence name is concatenated into the SQL text, so it must be a bare sequence name. The
   * int in the first column of the single returned row is the result.
   */
  public static int getSeqNextValue(Connection conn, String seqName) {
    int value = -1;
    Statement stmt = null;
    ResultSet rset = null;
    try {
      stmt = conn.createStatement();
      rset =
        stmt.executeQuery("Select " + seqName + ".nextval from dual");
      rset.next();
      value = rset.getInt(1);

      rset.close();
      stmt.close();

    }

    catch (SQLException e) {
      // Both the SQLException and the sequence name go to the XBRLViewException as message
      // arguments.
      Object[] args = new Object[] { e, seqName };
      throw new XBRLViewException(62001, args);
    } finally {
      // This also runs when the query fails, so the statement and result set are released before
      // the exception propagates.
      close(stmt,rset);
    }

    return value;
  }

  public static void close(Connection connection) {
    try {
      if (connection != null)
        connection.close();
    } catch (SQLException e) {
      throw new XBRLViewException(62002, e);
    }
  }

  public static void close(ResultSet resultSet) {
    try {
      if (resultSet != null)
        resultSet.close();
    } catch (SQLException e) {
      throw new XBRLViewException(62000, e);
    }
  }

  public static void close(Statement statement) {
    try {
      if (statement != null)
        statement.close();
    } catch (SQLException e) {
      throw new XBRLViewException(62000, e);
    }
  }

  public static void close(Statement statement, ResultSet resultSet) {
    close(resultSet);
    close(statement);
  }

  public static void close(Connection connection, Statement statement) {
    close(statement);
    close(connection);

  }

  /**
   * Closes in dependency order: result set, then statement, then connection. If an earlier close
   * throws, the later ones are skipped.
   */
  public static void close(Connection connection, Statement statement, ResultSet resultSet) {
    close(resultSet);
    close(statement);
    close(connection);

  }

}
