/*
 * Holds per-user runtime state for database work: a user/password, an environment store seeded
 * with the connect string, a log, an error stack, a connection manager, optional profile,
 * resource, preference and locale objects, and one current JDBC connection. Most members are built
 * lazily through a get/set/make trio: the getter calls a final setter that creates the member only
 * while the field is null, and that setter asks an overridable make method, so subclasses change
 * what gets built by overriding makeXxx. Connections are borrowed from the connection manager's
 * pool and handed back with matching session id and user attributes. Pool and SQL failures go onto
 * the error stack and are logged, not thrown; a connection manager that cannot be built is the
 * exception. Every log call goes through AppsLog and is gated by isLoggingEnabled before any
 * message text is built.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;

public class Context implements Cloneable
{
    public static final String RCS_ID =
                                 "$Header: Context.java 115.44 2005/09/01 22:28:06 devuser ship $";
    /**
     * Evaluated during class initialization, so VersionInfo.recordVersion runs once when Context
     * is first loaded.
     */
    public static final String RCS_ID_RECORDED =
                                 VersionInfo.recordVersion(RCS_ID, Context.class);

    /**
     * Created eagerly by the protected constructor and by initialize; the other paths create it on
     * demand through getErrorStack.
     */
    protected ErrorStack mErrorStack;
    private   ConnectionManager mConnMgr;
    protected ResourceStore mResStore;
    private   PreferenceStore mPrefsStore;
    private   ProfileStore mProfsStore;
    private   ILocale mLocale;
    private   EnvironmentStore mEnvStore;
    /**
     * The single current connection owned by this context; getJDBCConnection reuses it, and
     * releaseJDBCConnection clears it only when the released connection is this one.
     */
    protected Connection mConn;
    protected Log mLog;
    /**
     * Created on first getSessionId call and then kept; clone copies it, so a clone reports the
     * same session id.
     */
    private   String  mSessionId;
    private   SessionManager mSessionManager;

    /**
     * Holds string values only; setContextProperty drops null names and values before they get
     * here.
     */
    private Properties mProperties = new Properties();
    private UserPwd    mUserPwd;

    /**
     * Constructor signature looked up by reflection, so any connection manager class must have a
     * public constructor taking a single Context.
     */
    public static final Class[] s_paramsConnectionManager = new Class[]
    {
        Context.class
    };

    /**
     * Creates a bare context that only has an error stack.
     */
    protected Context() 
    {
        // Calls makeErrorStack directly instead of the null-checking setter, because nothing else
        // exists yet; every other member is left to lazy creation.
        setErrorStack(makeErrorStack((Object[]) null));
    }

    public Context(UserPwd userPwd, ConnectString connectString)
    {
        // The arguments are not checked here; initialize copes with a null connect string by
        // storing the text "null".
        initialize(userPwd, connectString);
    }

    public Context(String userName, String connectString)
    {
        // Wraps plain strings in the security types so both constructors share one initialization
        // path.
        this(new UserPwd(userName), 
             new ConnectString(connectString));
    }

    /**
     * Order matters: the environment store must exist before DB_ID and JDBC_URL are written, and
     * the connection manager comes last, after the user, environment, log and error stack are set,
     * because makeConnectionManager passes this context to the new manager and reports failures
     * through the log and error stack.
     */
    protected final Context initialize(UserPwd userPwd, ConnectString connectString)
    {
        setUserPwd(userPwd);
        // Keeps an environment store that a subclass has already set, since the setter only
        // creates one when the field is null.
        setEnvironmentStore(); 
        // String.valueOf turns a null connect string into the four-character text "null" rather
        // than failing.
        String cs = String.valueOf(connectString);
        mEnvStore.setEnv("DB_ID",       cs);
        mEnvStore.setEnv("JDBC_URL",    cs);
        setLog();
        setErrorStack();
        setConnectionManager();
        return this;
    }

    /**
     * Works on a clone of the caller's Properties, so the loop is unaffected if the caller changes
     * them meanwhile; propertyNames and getProperty also pick up entries from the defaults chain.
     */
    public final Context setContextProperties(Properties properties)
    {
        if (properties != null)
        {
            Properties newProperties = (Properties) properties.clone();
            for (Enumeration names = newProperties.propertyNames(); names.hasMoreElements();)
            {
                String name = (String) names.nextElement();
                // Entries whose value is null are skipped by setContextProperty instead of being
                // stored.
                setContextProperty(name, newProperties.getProperty(name));
            }
        }
        return this;
    }

    /**
     * Silently ignores the call when either argument is null, because Properties (a Hashtable)
     * rejects null keys and values.
     */
    public Context setContextProperty(String name, String value)
    {
        if (name != null && value != null)
        {
            getContextProperties().put(name, value);
        }
        return this;
    }

    public Context setContextProperty(String name, boolean value)
    {
        // Stored as text, so true becomes "true"; readers must parse it back.
        return setContextProperty(name, String.valueOf(value));
    }

    public Context setContextProperty(String name, long value)
    {
        // A value such as 30000L is stored as the string "30000".
        return setContextProperty(name, String.valueOf(value));
    }

    protected Properties getContextProperties()
    {
        // Recreates the map if it was nulled, so callers never get null from this getter.
        if (mProperties == null)
        {
            mProperties = new Properties();
        }
        return mProperties;
    }

    public final UserPwd getUserPwd()
    {
        return mUserPwd;
    }

    protected final UserPwd setUserPwd(UserPwd userPwd)
    {
        return (mUserPwd = userPwd);
    }

    /**
     * Creates a manager on first use, so a context made with the protected constructor still gets
     * one when it first needs a connection.
     */
    public ConnectionManager getConnectionManager()
    {
        if (mConnMgr == null)
        {
            setConnectionManager();
        }
        return mConnMgr;
    }

    protected ConnectionManager setConnectionManager(ConnectionManager connMgr)
    {
        return (mConnMgr = connMgr);
    }

    protected final ConnectionManager setConnectionManager()
    {
        return setConnectionManager((Object[]) null);
    }

    protected final ConnectionManager setConnectionManager(Object[] args)
    {
        return setConnectionManager(
                        makeConnectionManager(args));
    }

    protected ConnectionManager makeConnectionManager(Object[] args)
    {
        // The ConnectionManager class is resolved by name once and cached in the static
        // connectionManagerClassRef; later calls reuse it.
        return makeConnectionManager(
                        (connectionManagerClassRef != null) ?
                             connectionManagerClassRef 
                          : (connectionManagerClassRef = Context.loadClass("oracle.apps.fnd.security.ConnectionManager")),
                        args);
    }

    /**
     * The args array is not passed to the constructor; only this context is, through the
     * one-Context constructor signature.
     */
    protected final ConnectionManager makeConnectionManager(Class connectionManager, Object[] args)
    {
        String self = "makeConnectionManager";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] { connectionManager }, "BEGIN", 2);
        }
        try
        {
            // newInstance wraps any exception thrown inside the constructor in
            // InvocationTargetException, which the catch unwraps.
            return (ConnectionManager) connectionManager.getConstructor(s_paramsConnectionManager).newInstance(new Object[] {this});
        }
        catch (Exception e)
        {
            // Unwraps the constructor's own exception so the log, the error stack and the thrown
            // InitializationException all show the real cause, not the reflection wrapper.
            Throwable t = (e instanceof InvocationTargetException) ?
                                ((InvocationTargetException) e).getTargetException() :
                                    e;
            if (isLoggingEnabled(4))
            {
                logWrite(self, t.getMessage(), 4);
            }
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            es.addToken("MESSAGE", new StringBuffer("Can not create ").append(connectionManager.getName()).append(": ").append(t.toString()).toString());
            es.addStackTrace(t);
            // Unlike the connection methods, failure here is thrown, since a context without a
            // connection manager cannot borrow connections; the error stack is filled first so
            // callers can still read the details.
            throw new InitializationException(t);
        }
        finally
        {
            // Runs on both the success and the failure path, so each BEGIN has a matching END in
            // the log.
            if (isLoggingEnabled(2))
            {
                logWrite(self, "END", 2);
            }
        }
    }

    /**
     * Alias of getEnvironmentStore with the same lazy creation.
     */
    public EnvironmentStore getEnvStore()
    {
        return getEnvironmentStore();
    }

    public EnvironmentStore getEnvironmentStore()
    {
        if (mEnvStore == null)
        {
            setEnvironmentStore();
        }
        return mEnvStore;
    }

    protected EnvironmentStore setEnvironmentStore(EnvironmentStore envStore)
    {
        return (mEnvStore = envStore);
    }

    protected final EnvironmentStore setEnvironmentStore()
    {
        return setEnvironmentStore((Object[]) null);
    }

    /**
     * Not synchronized, unlike the other lazy setters, so two threads may both build a store on
     * first use and the last one assigned wins.
     */
    protected final EnvironmentStore setEnvironmentStore(Object[] args)
    {
        return (mEnvStore == null) ?
                    setEnvironmentStore(
                            makeEnvironmentStore(args))
                 : mEnvStore;
    }

    protected EnvironmentStore makeEnvironmentStore(Object[] args)
    {
        // The default store is a GenericEnvironmentStore with no arguments; subclasses override
        // this to supply another.
        return new GenericEnvironmentStore();
    }

    public ErrorStack getErrorStack()
    {
        if (mErrorStack == null)
        {
            setErrorStack();
        }
        return mErrorStack;
    }

    protected ErrorStack setErrorStack(ErrorStack es)
    {
        return (mErrorStack = es);
    }

    protected final ErrorStack setErrorStack()
    {
        return setErrorStack((Object[]) null);
    }

    /**
     * Synchronized and re-checks the field, so concurrent first calls to getErrorStack build a
     * single stack even though the getter's own null test is unsynchronized.
     */
    protected final synchronized ErrorStack setErrorStack(Object[] args)
    {
        return (mErrorStack == null) ?
                    setErrorStack(
                        makeErrorStack(args))
                 : mErrorStack;
    }

    protected ErrorStack makeErrorStack(Object[] args)
    {
        return new ErrorStack(this);
    }

    public ProfileStore getProfileStore()
    {
        if (mProfsStore == null)
        {
            setProfileStore();
        }
        return mProfsStore;
    }

    protected ProfileStore setProfileStore(ProfileStore profileStore)
    {
        return (mProfsStore = profileStore);
    }

    protected final ProfileStore setProfileStore()
    {
        return setProfileStore((Object[]) null);
    }

    protected final synchronized ProfileStore setProfileStore(Object[] args)
    {
        return (mProfsStore == null) ?
                    setProfileStore(
                            makeProfileStore(args))
                 : mProfsStore;
    }

    /**
     * With this default the getter returns null and tries again on each call; a profile store
     * exists only when a subclass overrides this method or calls the public or protected setter.
     */
    protected ProfileStore makeProfileStore(Object[] args)
    {
        return null;
    }

    public ResourceStore getResourceStore()
    {
        if (mResStore == null)
        {
            setResourceStore();
        }
        return mResStore;
    }

    /**
     * Public, so callers can inject a store directly; this bypasses makeResourceStore.
     */
    public ResourceStore setResourceStore(ResourceStore resStore)
    {
        return (mResStore = resStore);
    }

    protected final ResourceStore setResourceStore()
    {
        return setResourceStore((Object[]) null);
    }

    protected final synchronized ResourceStore setResourceStore(Object[] args)
    {
        return (mResStore == null) ?
                    setResourceStore(
                            makeResourceStore(args))
                 : mResStore;
    }

    protected ResourceStore makeResourceStore(Object[] args)
    {
        // Same null default as the profile store: getResourceStore returns null until a subclass
        // or caller supplies one.
        return null;
    }

    public PreferenceStore getPreferenceStore()
    {
        if (mPrefsStore == null)
        {
            setPreferenceStore();
        }
        return mPrefsStore;
    }

    public PreferenceStore setPreferenceStore(PreferenceStore prefsStore)
    {
        return (mPrefsStore = prefsStore);
    }

    protected final PreferenceStore setPreferenceStore()
    {
        return setPreferenceStore((Object[]) null);
    }

    protected final synchronized PreferenceStore setPreferenceStore(Object[] args)
    {
        return (mPrefsStore == null) ?
                    setPreferenceStore(
                            makePreferenceStore(args))
                 : mPrefsStore;
    }

    protected PreferenceStore makePreferenceStore(Object[] args)
    {
        // Same null default as the profile and resource stores.
        return null;
    }

    public ILocale getLocaleInstance()
    {
        if (mLocale == null)
        {
            setLocaleInstance();
        }
        return mLocale;
    }

    protected ILocale setLocaleInstance(ILocale locale)
    {
        return (mLocale = locale);
    }

    protected final ILocale setLocaleInstance()
    {
        return setLocaleInstance((Object[]) null);
    }

    protected final synchronized ILocale setLocaleInstance(Object[] args)
    {
        return (mLocale == null) ?
                    setLocaleInstance(
                            makeLocaleInstance(args))
                 : mLocale;
    }

    /**
     * Convenience overload; the lazy setter path calls the Object[] version directly.
     */
    protected ILocale makeLocaleInstance()
    {
        return makeLocaleInstance((Object[]) null);
    }

    protected ILocale makeLocaleInstance(Object[] args)
    {
        // The locale is built on the environment store, which is created first if it does not
        // exist yet.
        return new NLSLocaleImpl(getEnvironmentStore());
    }

    /**
     * Returns false instead of throwing when the settings cannot be applied; the reasons are on
     * the error stack.
     */
    public boolean setLanguageContext(String language,
                                      String date_format,
                                      String date_language,
                                      String numeric_characters,
                                      String sort,
                                      String territory,
                                      Connection conn)
    {
        String self = "setLanguageContext()";
        if (isLoggingEnabled(2))
        {
            logWrite(self, "BEGIN", 2);
        }
        boolean status = false;
        // With no connection passed, only the context's current connection is used; nothing is
        // borrowed, so with no current connection the call returns false without touching the
        // database.
        if (conn == null)
        {
            // default: local context's connection
            conn = getConn();
            if (conn != null)
            {
                status = setLanguageContextPrivate(language, date_format, date_language, numeric_characters, sort, territory, conn);
            }
        }
        else
        {
            status = setLanguageContextPrivate(language, date_format, date_language, numeric_characters, sort, territory, conn);
        }
        if ((!status) && isLoggingEnabled(4))
        {
            logWrite(self, "setLanguageContext() failed", 4);
        }
        if (isLoggingEnabled(2))
        {
            logWrite(self, "END", 2);
        }
        return status;
    }

    private boolean setLanguageContextPrivate(String language,
                                              String date_format,
                                              String date_language,
                                              String numeric_characters,
                                              String sort,
                                              String territory,
                                              Connection conn)
    {
        // One anonymous block sets six NLS parameters in a single round trip; each odd bind is a
        // parameter name and the following even bind is its value.
        String sql = "begin" +
                     " dbms_session.set_nls(:1,:2);" +
                     " dbms_session.set_nls(:3,:4);" +
                     " dbms_session.set_nls(:5,:6);" +
                     " dbms_session.set_nls(:7,:8);" +
                     " dbms_session.set_nls(:9,:10);" +
                     " dbms_session.set_nls(:11,:12);" +
                     " end;";
        PreparedStatement st = null;
        try
        {
            st = conn.prepareCall(sql);
            st.setString(1, Const.NLS_LANGUAGE);
            st.setString(2, language);
            st.setString(3, Const.NLS_DATE_FORMAT);
            // The date format is wrapped in double quotes, so DD-MON-RRRR is sent as
            // "DD-MON-RRRR", letting the value hold characters such as hyphens and spaces.
            st.setString(4, new StringBuffer("\"").append(date_format).append("\"").toString());
            st.setString(5, Const.NLS_DATE_LANGUAGE);
            st.setString(6, date_language);
            st.setString(7, Const.NLS_NUMERIC_CHARACTERS);
            // Numeric characters get the same quoting: a value of ., is sent as ".,".
            st.setString(8, new StringBuffer("\"").append(numeric_characters).append("\"").toString());
            st.setString(9, Const.NLS_SORT);
            st.setString(10, sort);
            st.setString(11, Const.NLS_TERRITORY);
            st.setString(12, territory);
            st.execute();
            // Pass the new NLS settings on to a locale backed by the environment store.
            NLSLocaleImpl locale = new NLSLocaleImpl(getEnvironmentStore());
            // This locale is a new instance and is not stored in mLocale; getLocaleInstance keeps
            // returning its own object.
            locale.setNLSContext(language, date_format, date_language, numeric_characters, sort, territory);
            return true;
        }
        catch (SQLException sqle)
        {
            ErrorStack es = getErrorStack();
            // Two messages are pushed: the SQL error with its code and reason, then a summary of
            // all six requested values, so the failing combination can be read from the error
            // stack.
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO",   sqle.getErrorCode());
            es.addToken("REASON",  sqle.toString());
            es.addToken("ROUTINE", "dbms_session.set_nls()");
            es.addStackTrace(sqle);
            es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            es.addToken("MESSAGE",  
                                   new StringBuffer(String.valueOf(Const.NLS_LANGUAGE))
                            .append("=").append(language).append("; ")
                            .append(Const.NLS_DATE_FORMAT)
                            .append("=").append(date_format).append("; ")
                            .append(Const.NLS_DATE_LANGUAGE)
                            .append("=").append(date_language).append("; ")
                            .append(Const.NLS_NUMERIC_CHARACTERS)
                            .append("=").append(numeric_characters).append("; ")
                            .append(Const.NLS_SORT)
                            .append("=").append(sort).append("; ")
                            .append(Const.NLS_TERRITORY)
                            .append("=").append(territory).toString());
            es.addStackTrace(sqle);
        }
        finally
        {
            // Closes the statement on both success and failure; the connection itself stays open
            // and belongs to the caller or to this context.
            JDBC.close(st);
        }
        return false;
    }

    public Log getLog()
    {
        if (mLog == null)
        {
            setLog();
        }
        return mLog;
    }

    /**
     * Public setter that replaces the log unconditionally, unlike the null-checking setLog() used
     * for lazy creation.
     */
    public void setLog(Log log)
    {
        mLog = log;
    }

    protected final void setLog()
    {
        setLog((Object[]) null);
    }

    /**
     * Only creates when no log is set, so a log injected earlier, or one shared by clone, is kept.
     */
    protected final synchronized void setLog(Object[] args)
    {
        if (mLog == null)
        {
            setLog(
                makeLog(args));
        }
    }

    protected Log makeLog(Object[] args)
    {
        // AppsLog is the only Log type that isLoggingEnabled and logWrite act on, so a subclass
        // returning another type gets no logging from this class.
        return new AppsLog();
    }

    public SessionManager getSessionManager()
    {
        if (mSessionManager == null)
        {
            setSessionManager();
        }
        return mSessionManager;
    }

    protected final SessionManager setSessionManager(SessionManager sessionManager)
    {
        return (mSessionManager = sessionManager);
    }

    /**
     * Not null-checked; each call replaces the current manager with a fresh makeSessionManager
     * result.
     */
    protected final SessionManager setSessionManager()
    {
        return setSessionManager(
                  makeSessionManager());
    }

    protected SessionManager makeSessionManager()
    {
        // Default is null, so getSessionManager calls this again on every use unless a subclass
        // overrides it.
        return null;
    }

    /**
     * Builds the id on the first call only; later calls return the stored value.
     */
    public String getSessionId()
    {
        return (mSessionId == null) ?
                    setSessionId()
                  : mSessionId;
    }

    protected final String setSessionId()
    {
        return (mSessionId = makeSessionId());
    }

    protected String makeSessionId()
    {
        // Default implementation: derived from this object's hash code.
        return new StringBuffer("0x").append(Integer.toHexString(this.hashCode())).toString();
    }

    public String getDatabaseId()
    {
        // Forces creation of the connection manager if it does not exist yet.
        return getConnectionManager().getDatabaseId();
    }

    protected Connection getConn()
    {
        return mConn;
    }

    protected Connection setConn(Connection conn)
    {
        return (mConn = conn);
    }

    public Connection getJDBCConnection()
    {
        if (isLoggingEnabled(2))
        {
            logWrite("getJDBCConnection()", "BEGIN/END", 2);
        }
        // Passes a null owner, which borrowConnection replaces with this context, matching the
        // owner that getExtraJDBCConnection() passes.
        return getJDBCConnection(null, getSessionId());
    }

    public Connection getJDBCConnection(Object owner)
    {
        String self = "getJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {owner}, "BEGIN/END", 2);
        }
        return getJDBCConnection(owner, getSessionId());
    }

    public Connection getJDBCConnection(Object owner, String sessionId)
    {
        String self = "getJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {owner, sessionId}, "BEGIN/END", 2);
        }
        // (1) Reuse the current connection if it is still open.
        Connection conn = getConn();
        // A connection whose isClosed check fails is treated as closed and replaced.
        if (isClosed(conn))
        {
            conn = null;
        }
        if (conn == null)
        {
            // (2) Otherwise get a new connection for the owner
            conn = getConnection(owner, sessionId, false);
        }
        // The result is stored as the current connection even when null, so a failed borrow clears
        // any closed connection that was held.
        return setConn(conn);
    }

    public Connection getExtraJDBCConnection()
    {
        if (isLoggingEnabled(2))
        {
            logWrite("getExtraJDBCConnection()", "BEGIN/END", 2);
        }
        // Extra connections are not stored in mConn; the caller owns them and must hand them back
        // with releaseExtraJDBCConnection.
        return getExtraJDBCConnection(this);
    }

    public Connection getExtraJDBCConnection(Object owner)
    {
        String self = "getExtraJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {owner}, "BEGIN/END", 2);
        }
        return getExtraJDBCConnection(owner, getSessionId());
    }

    public Connection getExtraJDBCConnection(Object owner, String sessionId)
    {
        String self = "getExtraJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {owner, sessionId}, "BEGIN/END", 2);
        }
        // A null session id falls back to this context's own id, so the pool always sees a session
        // id.
        return getConnection(owner, 
                             (sessionId == null) ?
                                    getSessionId() 
                                 : sessionId,
                             false);   // unprotected connection
    }

    /**
     * The isProtected flag reaches the pool only through borrowConnection; an internal connection
     * from a subclass is returned as is.
     */
    private Connection getConnection(Object owner, String sessionId, boolean isProtected)
    {
        Connection conn = getInternalConnection();
        if (conn != null)
        {
            return conn;
        }
        else
        {
            // A null container means the borrow failed and the error stack already explains why.
            ConnectionContainer connCont = borrowConnection(owner, sessionId, isProtected);
            if (connCont != null)
            {
                return connCont.getConnection();
            }
        }
        return null;
    }

    // Subclasses may return a connection to use instead of the pool.
    protected Connection getInternalConnection()
    {
        return null;
    }

    /**
     * Owner, session id, protection flag and, when set, the user/password travel to the pool as
     * selection attributes; the owner is stored as text, so a defaulted owner is recorded as this
     * context's toString.
     */
    protected ConnectionContainer borrowConnection(Object owner, String sessionId, boolean isProtected)
    {
        String self = "borrowConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {owner, sessionId, new Boolean(isProtected)}, "BEGIN", 2);
        }
        if (owner == null)
        {
            owner = this;
        }
        Attributes attrs = new SelectionAttributes(getConnectionManager())
             .setSessionId(sessionId)
                 .set(Const.IS_PROTECTED, new Boolean(isProtected))
                     .set(Const.OWNER,    String.valueOf(owner));
        if (mUserPwd != null)
        {
            attrs.set(Const.USER_PWD, mUserPwd.toString());
        }
        try
        {
            return getConnectionManager().borrowConnection(attrs);
        }
        catch (PoolException e)
        {
            Throwable t = e.getWrappedException();
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            if (t != null)
            {
                es.addToken("MESSAGE", new StringBuffer(String.valueOf(e.getMessage())).append(" Cause:").append(t.toString()).toString());
                es.addStackTrace(t);
            }
            else
            {
                es.addToken("MESSAGE", e.getMessage());
                es.addStackTrace(e);
            }
            // Returning null rather than throwing leaves callers to check the connection and read
            // the error stack.
            return null; 
        }
        finally
        {
            if (isLoggingEnabled(2))
            {
                logWrite(self, "END", 2);
            }
        }
    }

    public void releaseJDBCConnection()
    {
        if (isLoggingEnabled(2))
        {
            logWrite("releaseJDBCConnection()", "BEGIN/END", 2);
        }
        // Releases the current connection; with none held the call does nothing.
        releaseJDBCConnection(getConn());
    }

    private void releaseJDBCConnection(Connection conn)
    {
        String self = "releaseJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {conn}, "BEGIN/END", 2);
        }
        releaseJDBCConnection(conn, getSessionId());
    }

    public void releaseJDBCConnection(Connection conn, String sessionId)
    {
        // A subclass-supplied internal connection was never borrowed from the pool, so it is not
        // returned to it.
        if (getInternalConnection() != null)
        {
            return;
        }
        String self = "releaseJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {conn, sessionId}, "BEGIN/END", 2);
        }
        if (conn != null)
        {
            // The return carries the same session id and user/password attributes used when
            // borrowing, so the pool can match the connection.
            Hashtable retParams = new ConnectionAttributes(getConnectionManager(), conn).setSessionId(sessionId);
            if (mUserPwd != null)
            {
                retParams.put(Const.USER_PWD, mUserPwd.toString());
            }
            getConnectionManager().returnConnection(retParams);
            // Only clears the current connection when it is the one released; an extra connection
            // released here leaves mConn untouched.
            if (conn == getConn())
            {
                setConn(null);
            }
        }
    }

    public void releaseExtraJDBCConnection(Connection conn)
    {
        String self = "releaseExtraJDBCConnection";
        if (isLoggingEnabled(2))
        {
            logWrite(self, new Object[] {conn}, "BEGIN/END", 2);
        }
        // Extra connections go back through the same path as the main one, using this context's
        // own session id.
        releaseJDBCConnection(conn);
    }

    /**
     * Null counts as open here; the caller's own null check decides to borrow, while a
     * SQLException from isClosed counts as closed.
     */
    protected boolean isClosed(Connection conn)
    {
        try
        {
            if (conn != null && conn.isClosed())
            {
                return true;
            }
        }
        catch (SQLException sqle)
        {
            return true;
        }
        return false;
    }

    protected Context logWrite(String method, String message, int logMode)
    {
        // A null method or message makes every logWrite overload return quietly instead of
        // writing.
        if (method == null || message == null)
        {
            return this;
        }
        if (isLoggingEnabled(logMode))
        {
            // The final line has the form ClassName.method: message, using the runtime class name,
            // so subclasses log under their own name.
            return logWrite(new StringBuffer(getClass().getName()).append(".").append(method).append(": ").append(message).toString(), logMode);
        }
        else
        {
            return this;
        }
    }

    protected Context logWrite(String method, Object[] args, String message, int logMode)
    {
        if (method == null || message == null || !isLoggingEnabled(logMode))
        {
            return this;
        }
        // Arguments are joined with commas: borrowConnection with owner X, session S1 and false
        // becomes borrowConnection(X,S1,false): BEGIN before the class prefix is added.
        StringBuffer strBuf = new StringBuffer();
        if (args != null)
        {
            for (int i = 0; i < args.length; i++)
            {
                if (i != 0) strBuf.append(",");
                strBuf.append(String.valueOf(args[i]));
            }
        }
        return logWrite(new StringBuffer(method).append("(").append(strBuf.toString()).append("): ").toString(), message, logMode);
    }

    protected Context logWrite(String method, Throwable t)
    {
        if (method == null || t == null)
        {
            return this;
        }
        // Throwables are written only when level 4 is enabled, regardless of what level the caller
        // might have intended.
        if (isLoggingEnabled(4))
        {
            Log log = getLog();
            if (log instanceof AppsLog)
            {
                ((AppsLog) log).write(getClass().getName() + "." + method, t);
            }
            return this;
        }
        else
        {
            return this;
        }
    }

    protected Context logWrite(String message, int logMode)
    {
        // Each overload ends here or in the Throwable overload, so the enabled check is repeated
        // cheaply at every step.
        if (message == null || !isLoggingEnabled(logMode))
        {
            return this;
        }
        Log log = getLog();
        if (log instanceof AppsLog)
        {
            log.write(this, message, logMode);
        }
        return this;
    }

    protected boolean isLoggingEnabled(int logMode)
    {
        // getLog may create the log as a side effect, so merely checking whether logging is on can
        // build an AppsLog.
        Log log = getLog();
        return (log instanceof AppsLog) && ((AppsLog) log).isEnabled(logMode);
    }

    public Object clone()
    {
            try
            {
                // super.clone copies every field by reference; the lines below replace the parts
                // that must not be shared.
                Context cloned = (Context) super.clone();
                // The clone starts without a connection, so releasing one context's connection
                // cannot pull it from under the other.
                cloned.setConn(null);
                setUserPwd(mUserPwd);
                // Properties are copied, so later property changes on one context do not show in
                // the other.
                cloned.mProperties = (Properties) mProperties.clone();
                // Each store is cloned with the clone as its new owner; the getters may first
                // create missing stores on the original.
                cloned.setEnvironmentStore((EnvironmentStore) AOLCloneableUtils.clone(cloned, getEnvironmentStore()));
                cloned.setErrorStack((ErrorStack) AOLCloneableUtils.clone(cloned, getErrorStack()));
                cloned.setResourceStore((ResourceStore) AOLCloneableUtils.clone(cloned, getResourceStore()));
                cloned.setPreferenceStore((PreferenceStore) AOLCloneableUtils.clone(cloned, getPreferenceStore()));
                cloned.setProfileStore((ProfileStore) AOLCloneableUtils.clone(cloned, getProfileStore()));
                // The log reference was copied by super.clone and is not null, so this keeps the
                // shared log and creates one only if none existed.
                cloned.setLog();
                // Always builds a new connection manager bound to the clone, replacing the copied
                // reference.
                cloned.setConnectionManager();
                return cloned;
            }
            catch (CloneNotSupportedException e)
            {
                throw new InternalError();
            }
    }

    public String toString()
    {
        // The class is loaded by name on first use and cached in a static field; the printed name
        // is Context's even for subclasses.
        if (contextClassRef == null)
        {
            contextClassRef = Context.loadClass("oracle.apps.fnd.common.Context");
        }
        String strClassName = contextClassRef.getName();
        String strSessionId = String.valueOf(mSessionId);
        String strConn = String.valueOf(mConn);
        // The buffer is sized up front: a 30-character class name with session id and connection
        // both "null" gives 100 + 30 + 4 + 4 = 138.
        int size = 100 +
                   strClassName.length() +
                   strSessionId.length() +
                   strConn.length();
        StringBuffer strBuf = new StringBuffer(size);
        strBuf.append("[")
              .append(strClassName)
              .append("@")
              .append(Integer.toHexString(this.hashCode()))
              .append(" $Revision: 115.44 $ ")
              .append(" {")
               .append("sessionId=").append(strSessionId)
               .append(",conn=").append(strConn)
              .append("}]");
        return strBuf.toString();
    }

    public void free()
    {
        // Hands back only the current connection; extra connections stay with whoever borrowed
        // them.
        releaseJDBCConnection();
    }

    protected void finalize() throws Throwable
    {
        // Releasing from the finalizer depends on the garbage collector running it, so callers
        // should still call free themselves.
        free();
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so class lookups can sit inside
     * expressions such as the cached-reference ternary.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Both class references start null and are filled on first use by toString and
     * makeConnectionManager, then shared by all instances.
     */
    static Class contextClassRef;
    static Class connectionManagerClassRef;
}
