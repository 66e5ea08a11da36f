/*
 * Borrows pooled database connections and prepares each one for application use. borrowConnection
 * takes a connection from the pool and runs the session-globals PL/SQL call when a positive
 * numeric session id is supplied. When the pooled object still needs it, borrowConnection also
 * runs FND_GLOBAL.APPS_INITIALIZE with ids read from the EnvironmentStore, and returns the
 * connection to the pool if that fails. A separate guest path gets a gateway connection, cached in
 * the pool per database id or taken from the server-side default connection, and uses it to fetch
 * encrypted credentials that are decrypted into an applsys login. Gateway and guest credentials
 * are read lazily into instance fields, node ids are cached in a static table, and initDBCache
 * copies pool tuning values from the environment into the pool and writes the effective values
 * back.
 */
package oracle.apps.fnd.security;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  Manages database connections for applications.  In addition to what
 *  <code>ConnectionManager</code> offers, it initializes the apps context of
 *  borrowed connections and handles the gateway and guest logins.
 */

public class AppsConnectionManager extends ConnectionManager
{
  public final static String RCS_ID = "$Header: AppsConnectionManager.java 120.1 2005/08/27 00:24:31 devuser noship $";
  /**
   * Evaluated when the class is initialized, so the header string is registered with VersionInfo
   * as soon as the class loads.
   */
  public final static String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AppsConnectionManager.class);



  /**
   * Gateway credentials, parsed from the Const.GWYUID environment value by getGwyuid on first use
   * and reused afterwards; while that value is absent the field stays null and each call looks it
   * up again.
   */
  private UserPwd mGwyuid;
  /**
   * Guest credentials, filled from Const.GUEST_USER_PWD by getGuestUserPwd with the same lazy rule
   * as mGwyuid.
   */
  private UserPwd mGuestUsrPwd;
  /**
   * Maps an APPL_SERVER_ID string to its node id as an Integer; being static, it is shared by
   * every manager in the JVM, and Hashtable synchronizes each get and put.
   */
  private static Hashtable s_serverTable = new Hashtable();



  public AppsConnectionManager(Context pContext) { super(pContext); }



  /**
   * Packs the session id, the protection flag and the owner's string form into SelectionAttributes
   * before delegating; a null owner becomes the string "null" through String.valueOf.
   */
  public ConnectionContainer borrowConnection(Object pOwner, String pSessionId,
      boolean pIsProtected) throws PoolException
  {
    return borrowConnection(new SelectionAttributes(this)
      .setSessionId(pSessionId)
      .set(Const.IS_PROTECTED,new Boolean(pIsProtected))
      .set(Const.OWNER,String.valueOf(pOwner)));
  }


  /**
   *  Borrows a <code>Connection</code> from the pool as an object.
   *  The connection is associated with a session id.
   *  @param pHashtable a <code>Hashtable</code> of parameters
   *  @return an opaque object representing the <code>Connection</code>
   *  @exception PoolException
   */
  public ConnectionContainer borrowConnection(Hashtable pHashtable) throws PoolException
  {
    String dbgSrc = "borrowConnection(Hashtable)";
    if (isLoggingEnabled(2)) log (dbgSrc, "BEGIN", 2);


    // The pool picks the object from the selection attributes; a null result skips all
    // initialization below and null is returned.
    DBConnectionObj connObj = (DBConnectionObj)getPool().borrowObject(pHashtable);

    if (connObj != null)
    {
      Connection conn = connObj.getConnection();

      String sessionId = (String)pHashtable.get(Const.SESSION_ID);
      // SESSION_ID is optional; without it only the APPS_INITIALIZE step below can run on this
      // connection.
      if (null!=sessionId)
      {
        int sessiondId = -1;
        try
        {
          // A non-numeric id throws and is swallowed, so this step is skipped without an error
          // message.
          sessiondId = Integer.parseInt(sessionId);
          if (isLoggingEnabled(1))
            log (dbgSrc, "SESSION_ID="+sessionId + "; sessiondId="+sessiondId, 1);
          // Zero, negative ids and Integer.MAX_VALUE are skipped, so "42" calls
          // InitializeSSWAGlobals(42) while "0" does nothing; the boolean result is not checked
          // here, and a failure only leaves a message on the error stack.
          if (sessiondId > 0 && sessiondId != Integer.MAX_VALUE)
            appsInitialize(sessiondId, conn);
        }
        catch (NumberFormatException exc)
        {
        }
      }
      // needAppInit belongs to the pooled object; once APPS_INITIALIZE succeeds the flag is
      // cleared, so later borrows of the same object skip this block, while the session-id step
      // above runs on each borrow.
      if (connObj.needAppInit())
      {
        EnvironmentStore envStore = getEnvironmentStore();

        String userID = envStore.getEnv(Const.USER_ID);
        String respID = envStore.getEnv(Const.RESP_ID);
        String appID  = envStore.getEnv(Const.RESP_APPL_ID);
        if (isLoggingEnabled(1))
         log (dbgSrc,"USER_ID="+userID+"; RESP_ID="+respID+"; RESP_APPL_ID="+appID +"; ConnObj="+connObj, 1);
         // Missing ids default to -1, e.g. no RESP_ID gives respId -1, which is passed to
         // APPS_INITIALIZE unchanged; a value that is present but not numeric aborts the borrow in
         // the catch below.
         int userId=-1, respId=-1, appId=-1;
        int securityGroupId = -1;
        // A missing security group leaves securityGroupId at -1, which appsInitialize binds as SQL
        // NULL rather than as -1.
        String securityGroupIdS = envStore.getEnv(Const.SECURITY_GROUP_ID);
        try
        {
          userId = Integer.parseInt(userID==null? "-1":userID);
          respId = Integer.parseInt(respID==null? "-1":respID);
          appId  = Integer.parseInt(appID ==null? "-1":appID );
          if (securityGroupIdS!=null)
            securityGroupId = Integer.parseInt(securityGroupIdS);
        }
        catch (NumberFormatException exc)
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "SYSTEM-INVALID ARGS");
          errorStack.addToken("ROUTINE","AppsConnectionManager.borrowConnection(Hashtable)");
          errorStack.addStackTrace(exc);
          if (isLoggingEnabled(6)){
            log(dbgSrc,exc);
            log(dbgSrc,String.valueOf(getEnvironmentStore()),6);
          }
          // Returns the connection to the pool, then null, with the cause recorded on the error stack.
          returnConnection(conn,(String)pHashtable.get(Const.SESSION_ID));
          return null;
        }

        // On failure the connection goes back to the pool and null is returned; appsInitialize has
        // already recorded the cause on the error stack, and needAppInit stays set so the next
        // borrower of that object retries.
        if (appsInitialize(userId,respId,appId, securityGroupId,conn))
          connObj.setNeedAppInit(false);
        else{
          returnConnection(conn,(String)pHashtable.get(Const.SESSION_ID));
          connObj = null; // set to null so it will return null to client
        }
      }
    }

    if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);

    return connObj;
  }


  /**
   *  Returns a <code>Connection</code> to the pool.
   *  @param pConnection a <code>Connection</code>
   *  @param pSessionId a <code>String</code> representing the value that the
   *  <code>Connection</code> was previously associated with.
   */
  public void returnConnection(Connection pConnection, String pSessionId)
  {
    // A null session id is replaced by this manager's toString, so the pool receives a non-null
    // key.
    if (pSessionId==null)
      pSessionId = toString();

    // A null connection is ignored without any message.
    if (pConnection!=null)
      returnConnection(new ConnectionAttributes(this,pConnection).setSessionId(pSessionId));
  }


  /**
   *  Encapsulates a call to FND_SESSION_MANAGEMENT.InitializeSSWAGlobals
   *  @param pSessionId a <code>int</code> representing the sessionId of a
   *  forms/web application.
   *  @param pConn a <code>Connection</code> object which has been connected to
   *  the Oracle applications database schema.
   *  @return a <code>boolean</code> indicating success or failure.
   *  Error information will be available on the error stack.
   */
  public boolean appsInitialize(int pSessionId, Connection pConn)
  {
    boolean success = false;
    String dbgSrc = "appsInitialize(int,Connection)";
    if (isLoggingEnabled(2)) log (dbgSrc, "BEGIN", 2);
    CallableStatement pstmt = null;

    try
    {
      // The session id is bound as a parameter instead of being concatenated into the PL/SQL
      // block.
      pstmt = pConn.prepareCall("begin fnd_session_management.InitializeSSWAGlobals(:1); end;");
      pstmt.setInt(1, pSessionId);
      pstmt.execute();
      success=true;
    }
    catch (SQLException exc)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", exc.getErrorCode());
      errorStack.addToken("REASON", exc.toString());
      errorStack.addToken("ROUTINE","AppsConnectionManager."+dbgSrc+":"+pSessionId+","+pConn);
      errorStack.addStackTrace(exc);
      if (isLoggingEnabled(6))
        log (dbgSrc,"appsInitialize(" + pSessionId + "," + pConn + ")"+" failed",6);
    }
    finally
    {
      // Closing in finally covers both outcomes; if prepareCall threw, close receives null.
      close(pstmt);
      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
    return success;
  }


  /**
   *  The form of appsInitialize that a concurrent process uses: it also names the process and
   *  its queue. Outside a concurrent process (Const.CPID is -1) it is not called; the session is
   *  initialized for the user, responsibility, application and security group as below.
   */
  public boolean appsInitialize(int pUserId, int pRespId, int pApplId, int pSecurityGroupId,
                                Connection pConn, int pCpId, int pConcQueueId, int pQueueApplId)
  {
    return appsInitialize(pUserId, pRespId, pApplId, pSecurityGroupId, pConn);
  }

  /**
   *  Encapsulates a call to FND_GLOBAL.APPS_INITIALIZE
   *  @param pUserId a <code>int</code> representing Oracle user id.
   *  @param pRespId a <code>int</code> representing Oracle responsibility id.
   *  @param pApplId a <code>int</code> representing Oracle application id.
   *  @param pSecurityGroupId a <code>int</code> representing Oracle security group id
   *  @param pConn a <code>Connection</code> object which has been connected to
   *  the Oracle applications database schema.
   *  @return a <code>boolean</code> indicating success or failure.
   *  Error information will be available on the error stack.
   */
  public boolean appsInitialize(int pUserId, int pRespId, int pApplId, int pSecurityGroupId, Connection pConn)
  {
    boolean success = false;
    String dbgSrc = "appsInitialize(int,int,int,int,Connection)";
    if (isLoggingEnabled(2)) log (dbgSrc, "BEGIN", 2);
    CallableStatement pstmt = null;

    try
    {
      // bless_next_init runs in the same anonymous block, directly before APPS_INITIALIZE, so the
      // two calls execute in that order in a single round trip.
      pstmt = pConn.prepareCall(
        "BEGIN " +
        "  fnd_global.bless_next_init('FND_PERMIT_0006'); " +
        "  FND_GLOBAL.APPS_INITIALIZE( " +
        "   user_id=>:1" +
        "    ,resp_id=>:2" +
        "    ,resp_appl_id=>:3" +
        "    ,security_group_id=>:4" +
        "    ,server_id=>:5" +
        ");" +
        "END;");
      pstmt.setInt(1, pUserId);
      pstmt.setInt(2, pRespId);
      pstmt.setInt(3, pApplId);
      // -1 is the marker for no security group and is bound as NULL; any other value, including 0,
      // is passed through as given.
      if (pSecurityGroupId!=-1)
        pstmt.setInt(4, pSecurityGroupId);
      else
        pstmt.setNull(4, java.sql.Types.INTEGER);
      // server_id comes from getNodeID and is -1 when APPL_SERVER_ID is unset, the connection is
      // null, or the lookup fails.
      pstmt.setInt(5, getNodeID(pConn));
      pstmt.execute();
      success=true;
    }
    catch (SQLException exc)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", exc.getErrorCode());
      errorStack.addToken("REASON", exc.toString());
      errorStack.addToken("ROUTINE","AppsConnectionManager."+dbgSrc+":"+pUserId+","+pRespId+","+pApplId+","+pSecurityGroupId+","+pConn);
      errorStack.addStackTrace(exc);
      if (isLoggingEnabled(6))
        log (dbgSrc,"appsInitialize(" + pUserId + "," + pRespId + "," + pApplId + "," + pSecurityGroupId + "," + pConn + ")"+" failed",6);
    }
    finally
    {
      close(pstmt);
      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
    return success;
  }


  /**
   *  Returns the guest login credentials.
   *  @return a <code>UserPwd</code> with the username and password, or null
   *  if they are not configured.
   */
  public synchronized UserPwd getGuestUserPwd()
  {
    // Lazy and synchronized, so concurrent callers parse GUEST_USER_PWD once; when the value is
    // absent, null is returned and the next call looks again.
    if (null==mGuestUsrPwd)
      mGuestUsrPwd = getUserPwd(Const.GUEST_USER_PWD);

    return mGuestUsrPwd;
  }


  /**
   * Returns the <code>Class</code> of the pool used by this manager.
   * @return a <code>Class</code>
   */
  protected Class getPoolClass()
  {
    // Loads the pool class by name and keeps it in the static dbConnObjPoolClass; other methods
    // here cast getPool() to DBConnObjPool, so this must name that type.
    return dbConnObjPoolClass==null? (dbConnObjPoolClass=loadClass("oracle.apps.fnd.security.DBConnObjPool")):dbConnObjPoolClass;
  }


  /**
   * Returns a <code>ConnectString</code> identifying the Oracle Applications
   * <code>oracle.apps.fnd.common.EnvironmentStore</code>.
   * @param pEnvironmentStore an <code>EnvironmentStore</code> to supply connection attributes.
   * @return a <code>ConnectString</code>
   */
  protected ConnectString makeConnectString(EnvironmentStore pEnvironmentStore)
  {
    // Replaces the superclass's connect string with an AppsConnectString built from the same
    // environment store.
    return new AppsConnectString(pEnvironmentStore);
  }


  /**
   *  Returns a <code>Connection</code> with the guest user login credentials.
   *  @return a <code>Connection</code>, or null if no gateway connection
   *  could be obtained or the guest login failed.
   */
  public Connection makeGuestConnection()
  {
    String dbgSrc = "makeGuestConnection()";
    Connection conn = null;
    try
    {
      if (isLoggingEnabled(2))      log (dbgSrc, "BEGIN", 2);
      // The gateway connection only serves to fetch the encrypted applsys credentials; the
      // connection returned to the caller is the applsys login made by localAppsConnect.
      Connection gwyuidconn = getGwyuidConn();
      if (gwyuidconn!=null)
      {
        conn = localAppsConnect(getGuestUserPwd(), gwyuidconn);
        // A null login is reported as a bad GUEST_USER_PWD parameter, with the DBC file path from
        // the environment added as a token.
        if (conn==null)
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER" );
          errorStack.addToken("PARAMETER", Const.GUEST_USER_PWD);
          errorStack.addToken("FILE", getEnvironmentStore().getEnv(Const.DBC_FILE_PATH));
          errorStack.addToken("ROUTINE", "AppsConnectionManager.makeGuestConnection");
        }
      }
    }
    finally
    {
      if (null==conn)
      {
        if (isLoggingEnabled(2)) log (dbgSrc, "returning null", 2);
      }

      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
    return conn;
  }


  /**
   * Same lazy, synchronized pattern as getGuestUserPwd, applied to the GWYUID value.
   */
  private synchronized UserPwd getGwyuid()
  {
    if (null==mGwyuid)
      mGwyuid = getUserPwd(Const.GWYUID);

    return mGwyuid;
  }


  /**
   * Returns null when the parameter is absent; otherwise the raw string is handed to the
   * UserPwd(String) constructor.
   */
  private UserPwd getUserPwd(String pParameterName)
  {
    UserPwd userPwd = null;
    EnvironmentStore envStore = getEnvironmentStore();
    String userPwdS = envStore.getEnv(pParameterName);
    if (null!=userPwdS)
      userPwd = new UserPwd(userPwdS);

    return userPwd;
  }


  /**
   * Opens a new gateway connection with the GWYUID credentials and registers it in the pool under
   * the current database id, so the next getGwyuidConn finds it there. Any exception becomes an
   * error-stack message naming GWYUID, and whatever connection was obtained before the failure is
   * returned.
   */
  Connection makeGwyuidConn()
  {
    String dbgSrc = "makeGwyuidConn()";
    Connection gwyuidconn = null;
    try
    {
      if (isLoggingEnabled(2))      log (dbgSrc, "BEGIN", 2);
       // Holds the same monitor that getGwyuidConn holds when it calls here; Java monitors are
       // reentrant, so that nested entry does not block.
       synchronized(this)
       {
        gwyuidconn = dbConnect(getGwyuid());
        if (gwyuidconn!=null)
          ((DBConnObjPool)getPool()).setGwyuidConn(gwyuidconn, getDatabaseId());
      }
    }
    catch (Exception exc)
    {
      if (isLoggingEnabled(4))
        log (dbgSrc,exc);

      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER" );
      errorStack.addToken("PARAMETER", Const.GWYUID);
      errorStack.addToken("FILE", getEnvironmentStore().getEnv(Const.DBC_FILE_PATH));
      errorStack.addToken("ROUTINE", "AppsConnectionManager.makeGuestConnection");
      return gwyuidconn;
    }
    finally
    {
      if (null==gwyuidconn)
      {
        if (isLoggingEnabled(2)) log (dbgSrc, "returning null", 2);
      }

      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
    return gwyuidconn;
  }

  /**
   * Chooses one of three cases. With a database id, it reuses the gateway connection the pool
   * holds for that id and creates one on a miss. Without an id but running inside the database, it
   * uses the driver's default server-side connection. Otherwise it fails, and every null outcome
   * adds the no-gateway message.
   */
  Connection getGwyuidConn()
  {
    String dbgSrc = "getGwyuidConn()";
    Connection gwyuidconn = null;
    try
    {
      if (isLoggingEnabled(2))      log (dbgSrc, "BEGIN", 2);

      String dbId = getDatabaseId();
      if (dbId!=null)
      {
        // Lookup and creation run under one lock, so two callers that miss at the same time do not
        // both open a gateway connection.
        synchronized(this)
        {
          gwyuidconn = ((DBConnObjPool)getPool()).getGwyuidConn(dbId);
          if (gwyuidconn==null)
            gwyuidconn = makeGwyuidConn();
        }
      }
      else if (insideOracleDB())
      {
        try
        {
          // The driver's defaultConnection returns the session the Java code is already running
          // in, so no credentials are involved.
          gwyuidconn = new OracleDriver().defaultConnection();
        }
        catch (SQLException exc)
        {
          if (isLoggingEnabled(4)) log(dbgSrc,exc);
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
          errorStack.addToken("ERRNO", exc.getErrorCode());
          errorStack.addToken("REASON", exc.toString());
          errorStack.addToken("ROUTINE", "AppsConnectionManager.getGwyuidConn");
          errorStack.addStackTrace(exc);
        }
      }
      else
      {
        if (isLoggingEnabled(6)) log(dbgSrc,"DB_ID is null but not running inside Oracle DB.",6);
      }

      if (gwyuidconn==null)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SECURITY-No gateway reconnect");
        // A new Exception is created only to record the current call stack on the error stack; it
        // is never thrown.
        errorStack.addStackTrace(new Exception());
      }
    }
    finally
    {
      if (null==gwyuidconn)
      {
        if (isLoggingEnabled(2)) log (dbgSrc, "returning null", 2);
      }

      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
    return gwyuidconn;
  }


  /**
   * Resolves APPL_SERVER_ID to a node id through FND_NODES, checking the static cache first. It
   * returns -1 without a query when the server id is unset or pConn is null. After a SQL error it
   * also returns -1 but caches nothing, so the query runs again next time. E.g. server id "ABC"
   * matched to node 7 stores 7, and later calls return 7 without touching the database.
   */
  int getNodeID(Connection pConn)
  {
    int nodeId = -1;
    String serverId = getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
    if (serverId==null)
      return -1; 

    Integer exist = (Integer) s_serverTable.get(serverId);
    if (exist!=null)
      return exist.intValue();

    if (pConn == null)
      return -1; 

    // A successful lookup (or -1 when no row matches) is cached per server id.
    final String query = "select node_id from fnd_nodes where server_id = :1";
    OraclePreparedStatement pstmt = null;
    ResultSet rset = null;
    try
    {
      pstmt = (OraclePreparedStatement) pConn.prepareStatement(query);
      pstmt.setString(1,serverId);
      rset = pstmt.executeQuery();
      // Only the first row is read; if several rows share the server id, the first one the
      // database returns is used.
      if (rset.next())
        nodeId=rset.getInt(1);
      // An empty lookup stores -1. That server id is not queried again for the life of the JVM.
      s_serverTable.put(serverId,new Integer(nodeId));
    }
    catch (SQLException exc)
    {
      if (isLoggingEnabled(4)) log("getNodeID(Connection)", exc);
    }
    finally
    {
      close(pstmt,rset);
    }

    return nodeId;
  }


  /**
   * These overloads funnel into the five-argument form, supplying fresh 60-character buffers for
   * outputs the caller does not read.
   */
  Connection localAppsConnect(UserPwd pGuestUserPwd, Connection pGwyuidConn)
  {
    return localAppsConnect(pGuestUserPwd,pGwyuidConn,new StringBuffer(60));
  }


  Connection localAppsConnect(UserPwd pGuestUserPwd, Connection pGwyuidConn, StringBuffer pResponse)
  {
    // Splits the UserPwd into its username and password; the argument must be non-null.
    return localAppsConnect(pGuestUserPwd.getUsername(),pGuestUserPwd.getPassword(),pGwyuidConn,pResponse,new StringBuffer(60));
  }


  Connection localAppsConnect(String pUser, String pPasswd, Connection pGwyuidConn)
  {
    return localAppsConnect(pUser, pPasswd, pGwyuidConn,new StringBuffer(60),new StringBuffer(60));
  }


  /**
   * Returns an apps connection.  For application version 10.7 the login
   * credentials are decrypted from the guest user info; otherwise the
   * encrypted password is fetched through pGwyuidConn, which must not be null.
   */
  Connection localAppsConnect(String pUser, String pPasswd, Connection pGwyuidConn, StringBuffer pResponse, StringBuffer pEncApplsysPwd)
  {
    String dbgSrc = "localAppsConnect(String,String,Connection,StringBuffer)";
    if (isLoggingEnabled(2)) log (dbgSrc, "BEGIN", 2);

    Connection applsysconn = null;
    try
    {
      EnvironmentStore envStore = getEnvironmentStore();
      AolSecurity secObj = new AolSecurity();
      String applLoginCred = null;
      String applVer = envStore.getEnv(Const.APPL_VERSION);
      // For 10.7 the gateway connection is not used: the guest credentials are decrypted against
      // GUEST_USER_INFO taken from the environment.
      if ("10.7".equals(applVer))
      {
        applLoginCred = secObj.decryptAolUser(getGuestUserPwd().toString(),
                                     envStore.getEnv(Const.GUEST_USER_INFO));
      }
      else
      {
        if (pGwyuidConn==null)
        {
          if (isLoggingEnabled(1))     log (dbgSrc, "pGwyuidConn==null", 1);
          return null;
        }
        else
        {
          if (isLoggingEnabled(1))     log (dbgSrc, "Got GWYUID Connection", 1);
          // Asks the database, over the gateway connection, for the encrypted applsys pair
          // belonging to pUser; when this returns null, getEncApplsysPwd has already put the cause
          // on the error stack.
          UserPwd encApplsysPwd = getEncApplsysPwd(pUser, pGwyuidConn);
          if (encApplsysPwd==null)
          {
             if (isLoggingEnabled(2))     log (dbgSrc, "getEncApplsysPwd(pUser,pGwyuidConn)==null", 2);
             return null;
          }
          // The username half of the pair goes to the caller through pEncApplsysPwd, and the
          // password half is passed to decryptAolUser along with pUser + "/" + pPasswd.
          pEncApplsysPwd.append(encApplsysPwd.getUsername());
          applLoginCred  = secObj.decryptAolUser(pUser+"/"+pPasswd,encApplsysPwd.getPassword());
        }
      }
      if (applLoginCred==null)
      {
        getErrorStack().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
        return null;
      }
      // pResponse is filled before the connection attempt, so it holds the decrypted login string
      // even when dbConnect then fails.
      pResponse.append(applLoginCred);
      // The FNDNAM environment value is passed to dbConnect together with the decrypted login
      // string.
      applsysconn = dbConnect(envStore.getEnv(Const.FNDNAM), applLoginCred);

      if (applsysconn!=null)
      {
        return applsysconn;
      }
      else
      {
        getErrorStack().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
        return null;
      }
    }
    finally
    {
      // Only logging happens here; each return path above has already fixed the result.
      if (null==applsysconn)
        if (isLoggingEnabled(2)) log (dbgSrc, "returning null", 2);

      if (isLoggingEnabled(2)) log (dbgSrc, "END", 2);
    }
  }


  /**
   * Calls fnd_security_pkg.fnd_encrypted_pwd with the guest name, the server id (NULL when unset)
   * and a fixed caller tag, and reads out-parameters 3 and 4 into a UserPwd. It returns null on
   * any SQL failure and then records a PL/SQL message from the connection when one is available.
   */
  public UserPwd getEncApplsysPwd(String pGuestUserName, Connection pConn)
  {
    String dbgSrc ="getEncApplsysPwd(String,Connection)";
    final String query = "BEGIN fnd_security_pkg.fnd_encrypted_pwd(:1,:2,:3,:4,:5); END;";

    Connection conn = pConn;
    OracleCallableStatement callstmt = null;
    try
    {
      // If preparing the call fails, pConn is closed and a new gateway connection is made and
      // registered by makeGwyuidConn. callstmt then stays null, so the call is prepared again on
      // the new connection. The caller's pConn may therefore be closed by this method.
      callstmt = (OracleCallableStatement) conn.prepareCall(query);
    }
    catch (SQLException exc)
    {
      if (isLoggingEnabled(4))
        log (dbgSrc,exc);

      // The gateway connection is unusable; replace it with a fresh one.
      closeConnection(conn);

      conn = makeGwyuidConn();
      if (conn==null)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SECURITY-No gateway reconnect");
        errorStack.addStackTrace(new Exception());
        return null;
      }
    }
    try
    {
      if (callstmt==null)
        callstmt = (OracleCallableStatement) conn.prepareCall(query);

      callstmt.setString(1,pGuestUserName);
      String serverId = getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
      if (serverId!=null)
        callstmt.setString(2,serverId);
      else
         callstmt.setNull(2, Types.VARCHAR);
      callstmt.setString(3,null);
      callstmt.setString(4,null);
      callstmt.setString(5,"SESSIONMANAGER");

      // Parameters 3 and 4 are bound as null inputs and also registered as outputs; the last
      // argument is the maximum length, 15 for the username and 100 for the encrypted password.
      callstmt.registerOutParameter(3,Types.VARCHAR, 0,15);
      callstmt.registerOutParameter(4,Types.VARCHAR, 0,100);
      callstmt.execute();

      return new UserPwd(callstmt.getString(3), callstmt.getString(4));
    }
    catch (SQLException exc)
    {
      if (isLoggingEnabled(4))
        log (dbgSrc,exc);

      ErrorStack errorStack = getErrorStack();
      // retrievePLSQLError looks for a message the PL/SQL layer left on this connection; when
      // there is none, the generic SQL error with the JDBC error code is recorded instead.
      String message = errorStack.retrievePLSQLError(conn);
      if (message!=null)
      {
        errorStack.addMessage("FND", message);
      }
      else
      {
        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorStack.addToken("ERRNO", exc.getErrorCode());
        errorStack.addToken("REASON", exc.toString());
        errorStack.addToken("ROUTINE", dbgSrc);
        errorStack.addStackTrace(exc);
      }
    }
    finally
    {
      close(callstmt);
    }
    return null;
  }


  /**
   * Copies each pool tuning parameter from the environment into the pool. An absent value keeps
   * the pool's current setting, and a non-numeric one is logged and ignored. The boolean flags
   * change only for "true" or "false" in any letter case, so e.g. "yes" leaves the flag as it was.
   */
  protected void initDBCache()
  {
    String dbgSrc = "initDBCache()";
    EnvironmentStore envStore = getEnvironmentStore();
    String max_db_conn_cache = envStore.getEnv(Const.FND_MAX_JDBC_CONNECTIONS);
    String ant_db_cur_cache = envStore.getEnv(Const.FND_JDBC_USABLE_CHECK);
    String ant_db_drop_sql = envStore.getEnv(Const.FND_JDBC_CONTEXT_CHECK);
    String ant_db_plsql_reset = envStore.getEnv(Const.FND_JDBC_PLSQL_RESET);
    String ant_db_min_idle = envStore.getEnv(Const.FND_JDBC_BUFFER_MIN);
    String ant_db_max_idle = envStore.getEnv(Const.FND_JDBC_BUFFER_MAX);
    String ant_db_idle_threshold_low = envStore.getEnv(Const.FND_JDBC_IDLE_THRESHOLD_LOW);
    String ant_db_idle_threshold_high = envStore.getEnv(Const.FND_JDBC_IDLE_THRESHOLD_HIGH);
    String ant_db_decay_size = envStore.getEnv(Const.FND_JDBC_BUFFER_DECAY_SIZE);
    String ant_db_decay_interval = envStore.getEnv(Const.FND_JDBC_BUFFER_DECAY_INTERVAL);
    int int_max_conn = 0;
    int int_min_idle = 0;
    int int_max_idle = 0;
    int int_decay_size  = 0;
    int int_decay_interval = 0;
    int int_idle_threshold_low = 0;
    int int_idle_threshold_high = 0;

    DBConnObjPool pool = (DBConnObjPool)getPool();
      if (max_db_conn_cache != null) {
        try {
          int_max_conn = Integer.parseInt(max_db_conn_cache);
          pool.setMaxNumberObjects(int_max_conn);
        } catch(NumberFormatException exc) {
            if(isLoggingEnabled(4))
              log(dbgSrc, exc);
          }
      }

      if(ant_db_cur_cache != null)  {
           if("true".equalsIgnoreCase(ant_db_cur_cache))
            pool.setUsableCheck(true);
           else if("false".equalsIgnoreCase(ant_db_cur_cache))
            pool.setUsableCheck(false);
      }

      if(ant_db_drop_sql != null) {
           if("true".equalsIgnoreCase(ant_db_drop_sql))
           pool.setContextCheck(true);
           else if("false".equalsIgnoreCase(ant_db_drop_sql))
            pool.setContextCheck(false);
      }

      if(ant_db_plsql_reset != null) {
           if("true".equalsIgnoreCase(ant_db_plsql_reset))
            pool.setPlsqlReset(true);
           else if("false".equalsIgnoreCase(ant_db_plsql_reset))
            pool.setPlsqlReset(false);
      }
     if (ant_db_min_idle != null) {
        try {
          int_min_idle = Integer.parseInt(ant_db_min_idle);
          pool.setBufferMin(int_min_idle);
        } catch(NumberFormatException exc) {
            if(isLoggingEnabled(4))
              log(dbgSrc, exc);
          }
      }
      if(ant_db_max_idle != null) {
          try {
            // The raw string is passed on; NumberFormatException is a subclass of
            // IllegalArgumentException, so this catch covers parse failures as well as values the
            // pool rejects.
            pool.setBufferMax(ant_db_max_idle);
          } catch(IllegalArgumentException exc) {
              if(isLoggingEnabled(4))
                log(dbgSrc, exc);
            }
      }
      if(ant_db_decay_size != null) {
         try {
           int_decay_size = Integer.parseInt(ant_db_decay_size);
           pool.setBufferDecaySize(int_decay_size);
         } catch(NumberFormatException exc) {
              if(isLoggingEnabled(4))
                log(dbgSrc, exc);
           }
      }
      if(ant_db_decay_interval != null) {
         try {
            int_decay_interval = Integer.parseInt(ant_db_decay_interval);
            // Negative values are parsed and then ignored, e.g. -5 keeps the current interval;
            // zero is accepted. The two idle thresholds below follow the same rule.
            if(int_decay_interval >= 0)
              pool.setBufferDecayInterval(int_decay_interval);
         } catch(NumberFormatException exc) {
              if(isLoggingEnabled(4))
                log(dbgSrc, exc);
           }
      }
      if(ant_db_idle_threshold_low != null) {
           try {
              int_idle_threshold_low = Integer.parseInt(ant_db_idle_threshold_low);
              // Index 1 is the low idle threshold and index 2 the high one, matching the reads
              // when the values are written back.
              if(int_idle_threshold_low >= 0)
                pool.setIdleThreshold(1, int_idle_threshold_low);
           } catch(NumberFormatException exc) {
                   if(isLoggingEnabled(4))
                     log(dbgSrc, exc);
             }
      }
      if(ant_db_idle_threshold_high != null) {
            try {
              int_idle_threshold_high = Integer.parseInt(ant_db_idle_threshold_high);
              if(int_idle_threshold_high >= 0)
                pool.setIdleThreshold(2, int_idle_threshold_high);
            } catch(NumberFormatException exc) {
                 if(isLoggingEnabled(4))
                   log(dbgSrc, exc);
               }
      }

    // Publish the effective pool settings back to the environment.
    envStore.setEnv(Const.FND_MAX_JDBC_CONNECTIONS, String.valueOf(pool.getMaxNumberObjects()));
    // The getters supply these values, so an absent or rejected input is overwritten in the
    // environment with the pool's actual value; e.g. FND_JDBC_BUFFER_DECAY_INTERVAL=-5 is replaced
    // by the unchanged interval.
    envStore.setEnv(Const.FND_JDBC_USABLE_CHECK, String.valueOf(pool.getUsableCheck()));
    envStore.setEnv(Const.FND_JDBC_CONTEXT_CHECK, String.valueOf(pool.getContextCheck()));
    envStore.setEnv(Const.FND_JDBC_PLSQL_RESET, String.valueOf(pool.getPlsqlReset()));
    envStore.setEnv(Const.FND_JDBC_BUFFER_MIN, String.valueOf(pool.getBufferMin()));
    envStore.setEnv(Const.FND_JDBC_BUFFER_MAX, String.valueOf(pool.getBufferMax()));
    envStore.setEnv(Const.FND_JDBC_BUFFER_DECAY_SIZE, String.valueOf(pool.getBufferDecaySize()));
    envStore.setEnv(Const.FND_JDBC_BUFFER_DECAY_INTERVAL, String.valueOf(pool.getBufferDecayInterval()));
    envStore.setEnv(Const.FND_JDBC_IDLE_THRESHOLD_HIGH, String.valueOf(pool.getIdleThreshold(2)));
    envStore.setEnv(Const.FND_JDBC_IDLE_THRESHOLD_LOW, String.valueOf(pool.getIdleThreshold(1)));

  }



  /**
   * Combines the class name, the hash code, the superclass string and the two cached UserPwd
   * values ("null" before first use). returnConnection uses this string as the session id when
   * none is given, so its content also serves as a pool key.
   */
  public String toString()
  {
    String gwyuidS = String.valueOf(mGwyuid);
    String guestUsrPwdS = String.valueOf(mGuestUsrPwd);
    String classextS = super.toString();
    String classnameS = (appsConnectionManagerClass==null?(appsConnectionManagerClass=loadClass("oracle.apps.fnd.security.AppsConnectionManager")):appsConnectionManagerClass).getName();

    // 80 plus the component lengths is only the buffer's starting capacity; StringBuffer grows if
    // the text is longer.
    int len = 80+gwyuidS.length()+guestUsrPwdS.length()+classextS.length();
    StringBuffer result = new StringBuffer(len);
    result.append("[");
    result.append(classnameS).append("@").append(Integer.toHexString(hashCode()))
          .append(" extends ")
          .append(classextS);
    try
    {
      result.append(" {").append(gwyuidS).append(",").append(guestUsrPwdS).append("}");
    }
    catch (Exception exc){}

    result.append("]");

    return result.toString();
  }


  /**
   * Class objects cached by toString and getPoolClass on first use.
   */
  static Class appsConnectionManagerClass;
  static Class dbConnObjPoolClass;

  /**
   * Converts a missing class into NoClassDefFoundError, with the ClassNotFoundException as its
   * cause, so callers need not handle a checked exception.
   */
  static Class loadClass(String clazzName)
  {
    try
    {
      return Class.forName(clazzName);
    }
    catch (ClassNotFoundException exc)
    {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exc);
    }
  }


}
