package oracle.apps.fnd.common;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.UserPwd;

/**
 * class StaticContext contains a number of static methods
 * that make getting database connections much easier.
 *
 *  The StaticContext class is a utility class that allows routines that do not have an
 *  AppsContext readily available to have access to a Context object (and therefore
 *  a database connection).  Contexts are cached per DBC file, external schema or
 *  user/connect string, so the overhead of building a new Context for every
 *  connection is avoided.  <P>
 *
 * @see AppsContext
 * @see Context
 */

public class StaticContext
{
  public static final String  RCS_ID = "$Header: StaticContext.java 120.1 2005/08/24 03:48:40 rosthoma noship $";
  public static final String  RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, StaticContext.class) ;

  // Maps each connection handed out to the StaticContext that owns it.
  private static Hashtable s_connections = new Hashtable();

  // The context wrapped by this instance of StaticContext.
  private Context m_ctx;

  private StaticContext(Context ctx)
  {
    m_ctx = ctx;
  }

  private Context getContext()
  {
    return m_ctx;
  }

  // Save each static context
  private static Hashtable s_instances = new Hashtable(2); // 2 = Minimize


  /**
   * Returns a Static Context for the specified DBC file.
   *
   * @param   dbcFile Database Connection File. The database
   *	    connection file used for connecting to the database.
   *
   * @return  A Static Context for the specified DBC file.
   */
  private static StaticContext getInstance(String dbcFile)
  {
    // Look up the context in the cache first.
    Context ctx = null;
    // The cache lock is held while a new AppsContext is built, so two callers asking for the same
    // DBC file never create two contexts; every caller after the first shares the cached one.
    synchronized(s_instances)
    {
      ctx = (Context)s_instances.get(dbcFile);
      if (null == ctx)
      {
        // The cached context is marked "dedicated" before it is stored, so every later caller gets
        // a context with that property already set.
        ctx = new AppsContext(dbcFile).setContextProperty("dedicated", "true");
        s_instances.put(dbcFile, ctx);
      }
      else
      {
        // A reused context may still carry errors from an earlier caller; clearing the stack keeps
        // those from showing up as this caller's errors.
        ctx.getErrorStack().clear();
      }
    }
    if (null == ctx) return null;

    return new StaticContext(ctx);
  }

  private static StaticContext getInstance()
  {
    return getInstance(DBC.getFileName());
  }


  /**
   * Returns the Static Context for the specified external schema.
   *
   * @param   sExtSchemaAppShortName External schema application name.
   *
   * @param   sUserName External user name.
   *
   * @return  The Static Context for the specified external schema.
   */
  private static StaticContext getInstance(String sExtSchemaAppShortName, String sUserName)
  {
    // Look up the context in the cache first.
    Context ctx = null;
    synchronized(s_instances)
    {
      // The key joins both names with ":", so "A" and "B:C" and "A:B" and "C" both give "A:B:C"
      // and share one cached context.
      String sKey = sExtSchemaAppShortName + ":" + sUserName;
      ctx = (Context)s_instances.get(sKey);
      if (null == ctx)
      {
        // Unlike the DBC path, a reused external schema context keeps its error stack as it is.
        ctx = new ExternalSchemaContext(sExtSchemaAppShortName, sUserName);
        s_instances.put(sKey, ctx);
      }
    }
    if (null == ctx) return null;

    return new StaticContext(ctx);
  }

  /**
   * Returns the Static Context for the specified username and connect string.
   *
   * @param    userInfo Login Info
   * 
   * @param    connectString
   *                Connect String
   *
   * @return  The Static Context for<br>
   * <b>UserPwd</b> - username/password	&nbsp&nbsp    <b>ConnectString</b> - the connect string
   *
   */
  private static StaticContext getInstance(UserPwd userInfo, ConnectString connectString)
  {
    // Create a unique key for the instance.
    Context ctx = null;
    synchronized(s_instances)
    {
      // The key is built from the string forms of both objects, so two logins share a context only
      // when their string forms match.
      String key = userInfo + "@" + connectString;
      ctx = (Context)s_instances.get(key);
      if (null == ctx)
      {
        ctx = new Context(userInfo,connectString);
        s_instances.put(key, ctx);
      }
    }
    if (null == ctx) return null;
    return new StaticContext(ctx);
  }

  /**
   * Only connections recorded by getInstanceConnection can be mapped back; any other non-null
   * connection raises AppsException.
   */
  private static StaticContext getInstance(Connection conn)
  {
    if (null == conn) return null;
    StaticContext stc = (StaticContext)s_connections.get(conn);
    if (null == stc)
      throw new AppsException(conn+" was not obtained through "+StaticContext.class);
    return stc;
  }


  /*
   * getLog -- Returns the log object associated with this static context.
   * {@hidden}
   */
 static Log getLog()
  {
    // This always goes through the default DBC file, so it may build and cache that context as a
    // side effect.
    return getInstance().getContext().getLog();
  }

  /*
   * Returns the AppsLog object associated with this static context.
   * @return Corresponding AppsLog object if present otherwise returns null.
   */

  static AppsLog getAppsLog()
  {
    Log log = getLog();
    return (log instanceof AppsLog) ? (AppsLog)log : null;
  }


  /**
   * Returns a database connection based on the default dbc file.<br>
   * Calls to other getConnection methods can also return a database connection. 
   * @return Connection
   * @see    #getConnection(String)
   * @see    #getConnection(String,String)
   * @see    #getConnection(UserPwd,ConnectString)
   */
  public static Connection getConnection()
  {
    // Each call yields a new StaticContext wrapper around the shared cached context; the wrapper
    // is what s_connections records as the owner.
    return getInstance().getInstanceConnection();
  }

  /**
   * Returns a database connection to the database described in the 
   * DBC file passed as an argument.<br>
   * @param    dbc the database connection filename
   *
   * @return   Connection
   * @see      #getConnection() 
   * @see      #getConnection(String,String) 
   * @see      #getConnection(UserPwd,ConnectString)
   */
  public static Connection getConnection(String dbc)
  {
    return getInstance(dbc).getInstanceConnection();
  }



  // getConnection for external schemas

  /**
   * Returns a database connection to the database schema associated with an application.<br>
   * Use this method to obtain connection to an external schema associated with application 
   * sExtSchemaAppShortName. If multiple user names are associated with an application, then
   * use the argument sUserName to identify the specific schema.<br>
   * @param    sExtSchemaAppShortName
   *             Application short name
   * @param    sUserName
   *             The specific schema user name 
   *
   * @return   Connection
   */
  public static Connection getConnection(String sExtSchemaAppShortName, String sUserName)
  {
    return getInstance(sExtSchemaAppShortName, sUserName).getInstanceConnection();
  }


  /** 
   * Returns a database connection to the database described in the 
   * username/password and the database connect string.<br>
   * @param    userPwd 
   *                username/password info
   *
   * @param    connect  
   *                database connection string
   *
   * @return   Connection
   * @see      #getConnection()
   * @see        #getConnection(String)
   */
  public static Connection getConnection(UserPwd userPwd, ConnectString connect)
  {
    return getInstance(userPwd, connect).getInstanceConnection();
  }



  /**
   * Return a connection that was obtained through one of the
   * getConnection() methods.  The connection is released by the
   * owning context and no longer tracked by StaticContext.<br>
   * @param   connection the connection to release
   */
  public static void release(Connection connection)
  {
    // A null connection is ignored. A connection handed out twice, or never handed out, throws
    // AppsException from getInstance.
    if (null!=connection)
    synchronized(s_connections)
    {
      // Holding the s_connections lock keeps two threads from releasing the same connection at
      // once.
      StaticContext stc = getInstance(connection);
      Context ctx = stc.getContext();
      // The connection goes back to the context that issued it before it is dropped from the map,
      // so a failure here leaves it still tracked.
      ctx.releaseExtraJDBCConnection(connection);
      s_connections.remove(connection);
    }
  }

  /*
   * Gets a JDBC connection for this context.
   * {@hidden}
   * @return Connection
   * The connection object associated with the context Object.
   */


  private Connection getInstanceConnection()
  {
    // The put below runs without the s_connections lock that release() takes; the map is only a
    // Hashtable.
    Connection conn = this.getContext().getExtraJDBCConnection();
    // Recording the owner here is what lets release() find the right context later.
    s_connections.put(conn,this);
    return conn;
  }

  public String toString()
  {
    // Rendered once, outside the try, so that the buffer size estimate and the printed text come
    // from the same snapshot.
    String instances = String.valueOf(s_instances);
    int estimated = 200 + instances.length();
    StringBuffer result = new StringBuffer(estimated);
    result.append("[");
    Class thisClass = StaticContext.class;
    result.append(thisClass.getName());
    result.append("@").append(Integer.toHexString(this.hashCode()));
    result.append(" {");
    try
    {
      // Any exception while reading the maps is swallowed, and the finally block still closes the
      // braces, so toString never throws.
      result.append("instances=").append(s_instances.size());
      result.append(" ").append(instances);
      result.append(",connections=").append(s_connections.size());
    }
    catch(Exception e)
    {
      // Ignore!
    }
    finally
    {
      result.append("}");
    }
    result.append("]");
    return result.toString();
  }
}
