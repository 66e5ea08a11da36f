/*
 * Makes and closes prepared statements on one fixed connection for PreparedStatementCache.
 * generatedKey chooses whether a statement is prepared to return generated keys, and closing goes
 * through SQLUtils.closeSilently.
 */
package oracle.oats.utilities.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oats.utilities.db.util.SQLUtils;

public class StatementFactory
{

   private final Connection      m_conn;

   public StatementFactory(Connection conn)
   {
      this.m_conn = conn;
   }

   public PreparedStatement makeStatement(String sql, boolean generatedKey) throws SQLException
   {
      return (generatedKey) ? SQLUtils.prepareWithKeyReturn(m_conn, sql) : SQLUtils.prepare(m_conn, sql);
   }

   public void destroyStatement(PreparedStatement statement)
   {
      SQLUtils.closeSilently(statement);
   }

}
