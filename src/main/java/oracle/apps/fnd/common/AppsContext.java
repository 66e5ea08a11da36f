package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.AppsConnectionManager;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DBConnectionObj;
import oracle.apps.fnd.security.ServerEnvironmentStore;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.util.PLSQL;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class AppsContext extends Context implements Cloneable, DatabaseClass {

  /**
   * The RCS version control identifier.
   */
  public static final String RCS_ID = "$Header: AppsContext.java 120.14.12010000.18 2010/04/23 22:57:20 devuser ship $";

  /**
   * The version identifier as returned by {@link VersionInfo#recordVersion}.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(
    RCS_ID,
    AppsContext.class
  );

  /**
   * Fields for caching FND objects.
   */
  private LocaleCache mAppIdInfoList = new LocaleCache();
  private LocaleCache mAppShtNameInfoList = new LocaleCache();
  private static Hashtable mSecGpIDCache = new Hashtable(10);
  private Hashtable mLangCodeInfoList = new Hashtable();
  private Hashtable mNLSLangInfoList = new Hashtable();
  private GenericFileManager m_genericFileManager;
  private URLUtils m_urlUtils;
  private Connection mInternalConn = null;
  private boolean mIsDedicated = false;
  private boolean mDoCheck = true;
  /**
   * When the pool harvests a connection, the owning context drops its connection reference, so the
   * next call borrows a fresh one.
   */
  private PoolHarvestListener m_harvestListener = new PoolHarvestListener() {
    public void releaseConnection(PoolHarvestEvent pEvent) {
      pEvent.getAppsContext().releaseJDBCConnection();
    }
  };
  private AppsCacheContext m_appsCacheContext;
  /**
   * Stays null when the class cannot be loaded or has no (AppsContext) constructor.
   * instantiateProfileStore then falls back to NativeProfileStore.
   */
  private static Constructor s_constructorExtendedProfileStore;

  static {
    // Any failure is ignored on purpose, so a missing extended profile class never stops
    // AppsContext from loading.
    try {
      // Cons oracle.apps.fnd.profiles.ExtendedProfileStore(oracle.apps.fnd.common.AppsContext)
      s_constructorExtendedProfileStore = Class.forName("oracle.apps.fnd.profiles.ExtendedProfileStore")
          .getConstructor(AppsContext.class);
    } catch(Exception ignore) {
    }
  }

  /**
   * Generic transition constructor.
   */
  protected AppsContext(boolean pDedicated) {
  }

  /**
   * Default constructor.
   * Build an AppsContext from the default .dbc file.
   *
   * @exception NullPointerException if the specified file name is null.
   * @see #AppsContext(String)
   */
  public AppsContext() {
    this(DBC.getFileName());
  }

  /**
   * Build an AppsContext from the local environment initialized from the
   * specified .dbc file.
   *
   * @param pFileName the name of the .dbc file.
   *
   * @exception NullPointerException if the specified file name is null.
   */
  public AppsContext(String pFileName) {
    super();
    if (null == pFileName) {
      throw new NullPointerException("pFileName must not be null.");
    }
    // setState reports whether a state was pushed. Only then is it popped, so nested constructors
    // and initializers leave the stack balanced.
    boolean pushed = setState(ContextState.CREATE);
    try {
      initializeContext(pFileName);
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Build an AppsContext from the local environment initialized from the
   * specified connection parameters. Gwyuid should be in the form of
   * APPLSYSPUB/<appsspubpwd>. The two_task is the Oracle Net service name.
   * fndnam should NOT be provided if talking to a mid-tier, and can be empty 
   * or null. Appl_server_id is the value the mid-tier will use for the 
   * APPL_SERVER_ID profile option.
   *
   * @param pGwyUid a APPLSYSPUB/<pubpwd> pair.
   * @param pTwoTask the Oracle Net service name.
   * @param pFndNam the APPS schema name.
   * @param pApplServerId the value of APPL_SERVER_ID profile option.
   *
   * @see Const#GWYUID
   * @see Const#TWO_TASK
   * @see Const#FNDNAM
   * @see Const#APPL_SERVER_ID
   */
  public AppsContext(String pGwyUid, String pTwoTask, String pFndNam, String pApplServerId) {
    super();
    boolean pushed = setState(ContextState.CREATE);
    try {
      EnvironmentStore lEnv = getEnvironmentStore();
      lEnv.setEnv(Const.GWYUID, pGwyUid);
      lEnv.setEnv(Const.TWO_TASK, pTwoTask);
      lEnv.setEnv(Const.FNDNAM, pFndNam);
      lEnv.setEnv(Const.APPL_SERVER_ID, pApplServerId);
      initializeContext();
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Build an AppsContext from the specified database connection, when a valid
   * connection has already been set up. Need to call FND_GLOBAL.XXXX PL/SQL
   * to obtain IDs.
   */
  public AppsContext(Connection pConn) {
    super();
    if (pConn == null) {
      throw new NullPointerException("pConn must not be null.");
    }
    boolean pushed = setState(ContextState.CREATE);
    // The caller's connection becomes both the current and the internal connection. After this,
    // pool-related methods (listeners, release level, extra connections) do nothing, return null,
    // or always hand back this same connection.
    mInternalConn = setConn(pConn);
    OracleCallableStatement lCallableStatement = null;
    try {
      EnvironmentStore lEnv = getEnvironmentStore();
      DatabaseMetaData lMetaData = pConn.getMetaData();
      lEnv.setEnv(Const.APPS_JDBC_URL, lMetaData.getURL());
      // FND_GLOBAL on the caller's session already holds the user and responsibility IDs. They are
      // read back so that this context matches the database session.
      lCallableStatement = (OracleCallableStatement) pConn.prepareCall(
        "BEGIN" +
        "  :1:=FND_GLOBAL.USER_ID;" +
        "  :2:=FND_GLOBAL.RESP_ID;" +
        "  :3:=FND_GLOBAL.RESP_APPL_ID;" +
        "  :4:=FND_GLOBAL.LOGIN_ID;" +
        "END;"
      );
      lCallableStatement.registerOutParameter(1, Types.INTEGER);
      lCallableStatement.registerOutParameter(2, Types.INTEGER);
      lCallableStatement.registerOutParameter(3, Types.INTEGER);
      lCallableStatement.registerOutParameter(4, Types.INTEGER);
      lCallableStatement.execute();
      lEnv.setEnv(Const.USER_ID, String.valueOf(lCallableStatement.getInt(1)));
      lEnv.setEnv(Const.RESP_ID, String.valueOf(lCallableStatement.getInt(2)));
      lEnv.setEnv(Const.RESP_APPL_ID, String.valueOf(lCallableStatement.getInt(3)));
      lEnv.setEnv(Const.LOGIN_ID, String.valueOf(lCallableStatement.getInt(4)));
      // Initialization runs after the IDs are stored, so the stores and the log built here can use
      // them. It also resets SECURITY_GROUP_ID to "0", whatever the session holds.
      initializeContext();
      // Pushes this context's NLS settings into the caller's session, so the two agree.
      setNLSInDB(pConn);

      // Inform the ConnectionManager that we've set up FND_GLOBAL, and to cache IDs.
      getConnectionManager().setClientData(pConn);
    } catch (SQLException sqle) {
      ErrorStack lES = getErrorStack();
      // SQL Error in routine.
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", sqle.getErrorCode());
      lES.addToken("REASON", sqle.toString());
      lES.addToken("ROUTINE", "AppsContext");
      lES.addStackTrace(sqle);
      // Constructor failures do not throw. The error goes on the ErrorStack and the object is
      // returned half-initialized, so callers should check the stack.
      return;
    } catch (Throwable t) {
      ErrorStack lES = getErrorStack();
      // AOLJ Error: %MESSAGE%
      lES.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      lES.addToken("MESSAGE", t.getMessage());
      lES.addStackTrace(t);
      return;
    } finally {
      JDBC.close(lCallableStatement);
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Called before the specified State is placed on the State stack; notifies
   * the new State that it has been entered.
   *
   * @param pState the entered State.
   */
  protected synchronized void stateBegin(State pState) {
    // Entering CREATE marks the context dedicated and registers the harvest listener. Without
    // this, a connection obtained while the constructor runs could be harvested with the creating
    // thread.
    if (State.CREATE == pState) {
      setContextProperty("dedicated", "true");
      addPoolListener();
    }
  }

  /**
   * Called before the current State is removed from the State stack.
   *
   * @param pAttributes the new State's attributes.
   */
  protected synchronized void connectionCheck(Attributes pAttributes) {
    // Runs once, the first time after construction has left the CREATE state. Turning mDoCheck off
    // stops later calls from removing the listener again or flipping the flag back.
    if (mDoCheck && ! inState(State.CREATE)) {
      setContextProperty("dedicated", "false");
      removePoolListener();
      mDoCheck = false;
    }
  }

  /**
   * Called when a database connection has been borrowed from a pool. If the 
   * state of this {@link Context} is dedicated, and the connection is a 
   * {@link Poolable} connection, disassociate this from the current thread.
   *
   * @param pConnContainer the {@link ConnectionContainer}.
   * @see #setContextProperty(String, String)
   */
  protected void connectionBorrowed(ConnectionContainer pConnContainer) {
    checkDedicated(pConnContainer, mIsDedicated);
  }

  private void checkDedicated(ConnectionContainer pConnContainer, boolean pIsDedicated) {
    if (pConnContainer instanceof Poolable) {
      Poolable lPC = (Poolable) pConnContainer;
      if (pIsDedicated) {
        lPC.setBorrowingThread(null);
      }
    }
  }

  /**
   * Initialize a DBC {@link EnvironmentStore} from the specified file, and
   * initialize the rest of the Context layers.
   *
   * @param pFileName the name of the .dbc file.
   */
  protected final void initializeContext(String pFileName) {
    boolean pushed = setState(ContextState.INIT);
    try {
      DBC.setFileName(pFileName);
      getAppsEnvironmentStore().loadDbcFile(pFileName);
      setConnectionManager();
      initializeContext();
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Initialize the rest of the Context layers.
   */
  protected void initializeContext() {
    boolean pushed = setState(ContextState.INIT);
    try {
      // The resource store is created only when Version.major is below 12.
      if (Version.major.intValue() < 12) {
        setResourceStore();
      }
      // A failure while creating the session manager leaves it null instead of stopping
      // initialization. initLog then skips the log setup.
      try {
          setSessionManager();
      } catch (Exception e) {
          setSessionManager(null);
      }
      setPreferenceStore();
      setProfileStore();
      setURLUtils();
      // Set security group ID to zero when Context is initialized.
      getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, "0");
      initLog();
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * (Re)Initialize the {@link Log} implementation.
   */
  protected void initLog() {
    // The log is reinitialized only when a session manager exists.
    if (getSessionManager() != null) {
      boolean pushed = setState(ContextState.LOGGING);
      try {
        AppsLog lLog = getAppsLog();
        if (null != lLog) {
          lLog.reInitialize(this);
        }
      } finally {
        if (pushed) {
          popState();
        }
      }
    }
  }

  /**
   * Accessor method for the internal connection.
   *
   * @return the internal database connection.
   */
  protected Connection getInternalConnection() {
    return mInternalConn;
  }

  /**
   * Accessor method for the internal connection.
   *
   * @param pInternalConn the internal database connection.
   * @return the internal database connection, 'pInternalConn'.
   */
  Connection setInternalConnection(Connection pInternalConn) {
    mInternalConn = pInternalConn;
    return mInternalConn;
  }

  /**
   * Sets a Connection attribute in this {@link Context}. If 
   * <CODE>pPropertyName</CODE> is <CODE>"dedicated"</CODE>, the borrowing
   * thread of the current connection is updated accordingly.
   *
   * @param pPropertyName the name of the property to set.
   * @param pPropertyValue the value of the property to associate with the 
   * name.
   * @return this {@link Context}.
   */
  public Context setContextProperty(String pPropertyName, String pPropertyValue) {
    super.setContextProperty(pPropertyName, pPropertyValue);
    // The dedicated flag only matters for pooled connections. With an internal connection the
    // property is still stored by super, but no thread binding changes.
    if (null == getInternalConnection()) {
      if ("dedicated".equalsIgnoreCase(pPropertyName)) {
        boolean old = mIsDedicated;
        mIsDedicated = "true".equalsIgnoreCase(pPropertyValue);
        Connection lCurrConn = getConn();
        // The pool is called only when the flag actually flips and a connection is already held,
        // so setting the same value twice costs nothing.
        if (null != lCurrConn && old != mIsDedicated) {
          DBConnObjPool lPool = DBConnObjPool.getInstance();
          if (mIsDedicated) {
            // A dedicated connection has no borrowing thread, so the pool will not reclaim it when
            // the thread ends.
            lPool.setBorrowingThread(lCurrConn, null, false);
          } else {
            // Switching back to non-dedicated by hand also turns off the one-time check in
            // connectionCheck, which would otherwise reset the property again.
            mDoCheck = false;
            lPool.setBorrowingThread(lCurrConn, Thread.currentThread(), false);
          }
        }
      }
    }
    return this;
  }

  /**
   * Return the {@link AppsEnvironmentStore}.
   *
   * @return the EnvironmentStore.
   */
  public AppsEnvironmentStore getAppsEnvironmentStore() {
    return (AppsEnvironmentStore) getEnvironmentStore();
  }

  /**
   * Create the {@link AppsEnvironmentStore}.
   *
   * @return the new {@link AppsEnvironmentStore}.
   */
  protected AppsEnvironmentStore createEnvironmentStore() {
    return (AppsEnvironmentStore) makeEnvironmentStore(null);
  }

  /**
   * Make the native EnvironmentStore.
   *
   * @param pArgs (optional) an array of arguments.
   * @return a new AppsEnvironmentStore.
   */
  protected EnvironmentStore makeEnvironmentStore(Object[] pArgs) {
    if (null != pArgs) {
      return new AppsEnvironmentStore(this, String.valueOf(pArgs[0]));
    }
    return new AppsEnvironmentStore(this);
  }

  /**
   * Create the AppsEnvironmentStore.
   *
   * @param pArgs (optional) an array of arguments.
   * @return the new AppsEnvironmentStore.
   */
  protected final AppsEnvironmentStore setAppsEnvironmentStore(Object[] pArgs) {
    return (AppsEnvironmentStore) setEnvironmentStore(pArgs);
  }

  /**
   * Make the native ResourceStore.
   *
   * @param pArgs (optional) an array of arguments.
   * @return the new ResourceStore.
   */
  protected ResourceStore makeResourceStore(Object[] pArgs) {
    return new DBResourceStore(this);
  }

  /**
   * Make the native ProfileStore.
   *
   * @param pArgs (optional) an array of arguments.
   * @return the new ProfileStore.
   */
  protected ProfileStore makeProfileStore(Object[] pArgs) {
    return instantiateProfileStore();
  }

  /**
   * Make the native PreferenceStore.
   *
   * @param pArgs (optional) an array of arguments.
   * @return a new PreferenceStore.
   */
  protected PreferenceStore makePreferenceStore(Object[] pArgs) {
    return new DBPreferenceStore(this);
  }

  /**
   * Create an AppsContext-aware SessionManager.
   *
   * @return a new SessionManager.
   */
  protected final SessionManager makeSessionManager() {
      return new SessionManager(this);
  }

  /**
   * Return the {@link Log} implementation.
   * @return a provider dictated logger.
   */
  protected Log makeLog(Object[] pArgs) {
    return new AppsLog();
  }

  /**
   * Accessor method for the Context's {@link AppsConnectionManager}.
   *
   * @return an AppsConnectionManager.
   */
  public AppsConnectionManager getAppsConnectionManager() { //NOPMD
    return (AppsConnectionManager) super.getConnectionManager();
  }

  /**
   * Create a {@link ConnectionManager}.
   *
   * @param pArgs (optional) an array of arguments.
   */
  protected ConnectionManager makeConnectionManager(Object[] pArgs) { //NOPMD
    return super.makeConnectionManager(
      AppsConnectionManager.class,
      pArgs
    );
  }

  /**
   * Retrieve the AppsCacheContext object from the AppsContext.
   * @return The AppsCacheContext instance being maintained by the AppsContext.
   */
  public AppsCacheContext getAppsCacheContext() {
    if (m_appsCacheContext == null) {
        m_appsCacheContext = new AppsCacheContext(this);
    }
    return m_appsCacheContext;
  }

  /*
   * Retrieve the specified FND Global variable.<BR>
   * For example, if the specified {@param pVarName} is <CODE>"USER_ID"</CODE>, 
   * this method will PLSQL <CODE>FND_GLOBAL.USER_ID</CODE>.<BR>
   *
   * @param pVarName the name of the desired variable.
   * @return the value of the specified FND Global variable.
   */
  public String getFNDGlobal(String pVarName) {
    // A null name returns null without logging or touching the database.
    if (pVarName == null) {
      return null;
    }
    String METHOD_NAME = "getFNDGlobal()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
    }
    EnvironmentStore lEnv = getEnvironmentStore();
    // Values already in the environment store are returned without a database round trip, so a
    // stale cached value stays until it is cleared.
    String rv = lEnv.getEnv(pVarName);

    if (rv == null) {
      // The name is spliced into PL/SQL text, so only names that pass PLSQL.isIdentifier are
      // looked up. Any other name not in the environment returns null.
      if (PLSQL.isIdentifier(pVarName)) {
        String lStatement = new StringBuffer()
          .append("BEGIN :1:=FND_GLOBAL.")
          .append(pVarName)
          .append("; END;")
          .toString();
        Connection lConn = getLocalJDBCConnection("AppsContext.getFNDGlobal");
        if (lConn != null) {
          OracleCallableStatement lCallableStatement = null;
          try {
            lCallableStatement = (OracleCallableStatement) lConn.prepareCall(lStatement);
            // The result is read as text of up to 255 characters, whatever its PL/SQL type.
            lCallableStatement.registerOutParameter(1, Types.VARCHAR, 0, 255);
            lCallableStatement.execute();
            rv = lCallableStatement.getString(1);
            // These ID variables go through the plain setter. All other names use the
            // three-argument setEnv of AppsEnvironmentStore.
            if (pVarName.equals(Const.USER_ID)
                || pVarName.equals(Const.RESP_ID)
                || pVarName.equals(Const.RESP_APPL_ID)
                || pVarName.equals(Const.SECURITY_GROUP_ID)
                || pVarName.equals(Const.LOGIN_ID)) {
              lEnv.setEnv(pVarName, rv);
            } else {
              getAppsEnvironmentStore().setEnv(pVarName, rv, true);
            }
          } catch (SQLException sqle) {
            ErrorStack lES = getErrorStack();
            // SQL Error in routine.
            lES.addMessage("FND", "SQL_PLSQL_ERROR");
            lES.addToken("ERRNO", sqle.getErrorCode());
            lES.addToken("REASON", sqle.toString());
            lES.addToken("ROUTINE", "AppsContext.getFNDGlobal");
            lES.addStackTrace(sqle);
          } finally {
            JDBC.close(lCallableStatement);
            releaseLocalJDBCConnection(lConn);
          }
        }
      }
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return rv;
  }

  /**
   * Method that will collect all of the valid security group IDs. This list
   * can be used to validate a security group ID provided by a calling
   * application in order to ensure that a user may switch to a particular
   * security group.
   *
   * <PRE>
   * AppsContext myContext = AppsContext.getCurrentContext(session);
   * int[] securityArray = myContext.getValidSecurityGroupIDs();
   * </PRE>
   *
   * @return null if no valid security groups are found, and int[] containing
   * valid security group IDs otherwise.
   *
   * @see #getSecurityGroupID()
   * @see #setSecurityGroup(String)
   * @see #setSecurityGroupID(int)
   */
  public int[] getValidSecurityGroupIDs() {
    // The cache key is the NLS language ("AMERICAN" when unset), and the cache is static, so every
    // context in the JVM shares it.
    String lSearchStr = getNLSLocale().getNLSLanguage();
    if (lSearchStr == null) {
      lSearchStr = "AMERICAN";
    }

    // A cached array is returned as it is, shared by all callers. Writing into it changes the
    // cached list for everyone.
    int[] lArray = (int[]) mSecGpIDCache.get(lSearchStr);
    if (lArray != null) {
      return lArray;
    }

    Connection lConn = getJDBCConnection("AppsContext.getValidSecurityGroupIDs");
    if (lConn != null) {
      OraclePreparedStatement lCallableStatement = null;
      try {
        //select security group IDs from fnd_security_groups_vl table.
        lCallableStatement =
          (OraclePreparedStatement) lConn.prepareStatement("select security_group_id "
                                                         + "  from fnd_security_groups_vl "
                                                         + " where security_group_id >= 0 "
                                                         + " order by security_group_id");
        lCallableStatement.defineColumnType(1, Types.NUMERIC);
        ResultSet lRS = lCallableStatement.executeQuery();
        Vector lVector = new Vector(20);
        while (lRS.next()) {
          lVector.addElement(new Integer(lRS.getInt(1)));
        }
        JDBC.close(lRS);

        // An empty result is not cached, so the next call queries again. Errors are not cached
        // either.
        if (lVector.size() <= 0) {
          lArray = null;
        } else {
          /* Convert the Vector<Integer> to an int[] array to be
          * compatible will prior releases. Create an empty
          * integer array and convert the elements in the
          * vector into int objects in the array.
          */
          lArray = new int[lVector.size()];
          int lIndex = 0;
          Enumeration lEnumerator = lVector.elements();
          while (lEnumerator.hasMoreElements()) {
            Integer lValue = (Integer) lEnumerator.nextElement();
            lArray[lIndex++] = lValue.intValue();
          }
          mSecGpIDCache.put(lSearchStr, lArray);
        }
      } catch (SQLException sqle) {
        ErrorStack lES = getErrorStack();
        // SQL Error in routine.
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", sqle.getErrorCode());
        lES.addToken("REASON", sqle.toString());
        lES.addToken("ROUTINE", "AppsContext.getValidSecurityGroupIDs");
        lES.addStackTrace(sqle);
        lArray = null;
      } finally {
        JDBC.close(lCallableStatement);
        releaseJDBCConnection(lConn, getSessionId());
      }
    } else {
      lArray = null;
    }
    return lArray;
  }

  /**
   * Set the security group by the security group key value.<BR>
   *
   * @param pSecurityGroupKey A String that represents the security group key.
   * @return true if the security group was found and set; otherwise false.
   * @see #getSecurityGroupID()
   * @see #getValidSecurityGroupIDs()
   * @see #setSecurityGroupID(int)
   * @see oracle.apps.fnd.security.UserSession#setSecurityGroup(String)
   */
  public boolean setSecurityGroup(String pSecurityGroupKey) {
    if (null == pSecurityGroupKey) {
      return false;
    }

    Connection lConn = getJDBCConnection("AppsContext.setSecurityGroup");
    if (lConn != null) {
      OraclePreparedStatement lCallableStatement = null;
      ResultSet lRS = null;
      try {
        // select security group IDs from fnd_security_groups_vl table
        lCallableStatement =
          (OraclePreparedStatement) lConn.prepareStatement("select security_group_id "
                                                         + "  from fnd_security_groups_vl "
                                                         + " where security_group_key = :1");
        lCallableStatement.defineColumnType(1, Types.NUMERIC);
        // The key is upper-cased before matching. With several matching rows, only the first one
        // is used.
        lCallableStatement.setString(1, pSecurityGroupKey.toUpperCase());
        lRS = lCallableStatement.executeQuery();
        boolean isSuccess = false;
        if (lRS.next()) {
          isSuccess = setSecurityGroupID(lRS.getInt(1));
        }
        return isSuccess;
      } catch (SQLException sqle) {
        ErrorStack lES = getErrorStack();
        // SQL Error in routine.
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", sqle.getErrorCode());
        lES.addToken("REASON", sqle.toString());
        lES.addToken("ROUTINE", "AppsContext.setSecurityGroup");
        lES.addStackTrace(sqle);
      } finally {
        JDBC.close(lCallableStatement, lRS);
        releaseJDBCConnection(lConn, getSessionId());
      }
    }
    return false;
  }

  /**
   * Method to set the security group to the value identified in the
   * environment.<BR>
   *
   * @param pSecurityGroupID the security group ID
   *
   * @see #getSecurityGroupID()
   * @see #getValidSecurityGroupIDs()
   * @see #setSecurityGroup(String)
   * @see oracle.apps.fnd.security.UserSession#setSecurityGroupID(int)
   */
  public boolean setSecurityGroupID(int pSecurityGroupID) {
    // Negative IDs are refused and nothing changes.
    if (pSecurityGroupID < 0) {
      return false;
    }

    getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecurityGroupID));
    // The current connection is released so the next getJDBCConnection borrows a new one, and that
    // borrow runs apps_initialize with the new security group. The ID is changed only in the
    // environment store here.
    releaseJDBCConnection();
    return true;
  }

  /**
   * Reads SECURITY_GROUP_ID from the environment. A missing, empty or non-numeric value becomes 0.
   * For example, "abc" gives 0, and "12" gives 12.
   */
  private boolean setSecurityGroupID(Connection pConn) {
    String lSecurityGroupID = getEnvironmentStore().getEnv(Const.SECURITY_GROUP_ID);
    int lSecID;
    if (null != lSecurityGroupID && ! "".equals(lSecurityGroupID)) {
      try {
        lSecID = Integer.parseInt(lSecurityGroupID);
      } catch (Exception allExceps) {
        lSecID = 0;
      }
    } else {
      lSecID = 0;
    }
    return setSecurityGroupID(lSecID, pConn);
  }

  private boolean setSecurityGroupID(int pSecGroupId, Connection pConn) {
    if (pSecGroupId < 0) {
      return false;
    }

    // A null connection returns false without changing anything.
    if (pConn != null) {
      String lCallableStatement =
        "begin fnd_global.bless_next_init('FND_PERMIT_0007'); fnd_global.apps_initialize(-1,-1,-1,:1); end;";
      // When all three concurrent-processing constants are non-negative, the connection manager's
      // initializer with those extra arguments is used instead of the anonymous PL/SQL block.
      if (Const.CPID >= 0 &&
          Const.CONC_QUEUE_ID >= 0 &&
          Const.QUEUE_APPL_ID >= 0) {
        getAppsConnectionManager()
          .appsInitialize(-1, -1, -1, pSecGroupId, pConn,
                          Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
        // After the database is initialized, the ID is stored in the environment and the context
        // connection is kept. This runs while a connection is being set up in
        // getPrivateConnectionFinal.
        getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecGroupId));
        return true;
      }
      OracleCallableStatement lCallStatement = null;
      try {
        lCallStatement = (OracleCallableStatement) pConn.prepareCall(lCallableStatement);
        lCallStatement.setInt(1, pSecGroupId);
        lCallStatement.execute();
        getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecGroupId));
        return true;
      } catch (SQLException sqle) {
        ErrorStack lES = getErrorStack();
        // SQL Error in routine.
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", sqle.getErrorCode());
        lES.addToken("REASON", sqle.toString());
        lES.addToken("ROUTINE", "AppsContext.setSecurityGroupID");
        lES.addStackTrace(sqle);
      } finally {
        JDBC.close(lCallStatement);
      }
    }
    return false;
  }

  /**
   * Method to return the security group ID.<BR>
   *
   * @return the security group ID
   *
   * @see #getValidSecurityGroupIDs()
   * @see #setSecurityGroup(String)
   * @see #setSecurityGroupID(int)
   * @see oracle.apps.fnd.security.UserSession#getSecurityGroupID()
   */
  public int getSecurityGroupID() {
        return getID(Const.SECURITY_GROUP_ID);
  }


  /**
   * Calls FND_GLOBAL.APPS_INITIALIZE to initialize a session with security
   * and user context.
   *
   * <PRE>
   * AppsContext myContext = new AppsContext();
   *
   * // Security and user context initialization with all 5 arguments.  If
   * // the initialization is successful, all properties of this instance of
   * // AppsContext class are updated to the passed-in values, and a
   * // boolean true is returned.  Otherwise, it returns a false,
   * // and the AppsContext should be considered invalid.
   * boolean isSecure = myContext.setSecurityContext(29,20677,395,60002,conn);
   * </PRE>
   *
   * @param pUserID the user ID
   * @param pRespID the responsibility ID
   * @param pRespApplID the responsibility application ID
   * @param pSecurityGroupID the security group ID
   * @param pDBConn the database connection
   * @return true if the initialization succeeded; otherwise false.
   *
   * @see #setSecurityGroup(String)
   * @see #setSecurityGroupID(int)
   * @see oracle.apps.fnd.security.UserSession#setSecurityContext(int, int, int, int, Connection)
   */
  public boolean setSecurityContext(int pUserID, int pRespID, int pRespApplID,
                                 int pSecurityGroupID, Connection pDBConn) {
    final String METHOD_NAME = "setSecurityContext()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
    }
    boolean isSuccess = false;

    // Do the initialization of apps's security and context.
    if (pDBConn == null) {
      Connection lConn = getLocalJDBCConnection("AppsContext.setSecurityContext");
      if (lConn != null) {
        try {
          if (Const.CPID >= 0 &&
              Const.CONC_QUEUE_ID >= 0 &&
              Const.QUEUE_APPL_ID >= 0) {
            isSuccess = getAppsConnectionManager()
              .appsInitialize(pUserID, pRespID, pRespApplID,
                              pSecurityGroupID, lConn,
                              Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
          } else {
            isSuccess = getAppsConnectionManager()
              .appsInitialize(pUserID, pRespID, pRespApplID, pSecurityGroupID, lConn);
          }
        } finally {
          releaseLocalJDBCConnection(lConn);
        }
      }
    } else {
      if (Const.CPID >= 0 &&
          Const.CONC_QUEUE_ID >= 0 &&
          Const.QUEUE_APPL_ID >= 0) {
        isSuccess = getAppsConnectionManager()
          .appsInitialize(pUserID, pRespID, pRespApplID, pSecurityGroupID, pDBConn,
                          Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
      } else {
        isSuccess = getAppsConnectionManager()
          .appsInitialize(pUserID, pRespID, pRespApplID, pSecurityGroupID, pDBConn);
      }
    }
    // If apps initialize is successful, update the session info.
    if (isSuccess) {
      // Cleanup all profile values.
      getProfileStore().clear();
      // Update all FND_GLOBAL fields.
      AppsEnvironmentStore lEnv = getAppsEnvironmentStore();
      // Cleanup the dependent environment variables when SCID is changed.
      // Lower down environment variables will be set up upon their access
      lEnv.clearScDependencies();
      lEnv.setEnv(Const.USER_ID, String.valueOf(pUserID));
      lEnv.setEnv(Const.RESP_ID, String.valueOf(pRespID));
      lEnv.setEnv(Const.RESP_APPL_ID, String.valueOf(pRespApplID));
      lEnv.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecurityGroupID));
      // ORG_ID comes from the newly cleared profile store, so it reflects the new responsibility.
      setOrgID();
      // Re-initialize the log writer.
      AppsLog lLog = getAppsLog();
      if (null != lLog) {
        lLog.reInitialize();
      }
    } else if (isLoggingEnabled(Log.EXCEPTION)) {
      logWrite(METHOD_NAME, "appsInitialize() failed", Log.EXCEPTION);
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return isSuccess;
  }


  /**
   * Method to set the language and formatting context of the session.
   * Calls the native SET_NLS_CONTEXT to set up NLS context.
   *
   * <PRE>
   * AppsContext myContext = new AppsContext();
   * boolean isSuccess =
   *           myContext.setLanguageContext("AMERICAN","DD-MON-RR",
   *                                        "AMERICAN",".,",
   *                                        null,"AMERICA",conn);
   * if(isSuccess) {
   *         ....
   * }
   * </PRE>
   *
   * @param pNLSLanguage the Oracle NLS language
   * @param pDateFormat the Oracle NLS date format
   * @param pDateLanguage the Oracle NLS date language
   * @param pNumericChars the Oracle numeric characters
   * @param pNLSSort the Oracle NLS Sort
   * @param pNLSTerritory the Oracle NLS territory
   * @param pDBConn the database connection
   * @return true if the NLS context was set in the database; otherwise false.
   *
   * @see #setCurrLang(String)
   * @see oracle.apps.fnd.security.UserSession#setLanguageContext(String, String, String, String, String, String, Connection)
   */
  public boolean setLanguageContext(String pNLSLanguage, String pDateFormat,
                                 String pDateLanguage, String pNumericChars,
                                 String pNLSSort, String pNLSTerritory,
                                 Connection pDBConn) {
    final String METHOD_NAME = "setLanguageContext()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);

    }
    boolean isSuccess = false;

    //  Update the session's properties's with the desired values.
    NLSLocale lNLSLocale = new NLSLocaleImpl(new GenericEnvironmentStore());

    lNLSLocale.setNLSContext(pNLSLanguage, pDateFormat, pDateLanguage, pNumericChars,
                             pNLSSort, pNLSTerritory);
    if (pDBConn == null) {
      Connection conn = getLocalJDBCConnection("AppsContext.setLanguageContext");
      if (conn != null) {
        try {
          // setNLSInDB writes the database's normalized values into the scratch locale, but line
          // 935 applies the caller's original arguments.
          isSuccess = setNLSInDB(conn, lNLSLocale);
        } finally {
          releaseLocalJDBCConnection(conn);
        }
      }
    } else {
      isSuccess = setNLSInDB(pDBConn, lNLSLocale);
    }

    // On failure the context's own locale is left as it was.
    if (isSuccess) {
      setNLSContext(pNLSLanguage, pDateFormat, pDateLanguage, pNumericChars,
                            pNLSSort, pNLSTerritory);
    } else if (isLoggingEnabled(Log.EXCEPTION)) {
      logWrite(METHOD_NAME, "setNLSInDB() failed", Log.EXCEPTION);
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return isSuccess;
  }


  /**
   * Method to set the language and formatting context of the Java session.
   *
   * @param pNLSLanguage the Oracle NLS language
   * @param pDateFormat the Oracle NLS date format
   * @param pDateLanguage the Oracle NLS date language
   * @param pNumericChars the Oracle numeric characters
   * @param pNLSSort the NLS sort
   * @param pNLSTerritory the Oracle NLS territory
   *
   * @see #setCurrLang(String)
   * @see oracle.apps.fnd.security.UserSession#setLanguageContext(String, String, String, String, String, String, Connection)
   */
  public void setNLSContext(String pNLSLanguage, String pDateFormat,
                              String pDateLanguage, String pNumericChars,
                              String pNLSSort, String pNLSTerritory) {
    getNLSLocale().setNLSContext(
      pNLSLanguage, pDateFormat, pDateLanguage, pNumericChars, pNLSSort,
      pNLSTerritory
    );
    // The language code is looked up only when a language is given. An unknown language leaves
    // LANG_CODE and DISPLAY_LANGUAGE unchanged.
    if (pNLSLanguage != null) {
      // Get the new language code (and query FND_LANGUAGES if necessary) and
      // set it in the AppsContext.
      Connection lConn = getLocalJDBCConnection();
      LangInfo lLI = getLangInfo(null, pNLSLanguage, lConn);
      releaseLocalJDBCConnection(lConn);
      if (lLI != null) {
        setDisplayLanguage(lLI.getLangCode());
        getEnvironmentStore().setEnv(Const.LANG_CODE, lLI.getLangCode());
      }
    }
  }

  /**
   * Get the {@link NLSLocale}.
   *
   * @return the NLSLocale.
   */
  public NLSLocale getNLSLocale() {
    return (NLSLocale) getLocaleInstance();
  }

  /**
   * Set the display language.
   *
   * @param pDisplayLanguage the display language.
   */
  public void setDisplayLanguage(String pDisplayLanguage) {
    // A null display language is ignored instead of clearing the value.
    if (pDisplayLanguage != null) {
      getEnvironmentStore().setEnv(Const.DISPLAY_LANGUAGE, pDisplayLanguage);
    }
  }

  /**
   * Set the numeric characters of the session.
   *
   * @param pNumericChars the Oracle numeric characters
   *
   * @see oracle.apps.fnd.security.UserSession#setNumericChars(String)
   */
  public void setNumericCharacters(String pNumericChars) {
    getNLSLocale().setNLSNumericCharacters(pNumericChars);
  }

  /**
   * Set the date format of the session.
   *
   * @param pDateFormat the Oracle date format
   *
   * @see oracle.apps.fnd.security.UserSession#setDateFormat(String)
   */
  public void setDateFormat(String pDateFormat) {
    getNLSLocale().setNLSDateFormat(pDateFormat);
  }

  /**
   * Set the date language of the session.
   *
   * @param pDateLanguage the Oracle date language
   *
   * @see oracle.apps.fnd.security.UserSession#setDateLanguage(String)
   */
  public void setDateLanguage(String pDateLanguage) {
    getNLSLocale().setNLSDateLanguage(pDateLanguage);
  }

  /**
   * Method to get the NLS_LANG setting of the session.<BR>
   *
   * @return the NLS_LANG of the session
   *
   * @see oracle.apps.fnd.security.UserSession#getNLSLang()
   */
  public String getNLSLang() {
    return getNLSLocale().getNLSLang();
  }

  /**
   * Method to get the NLS_LANGUAGE setting of the session.<BR>
   *
   * @return the NLS_LANGUAGE of the session
   *
   * @see oracle.apps.fnd.security.UserSession#getNLSLanguage()
   */
  public String getNLSLanguage() {
    return getNLSLocale().getNLSLanguage();
  }

  /**
   * Method to get the NLS date format of the session.<BR>
   *
   * @return the Oracle date format
   * @see #getNLSLanguage()
   * @see #getNLSLang()
   * @see oracle.apps.fnd.security.UserSession#getDateFormat()
   */
  public String getNLSDateFormat() {
    return getNLSLocale().getNLSDateFormat();
  }

  /**
   * Method to get the responsibility application ID.<BR>
   *
   * @return the responsibility application ID
   *
   * @see #getRespId()
   * @see oracle.apps.fnd.security.UserSession#getRespApplId()
   */
  public int getRespApplId() {
    return getID(Const.RESP_APPL_ID);
  }

  /**
   * Method to get the responsibility ID.<BR>
   *
   * @return the responsibility ID
   *
   * @see #getRespApplId()
   * @see oracle.apps.fnd.security.UserSession#getRespId()
   */
  public int getRespId() {
    return getID(Const.RESP_ID);
  }

  /**
   * Method to get the user ID.<BR>
   *
   * @return the user ID
   *
   * @see oracle.apps.fnd.security.UserSession#getUserId()
   */
  public int getUserId() {
    return getID(Const.USER_ID);
  }

  /**
   * Method to get the user name from FND_GLOBAL.<BR>
   *
   * @return the user name
   */
  public String getUserName() {
    return getFNDGlobal(Const.USER_NAME);
  }

  /**
   * Method to get the login ID.<BR>
   *
   * @return the login ID
   *
   * @see oracle.apps.fnd.security.UserSession#getLoginId()
   */
  public int getLoginId() {
    return getID(Const.LOGIN_ID);
  }

  /**
   * Method to get an ID from the environment.<BR>
   *
   * @return int
   */
  private int getID(String pName) {
    // Whatever getInt returns is passed on; the -1 above is overwritten straight away.
    int lReturnValue = -1;
    lReturnValue = getAppsEnvironmentStore().getInt(pName);
    return (lReturnValue);
  }

  /**
   * Retrieve the SID of the connection associated with this {@link Context}.
   *
   * @return the SID.
   */
  public String getSID() {
    return getConnectionManager().getSID(getJDBCConnection());
  }

  /**
   * Retrieve the logon time of the connection associated with this {@link
   * Context}.
   *
   * @return the logon Timestamp.
   */
  public Timestamp getLogonTime() {
    return getConnectionManager().getLogonTime(getJDBCConnection());
  }

  /**
   * Method will allow access to the AppsContext's JDBC Connection object. If
   * parameters are passed in, this method will use the DBConnObjPool class
   * to acquire an available connection, set the owner, and return the
   * connection.
   *
   * <PRE>
   * context.getJDBCConnection();
   * // Note there is no session_id, but this is okay.
   * context.getJDBCConnection(this, "");
   * context.getJDBCConnection(this, "", true);
   * </PRE>
   *
   * <B>IMPORTANT:</B> If the {@link AppsContext} was created with an existing
   * {@link Connection}, the optional parameters passed to this method will be
   * ignored. Getting a {@link Connection} from the {@link Pool} related to
   * the {@link AppsContext} requires that the {@link Context} have privately
   * borrowed a {@link ConnectionObject}.
   *
   * @param pNewOrObj Passed to 'getJDBCConnection(Object, String)'.
   * @param pSessionId Passed to 'getJDBCConnection(Object, String)'.
   * @param pIsDedicated Controls the {@link Connection}'s behavior when it is
   * returned to the {@link Pool} (for releasing, harvesting, etc). If the flag
   * is <CODE>true</CODE>, the {@link Connection} will always remain borrowed.
   *
   * @return a new/existing DB {@link Connection}.
   *
   * @see #getJDBCConnection(Object, String)
   */
  public Connection getJDBCConnection(Object pNewOrObj, String pSessionId,
                                      boolean pIsDedicated) {
    return getJDBCConnection(pNewOrObj, pSessionId, pIsDedicated, false);
  }

  /**
   * Method will acquire an available connection, set the owner, and return the
   * connection.
   *
   * <PRE>
   * context.getJDBCConnection();
   * // Note there is no session_id, but this is okay.
   * context.getJDBCConnection(this, "");
   * </PRE>
   *
   * <B>IMPORTANT:</B> If the {@link AppsContext} was created with an existing
   * {@link Connection}, the optional parameters passed to this method will be
   * ignored. Getting a {@link Connection} from the {@link Pool} related to
   * the {@link AppsContext} requires that the {@link Context} have privately
   * borrowed a {@link ConnectionObject}.
   *
   * @param pNewOrObj the new or existing owner object. If the connection is 
   * being asked for by another object in which the connection is needed for a
   * limited time (and that class has the ability to close the connection), and
   * it intends to release and harvest connections itself, it should implement 
   * PoolListener and PoolHarvestListener, in order to create it's own release
   * and harvest routines and pass itself in as the connection owner.
   * @param pSessionId a String that can be used as a tag.
   * @return a new/existing DB {@link Connection}.
   *
   * @see #getJDBCConnection(Object, String, boolean)
   * @see oracle.apps.fnd.common.pool.event.PoolListener
   * @see oracle.apps.fnd.common.pool.event.PoolHarvestListener
   */
  public Connection getJDBCConnection(Object pNewOrObj, String pSessionId) {
    return getJDBCConnection(pNewOrObj, pSessionId, false);
  }

  /** Used to add a listener to the current thread. */
  private PoolListener addPoolListener() {
    return addPoolListener(m_harvestListener);
  }

  /** Add a listener to the current {@link Connection}. */
  public PoolListener addPoolListener(PoolListener pListener) {
    return addPoolListener(pListener, getConn());
  }

  /** Add a listener to the specified {@link Connection}. */
  public PoolListener addPoolListener(PoolListener pListener, Connection pConn) { //NOPMD
    if (null == getInternalConnection() && null != pConn) {
      return DBConnObjPool.addListener(pListener, this, pConn);
    }
    return null;
  }

  /**
   * The field is set to null afterwards, so the anonymous harvest listener is removed only once. A
   * later addPoolListener() would then pass null.
   */
  private PoolListener removePoolListener() {
    try {
      return removePoolListener(m_harvestListener);
    } finally {
      m_harvestListener = null;
    }
  }

  public PoolListener removePoolListener(PoolListener pListener) {
    return removePoolListener(pListener, getConn());
  }

  public PoolListener removePoolListener(PoolListener pListener, Connection pConn) { //NOPMD
    if (null != getInternalConnection()) {
      return null;
    }
    return DBConnObjPool.removeListener(pListener, pConn);
  }

  public void setReleaseLevel(Connection pConn, int pReleaseLevel) {
    if (null != getInternalConnection()) {
      return;
    }
    DBConnObjPool.getInstance().setReleaseLevel(pConn, pReleaseLevel);
  }

  /**
   * Method will acquire an available connection, set the owner, and return the
   * connection. The <CODE>pIsDedicated</CODE> flag controls the connection's
   * behavior when it is returned to the {@link Pool} (for releasing, 
   * harvesting, etc). If the flag is true, the {@link Connection} will always
   * remain borrowed.
   *
   * <PRE>
   * context.getJDBCConnection();
   * // Note there is no session_id, but this is okay.
   * context.getJDBCConnection(this, "");
   * context.getJDBCConnection(this, "", true);
   * </PRE>
   *
   * <B>IMPORTANT:</B> If the {@link AppsContext} was created with an existing
   * {@link Connection}, the optional parameters passed to this method will be
   * ignored. Getting a {@link Connection} from the {@link Pool} related to
   * the {@link AppsContext} requires that the {@link Context} have privately
   * borrowed a {@link ConnectionObject}.
   *
   * @param pNewOrObj Passed to 'getJDBCConnection(Object, String)'.
   * @param pSessionId Passed to 'getJDBCConnection(Object, String)'.
   * @param pIsDedicated Controls the connection's behavior when it is 
   * returned to the {@link Pool} (for releasing, harvesting, etc). If the flag
   * is True, the connection will always remain borrowed, regardless of its 
   * thread location.
   * @param pTemp <CODE>true</CODE> to use a temporary session; otherwise
   * <CODE>false</CODE>.
   *
   * @return a new/existing DB {@link Connection}.
   *
   * @see #getJDBCConnection(Object, String)
   */
  private Connection getJDBCConnection(Object pNewOrObj, String pSessionId,
                                       boolean pIsDedicated, boolean pTemp) {
    return getJDBCConnection(pNewOrObj, pSessionId, pIsDedicated, pTemp, false);
  }

  private Connection getJDBCConnection(Object pNewOrObj, String pSessionId, //NOPMD
                                       boolean pIsDedicated, boolean pTemp, boolean pLocal) {
    boolean pushed = setState(ContextState.JDBC);
    try {
      final String METHOD_NAME = "getJDBCConnection";
      if (isLoggingEnabled(Log.PROCEDURE)) {
        logWrite(
          METHOD_NAME,
          new Object[] { pNewOrObj, pSessionId,
                         new Boolean(pIsDedicated), new Boolean(pTemp), new Boolean(pLocal) },
          "BEGIN", 2
        );
      }
      Connection lConn = getConn();
      try {
        if (lConn != null && lConn.isClosed()) {
          lConn = null;
        }
      } catch (SQLException se) {
        lConn = null;
      }
      // Double-checked lookup. The cheap unsynchronized read above serves the common case, and
      // this second read under the lock stops two threads from both borrowing a pooled connection
      // for the same context.
      if (lConn == null) {
        synchronized (this) {
          // Check again while holding the lock.
          lConn = getConn();
          try {
            if (lConn != null && lConn.isClosed()) {
              lConn = null;
            }
          } catch (SQLException se) {
            lConn = null;
          }
          if (lConn == null) {
            boolean lQuery = true;
            boolean lIsDedicated = pIsDedicated;
            // A local request only keeps its connection as the context's own when both USER_ID and
            // RESP_ID are known. Otherwise it stays temporary, and releaseLocalJDBCConnection
            // hands it straight back to the pool.
            if (pLocal) {
              // A local connection is only kept when the user context is known.
              lQuery = getEnvironmentStore().getEnv(Const.USER_ID) != null
                  && getEnvironmentStore().getEnv(Const.RESP_ID) != null;
              // A local connection is never dedicated, whatever the caller asked for.
              lIsDedicated = false;
            }
            lConn = getPrivateConnection(pNewOrObj, pSessionId, lQuery, lIsDedicated, pTemp);
            if (pLocal) {
              if (lQuery && lConn != null) {
                setConn(lConn);
              }
            } else {
              if (lQuery && lConn != null) {
                setConn(lConn);
              }
              // Add a listener if necessary.
              if (pNewOrObj instanceof PoolListener) {
                addPoolListener((PoolListener) pNewOrObj, lConn);
              }
            }
          }
        }
      } else {
        // Reusing an existing connection is where a context that has left the CREATE state drops
        // its dedicated status and its harvest listener. connectionCheck does this only once.
        connectionCheck(null);
        // Check dedicated.
        if (pIsDedicated || mIsDedicated) {
          DBConnObjPool.getInstance().setBorrowingThread(lConn, null, false);
        }
      }
      if (isLoggingEnabled(Log.PROCEDURE)) {
        logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lConn).toString(), Log.PROCEDURE);
      }
      // Every returned connection, even a reused one, passes through tagging. tagDBSessionPrivate
      // itself decides whether the database call is needed.
      tagDBSessionPrivate(lConn);
      return lConn;
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Method will acquire an available connection, set the owner, and return the
   * connection from the {@link Pool} related to the {@link AppsContext}. 
   *
   * @param pNewOrObj the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @param pQuery whether or not to set up the database environment.
   * @param pIsDedicated whether the connection is dedicated.
   * @return a new/existing DB {@link Connection}.
   *
   * @see #getJDBCConnection(Object, String)
   */
  private Connection getPrivateConnection(Object pNewOrObj, String pSessionId, boolean pQuery,
                                          boolean pIsDedicated) {
    return getPrivateConnection(pNewOrObj, pSessionId, pQuery, pIsDedicated, false);
  }

  /**
   * Synchronized and rechecks getConn(), so a caller reaching it outside getJDBCConnection's lock
   * still gets the existing open connection instead of a second borrow.
   */
  private synchronized Connection getPrivateConnection(Object pNewOrObj, String pSessionId, //NOPMD
                                                       boolean pQuery, boolean pIsDedicated,
                                                       boolean pTemp) {
    Connection lConn = getConn();
    try {
      if (lConn != null && lConn.isClosed()) {
        lConn = null;
      }
    } catch (SQLException se) {
      lConn = null;
    }
    if (lConn == null) {
      lConn = getPrivateConnectionFinal(pNewOrObj, pSessionId, pQuery, pIsDedicated, pTemp);
    }
    return lConn;

  }

  private Connection getPrivateConnectionFinal(Object pNewOrObj, String pSessionId, boolean pQuery,
                                               boolean pIsDedicated, boolean pTemp) {
    boolean pushed = setState(ContextState.JDBC);
    try {
      final String METHOD_NAME = "getPrivateConnectionFinal";
      if (isLoggingEnabled(Log.PROCEDURE)) {
        logWrite(
          METHOD_NAME,
          new Object[] { pNewOrObj, pSessionId, new Boolean(pQuery), new Boolean(pIsDedicated),
                         new Boolean(pTemp) },
          "BEGIN", 2
        );
      }
      // A context built from a caller's Connection never borrows from the pool; that connection is
      // always returned.
      Connection lConn = getInternalConnection();
      if (null != lConn) {
        return lConn;
      }
      Connection lNativeConn = null;
      DBConnectionObj lConnObj;
      ConnectionContainer lConnCont =
        borrowConnection(pNewOrObj, pSessionId, pTemp);
      // Only a DBConnectionObj is used. Any other container, or a null one, makes this method
      // return null.
      if (lConnCont != null && lConnCont instanceof DBConnectionObj) {
        lConnObj = (DBConnectionObj) lConnCont;
        lNativeConn = lConnObj.getConnection();
        // The needAppInit flag is cleared only after the security group was set. A failure leaves
        // it set, so the next borrower tries again.
        if (lConnObj.needAppInit()) {
          if (setSecurityGroupID(lNativeConn)) {
            lConnObj.setNeedAppInit(false);
          }
        }
        // Check dedicated.
        checkDedicated(lConnCont, pIsDedicated);
        // Add listener as necessary.
        if (
          pNewOrObj instanceof PoolHarvestListener
          && lConnObj instanceof PoolHarvestNotifier
        ) {
          ((PoolHarvestNotifier) lConnObj).addListener(this, (PoolListener) pNewOrObj);
        }

        // The database environment (profiles and NLS) is set up only when pQuery is true.
        // needAltSession stays set until setDBEnv succeeds, so a half-prepared session is set up
        // again on its next borrow.
        if (pQuery && lConnObj.needAltSession()) {
          if (setDBEnv(lNativeConn)) {
            lConnObj.setNeedAltSession(false);
          }
        }
        if (null != lNativeConn && isLoggingEnabled(Log.STATEMENT)) {
          logWrite(METHOD_NAME, new StringBuffer().append("Class ").append(pNewOrObj).append(" with session_id ").append(pSessionId).append(" borrowed a Connection from the pool.").toString(), Log.STATEMENT);
        }
      }
      if (isLoggingEnabled(Log.PROCEDURE)) {
        logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }
      return lNativeConn;
    } finally {
      if (pushed) {
        popState();
      }
    }
  }

  /**
   * Get a local connection for use in methods which does not alter the 
   * AppsContext's connection.
   *
   * @return a JDBC Connection.
   * @see #releaseLocalJDBCConnection(Connection)
   */
  Connection getLocalJDBCConnection() {
    final String METHOD_NAME = "getLocalJDBCConnection()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
    }

    return getLocalJDBCConnection(null, getSessionId());
  }

  /**
   * Get a local connection for use in methods which does not alter the 
   * AppsContext's connection.
   *
   * @param pNewOrObj the related class/object.
   * @return a JDBC Connection.
   *
   * @see #getLocalJDBCConnection()
   * @see #releaseLocalJDBCConnection(Connection)
   */
  Connection getLocalJDBCConnection(Object pNewOrObj) {
    final String METHOD_NAME = "getLocalJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj }, "BEGIN/END", Log.PROCEDURE);
    }
    return getLocalJDBCConnection(pNewOrObj, getSessionId());
  }

  /**
   * Get a local connection for use in methods which does not alter the 
   * AppsContext's connection.
   *
   * @param pNewOrObj the related class/object.
   * @param pSessionId the name of the originating session.
   * @return a JDBC Connection.
   *
   * @see #getLocalJDBCConnection()
   * @see #releaseLocalJDBCConnection(Connection)
   */
  Connection getLocalJDBCConnection(Object pNewOrObj, String pSessionId) {
    final String METHOD_NAME = "getLocalJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj, pSessionId }, "BEGIN/END", Log.PROCEDURE);
    }
    return getLocalJDBCConnection(pNewOrObj, pSessionId, false);
  }

  /**
   * Get a local connection for use in methods which does not alter the 
   * AppsContext's connection.
   *
   * @param pNewOrObj the related class/object.
   * @param pSessionId the name of the originating session.
   * @param pTemp indicator to create a temporary session.
   * @return a JDBC Connection.
   *
   * @see #getLocalJDBCConnection()
   * @see #releaseLocalJDBCConnection(Connection)
   */
  Connection getLocalJDBCConnection(Object pNewOrObj, String pSessionId, boolean pTemp) {
    final String METHOD_NAME = "getLocalJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj, pSessionId, new Boolean(pTemp) }, "BEGIN    ", Log.PROCEDURE);
    }
    return getJDBCConnection(pNewOrObj, pSessionId, false, pTemp, true);
  }

  /**
   * Return local connection to pool.
   *
   * @param pConn the connection to release.
   *
   * @see #getLocalJDBCConnection()
   * @see #getLocalJDBCConnection(Object)
   */
  void releaseLocalJDBCConnection(Connection pConn) {
    final String METHOD_NAME = "releaseLocalJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pConn }, "BEGIN", Log.PROCEDURE);
    }
    Connection lConn = getConn();
    // Only a connection other than the context's own is handed back to the pool. Releasing the
    // context's own connection here would pull it away from the context while it still holds it.
    if (lConn == null || lConn != pConn) {
      if (isLoggingEnabled(Log.STATEMENT)) {
        logWrite(METHOD_NAME, new StringBuffer().append("Returning ").append(pConn).append(" to the pool.").toString(), Log.STATEMENT);
      }
      releaseJDBCConnection(pConn);
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
  }

  /**
   * Method will get an available connection from the {@link Pool} related to 
   * the {@link AppsContext}, create a new {@link Connection} if none is
   * available. At any rate, the new {@link Connection} will be returned.
   *
   * @param pNewOrObj the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @return a new DB {@link Connection}.
   *
   * @see #getExtraJDBCConnection(PoolListener, String)
   * @see #releaseExtraJDBCConnection(Connection)
   */
  public Connection getExtraJDBCConnection(Object pNewOrObj, String pSessionId) {
    final String METHOD_NAME = "getExtraJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj, pSessionId }, "BEGIN/END", Log.PROCEDURE);
    }

    return getExtraJDBCConnection(pNewOrObj, pSessionId, true, true);
  }

  /**
   * Method will get an available connection from the {@link Pool} related to 
   * the {@link AppsContext}, create a new {@link Connection} if none is
   * available. At any rate, the new {@link Connection} will be returned, and
   * the {@link PoolListener} will be added to the  {@link Connection}.
   *
   * @param pListener the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @return a new DB {@link Connection}.
   *
   * @see #getExtraJDBCConnection(Object, String)
   * @see #releaseExtraJDBCConnection(Connection)
   */
  public Connection getExtraJDBCConnection(PoolListener pListener, String pSessionId) {
    final String METHOD_NAME = "getExtraJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pListener, pSessionId }, "BEGIN", Log.PROCEDURE);
    }
    Connection lConn = getExtraJDBCConnection(pListener, pSessionId, true, true);
    addPoolListener(pListener, lConn);
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lConn).toString(), Log.PROCEDURE);
    }
    return lConn;
  }

  /**
   * Method will get an available connection from the {@link Pool} related to 
   * the {@link AppsContext}, create a new {@link Connection} if none is
   * available. At any rate, the new {@link Connection} will be returned.
   *
   * @param pNewOrObj the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @param pQuery whether or not to set up the database environment.
   * @param pTemp <CODE>true</CODE> to use a temporary session; otherwise
   * <CODE>false</CODE>.
   * @return a new DB {@link Connection}.
   *
   * @see #getExtraJDBCConnection(PoolListener, String)
   * @see #releaseExtraJDBCConnection(Connection)
   */
  private Connection getExtraJDBCConnection(Object pNewOrObj, String pSessionId, //NOPMD
                                            boolean pQuery, boolean pTemp) {
    final String METHOD_NAME = "getExtraJDBCConnection";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj, pSessionId, new Boolean(pQuery), new Boolean(pTemp) }, "BEGIN", Log.PROCEDURE);
    }
    // A context wrapping a caller-provided Connection has no pool access, so no extra connection
    // is ever handed out. stockJDBCConnectionPool then counts 0.
    Connection lConn = getInternalConnection();
    if (null != lConn) {
      return null;
    }
    if (pSessionId == null) {
      pSessionId = getSessionId();
    }
    // Extra connections are never dedicated and never stored as the context's own connection. The
    // caller must return each one through releaseExtraJDBCConnection.
    lConn = getPrivateConnectionFinal(pNewOrObj, pSessionId, pQuery, false, pTemp);
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return lConn;
  }

  /**
   * Returns the connection to the pool, regardless of whether it was obtained
   * from an AppsContext or not.
   *
   * @param pConn the {@link Connection} to release to the pool.
   */
  public void releaseExtraJDBCConnection(Connection pConn) {
    releaseJDBCConnection(pConn);
  }

  private void releaseJDBCConnection(Connection pConn) {
    releaseJDBCConnection(pConn, getSessionId());
  }

  /**
   * Method will create <CODE>pNumConn</CODE> number of connections to add to
   * the {@link Pool} related to the {@link AppsContext}. For example, when
   * <CODE>pNumConn</CODE> is 5, the pool will be pre-filled with 5
   * connections.
   *
   * @param pNewOrObj the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @param pNumConn the number of connections to open and place the pool.
   * @return the number of connections that were successfully added to the 
   * session pool.
   *
   * @see #stockJDBCConnectionPool(Object, String)
   */
  public int stockJDBCConnectionPool(Object pNewOrObj, String pSessionId, int pNumConn) {
    // Do your best to fill the pool with as many database connections as
    // requested.
    final String METHOD_NAME = "stockJDBCConnectionPool";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pNewOrObj, pSessionId, new Integer(pNumConn) }, "BEGIN", Log.PROCEDURE);
    }

    // A negative or zero count gives an empty array and the loops do nothing, so the result is 0.
    Connection[] lConns = new Connection[(pNumConn > 0 ? pNumConn : 0)];
    int i;
    int lCnt = 0;
    // Every connection is borrowed before any is released, so the pool must open new ones.
    // Releasing each one straight away would just hand back the same pooled connection again. The
    // first null ends the loop, and the count covers only the connections actually obtained.
    for (i = 0; i < pNumConn; i++) {
      lConns[i] = getExtraJDBCConnection(pNewOrObj, pSessionId);
      if (lConns[i] == null) {
        break;
      }
      lCnt++;
    }
    // Only the first lCnt slots are filled; the slot that came back null is never released.
    for (i = 0; i < lCnt; i++) {
      releaseExtraJDBCConnection(lConns[i]);
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lCnt).toString(), Log.PROCEDURE);
    }
    return lCnt;
  }

  /**
   * Method stocks the pool with FND_JDBC_BUFFER_MIN connections.
   *
   * @param pNewOrObj the new or existing owner object.
   * @param pSessionId a String that can be used as a tag.
   * @return the number of connections that were added.
   * @see #stockJDBCConnectionPool(Object, String, int)
   */
  public int stockJDBCConnectionPool(Object pNewOrObj, String pSessionId) {
    return stockJDBCConnectionPool(pNewOrObj, pSessionId, getFndJdbcBufferMin());
  }

  /**
   * Method returns {@link GenericFileManager} for current AppsContext.
   *
   * @return m_genericFileManager
   */
  public GenericFileManager getGenericFileManager() {
    if (null == m_genericFileManager) {
      setGenericFileManager();
    }
    return m_genericFileManager;
  }

  /**
   * Method sets GenericFileManager for current AppsContext.
   *
   * @param pGenericFileManager a {@link GenericFileManager}.
   * @return pGenericFileManager.
   */
  protected final GenericFileManager setGenericFileManager(
    GenericFileManager pGenericFileManager) {
    m_genericFileManager = pGenericFileManager;
    return m_genericFileManager;
  }

  /**
   * Method sets GenericFileManager for current AppsContext.
   *
   * @return a new {@link GenericFileManager}.
   */
  protected final GenericFileManager setGenericFileManager() {
    return setGenericFileManager(makeGenericFileManager());
  }

  /**
   * Make a new {@link GenericFileManager}.
   *
   * @return a new {@link GenericFileManager}.
   */
  protected GenericFileManager makeGenericFileManager() {
    return new GenericFileManager(this);
  }

  /**
   * Return the {@link URLUtils} of this AppsContext, creating it if needed.
   *
   * @return m_urlUtils.
   */
  public URLUtils getURLUtils() {
    if (null == m_urlUtils) {
      setURLUtils();
    }
    return m_urlUtils;
  }

  /**
   * Method sets URLUtils for current AppsContext.
   *
   * @param pURLUtils a {@link URLUtils}.
   * @return pURLUtils.
   */
  protected final URLUtils setURLUtils(URLUtils pURLUtils) {
    m_urlUtils = pURLUtils;
    return m_urlUtils;
  }

  /**
   * Set a new {@link URLUtils}.
   *
   * @return a new {@link URLUtils}.
   */
  protected final URLUtils setURLUtils() {
    return setURLUtils(makeURLUtils());
  }

  /**
   * Make a new {@link URLUtils}.
   *
   * @return a new {@link URLUtils}.
   */
  protected URLUtils makeURLUtils() {
    return new URLUtils(this);
  }

  /**
   * Method to set the session's NLS parameters.
   * Calls the native SET_NLS_CONTEXT to set up the NLS context.
   *
   * @param pDBConn the database connection
   * @return true if the NLS context was set; otherwise false.
   * @see oracle.apps.fnd.security.UserSession#setNLSInDB()
   */
  protected boolean setNLSInDB(Connection pDBConn) {
    return setNLSInDB(pDBConn, getNLSLocale());
  }

  private boolean setNLSInDB(Connection pDBConn, NLSLocale pLocale) {
    final String METHOD_NAME = "setNLSInDB";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pDBConn, pLocale }, "BEGIN", Log.PROCEDURE);
    }
    NLSLocale lNl = pLocale;
    OracleCallableStatement lCallableStatement = null;
    boolean lReturnValue;
    int tempVar = 0;
    boolean lException = false;
    boolean lExecuted = false;
    String lNLS_LANGUAGE = lNl.getNLSLanguage();
    String lNLS_NUMERIC_CHARACTERS = lNl.getNLSNumericCharacters();
    String lNLS_DATE_FORMAT = lNl.getNLSDateFormat();
    String lNLS_DATE_LANGUAGE = lNl.getNLSDateLanguage();
    String lNLS_SORT = lNl.getNLSSort();
    String lNLS_TERRITORY = lNl.getNLSTerritory();
    String lNLS_CHARACTER_SET;
    try {
      if (isLoggingEnabled(Log.STATEMENT)) {
        logWrite(METHOD_NAME, new StringBuffer().append("Executing fnd_aolj_util.set_nls_context: nlsLanguage = ").append(lNLS_LANGUAGE).append(", nlsNumChar = ").append(lNLS_NUMERIC_CHARACTERS).append(", nlsDateLang = ").append(lNLS_DATE_LANGUAGE).append(", nlsTerritory = ").append(lNLS_TERRITORY).append(", nlsDateFormat = ").append(lNLS_DATE_FORMAT).append(", nlsSort = ").append(lNLS_SORT).toString(), Log.STATEMENT);
      }
      lCallableStatement = (OracleCallableStatement) pDBConn.prepareCall(
          "BEGIN " +
          " FND_AOLJ_UTIL.SET_NLS_CONTEXT(" +
          "       :1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13" +
          ");" +
          "END;"
      );
      // Each null input is bound as SQL NULL rather than skipped, because the call always binds
      // all thirteen positions.
      if (lNLS_LANGUAGE != null) {
        lCallableStatement.setString(1, lNLS_LANGUAGE);
      } else {
        lCallableStatement.setNull(1, Types.VARCHAR);
      }
      if (lNLS_DATE_FORMAT != null) {
        lCallableStatement.setString(2, lNLS_DATE_FORMAT);
      } else {
        // A missing date format is replaced with Const.S_DEFAULT_NLS_DATE_FORMAT. The setter's
        // return value is bound, so the locale keeps that default afterwards as well.
        lCallableStatement.setString(2, lNl.setNLSDateFormat(Const.S_DEFAULT_NLS_DATE_FORMAT));
      }

      if (lNLS_DATE_LANGUAGE != null) {
        lCallableStatement.setString(3, lNLS_DATE_LANGUAGE);
      } else {
        lCallableStatement.setNull(3, Types.VARCHAR);
      }
      if (lNLS_NUMERIC_CHARACTERS != null) {
        lCallableStatement.setString(4, lNLS_NUMERIC_CHARACTERS);
      } else {
        lCallableStatement.setNull(4, Types.VARCHAR);
      }

      if (lNLS_SORT != null) {
        lCallableStatement.setString(5, lNLS_SORT);
      } else {
        lCallableStatement.setNull(5, Types.VARCHAR);
      }
      if (lNLS_TERRITORY != null) {
        lCallableStatement.setString(6, lNLS_TERRITORY);
      } else {
        lCallableStatement.setNull(6, Types.VARCHAR);
      }
      // Register OUT parameters and executing the statement.
      lCallableStatement.registerOutParameter(7, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(8, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(9, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(10, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(11, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(12, Types.VARCHAR, 0, 64);
      lCallableStatement.registerOutParameter(13, Types.VARCHAR, 0, 64);
      lCallableStatement.execute();
      if (isLoggingEnabled(Log.STATEMENT)) {
        logWrite(METHOD_NAME,
                           "Executed SET_NLS_CONTEXT succesfully.",
                           1);
      }
      lExecuted = true;
      // The values the procedure hands back (OUT 7 to 12) overwrite the locale. After this, the
      // locale holds what the database accepted, not what was asked for.
      lNl.setNLSContext(
        lCallableStatement.getString(7),
        lCallableStatement.getString(8),
        lCallableStatement.getString(9),
        lCallableStatement.getString(10),
        lCallableStatement.getString(11),
        lCallableStatement.getString(12)
      );
      lNLS_CHARACTER_SET = lCallableStatement.getString(13);
      lNl.setNLSCharacterSet(lNLS_CHARACTER_SET);
    } catch (SQLException sqle) {
      ErrorStack lES = getErrorStack();
      // SQL Error in routine.
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", sqle.getErrorCode());
      lES.addToken("REASON", sqle.toString());
      lES.addToken("ROUTINE", "AppsContext.setNLSInDB");
      lES.addStackTrace(sqle);
      tempVar = tempVar + 1;
      lExecuted = false;
      lException = true;
      // Fall back to the NLS settings of the database session.
      syncNLSContext(pDBConn);
    } finally {
      JDBC.close(lCallableStatement);
    }
    // The result is true only when the call ran to the end with no SQLException; any caught error
    // leaves it false, even if syncNLSContext then copied the session's own NLS values into this
    // context.
    lReturnValue = tempVar > 0 || ! lExecuted || lException ? false : true;
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lReturnValue).toString(), Log.PROCEDURE);
    }
    return lReturnValue;
  }

  /**
   * Synchronizes the NLS context of this AppsContext with the settings of
   * the database session.
   *
   * @param connection the database connection
   * @return boolean
   */
  private boolean syncNLSContext(Connection connection) {
    EnvironmentStore env = null;
    try {
      env = new ServerEnvironmentStore(connection);
    } catch (java.sql.SQLException sqle) {
      ErrorStack lES = getErrorStack();
      // SQL Error in routine.
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", sqle.getErrorCode());
      lES.addToken("REASON", sqle.toString());
      lES.addToken("ROUTINE", "AppsContext.syncNLS");
      lES.addStackTrace(sqle);
      return false;
    }
    // An unknown session language makes the whole sync fail, and no NLS values are copied.
    LangInfo lLI = getLangInfo(null, env.getEnv(Const.NLS_LANGUAGE), connection);
    if (lLI == null) {
      return false;
    } else {
      env.setEnv(Const.LANG_CODE, lLI.getLangCode());
    }
    setNLSContext(env);
    return true;
  }

  private void setNLSContext(EnvironmentStore env) {
    setNLSContext(
      env.getEnv(Const.NLS_LANGUAGE),
      env.getEnv(Const.NLS_DATE_FORMAT),
      env.getEnv(Const.NLS_DATE_LANGUAGE),
      env.getEnv(Const.NLS_NUMERIC_CHARACTERS),
      env.getEnv(Const.NLS_SORT),
      env.getEnv(Const.NLS_TERRITORY)
    );
    // LANG_CODE and DISPLAY_LANGUAGE are both set from the session's language code.
    setCurrLang(env.getEnv(Const.LANG_CODE));
  }

  public boolean setDBEnv(Connection pConn) {
    // Set up user's profile options, database session,
    // NLS parameters, etc.
    final String METHOD_NAME = "setDBEnv";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pConn }, "BEGIN", Log.PROCEDURE);
    }
    boolean lSuccess = false;
    try {
      if (pConn == null) {
        return false;
      }

      EnvironmentStore lEnv = getEnvironmentStore();

      // Get the LangInfo for this user and set adjusted NLS values for them.
      LangInfo lLI = getLangInfo(null, lEnv.getEnv(Const.NLS_LANGUAGE), pConn);
      if (lLI != null) {
        lEnv.setEnv(Const.DISPLAY_LANGUAGE, lLI.getLangCode());
      }
      // When profile loading fails, the NLS setup is skipped and false is returned, so
      // needAltSession stays set for the next borrow.
      if (! setProfileValues(pConn)) {
        lSuccess = false;
        return lSuccess;
      }

      // Set the session values, based on the current values
      // of the session attributes.
      lSuccess = setNLSInDB(pConn);
    } finally {
      if (isLoggingEnabled(Log.PROCEDURE)) {
        logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lSuccess).toString(), Log.PROCEDURE);
      }
    }
    return lSuccess;
  }

  /**
   * Hook for subclasses to load profile values for the given connection;
   * this implementation does nothing.
   *
   * @param pConn
   * @return true
   */
  protected boolean setProfileValues(Connection pConn) {
    // Always succeeds here, so setDBEnv's result depends only on setNLSInDB.
    return true;
  }

  /**
   * Method returns AppInfo object for the supplied application id.
   *
   * @param pAppId the applicaiton ID
   * @return a AppInfo object
   */
  public AppInfo getAppInfo(int pAppId) {
    Integer key = new Integer(pAppId);
    // The cache is keyed by both the ID and the current locale, so the same application cached
    // under another language is looked up again.
    AppInfo ai = (AppInfo) mAppIdInfoList.get(key, getNLSLocale());
    if (ai == null) {
      Connection lConn = getLocalJDBCConnection("AppsContext.getAppInfo");
      ai = selectAppInfo(null, key, lConn);
      releaseLocalJDBCConnection(lConn);
      if (ai != null) {
        // The cache entry keeps a snapshot of the environment. Later locale changes in this
        // context do not change the key already stored.
        EnvironmentStore lEnv = (EnvironmentStore) getAppsEnvironmentStore().clone();
        NLSLocaleImpl lNls = new NLSLocaleImpl(lEnv);
        mAppIdInfoList.put(key, lNls, ai);
      }
    }
    return ai;
  }

  /**
   * Method returns AppInfo object for the supplied application short name.
   *
   * @param pAppShortName the short name of the application
   * @return a AppInfo object
   */
  public AppInfo getAppInfo(String pAppShortName) {
    AppInfo appInfo = (AppInfo) mAppShtNameInfoList.get(pAppShortName, getNLSLocale());
    if (appInfo == null) {
      Connection lConn = getLocalJDBCConnection("AppsContext.getAppInfo");
      appInfo = selectAppInfo(pAppShortName, null, lConn);
      releaseLocalJDBCConnection(lConn);
      // If not found in the cache, add it.
      if (appInfo != null) {
        EnvironmentStore lEnv = (EnvironmentStore) getAppsEnvironmentStore().clone();
        NLSLocaleImpl lNls = new NLSLocaleImpl(lEnv);
        mAppShtNameInfoList.put(pAppShortName, lNls, appInfo);
      }
    }
    return appInfo;
  }

  /**
   * Method returns application id for the supplied application short name.
   *
   * @param pAppShortName the short name of the application
   * @return int
   */
  public int getAppId(String pAppShortName) {
    int appId = -1;
    AppInfo appInfo = getAppInfo(pAppShortName);
    if (appInfo != null) {
      appId = appInfo.getId();
    }
    return appId;
  }

  /**
   * The getCurrLangInfo method returns the current language info object
   * associated with the user's session.
   * @return the LangInfo for the current language.
   */
  public LangInfo getCurrLangInfo() {
    LangInfo lC = null;
    if (getCurrLangCode() != null) {
      // Only languages already looked up through getLangInfo are found here. This never queries
      // the database.
      lC = (LangInfo) mLangCodeInfoList.get(getCurrLangCode());
    }
    return lC;
  }

  /**
   * The getCurrLangCode method returns the display language code in the session.
   * @return the langCode for the the current display language
   */
  public String getCurrLangCode() {
    return getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
  }

  /**
   * The setCurrLang method set the LANG_CODE and DISPLAY_LANGUAGE in the session.
   */
  public void setCurrLang(String pLangCode) {
    // Set LANG_CODE.
    EnvironmentStore lEnv = getEnvironmentStore();
    lEnv.setEnv(Const.LANG_CODE, pLangCode);
    lEnv.setEnv(Const.DISPLAY_LANGUAGE, pLangCode);
  }

  /**
   * The getLangInfo method returns the LangInfo object given a language code.
   *
   * @param pLangCode -- a String representing the Oracle4i company abbreviated language name
   * @param pNLangCode -- a String representing the Oracle National Language Language Code
   * @return a LangInfo object
   * @see oracle.apps.fnd.common.LangInfo
   */
  public LangInfo getLangInfo(String pLangCode, String pNLangCode, Connection pConn) {
    final String METHOD_NAME = "getLangInfo";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pLangCode, pNLangCode, pConn }, "BEGIN", Log.PROCEDURE);
    }
    LangInfo lLI = null;
    // A language code takes priority over an NLS language when both are given.
    if (pLangCode != null) {
      lLI = (LangInfo) mLangCodeInfoList.get(pLangCode);
    } else if (pNLangCode != null) {
      lLI = (LangInfo) mNLSLangInfoList.get(pNLangCode);
    }
    if (lLI == null && (pLangCode != null || pNLangCode != null)) {
      lLI = selectLangInfo(pLangCode, pNLangCode, pConn);
      if (lLI != null) {
        // Each result is cached under both its NLS language and its language code, so a lookup by
        // either name finds it again.
        mNLSLangInfoList.put(lLI.getNLSLanguage(), lLI);
        mLangCodeInfoList.put(lLI.getLangCode(), lLI);
      }
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new StringBuffer().append("END: returning ").append(lLI).toString(), Log.PROCEDURE);
    }
    return (lLI);
  }

  /**
   * The getLangCode method returns the languange code associated with
   * the specified nls_language, or null if it is not found.
   *
   * @param pNLangCode -- a String representing the Oracle National Language Language Code
   * @return a String object with language code
   */
  public String getLangCode(String pNLangCode) {
    Connection lConn = getLocalJDBCConnection("AppsContext.getLangCode");
    LangInfo lLI = getLangInfo(null, pNLangCode, lConn);
    releaseLocalJDBCConnection(lConn);
    if (lLI == null) return (null);
    return lLI.getLangCode();
  }

  /**
   * The getNLSLanguage method returns the National Language associated with
   * the corresponding langCode.
   *
   * @param pLangCode - a String representing the Oracle4i company abbreviated language name
   * @return a String object of the National Language
   */
  public String getNLSLanguage(String pLangCode) {
    Connection lConn = getLocalJDBCConnection("AppsContext.getNLSLanguage");
    LangInfo lLI = getLangInfo(pLangCode, null, lConn);
    releaseLocalJDBCConnection(lConn);
    if (lLI == null) return (null);
    return (lLI.getNLSLanguage());
  }


  public int getFndJdbcBufferMin() {
    // Returns -1 when the value is unset or not numeric, so stockJDBCConnectionPool then adds
    // nothing.
    int lFndJdbcBufferMin = -1;
    String lFndJdbcBufferMinStr =
      getEnvironmentStore().getEnv(Const.FND_JDBC_BUFFER_MIN);
    if (lFndJdbcBufferMinStr != null) {
      try {
        lFndJdbcBufferMin = Integer.parseInt(lFndJdbcBufferMinStr);
      } catch (NumberFormatException e) {
        // Should not fail if FND_JDBC_BUFFER_MIN is non-numeric.
        if (isLoggingEnabled(Log.ERROR)) {
          logWrite("getFndJdbcBufferMin()", e.getMessage()+" : "+ lFndJdbcBufferMinStr, Log.ERROR);
        }
      }
    }
    return lFndJdbcBufferMin;
  }

  public void logOut() {
    //close Applications session, clean up the cache used
    getEnvironmentStore().clear();
    getProfileStore().clear();
    getPreferenceStore().clear();
    releaseJDBCConnection();
  }

  private LangInfo selectLangInfo(String pLangCode, String pNLangCode, Connection pConn) {
    if (null == pConn || (null == pLangCode && null == pNLangCode)) {
      return null;
    }

    final String METHOD_NAME = "selectLangInfo";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pLangCode, pNLangCode, pConn }, "BEGIN", Log.PROCEDURE);
    }
    ResultSet lRS = null;
    OraclePreparedStatement lStmt = null;
    LangInfo lLI;

    if (pConn != null) {
      try {
        String lQuery = "";
        if (pLangCode != null) {
          lQuery = "SELECT LANGUAGE_CODE, NLS_LANGUAGE, NLS_TERRITORY, " +
              "       NLS_CODESET, DESCRIPTION, INSTALLED_FLAG " +
              "  FROM FND_LANGUAGES_VL WHERE LANGUAGE_CODE=:1";
          lStmt = (OraclePreparedStatement) pConn.prepareStatement(lQuery);
          lStmt.setString(1, pLangCode);
        } else if (pNLangCode != null) {
          lQuery = "SELECT LANGUAGE_CODE, NLS_LANGUAGE, NLS_TERRITORY, " +
              "       NLS_CODESET, DESCRIPTION, INSTALLED_FLAG " +
              "  FROM FND_LANGUAGES_VL WHERE NLS_LANGUAGE=:1";
          lStmt = (OraclePreparedStatement) pConn.prepareStatement(lQuery);
          lStmt.setString(1, pNLangCode);
        }
        // Column types and sizes are set in advance. A LANGUAGE_CODE longer than 4 characters, for
        // example, will not fit the buffer.
        lStmt.defineColumnType(1, Types.VARCHAR, 4);
        lStmt.defineColumnType(2, Types.VARCHAR, 30);
        lStmt.defineColumnType(3, Types.VARCHAR, 30);
        lStmt.defineColumnType(4, Types.VARCHAR, 30);
        lStmt.defineColumnType(5, Types.VARCHAR, 255);
        lStmt.defineColumnType(6, Types.VARCHAR, 1);
        lRS = lStmt.executeQuery();
        if (lRS.next()) {
          // The constructor takes INSTALLED_FLAG (column 6) before DESCRIPTION (column 5).
          lLI = new LangInfo(lRS.getString(1), lRS.getString(2),
                             lRS.getString(3), lRS.getString(4),
                             lRS.getString(6), lRS.getString(5));
        } else {
          lLI = null;
        }
      } catch (SQLException sqle) {
        ErrorStack lES = getErrorStack();
        // SQL Error in routine.
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", sqle.getErrorCode());
        lES.addToken("REASON", sqle.toString());
        lES.addToken("ROUTINE", "AppsContext.selectLangInfo");
        lES.addStackTrace(sqle);
        lLI = null;
      } finally {
        JDBC.close(lStmt, lRS);
      }
    } else {
      lLI = null;
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return (lLI);
  }

  private AppInfo selectAppInfo(String pAppShortName, Integer pAppId, Connection pConn) {
    if (null == pConn || (null == pAppShortName && null == pAppId)) {
      return null;
    }

    final String METHOD_NAME = "selectAppInfo";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, new Object[] { pAppShortName, pAppId, pConn }, "BEGIN", Log.PROCEDURE);
    }
    ResultSet lRS = null;
    OraclePreparedStatement lStmt = null;
    AppInfo lAppInfo;

    String lQuery = "";
    if (pConn != null) {
      try {
        if (pAppId != null) {
          lQuery = "SELECT APPLICATION_ID,APPLICATION_SHORT_NAME, " +
              "      APPLICATION_NAME,BASEPATH   FROM FND_APPLICATION_VL " +
              "WHERE APPLICATION_ID=:1";
          lStmt = (OraclePreparedStatement) pConn.prepareStatement(lQuery);
          lStmt.setInt(1, pAppId.intValue());
        } else {
          lQuery = "SELECT APPLICATION_ID,APPLICATION_SHORT_NAME, " +
              "      APPLICATION_NAME,BASEPATH   FROM FND_APPLICATION_VL " +
              "WHERE APPLICATION_SHORT_NAME=:1";
          lStmt = (OraclePreparedStatement) pConn.prepareStatement(lQuery);
          lStmt.setString(1, pAppShortName);
        }
        lStmt.defineColumnType(1, Types.NUMERIC);
        lStmt.defineColumnType(2, Types.VARCHAR, 50);
        lStmt.defineColumnType(3, Types.VARCHAR, 240);
        lStmt.defineColumnType(4, Types.VARCHAR, 20);
        lRS = lStmt.executeQuery();
        if (lRS.next()) {
          lAppInfo = new AppInfo(lRS.getInt(1), lRS.getString(2),
                                 lRS.getString(3), lRS.getString(4));
        } else {
          lAppInfo = null;
        }
      } catch (SQLException sqle) {
        // SQL errors here are only logged, not put on the ErrorStack, and give null. A failed
        // lookup therefore looks the same as "not found".
        lAppInfo = null;
        if (isLoggingEnabled(Log.EXCEPTION)) {
          logWrite(METHOD_NAME, sqle.toString(), Log.EXCEPTION);
        }
      } finally {
        JDBC.close(lStmt, lRS);
      }
    } else {
      lAppInfo = null;
    }
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return (lAppInfo);
  }

  /**
   * Assemble a URL.
   *
   * @param pPortal a portlet identifier, if known; if null, Constants.ICX will be used.
   * @param pFunctionName the name of the function; can be null if the pPortletId is known.
   *
   * @return the URL.
   * @see oracle.apps.fnd.common.URLUtils#getURL(String, String, boolean, String)
   */
  public String getURL(String pPortal, String pFunctionName) {
    return getURLUtils().getURL(pPortal, pFunctionName);
  }

  /**
   * Assemble a URL.
   *
   * @param pPortal a portlet identifier, if known; if null, Constants.ICX will be used.
   * @param pFunctionName the name of the function; can be null if the pPortletId is known.
   * @param pFullPath indicates whether to return a full or reduced URL Path.
   * @param pComment optional comment.
   *
   * @return the URL.
   * @see oracle.apps.fnd.common.URLUtils#getURL(String, String, boolean, String)
   */
  public String getURL(String pPortal, String pFunctionName, boolean pFullPath, String pComment) {
    return getURLUtils().getURL(pPortal, pFunctionName, pFullPath, pComment);
  }

  public Object clone() {
    String METHOD_NAME = "AppsContext";
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
    }
    // The caches are copied so the clone can add entries without changing this context. The cached
    // objects themselves are still shared.
    AppsContext lClone = (AppsContext) super.clone();
    // Clone various cached objects.
    lClone.mAppIdInfoList = (LocaleCache) mAppIdInfoList.clone();
    lClone.mAppShtNameInfoList =
      (LocaleCache) mAppShtNameInfoList.clone();
    lClone.mLangCodeInfoList =
      (Hashtable) mLangCodeInfoList.clone();
    lClone.mNLSLangInfoList =
      (Hashtable) mNLSLangInfoList.clone();

    // Helper objects are cloned against the new context, so they refer to the clone and not to
    // this instance.
    lClone.setGenericFileManager(
      (GenericFileManager) AOLCloneableUtils.clone(lClone, m_genericFileManager)
    );
    lClone.setURLUtils(
      (URLUtils) AOLCloneableUtils.clone(lClone, m_urlUtils)
    );
    lClone.setSessionManager(
      (SessionManager) AOLCloneableUtils.clone(lClone, getSessionManager())
    );
    if (isLoggingEnabled(Log.PROCEDURE)) {
      logWrite(METHOD_NAME, "END", Log.PROCEDURE);
    }
    return lClone;
  }

  /**
   * Any failure, or a missing profile value, leaves ORG_ID as it was.
   */
  public void setOrgID() {
    String orgId = null;
    try {
      orgId = getProfileStore().getProfile(Const.ORG_ID);
      if (orgId != null) {
        getEnvironmentStore().setEnv(Const.ORG_ID, orgId);
      }
    } catch (Exception ex) {
    }
  }

  private void setDBID () {
    EnvironmentStore env = getEnvironmentStore();

    if (env == null) return;

    String dbid = env.getEnv(Const.DB_ID);
    // DB_ID is queried only once. After that the value kept in the environment is used.
    if (dbid == null) {
       Connection conn = getLocalJDBCConnection(this);
       if (conn != null) {
          dbid = queryDBID(conn);
          releaseLocalJDBCConnection(conn);
       }
       if (dbid != null) {
          env.setEnv(Const.DB_ID, dbid);
       }
    }
  }

  protected NativeProfileStore instantiateProfileStore() {
    NativeProfileStore nps = null;
        try {
      if (isLoggingEnabled(Log.STATEMENT)) {
        logWrite("instantiateProfileStore()", "s_constructorExtendedProfileStore=" + s_constructorExtendedProfileStore, Log.STATEMENT);
      }
      // Reflection is used so that this class has no compile-time dependency on the extended
      // store. Any failure while creating it is only logged.
      if (null != s_constructorExtendedProfileStore) {
        nps = (NativeProfileStore) s_constructorExtendedProfileStore.newInstance(this);
          }
        } catch (Exception nsmet) {
      if (isLoggingEnabled(Log.EXCEPTION)) {
        logWrite("instantiateProfileStore()", nsmet.toString(), Log.EXCEPTION);
      }
        }
    // Fallback: a plain NativeProfileStore is always returned, never null.
    if (null == nps) {
      nps = new NativeProfileStore(this);
        }
    return nps;
  }

  private String queryDBID(Connection conn) {
    String dbid = null;
    String sql = "select fnd_web_config.database_id from dual";
    OraclePreparedStatement lStmt = null;
    ResultSet lRS = null;

    try {
      lStmt = (OraclePreparedStatement) conn.prepareStatement(sql);
      lStmt.defineColumnType(1, Types.VARCHAR, 255);
      lRS = lStmt.executeQuery();
      if (lRS.next()) {
         dbid = lRS.getString(1);
      }
    } catch (java.sql.SQLException se) {
      // A SQL error gives null, and setDBID then stores nothing.
      return dbid;
    } finally {
      JDBC.close(lStmt, lRS);
    }
    return dbid;
  }

  public AppsLog getAppsLog() {
    Log logger = getLog();
    if (logger instanceof AppsLog) {
      return (AppsLog) logger;
    }
    return null;
  }

  public String toString() { //NOPMD
    String name = getClass().getName();
    String superString = super.toString();
    int capacity = 150 + name.length() + superString.length();
    StringBuffer buffer = new StringBuffer(capacity)
      .append("[")
      .append(name)
      .append("@")
      .append(Integer.toHexString(hashCode()))
      .append(" ")
      .append("$Revision: 120.14.12010000.18 $")
      .append(" extends ")
      .append(superString)
    ;
    try {
      buffer
        .append(" {")
        .append("isDedicated=")
          .append(mIsDedicated)
      ;
    } catch(Exception chug) {
    } finally {
      buffer.append("}");
    }
    return buffer.append("]").toString();
  }

  private boolean programTagChanged = false;
  private Hashtable tagCtxInfo = new Hashtable();
  private String key = null;
  //------------------Apps lifecycle information---------------------//

  private String moduleType;
  private String moduleName;

  public void tagDBSession(String type, String name) {
    EnvironmentStore lEnv = getEnvironmentStore();
    lEnv.setEnv(Const.MODULE_TYPE_TAG, type);
    lEnv.setEnv(Const.MODULE_NAME_TAG, name);
    programTagChanged = true;
  }

  private void tagDBSessionPrivate(Connection conn) {
    EnvironmentStore lEnv = getEnvironmentStore();
    OracleCallableStatement lCstmt = null;
    String moduleType = lEnv.getEnv(Const.MODULE_TYPE_TAG);
    String moduleName = lEnv.getEnv(Const.MODULE_NAME_TAG);

    // Tag the database session only when a tag was set and the tag or the
    // user context changed since the last tagging.
    if (conn != null && programTagChanged && tagCtxModified() == true) {
      try {

        lCstmt =
            (OracleCallableStatement) conn.prepareCall("BEGIN " +
                                                 " FND_GLOBAL.tag_db_session(" +
                                                 "   :1,:2);" + " END;");
        lCstmt.setString(1, moduleType);
        // A missing module name is sent as SQL NULL. The module type is always bound as it is.
        if (moduleName != null)
            lCstmt.setString(2, moduleName);
        else
            lCstmt.setNull(2, java.sql.Types.VARCHAR);

        lCstmt.execute();
      } catch (SQLException sqle) {
        // Exceptions are dropped, so tagging never stops a connection from being handed out.
      } finally {
        JDBC.close(lCstmt);
      }

    }

  }

  private boolean tagCtxModified() {
    String thisKey = null;
    EnvironmentStore lEnv = getEnvironmentStore();
    // The key joins the module tag with the responsibility, user and application IDs. For example
    // "FORMFNDX" + 20420 + 1318 + 0 gives "FORMFNDX2042013180".
    if (key == null) {
        key =
               lEnv.getEnv(Const.MODULE_TYPE_TAG) + lEnv.getEnv(Const.MODULE_NAME_TAG) +
               getRespId() + getUserId() +
               getRespApplId();
        tagCtxInfo.put(key, key);
        return true;
    }
    thisKey =
               lEnv.getEnv(Const.MODULE_TYPE_TAG) + lEnv.getEnv(Const.MODULE_NAME_TAG) +
               getRespId() + getUserId() +
               getRespApplId();
    // Only the current key is kept in the table, so any other combination is treated as a change.
    if (tagCtxInfo.get(thisKey) == null) {
        tagCtxInfo.remove(key);
        key = thisKey;
        tagCtxInfo.put(key, key);
        return true;
    }
    return false;
  }


  /**
   * Class used to cache values based on the 'locale' used.
   */
  public static class LocaleCache extends Hashtable {
    public LocaleCache() {
      super();
    }

    public Object put(int pKey, ILocale pLocale, Object pValue) {
      return put(new Integer(pKey), pLocale, pValue);
    }

    public Object put(Integer pKey, ILocale pLocale, Object pValue) {
      return store(pKey, pLocale, pValue);
    }

    public Object put(String pKey, ILocale pLocale, Object pValue) {
      return store(pKey, pLocale, pValue);
    }

    /**
     * Null keys, locales and values are refused up front, because Hashtable cannot hold them and a
     * null would otherwise fail later.
     */
    private Object store(Object pKey, ILocale pLocale, Object pValue) {
      if (null == pKey) {
        throw new IllegalArgumentException("key must not be null");
      }
      if (null == pLocale) {
        throw new IllegalArgumentException("locale must not be null");
      }
      if (null == pValue) {
        throw new IllegalArgumentException("info must not be null");
      }
      Object o = super.get(pKey);
      Hashtable ht = null;
      if (null == o) {
        ht = new Hashtable(5);
      } else {
        ht = (Hashtable) o;
      }
      Object prev = ht.put(pLocale, pValue);
      // The inner table is stored again on every call, so a new key gets its inner table on the
      // first put.
      super.put(pKey, ht);
      return prev;
    }

    public Object get(int pKey, ILocale pLocale) {
      return get(new Integer(pKey), pLocale);
    }

    public Object get(Integer pKey, ILocale pLocale) {
      return retrieve(pKey, pLocale);
    }

    public Object get(String pKey, ILocale pLocale) {
      return retrieve(pKey, pLocale);
    }

    /**
     * Returns null when the key or its locale is missing. Lookups depend on the locale's equals
     * and hashCode.
     */
    private Object retrieve(Object pKey, ILocale pLocale) {
      if (null == pKey) {
        throw new IllegalArgumentException("key must not be null");
      }
      if (null == pLocale) {
        throw new IllegalArgumentException("locale must not be null");
      }
      Hashtable ht = (Hashtable) super.get(pKey);
      if (null == ht) {
        return null;
      }
      return ht.get(pLocale);
    }

    public String toString() {
      String name = getClass().getName();
      String superString = super.toString();
      int capacity = 50 + name.length() + superString.length();
      return new StringBuffer(capacity)
        .append("[")
        .append(name)
        .append("@")
        .append(Integer.toHexString(hashCode()))
        .append(" extends ")
        .append(superString)
        .append("]")
        .toString();
    }

  }

}
