package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

/**
 * Provides a database connection abstraction.
 */
public class WFDB
{
    public static final String RCS_ID="$Header: WFDB.java 120.2 2007/12/21 10:24:20 sstomar ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    /**
     * Default JDBC
     */
    public static String jdbcStr   = "jdbc:oracle:oci8:@";
    private Connection dbConn      = null;
    private boolean is_SetByUser   = false;

    /**
     * Constructor for the default database
     */
    public WFDB()
    {
    }

    /**
     * Constructor for the database connection abstraction
     * with the default format String
     */
    public WFDB(String user, String password, String database)
    {
        connect(user, password, database);
    }

    /**
     * Constructor for the database connection abstraction
     * with user supplied format String
     */
    public WFDB(String user, String password, String urlPrefix,
                  String database)
    {
        connect(user, password, urlPrefix, database);
    }

    /**
     * Connection method for the database
     * with the default format String
     */
    public void connect(String user, String password, String database)
    {
        connect(user, password, null, database);
    }

    /**
     * Connection method for the database
     * with the user supplied format String
     */
    public void connect(String user, String password, String urlPrefix,
                        String database)
    {
        String url = null ;
        // jdbcStr is public, static and mutable, so changing it affects every later default
        // connect. For example, database "X" gives "jdbc:oracle:oci8:@X".
        if (urlPrefix == null)
          url = jdbcStr + database;
        else
          url = urlPrefix + database;

        try
        {
          try
          {
            DriverManager.registerDriver(new OracleDriver());
          }
          catch (SQLException e)
          {
            // ignored: the driver may already be registered
          }

          dbConn = DriverManager.getConnection(url, user, password);
          if (dbConn == null)
                        ;
        }
        catch (Throwable e)
        {
          // Any failure, including a driver or login error, leaves dbConn null instead of
          // throwing, so callers must check getConnection for null.
          dbConn = null;
        }
    }

    /**
    * returns the database connection
    */
    public java.sql.Connection getConnection()
    { return dbConn; }

    /**
    * set  the database connection
    */
    public void setConnection( Connection conn)
    {
        /** A connection opened by this object is closed before it is
         * replaced; a connection that was set by the user is never
         * closed here.
         */
        try
        {
          if (dbConn != null && !is_SetByUser)
            close();
        }
        catch( SQLException sqle )
        {}
        dbConn = conn;
        // Once set, this flag never goes back to false, even after a later connect, so
        // setConnection never closes a connection again.
        is_SetByUser = true;
    }

    /**
    * closes the database connection
    */
    public void close() throws SQLException
    {
        if( dbConn != null ){
          dbConn.close();
        }
        // dbConn is cleared so getConnection returns null afterwards and a second close does
        // nothing.
        dbConn = null;
    }

}
