package oracle.oats.utilities.db.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.oats.utilities.db.DBConstants;

/**
 * JDBC helpers of the Derby database system: making a new results database, changing the
 * owner's password, and preparing, committing and closing.
 */
public class SQLUtils
{
   private static final String[] SCHEMA = { DBConstants.CREATE_MODEL_ELEMENT_TABLE, DBConstants.CREATE_INDEX_TYPE_ON_ELEMENT,
         DBConstants.CREATE_INDEX_PARENTID_ON_ELEMENT, DBConstants.CREATE_ATTRIBUTE_TABLE,
         DBConstants.CREATE_INDEX_AKEY_ON_ATTRIBUTE, DBConstants.CREATE_INDEX_ELEMENTID_ON_ATTRIBUTE };

   /**
    * Makes the database dbname as the template database is: the element and attribute tables,
    * owned by DB_USERNAME with the password DB_PASS; storing the owner's credentials turns on Derby's
    * native authentication. No
    * template database ships with the build, so it is made in place. The database is shut down
    * at the end, so that authentication holds from its next boot.
    */
   public static void copyDatabaseTemplate(String dbname) throws SQLException
   {
      String auth = ";user=" + DBConstants.DB_USERNAME + ";password=" + DBConstants.DB_PASS;
      Connection conn = DriverManager.getConnection(DBConstants.DB_PROTOCOL + dbname + DBConstants.CREATE_ME + auth);
      try
      {
         Statement st = conn.createStatement();
         try
         {
            for (String ddl : SCHEMA)
            {
               st.execute(ddl);
            }
         } finally
         {
            st.close();
         }
         CallableStatement cs = conn.prepareCall("CALL SYSCS_UTIL.SYSCS_CREATE_USER(?, ?)");
         try
         {
            cs.setString(1, DBConstants.DB_USERNAME);
            cs.setString(2, DBConstants.DB_PASS);
            cs.execute();
         } finally
         {
            cs.close();
         }
      } finally
      {
         close(conn);
      }
      try
      {
         DriverManager.getConnection(DBConstants.DB_PROTOCOL + dbname + auth + ";shutdown=true");
      } catch (SQLException se)
      {
         if (!DBConstants.IGNORED_DATABASE_SHUTDOWN_SQLSTATE_08006.equals(se.getSQLState()))
         {
            throw se;
         }
      }
   }

   /** Sets a new password for the user of the connection. */
   public static void changeMyPassword(Connection conn, String newPassword) throws SQLException
   {
      CallableStatement cs = conn.prepareCall("CALL SYSCS_UTIL.SYSCS_MODIFY_PASSWORD(?)");
      try
      {
         cs.setString(1, newPassword);
         cs.execute();
      } finally
      {
         cs.close();
      }
   }

   public static void commit(Connection conn) throws SQLException
   {
      if (!conn.getAutoCommit())
      {
         conn.commit();
      }
   }

   public static void close(Connection conn) throws SQLException
   {
      conn.close();
   }

   public static void close(ResultSet rs) throws SQLException
   {
      rs.close();
   }

   public static PreparedStatement prepare(Connection conn, String sql) throws SQLException
   {
      return conn.prepareStatement(sql);
   }

   public static PreparedStatement prepareWithKeyReturn(Connection conn, String sql) throws SQLException
   {
      return conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
   }

   public static void closeSilently(PreparedStatement statement)
   {
      try
      {
         if (statement != null)
         {
            statement.close();
         }
      } catch (SQLException ignored)
      {
      }
   }
}
