/*
 * Gives the report code access to its database and converts column values to strings. Connections
 * come from one data source looked up through JNDI when the class loads, and the constructor fixes
 * the type to ORACLE. Callers get a connection with getConnection, run updates through execute,
 * which retries some failures, read values with getString, and release resources with the static
 * close helpers. A shared updating flag, set by startUpdating, makes the next getConnection pause
 * before handing out a connection. Static helpers map between integer type codes and their string
 * names.
 */
package oracle.oats.request.session.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.sql.DataSource;

import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

public class Database
{

  /**
   * Set to ORACLE by the constructor; no code here changes it afterwards, so the ACCESS branch in
   * getConnection does not apply to these instances.
   */
  private int dbType;

  // database types
  public final static int UNKNOWN = -1;
  public static final String UNKNOWN_STR = "unknown";
  public final static int SQLSERVER = 0;
  public final static String SQLSERVER_STR = "sqlserver";
  public final static int ACCESS = 1;
  public final static String ACCESS_STR = "access";
  public final static int ORACLE = 2;
  public final static String ORACLE_STR = "oracle";  

  /**
   * Set by startUpdating and cleared by completedUpdate or by the first getConnection call that
   * waits on it.
   */
  private boolean updating = false;

  private static final Logger s_logger = 
    Logger.getLogger(Database.class.getName());

  /**
   * Looked up once at class load and shared by every instance, so all connections come from the
   * same pool.
   */
  private static DataSource oltDataSource = (DataSource)JndiLookup.lookup("OATS_olt_DS");

  public Database() throws ReportException
  {
	dbType = ORACLE;
  }
  
  /* 
   * accessor to determine database type
   */
  public final int getDatabaseType()
  {
    return dbType;
  }

  /* 
   * accessor to determine database type and return it as string
   */
  public final String getDatabaseTypeString()
  {
    return getDBTypeString(dbType);
  }

  public void startUpdating()
  {
    updating = true;
  }

  public void completedUpdate()
  {
    updating = false;
  }

  /* 
   * accessor to establish connection to database
   * 
   * INPUT:
   * readOnly => are only read operations to be done?
   * 
   * RETURN:
   * A connection to the database
   */
  public final Connection getConnection(boolean readOnly) 
    throws SQLException
  {
    // if database update in progress then wait 500ms before proceeding
    if (updating)
    {
      // The wait happens once, for 500 ms, and the flag is then cleared whether or not the update
      // has finished. An interrupt only shortens the wait.
      s_logger.info("Database update in progress... Waiting... ");
      try
      {
        Thread.sleep(500);
      }
      catch(InterruptedException ignore)
      {
      }
      updating = false;
    }

    try
    {
    	Connection conn = oltDataSource.getConnection();
        // Read-only connections, and ACCESS-type ones, auto-commit. Any other connection needs an
        // explicit commit, and closeConnection rolls back uncommitted work.
        conn.setReadOnly( readOnly );
        // use auto commit if only readonly or access
        conn.setAutoCommit( readOnly || ( dbType == ACCESS ));
        return conn;
    }
    catch( SQLException sqle )
    {
      s_logger.error("Error opening database connection.", sqle);
      throw sqle;
    }
  }

  /**
   * Closes the result set, then its statement, then that statement's connection. If one close
   * fails, the later ones are skipped and the error is only logged, so the caller must not reuse
   * the connection.
   */
  public static void closeResultSet(ResultSet rs)
  {
    if (rs == null) return;

    try
    {
      Statement stmt = rs.getStatement();
      Connection conn = stmt.getConnection();

      rs.close();
      stmt.close();
      conn.close();
    } 
    catch ( SQLException sqlExc )
    {
      s_logger.error("error closing result set", sqlExc);
    }
  }

  /**
   * <p>closeStmt</p>
   * Closes the given prepared statement (if any)
   * @param stmt (PreparedStatement)
   */
  public static void closeStmt(PreparedStatement stmt)
  {
    try
    {
      if (stmt != null)
      {
        stmt.close();
      }
    } 
    catch (SQLException exc)
    {
      s_logger.error("error closing SQL statement", exc);
    }
  } //method closeStmt

  /**
   * <p>closeConnection</p>
   * Closes database connection.
   * @param conn (Connection)
   */
  public static void closeConnection(Connection conn)
  {
    if (conn == null) return;

    try
    {
      // Uncommitted changes are discarded before closing. The finally block still closes the
      // connection if the rollback fails.
      if( !conn.getAutoCommit() )
      {
        conn.rollback();
      }     
    }
    catch( SQLException ignore )
    {
      s_logger.error( "rollback transaction: " + ignore.getMessage() );
    }
    finally
    {
      try
      {
        if (!conn.isClosed()) conn.close();
      }
      catch ( SQLException ignore )
      {
        s_logger.error( "closing connection: " + ignore.getMessage() );
      }
    }
    // Only the local parameter is cleared; the caller's reference is unchanged.
    conn = null;
  }

  /**
   * Calls executeUpdate up to retryCount times. Only errors whose message contains "updateable
   * query" are retried, after sleeping sleepTime ms, and only while attempts remain. Example: with
   * retryCount 3 and three such failures, the third failure leaves 0 attempts, so the statement is
   * closed and the error is rethrown.
   */
  public int execute(PreparedStatement stmt, int retryCount, int sleepTime) 
    throws SQLException
  {
    if (retryCount <= 0)
    {
        s_logger.warn("retryCount is set to zero. No execution");
        return 0;
    }
    int numberOfRows = 0;
    boolean done = false;
    while (retryCount > 0 && !done) 
    {
      boolean doErrorHandling = false;
      // The count is logged before it is decremented, so the first attempt logs the full
      // retryCount.
      if (s_logger.isDebugEnabled())  s_logger.debug("Execute try #" + retryCount);
      retryCount--;
      SQLException sqlException = null;

      try
      {
        numberOfRows = stmt.executeUpdate();
        if (s_logger.isDebugEnabled())  s_logger.debug(numberOfRows + " rows modified/deleted.");
        done = true;
      }
      catch(SQLException sqle)
      {
        sqlException = sqle;
        // "updateable query" errors are retried while attempts remain
        if (sqlException.getMessage() != null && sqlException.getMessage().indexOf("updateable query") >= 0)
        {
          if (s_logger.isDebugEnabled())  s_logger.debug("updateable query: " + sqlException.getMessage());
          if (retryCount > 0)
            doErrorHandling = true;
        }
      }
      if (doErrorHandling)
      {
        try
        {
          Thread.sleep(sleepTime);
        }
        catch(InterruptedException ignore)
        { 
          // An interrupt during the back-off ends the loop. The statement is closed and the error
          // is rethrown.
          closeStmt(stmt);
          s_logger.error("error executing SQL statement", sqlException);
          throw sqlException;
        }
      }
      else
      {      
        // This also runs after a success, so the statement is closed whenever execute returns, and
        // callers cannot reuse it.
        closeStmt(stmt);
        if ( sqlException != null )
        {
          s_logger.error("error executing SQL statement", sqlException);
          throw sqlException;
        }
      }
    }
    return numberOfRows;
  }

   // unify the numeric types
  private static boolean isNumeric(String colClass)
  {
     // Matches case-insensitively against eight numeric class names. Double, Float and Integer are
     // handled earlier in getString, so here it decides Short, Long, Byte, BigInteger and
     // BigDecimal.
     if(!colClass.equalsIgnoreCase("java.lang.Integer")
        && !colClass.equalsIgnoreCase("java.lang.Short")
        && !colClass.equalsIgnoreCase("java.lang.Long")
        && !colClass.equalsIgnoreCase("java.lang.Byte")
        && !colClass.equalsIgnoreCase("java.lang.Float")
        && !colClass.equalsIgnoreCase("java.lang.Double")
        && !colClass.equalsIgnoreCase("java.math.BigInteger")
        && !colClass.equalsIgnoreCase("java.math.BigDecimal"))
     {
         return false;
     }

     return true;
  }

  /**
   * Picks a conversion from the column's JDBC class name. A null String column becomes "", while
   * null values of other types become null. digits of -1 means no rounding, so a Double of 3.14159
   * gives "3.14159", and digits 2 gives "3.14". SQL errors and unsupported classes are logged and
   * yield null. sdf is used only for timestamp columns.
   */
  public static String getString(ResultSet rs, int col, int digits, SimpleDateFormat sdf)
  {
    // The US locale with grouping off gives a dot decimal separator and no thousands separators on
    // any default locale, so 12345.6 formats as "12345.6".
    NumberFormat nf = NumberFormat.getInstance(Locale.US);
    nf.setGroupingUsed(false);

    String value = null;

    String colClass = null;

    try
    {
      if ( rs == null )
      {
        s_logger.error("Resultset is null");
        return null;
      }
      
      colClass = rs.getMetaData().getColumnClassName(col);

      if (colClass.equalsIgnoreCase("java.lang.String"))
      {
        value = rs.getString(col);
        return (value == null ? "" : value);
      }
      else if (colClass.equalsIgnoreCase("java.sql.Timestamp") || colClass.equalsIgnoreCase("oracle.sql.TIMESTAMP"))
      {
        Timestamp  tstmp = rs.getTimestamp(col);
        return (tstmp == null ? null : sdf.format(tstmp));
      }
      else
      {
        Object val = rs.getObject(col);

        if (val == null)
        {
          return null;
        }
        else if (colClass.equalsIgnoreCase("java.lang.Double"))
        {
          double dVal =((Double) val).doubleValue();

          if (digits != -1) 
          {
            nf.setMaximumFractionDigits(digits);
            return nf.format(dVal);
          }
          else
          {
              return String.valueOf(dVal);
          }
        }
        else if (colClass.equalsIgnoreCase("java.lang.Float"))
        {
          float fVal =((Float) val).floatValue();

          if (digits != -1) 
          {
            nf.setMaximumFractionDigits(digits);
            return nf.format(fVal);
          }
          else
              return String.valueOf(fVal);
        }
        else if (colClass.equalsIgnoreCase("java.lang.Integer"))
        {
          int iVal =((Integer) val).intValue();
          return String.valueOf(iVal);
        }
        // we should handle all numeric classes
        else if (isNumeric(colClass))
        {
          // The remaining numeric classes are read through getDouble and formatted like a Double.
          double dVal = 0; 
          rs.getMetaData().getScale(col);

          // get the value to a double
          dVal = rs.getDouble(col);          

          if (digits != -1) 
          {
            nf.setMaximumFractionDigits(digits);
            return nf.format(dVal);
          }
          else
          {
              return String.valueOf(dVal);
          }
        }
        // unexpected column type
        else
        {
          s_logger.error("Unsupported column class: " + colClass);
          return null;
        }
      }
    }
    catch (SQLException sqle)
    {
      s_logger.error("error retrieving data from result set", sqle);
      return null;
    }
  }
  
  /**
   * Matches the name without regard to case. Unrecognised names are logged and map to UNKNOWN
   * (-1).
   */
  public static int getDBType(String dbTypeStr)
  {
    int dbType;

    if (dbTypeStr.equalsIgnoreCase(SQLSERVER_STR))
    {
      dbType = SQLSERVER;
    }
    else if (dbTypeStr.equalsIgnoreCase(ACCESS_STR))
    {
      dbType = ACCESS;
    }
    else if (dbTypeStr.equalsIgnoreCase(ORACLE_STR))
    {
      dbType = ORACLE;
    }
    else
    {
      s_logger.error(("unknown database type: " + dbTypeStr));
      dbType = UNKNOWN;
    }
    return dbType;
  }
  
  /**
   * The reverse of getDBType: any unmatched code, UNKNOWN included, gives "unknown".
   */
  public static String getDBTypeString( int dbType )
  {
    String retval;
    switch( dbType )
    {
      case SQLSERVER:
      {
        retval = SQLSERVER_STR;
        break;
      }
      case ACCESS:
      {
        retval = ACCESS_STR;
        break;
      }
      case ORACLE:
      {
        retval = ORACLE_STR;
        break;
      }
      default:
      {
        retval = UNKNOWN_STR;
      }
    }
    return retval;
  }

  
}
