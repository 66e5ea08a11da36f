/*
 * Holds one caller's application context: credentials, an environment store, a log, an error
 * stack, a pooled-connection manager, lazily built resource, preference and profile stores, a
 * locale, a session manager and the caller's current JDBC connection. Most components follow one
 * pattern: a public getter creates the component when its field is null, a final no-argument
 * setter delegates to an Object[] variant, and an overridable make* factory builds the instance;
 * subclasses override the factories, and several of the base ones return null. Connections flow
 * from getJDBCConnection or getExtraJDBCConnection through getConnection into borrowConnection,
 * which asks the ConnectionManager using SelectionAttributes. Release goes back through
 * ConnectionAttributes. Connection calls push a JDBC state on a StateStack, with stateBegin and
 * stateEnd hooks, and all logging is written only when the log is an AppsLog.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.InvocationTargetException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;

/** <pre>
 *    This class holds <B>Oracle</B> Applications context information.  In particular,
 *    <UL>
 *    <LI>error stack,</LI>
 *    <LI>resource store, and</LI>
 *    <LI>JDBC connection.</LI>
 *    </UL>
 *    It is the responsibility of the client to acquire/release JDBC connection.
 * </pre>
 */
public class Context implements Cloneable, DatabaseClass
{

    public static final String RCS_ID = "$Header: Context.java 120.7.12010000.15 2010/04/23 22:54:57 jdoe ship $";

    /**
     * Evaluated once at class initialization, so the header is handed to VersionInfo.recordVersion
     * before any Context exists; the returned value is kept here.
     */
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, Context.class);

    /**
     * Created in every constructor path; getErrorStack recreates it on demand if a subclass sets
     * it to null.
     */
    protected ErrorStack mErrorStack;

    /**
     * Unlike most other stores, this is replaced by a new manager on every call to
     * setConnectionManager(), because that path has no null guard.
     */
    private ConnectionManager mConnMgr;

    protected ResourceStore mResStore;

    private PreferenceStore mPrefsStore;

    private ProfileStore mProfsStore;

    private ILocale mLocale;

    private EnvironmentStore mEnvStore;

    /**
     * The caller's current connection: set by getJDBCConnection, cleared by releaseJDBCConnection
     * only when the released connection is this one, and set to null in clones.
     */
    protected Connection mConn;

    protected Log mLog;

    /**
     * Computed on first use from hashCode; it stays null until getSessionId is called.
     */
    private String mSessionId;

    /**
     * Stays null in the base class, because makeSessionManager returns null unless a subclass
     * overrides it.
     */
    private SessionManager mSessionManager = null;

    /**
     * Created eagerly, but getContextProperties still recreates it if a subclass nulls it.
     */
    private Properties mProperties = new Properties();

    private UserPwd mUserPwd;

    /**
     * Records nested context states during connection work; each clone gets its own empty stack.
     */
    private StateStack m_ContextStateStack = new StateStack();

    /**
     * <pre>
     *   Constructor.
     *   Used by subclasses to keep default values in the base class.
     * </pre>
     */
    protected Context()
    {
        // Only the error stack is built here, so every other component is created lazily by its
        // getter. An override of makeErrorStack runs during this call, before the subclass's own
        // field initializers have run.
        setErrorStack(makeErrorStack(null));
    } //Context

    public Context(UserPwd userPwd, ConnectString connectString)
    {
        // Delegates all setup to initialize, which subclasses cannot override because it is final.
        initialize(userPwd, connectString);
    } //Context

    public Context(String userPwd, String connectString)
    {
        // Wraps the raw strings in UserPwd and ConnectString before the main constructor runs.
        this(new UserPwd(userPwd), new ConnectString(connectString));
    } //Context

    // Hook for subclasses to adjust the selection attributes before a connection is borrowed.
    protected void connectionCheck(Attributes attrs) {}

    // Hook for subclasses, called after a connection has been borrowed from the pool.
    protected void connectionBorrowed(ConnectionContainer connPoolEntry) {}

    /**
     * <pre>
     *   Initialize this instance of context.  This method is
     *   called internally by the constructor to set up user/password
     *   and environment information.
     * </pre>
     *
     * @param userPwd  User/password informaion
     * @param connectString Database connect string
     */
    protected final Context initialize(UserPwd userPwd,
                                       ConnectString connectString)
    {

        // Stored first so that borrowConnection and releaseJDBCConnection can attach USER_PWD to
        // the pool attributes.
        setUserPwd(userPwd);
        // The environment store must exist before the two setEnv calls below; if a store was
        // already set, the guarded setter keeps it.
        setEnvironmentStore();

        // String.valueOf turns a null connect string into the text "null" instead of throwing, and
        // DB_ID and JDBC_URL receive the same value.
        String db = String.valueOf(connectString);
        mEnvStore.setEnv("DB_ID", db);
        mEnvStore.setEnv("JDBC_URL", db);

        // The log and error stack are ready before the connection manager is built, because
        // makeConnectionManager logs and, on failure, writes to the error stack.
        setLog();
        setErrorStack();
        // Built last, so the manager receives this context with its environment already holding
        // DB_ID and JDBC_URL.
        setConnectionManager();

        return this;

    } //initialize


    /**
     * <pre>
     *   Copies the given properties into the context properties.
     * </pre>
     * @param properties Properties context properties
     */
    public final Context setContextProperties(Properties properties)
    {
        if (properties != null)
        {
            // Iterates a copy of the argument. propertyNames also walks the defaults chain, so
            // defaulted keys are copied too, and getProperty returns null for non-String values,
            // which setContextProperty then skips.
            properties = (Properties)properties.clone();
            for (Enumeration e = properties.propertyNames(); e.hasMoreElements();)
            {
                String key = (String)e.nextElement();
                setContextProperty(key, properties.getProperty(key));
            }
        }
        return this;
    } //setContextProperties

    public Context setContextProperty(String key, String val)
    {
        // A null key or value is silently dropped, because Properties, being a Hashtable, would
        // otherwise throw NullPointerException.
        if (key != null && val != null)
        {
            getContextProperties().put(key, val);
        }
        return this;
    } //setContextProperty

    public Context setContextProperty(String key, boolean val)
    {
        // For example, true is stored as the string "true", and the long overload stores 42 as
        // "42".
        return setContextProperty(key, String.valueOf(val));
    } //setContextProperty

    public Context setContextProperty(String key, long val)
    {
        return setContextProperty(key, String.valueOf(val));
    } //setContextProperty

    protected Properties getContextProperties()
    {
        // Recreated lazily so callers always receive a non-null Properties.
        if (null == mProperties)
        {
            mProperties = new Properties();
        }
        return mProperties;
    } //getContextProperties

    public final UserPwd getUserPwd()
    {
        return mUserPwd;
    } //getUserPwd

    protected final UserPwd setUserPwd(UserPwd userPwd)
    {
        mUserPwd = userPwd;
        return mUserPwd;
    } //setUserPwd


    /**
     *  Gets connection manager object, creating it if not yet created.
     *  @return ConnectionManager Connection Manager
     */
    public ConnectionManager getConnectionManager()
    {
        // Created on first use, which builds the ConnectionManager reflectively and may throw
        // InitializationException.
        if (null == mConnMgr)
        {
            setConnectionManager();
        }
        return mConnMgr;
    } //getConnectionManager


    protected ConnectionManager setConnectionManager(ConnectionManager connectionManager)
    {
        mConnMgr = connectionManager;
        return mConnMgr;
    } //setConnectionManager


    protected final ConnectionManager setConnectionManager()
    {
        // The cast selects the Object[] overload, because a bare null would be ambiguous with
        // setConnectionManager(ConnectionManager).
        return setConnectionManager((Object[])null);
    } //setConnectionManager

    protected final ConnectionManager setConnectionManager(Object[] parms)
    {
        // No null check here: every call builds a new manager and replaces the old one, which
        // clone relies on to give the copy its own manager.
        return setConnectionManager(makeConnectionManager(parms));
    } //setConnectionManager

    protected ConnectionManager makeConnectionManager(Object[] parms)
    {
        // The parms argument is not passed on; the default manager class is ConnectionManager
        // itself.
        return makeConnectionManager(ConnectionManager.class, parms);
    } //makeConnectionManager

    /**
     * The constructor signature looked up reflectively: a public constructor taking exactly one
     * Context.
     */
    public static final Class[] s_paramsConnectionManager = {Context.class};

    protected final ConnectionManager makeConnectionManager(Class classname,
        Object[] parms)
    {
        String M = "makeConnectionManager";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(M, new Object[] {classname}, "BEGIN", Log.PROCEDURE);
        }
        try
        {
            // The new manager is constructed with this context as its only argument, so a subclass
            // override that passes another class must offer that public constructor.
            return (ConnectionManager)classname.getConstructor(s_paramsConnectionManager).newInstance(new Object[] {this});
        }
        catch (Exception e)
        {
            Throwable cause = e;
            // Reflection wraps exceptions thrown by the constructor, so the target exception is
            // unwrapped to report the real cause.
            if (e instanceof InvocationTargetException)
            {
                cause = ((InvocationTargetException)e).getTargetException();
            }

            if (isLoggingEnabled(Log.EXCEPTION))
            {
                logWrite(M, cause.getMessage(), Log.EXCEPTION);
            }

            // The failure is recorded on the error stack with the class name and cause before
            // being rethrown unchecked; the finally block still logs END.
            ErrorStack ers = getErrorStack();
            ers.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            ers.addToken("MESSAGE", "Can not create " + classname.getName() + ": " + cause.toString());
            ers.addStackTrace(cause);

            throw new InitializationException(cause);

        }
        finally
        {
            if (isLoggingEnabled(Log.PROCEDURE))
            {
                logWrite(M, "END", Log.PROCEDURE);
            }
        }
    } //makeConnectionManager


    public EnvironmentStore getEnvStore()
    {
        return getEnvironmentStore();
    } //getEnvStore


    public EnvironmentStore getEnvironmentStore()
    {
        if (null == mEnvStore)
        {
            setEnvironmentStore();
        }
        return mEnvStore;
    } //getEnvironmentStore


    protected EnvironmentStore setEnvironmentStore(EnvironmentStore es)
    {
        mEnvStore = es;
        return mEnvStore;
    } //setEnvironmentStore


    protected final EnvironmentStore setEnvironmentStore()
    {
        return setEnvironmentStore((Object[])null);
    } //setEnvironmentStore


    protected final EnvironmentStore setEnvironmentStore(Object[] parms)
    {
        // Guarded: an existing store is returned unchanged, so repeated calls never replace it.
        return (null == mEnvStore) ?setEnvironmentStore(makeEnvironmentStore(parms)) : mEnvStore;
    } //setEnvironmentStore


    protected EnvironmentStore makeEnvironmentStore(Object[] parms)
    {
        // Ignores parms; subclasses override this to supply another store.
        return new GenericEnvironmentStore();
    } //makeEnvironmentStore


    /**
     * Retrieves the session error stack
     * @return ErrorStack Error Stack object
     */
    public ErrorStack getErrorStack()
    {
        // Lazily recreated if a subclass nulled the field.
        if (null == mErrorStack)
        {
            setErrorStack();
        }
        return mErrorStack;
    } //getErrorStack


    protected ErrorStack setErrorStack(ErrorStack errorStack)
    {
        mErrorStack = errorStack;
        return mErrorStack;
    } //setErrorStack


    protected final ErrorStack setErrorStack()
    {
        return setErrorStack((Object[])null);
    } //setErrorStack


    protected final synchronized ErrorStack setErrorStack(Object[] parms)
    {
        // The null check and creation run under this context's monitor, so concurrent first calls
        // through this path build only one stack.
        return (null == mErrorStack) ?setErrorStack(makeErrorStack(parms)) : mErrorStack;
    } //setErrorStack


    protected ErrorStack makeErrorStack(Object[] parms)
    {
        // The new stack is bound to this context.
        return (new ErrorStack(this));
    } //makeErrorStack


    public ProfileStore getProfileStore()
    {
        if (null == mProfsStore)
        {
            setProfileStore();
        }
        return mProfsStore;
    } //getProfileStore


    protected ProfileStore setProfileStore(ProfileStore profileStore)
    {
        mProfsStore = profileStore;
        return mProfsStore;
    } //setProfileStore


    protected final ProfileStore setProfileStore()
    {
        return setProfileStore((Object[])null);
    } //setProfileStore


    protected final synchronized ProfileStore setProfileStore(Object[] parms)
    {
        return (null == mProfsStore) ?setProfileStore(makeProfileStore(parms)) : mProfsStore;
    } //setProfileStore


    protected ProfileStore makeProfileStore(Object[] parms)
    {
        // Returns null in the base class, so getProfileStore returns null and retries creation on
        // every call unless a subclass overrides this.
        return null;

    } //makeProfileStore

    public ResourceStore getResourceStore()
    {
        if (null == mResStore)
        {
            setResourceStore();
        }
        return mResStore;
    } //getResourceStore

    public ResourceStore setResourceStore(ResourceStore rs)
    {
        mResStore = rs;
        return mResStore;
    } //setResourceStore


    protected final ResourceStore setResourceStore()
    {
        return setResourceStore((Object[])null);
    } //setResourceStore

    protected final synchronized ResourceStore setResourceStore(Object[] parms)
    {
        // Synchronized and guarded like the other store setters; an existing resource store is
        // kept.
        return (null == mResStore) ?setResourceStore(makeResourceStore(parms)) : mResStore;
    } //setResourceStore

    protected ResourceStore makeResourceStore(Object[] parms)
    {
        // Null in the base class, so getResourceStore keeps returning null until a subclass
        // supplies a store or setResourceStore is called.
        return null;
    } //makeResourceStore


    public PreferenceStore getPreferenceStore()
    {
        if (null == mPrefsStore)
        {
            setPreferenceStore();
        }
        return mPrefsStore;
    } //getPreferenceStore


    public PreferenceStore setPreferenceStore(PreferenceStore ps)
    {
        mPrefsStore = ps;
        return mPrefsStore;
    } //setPreferenceStore


    protected final PreferenceStore setPreferenceStore()
    {
        return setPreferenceStore((Object[])null);
    } //setPreferenceStore

    protected final synchronized PreferenceStore setPreferenceStore(Object[] parms)
    {
        return (null == mPrefsStore) ? setPreferenceStore(makePreferenceStore(parms)) : mPrefsStore;
    } //setPreferenceStore

    protected PreferenceStore makePreferenceStore(Object[] parms)
    {
        // Null in the base class, with the same retry-on-every-get behaviour as the profile store.
        return null;
    } //makePreferenceStore

    public ILocale getLocaleInstance()
    {
        if (null == mLocale)
        {
            setLocaleInstance();
        }
        return mLocale;
    } //getLocaleInstance

    protected ILocale setLocaleInstance(ILocale locale)
    {
        mLocale = locale;
        return mLocale;
    } //setLocaleInstance

    protected final ILocale setLocaleInstance()
    {
        return setLocaleInstance((Object[])null);
    } //setLocaleInstance

    protected final synchronized ILocale setLocaleInstance(Object[] parms)
    {
        return (null == mLocale) ?setLocaleInstance(makeLocaleInstance(parms)) : mLocale;
    } //setLocaleInstance

    protected ILocale makeLocaleInstance()
    {
        // Convenience form that supplies null parameters to the overridable factory.
        return makeLocaleInstance(null);
    } //makeLocaleInstance

    protected ILocale makeLocaleInstance(Object[] parms)
    {
        // The locale reads from the environment store, which is created here if it does not exist
        // yet.
        return new NLSLocaleImpl(getEnvironmentStore());
    } //makeLocaleInstance
    /**
     *  Set session language context.
     *  @return  false  - failed to set .  check error stack for more information.
     */
    public boolean setLanguageContext(String language, String date_format, 
                               String date_language, String numeric_characters,
                               String sort, String territory, Connection jdbcConn)
    {
        String m = "setLanguageContext()";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(m, "BEGIN", Log.PROCEDURE);
        }
        boolean result = false;
        // With no connection argument, only the already-held connection is used and none is
        // borrowed; if none is held, the method returns false and adds nothing to the error stack,
        // writing only the exception log line.
        if (jdbcConn == null)
        {
            jdbcConn = getConn();
            if (jdbcConn != null)
            {
                result = setLanguageContextPrivate(language, date_format,
                                                   date_language, numeric_characters,
                                                   sort, territory, jdbcConn);
            }
        }
        else
        {
            result = setLanguageContextPrivate(language, date_format,
                                               date_language, numeric_characters,
                                               sort, territory, jdbcConn);
        }
        if (!result && isLoggingEnabled(Log.EXCEPTION))
        {
            logWrite(m, m + " failed", Log.EXCEPTION);
        }

        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(m, "END", Log.PROCEDURE);
        }
        return result;
    } //setLanguageContext(String,String,String,String,String...)


    private boolean setLanguageContextPrivate(String p_nls_language,
                                                  String p_nls_date_format, String p_nls_date_language,
                                                  String p_nls_numeric_chars, String p_nls_sort,
                                                  String p_nls_territory,
                                                  Connection jdbcConn)
    {
        // All six settings go in one anonymous PL/SQL block, so they take one round trip. Odd bind
        // positions carry a parameter name from Const and even positions carry its value.
        String nls_stmt = "begin " + "dbms_session.set_nls(:1,:2); " +
            "dbms_session.set_nls(:3,:4); " + "dbms_session.set_nls(:5,:6); " +
            "dbms_session.set_nls(:7,:8); " + "dbms_session.set_nls(:9,:10); " +
            "dbms_session.set_nls(:11,:12); " + "end;";
        CallableStatement stmt = null;
        try
        {
            stmt = jdbcConn.prepareCall(nls_stmt);
            stmt.setString(1, Const.NLS_LANGUAGE);
            stmt.setString(2, p_nls_language);
            stmt.setString(3, Const.NLS_DATE_FORMAT);
            // The date format and numeric characters are wrapped in double quotes; a
            // numeric-characters value of ., is sent as ".,", while the other four values are sent
            // unquoted.
            stmt.setString(4, "\"" + p_nls_date_format + "\"");
            stmt.setString(5, Const.NLS_DATE_LANGUAGE);
            stmt.setString(6, p_nls_date_language);
            stmt.setString(7, Const.NLS_NUMERIC_CHARACTERS);
            stmt.setString(8, "\"" + p_nls_numeric_chars + "\"");
            stmt.setString(9, Const.NLS_SORT);
            stmt.setString(10, p_nls_sort);
            stmt.setString(11, Const.NLS_TERRITORY);
            stmt.setString(12, p_nls_territory);
            stmt.execute();
            // Runs only after the database call succeeds; the same six values are then applied to
            // an NLSLocaleImpl built over this context's environment store.
            NLSLocaleImpl ili = new NLSLocaleImpl(getEnvironmentStore());
            ili.setNLSContext(p_nls_language, p_nls_date_format,
                              p_nls_date_language, p_nls_numeric_chars,
                              p_nls_sort, p_nls_territory);
            return true;

        }
        catch (SQLException e)
        {
            // On failure nothing is thrown. Two messages go on the error stack: the SQL error with
            // its code, text and routine, and then a Java exception whose MESSAGE token lists
            // every requested setting as name=value pairs joined by "; ".
            ErrorStack ers = getErrorStack();
            ers.addMessage("FND", "SQL_PLSQL_ERROR");
            ers.addToken("ERRNO", e.getErrorCode());
            ers.addToken("REASON", e.toString());
            ers.addToken("ROUTINE", "dbms_session.set_nls()");
            ers.addStackTrace(e);
            ers.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            StringBuffer sb = new StringBuffer();
            sb.append(Const.NLS_LANGUAGE).append("=").append(p_nls_language).append("; ");
            sb.append(Const.NLS_DATE_FORMAT).append("=").append(p_nls_date_format).append("; ");
            sb.append(Const.NLS_DATE_LANGUAGE).append("=").append(p_nls_date_language).append("; ");
            sb.append(Const.NLS_NUMERIC_CHARACTERS).append("=").append(p_nls_numeric_chars).append("; ");
            sb.append(Const.NLS_SORT).append("=").append(p_nls_sort).append("; ");
            sb.append(Const.NLS_TERRITORY).append("=").append(p_nls_territory);
            ers.addToken("MESSAGE", sb.toString());
            ers.addStackTrace(e);
            return false;
        }
        finally
        {
            // The statement is closed on both success and failure; the connection itself is left
            // open because the caller or this context owns it.
            JDBC.close(stmt);
        }
    } //setLanguageContextPrivate


    /**
     * <pre>
     *   Retrieves application log
     * </pre>
     * @return Log Application Log
     *
     */
    public Log getLog()
    {
        if (null == mLog)
        {
            setLog();
        }
        return mLog;
    } //getLog


    public void setLog(Log log)
    {
        mLog = log;
    } //setLog


    protected final void setLog()
    {
        setLog((Object[])null);
    } //setLog

    protected final synchronized void setLog(Object[] parms)
    {
        // Only creates a log when none is set, so a log injected with setLog(Log) survives
        // initialize and clone.
        if (mLog == null)
        {
            setLog(makeLog(parms));
        }
    } //setLog

    protected Log makeLog(Object[] parms)
    {
        // Logging works only through AppsLog, because isLoggingEnabled returns false for any other
        // Log type.
        return (new AppsLog());
    } //makeLog


    public SessionManager getSessionManager()
    {
        if (null == mSessionManager)
        {
            setSessionManager();
        }
        return mSessionManager;
    } //getSessionManager

    protected final SessionManager setSessionManager(SessionManager sm)
    {
        mSessionManager = sm;
        return mSessionManager;
    } //setSessionManager


    protected final SessionManager setSessionManager()
    {
        // Not guarded: each call replaces the session manager with whatever makeSessionManager
        // returns.
        return setSessionManager(makeSessionManager());
    } //setSessionManager

    protected SessionManager makeSessionManager()
    {
        return null;
    } //makeSessionManager


    /**
     * <pre>
     *  Retrieve this context instance id.
     * </pre>
     * @return String Context instance id
     */
    public String getSessionId()
    {

        if (mSessionId == null)
        {
            // The first call computes and stores the id, and later calls return the same string.
            return setSessionId();
        }

        return mSessionId;
    } //getSessionId

    protected final String setSessionId()
    {
        return mSessionId = makeSessionId();
    } //setSessionId

    protected String makeSessionId()
    {
        StringBuffer sb = new StringBuffer();
        // For example, a hashCode of 255 gives "0xff"; the id is fixed once computed, even though
        // a clone has a different hashCode.
        sb.append("0x").append(Integer.toHexString(hashCode()));
        return sb.toString();
    } //makeSessionId

    /**
     * Retrieves the database instance id. this is equivalent to
     *     getConnectionManager().getDatabaseId()
     * @return String Database Instance Id
     */
    public String getDatabaseId()
    {
        // Creates the connection manager first if needed.
        return getConnectionManager().getDatabaseId();
    } //getDatabaseId


    /**
     *  Retrieve the JDBC connection object.
     *  Will return null if not available.
     *  Note: Method is protected. Use getJDBCConnection() to get
     *        a JDBCConnection object.
     *  @return  Connection  JDBC connection
     *
     */
    protected Connection getConn()
    {
        // Returns the field as is, even if that connection has since been closed;
        // getJDBCConnection is the path that checks.
        return mConn;
    } //getConn

    protected Connection setConn(Connection conn)
    {
        mConn = conn;
        return mConn;
    } //setConn

    /**
     *  Retrieve caller JDBC Connection.
     *  The connection will be released when this context is
     *  garbage collected.
     *
     *  @return  Connection  JDBC connection
     */
    public Connection getJDBCConnection()
    {
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite("getJDBCConnection()", "BEGIN/END", Log.PROCEDURE);
        }
        return getJDBCConnection(null, getSessionId());
    } //getJDBCConnection


    /**
     *  Retrieve caller JDBC Connection.
     *  The connection will be released when this context is
     *  garbage collected.
     *
     *  @param owner  Owner of connection
     *  @return  Connection  JDBC connection
     */
    public Connection getJDBCConnection(Object owner)
    {
        String M = "getJDBCConnection";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(M, new Object[] {owner}, "BEGIN/END", Log.PROCEDURE);
        }
        return getJDBCConnection(owner, getSessionId());
    } //getJDBCConnection


    /**
     *  Retrieve caller JDBC Connection.
     *  The connection will be released when this context is
     *  garbage collected.
     *
     *  @param owner  Owner of connection
     *  @param sessionId Session Id
     *  @return  Connection  JDBC connection
     */
    public Connection getJDBCConnection(Object owner, String sessionId)
    {
        // The state is popped in the finally block only if this call pushed it, so the stack
        // unwinds exactly as far as this call added.
        boolean pop = setState(ContextState.JDBC);
        try
        {
            String M = "getJDBCConnection";
            if (isLoggingEnabled(Log.PROCEDURE))
            {
                logWrite(M, new Object[] {owner, sessionId}, "BEGIN/END", Log.PROCEDURE);
            }

            Connection conn = getConn();
            // A connection that reports closed, or whose check throws, is treated as absent and a
            // new one is borrowed.
            if (isClosed(conn))
            {
                conn = null;
            }
            if (conn == null)
            {
                conn = getConnection(owner, sessionId, false);
            }
            // The borrowed connection becomes the context's current connection; the result is null
            // when nothing could be obtained.
            return setConn(conn);

        }
        finally
        {
            if (pop)
            {
                popState();
            }
        }
    } //getJDBCConnection


    /**
     * Retrieve caller extra JDBC Connection.
     *
     *  @return  Connection  JDBC connection
     */
    public Connection getExtraJDBCConnection()
    {
        // This context is passed as the owner here, while getJDBCConnection() passes null and lets
        // borrowConnection substitute this context.
        return getExtraJDBCConnection(this);
    } //getExtraJDBCConnection


    public Connection getExtraJDBCConnection(Object owner)
    {
        return getExtraJDBCConnection(owner, getSessionId());
    } //getExtraJDBCConnection


    /**
     *  Retrieve caller extra JDBC Connection.
     *
     *  @param owner  Owner of the extra connection
     *  @param sessionId Session Id
     *  @return  Connection   JDBC connection
     */
    public Connection getExtraJDBCConnection(Object owner, String sessionId)
    {
        boolean pop = setState(ContextState.JDBC);

        try
        {
            String M = "getExtraJDBCConnection";
            if (isLoggingEnabled(Log.PROCEDURE))
            {
                logWrite(M, new Object[] {owner, sessionId}, "BEGIN/END", Log.PROCEDURE);
            }
            // A null session id falls back to this context's id.
            if (sessionId == null)
            {
                sessionId = getSessionId();
            }
            // Never stored in mConn, so free() does not return it; the caller must release it with
            // releaseExtraJDBCConnection.
            return getConnection(owner, sessionId, false);
        }
        finally
        {
            if (pop)
            {
                popState();
            }
        }
    } //getExtraJDBCConnection


    private Connection getConnection(Object owner, String sessionId,
        boolean protect)
    {
        // A subclass that supplies an internal connection bypasses the pool entirely, and
        // releaseJDBCConnection then does nothing.
        Connection conn = getInternalConnection();
        if (null != conn)
        {
            return conn;
        }

        ConnectionContainer connPoolEntry = borrowConnection(owner, sessionId, protect);
        // A null pool entry yields a null connection instead of an exception.
        return (connPoolEntry != null) ? connPoolEntry.getConnection() : null;

    } //getConnection


    protected Connection getInternalConnection()
    {
        return null;
    } //getInternalConnection


    protected ConnectionContainer borrowConnection(Object owner,
        String sessionId, boolean protect)
    {
        boolean pop = setState(ContextState.JDBC);
        try
        {

            String M = "borrowConnection";
            if (isLoggingEnabled(Log.PROCEDURE))
            {
                logWrite(M,
                         new Object[] {owner, sessionId, new Boolean(protect)},
                         "BEGIN", Log.PROCEDURE);
            }
            if (null == owner)
            {
                // The owner is recorded as its String.valueOf text, so with a null owner the OWNER
                // attribute holds this context's toString.
                owner = this;
            }
            Attributes attrs = (new SelectionAttributes(getConnectionManager())).setSessionId(sessionId).set(Const.IS_PROTECTED,
                new Boolean(protect)).set(Const.OWNER, String.valueOf(owner));
            // The hook runs before USER_PWD is set, so a USER_PWD value it adds is overwritten
            // whenever mUserPwd is non-null.
            connectionCheck(attrs);
            if (null != mUserPwd)
            {
                attrs.set(Const.USER_PWD, mUserPwd.toString());
            }
            try
            {
                try
                {
                    ConnectionContainer connPoolEntry = getConnectionManager().borrowConnection(attrs);
                    try
                    {
                        // Exceptions from the hook are swallowed, so a failing hook never loses a
                        // connection that was already borrowed.
                        connectionBorrowed(connPoolEntry);
                    }
                    catch (Exception e) {}
                    ;
                    return connPoolEntry;
                }
                catch (PoolException pe)
                {
                    // The wrapped cause is preferred for the message and stack trace, and the
                    // PoolException itself is used only when nothing is wrapped.
                    Throwable cause = pe.getWrappedException();
                    ErrorStack ers = getErrorStack();
                    ers.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
                    if (cause != null)
                    {
                        ers.addToken("MESSAGE", pe.getMessage() + " Cause:" +
                                     cause.toString());
                        ers.addStackTrace(cause);
                    }
                    else
                    {
                        ers.addToken("MESSAGE", pe.getMessage());
                        ers.addStackTrace(pe);
                    }
                    // Rethrown after recording, so callers see both the exception and the
                    // error-stack entry.
                    throw pe;
                }
            }
            finally
            {
                // END is logged whether the borrow succeeded or threw.
                if (isLoggingEnabled(Log.PROCEDURE))
                {
                    logWrite(M, "END", Log.PROCEDURE);
                }
            }
        }
        finally
        {
            if (pop)
            {
                popState();
            }
        }
    } //borrowConnection


    /**
     *  Release caller JDBC Connection.
     */
    public void releaseJDBCConnection()
    {
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite("releaseJDBCConnection()", "BEGIN/END", Log.PROCEDURE);
        }
        // Releases only the current connection; extra connections must be released one by one.
        releaseJDBCConnection(getConn());
    } //releaseJDBCConnection

    private void releaseJDBCConnection(Connection conn)
    {
        String M = "releaseJDBCConnection";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(M, new Object[] {conn}, "BEGIN/END", Log.PROCEDURE);
        }
        releaseJDBCConnection(conn, getSessionId());
    } //releaseJDBCConnection

    /**
     *  Release connection owned by context.
     *  @param conn JDBC Connection
     *  @param sessionId Session ID
     */
    public void releaseJDBCConnection(Connection conn, String sessionId)
    {
        // Pairs with getConnection: when an internal connection exists, nothing came from the
        // pool, so nothing is returned to it.
        if (null != getInternalConnection())
        {
            return;
        }
        String M = "releaseJDBCConnection";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(M, new Object[] {conn, sessionId}, "BEGIN/END",
                     2);
        }
        if (conn != null)
        {
            // The same credentials are attached as on the borrow, and the session id passed in
            // here is used regardless of the one used to borrow.
            Attributes attrs = (new ConnectionAttributes(getConnectionManager(),
                                                         conn)).setSessionId(sessionId);
            if (null != mUserPwd)
            {
                attrs.put(Const.USER_PWD, mUserPwd.toString());
            }
            getConnectionManager().returnConnection(attrs);
            // mConn is cleared only when the released connection is the current one, so releasing
            // an extra connection leaves it intact.
            if (conn == getConn())
            {
                setConn(null);
            }
        }
    } //releaseJDBCConnection


    /**
     * Releases specified extra connection.
     */
    public void releaseExtraJDBCConnection(Connection conn)
    {
        String M = "releaseExtraJDBCConnection";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(M, new Object[] {conn}, "BEGIN/END", Log.PROCEDURE);
        }
        // Goes through the same path as the main connection, using this context's session id.
        releaseJDBCConnection(conn);
    } //releaseExtraJDBCConnection


    protected boolean isClosed(Connection conn)
    {
        try
        {
            if (conn != null && conn.isClosed())
            {
                return true;
            }
        }
        catch (SQLException e)
        {
            // A connection that cannot report its state counts as closed, which makes
            // getJDBCConnection borrow a fresh one.
            return true;
        }
        return false;
    } //isClosed


    /**
     * Write to Apps log if level enabled.
     *
     * @param method Method name
     * @param msg Message
     * @param level Logging level
     * @return not used
     *
     */
    protected Context logWrite(String method, String msg, int level)
    {
        if (null != method && null != msg && isLoggingEnabled(level))
        {
            // The runtime class name is used, so a subclass MyContext logging method foo with
            // message m writes "MyContext.foo: m".
            return logWrite(getClass().getName() + "." + method + ": " + msg,
                            level);
        }
        else
        {
            return this;
        }
    } //logWrite

    /**
     * Write to Apps log if level enabled.
     *
     * @param method Method name
     * @param parms Array of method parameters
     * @param msg Message
     * @param level Logging level
     * @return not used
     *
     */
    protected Context logWrite(String method, Object[] parms, String msg,
        int level)
    {
        if (null != method && null != msg && isLoggingEnabled(level))
        {
            StringBuffer ssb = new StringBuffer();
            if (null != parms)
            {
                // Parameters are joined with commas and null becomes "null". For method m with
                // parms {a, null} and message BEGIN, the text becomes "m(a,null): " and then,
                // through the overload above, "Cls.m(a,null): : BEGIN".
                for (int kk = 0; kk < parms.length; ++kk)
                {
                    if (0 != kk)
                    {
                        ssb.append(",");
                    }
                    ssb.append(String.valueOf(parms[kk]));
                }
            }
            return logWrite(method + "(" + ssb.toString() + "): ", msg, level);
        }
        else
        {
            return this;
        }
    } //logWrite

    /**
     * Write exception msg and stack trace to Apps log if exception
     * level is enabled.
     *
     * @param method Method name
     * @param e Exception
     *
     */
    protected Context logWrite(String method, Throwable e)
    {
        if (null != method && null != e && isLoggingEnabled(Log.EXCEPTION))
        {
            // Exceptions are written only when the log is an AppsLog; otherwise the call does
            // nothing.
            Log l = getLog();
            if (l instanceof AppsLog)
            {
                ((AppsLog)l).write(getClass().getName() + "." + method, e);
            }
            return this;
        }
        else
        {
            return this;
        }
    } //logWrite


    /**
     * Write to Apps log if level enabled.
     *
     * @param msg Message
     * @param level Logging level
     * @return not used
     *
     */
    protected Context logWrite(String msg, int level)
    {
        if (null != msg && isLoggingEnabled(level))
        {
            Log l = getLog();
            if (l instanceof AppsLog)
            {
                // Writes with this context as the source object, and only for an AppsLog.
                l.write(this, msg, level);
            }
            return this;
        }
        else
        {
            return this;
        }
    } //logWrite

    protected boolean isLoggingEnabled(int _level)
    {
        // Calling getLog here can create the log, so any logging check also initializes logging.
        Log l = getLog();
        return ((l instanceof AppsLog) && ((AppsLog)l).isEnabled(_level));
    } //isLoggingEnabled


    /**
     *  Returns a clone of this instance with its own stores and no connection.
     */
    public Object clone()
    {

        /**   Clone approach:
         *    o  The stores are cloned through AOLCloneableUtils.
         *    o  Log and connection manager are reset to defaults.
         */

        try
        {
            // super.clone copies every field by reference, so each store, the properties and the
            // state stack would be shared with this context until replaced below; the clone gets
            // its own empty StateStack.
            Context clonedContext = (Context)super.clone();

            clonedContext.m_ContextStateStack = new StateStack();

            // JDBC connection should not be cloned
            clonedContext.setConn(null);

            // shallow copy these
            setUserPwd(mUserPwd);

            // clone properties
            clonedContext.mProperties = (Properties)mProperties.clone();

            // clone these at AOL default level
            clonedContext.setEnvironmentStore((EnvironmentStore)AOLCloneableUtils.clone(clonedContext,
                                                                                        getEnvironmentStore()));

            // Each store copy is bound to the clone, and any store that is still null is first
            // created on the original by its getter.
            clonedContext.setErrorStack((ErrorStack)AOLCloneableUtils.clone(clonedContext,
                                                                             getErrorStack()));

            clonedContext.setResourceStore((ResourceStore)AOLCloneableUtils.clone(clonedContext,
                                                                                  getResourceStore()));

            clonedContext.setPreferenceStore((PreferenceStore)AOLCloneableUtils.clone(clonedContext,
                                                                                      getPreferenceStore()));
            // The base profile store is null, so unless a subclass supplies one, null is what is
            // passed to AOLCloneableUtils.clone.
            clonedContext.setProfileStore((ProfileStore)AOLCloneableUtils.clone(clonedContext,
                                                                                getProfileStore()));
            // reset defaults for these
            clonedContext.setLog();
            // The connection manager is always rebuilt with the clone. The log is not: setLog
            // creates only when null, so the clone keeps the reference copied by super.clone, and
            // a computed session id is carried over the same way.
            clonedContext.setConnectionManager();

            return clonedContext;

        }
        catch (CloneNotSupportedException cnse)
        {
            // Should be never executed here
        }
        // Reached only if super.clone throws, which cannot happen because Context implements
        // Cloneable.
        throw new InternalError();

    } //clone


    public String toString()
    {
        String className = Context.class.getName();
        // Fields are read directly, so printing a context never creates a session id or borrows a
        // connection; unset values print as "null".
        String sessionId = String.valueOf(mSessionId);
        String stateStack = String.valueOf(m_ContextStateStack);
        String connection = String.valueOf(mConn);

        // Pre-sizes the buffer for the variable parts plus about 100 characters of fixed text.
        int existingLength = 100 + className.length() + sessionId.length() +
            stateStack.length() + connection.length();

        StringBuffer sb = new StringBuffer(existingLength);

        sb.append("[").append(className).append("@").append(Integer.toHexString(hashCode()));
        sb.append(" $Revision: 120.7.12010000.15 $ ");
        sb.append(" {").append("sessionId=").append(sessionId);
        sb.append(",conn=").append(connection);
        sb.append(",state=").append(stateStack);
        sb.append("}]");

        return sb.toString();

    } //toString


    /**
     *  Releases this context's JDBC connection.
     */
    public void free()
    {
        // Returns only the current connection to the pool; extra connections are left to their
        // owners.
        releaseJDBCConnection();
    } //free

    /**
     *  Release connection when object is finalized.
     */
    protected void finalize() throws Throwable
    {
        // Returns the current connection when the object is finalized, as the getJDBCConnection
        // documentation describes.
        free();
    } //finalize

    protected void stateBegin(State state)
    {}

    protected void stateEnd(State state)
    {}

    protected final boolean setState(State _state)
    {
        // When the push fails, stateBegin is not called and the caller receives false, so it will
        // not pop.
        if (m_ContextStateStack.push(_state))
        {
            try
            {
                // Exceptions from the hook are ignored so they cannot interrupt the connection
                // call that set the state.
                stateBegin(_state);
            }
            catch (Exception e) {}
            ;
            return true;
        }
        return false;

    } //setState

    public final State getState()
    {
        return m_ContextStateStack.get();
    } //getState

    public final boolean inState(State _state)
    {
        return m_ContextStateStack.contains(_state);
    } //inState


    protected final State popState()
    {
        // stateEnd runs only for a non-null popped state, and its exceptions are ignored.
        State state = m_ContextStateStack.pop();
        try
        {
            if (null != state)
            {
                stateEnd(state);
            }
        }
        catch (Exception e) {}
        ;
        return state;
    } //popState

}
