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

import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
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

/**
 * AppsContext represents an Applications JDBC environment.
 * By default, the AppsContext uses the dbc file name returned by DBC.
 * To specify your own dbc file, use:
 * <pre><code>
 *   AppsContext ctx = new AppsContext (<em>yourDBCFileName</em>);
 * </code></pre>
 */
public class AppsContext extends Context implements Cloneable
{
  protected AppsContext (boolean noInit)
  {
  }

  public AppsContext ()
  {
    this(DBC.getFileName());
  }

  public AppsContext (String pFileName)
  {
    if (null == pFileName)
      throw new NullPointerException("pFileName must not be null.");
    initializeContext(pFileName);
  }

  /**
   * Constructor, with all info passed through,
   * assumes dbc file pointed by DBC already loaded
   *
   * @param uname JDBC connection string: username, and password
   * @param service JDBC connection string: database
   * @param fndnam ODBC connection string: fndnam
   * @param applId ODBC connection string: sign on id (e.g Application instance id)
   */
  public AppsContext (String uname ,
                      String service,
                      String fndnam,
                      String applId)
  {
    EnvironmentStore es = getEnvironmentStore();
    es.setEnv(Const.GWYUID, uname);
    es.setEnv(Const.TWO_TASK, service);
    es.setEnv(Const.FNDNAM, fndnam);
    es.setEnv(Const.APPL_SERVER_ID, applId);
    initializeContext();
  }

  /**
   * Constructor that uses an existing jdbc connection.
   * The connection is kept as the internal connection of this context.
   * Once the AppsContext instance is no longer in use, it is the caller's
   * responsibility to complete/commit/rollback existing transaction and
   * to close the connection.
   *
   * @param pConn jdbc connection
   */
  public AppsContext (Connection pConn)
  {
    // The caller keeps ownership of pConn. This context never commits, rolls back or closes it,
    // and every later borrow returns this same connection.
    if (pConn == null)
      throw new NullPointerException("pConn must not be null.");
    mInternalConn = setConn(pConn);

    OracleCallableStatement lCstmt = null;
    try
    {
      EnvironmentStore es = getEnvironmentStore();
      DatabaseMetaData dmd = pConn.getMetaData();
      es.setEnv(Const.APPS_JDBC_URL, dmd.getURL());

      /*
       * get FND_GLOBAL settings from the connection
       */
      lCstmt = (OracleCallableStatement) pConn.prepareCall(
      "BEGIN"+
      "  :1:=FND_GLOBAL.USER_ID;"+
      "  :2:=FND_GLOBAL.RESP_ID;"+
      "  :3:=FND_GLOBAL.RESP_APPL_ID;"+
      "  :4:=FND_GLOBAL.LOGIN_ID;"+
      "END;");

      // The four FND_GLOBAL ids are copied into the environment store before initializeContext
      // runs. The stores built there then read the session state the connection already carries.
      lCstmt.registerOutParameter(1, Types.INTEGER);
      lCstmt.registerOutParameter(2, Types.INTEGER);
      lCstmt.registerOutParameter(3, Types.INTEGER);
      lCstmt.registerOutParameter(4, Types.INTEGER);
      lCstmt.execute();

      es.setEnv(Const.USER_ID, String.valueOf(lCstmt.getInt(1)));
      es.setEnv(Const.RESP_ID, String.valueOf(lCstmt.getInt(2)));
      es.setEnv(Const.RESP_APPL_ID, String.valueOf(lCstmt.getInt(3)));
      es.setEnv(Const.LOGIN_ID, String.valueOf(lCstmt.getInt(4)));
      initializeContext();
      setNLSInDB(pConn);

      getConnectionManager().setClientData(pConn);
    }
    catch( SQLException e )
    {
      ErrorStack lES = getErrorStack();
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", e.getErrorCode());
      lES.addToken("REASON", e.toString());
      lES.addToken("ROUTINE", "AppsContext");
      lES.addStackTrace(e);
    }
    catch (Throwable exc)
    {
      ErrorStack lES = getErrorStack();
      lES.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      lES.addToken("MESSAGE", exc.getMessage());
      lES.addStackTrace(exc);
    }
    finally
    {
      JDBC.close(lCstmt);
    }
  }

  /**
   * The DBC file name must be set and the file loaded before the connection manager is created,
   * because setConnectionManager and initializeContext read settings from it.
   */
  protected final void initializeContext(String pFileName)
  {
    DBC.setFileName(pFileName);
    getAppsEnvironmentStore().loadDbcFile(pFileName);

    setConnectionManager();
    initializeContext();
  }

  /**
   * Sets up the session manager, preference store, profile store and
   * URL utilities, resets the security group id and initializes the log.
   *
   * @rep:public
   * Note: This method usually need not be called directly by external classes.
   */
  protected void initializeContext ()
  {
    /**
     * ResourceStore is only set up for releases before 12.
     */
    if (Version.major.intValue() < 12)
      setResourceStore();

    // A session manager that fails to start is replaced by null. initLog then skips reinitializing
    // the log, and the context still works without session management.
    try
    {
      setSessionManager();
    }
    catch (Exception ex)
    {
      // Even if there is an exception, we should be able to proceed
      // work without being able to manage sessions
      setSessionManager(null);
    }

    setPreferenceStore();
    setProfileStore();
    setURLUtils();

    // Every fresh context starts in security group 0, whatever value was stored before.
    getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, "0");

    initLog();

  }

  protected void initLog()
  {
    if(getSessionManager()!=null)
    {
      AppsLog lLog = getAppsLog();
      if (null != lLog)
        lLog.reInitialize(this);
    }
  }

  protected Connection getInternalConnection ()
  {
    return mInternalConn;
  }

  Connection setInternalConnection (Connection pConn)
  {
    mInternalConn = pConn;
    return pConn;
  }

  /**
   * Only the "dedicated" property changes behaviour, and only for pooled connections; with a
   * connection supplied to the constructor there is no pool to act on. When the flag flips and a
   * connection is already cached, the connection is detached from its thread (dedicated) or
   * re-attached to the current thread (shared), so the pool's automatic return matches the new
   * setting.
   */
  public Context setContextProperty (String pName, String pValue)
  {
    super.setContextProperty(pName, pValue);

    if (null == getInternalConnection() && "dedicated".equalsIgnoreCase(pName))
    {
      boolean wasDedicated = mIsDedicated;
      mIsDedicated = "true".equalsIgnoreCase(pValue);

      Connection lConn = getConn();
      if (null != lConn && wasDedicated != mIsDedicated)
      {
        if (mIsDedicated)
          DBConnObjPool.getInstance().setBorrowingThread(lConn, null, false);
        else
          DBConnObjPool.getInstance().setBorrowingThread(lConn, Thread.currentThread(), false);
      }
    }
    return this;
  }

  public AppsEnvironmentStore getAppsEnvironmentStore()
  {
   return ((AppsEnvironmentStore)getEnvironmentStore());
  }

  protected AppsEnvironmentStore createEnvironmentStore ()
  {
   return (AppsEnvironmentStore)makeEnvironmentStore(null);
  }

  protected EnvironmentStore makeEnvironmentStore (final Object[] pParams)
  {
    if (null != pParams) return new AppsEnvironmentStore(this, String.valueOf(pParams[0]));
    else                 return new AppsEnvironmentStore(this);
  }

  /**
   * Sets the environment store, typed as AppsEnvironmentStore
   */
  protected final AppsEnvironmentStore setAppsEnvironmentStore(final Object[] pParams)
  {
    return (AppsEnvironmentStore)setEnvironmentStore(pParams);
  }

  protected ResourceStore makeResourceStore(final Object[] pParams)
  {
    return new DBResourceStore(this);
  }

  protected ProfileStore makeProfileStore(final Object[] pParams)
  {
    //
    // There may be a product extension,
    // oracle.apps.fnd.profiles.ExtendedProfileStore,
    // whose constructor takes an AppsContext parameter.
    // So, we need to reflect over the extended class constructor, if any.
    //
    return instantiateProfileStore();
  }

  protected PreferenceStore makePreferenceStore(final Object[] pParams)
  {
    return new DBPreferenceStore(this);
  }

  protected final SessionManager makeSessionManager()
  {
    return new SessionManager(this);
  }

  protected Log makeLog(final Object[] pParams)
  {
    return new AppsLog();
  }

  public AppsConnectionManager getAppsConnectionManager()
  {
    return (AppsConnectionManager)super.getConnectionManager();
  }

  protected ConnectionManager makeConnectionManager(final Object[] pParams)
  {
    return super.makeConnectionManager(appsConnectionManagerClass == null ? (appsConnectionManagerClass = classForName("oracle.apps.fnd.security.AppsConnectionManager")) : appsConnectionManagerClass, pParams);
  }

  public AppsCacheContext getAppsCacheContext()
  {
    if (m_appsCacheContext == null)
      m_appsCacheContext = new AppsCacheContext(this);
    return m_appsCacheContext;
  }

  /**
   * Returns the value for the given name from the environment store or,
   * if it is not set there and the name is a valid PL/SQL identifier,
   * from FND_GLOBAL in the database.
   * @param pName The plsql identifier that should be retrieved.
   * @rep:scope public
   * @rep:displayname Get FND Global identifier from the PL/SQL DB
   */
  public String getFNDGlobal(String pName )
  {
    final String tn = "getFNDGlobal()";
    // Environment-store lookup first. The database is queried only when the value is missing and
    // pName is a plain PL/SQL identifier, because pName is concatenated into the block text rather
    // than bound. Strings that are not identifiers are never sent to the database.
    if (isLoggingEnabled(2))
      logWrite(tn, "BEGIN", 2);

    EnvironmentStore es = getEnvironmentStore();
    String lRet = es.getEnv(pName);
    if (lRet == null && PLSQL.isIdentifier(pName))
    {
      String lSql = new StringBuffer().append("BEGIN :1:=FND_GLOBAL.").
        append(pName).append("; END;").toString();
      Connection lConn = getLocalJDBCConnection("AppsContext.getFNDGlobal");
      if (lConn != null)
      {
        OracleCallableStatement lCstmt = null;
        try
        {
          lCstmt =
            (OracleCallableStatement) lConn.prepareCall(lSql);
          // The result is read as a VARCHAR of at most 255 characters.
          lCstmt.registerOutParameter(1, Types.VARCHAR, 0, 255);
          lCstmt.execute();
          lRet = lCstmt.getString(1);

          /*
           * set in "ec", which is normal location for such data
           */
          if (pName.equals(Const.USER_ID) ||
              pName.equals(Const.RESP_ID) ||
              pName.equals(Const.RESP_APPL_ID) ||
              pName.equals(Const.SECURITY_GROUP_ID) ||
              pName.equals(Const.LOGIN_ID))
          {
            es.setEnv(pName, lRet);
          }
          else
          {
            // other values are cached in the apps environment store
            getAppsEnvironmentStore().setEnv(pName, lRet, true);
          }
        }
        catch( SQLException e )
        {
          ErrorStack lES = getErrorStack();
          lES.addMessage("FND", "SQL_PLSQL_ERROR");
          lES.addToken("ERRNO", e.getErrorCode());
          lES.addToken("REASON", e.toString());
          lES.addToken("ROUTINE", "AppsContext.getFNDGlobal");
          lES.addStackTrace (e);
        }
        finally
        {
          JDBC.close(lCstmt);
          releaseLocalJDBCConnection(lConn);
        }
      }
    }
    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);

    return lRet;
  }

  /**
   * Results are cached per NLS language in a static table, so every context in the JVM shares
   * them. A null language falls back to "AMERICAN" as the cache key. The ids come in ascending
   * order, so 0, if present, is first.
   */
  public int[] getValidSecurityGroupIDs()
  {
    // first, try getting it from the cache
    String lCodeset = getNLSLocale().getNLSLanguage();
    // we should always have this, but just in case
    if (lCodeset == null)
      lCodeset = "AMERICAN";
    int[] lIds = (int[]) mSecGpIDCache.get(lCodeset);
    if (lIds != null)
      return lIds;

    Connection lConn = getJDBCConnection("AppsContext.getValidSecurityGroupIDs");
    if (lConn != null)
    {
      OraclePreparedStatement lPstmt = null;
      try
      {
        lPstmt = (OraclePreparedStatement)
          lConn.prepareStatement(SQL_FND_SECURITY_GROUPS_VL_Id);
        lPstmt.defineColumnType(1, Types.NUMERIC);
        ResultSet lRset = lPstmt.executeQuery();

        Vector lVector = new Vector(20);
        while (lRset.next())
          lVector.addElement(Integer.valueOf(lRset.getInt(1)));
        JDBC.close(lRset);

        // An empty result is not cached, so the next call queries again and this call returns
        // null.
        if (lVector.size() <= 0)
          lIds = null; // should never happen!
        else
        {
          lIds = new int[lVector.size()];
          int i = 0;
          Enumeration lEnum = lVector.elements();
          while (lEnum.hasMoreElements())
          {
            Integer lId = (Integer) lEnum.nextElement();
            lIds[i++] = lId.intValue();
          }

          // cache it
          mSecGpIDCache.put(lCodeset, lIds);
          return lIds;
        }
      }
      catch( SQLException e )
      {
        ErrorStack lES = getErrorStack();
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", e.getErrorCode());
        lES.addToken("REASON", e.toString());
        lES.addToken("ROUTINE", "AppsContext.getValidSecurityGroupIDs");
        lES.addStackTrace (e);
      }
      finally
      {
        JDBC.close(lPstmt);
        releaseJDBCConnection(lConn, getSessionId());
      }
    }
    return null;
  }

  /**
   * The key is upper-cased before the lookup. An unknown key or a SQL error returns false and
   * leaves the current group unchanged.
   */
  public boolean setSecurityGroup(String pSecurityGroupKey)
  {
    if (null == pSecurityGroupKey) return false;

    Connection lConn = getJDBCConnection("AppsContext.setSecurityGroup");
    if (lConn != null)
    {
      OraclePreparedStatement lPstmt = null;
      ResultSet lRset = null;
      try
      {
        lPstmt =
          (OraclePreparedStatement) lConn.prepareStatement(
            SQL_FND_SECURITY_GROUPS_VL_Key);
        lPstmt.defineColumnType(1, Types.NUMERIC);
        lPstmt.setString(1, pSecurityGroupKey.toUpperCase());
        lRset = lPstmt.executeQuery();

        if (! lRset.next()) return false; // didn't find it
        return setSecurityGroupID(lRset.getInt(1));
      }
      catch( SQLException e )
      {
        ErrorStack lES = getErrorStack();
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", e.getErrorCode());
        lES.addToken("REASON", e.toString());
        lES.addToken("ROUTINE", "AppsContext.setSecurityGroup");
        lES.addStackTrace (e);
      }
      finally
      {
        JDBC.close(lPstmt, lRset);
        releaseJDBCConnection(lConn, getSessionId());
      }
    }
    return false;
  }

  /**
   * A negative id is rejected. Otherwise the new id is stored and the current connection is
   * released, so the next borrow can run apps initialization with the new group.
   */
  public boolean setSecurityGroupID(int pSecurityGroupID)
  {
    if ( pSecurityGroupID < 0 ) return false; // bogus number

    EnvironmentStore es = getEnvironmentStore();
    es.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecurityGroupID));

    // release the current connection
    releaseJDBCConnection();

    return true;
  }

  /**
   * A missing, empty or unparsable SECURITY_GROUP_ID counts as 0.
   */
  private boolean setSecurityGroupID (Connection pConn)
  {
    EnvironmentStore es = getEnvironmentStore();
    String lStr = es.getEnv(Const.SECURITY_GROUP_ID);
    int lSecGpId = 0;
    if (null != lStr && !"".equals(lStr))
    {
      try
      {
        lSecGpId = Integer.parseInt(lStr);
      }
      catch (Exception ex)
      {
        // ignore, invalid security group id will be set to zero
      }
    }
    return setSecurityGroupID(lSecGpId, pConn);
  }

  /**
   * apps_initialize gets -1 for user, responsibility and application, and only the security group
   * is set. The bless_next_init call must come first in the same block. The environment store is
   * updated only after the block has executed.
   */
  private boolean setSecurityGroupID (int pGrpID, Connection pConn)
  {
    if (pGrpID < 0) return false; // bogus number

    if (pConn != null)
    {
      String lSql =
        "begin "+
        "fnd_global.bless_next_init('FND_PERMIT_0007'); "+
        "fnd_global.apps_initialize(-1,-1,-1,:1); "+
        "end;";

      OracleCallableStatement lCstmt = null;
      try
      {
        lCstmt = (OracleCallableStatement) pConn.prepareCall(lSql);
        lCstmt.setInt(1, pGrpID);
        lCstmt.execute();
        getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pGrpID));
        return true;
      }
      catch (SQLException e)
      {
        ErrorStack lES = getErrorStack();
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", e.getErrorCode());
        lES.addToken("REASON", e.toString());
        lES.addToken("ROUTINE", "AppsContext.setSecurityGroupID");
        lES.addStackTrace (e);
      }
      finally
      {
        JDBC.close(lCstmt);
      }
    }
    return false;
  }

  public int getSecurityGroupID()
  {
    return getID(Const.SECURITY_GROUP_ID);
  }

  /**
   * setSecurityContext asserts a specific security context in the database
   * through the connection manager's appsInitialize and, if that succeeds,
   * stores the context in the environment store.
   *
   * @param pUserId passed to apps_initialize
   * @param pRespId passed to apps_initialize
   * @param pRespApplId passed to apps_initialize
   * @param pSecurityGroupID passed to apps_initialize
   * @returns true if apps initialization was succesfully executed
   * @rep:scope public
   *
   */
  public boolean setSecurityContext(int pUserId, int pRespId, int pRespApplId,
                                    int pSecurityGroupID, Connection pConn)
  {
    final String tn = "setSecurityContext()";
    if (isLoggingEnabled(2))
      logWrite(tn, "BEGIN", 2);

    boolean rc = false;
    if (pConn==null)
    {
      final String tn2 = "AppsContext.setSecurityContext";
      Connection lJdbcConn = getLocalJDBCConnection(tn2);
      if (lJdbcConn != null)
        try
        {
          rc = getAppsConnectionManager().appsInitialize(pUserId, pRespId, pRespApplId, pSecurityGroupID, lJdbcConn);
        }
        finally
        {
          releaseLocalJDBCConnection(lJdbcConn);
        }
    }
    else
    {
     rc = getAppsConnectionManager().appsInitialize(pUserId, pRespId, pRespApplId, pSecurityGroupID, pConn);
    }
    //if apps initialize was sucessful then set the security group ID written in environment store
    if (rc)
    {

     // Make sure all profiles are cleared.
     // This method is public, so we can't assume following steps
     // have been done by the caller.
     getProfileStore().clear();

     getAppsEnvironmentStore().clearScDependencies();

     // store value in environment store
     EnvironmentStore es = getAppsEnvironmentStore();
     es.setEnv(Const.USER_ID, String.valueOf(pUserId));
     es.setEnv(Const.RESP_ID, String.valueOf(pRespId));
     es.setEnv(Const.RESP_APPL_ID, String.valueOf(pRespApplId));
     es.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(pSecurityGroupID));

     // Get org id to write it in environment store
     setOrgID();

     AppsLog lLog = getAppsLog();
     if (null != lLog)
       lLog.reInitialize();


    }
    else
    {
     if (isLoggingEnabled(4))
       logWrite(tn, "appsInitialize() failed", 4 );
    }
    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);
    return rc;
  }

  /**
   * The DB session is changed first, using a throwaway locale. This context's own NLS settings are
   * updated only when the DB call succeeds, so the two do not drift apart on failure.
   */
  public boolean setLanguageContext(String pNLSLanguage, String pNLSDateFormat,
                                    String pNLSDateLanguage,
                                    String pNLSNumericCharacters, String pNLSSort, String pNLSTerritory,
                                    Connection pConn)
  {
    final String tn = "setLanguageContext()";
    if (isLoggingEnabled(2))
      logWrite(tn, "BEGIN", 2);

    boolean rc=false;

    NLSLocale l = new NLSLocaleImpl(new GenericEnvironmentStore());
    l.setNLSContext(pNLSLanguage, pNLSDateFormat, pNLSDateLanguage,
                    pNLSNumericCharacters, pNLSSort, pNLSTerritory);

    if (pConn==null)
    {
      final String tn2 = "AppsContext.setLanguageContext";
      Connection lJdbcConn = getLocalJDBCConnection(tn2);
      if (lJdbcConn != null)
        try
        {
          rc = setNLSInDB(lJdbcConn, l);
        }
        finally
        {
          releaseLocalJDBCConnection(lJdbcConn);
        }
    }
    else
    {
      rc = setNLSInDB(pConn,l);
    }
    if (rc)
    {
     setNLSContext(pNLSLanguage, pNLSDateFormat,
                                    pNLSDateLanguage,
                                    pNLSNumericCharacters, pNLSSort, pNLSTerritory);
    }
    else
    {
     if (isLoggingEnabled(4))
       logWrite(tn, "setNLSInDB() failed", 4 );

    }
    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);

    return rc;
  }

  /**
   * setNLSContext sets the 6 NLS settings of this Context's locale
   * and, if a language is given, the display and installation language.
   *
   * @param pNLSLanguage in the form of AMERICAN, FRENCH
   * @param pNLSDateFormat in the form of DD-MON-YY
   * @param pNLSDateLanguage in the form of AMERICAN, FRENCH
   * @param pNLSNumericCharacters in the form of "., ", where "." is the numeric
   * separator, and " " is the decimal separator
   * @param pNLSSort in the form of BINARY
   * @param pNLSTerritory in the form of AMERICA, FRANCE
   */
  public void setNLSContext (String pNLSLanguage,
                             String pNLSDateFormat,
                             String pNLSDateLanguage,
                             String pNLSNumericCharacters,
                             String pNLSSort,
                             String pNLSTerritory)
  {
    getNLSLocale().setNLSContext(pNLSLanguage, pNLSDateFormat,
                           pNLSDateLanguage, pNLSNumericCharacters,
                           pNLSSort, pNLSTerritory);

    // set the display language as well
    if (pNLSLanguage != null)
    {
      Connection lConn = getLocalJDBCConnection();
      LangInfo lInfo = getLangInfo(null, pNLSLanguage, lConn);
      releaseLocalJDBCConnection(lConn);
      if (lInfo != null)
      {
        setDisplayLanguage(lInfo.getLangCode());
        // also set the installation language
        EnvironmentStore es = getEnvironmentStore();
        es.setEnv(Const.LANG_CODE, lInfo.getLangCode());
      }
    }
  }

  public NLSLocale getNLSLocale ()
  {
    return (NLSLocale) getLocaleInstance();
  }

  /**
   * setDisplayLanguage sets the logical language that should be
   * used in AppsContext-constructed environment, such as error messages
   * @param pLangCode is a language code.
   *                  If null, no-operation
   */
  public void setDisplayLanguage(String pLangCode)
  {
    if (pLangCode != null)
    {
      EnvironmentStore es = getEnvironmentStore();
      es.setEnv(Const.DISPLAY_LANGUAGE, pLangCode);
    }
  }

  /**
   * Set numeric characters (e.g. ".,") for NLS;
   *
   * @param pNumericCharacters the NLS numeric characters
   */
  public void setNumericCharacters(String pNumericCharacters)
  {
    getNLSLocale().setNLSNumericCharacters(pNumericCharacters);
  }

  /**
   * Set Date Format (e.g., "DD-MON-YYYY") for NLS;
   */
  public void setDateFormat(String pDateFormat)
  {
    getNLSLocale().setNLSDateFormat(pDateFormat);
  }

  /**
   * Set Date Language  (e.g., ENGLISH, FRENCH) for NLS;
   */
  public void setDateLanguage(String pDateLanguage)
  {
    getNLSLocale().setNLSDateLanguage(pDateLanguage);
  }

  /**
   * @rep:displayName NLSLang
   * @return NLS_LANG
   */
  public String getNLSLang ()
  {
    return getNLSLocale().getNLSLang();
  }

  /**
   * @rep:displayName NLS_LANGUAGE
   * @return NLS language i.e AMERICAN, etc
   */
  public String getNLSLanguage ()
  {
    return getNLSLocale().getNLSLanguage();
  }

  /**
   * @rep:displayName NLS_DATE_FORMAT
   * @return NLS date format
   */
  public String getNLSDateFormat ()
  {
    return getNLSLocale().getNLSDateFormat();
  }

//
// Security and system id stuff.
//

  /**
   * @rep:scope public
   * @rep:lifecycle active
   * @rep:displayName RespApplId
   * @return responsibility application id
   */
  public int getRespApplId ()
  {
    return getID(Const.RESP_APPL_ID);
  }

  /**
   * @rep:scope public
   * @rep:lifecycle active
   * @rep:displayName RespId
   * @return responsibility id
   */
  public int getRespId ()
  {
    return getID(Const.RESP_ID);
  }

  /**
   * @rep:scope public
   * @rep:lifecycle active
   * @rep:displayName UserId
   * @return user id
   */
  public int getUserId ()
  {
    return getID(Const.USER_ID);
  }

  /**
   * @rep:scope public
   * @rep:lifecycle active
   * @rep:displayname UserName
   * @return username for current set user_id
   */
  public String getUserName()
  {
    return getFNDGlobal(Const.USER_NAME);
  }

  /**
   * @rep:scope public
   * @rep:lifecycle active
   * @rep:displayName LoginId
   * @return login id (AOL session id)
   */
  public int getLoginId ()
  {
    return getID(Const.LOGIN_ID);
  }

  /**
   * Returns the id as parsed by AppsEnvironmentStore.getInt; how a missing value maps to an int is
   * decided there.
   */
  private int getID(String pID)
  {
    AppsEnvironmentStore es = getAppsEnvironmentStore();
    return es.getInt(pID);
  }

  /**
   * @rep:scope public
   * @rep:displayName SID
   * @return sid as returned by the connection manager
   */
  public String getSID()
  {
    return getConnectionManager().getSID(getJDBCConnection());
  }

  /**
   * @rep:scope public
   * @rep:displayName LogonTime
   * @return logon time as returned by the connection manager
   */
  public Timestamp getLogonTime()
  {
    return getConnectionManager().getLogonTime(getJDBCConnection());
  }

  /**
   * Borrow a jdbc connection (session id recorded too)
   * @rep:scope public
   */
  public Connection getJDBCConnection(Object pCallerObj, String pSessId, boolean pForceNewConn)
  {
    String tn = "getJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId,
                                new Boolean(pForceNewConn)},  "BEGIN/END", 2);

    return getJDBCConnection(pCallerObj, pSessId, pForceNewConn, false);
  }

  public Connection getJDBCConnection(Object pCallerObj, String pSessId)
  {
    String tn = "getJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId},  "BEGIN/END", 2);

    return getJDBCConnection(pCallerObj, pSessId, false);
  }

  /**
   * With a connection supplied to the constructor there is no pool; these pool operations do
   * nothing and return null.
   */
  public PoolListener addPoolListener( PoolListener pListener, Connection pConn )
  {
    if (null != getInternalConnection())
      return null;

    return DBConnObjPool.addListener( pListener, this, pConn );
  }

  public PoolListener removePoolListener( PoolListener pListener, Connection pConn )
  {
    if (null != getInternalConnection())
      return null;

    return DBConnObjPool.removeListener(pListener, pConn );
  }

  public void setReleaseLevel (Connection pConn, int pLevel)
  {
    if (null != getInternalConnection())
      return;

    DBConnObjPool.getInstance().setReleaseLevel(pConn, pLevel);
  }

  /**
   * Borrow a jdbc connection (session id recorded too)
   */
  private Connection getJDBCConnection(Object pCallerObj, String pSessId, boolean pForceNewConn, boolean pForceNewPrivateConn)
  {
    String tn = "getJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId,
                                new Boolean(pForceNewConn),
                                new Boolean(pForceNewPrivateConn)}, "BEGIN", 2);

    return getJDBCConnection(pCallerObj, pSessId, pForceNewConn, pForceNewPrivateConn, false);
  }

  /**
   * Central borrow path. A connection already cached for this thread is reused if it is still
   * open; otherwise one is borrowed under a lock on this context. If isClosed() throws, the
   * connection counts as unusable and a fresh one is borrowed, so a broken cached connection never
   * reaches the caller.
   */
  private Connection getJDBCConnection(Object pCallerObj, String pSessId, boolean pForceNewConn, boolean pForceNewPrivateConn, boolean pLocalConn)
  {
    String tn = "getJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId,
                                new Boolean(pForceNewConn),
                                new Boolean(pForceNewPrivateConn),
                                new Boolean(pLocalConn)}, "BEGIN", 2);

    Connection lConn = getConn(); // pools by thread
    try
    {
      if (lConn != null && lConn.isClosed()) lConn = null;
    }
    catch (SQLException sex)
    {
      lConn = null;
    }

    if (lConn == null)
    {
        // The lock keeps two threads sharing this context from each borrowing and caching a
        // connection at the same moment. getConn() is read again inside the lock because another
        // thread may have cached one while this thread waited.
        synchronized (this)
        {
          // be really paranoid and check the validity of connection again
          lConn = getConn(); // pools by thread
          try
          {
            if (lConn != null && lConn.isClosed()) lConn = null;
          }
          catch (SQLException sex)
          {
            lConn = null;
          }

          if (lConn == null)
          {
            boolean lInit = true;
          boolean needInitAndSetNLS = false;

          // A local borrow only initializes the session and sets NLS when both USER_ID and RESP_ID
          // are present in the environment store. It also never forces a new connection, so short
          // internal lookups do not detach a connection from the pool.
          if(pLocalConn)
          {
	        EnvironmentStore es = getEnvironmentStore();
	        needInitAndSetNLS = (es.getEnv(Const.USER_ID) != null &&
	                             es.getEnv(Const.RESP_ID) != null);
	        if(needInitAndSetNLS)
	        {
            lInit = true;
          }
	        else
	        {
	           lInit = false;
	        }

	        pForceNewConn = false;
          }

          lConn = getPrivateConnection(pCallerObj, pSessId, lInit, pForceNewConn, pForceNewPrivateConn );

          // A local connection is cached for the thread only when it was fully initialized. An
          // uninitialized one stays uncached, and releaseLocalJDBCConnection then returns it to
          // the pool because it differs from getConn().
          if (pLocalConn)
          {
            //however if connection object have been borrowed then set it to cache
            if (needInitAndSetNLS && lConn!=null)
              setConn(lConn);
          }
          else
          {
            //if connection object have been borrowed then set it to cache
            if (lInit && lConn!=null)
              setConn(lConn);

            // Register caller object as pool listener if DBConnectionObj listener implementation
	          if  (pCallerObj instanceof PoolListener)
	            addPoolListener ((PoolListener)pCallerObj, lConn);
          }
        }
      }
    }
    else if (pForceNewConn || mIsDedicated == true)
    {
      // ensure this connection is not placed back in the pool automatically.
      DBConnObjPool.getInstance().setBorrowingThread(lConn, null, false);
    }

    if (isLoggingEnabled(2))
      logWrite(tn, "END: returning " + lConn, 2);
    return lConn;
  }

  private Connection getPrivateConnection(Object pCallerObj, String pSessId, boolean pInitAndSetNLS, boolean pForceNewConn)
  {
    return getPrivateConnection(pCallerObj, pSessId, pInitAndSetNLS, pForceNewConn, false);
  }

  private Connection getPrivateConnection(Object pCallerObj, String pSessId, boolean pInitAndSetNLS, boolean pForceNewConn, boolean pForceNewPrivateConn)
  {
    String tn = "getPrivateConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId,
                                new Boolean(pInitAndSetNLS), new Boolean(pForceNewConn),
                                new Boolean(pForceNewPrivateConn)}, "BEGIN", 2);

    Connection lConn = getConn(); // pools by thread
    try
    {
      if (lConn != null && lConn.isClosed()) lConn = null;
    }
    catch (SQLException sex)
    {
      lConn = null;
    }


    if (lConn == null)
      lConn = getPrivateConnectionFinal(pCallerObj, pSessId, pInitAndSetNLS, pForceNewConn, pForceNewPrivateConn);

    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);

    return lConn;
  }

  /**
   * Final borrow step. A connection supplied to the constructor always takes precedence and the
   * pool is never touched. For a pooled DBConnectionObj, apps initialization runs if it is
   * pending, then the connection may be detached from its thread, then the caller is registered
   * for harvest events, and last the DB environment is set. Only a DBConnectionObj yields a
   * connection; any other container, or none, gives null.
   */
  private Connection getPrivateConnectionFinal(Object pCallerObj, String pSessId, boolean pInitAndSetNLS, boolean pForceNewConn, boolean pForceNewPrivateConn)
  {
     String tn = "getPrivateConnectionFinal";
     if (isLoggingEnabled(2))
       logWrite(tn, new Object[] {pCallerObj, pSessId,
                                 new Boolean(pInitAndSetNLS),
                                 new Boolean(pForceNewConn),
                                 new Boolean(pForceNewPrivateConn)},
                "BEGIN", 2);

    Connection lConn = getInternalConnection();
    if (null != lConn)
      return lConn;

    ConnectionContainer lConnObj;

    lConnObj = borrowConnection(pCallerObj, pSessId, pForceNewPrivateConn);

    if (lConnObj != null && lConnObj instanceof DBConnectionObj)
    {
      DBConnectionObj ldbConnObj = (DBConnectionObj) lConnObj;
      lConn = ldbConnObj.getConnection();

      boolean needAppInit = ldbConnObj.needAppInit();
      // The need-init flag is cleared only when the security-group initialization succeeded, so a
      // failed attempt is retried on the next borrow.
      if (needAppInit && setSecurityGroupID(lConn))
        ldbConnObj.setNeedAppInit(false);

      // detach the connection from the borrowing thread
      if (lConnObj instanceof Poolable &&
          (pForceNewConn == true || mIsDedicated == true))
        ((Poolable) lConnObj).setBorrowingThread(null);

      // Register Context as pool listener if DBConnectionObj harvest notifier implementation
      // and caller object implements the listener interface
      if (pCallerObj instanceof PoolHarvestListener &&
          lConnObj instanceof PoolHarvestNotifier)
        ((PoolHarvestNotifier)lConnObj).addListener(this, (PoolListener)pCallerObj);

      // The alter-session flag is likewise cleared only when setDBEnv succeeded.
      if (pInitAndSetNLS && ldbConnObj.needAltSession()) {

        // Make sure to do DB environment initialization (excluding apps init)
        if ( setDBEnv(lConn))
          ldbConnObj.setNeedAltSession(false); // env init succeeded
      }

      if (lConn != null && isLoggingEnabled(1))
        logWrite(tn, "Class " + pCallerObj + " with session_id " + pSessId +
                     " borrowed a Connection from the pool.", 1);
    }

    if(isLoggingEnabled(2))
      logWrite(tn,"END", 2);

    return lConn;
  }

  Connection getLocalJDBCConnection()
  {
    String tn = "getLocalJDBCConnection()";
    if (isLoggingEnabled(2))
      logWrite(tn, "BEGIN", 2);

    return getLocalJDBCConnection(null, getSessionId());
  }

  Connection getLocalJDBCConnection(Object pCallerObj)
  {
    String tn = "getLocalJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj}, "BEGIN/END", 2);

    return getLocalJDBCConnection(pCallerObj, getSessionId());
  }


  Connection getLocalJDBCConnection(Object pCallerObj, String pSessId)
  {
    String tn = "getLocalJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId}, "BEGIN/END", 2);

    return getLocalJDBCConnection(pCallerObj, pSessId, false);
  }

  Connection getLocalJDBCConnection(Object pCallerObj, String pSessId, boolean pForceNewPrivateConn)
  {
    final String tn = "getLocalJDBCConnection";

    if(isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId, new Boolean(pForceNewPrivateConn)},
               "BEGIN    ", 2);

    return getJDBCConnection(pCallerObj, pSessId, false, pForceNewPrivateConn, true);
  }

  /**
   * Returns a connection taken with getLocalJDBCConnection. If it is the same object the thread
   * has cached, it stays borrowed, so a local lookup never releases the connection that the
   * thread's other callers are still using.
   */
  void releaseLocalJDBCConnection(Connection pLocalConn)
  {
    final String tn = "releaseLocalJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pLocalConn}, "BEGIN", 2);

    // Release the connection only if it is not the same as
    // service's current connection
    Connection lConn = getConn();
    if (lConn == null || lConn != pLocalConn)
    {
      if (isLoggingEnabled(1))
        logWrite(tn, "Returning "+pLocalConn+" to the pool.", 1);

      releaseJDBCConnection(pLocalConn);
    }

    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);
  }

  /**
   * @rep:scope public
   */
  public Connection getExtraJDBCConnection (Object pCallerObj, String pSessId)
  {
    String tn = "getExtraJDBCConnection";

    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId}, "BEGIN/END", 2);

    return getExtraJDBCConnection(pCallerObj, pSessId, true, true);
  }

  /**
   * @rep:scope public
   */
  public Connection getExtraJDBCConnection (PoolListener pListener, String pSessId)
  {
    String tn = "getExtraJDBCConnection";

    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pListener, pSessId}, "BEGIN", 2);

    Connection lConn = getExtraJDBCConnection(pListener, pSessId, true, true);
    addPoolListener(pListener, lConn);

    if (isLoggingEnabled(2))
      logWrite(tn, "END: returning " + lConn, 2);

    return lConn;
  }

  /**
   * Always goes straight to the pool, bypassing the connection cached for the thread, so the
   * caller gets a second session. Returns null when this context wraps a connection from the
   * constructor. A null session id means the context's own session id.
   */
  private Connection getExtraJDBCConnection (Object pCallerObj, String pSessId, boolean pInitAndSetNLS, boolean pForceNewConn)
  {
    String tn = "getExtraJDBCConnection";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId, new Boolean(pInitAndSetNLS),
                                  new Boolean(pForceNewConn)}, "BEGIN", 2);

    Connection lConn = null;
    if (null != getInternalConnection())
      return lConn;

    if (pSessId == null)
      pSessId = getSessionId();

    lConn = getPrivateConnectionFinal(pCallerObj, pSessId, pInitAndSetNLS, false, pForceNewConn);

    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);

    return lConn;
  }

  /**
   * @rep:scope public
   */
  public void releaseExtraJDBCConnection (Connection pConn)
  {
    releaseJDBCConnection(pConn);
  }

  private void releaseJDBCConnection(Connection pConn)
  {
    releaseJDBCConnection(pConn, getSessionId());
  }

  /**
   * Stocks the JDBC connection pool with up to pNumConns for the caller
   * identified by pCallerObj
   * @rep:scope public
   * @return number of connections that was successfully created and stocked (may be less than pNumConns)
   */
  public int stockJDBCConnectionPool (Object pCallerObj, String pSessId, int pNumConns)
  {
    String tn = "stockJDBCConnectionPool";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pCallerObj, pSessId, new Integer(pNumConns)},
               "BEGIN", 2);

    // Stock the connection pool with up to the specified number
    int lActualNumConns = (pNumConns > 0) ? pNumConns : 0;
    Connection[] lConns = new Connection[lActualNumConns];
    int lNumConnsAquired = 0;
    int i;
    for (i=0 ; i<lActualNumConns; i++)
    {
      lConns[i] = getExtraJDBCConnection(pCallerObj, pSessId);

      if (lConns[i] == null)
      {
        break;
      }
      lNumConnsAquired++;
    }

    // Release the acquired connections
    for (i=0; i<lNumConnsAquired; i++)
      releaseExtraJDBCConnection(lConns[i]);

    if (isLoggingEnabled(2))
      logWrite(tn, "END: returning "+lNumConnsAquired, 2);
    return lNumConnsAquired;
  }

  /**
   * Stocks the JDBC connection pool with up to the number specified
   * by the FND_JDBC_BUFFER_MIN setting (if set) for the caller
   * identified by pCallerObj
   * @rep:scope public
   * @return number of connections that was successfully created and stocked (may be less than FND_JDBC_BUFFER_MIN)
   */
  public int stockJDBCConnectionPool (Object pCallerObj, String pSessId)
  {
    return stockJDBCConnectionPool(pCallerObj, pSessId, getFndJdbcBufferMin());
  }

  /**
   * @return GenericFileManager file manager, created on first use
   */
  public GenericFileManager getGenericFileManager()
  {
    if (null == m_genericFileManager)
    {
      setGenericFileManager();
    }
    return m_genericFileManager;
  }

  protected final GenericFileManager setGenericFileManager(GenericFileManager pManager)
  {
     m_genericFileManager = pManager;
     return pManager;
  }

  protected final GenericFileManager setGenericFileManager()
  {
    return setGenericFileManager(makeGenericFileManager());
  }

  protected GenericFileManager makeGenericFileManager()
  {
    return new GenericFileManager(this);
  }

  /**
   * @return URLUtils utilities, created on first use
   */
  public URLUtils getURLUtils()
  {
    if (null == m_urlUtils)
      setURLUtils();

    return m_urlUtils;
  }

  protected final URLUtils setURLUtils (URLUtils pURLs)
  {
     m_urlUtils = pURLs;
     return pURLs;
  }

  protected final URLUtils setURLUtils ()
  {
    return setURLUtils(makeURLUtils());
  }

  /**
   * Factory method for creating URLUtils.
   * <P>
   * @return URLUtils instance
   */

  protected URLUtils makeURLUtils()
  {
    return new URLUtils (this);
  }

  protected boolean setNLSInDB(Connection pConn)
  {
    return setNLSInDB (pConn, getNLSLocale());
  }

  private boolean setNLSInDB(Connection pConn, NLSLocale pLocale)
  {
    String tn = "setNLSInDB";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pConn, pLocale}, "BEGIN", 2);

    boolean lRC = false;
    NLSLocale l = pLocale;
    int lRetVal = 0;
    String lNLSLanguage = l.getNLSLanguage();
    String lNLSNumericCharacters = l.getNLSNumericCharacters();
    String lNLSDateFormat = l.getNLSDateFormat();
    String lNLSDateLanguage = l.getNLSDateLanguage();
    String lNLSSort = l.getNLSSort();
    String lNLSTerritory = l.getNLSTerritory();

    OracleCallableStatement lCstmt = null;

    try
    {
      if (isLoggingEnabled(1))
        logWrite(tn, "Executing fnd_aolj_util.set_nls_context: nlsLanguage = " + lNLSLanguage +
                     ", nlsNumChar = " + lNLSNumericCharacters +
                     ", nlsDateLang = " + lNLSDateLanguage +
                     ", nlsTerritory = " + lNLSTerritory +
                     ", nlsDateFormat = " + lNLSDateFormat +
                     ", nlsSort = " + lNLSSort, 1);

      lCstmt = (OracleCallableStatement)
          pConn.prepareCall("BEGIN "+
                            " FND_AOLJ_UTIL.SET_NLS_CONTEXT("+
                            "       :1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13);"+
                            "END;");


      if (lNLSLanguage != null)
        lCstmt.setString(1,lNLSLanguage);
      else
        lCstmt.setNull(1, Types.VARCHAR);

      // A missing date format is replaced by the default. The setter's return value is bound, so
      // the locale keeps the default too.
      if ( lNLSDateFormat != null)
        lCstmt.setString(2,lNLSDateFormat);
      else
        lCstmt.setString(2,
                         l.setNLSDateFormat(Const.S_DEFAULT_NLS_DATE_FORMAT));

      if (lNLSDateLanguage != null)
        lCstmt.setString(3,lNLSDateLanguage);
      else
        lCstmt.setNull(3, Types.VARCHAR);

      if (lNLSNumericCharacters != null)
        lCstmt.setString(4,lNLSNumericCharacters);
      else
        lCstmt.setNull(4, Types.VARCHAR);

      if (lNLSSort != null)
        lCstmt.setString(5,lNLSSort);
      else
        lCstmt.setNull(5, Types.VARCHAR);

      if (lNLSTerritory != null)
        lCstmt.setString(6,lNLSTerritory);
      else
        lCstmt.setNull(6, Types.VARCHAR);

      // Out parameters 7 to 12 return the six NLS settings the session actually uses, and 13
      // returns the character set. Each is limited to 64 characters. The locale is overwritten
      // with these values, so it may differ from what was requested.
      lCstmt.registerOutParameter(7, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(8, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(9, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(10, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(11, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(12, Types.VARCHAR, 0, 64);
      lCstmt.registerOutParameter(13, Types.VARCHAR, 0, 64);

      lCstmt.execute();

      if (isLoggingEnabled(1))
        logWrite(tn, "Executed SET_NLS_CONTEXT succesfully.", 1);

      // update the NLSLocale to reflect the current (possibly new) values
      l.setNLSContext(lCstmt.getString(7), lCstmt.getString(8),
                      lCstmt.getString(9), lCstmt.getString(10),
                      lCstmt.getString(11), lCstmt.getString(12));
      l.setNLSCharacterSet(lCstmt.getString(13));
      lRC = true;
    }
    catch( SQLException e )
    {
      ErrorStack lES = getErrorStack();
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", e.getErrorCode());
      lES.addToken("REASON", e.toString());
      lES.addToken("ROUTINE", "AppsContext.setNLSInDB");
      lES.addStackTrace (e);

      // if failure, resync with DB setting
      syncNLSContext(pConn);
    }
    finally
    {
      JDBC.close(lCstmt);
    }

    if (isLoggingEnabled(2))
      logWrite(tn, "END: returning " + lRC, 2);

    return lRC;
  }

  private boolean syncNLSContext(Connection pConn)
  {
    ServerEnvironmentStore lEnv = null;
    try
    {
      lEnv = new ServerEnvironmentStore(pConn);
    }
    catch (SQLException e)
    {
      ErrorStack lES = getErrorStack();
      lES.addMessage("FND", "SQL_PLSQL_ERROR");
      lES.addToken("ERRNO", e.getErrorCode());
      lES.addToken("REASON", e.toString());
      lES.addToken("ROUTINE", "AppsContext.syncNLS");
      lES.addStackTrace (e);
      return false;
    }

    // find lang code
    LangInfo lLangInfo =
      getLangInfo(null, lEnv.getEnv(Const.NLS_LANGUAGE), pConn);
    if (lLangInfo == null)
      return false;
    lEnv.setEnv(Const.LANG_CODE, lLangInfo.getLangCode());

    // now sync up the environment stores
    setNLSContext(lEnv);

    return true;
  }

  private void setNLSContext (EnvironmentStore pEs)
  {
    setNLSContext(pEs.getEnv(Const.NLS_LANGUAGE),
                  pEs.getEnv(Const.NLS_DATE_FORMAT),
                  pEs.getEnv(Const.NLS_DATE_LANGUAGE),
                  pEs.getEnv(Const.NLS_NUMERIC_CHARACTERS),
                  pEs.getEnv(Const.NLS_SORT),
                  pEs.getEnv(Const.NLS_TERRITORY));
    setCurrLang(pEs.getEnv(Const.LANG_CODE));
  }

  public boolean setDBEnv(Connection pConn)
  {
    String tn = "setDBEnv";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pConn}, "BEGIN", 2);

    boolean lRC = false;
    try
    {
      if (pConn == null)
        return lRC;

      // get lang info prior to setting the profile values
      EnvironmentStore es = getEnvironmentStore();
      // The display language is set before profile values are applied. If setProfileValues returns
      // false, NLS is not pushed to the DB and the result is false.
      LangInfo linfo = getLangInfo(null, es.getEnv(Const.NLS_LANGUAGE), pConn);
      if (linfo != null)
        es.setEnv(Const.DISPLAY_LANGUAGE, linfo.getLangCode());

      if (!setProfileValues(pConn))
        return lRC;
      
      lRC = setNLSInDB(pConn);
    }
    finally
    {
      if (isLoggingEnabled(2))
        logWrite(tn, "END: returning " + lRC, 2);
    }
    return lRC;
  }

  // this method is here to allow subclasses to set
  // their profile values
  protected boolean setProfileValues(Connection pConn)
  {
    return true;
  }
  /**
   * getAppInfo retrieves the application information (ID, shortname, appname)
   * for the application whose ID is specified.
   * This information is not expected to often change, so it is cached
   * per NLS locale for performance reason.
   * @param pId is the application ID
   * @return the instantiated AppInfo for the application
   */
  public AppInfo getAppInfo (int pId)
  {
    // Cached per application and locale. A miss stores the result under a locale built on a clone
    // of the environment store, so later locale changes on this context do not alter the cache
    // key. A failed lookup is not cached.
    Integer lId = Integer.valueOf(pId);
    AppInfo lAI = (AppInfo) mAppIdInfoList.get(lId, getNLSLocale());
    if (lAI == null)
    {
      Connection lConn = getLocalJDBCConnection("AppsContext.getAppInfo");
      lAI = selectAppInfo(null, lId, lConn);
      releaseLocalJDBCConnection(lConn);
      if (lAI != null)
      {
      // The locale key is built on a clone of the environment store.
      EnvironmentStore eStore = (EnvironmentStore)getAppsEnvironmentStore().clone();
      NLSLocaleImpl lLoc = new NLSLocaleImpl(eStore);
//******************************************************************************************
// IMPORTANT: 'AppInfo' objects being stored into the cache must be immutable
//******************************************************************************************
        mAppIdInfoList.put(lId, lLoc, lAI);

      }
    }
    return lAI;
  }

  /**
   * getAppInfo retrieves the application information (ID, shortname, appname)
   * for the application whose short name is specified.
   * @param pShtName is the application short name
   * @return the instantiated AppInfo for the application
   * @see #getAppInfo(int pId)
   */
  public AppInfo getAppInfo (String pShtName)
  {
    AppInfo lAI =
      (AppInfo) mAppShtNameInfoList.get(pShtName, getNLSLocale());
    if (lAI == null)
    {
      Connection lConn = getLocalJDBCConnection("AppsContext.getAppInfo");
      lAI = selectAppInfo(pShtName, null, lConn);
      releaseLocalJDBCConnection(lConn);

      if (lAI != null)
      {
      EnvironmentStore eStore = (EnvironmentStore)getAppsEnvironmentStore().clone();
      NLSLocaleImpl lLoc = new NLSLocaleImpl(eStore);

        mAppShtNameInfoList.put(pShtName, lLoc, lAI);
      }
    }
    return lAI;
  }

  /**
   * getAppId retrieves the application ID for the application specified by
   * the short name
   * @param pShtName is the name of the application
   * @return the id if found, or -1
   * @see #getAppInfo(int pId)
   */
  public int getAppId (String pShtName)
  {
    int id = -1;
    AppInfo lAI = getAppInfo(pShtName);
    if (lAI != null)
      id = lAI.getId();
    return id;
  }

  public LangInfo getCurrLangInfo ()
  {
     LangInfo langinfo = null;
     String currlang = getCurrLangCode();
     if ( currlang != null)
       langinfo = (LangInfo) mLangCodeInfoList.get(currlang);
     return langinfo;
  }

  public String getCurrLangCode ()
  {
    EnvironmentStore es = getEnvironmentStore();
    return es.getEnv(Const.DISPLAY_LANGUAGE);
  }

  /**
   * Sets up both the installation current language as well as the
   * display language
   */
  public void setCurrLang (String pLangCode)
  {
    EnvironmentStore es = getEnvironmentStore();
    es.setEnv(Const.LANG_CODE, pLangCode);
    es.setEnv(Const.DISPLAY_LANGUAGE, pLangCode);
  }

  /**
   * getLangInfo retrieves the language information (language_code,
   * nls_language, nls_territory, nls_codeset, installed, description)
   * for the language whose code or NLS language is specified.
   * This information is not expected to often change, so it is cached
   * for performance reason.
   *
   * @param pLangCode is the language code
   * @param pNLSLangCode is the NLS language i.e. AMERICAN, etc
   * @param pConn is a connection to used to retrive the LangInfo in case
   * it is not cached already
   * @return the instantiated LangInfo for the language
   */
  public LangInfo getLangInfo (String pLangCode, String pNLSLangCode, Connection pConn)
  {
    String tn = "getLangInfo";

    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pLangCode, pNLSLangCode, pConn}, "BEGIN", 2);

    // The code takes precedence over the NLS name. A found entry is cached under both keys, so a
    // later lookup by either key skips the database. A miss or a SQL error is not cached.
    LangInfo lLI = null;

    // We make the assumption that the code and nls_language
    // are unique identifiers within the fnd_languages_vl table
    if (pLangCode != null)
      lLI =
        (LangInfo) mLangCodeInfoList.get(pLangCode);
    else if (pNLSLangCode != null)
      lLI =
        (LangInfo) mNLSLangInfoList.get(pNLSLangCode);

    if (lLI == null &&
        (pLangCode != null || pNLSLangCode != null))
    {
      lLI = selectLangInfo(pLangCode, pNLSLangCode, pConn);
      if (lLI != null)
      {
        mNLSLangInfoList.put(lLI.getNLSLanguage(), lLI);
        mLangCodeInfoList.put(lLI.getLangCode(), lLI);
      }
    }

    if (isLoggingEnabled(2))
      logWrite(tn, "END: returning " + lLI, 2);

    return lLI;
  }

  /**
   * getLangCode retrieves the ISO Language Code given the NLS language name
   *
   * @param pNLSLangCode is the language name i.e. AMERICAN, etc
   * @return the corresponding ISO code for the language
   */
  public String getLangCode(String pNLSLangCode)
  {
    // An unknown name, or no connection, returns null.
    String rc = null;
    Connection lConn = getLocalJDBCConnection("AppsContext.getLangCode");
    LangInfo lLI = getLangInfo(null, pNLSLangCode, lConn);
    releaseLocalJDBCConnection(lConn);
    if (lLI != null)
      rc = lLI.getLangCode();
    return rc;
  }

  /**
   * getNLSLanguage retrieves the NLS language name given the the ISO language code
   *
   * @param pLangCode is the ISO language code
   * @return the corresponding language name for the language code
   */
  public String getNLSLanguage(String pLangCode)
  {
    // An unknown code, or no connection, returns null here too.
    String rc = null;
    Connection lConn = getLocalJDBCConnection("AppsContext.getNLSLanguage");
    LangInfo lLI = getLangInfo(pLangCode, null, lConn);
    releaseLocalJDBCConnection(lConn);
    if (lLI != null)
      rc = lLI.getNLSLanguage();
    return rc;
  }

  /**
   * Returns -1 when the setting is missing or not a number.
   */
  public int getFndJdbcBufferMin()
  {
    String lFndJdbcBufferMin = getEnvironmentStore().getEnv(Const.FND_JDBC_BUFFER_MIN);
    int rc = -1;
    if (lFndJdbcBufferMin != null)
    try
    {
      rc = Integer.parseInt(lFndJdbcBufferMin);
    }
    catch (NumberFormatException e)
    {
      if (isLoggingEnabled(5))
        logWrite("getFndJdbcBufferMin()", e.getMessage() + " : " + lFndJdbcBufferMin, 5);
      rc = -1;
    }
    return rc;
  }

  /**
   * logOut clears all AppsContext stores and releases the
   * jdbc connection to the database connection pool.
   * Subclasses may override this method to release further resources.
   */
  public void logOut()
  {
    EnvironmentStore lES = getEnvironmentStore();
    lES.clear();

    ProfileStore lPS = getProfileStore();
    lPS.clear();

    PreferenceStore lPrS = getPreferenceStore();
    lPrS.clear();

    // release connection
    releaseJDBCConnection();
  }

  /*-----------------------------------------------
   * private methods
   *-----------------------------------------------*/
  private LangInfo selectLangInfo (String pLangCode, String pNLSLangCode, Connection pConn)
  {
    if ((null == pConn) || (null == pLangCode && null == pNLSLangCode))
      return null;

    String tn = "selectLangInfo";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pLangCode, pNLSLangCode, pConn}, "BEGIN", 2);

    LangInfo lLI = null;
    if (pConn != null)
    {
      OraclePreparedStatement lPstmt = null;
      ResultSet lRset = null;
      try
      {
        String lInfo = null;
        if (pLangCode != null)
        {
          lPstmt = (OraclePreparedStatement)
              pConn.prepareStatement(SQL_FND_LANGUAGES_VL_LangCode);
          lPstmt.setString(1, pLangCode);
        }
        else if (pNLSLangCode != null)
        {
          lPstmt = (OraclePreparedStatement)
              pConn.prepareStatement(SQL_FND_LANGUAGES_VL_NLSLang);
          lPstmt.setString(1, pNLSLangCode);
        }
        // Define the right datatypes
        lPstmt.defineColumnType(1, Types.VARCHAR, 4);
        lPstmt.defineColumnType(2, Types.VARCHAR, 30);
        lPstmt.defineColumnType(3, Types.VARCHAR, 30);
        lPstmt.defineColumnType(4, Types.VARCHAR, 30);
        lPstmt.defineColumnType(5, Types.VARCHAR, 255);
        lPstmt.defineColumnType(6, Types.VARCHAR, 1);

        lRset = lPstmt.executeQuery();
        if (lRset.next())
        {
          lLI = new LangInfo(lRset.getString(1), // code
                             lRset.getString(2), // nls language
                             lRset.getString(3), // nls territory
                             lRset.getString(4), // codeset
                             lRset.getString(6), // installed
                             lRset.getString(5)  // description
                             );
        }
      }
      catch( SQLException e )
      {
        lLI = null;
        ErrorStack lES = getErrorStack();
        lES.addMessage("FND", "SQL_PLSQL_ERROR");
        lES.addToken("ERRNO", e.getErrorCode());
        lES.addToken("REASON", e.toString());
        lES.addToken("ROUTINE", "AppsContext.selectLangInfo");
        lES.addStackTrace (e);
      }
      finally
      {
        JDBC.close(lPstmt, lRset);
      }
    }
    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);
    return lLI;
  }

  private AppInfo selectAppInfo(String pName, Integer pId, Connection pConn)
  {
    if ((null == pConn) || (null == pName && null == pId))
      return null;

    String tn = "selectAppInfo";
    if (isLoggingEnabled(2))
      logWrite(tn, new Object[] {pName, pId, pConn}, "BEGIN", 2);

    AppInfo lAI = null;
    if (pConn!=null)
    {
      OraclePreparedStatement lPstmt = null;
      ResultSet lRset = null;
      try
      {
        if (pId != null)
        {
          lPstmt = (OraclePreparedStatement)
            pConn.prepareStatement(SQL_FND_APPLICATION_VL_AppId );
          lPstmt.setInt(1, pId.intValue());
        }
        else
        {
          lPstmt = (OraclePreparedStatement)
            pConn.prepareStatement(SQL_FND_APPLICATION_VL_AppShortName);
          lPstmt.setString(1, pName);
        }

        lPstmt.defineColumnType(1,Types.NUMERIC);
        lPstmt.defineColumnType(2,Types.VARCHAR, 50);
        lPstmt.defineColumnType(3,Types.VARCHAR, 240);
        lPstmt.defineColumnType(4,Types.VARCHAR, 20);

        lRset = lPstmt.executeQuery();
        if (lRset.next())
          lAI = new AppInfo(lRset.getInt(1), // id
                            lRset.getString(2), // short name
                            lRset.getString(3), // name
                            lRset.getString(4) );  // basepath
      }
      catch( SQLException e )
      {
        lAI = null;
        if (isLoggingEnabled(4))
          logWrite(tn, e.toString(), 4);
      }
      finally
      {
        JDBC.close(lPstmt, lRset);
      }
    }
    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);
    return lAI;
  }

  public String getURL (String pFunctionName, String pParamString)
  {
    return getURLUtils().getURL (pFunctionName, pParamString);
  }

  public String getURL (String pFunctionName,
                        String pParamString, boolean pAuthKeys,
                        String pQueryParamName)
  {
    return getURLUtils().
             getURL (pFunctionName, pParamString, pAuthKeys, pQueryParamName);
  }
  //
  // Override Cloneable methods
  //

  public Object clone ()
  {
    final String tn = "AppsContext";
    if (isLoggingEnabled(2))
      logWrite(tn, "BEGIN", 2);

    // The lookup caches are copied so that the clone and the original fill them independently. The
    // file manager, URL utilities and session manager are cloned bound to the copy, not to this
    // context.
    AppsContext copy = (AppsContext) super.clone();

    // required to keep per-session and per-context caching

    copy.mAppIdInfoList = (LocaleCache) this.mAppIdInfoList.clone();
    copy.mAppShtNameInfoList = (LocaleCache) this.mAppShtNameInfoList.clone();
    copy.mLangCodeInfoList = (Hashtable) this.mLangCodeInfoList.clone();
    copy.mNLSLangInfoList = (Hashtable) this.mNLSLangInfoList.clone();

    copy.setGenericFileManager((GenericFileManager)
                               AOLCloneableUtils.clone(copy, m_genericFileManager));
    copy.setURLUtils((URLUtils) AOLCloneableUtils.clone(copy, m_urlUtils));

    SessionManager lSM = (SessionManager) AOLCloneableUtils.clone(copy, getSessionManager());
    copy.setSessionManager(lSM);

    if (isLoggingEnabled(2))
      logWrite(tn, "END", 2);
    return copy;
  }

  /**
   * Reads the ORG_ID from the profile store and writes it to the
   * environment store.
   */
  public void setOrgID()
  {
    // Any failure reading the profile is ignored, and ORG_ID is left as it was.
    try
    {
      String lOID = getProfileStore().getProfile(Const.ORG_ID);
      if (lOID != null)
        getEnvironmentStore().setEnv(Const.ORG_ID, lOID);
    }
    catch (Exception e)
    { // ignore
    }
  }

  /**
   * Ensures the DB_ID environment variable is set. Note that this
   * may force a connection to the database.
   */
  private void setDBID()
  {
    EnvironmentStore lEnv = getEnvironmentStore();
    if (lEnv == null)
      return;

    // should be set if it exists
    String lDBID = lEnv.getEnv(Const.DB_ID);
    if (lDBID == null)
    {
      // get a connection and try once
      Connection lConn = getLocalJDBCConnection(this);
      if (lConn != null)
      {
        lDBID = queryDBID(lConn);
        releaseLocalJDBCConnection(lConn);
      }

      if (lDBID != null)
        lEnv.setEnv(Const.DB_ID, lDBID);
    }
  }

  /**
   * Creates the extended profile store if it is available,
   * otherwise a NativeProfileStore.
   */
  protected NativeProfileStore instantiateProfileStore()
  {
      NativeProfileStore lStore = null;

      try
      {
        if(isLoggingEnabled(1))
          logWrite("instantiateProfileStore()", "s_constructorExtendedProfileStore="+s_constructorExtendedProfileStore, 1);

        // The extended store is used only when its constructor was found at class load. Any
        // construction failure is logged and falls back to NativeProfileStore.
        if(s_constructorExtendedProfileStore!=null)
          lStore = (NativeProfileStore)s_constructorExtendedProfileStore.newInstance(this);
      }
      catch (Exception ex)
      {
          if(isLoggingEnabled(4))
            logWrite("instantiateProfileStore()", ex.toString(), 4);
      }

      // Fall back to default if the extended profile store is not
      // available or its constructor failed.
      if (lStore == null)
        lStore = new NativeProfileStore(this);

      return lStore;
  }

  private String queryDBID(Connection pConn)
  {
     String ret = null;
     String sql = "select fnd_web_config.database_id from dual";
     OraclePreparedStatement pstmt = null;
     ResultSet rs = null;
     try
     {
       pstmt = (OraclePreparedStatement) pConn.prepareStatement(sql);
       pstmt.defineColumnType(1, Types.VARCHAR, 255);
       rs = pstmt.executeQuery();
       if (rs.next())
         ret = rs.getString(1);
     }
     catch (SQLException sex)
     {
       // A query failure yields null; setDBID then leaves DB_ID unset, so the query runs again on
       // the next call.
       ret = null;
     }
     finally
     {
       JDBC.close(pstmt, rs);
     }
     return ret;
  }

  public AppsLog getAppsLog()
  {
    Log lLog = getLog();

    if (lLog instanceof AppsLog)
      return (AppsLog)lLog;
    else
      return null;
  }

  public String toString()
  {
    String lClass = getClass().getName();
    String lSuper = super.toString();
    final String lRevisionTag = " $Revision: 120.6   $ extends ";
    int len = 150 + lClass.length() + lSuper.length();
    final StringBuffer lBuf = new StringBuffer(len)
                                         .append("[")
                                         .append(lClass)
                                         .append("@")
                                         .append(Integer.toHexString(hashCode()))
                                         .append(lRevisionTag)
                                         .append(lSuper);
    try {
      lBuf.append(" {").append("isDedicated=").append(mIsDedicated);
    }
    catch (Exception ex) {}
    finally
    {
      lBuf.append("}");
    }
    return lBuf.append("]").toString();
  }

  /*-----------------------------------------------
   * static member data
   *-----------------------------------------------*/
  //////////////////////////////////////////////////////////
  //                                                      //
  // Version control information.                         //
  //                                                      //
  //////////////////////////////////////////////////////////

  public static final String RCS_ID =
    "$Header: AppsContext.java 120.6 2006/01/19 11:45:06 devuser ship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AppsContext.appsContextClass == null ? (AppsContext.appsContextClass = classForName("oracle.apps.fnd.common.AppsContext")) : AppsContext.appsContextClass);

  /*-----------------------------------------------
   * member variable
   *-----------------------------------------------*/
  private LocaleCache mAppIdInfoList = new LocaleCache();
  private LocaleCache mAppShtNameInfoList = new LocaleCache();
  /**
   * Static: shared by every context in the JVM and keyed only by NLS language.
   */
  private static Hashtable mSecGpIDCache = new Hashtable(10);
  private Hashtable mLangCodeInfoList = new Hashtable();
  private Hashtable mNLSLangInfoList = new Hashtable();
  private GenericFileManager m_genericFileManager;
  private URLUtils m_urlUtils;
  private Connection mInternalConn = null;
  private boolean mIsDedicated = false;
  private AppsCacheContext m_appsCacheContext;
  private static Constructor s_constructorExtendedProfileStore;

  /*-----------------------------------------------
   * SQL Statements
   *-----------------------------------------------*/
  // order by security_group_id, so 0 is always first
  private static final String SQL_FND_SECURITY_GROUPS_VL_Id =
    "select security_group_id " +
    "  from fnd_security_groups_vl " +
    " where security_group_id >= 0 "+
    " order by security_group_id";

  private static final String SQL_FND_SECURITY_GROUPS_VL_Key =
    "select security_group_id " +
    "  from fnd_security_groups_vl " +
    " where security_group_key = :1";

  private static final String SQL_FND_LANGUAGES_VL =
    "SELECT LANGUAGE_CODE, NLS_LANGUAGE, NLS_TERRITORY, "+
    "       NLS_CODESET, DESCRIPTION, INSTALLED_FLAG "+
    "  FROM FND_LANGUAGES_VL WHERE ";

  private static final String SQL_FND_LANGUAGES_VL_LangCode =
    SQL_FND_LANGUAGES_VL +
    "LANGUAGE_CODE=:1";

  private static final String SQL_FND_LANGUAGES_VL_NLSLang =
    SQL_FND_LANGUAGES_VL +
    "NLS_LANGUAGE=:1";

  private static final String SQL_FND_APPLICATION_VL =
    "SELECT APPLICATION_ID,APPLICATION_SHORT_NAME,"+
    "       APPLICATION_NAME,BASEPATH "+
    "  FROM FND_APPLICATION_VL WHERE ";

  private static final String SQL_FND_APPLICATION_VL_AppId =
    SQL_FND_APPLICATION_VL+
    "APPLICATION_ID=:1";

  private static final String SQL_FND_APPLICATION_VL_AppShortName =
    SQL_FND_APPLICATION_VL +
    "APPLICATION_SHORT_NAME=:1";

  /**
   * Two-level cache: key (application id or short name) maps to a table keyed by locale. Null
   * keys, locales and entries are rejected. Cached entries are shared between callers and must not
   * change after they are stored.
   */
  public static class LocaleCache extends Hashtable
  {
     public Object put (int pAppId, ILocale pLocale, Object pEntry)
     {
       return put(Integer.valueOf(pAppId), pLocale, pEntry);
     }

     public Object put (Integer pAppId, ILocale pLocale, Object pEntry)
     {
       return store(pAppId, pLocale, pEntry);
     }

     public Object put (String pShortName, ILocale pLocale, Object pEntry)
     {
       return store(pShortName, pLocale, pEntry);
     }

     private Object store (Object pKey, ILocale pLocale, Object pEntry)
     {
       if (null == pKey)
         throw new IllegalArgumentException("key must not be null");
       if (null == pLocale)
         throw new IllegalArgumentException("locale must not be null");
       if (null == pEntry)
         throw new IllegalArgumentException("info must not be null");

       Hashtable lEntries = (Hashtable) super.get(pKey);
       if (null == lEntries)
         lEntries = new Hashtable(5); // one entry per locale

       Object lStored = lEntries.put(pLocale, pEntry);
       // The inner table is stored back every time, so a newly created table is recorded the first
       // time a key is seen.
       super.put(pKey, lEntries);
       return lStored;
     }

     public Object get (int pAppId, ILocale pLocale)
     {
       return get(Integer.valueOf(pAppId), pLocale);
     }

     public Object get (Integer pAppId, ILocale pLocale)
     {
       return retrieve(pAppId, pLocale);
     }

     public Object get (String pShortName, ILocale pLocale)
     {
       return retrieve(pShortName, pLocale);
     }

     private Object retrieve (Object pKey, ILocale pLocale)
     {
       if (null == pKey)
         throw new IllegalArgumentException("key must not be null");
       if (null == pLocale)
         throw new IllegalArgumentException("locale must not be null");

       Hashtable lEntries = (Hashtable) super.get(pKey);
       if (null == lEntries)
         return null;
       return lEntries.get(pLocale);
     }

     public String toString ()
     {
       String lClass = getClass().getName();
       String lSuper = super.toString();
       final String lRevisionTag = " extends ";
       int len = 50 + lClass.length() + lSuper.length();
       StringBuffer lBuf = new StringBuffer(len)
                                          .append("[")
                                          .append(lClass)
                                          .append("@")
                                          .append(Integer.toHexString(hashCode()))
                                          .append(lRevisionTag)
                                          .append(lSuper)
                                          .append("]");
       return lBuf.toString();
     }
  }

  static Class appsContextClass;
  static Class appsConnectionManagerClass;

  /**
    *  returns the <code>Class</code> corresponding to the class
    *    named <code>className</code>
    * 
    *  @param className the name of the class to resolve
    *  @return the class
    */
  static Class classForName (String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError ncdfe = new NoClassDefFoundError();
      ncdfe.initCause(e);
      throw ncdfe;
    }
  }
  /**
   * The extended profile store is optional. If the class or its AppsContext constructor is absent,
   * the field stays null and NativeProfileStore is used instead.
   */
  static
  {
    try
    {
      s_constructorExtendedProfileStore =
        Class.forName("oracle.apps.fnd.profiles.ExtendedProfileStore").
        getConstructor(new Class[]{appsContextClass == null ? (appsContextClass = classForName("oracle.apps.fnd.common.AppsContext")) : appsContextClass});
    }
    catch (Exception e)
    {
    }
  }
}
