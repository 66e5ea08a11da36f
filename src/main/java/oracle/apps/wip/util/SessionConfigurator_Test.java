/*
 * Connects to a database and evaluates four expressions twice: first with the session as it was,
 * then after applySettings has applied French language, French territory, the "dg" numeric
 * characters and custom date masks.
 */
package oracle.apps.wip.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SessionConfigurator_Test
{
  public static final String RCS_ID =
    "$Header: SessionConfigurator_Test.java 120.0 2005/05/25 08:04:03 appldev noship $";
  public static final void main(String[] args) throws Exception
  {
    Connection connection =
      BasicConnectionFactory.getConnection("apps", "PASSWORD_PLACEHOLDER");
    
    SessionConfigurator sc = new SessionConfigurator();
    sc.setLanguage("FRENCH");
    sc.setTerritory("FRANCE");
    // "dg" has exactly two distinct characters, so it passes the check in setNumericCharacters.
    sc.setNumericCharacters("dg");
    sc.setDateFormat("Month DD, YYYY");
    sc.setDatetimeFormat("DD/MM/YYYY HH:MI:SS");
    
    for (int i = 0; i < 2; ++i)
    {
      evalAndPrint("userenv('LANG')", connection);
      evalAndPrint("to_char(3/2)", connection);
      evalAndPrint("fnd_date.date_to_displaydate(to_date('02/2000', 'MM/YYYY'))",
        connection);
      evalAndPrint("fnd_date.date_to_displaydt(sysdate)",
        connection);
      // Settings are applied at the end of each pass. The second pass's queries therefore run
      // under the configured session.
      sc.applySettings(connection);
    }
    
    connection.close();
  }
  
  /**
   * Wraps the expression as "select <query> from dual", executes it, moves to the single result
   * row and closes the statement.
   */
  private static void evalAndPrint(String query, Connection connection) 
    throws SQLException
  {
    Statement stat = connection.createStatement();
    ResultSet rs = stat.executeQuery("select " + query + " from dual");
    rs.next();
    stat.close();
  }
}
