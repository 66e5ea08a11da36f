/*
 * Runs SQL against Derby for one run profile. The constructor loads the profile's driver, and
 * connect opens or reuses a single connection. executeStatement and executeQuery borrow a prepared
 * statement from the cache, run it and return it. The cache's factory is rebuilt for each new
 * connection, and disconnect clears the cache before it commits and closes. The Derby network
 * server is started and stopped separately from the connection.
 */
package oracle.oats.utilities.db;

import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.exceptions.ConnectDbException;
import oracle.oats.utilities.db.exceptions.DisconnectDbException;
import oracle.oats.utilities.db.exceptions.InitDbException;
import oracle.oats.utilities.db.exceptions.ResultDbException;
import oracle.oats.utilities.db.exceptions.StartNetworkDbException;
import oracle.oats.utilities.db.profile.IRunProfile;
import oracle.oats.utilities.db.query.IQuery;
import oracle.oats.utilities.db.query.IStatement;
import oracle.oats.utilities.db.util.SQLUtils;

import org.apache.derby.drda.NetworkServerControl;
import org.apache.log4j.Logger;

/**
 * Derby-backed database system. It holds a single connection that connect sets. disconnect closes
 * that connection without clearing it, so after disconnect isConnected still reports true; a later
 * connect opens a new connection in its place. Prepared statements are cached per SQL text on that
 * connection.
 */
public class JavaDbSystem implements IDatabaseSystem
{

   private static final Logger      m_logger                    = Logger.getLogger(JavaDbSystem.class);

   private Connection               m_conn;

   /**
    * Set by startNetworkService; while it is null, isRunning reports false.
    */
   private NetworkServerControl     m_derbyNetworkSC;

   private final IRunProfile        m_runProf;

   /**
    * Shared by both execute methods; connect points its factory at each new connection.
    */
   private final PreparedStatementCache m_statementCache;

   /**
    * Running commit count; it is incremented only when debug logging is on, for the log line.
    */
   private int                        m_commitCountTotal       = 0;

   /**
    * %1$s is the user and %2$s the password; for example, user oats and password s give
    * ;user=oats;password=s.
    */
   private static final String        DB_URL_USER_PASSWORD_FORMAT    = ";user=%1$s;password=%2$s";

   public JavaDbSystem(IRunProfile profile) throws AbstractDbException
   {
      this.m_runProf = profile;
      m_statementCache = new PreparedStatementCache();
      initialize();
   }

   private void initialize() throws AbstractDbException
   {
      // Load the JDBC driver named by the run profile
      try
      {
         // Instantiating the driver class registers it with DriverManager, which connect and
         // shutdownDatabase rely on. Any failure becomes an InitDbException, so construction
         // fails.
         Class.forName(m_runProf.getDriver()).newInstance();
      } catch (Exception e)
      {
         m_logger.error("Could not locate org.apache.derby.jdbc.EmbeddedDriver");
         throw new InitDbException("Could not locate org.apache.derby.jdbc.EmbeddedDriver", e);
      }
   }

   public boolean isRunning()
   {
      // Reports true only when a server control exists and answers a ping; any ping failure counts
      // as not running.
      if (m_derbyNetworkSC == null)
      {
         return false;
      }

      try
      {
         m_derbyNetworkSC.ping();
         return true;
      } catch (Exception e)
      {
         return false;
      }
   }

   @Override
   public void startNetworkService(String host, int port) throws AbstractDbException
   {
      try
      {
         // The host string is resolved before the control is built, so an unknown host lands in
         // the outer catch.
         m_derbyNetworkSC = new NetworkServerControl(InetAddress.getByName(host), port);
         m_derbyNetworkSC.start(null);
         boolean serverUp = false;
         // start can return before the server accepts requests, so the code pings every 250 ms
         // until a ping succeeds; the loop has no attempt limit.
         for (int i = 0; !serverUp; i++)
         {
            try
            {
               m_derbyNetworkSC.ping();
               serverUp = true;
            } catch (Exception e)
            {
               m_logger.debug("Try #" + i + " " + e.toString());
               Thread.sleep(250);
            }
         }
         m_logger.debug("JavaDB database system startup is successful!");
         m_logger.debug("JavaDB database server system infomartion : " + m_derbyNetworkSC.getSysinfo());

      } catch (Exception e)
      {
         m_logger.error("JavaDB database system startup has failed!\n The detail exception message : " + e.getMessage());
         // Any failure, including an interrupted sleep, which escapes the inner catch, is wrapped
         // as a StartNetworkDbException.
         throw new StartNetworkDbException("JavaDB database system startup has failed!\n The detail exception message : ", e);
      }
   }

   @Override
   public void shutdownNetworkService()
   {
      try
      {
         // Any failure here is logged at debug level and is not thrown.
         m_derbyNetworkSC.shutdown();
         m_logger.debug("The JavaDB database system has been shutdown.");
      } catch (Exception e)
      {
         m_logger.debug("The JavaDB database system shutdown has failed!");
      }

   }
   
   @Override
   public void ensureNetworkServiceShutdown()
   {
      // A ping decides, so nothing happens when no server was started or the server no longer
      // answers.
      if (isRunning())
      {
         shutdownNetworkService();
      }
   }

   @Override
   public Connection connect(String dbUrlSpec) throws AbstractDbException
   {
      try
      {
         // A connection that disconnect has closed is replaced by a new one.
         if (m_conn != null && m_conn.isClosed())
         {
            m_conn = null;
         }
      } catch (SQLException sqex)
      {
         throw new ConnectDbException("Failure in creating connection to database " + m_runProf.getDbname(), sqex);
      }
      // An open connection is reused as is, and dbUrlSpec is ignored in that case.
      if (m_conn == null)
      {
         // Connect to and create a database...
         try
         {
            // A new database is copied from the template, opened with the default
            // credentials and then switched to the session password.
            final File data = new File(m_runProf.getDbname());
            // An existing database folder skips the copy even when createDb is set, so the
            // database is reopened with the session password.
            if (m_runProf.createDb() && !data.exists())
            {
               SQLUtils.copyDatabaseTemplate(m_runProf.getDbname());
               final String oldAuthAttrs = String.format(DB_URL_USER_PASSWORD_FORMAT, DBConstants.DB_USERNAME,
                     DBConstants.DB_PASS);
               m_conn = DriverManager.getConnection(dbUrlSpec + oldAuthAttrs);
               // From here on, the database is opened with the session password, as in the else
               // branch and in shutdownDatabase.
               SQLUtils.changeMyPassword(m_conn, m_runProf.getSessionGuid());
            } else
            {
               final String newAuthAttrs = String.format(DB_URL_USER_PASSWORD_FORMAT, DBConstants.DB_USERNAME,
                     m_runProf.getSessionGuid());
               m_conn = DriverManager.getConnection(dbUrlSpec + newAuthAttrs);
            }

            // Commits are explicit: executeStatement commits when the statement asks for it, and
            // disconnect commits before closing. Reads at this level can see uncommitted rows.
            m_conn.setAutoCommit(false);
            m_conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            if (m_logger.isDebugEnabled())
            {
               m_logger.debug("Successfully created connection to database " + m_runProf.getDbname());
            }

            SQLUtils.commit(m_conn);
            if (m_logger.isDebugEnabled())
            {
               m_logger.debug("Current Total Commit Count: " + ++m_commitCountTotal);
            }

            // The cache must prepare statements on this connection, so its factory is replaced
            // each time a new connection opens.
            m_statementCache.setFactory(new StatementFactory(m_conn));
         } catch (SQLException sqex)
         {
            m_logger.debug("Failure in creating connection to database " + m_runProf.getDbname(), sqex);
            throw new ConnectDbException("Failure in creating connection to database " + m_runProf.getDbname(), sqex);
         }
      }

      return m_conn;
   }

   @Override
   public void disconnect() throws AbstractDbException
   {
      if (m_conn != null)
      {
         // Cached statements belong to this connection, so they are closed before the connection
         // is.
         m_statementCache.clear();
         try
         {
            // The connection is closed even when the commit fails; an error from either step
            // becomes a DisconnectDbException.
            try
            {
               SQLUtils.commit(m_conn);
               if (m_logger.isDebugEnabled())
               {
                  m_logger.debug("Current Total Commit Count: " + ++m_commitCountTotal);
               }
            } finally
            {
               SQLUtils.close(m_conn);
            }
         } catch (SQLException sqex)
         {
            m_logger.debug("Failure to disconnect from the database", sqex);
            throw new DisconnectDbException("Failure in disconnect", sqex);
         }
      }
   }

   @Override
   public void shutdownDatabase()
   {
      try
      // the shutdown=true attribute shuts down Derby
      {
         // Builds the URL from the profile's database name and session password, independent of
         // m_conn. Every outcome is only logged; nothing is thrown.
         DriverManager.getConnection(DBConstants.DB_PROTOCOL + m_runProf.getDbname() + ";user=" + DBConstants.DB_USERNAME
               + ";password=" + m_runProf.getSessionGuid() + ";shutdown=true");
         // we should never reach here
      } catch (SQLException se)
      {
         if (DBConstants.IGNORED_DATABASE_SHUTDOWN_SQLSTATE_08006.equals(se.getSQLState()))
         {
            // we got the expected exception

            m_logger.debug("Database shut down normally");
         } else
         {
            // if the error code or SQLState is different, we have
            // an unexpected exception (shutdown failed)

            m_logger.debug("Database did not shut down normally", se);
         }
      }
   }

   @Override
   public Connection getConnection()
   {
      return m_conn;
   }

   @Override
   public boolean isConnected()
   {
      if (m_conn != null)
      {
         return true;
      } else
      {
         return false;
      }
   }

   @Override
   public int executeStatement(IStatement statement) throws AbstractDbException
   {
      PreparedStatement ps = null;
      ResultSet rs = null;
      String sql = statement.getStatement();
      try
      {
         // The statement is prepared only when its SQL is not already cached, so the first
         // preparation fixes the generated-key mode for that SQL text.
         m_statementCache.addStatement(sql, true);
         // Borrowing removes the statement from the cache, so no other caller gets it until
         // returnStatement puts it back.
         ps = m_statementCache.borrowStatement(sql);
         statement.addParameters(ps);
         ps.executeUpdate();
         // Whether to commit is up to the statement; without a commit, the change waits for a
         // later commit or for disconnect.
         if (statement.shouldCommit())
         {
            m_conn.commit();
            if (m_logger.isDebugEnabled())
            {
               m_logger.debug("Current Total Commit Count: " + ++m_commitCountTotal);
            }
         }
         // Returns the first generated key, for example the new identity id of an inserted row, or
         // -1 when there is none, as for an update or a delete.
         rs = ps.getGeneratedKeys();
         int result = -1;
         if (rs != null && rs.next())
         {
            result = rs.getInt(1);
         }
         if (m_logger.isDebugEnabled())
         {
            m_logger.debug("The statement was executed correctly: " + sql + " the generated key is: " + result);
         }

         return result;
      } catch (SQLException sqle)
      {
         final String theError = sqle.getSQLState();
         // Lost-connection states become a DisconnectDbException logged at debug level; any other
         // SQLState becomes a ResultDbException logged as an error.
         if (DBConstants.NO_CURRENT_CONNECTION_SQLSTATE_08003.equals(theError) || DBConstants.IGNORED_DATABASE_SHUTDOWN_SQLSTATE_08006.equals(theError))
         {
            if (m_logger.isDebugEnabled())
            {
               m_logger.debug("Error executing statement: " + sql, sqle);
            }
            throw new DisconnectDbException("Verify if database connection exists for " + m_runProf.getDbname(), sqle);
         } else
         {
            m_logger.error("Error executing statement: " + sql, sqle);
            throw new ResultDbException("Error executing statement: " + sql, sqle);
         }
      } finally
      {
         // The statement goes back to the cache whether or not execution failed, so later calls
         // reuse it.
         if (ps != null)
         {
            m_statementCache.returnStatement(sql, ps);
         }
         // Errors from closing the result set are ignored so that they cannot replace the result
         // or the first exception.
         if (rs != null)
         {
            try
            {
               SQLUtils.close(rs);
            } catch (SQLException ignored)
            {}
         }
      }
   }

   @Override
   public int executeQuery(IQuery query) throws AbstractDbException
   {
      PreparedStatement ps = null;
      ResultSet rs = null;
      String sql = query.getQuery();

      final ResultSetCallback callback = query.getCallback();
      try
      {
         // Queries are prepared without generated-key return.
         m_statementCache.addStatement(sql, false);
         ps = m_statementCache.borrowStatement(sql);
         query.addFilters(ps);
         rs = ps.executeQuery();
         int count = 0;
         // Each row is handed to the callback in order; the return value is the row count, for
         // example 0 when nothing matches.
         while (rs.next())
         {
            callback.row(rs);
            count++;
         }

         return count;
      } catch (SQLException sqle)
      {
         final String theError = sqle.getSQLState();
         if (DBConstants.NO_CURRENT_CONNECTION_SQLSTATE_08003.equals(theError) || DBConstants.IGNORED_DATABASE_SHUTDOWN_SQLSTATE_08006.equals(theError))
         {
            if (m_logger.isDebugEnabled())
            {
               m_logger.debug("Error executing statement: " + sql + " with callback " + callback, sqle);
            }
            throw new DisconnectDbException("Verify if database connection exists for " + m_runProf.getDbname(), sqle);
         } else
         {
            m_logger.error("Error executing statement: " + sql + " with callback " + callback, sqle);
            throw new ResultDbException("Error executing statement: " + sql + " with callback " + callback, sqle);
         }
      } finally
      {
         if (ps != null)
         {
            m_statementCache.returnStatement(sql, ps);
         }
         if (rs != null)
         {
            try
            {
               SQLUtils.close(rs);
            } catch (SQLException ignored)
            {}
         }
      }
   }

}
