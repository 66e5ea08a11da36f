/*
 * Opens and configures Oracle JDBC connections for a pool manager whose pool class is
 * GenericConnPool, reading connect settings, driver properties and statement-cache options from an
 * EnvironmentStore. The static initializer registers the Oracle driver once, keeps any failure in
 * s_loadFailure, and looks up pingDatabase, statement-cache-size and implicit-caching methods on
 * OracleConnection by reflection. These Method fields are shared by every instance and are nulled
 * once invoking them fails. The constructor takes the store, log and error stack from the context,
 * builds the connect string, reads cache settings, then reports any driver failure. dbConnect
 * opens a connection, applies caching and stores the session's SID and logon time as client data,
 * which getSID and getLogonTime read back.
 */
package oracle.apps.fnd.security;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.PoolManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;

public class ConnectionManager extends PoolManager implements DatabaseClass
{

    public static final String RCS_ID = "$Header: ConnectionManager.java 120.11 2006/09/18 15:12:23 devuser noship $";
    /**
     * Assigned in the static initializer from VersionInfo.recordVersion.
     */
    public static final String RCS_ID_RECORDED;

    /**
     * Order matters: the store must be set before setConnectString and configureStatementCaching
     * read it, and the log before any isLoggingEnabled call.
     */
    public ConnectionManager(Context context)
    {
        final String methodName = "ConnectionManager(Context)";
        mEnvStore = setEnvironmentStore(context.getEnvStore());
        setLog(context.getLog());
        setErrorStack(context.getErrorStack());
        setConnectString();
        configureStatementCaching(mEnvStore);
        initDBCache();
        // A driver registration failure never throws here; it is logged at severity 4 and pushed
        // onto the error stack as AOLJ_JAVA_EXCEPTION, with the exception text as the MESSAGE
        // token.
        if(null != s_loadFailure)
        {
            if(isLoggingEnabled(4))
                log(methodName, s_loadFailure);
            ErrorStack stack = getErrorStack();
            stack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            stack.addToken("MESSAGE", s_loadFailure.getMessage());
            stack.addStackTrace(s_loadFailure);
        }
    }

    /**
     * Fills the shared static cache settings under the class lock. The size argument is parsed
     * only while a setter method exists and no size is set yet, and the free-memory flag only
     * while it is still null, so later instances reuse the first values that took.
     */
    private void configureStatementCaching(EnvironmentStore environmentstore)
    {
        String methodName = "ConnectionManager(Context)";
        if(isLoggingEnabled(2))
            log(methodName, "BEGIN", 2);
        try
        {
            // Caches the Class in a static field on first use; the same idiom recurs wherever the
            // class lock or a driver class is needed.
            Class managerClass = connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass;
            synchronized(managerClass)
            {
                if(null != s_methodSetStatementCacheSize && null == s_methodSetStatementCacheSizeParam)
                {
                    String cacheSize = environmentstore.getEnv(Const.FND_JDBC_STMT_CACHE_SIZE);
                    if(isLoggingEnabled(1))
                        log(methodName, (new StringBuffer()).append("Read. FND_JDBC_STMT_CACHE_SIZE=").append(cacheSize).toString(), 1);
                    if(null != cacheSize)
                        try
                        {
                            int csize = Integer.parseInt(cacheSize);
                            // Zero, negative or unparsable sizes leave the parameter null, so
                            // caching stays off and the next instance reads its own store again;
                            // e.g. "50" yields {50}, while "0" or "abc" yields nothing.
                            if(csize > 0)
                            {
                                s_methodSetStatementCacheSizeParam = new Object[] {
                                    new Integer(csize)
                                };
                                if(isLoggingEnabled(1))
                                    log(methodName, (new StringBuffer()).append("Set. FND_JDBC_STMT_CACHE_SIZE=").append(csize).toString(), 1);
                            }
                        }
                        catch(NumberFormatException e)
                        {
                            if(isLoggingEnabled(4))
                                log((new StringBuffer()).append(methodName).append(":FND_JDBC_STMT_CACHE_SIZE=").append(cacheSize).toString(), e);
                        }
                }
                if(null == s_stmtCacheFreeMem)
                {
                    s_stmtCacheFreeMem = environmentstore.getEnv(Const.FND_JDBC_STMT_CACHE_FREE_MEM);
                    if(isLoggingEnabled(1))
                        log(methodName, (new StringBuffer()).append("Read. FND_JDBC_STMT_CACHE_FREE_MEM=").append(s_stmtCacheFreeMem).toString(), 1);
                    // Any value but a case-insensitive "false", including an unset one, becomes
                    // "true"; e.g. "FALSE" stays as read, while "no" or null becomes "true".
                    // dbConnect passes it as oracle.jdbc.FreeMemoryOnEnterImplicitCache.
                    if(!"false".equalsIgnoreCase(s_stmtCacheFreeMem))
                        s_stmtCacheFreeMem = "true";
                    if(isLoggingEnabled(1))
                        log(methodName, (new StringBuffer()).append("Set. FND_JDBC_STMT_CACHE_FREE_MEM=").append(s_stmtCacheFreeMem).toString(), 1);
                }
            }
        }
        finally
        {
            if(isLoggingEnabled(2))
                log(methodName, "END", 2);
        }
    }

    /**
     * Returns the GenericConnPool class for the PoolManager base, loaded by name once and cached
     * in a static field.
     */
    protected Class getPoolClass()
    {
        return genericConnPoolClass == null ? (genericConnPoolClass = loadClass("oracle.apps.fnd.security.GenericConnPool")) : genericConnPoolClass;
    }

    /**
     * Registers an OracleDriver with DriverManager at most once. Returns null on success, the
     * caught Throwable on failure, and otherwise the stored s_loadFailure; it does not set that
     * field itself, the static initializer stores its result.
     */
    private static Throwable loadDriver()
    {
        Class managerClass = connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass;
        synchronized(managerClass)
        {
            if(!s_driverRegisteredFlag && null == s_loadFailure)
            {
                try
                {
                    DriverManager.registerDriver(new OracleDriver());
                    s_driverRegisteredFlag = true;
                    return null;
                }
                catch(Throwable exc)
                {
                    return exc;
                }
            }
            return s_loadFailure;
        }
    }

    /**
     * Returns null when OracleConnection or the named method cannot be found, which callers treat
     * as the feature being unavailable.
     */
    private static Method getOracleConnectionMethod(String methodName, Class paramList[])
    {
        try
        {
            Class connectionClass;
            if(oracleConnectionClass == null)
                connectionClass = oracleConnectionClass = loadClass("oracle.jdbc.OracleConnection");
            else
                connectionClass = oracleConnectionClass;
            return getMethod(connectionClass, methodName, paramList);
        }
        catch(Exception _ex)
        {
            return null;
        }
    }

    /**
     * getDeclaredMethod ignores inherited members, so a method declared only on a superinterface
     * yields null here.
     */
    private static Method getMethod(Class declaringClass, String name, Class paramList[])
    {
        try
        {
            return declaringClass.getDeclaredMethod(name, paramList);
        }
        catch(Exception _ex)
        {
            return null;
        }
    }

    /**
     * True only when the static initializer found pingDatabase(int).
     */
    public static boolean canPingDatabase()
    {
        return null != s_methodPingDatabase;
    }

    /**
     * Uses the shared default argument {0} as the timeout.
     */
    public static boolean pingDatabase(Connection conn)
    {
        return pingDatabase(conn, s_methodPingDatabaseParam);
    }

    /**
     * A null connection counts as alive, and a timeout of 0 reuses the shared {0} array instead of
     * allocating one; e.g. 5 invokes pingDatabase(5).
     */
    public static boolean pingDatabase(Connection conn, int timeoutSeconds)
    {
        if(null == conn)
            return true;
        if(0 == timeoutSeconds)
            return pingDatabase(conn);
        return pingDatabase(conn, new Object[] {
            new Integer(timeoutSeconds)
        });
    }

    /**
     * Answers true whenever it cannot check: no method, a null argument or connection, or any
     * invocation error. Only a driver result other than DATABASE_OK gives false; DATABASE_OK stays
     * 0 if the static field lookup failed.
     */
    private static boolean pingDatabase(Connection conn, Object param[])
    {
        if(!canPingDatabase() || null == param || null == conn)
            return true;
        try
        {
            return ((Integer)s_methodPingDatabase.invoke(conn, param)).intValue() == DATABASE_OK;
        }
        catch(Exception _ex)
        {
            return true;
        }
    }

    /**
     * On any invocation failure both the size and the method are cleared under the class lock, so
     * statement caching is off for all later connections of every instance.
     */
    private boolean setStatementCacheSize(OracleConnection conn)
    {
        boolean applied = false;
        if(null != s_methodSetStatementCacheSizeParam && null != s_methodSetStatementCacheSize && null != conn)
            try
            {
                s_methodSetStatementCacheSize.invoke(conn, s_methodSetStatementCacheSizeParam);
                applied = true;
            }
            catch(Exception _ex)
            {
                Class managerClass = connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass;
                synchronized(managerClass)
                {
                    s_methodSetStatementCacheSizeParam = null;
                    s_methodSetStatementCacheSize = null;
                    applied = false;
                }
            }
        return applied;
    }

    /**
     * Passes Boolean.TRUE; a failure nulls the method so no later connection retries it. dbConnect
     * calls this only after the size was applied.
     */
    private boolean setImplicitCachingEnabled(OracleConnection connection)
    {
        boolean applied = false;
        if(null != s_methodSetImplicitCachingEnabled && null != connection)
            try
            {
                s_methodSetImplicitCachingEnabled.invoke(connection, s_methodSetImplicitCachingEnabledParam);
                applied = true;
            }
            catch(Exception _ex)
            {
                Class managerClass = connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass;
                synchronized(managerClass)
                {
                    s_methodSetImplicitCachingEnabled = null;
                    applied = false;
                }
            }
        return applied;
    }

    /**
     * Lazily takes the first of DB_ID, APPS_JDBC_URL and JDBC_URL that is set and writes it back
     * under DB_ID; e.g. with only JDBC_URL set, that URL becomes DB_ID. A null result is not
     * cached, so each call searches again, and it is logged at severity 6 only outside the
     * database.
     */
    public final String getDatabaseId()
    {
        if(null == mDatabaseId && null != mEnvStore)
        {
            String methodName = "getDatabaseId()";
            int i = 0;
            do
            {
                // Stops at the first non-null value or after the last name.
                if(i >= s_DBIdNames.length || null != mDatabaseId)
                    break;
                mDatabaseId = mEnvStore.getEnv(s_DBIdNames[i]);
                if(isLoggingEnabled(1))
                    log(methodName, (new StringBuffer()).append(s_DBIdNames[i]).append(" = ").append(mDatabaseId).toString(), 1);
                i++;
            } while(true);
            if(null != mDatabaseId)
                mEnvStore.setEnv(Const.DB_ID, mDatabaseId);
            else
            if(!insideOracleDB() && isLoggingEnabled(6))
                log(methodName, "There is no DB_ID available!!", 6);
        }
        return mDatabaseId;
    }

    /**
     * mSID is one instance field shared across connections, hence the synchronized method. A
     * missing SID makes setClientData query the session and fill mSID; for a non-driver connection
     * it stays null.
     */
    public synchronized String getSID(Connection conn)
    {
        mSID = (String)getClientData(conn, Const.SID);
        if(null == mSID)
            setClientData(conn);
        return mSID;
    }

    /**
     * Same pattern as getSID, filling mLogonTime from the session query when the connection has
     * none stored.
     */
    public synchronized Timestamp getLogonTime(Connection conn)
    {
        mLogonTime = (Timestamp)getClientData(conn, Const.LOGON_TIME);
        if(null == mLogonTime)
            setClientData(conn);
        return mLogonTime;
    }

    public ConnectString getConnectString()
    {
        return mConnStr;
    }

    /**
     * Builds from the current environment store, so it must run after setEnvironmentStore.
     */
    protected final ConnectString setConnectString()
    {
        return setConnectString(makeConnectString());
    }

    protected final ConnectString setConnectString(ConnectString connectstring)
    {
        mConnStr = connectstring;
        return mConnStr;
    }

    protected final ConnectString makeConnectString()
    {
        return makeConnectString(getEnvironmentStore());
    }

    /**
     * Protected and non-final, so subclasses can override how the ConnectString is built.
     */
    protected ConnectString makeConnectString(EnvironmentStore environmentstore)
    {
        return new ConnectString(environmentstore);
    }

    public EnvironmentStore getEnvironmentStore()
    {
        return mEnvStore;
    }

    protected EnvironmentStore setEnvironmentStore(EnvironmentStore environmentstore)
    {
        mEnvStore = environmentstore;
        return mEnvStore;
    }

    /**
     * Any log that is not an AppsLog, null included, is replaced with a new AppsLog on first
     * access, which keeps the casts in log() valid.
     */
    public Log getLog()
    {
        if(!(mLog instanceof AppsLog))
            mLog = new AppsLog();
        return mLog;
    }

    protected Log setLog(Log log)
    {
        mLog = log;
        return mLog;
    }

    public ErrorStack getErrorStack()
    {
        return mErrorStack;
    }

    protected ErrorStack setErrorStack(ErrorStack errorstack)
    {
        mErrorStack = errorstack;
        return mErrorStack;
    }

    /**
     * Set in the static initializer when the oracle.server.version system property is non-empty.
     */
    public static final boolean insideOracleDB()
    {
        return s_insideDB;
    }

    public ConnectionContainer borrowConnection(Hashtable request)
      throws PoolException
    {
        // The request table is passed to the pool unchanged and the result cast to
        // ConnectionContainer.
        return (ConnectionContainer)getPool().borrowObject(request);
    }

    public void returnConnection(Hashtable entry)
    {
        getPool().returnObject(entry);
    }

    Connection dbConnect(String credentials)
    {
        // The single string is parsed by UserPwd, whose username and password feed the
        // two-argument overload.
        return dbConnect(new UserPwd(credentials));
    }

    Connection dbConnect(UserPwd userpwd)
    {
        return dbConnect(userpwd.getUsername(), userpwd.getPassword());
    }

    /**
     * Starts from the encryption properties, adds credentials and fixed driver options, then
     * copies driver settings from the store, so store entries override earlier keys of the same
     * name. Connection errors are rethrown as AppsException.
     */
    Connection dbConnect(String appsUserName, String appsPassword)
    {
        String methodName = "dbConnect(String,String)";
        if(isLoggingEnabled(2))
            log(methodName, "BEGIN", 2);
        Connection connection = null;
        String url = null;
        Properties cfg = createSecureConnectionProperties();
        cfg.put("user", appsUserName);
        cfg.put("password", appsPassword);
        cfg.put("dataSizeUnits", "ServerBytes");
        cfg.put("oracle.jdbc.internal.permitBindDateDefineTimestampMismatch", "true");
        cfg.put("disableDefineColumnType", "true");
        // processEscapes=false is added only when Version.major is 12 or more.
        if(Version.major.intValue() >= 12)
            cfg.put("processEscapes", "false");
        // Sets v$session.process only when a client process id is known.
        if(null != Const.S_CLIENT_PROCESSID)
            cfg.put("v$session.process", Const.S_CLIENT_PROCESSID);
        cfg.put("oracle.jdbc.FreeMemoryOnEnterImplicitCache", s_stmtCacheFreeMem);
        EnvironmentStore envStore = getEnvironmentStore();
        Enumeration iter = mEnvStore.getEnvNames();
        String name = null;
        // Driver settings are passed as is; "JDBC:"/"JDBC|" entries lose their prefix
        while(iter.hasMoreElements())
        {
            name = (String)iter.nextElement();
            if(name.startsWith("oracle.net.") || name.startsWith("oracle.jdbc."))
            {
                cfg.put(name, envStore.getEnv(name));
                continue;
            }
            if(name.startsWith("JDBC:") || name.startsWith("JDBC|"))
            {
                String value = envStore.getEnv(name);
                // Both prefixes are five characters, so one substring length strips either; e.g.
                // "JDBC:defaultRowPrefetch" becomes "defaultRowPrefetch".
                cfg.put(name.substring("JDBC:".length()), value);
            }
        }

        // The connect string was set by the constructor; its text is the JDBC URL.
        url = getConnectString().toString();
        try
        {
            connection = DriverManager.getConnection(url, cfg);
        }
        catch(Exception e)
        {
            throw new AppsException(e);
        }
        if(null != connection)
        {
            OracleConnection conn = (OracleConnection)connection;
            // Skipped when no size was configured or an earlier failure cleared it; an exception
            // thrown here also clears the size for all later connections.
            if(null != s_methodSetStatementCacheSizeParam)
            {
                try
                {
                    // Implicit caching is enabled only when the size was actually applied.
                    if(setStatementCacheSize(conn))
                        setImplicitCachingEnabled(conn);
                }
                catch(Exception t)
                {
                    if(isLoggingEnabled(4))
                        log(methodName, t);
                    s_methodSetStatementCacheSizeParam = null;
                }
            }
            // Stores SID and logon time on the new connection so getSID and getLogonTime can
            // answer without a query.
            setClientData(conn);
        }
        if(isLoggingEnabled(2))
            log(methodName, "END", 2);
        return connection;
    }

    /**
     * Runs the session query once per connection: it reads userenv('SESSIONID') and the database
     * sysdate, stores them on the connection and in mSID and mLogonTime. Non-driver connections
     * are left untouched, and SQL errors are only logged at severity 4.
     */
    public ConnectionManager setClientData(Connection connection)
    {
        String methodName = "setClientData(Connection)";
        if(isLoggingEnabled(2))
            log(methodName, "BEGIN", 2);
        if(connection instanceof oracle.jdbc.driver.OracleConnection)
        {
            oracle.jdbc.driver.OracleConnection conn = (oracle.jdbc.driver.OracleConnection)connection;
            OraclePreparedStatement st = null;
            ResultSet rs = null;
            try
            {
                // The presence check and the write share one lock on this manager, so two threads
                // cannot both query the same connection or interleave updates to the shared
                // instance fields.
                synchronized(this)
                {
                    // Both values present means the session was already tagged; the finally block
                    // still runs and closes nothing.
                    if(null != conn.getClientData(Const.SID) && null != conn.getClientData(Const.LOGON_TIME))
                        return this;
                    st = (OraclePreparedStatement)connection.prepareStatement("select userenv('SESSIONID'), sysdate from dual");
                    // Column types are defined before execution so the driver returns the session
                    // id as an integer and sysdate as a timestamp.
                    st.defineColumnType(1, Types.INTEGER);
                    st.defineColumnType(2, Types.TIMESTAMP);
                    rs = st.executeQuery();
                    if(rs.next())
                    {
                        mSID = String.valueOf(rs.getInt(1));
                        mLogonTime = rs.getTimestamp(2);
                        conn.setClientData(Const.SID, mSID);
                        conn.setClientData(Const.LOGON_TIME, mLogonTime);
                    }
                }
            }
            catch(SQLException sqle)
            {
                if(isLoggingEnabled(4))
                    log(methodName, sqle);
            }
            finally
            {
                close(st, rs);
            }
        }
        if(isLoggingEnabled(2))
            log(methodName, "END", 2);
        return this;
    }

    /**
     * Returns the value stored under key on a driver connection, or null for another connection
     * type or a missing key.
     */
    public Object getClientData(Connection connection, String key)
    {
        String methodName = "getClientData(Connection,String)";
        if(isLoggingEnabled(2))
            log(methodName, "BEGIN", 2);
        if(connection instanceof oracle.jdbc.driver.OracleConnection)
        {
            oracle.jdbc.driver.OracleConnection conn = (oracle.jdbc.driver.OracleConnection)connection;
            return conn.getClientData(key);
        }
        if(isLoggingEnabled(2))
            log(methodName, "END", 2);
        return null;
    }

    /**
     * Copies the four client-side network encryption and checksum settings from the store into new
     * Properties, skipping unset ones; dbConnect adds its options on top.
     */
    Properties createSecureConnectionProperties()
    {
        Properties cfg = new Properties();
        EnvironmentStore envStore = getEnvironmentStore();
        String encryptionClient = envStore.getEnv(Const.ENCRYPTION_CLIENT);
        if(null != encryptionClient)
            cfg.put("oracle.net.encryption_client", encryptionClient);
        String encryptionClientTypes = envStore.getEnv(Const.ENCRYPTION_TYPES_CLIENT);
        if(null != encryptionClientTypes)
            cfg.put("oracle.net.encryption_types_client", encryptionClientTypes);
        String crypChecksumClient = envStore.getEnv(Const.CRYPTO_CHECKSUM_CLIENT);
        if(null != crypChecksumClient)
            cfg.put("oracle.net.crypto_checksum_client", crypChecksumClient);
        String crypChecksumClientTypes = envStore.getEnv(Const.CRYPTO_CHECKSUM_TYPES_CLIENT);
        if(null != crypChecksumClientTypes)
            cfg.put("oracle.net.crypto_checksum_types_client", crypChecksumClientTypes);
        return cfg;
    }

    void closeConnection(Connection connection)
    {
        JDBC.close(connection);
    }

    public static void close(Statement statement)
    {
        JDBC.close(statement);
    }

    public static void close(Statement statement, ResultSet resultSet)
    {
        JDBC.close(statement, resultSet);
    }

    public static void close(ResultSet resultSet)
    {
        JDBC.close(resultSet);
    }

    /**
     * Called from the constructor after the connect string and cache settings are ready; empty
     * here and protected so subclasses can override it.
     */
    protected void initDBCache()
    {
    }

    public EnvironmentStore getEnvStore()
    {
        return getEnvironmentStore();
    }

    /**
     * A null method name suppresses the message; otherwise it is written as "method: info" at the
     * given severity.
     */
    protected void log(String methodName, String info, int freq)
    {
        if(null == methodName)
            return;
        ((AppsLog)getLog()).write(this, (new StringBuffer()).append(methodName).append(": ").append(info).toString(), freq);
    }

    /**
     * Exceptions are logged under the runtime class name plus the method, so a subclass logs under
     * its own name.
     */
    protected void log(String methodName, Throwable t)
    {
        if(null == methodName)
        {
            return;
        } else
        {
            ((AppsLog)getLog()).write((new StringBuffer()).append(getClass().getName()).append(".").append(methodName).toString(), t);
            return;
        }
    }

    /**
     * False for any log other than AppsLog; since getLog replaces such logs first, this reflects
     * the AppsLog's severity filter.
     */
    protected boolean isLoggingEnabled(int eventSeverity)
    {
        Log log = getLog();
        return log instanceof AppsLog && ((AppsLog)log).isEnabled(eventSeverity);
    }

    /**
     * Summarizes shared and instance state on one line. The buffer is presized to 100 plus the
     * lengths of the parts, enough for the fixed text and hash.
     */
    public String toString()
    {
        Class managerClass = connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass;
        String clazz = managerClass.getName();
        String spr = super.toString();
        String inside = String.valueOf(s_insideDB);
        String pool = String.valueOf(null != getPool());
        String fail = String.valueOf(s_loadFailure);
        String connStr = String.valueOf(mConnStr);
        String env = String.valueOf(mEnvStore);
        String erro = String.valueOf(mErrorStack);
        String log = String.valueOf(null != mLog);
        int i = 100 + clazz.length() + spr.length() + inside.length() + pool.length() + fail.length() + connStr.length() + env.length() + erro.length() + log.length();
        StringBuffer sb = new StringBuffer(i);
        sb.append("[").append(clazz).append("@").append(Integer.toHexString(hashCode()));
        sb.append(" $Revision: 120.11 $ extends ").append(spr).append(" {").append(inside);
        sb.append(",").append(pool).append(",").append(fail);
        sb.append(",").append(connStr).append(",").append(env);
        sb.append(",").append(erro).append(",").append(log).append("}]");
        return sb.toString();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the cause attached, so class
     * loading in static code needs no checked handling.
     */
    static Class loadClass(String name)
    {
        try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
    }

    /**
     * Searched in this order by getDatabaseId.
     */
    private static final String s_DBIdNames[] = {
        Const.DB_ID, Const.APPS_JDBC_URL, Const.JDBC_URL
    };
    public static final boolean s_insideDB;
    private static boolean s_driverRegisteredFlag;
    /**
     * Non-null when driver registration failed; each constructor reports it.
     */
    private static Throwable s_loadFailure;
    private String mDatabaseId;
    /**
     * Null until the first configureStatementCaching, then "true" or a case variant of "false".
     */
    private static String s_stmtCacheFreeMem = null;
    private EnvironmentStore mEnvStore;
    private Log mLog;
    private ErrorStack mErrorStack;
    private ConnectString mConnStr;
    /**
     * Last SID and logon time read through this manager from any connection; overwritten on each
     * getSID or getLogonTime call.
     */
    private String mSID;
    private Timestamp mLogonTime;
    private static final String SQL_SESSION = "select userenv('SESSIONID'), sysdate from dual";
    /**
     * The driver's healthy-ping code, read reflectively; stays 0 if that fails.
     */
    private static int DATABASE_OK;
    static Class connectionManagerClass;
    static Class oracleConnectionClass;
    private static Method s_methodPingDatabase;
    private static final Object s_methodPingDatabaseParam[] = {
        new Integer(0)
    };
    /**
     * One-element argument for the cache-size setter; null means caching is off.
     */
    private static Object s_methodSetStatementCacheSizeParam[];
    private static Method s_methodSetStatementCacheSize;
    private static final Object s_methodSetImplicitCachingEnabledParam[] = {
        Boolean.TRUE
    };
    private static Method s_methodSetImplicitCachingEnabled;
    static Class genericConnPoolClass;
    private static Hashtable s_pools = new Hashtable(4);

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordVersion("$Header: ConnectionManager.java 120.11 2006/09/18 15:12:23 devuser noship $", connectionManagerClass == null ? (connectionManagerClass = loadClass("oracle.apps.fnd.security.ConnectionManager")) : connectionManagerClass);
        String s = System.getProperty("oracle.server.version");
        // Running inside the database's JVM is detected by a non-empty oracle.server.version
        // property.
        s_insideDB = null != s && !"".equals(s);
        s_driverRegisteredFlag = false;
        // Registration runs during class loading, so its failure is kept here rather than thrown.
        s_loadFailure = loadDriver();
        Class acls[] = {
            Integer.TYPE
        };
        try
        {
            Class connectionClass = oracleConnectionClass == null ? (oracleConnectionClass = loadClass("oracle.jdbc.OracleConnection")) : oracleConnectionClass;
            // A missing field or any lookup error is ignored, leaving DATABASE_OK at 0.
            Field f = connectionClass.getField("DATABASE_OK");
            DATABASE_OK = f.getInt(null);
        }
        catch(Exception exc)
        {
        }
        // Driver methods are looked up reflectively since not every driver version has them
        s_methodPingDatabase = getOracleConnectionMethod("pingDatabase", acls);
        // Falls back to setStmtCacheSize(int) when setStatementCacheSize is absent; if neither
        // exists, configureStatementCaching never sets a size.
        s_methodSetStatementCacheSize = getOracleConnectionMethod("setStatementCacheSize", acls);
        if(null == s_methodSetStatementCacheSize)
            s_methodSetStatementCacheSize = getOracleConnectionMethod("setStmtCacheSize", acls);
        s_methodSetImplicitCachingEnabled = getOracleConnectionMethod("setImplicitCachingEnabled", new Class[] {
            Boolean.TYPE
        });
    }
}
