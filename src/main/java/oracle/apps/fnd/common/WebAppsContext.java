package oracle.apps.fnd.common;

import java.security.SecureRandom;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.PrivateKey;
import oracle.apps.fnd.security.SessionKey;
import oracle.apps.fnd.security.crypto.CryptoContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

public class WebAppsContext extends AppsContext implements Cloneable, DatabaseClass
{
   public static final String RCS_ID = "$Header: WebAppsContext.java 120.19 2006/09/29 19:23:49 devuser ship $";
   /**
    * Records the header string with VersionInfo when the class is loaded.
    */
   public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, WebAppsContext.class);

   private String m_encryptedSessionId = null;
   private PrivateKey m_encKey;
   private PrivateKey m_macKey;
   private CryptoContext m_cryptoContext;
   private  HMAC m_hmac = new HMAC(0);

   /**
    * Static and shared by all instances. copy() sets it to true again.
    */
   static boolean mLoaded = true;
   private int     m_cachedCheckSessionID = 0;
   private long    m_cachedCheckSessionTime = 0;
   /**
    * In milliseconds: 60 * 1000 = 60000, one minute.
    */
   private static final int CACHED_SESSION_TIME_OUT = 60 * 1000;
   private static final String VALID          = "VALID";
   private static final String EXPIRED        = "EXPIRED";
   private static final String INVALID        = "INVALID";
   private static final String T              = "T";
   private static final String F              = "F";

   // Masked replacement for session cookies in log output
   private static final String MASKED_COOKIE  = "*****";

   // PL/SQL statements
   private static final String SQL_CREATE_SESSION =
      "declare" +
      "  l_uid number         := :1;" +
      "  l_mod varchar2(30)   := :2;" +
      "  l_srv varchar2(2048) := :3;" +
      "  l_sid number;" +
      "  l_enc_key icx_sessions.enc_key%type := null;" +
      "  l_mac_key icx_sessions.mac_key%type := null;" +
      "begin" +
      "  begin" +
      "    select user_id" +
      "      into l_uid" +
      "      from fnd_user" +
      "     where user_id = l_uid" +
      "       and (end_date is null or end_date > sysdate);" +
      "  :4 := l_uid;" +
      "  exception when no_data_found then return; end;" +
      "  if l_mod is null then declare l_sso varchar2(2048); begin" +
      "    l_sso := fnd_profile.value_specific('APPS_SSO'," +
      "                                        l_uid," +
      "                                        fnd_global.resp_id," +
      "                                        fnd_global.resp_appl_id);" +
      "    select decode(l_sso," +
      "                  'SSWA','115P'," +
      "                  'SSWA_SSO','115J'," +
      "                  '115X')" +
      "      into l_mod" +
      "      from dual;" +
      "  end; end if;" +
      "  :5 := l_mod;" +
      "  l_sid := fnd_session_management.createSession(" +
      "            p_user_id   => l_uid," +
      "            c_mode_code => l_mod," +
      "            p_server_id => l_srv);" +
      "  :6 := l_sid;" +
      "  if l_sid > -1 then" +
      "    select enc_key, mac_key" +
      "      into l_enc_key, l_mac_key" +
      "      from icx_sessions" +
      "     where session_id = l_sid;" +
      "    declare l_xid varchar2(2048); begin" +
      "      l_xid := fnd_session_utilities.SessionID_to_XSID(l_sid);" +
      "    :7 := l_xid; end;" +
      "    :8 := l_enc_key;" +
      "    :9 := l_mac_key;" +
      "  end if;" +
      "end;";

   private static final String SQL_CREATE_USER_SESSION =
      "BEGIN :1 := FND_AOLJ_UTIL.createSession(:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22);" +
      ":23 := fnd_session_management.g_enc_key;" +
      ":24 := fnd_session_management.g_mac_key;" +
      "END;";

   private static final String SQL_CONVERT_GUEST_SESSION =
      "DECLARE  l_result varchar2(1); " +
      "BEGIN l_result := FND_AOLJ_UTIL.convertGuestSession(:1,:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20); " +
      ":21 := l_result;" +
      "END;";

   private static final String SQL_UPDATE_ICX_SESSION_CONTEXT =
      "begin fnd_session_management.updateSessionContext(" +
      "  p_function_id       => :1," +
      "  p_application_id    => :2," +
      "  p_responsibility_id => :3," +
      "  p_security_group_id => :4," +
      "  p_session_id        => :5," +
      "  p_transaction_id    => :6); end;";

   private static final String SQL_CONVERT_SESSION =
      "declare " +
         "  l_userid number;" +
         "begin " +
         "  select user_id " +
         "   into l_userid " +
         "   from fnd_user " +
         "  where user_name = upper(:1) " +
         "    and (end_date is null or end_date > sysdate); " +
         " update icx_sessions " +
         "    set user_id = l_userid, " +
         "        last_connect = sysdate, " +
         "        first_connect = sysdate, " +
         "        counter = 1 " +
         "  where session_id = fnd_session_utilities.XSID_to_SessionID(:2);" +
         "end;";

   private static final String SQL_DISABLE_USER_SESSION =
      "declare " +
      "  retbol boolean; " +
      "  retstr varchar2(1);" +
      "begin " +
      "  retbol:=fnd_session_management.DISABLEUSERSESSION(:1); " +
      " if (retbol=true) " +
      " then retstr:='Y'; " +
      " else retstr:='N'; " +
      " end if; " +
      " :2:=retstr;" +
      "end;";


   private static final String SQL_GET_RECREATE_URL =
      "declare " +
         "  username varchar2(100); " +
         " session_id number; " +
         "begin " +
         "  session_id := :1; " +
         " username := fnd_session_management.getid( " +
         "   fnd_session_management.PV_USERNAME, null); " +
         " :2 := fnd_sso_manager.getLoginUrl(:3);" +
         "end; ";

   private static final String SQL_GET_USER_FROM_SESSION =
      "declare " +
         " username varchar2(100); " +
         "l_session_id number; " +
         "begin " +
         " l_session_id := fnd_session_utilities.XSID_to_SessionID(:1); " +
         "username := fnd_session_management.getid(" +
         "fnd_session_management.PV_USERNAME, l_session_id); " +
         ":2 := username;" +
         "end; ";

   private static final String SQL_VERIFY_TRANSACTION =
         "declare " +
         "  sess_id  number;" +
         "  tranx_id number;" +
         "  new_tranx_id number;" +
         "  cursor c1 is" +
         "    select transaction_id" +
         "      from icx_transactions" +
         "     where session_id = sess_id" +
         "       and transaction_id = tranx_id;" +
         "begin" +
         "  sess_id := fnd_session_utilities.XSID_to_SessionID(:1);" +
         "  tranx_id := :2;" +
         "  open c1;" +
         "  fetch c1 into new_tranx_id;" +
         "  if c1%notfound then" +
         "    new_tranx_id := fnd_session_management.CREATETRANSACTION(sess_id);" +
         "  end if;" +
         "  :3 := new_tranx_id;" +
         "end;";

   private static final String SQL_CREATE_PORTAL_TICKET =
      "DECLARE " +
      " sess_id  NUMBER; " +
      " sess_cookie     VARCHAR2(32) := :1; " +
      " attr_name  VARCHAR2(30) := :2; " +
      " portal_ticket   VARCHAR2(30) := :3; " +
      " cursor c1 is select value from icx_session_attributes " +
      "             where name = attr_name and session_id = sess_id; " +
      " cursor c2 is select session_id from icx_session_attributes " +
      "             where value = portal_ticket; " +
      " return_ticket   VARCHAR2(30) := null; " +
      "BEGIN " +
      " sess_id := fnd_session_utilities.xsid_to_sessionid(sess_cookie); " +
      " open c1; " +
      " fetch c1 into return_ticket; " +
      " if c1%notfound or return_ticket is null then " +
      "   open c2; " +
      "   fetch c2 into sess_id; " +
      "   if c2%notfound then " +
      "     fnd_session_management.PUTSESSIONATTRIBUTEVALUE " +
      "                           (attr_name, portal_ticket, sess_id); " +
      "     return_ticket := portal_ticket; " +
      "   end if; " +
      "   close c2; " +
      " end if; " +
      " :4 := return_ticket; " +
      " close c1; " +
      "END; ";

   private static final String SQL_GET_SESSION_FROM_TICKET =
      "select ses.session_id, ses.xsid, ses.mac_key " +
      "from icx_session_attributes sa, icx_sessions ses" +
      " where ses.session_id = sa.session_id " +
      "AND sa.name = 'OACOREPRODUCER' " +
      "AND sa.value = :1";

   private static final String PROXY_SESSION_ATTR_NAME = "FND_PROXY_USER";
   private static final String HOME_URL_ATTR = "HOME_URL";
   private static final String PORTAL_MODE = "115X";

   /**
    * Creates a context from the default DBC file name.
    */
   public WebAppsContext()
   {
      super(DBC.getFileName());
   }

   /**
    * Constructor to be used when the DBC file name is given explicitly.
    * @param contextFileName       Name of the DBC file
    * @see AppsContext
    */
   public WebAppsContext(String contextFileName)
   {
      super(contextFileName);
   }

   /**
    * Creates a context from a DBC path generated from the given values.
    * @param dbHost                Database host
    * @param dbPort                Database port
    * @param dbName                Database name
    * @see AppsContext
    */
   public WebAppsContext(String dbHost, String dbPort, String dbName)
   {
      // false keeps the superclass from initializing. Initialization runs here with the generated
      // DBC path.
      super(false);
      initializeContext(generateDBCPath(dbHost, dbPort, dbName));
   }

   /**
    * Creates a context from a generated DBC path and an encrypted session cookie.
    * @param dbHost                Database host
    * @param dbPort                Database port
    * @param dbName                Database name
    * @param sessionCookie         Encrypted session cookie
    */
   public WebAppsContext(String dbHost, String dbPort, String dbName, String sessionCookie)
   {
      this(dbHost, dbPort, dbName);
      // The cookie is resolved into a session ID only later, by getCurrentSessionId, not at
      // construction.
      m_encryptedSessionId = sessionCookie;
   }

   /**
    * Creates a context on an existing connection.
    * @param connection            JDBC database connection
    */
   public WebAppsContext(Connection connection)
   {
      super(connection);
   }

   /**
    * Checks the current session.
    *
    * @return the session status (e.g. "VALID", "INVALID", "EXPIRED"), or null
    */
   public String checkSession()
   {
      return checkSession(getSessionIdAsInt());
   }

   /**
    * Checks the session of the given session cookie.
    *
    * @param sessionCookie
    * @return the session status (e.g. "VALID", "INVALID", "EXPIRED"), or null
    */
   public String checkSession(String sessionCookie)
   {
      // An undecodable cookie becomes -1, for which checkSession returns null.
      int sessionID = decryptSessionCookie(sessionCookie);
      return checkSession(sessionID);
   }

   /**
    * Checks the session of the given session ID.
    * Portal mode sessions are reported as expired.
    *
    * @param sessionID The session ID
    * @return the session status (e.g. "VALID", "INVALID", "EXPIRED"), or null
    */
   public String checkSession(int sessionID)
   {
      return checkSessionPrivate(sessionID, false);
   }

   /**
    * Checks the session of the given session ID, accepting portal
    * mode sessions.
    *
    * @param sessionID The session ID
    * @return the session status (e.g. "VALID", "INVALID"), or null
    */
   public String checkPortalSession(int sessionID)
   {
      return checkSessionPrivate(sessionID, true);
   }

   public String checkPortalSession(String sessionCookie)
   {
      int sessionID = decryptSessionCookie(sessionCookie);
      return checkPortalSession(sessionID);
   }

   /**
    * Called by checkSession(int) and checkPortalSession(int)
    *
    * @param sessionID The session ID
    * @param isPortal is the check coming from checkPortalSession(int)
    * @return the session status, or null
    */
   private String checkSessionPrivate(int sessionID, boolean isPortal)
   {
      final String METHOD_NAME = "checkSessionPrivate(int)";

      // -1 means no session. Null is returned without using the cache or the database.
      if (-1 == sessionID)
      {
         return null;
      }

      // A repeat check of the same session within CACHED_SESSION_TIME_OUT (60 * 1000 ms, so one
      // minute) after a VALID result returns VALID without a database call. The timer starts at
      // the last VALID result and is not extended by cache hits.
      if (sessionID == m_cachedCheckSessionID
          && (System.currentTimeMillis() - m_cachedCheckSessionTime) < CACHED_SESSION_TIME_OUT)
      {
         return VALID;
      }

      Connection connection = getLocalJDBCConnection();
      // Null here means a status could not be obtained. Callers must not treat it as INVALID.
      if (connection == null)
      {
         return null;
      }

      String result = null;
      OracleCallableStatement sql = null;
      try
      {
         sql =
            (OracleCallableStatement)connection.prepareCall(
               "DECLARE "+
               " l_session_id  NUMBER; "+
               "BEGIN "+
               " l_session_id := :1; "+
               " :2 := FND_SESSION_MANAGEMENT.CHECK_SESSION(l_session_id); "+
               " select max(mode_code) into :3 from icx_sessions "+
               " where session_id = l_session_id; "+
               "END;");
         sql.setInt(1, sessionID);
         sql.registerOutParameter(2, OracleTypes.VARCHAR, 0, 20);
         sql.registerOutParameter(3, OracleTypes.VARCHAR, 0, 30);
         sql.execute();

         // CHECK_SESSION's status (up to 20 characters) and the session's mode_code come from one
         // round trip.
         result = sql.getString(2);
         String modeCode = sql.getString(3);

         // Check to see if portal mode session is being judged unacceptable
         if (!isPortal && PORTAL_MODE.equals(modeCode) && !INVALID.equals(result))
         {
            result = EXPIRED;
         }

         // Only a VALID result is cached. EXPIRED, INVALID and null results fall to the else
         // branch and are re-checked against the database on every call.
         if (VALID.equals(result))
         {
               // ID and time are written together under the lock, so another thread never pairs a
               // new ID with the previous time.
               synchronized (this)
               {
                  m_cachedCheckSessionID = sessionID;
                  m_cachedCheckSessionTime = System.currentTimeMillis();
               }
         }
         else
         {
            // Any non-VALID result drops cached profile values, so they cannot outlive the session
            // they were read for.
            getProfileStore().clear();
         }
      }
      catch (SQLException e)
      {
         // A SQL error leaves result null and neither fills nor clears the cache.
         ErrorStack es = getErrorStack();
         es.addMessage("FND", "SQL_PLSQL_ERROR");
         es.addToken("ERRNO", e.getErrorCode());
         es.addToken("REASON", e.toString());
         es.addToken("ROUTINE", "FND_SESSION_MANAGEMENT.CHECK_SESSION");
         es.addStackTrace(e);
      }
      finally
      {
         JDBC.close(sql);
         releaseLocalJDBCConnection(connection);
      }
      return result;

   }

   private boolean doValidateSession(String sessionCookie, boolean updateSession, String encTransactionId, boolean setCookieEnv, boolean isPortal)
   {
      int cachedSessionID = getSessionIdAsInt();
      final String METHOD_NAME = "doValidateSession(String,boolean,String,boolean,boolean)";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         (sessionCookie == null ? null : MASKED_COOKIE)
                         ,new Boolean(updateSession)
                         ,encTransactionId
                         ,new Boolean(setCookieEnv)
                         ,new Boolean(isPortal)
                 }
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      boolean result = false;
      Connection conn = getJDBCConnection(this);

      try
      {
         /*****************************************************************
          * Initialize Apps session via raw JDBC
          *****************************************************************/

         String SQL_VALIDATE_SESSION =
            "BEGIN :1 := FND_AOLJ_UTIL.is_Valid_ICX(:2,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,";

         // setCookieEnv is spliced into the PL/SQL text as the literal true or false, not bound.
         // With true the call ends "...,:17,:18,true);", and the bind numbers after it stay fixed.
         SQL_VALIDATE_SESSION = SQL_VALIDATE_SESSION + String.valueOf(setCookieEnv)+ ");";
         SQL_VALIDATE_SESSION = SQL_VALIDATE_SESSION +
                              ":19 := fnd_session_management.g_enc_key;" +
                              ":20 := fnd_session_management.g_mac_key;" +
                              ":21 := fnd_session_management.g_proxy_user_id;"
         ;

         SQL_VALIDATE_SESSION = SQL_VALIDATE_SESSION + " :22 := fnd_session_management.g_mode_code; END;";
         String errorText = "";

         OracleCallableStatement sql = null;
         try
         {
            sql = (OracleCallableStatement)conn.prepareCall(SQL_VALIDATE_SESSION);

            sql.registerOutParameter(1, OracleTypes.VARCHAR, 0, 30);
            sql.setString(2, sessionCookie);
            if (updateSession)
            {
               sql.setString(3, "Y");
            }
            else
            {
               sql.setString(3, "N");
            }
            if (encTransactionId == null)
            {
               sql.setNull(4, OracleTypes.VARCHAR);
            }
            else
            {
               sql.setString(4, encTransactionId);
            }
            sql.registerOutParameter(5, OracleTypes.INTEGER);
            sql.registerOutParameter(6, OracleTypes.INTEGER);
            sql.registerOutParameter(7, OracleTypes.INTEGER);
            sql.registerOutParameter(8, OracleTypes.INTEGER);
            sql.registerOutParameter(9, OracleTypes.INTEGER);
            sql.registerOutParameter(10, OracleTypes.INTEGER);
            sql.registerOutParameter(11, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(12, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(13, OracleTypes.VARCHAR, 0, 100);
            sql.registerOutParameter(14, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(15, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(16, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(17, OracleTypes.VARCHAR, 0, 30);
            sql.registerOutParameter(18, OracleTypes.INTEGER);
            // The encryption and MAC keys come back as RAW values of up to 32 bytes and are handed
            // to saveKeys below.
            sql.registerOutParameter(19, OracleTypes.RAW, 0, 32);
            sql.registerOutParameter(20, OracleTypes.RAW, 0, 32);
            sql.registerOutParameter(21, OracleTypes.INTEGER);
            sql.registerOutParameter(22, OracleTypes.VARCHAR, 0, 30);
            sql.execute();

            /******************************************************************
             * Convert 'T'/'VALID' to boolean value and push into class
             ******************************************************************/
            String sessionStatus = sql.getString(1);

            if (isLoggingEnabled(Log.STATEMENT))
            {
               logWrite(METHOD_NAME, "result from PL/SQL FND_AOLJ_UTIL.is_Valid_ICX: " + sessionStatus, Log.STATEMENT);
            }

            // PL/SQL may answer "T" or "VALID" for success. Both count as valid, so code that adds
            // a status must keep both checks.
            result = (T.equals(sessionStatus) || VALID.equals(sessionStatus));

            if (!result)
            {
               // A failed validation also voids the checkSession cache, so a later checkSession of
               // the same ID goes back to the database.
               m_cachedCheckSessionID = -1;

               // INVALID or "F" stops here, before any context is pushed. Any other failing
               // status, such as EXPIRED, falls through: the session context below is still
               // loaded, but the method returns false.
               if (INVALID.equals(sessionStatus) || F.equals(sessionStatus))
               {
                  getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
                  // The finally block below still runs and logs the result before this return
                  // completes.
                  return result;
               }

               getErrorStack().addMessage("FND", "FND_SESSION_ICX_EXPIRED");
            }

            /******************************************************************
             * Otherwise, push Apps context into class
             ******************************************************************/
            int sessionId = sql.getInt(5);
            int transactionId = sql.getInt(6);
            int userId = sql.getInt(7);
            int respId = sql.getInt(8);
            // wasNull refers to the column read just before it. A null responsibility or
            // application becomes -1, and a null security group becomes 0, the values later code
            // expects for "none".
            if (sql.wasNull())
               respId = -1;
            int respApplId = sql.getInt(9);
            if (sql.wasNull())
               respApplId = -1;
            int secGroupId = sql.getInt(10);
            if (sql.wasNull())
               secGroupId = 0;
            String languageCode = sql.getString(11);
            String nlsLanguage = sql.getString(12);
            String nlsDateFormat = sql.getString(13);
            String nlsDateLanguage = sql.getString(14);
            String nlsNumericChars = sql.getString(15);
            String nlsTerritory = sql.getString(16);
            String nlsSort = sql.getString(17);
            int loginId = sql.getInt(18);

            AppsEnvironmentStore eStore = getAppsEnvironmentStore();
            // Values derived from the previous security context are cleared before the new user,
            // responsibility and NLS values are stored, so nothing stale mixes with the new
            // session.
            eStore.clearScDependencies();
            setNLSContext(nlsLanguage, nlsDateFormat, nlsDateLanguage, nlsNumericChars, nlsTerritory, nlsSort);
            eStore.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(languageCode));

            eStore.setEnv(Const.USER_ID, String.valueOf(userId));
            eStore.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
            eStore.setEnv(Const.RESP_ID, String.valueOf(respId));
            eStore.setEnv(Const.LOGIN_ID, String.valueOf(loginId));
            eStore.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(secGroupId));
            eStore.setEnv(Const.ICX_SESSION_ID, String.valueOf(sessionId));
            eStore.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(transactionId));
            // Cookie and encrypted transaction ID are stored only for cookie-based callers. The
            // int overloads pass setCookieEnv false, so a numeric session ID is never recorded as
            // a cookie value.
            if (setCookieEnv)
            {
               eStore.setEnv(Const.ICX_SESSION_COOKIE_VALUE, sessionCookie);
               eStore.setEnv(Const.ICX_ENC_TRANSACTION_ID, encTransactionId);
            }

            byte[] newEncKey = sql.getBytes(19);
            byte[] newMacKey = sql.getBytes(20);
            // Replacing the keys also voids the crypto context when they differ. See saveKeys.
            saveKeys(newEncKey, newMacKey);

            int proxyUserId = sql.getInt(21);

            // -1 from PL/SQL means the session has no proxy user, so any proxy marker left from an
            // earlier session is removed.
            if (proxyUserId == -1)
            {
               eStore.reset(PROXY_SESSION_ATTR_NAME);
            }
            else
            {
               eStore.setEnv(PROXY_SESSION_ATTR_NAME, String.valueOf(proxyUserId));
            }

            String modeCode = sql.getString(22);
            if (modeCode != null)
            {
               eStore.setEnv(Const.ICX_PV_SESSION_MODE, modeCode);
            }

            // A non-portal caller rejects a 115X session only after its context has been loaded.
            // The result is false and the check cache is voided, but the environment keeps that
            // session's values.
            if (PORTAL_MODE.equals(modeCode) && !isPortal)
            {
               m_cachedCheckSessionID = -1;
               result = false;
            }

            // Refresh client profile and logging level after validation
            int newSessionID = getSessionIdAsInt();
            // Profiles are cleared when validation moved this context to a different session, or
            // when no session ID can be read. A revalidation of the same session keeps the cached
            // profiles.
            if (newSessionID != cachedSessionID || newSessionID == -1)
            {
               getProfileStore().clear();
            }

            // The logger re-reads its level because the user and responsibility it depends on may
            // just have changed.
            Log logger = getLog();
            if (logger instanceof AppsLog)
            {
               ((AppsLog)logger).reInitialize();
            }
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", "FND_AOLJ_UTIL.is_Valid_ICX");
            es.addStackTrace(e);
            result = false;
         }
         finally
         {
            JDBC.close(sql);
         }

         // The org ID is set only for a session that validated. It runs outside the statement's
         // try block, after the statement is closed.
         if (result)
         {
            setOrgID();
         }
      }
      finally
      {
         final String returnValue = String.valueOf(result);
         String eText = "";
         // A missing connection is reported here in the outer finally, so the error stack and the
         // END log line are written however the inner block ended.
         if (conn == null)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE",  METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
            eText = ", no LocalJDBC";
         }

         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + returnValue + eText, Log.PROCEDURE);
         }

      }

      return result;
   }

   /**
    * Validates a session.
    * Takes the session cookie and a flag for enabling user session as the input parameter
    *
    * @param cookie, boolean
    * @return boolean  true if the provided cookie represents a valid session
    *
    */
   public boolean validateSession(String cookie, boolean enableUserSession)
   {
      final String METHOD_NAME = "validateSession(String,boolean)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {(cookie == null ? null : MASKED_COOKIE),
                         new Boolean(enableUserSession)}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         // Cookie path: the cookie is stored in the environment and portal (115X) sessions are
         // rejected.
         result = doValidateSession(cookie, enableUserSession, null, true, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }

      return result;
   }

   /**
    * Validates a session.
    * Takes the session cookie and a flag for enabling user session as the input parameter
    * Also takes encrypted transaction ID for reuse
    *
    * @param cookie, boolean
    * @return boolean  true if the provided cookie represents a valid session
    *
    */
   public boolean validateSession(String cookie, boolean enableUserSession, String encTransactionId)
   {
      final String METHOD_NAME = "validateSession(String,boolean,String)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {(cookie == null ? null : MASKED_COOKIE),
                         new Boolean(enableUserSession),
                         encTransactionId}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         result = doValidateSession(cookie, enableUserSession, encTransactionId, true, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates a session.
    * Takes the session cookie as the input parameter
    *
    * @param cookie
    * @return boolean   true if the provided cookie represents a valid session
    *
    */
   public boolean validateSession(String cookie)
   {
      final String METHOD_NAME = "validateSession(String)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 , new Object[] { (cookie == null ? null : MASKED_COOKIE) }
                 , "BEGIN"
                 , Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         result = doValidateSession(cookie, true, null, true, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates a portal session, which may be of any mode.
    *
    * @param cookie
    * @return boolean   true if the provided cookie represents a valid session
    *
    */
   public boolean validatePortalSession(String cookie)
   {
      final String METHOD_NAME = "validatePortalSession(String)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME,
                  new Object[] { (cookie == null ? null : MASKED_COOKIE) },
                  "BEGIN",
                  2);
      }

      boolean result = false;
      try
      {
         // The only cookie entry point that accepts 115X sessions, through isPortal = true.
         result = doValidateSession(cookie, true, null, true, true);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates a session.
    * Takes the session cookie as the input parameter
    * Also takes the encrypted transaction ID.
    *
    * @param cookie, String
    * @return boolean   true if the provided cookie represents a valid session
    *
    */
   public boolean validateSession(String cookie, String encTransactionId)
   {
      final String METHOD_NAME = "validateSession(String,String)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {(cookie == null ? null : MASKED_COOKIE),
                         encTransactionId}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         result = doValidateSession(cookie, true, encTransactionId, true, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates a session.
    * Takes session ID as the input parameter and returns a boolean
    * @param sessionID, boolean
    * @return boolean  true if the provided session ID represents a valid session
    */
   public boolean validateSession(int sessionID, boolean enableUserSession)
   {
      final String METHOD_NAME = "validateSession(int,boolean)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {new Integer(sessionID),
                         new Boolean(enableUserSession)}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         // The numeric ID is sent as a string in the cookie slot, and setCookieEnv is false so it
         // is not stored as the cookie value.
         result = doValidateSession(String.valueOf(sessionID), enableUserSession, null, false, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates a session.
    * Takes session ID, used flag and transaction ID as the input parameter and returns a boolean
    *
    * @param sessionID, boolean, transactionID
    * @return boolean  true if the provided session ID represents a valid session
    */
   public boolean validateSession(int sessionID, boolean enableUserSession, int transactionID)
   {
      final String METHOD_NAME = "validateSession(int,boolean,int)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
            ,new Object[] {new Integer(sessionID),
                  new Boolean(enableUserSession),
                  new Integer(transactionID)}
            ,"BEGIN"
            ,Log.PROCEDURE);
      }

      boolean result = false;
      try
      {
         // The transaction ID goes in unencrypted through the encrypted-transaction slot, and it
         // is not stored as ICX_ENC_TRANSACTION_ID because setCookieEnv is false.
         result = doValidateSession(String.valueOf(sessionID), enableUserSession, String.valueOf(transactionID), false, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + result, Log.PROCEDURE);
         }
      }
      return result;
   }

   /**
    * Validates the current session of this context.
    *
    * @return boolean  true if the current session is valid
    *
    */
   public boolean validateSession()
   {
      final String METHOD_NAME = "validateSession()";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      int sessionID = getCurrentSessionId();
      boolean result = false;
      try
      {
         // With no resolvable session, validation is skipped. The finally block logs the reason.
         if (sessionID == -1)
         {
            return false;
         }

         result = doValidateSession(String.valueOf(sessionID), true, null, false, false);
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            String returnValue = String.valueOf(result);
            String eText = "";

            if (sessionID == -1)
            {
               eText = ", invalid session ID";
            }

            logWrite(METHOD_NAME, "END: returning " + returnValue + eText, Log.PROCEDURE);
         }
      }
      return result;
   }

   public int getCurrentSessionId()
   {
      final String METHOD_NAME = "getCurrentSessionId()";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      int sessionID = getSessionIdAsInt();
      try
      {
         // An ID already in the environment wins over the stored encrypted cookie.
         if (-1 != sessionID)
         {
            return sessionID;
         }

         // Resolve session ID given only the session cookie
         if (m_encryptedSessionId != null)
         {
            // The cookie from the four-argument constructor is resolved once and written to
            // ICX_SESSION_ID, so later calls take the fast path above. A cookie that PL/SQL maps
            // to -1 is still stored as "-1" and returned.
            sessionID = decryptSessionCookie(m_encryptedSessionId);
            getEnvironmentStore().setEnv(Const.ICX_SESSION_ID, String.valueOf(sessionID));
            return sessionID;
         }

         // Reached only when there is neither a session ID nor a stored cookie. The caller gets
         // -1.
         getErrorStack().addMessage("FND", "getCurrentSessionId failed.");
      }
      finally
      {
         if (isLoggingEnabled(Log.PROCEDURE))
         {
            logWrite(METHOD_NAME, "END: returning " + sessionID, Log.PROCEDURE);
         }
      }

      return -1;
   }

   /**
    * Returns the loaded flag.
    * @return boolean
    */
   public boolean isLoaded()
   {
      return mLoaded;
   }

   /**
    * Creates a copy of the WebAppsContext
    *
    * @returns WebAppsContext
    */
   public WebAppsContext copy()
   {
      final String METHOD_NAME = "copy()";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      // The superclass clone does the copy. The fields of this class are then carried over, so the
      // copy also inherits the one-minute checkSession cache.
      WebAppsContext returnValue = (WebAppsContext)super.clone();
      returnValue.m_encryptedSessionId = m_encryptedSessionId;

      // mLoaded is static, so this sets the flag for every instance, not only the copy.
      mLoaded = true;

      returnValue.m_cachedCheckSessionID= m_cachedCheckSessionID;
      returnValue.m_cachedCheckSessionTime= m_cachedCheckSessionTime;

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }

      return returnValue;
   }

   /**
    * Creates a copy of the WebAppsContext
    *
    * @returns Object
    */
   public Object clone()
   {
      return copy();
   }

   /**
    * Generates a DBC path from the given values. If neither host nor port
    * is given, dbName is returned unchanged.
    * @param dbHost                Database host
    * @param dbPort                Database port
    * @param dbName                Database name
    * @return String
    */
   public String generateDBCPath(String dbHost, String dbPort, String dbName)
   {
      // A host or a port alone is enough to build a path. With both null, dbName is taken to be a
      // DBC path already.
      if (dbHost != null || dbPort != null)
      {
         return getAppsEnvironmentStore().generateDBCPath(dbHost, dbPort, dbName);
      }
      return dbName;
   }

   /**
    * Method to get the value of a session attribute for the current session.
    * IF NO ATTRIBUTE IS FOUND RETURN THE SAME ATTRIBUTE PASSED IN.
    * @param attribute - the session attribute to get the value of.
    * @return String - Session attribute or the attribute is no value found.
    */
   public String getSessionAttribute(String attribute)
   {
      return getSessionAttribute(attribute, false);
   }

   /**
    * Method to get the value of a session attribute for the current session.
    * @param attribute - the session attribute to get the value of.
    * @param returnNullIfMissing - the function returns null if there is no
    *                              valid current session.
    * @return String - Session attribute, null or the attribute passed in
    *                  according to returnNullIfMissing.
    */
   public String getSessionAttribute(String attribute,
                                     boolean returnNullIfMissing)
   {
      int sessionID = getSessionIdAsInt();
      if (-1 != sessionID)
      {
         return getSessionAttribute(attribute, sessionID);
      }

      // An ICX_SESSION_FAILED message is queued whenever there is no current session, in both
      // return modes.
      getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
      if (returnNullIfMissing)
      {
         return null;
      }

      return attribute;
   }

   /**
    * Method to get the value of session attribute based on session ID.
    * IF NO ATTRIBUTE IS FOUND RETURN THE SAME ATTRIBUTE PASSED IN.
    * @param attribute - the name of the attribute
    * @param sessionID - the session ID.
    * @return String - the session attribute of the given session ID and attribute
    */
   public String getSessionAttribute(String attribute, int sessionID)
   {
      final String METHOD_NAME = "getSessionAttribute(String,int)";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         attribute,
                         new Integer(sessionID)}
                 ,"BEGIN",Log.PROCEDURE);
      }

      // The attribute name is the fallback result. It is also what callers get when there is no
      // connection, on a SQL error, or when PL/SQL returns null.
      String retSessionAttribute = attribute;
      String SQL_GET_SESSION_ATTIBUTE =
         "declare val varchar2(256);" +
         "begin :1 := fnd_session_management.GETSESSIONATTRIBUTEVALUE(:2,:3);" +
         "end;";
      Connection connection = getLocalJDBCConnection(METHOD_NAME);
      OracleCallableStatement sql = null;

      if (connection != null)
      {
         try
         {
            sql = (OracleCallableStatement) connection.prepareCall(
                     SQL_GET_SESSION_ATTIBUTE);
            sql.setString(2, attribute);
            sql.setInt(3, sessionID);
            sql.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
            sql.execute();
            // Only a non-null PL/SQL value replaces the fallback, so a null attribute value cannot
            // be told apart from the attribute name being echoed.
            if ( sql.getString(1) != null )
               retSessionAttribute = sql.getString(1);

         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addStackTrace(e);
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
         }
      }
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }
      return retSessionAttribute;
   }

   /**
    * Method to set the value of session attribute for the current session.
    * @param attribute - the name of the attribute to set the value of
    * @param value - the value of the attribute.
    */
   public void setSessionAttribute(String attribute, String value)
   {
      final String METHOD_NAME = "setSessionAttribute(Stringe,String)";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         attribute,
                         value}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      setSessionAttribute(attribute,
                          value,
                          getSessionIdAsInt());

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }
   }

   /**
    * Method to set the value of session attribute based on session ID.
    * @param attribute - the name of the attribute
    * @param value - the value of the attribute.
    * @param sessionID - the session ID.
    */
   public void setSessionAttribute(String attribute,
                                   String value,
                                   int sessionID)
   {
      // With no session, the call does nothing and reports no error.
      if (-1 == sessionID)
          return;

      final String METHOD_NAME = "setSessionAttribute(String,String,int)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         attribute,
                         value,
                         new Integer(sessionID)}
                 ,"BEGIN"
                 ,Log.PROCEDURE);
      }

      String SQL_SET_SESSION_ATTIBUTE =
               "begin  fnd_session_management.PUTSESSIONATTRIBUTEVALUE(:1,:2,:3);" +
             "end;";
      Connection connection = getLocalJDBCConnection(METHOD_NAME);
      PreparedStatement sql = null;

      if (connection != null)
      {
         try
         {
            sql = connection.prepareStatement(
                     SQL_SET_SESSION_ATTIBUTE);
            sql.setString(1, attribute);
            sql.setString(2, value);
            sql.setInt(3, sessionID);
            sql.execute();
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addStackTrace(e);
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
         }
      }
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }
   }

   /**
    * Disable the APPs user session
    * @param sessionCookie - cookie value
    * @return boolean - true if the session is disabled otherwise false
    */
   public boolean disableUserSession(String sessionCookie)
   {
      int sessionID =  decryptSessionCookie(sessionCookie);
      if ( sessionID == -1 )
          return false;
      // The cookie is stored in the environment before the session is disabled, so the PL/SQL side
      // and later code see which cookie was involved.
      getEnvironmentStore().setEnv(Const.ICX_SESSION_COOKIE_VALUE, sessionCookie);
      return disableUserSession(sessionID);
   }

   /**
    * Disable the APPs user session with the current session ID.
    * @return boolean - true if the session is disabled otherwise false
    */
   public boolean disableUserSession()
   {
      // A missing session ID gives -1, which the private overload refuses with false.
      return disableUserSession(getSessionIdAsInt());
   }

   /********************************* PRIVATE METHOD *******************/

   /**
    * Method used by disableUserSession(String) and
    * disableUserSession().
    * @param sessionID session ID
    * @return boolean - true when the session is disabled
    */
   private boolean disableUserSession(int sessionID)
   {
      // -1 is the "no session" value produced by decryptSessionCookie and getSessionIdAsInt, so
      // nothing is sent to the database.
      if (-1 == sessionID)
          return false;

      final String METHOD_NAME = "disableUserSession(int)";
      Connection connection = getLocalJDBCConnection(METHOD_NAME);
      Connection conn = connection;
      boolean retstring = false;
      String SQL_DISABLE_USER_SESSION =
               "declare " +
               "  retbol boolean; " +
               "  retstr varchar2(1);" +
               "begin " +
               "  retbol:=fnd_session_management.DISABLEUSERSESSION(:1); " +
               " if (retbol=true) " +
               " then retstr:='Y'; " +
               " else retstr:='N'; " +
               " end if; " +
               " :2:=retstr;" +
               "end;";
      String errorText = "";

      if (conn != null)
      {
         OracleCallableStatement sql = null;

         try
         {
            sql = (OracleCallableStatement)conn.prepareCall(SQL_DISABLE_USER_SESSION);
            sql.setInt(1, sessionID);
            sql.registerOutParameter(2, OracleTypes.VARCHAR, 0, 1);
            sql.execute();

            // PL/SQL maps its boolean to "Y" or "N" because a PL/SQL BOOLEAN cannot be bound
            // through JDBC. Only "Y" counts as disabled.
            if ( sql.getString(2).equals("Y") )
                retstring =  true;
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addStackTrace(e);
            retstring = false;
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
         }
      }
      return retstring;
   }

   public String getID(int rowID, int sessionID)
   {
      // With no session, the row ID itself is returned as a string, for example getID(31, -1)
      // returns "31".
      if (-1 == sessionID)
          return String.valueOf(rowID);

      final String METHOD_NAME = "getID(int,int)";
      String ret = null;
      String SQL_GET_ID = "begin :1 := fnd_session_management.GETID(:2,:3);end;";
      Connection connection = getLocalJDBCConnection(METHOD_NAME);
      OracleCallableStatement sql = null;

      if (connection != null)
      {
         try
         {
            // Bound as (rowID, sessionID), matching GETID(:2,:3). The result may be up to 110
            // characters.
            sql = (OracleCallableStatement) connection.prepareCall(SQL_GET_ID);
            sql.setInt(2, rowID);
            sql.setInt(3, sessionID);
            sql.registerOutParameter(1, OracleTypes.VARCHAR, 0, 110);
            sql.execute();
            ret = sql.getString(1);
            return ret;
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addStackTrace(e);
            ret = null;
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
         }
      }
      // Null when there is no connection or on a SQL error. getFunctionID relies on this null to
      // fall back to "-1".
      return ret;
   }

   /**
    * Get the ID for the given row ID from the current APPs context
    * @param rowID, standard fnd_session_management ID, see FND_SESSION_MANAGEMENT.GETID in PL/SQL
    * @return String id of the corresponding rowID
    */
   public String getID(int rowID)
   {
        return getID(rowID, getSessionIdAsInt());
   }

   /**
    * Creates a new session from userID.
    * Sets the session cookie as set by the SQL function CALL FND_SESSION_MANAGEMENT.CreateSession
    * @param userID
    * @return boolean  true if session created, false if not
    *
    */
   public boolean createSession(int userID)
   {
      final String METHOD_NAME = "createSession(int)";
      Connection conn = getLocalJDBCConnection(METHOD_NAME);

      if (conn != null)
      {
         int newUserID = -1;
         OracleCallableStatement sql = null;

         EnvironmentStore eStore = getEnvironmentStore();
         // A mode already in the environment is passed through. With none, the PL/SQL block picks
         // it from the APPS_SSO profile: SSWA gives 115P, SSWA_SSO gives 115J, and anything else
         // gives 115X.
         String sessionMode = eStore.getEnv(Const.ICX_PV_SESSION_MODE);

         try
         {
            sql = (OracleCallableStatement)conn.prepareCall(SQL_CREATE_SESSION);

            sql.setInt(1, userID);
            if (sessionMode == null)
               sql.setNull(2, OracleTypes.VARCHAR);
            else
               sql.setString(2, sessionMode);
            // getApplServerID supplies "-1" when no server ID is set, so the bind is never null.
            sql.setString(3, getApplServerID());
            sql.registerOutParameter(4, OracleTypes.INTEGER);
            sql.registerOutParameter(5, OracleTypes.VARCHAR, 0, 4);
            sql.registerOutParameter(6, OracleTypes.INTEGER);
            sql.registerOutParameter(7, OracleTypes.VARCHAR, 0, 2048);
            sql.registerOutParameter(8, OracleTypes.RAW, 0, 32);
            sql.registerOutParameter(9, OracleTypes.RAW, 0, 32);
            sql.execute();

            // :4 stays null when the user does not exist or is end-dated, because the PL/SQL block
            // returns before setting it. No session is created in that case.
            String strngUserId = sql.getString(4);
            if (null == strngUserId)
            {
               getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
               return false;
            }
            try
            {
               // userID is overwritten with the ID the database confirmed, and that value is
               // stored as USER_ID.
               userID = Integer.parseInt(strngUserId);
            }
            catch (NumberFormatException e)
            {
               getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
               return false;
            }

            eStore.setEnv(Const.USER_ID, String.valueOf(userID));

            // The mode PL/SQL chose is recorded only when none was set, so a caller-supplied mode
            // is never overwritten.
            if (sessionMode == null)
               eStore.setEnv(Const.ICX_PV_SESSION_MODE, sql.getString(5));

            int newSessionID = sql.getInt(6);
            // PL/SQL reports a failed creation as -1. Throwing here routes it through the common
            // SQL error handling, so no session ID, cookie or keys are stored.
            if (newSessionID == -1)
            {
               throw new SQLException("-1 SessionId");
            }
            eStore.setEnv(Const.ICX_SESSION_ID, String.valueOf(newSessionID));
            // :7 is the session cookie (XSID) built from the new session ID. The new keys are
            // saved afterwards.
            eStore.setEnv(Const.ICX_SESSION_COOKIE_VALUE, sql.getString(7));
            saveKeys(sql.getBytes(8), sql.getBytes(9));

            return true;
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME + "(userId=" + userID + ",sessionMode='" + sessionMode + "','" + getApplServerID() + "')");
            es.addMessage("ICX", "ICX_SESSION_FAILED");
            es.addStackTrace(e);
            return false;
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(conn);
         }
      }

      ErrorStack es = getErrorStack();
      es.addMessage("FND", "NO CONNECTION");
      es.addToken("ROUTINE",  METHOD_NAME);
      es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");

      return false;
  }

   /**
    * Creates a new session from userName.
    * Sets the session cookie as set by the SQL function CALL FND_SESSION_MANAGEMENT.CreateSession
    * @param String userName
    * @return boolean true if session created, false if not
    *
    */
    public boolean createSession(String userName)
    {
        final String METHOD_NAME = "createSession(String)";
        // Name lookup is case-insensitive because getUserIdFromName upper-cases the name, and
        // end-dated users resolve to -1.
        int userID = getUserIdFromName(userName);
        if (userID != -1)
            return createSession(userID);

        ErrorStack es = getErrorStack();
        es.addMessage("FND", "No such user exists");
        es.addToken("ROUTINE",  METHOD_NAME);
        return false;
    }

    /**
     * Creates a session for the given user, reusing the current display
     * language and recording the current user as FND_PROXY_USER.
     *
     * @param userId integer
     * @return boolean value.
     */
    public boolean createProxySession(int userId)
    {
        // The caller's current user is recorded as the proxy. If no USER_ID is set, the null proxy
        // is skipped as if there were none. A non-numeric USER_ID makes createSession throw
        // IllegalArgumentException.
        String proxyUserId = getEnvironmentStore().getEnv(Const.USER_ID);
        String languageCode  = getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
        java.util.Hashtable proxyTable = new java.util.Hashtable();
        if (proxyUserId != null)
            proxyTable.put(PROXY_SESSION_ATTR_NAME, proxyUserId);
        return createSession(userId, languageCode, proxyTable);
    }

    /**
     *
     * @return PROXY_SESSION attribute.
     */
    public Integer isProxySession()
    {
        String proxyId = getEnvironmentStore().getEnv(PROXY_SESSION_ATTR_NAME);
        try
        {
            // Null means the session has no proxy. A non-integer value is an inconsistent
            // environment, reported by throwing rather than returning null.
            if (proxyId == null)
                return null;
            else
                return new Integer(proxyId);
        }
        catch(NumberFormatException nfe)
        {
            throw new IllegalArgumentException("proxy should be an int "+ proxyId);
        }
    }

    /**
     * Creates a new session from userName.
     * Sets the session cookie as set by the SQL function CALL FND_SESSION_MANAGEMENT.CreateSession
     *
     * @param userName String
     * @param languageCode String
     * @return boolean  true if session created, false if not
     *
     */
    public boolean createSession(String userName, String languageCode)
    {
      return createSession(userName, languageCode, null);
    }

    /**
     * Creates a new session from a user ID.
     * Sets the session cookie as set by the SQL function CALL FND_SESSION_MANAGEMENT.CreateSession
     * Overloaded call takes languageCode as a param as well.
     *
     * @param userId integer
     * @param languageCode String
     * @return boolean  true if session created, false if not
     *
     */
    public boolean createSession(int userId, String languageCode)
    {
        return createSession(userId, languageCode, null);
    }

    /**
     * Overloaded call takes languageCode as a param as well.
     *
     * @param userName String
     * @param languageCode String
     * @param values java.util.Hashtable
     *
     * @return boolean  true if session created, false if not
     *
     * If values contains attribute HOME_URL, the value of that key is passed
     * on as the home URL of the session.
     *
     */
    public boolean createSession(String userName, String languageCode, Hashtable values)
    {
        final String METHOD_NAME = "createSession(String, String)";
        // A null name is rejected outright. An unknown name only returns false.
        if (userName == null)
          throw new IllegalArgumentException();
        int userID = getUserIdFromName(userName);
        if (userID == -1)
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "No such user exists");
            es.addToken("ROUTINE",  METHOD_NAME);
            return false;
        }

        return createSession(userID, languageCode, values);
    }


    /**
     * Creates a new session from a user ID.
     * Sets the session cookie as set by the SQL function CALL FND_SESSION_MANAGEMENT.CreateSession
     * Overloaded call takes languageCode as a param as well.
     *
     * @param userId integer
     * @param languageCode String
     * @param values java.util.Hashtable
     *
     * @return boolean  true if session created, false if not
     *
     * If values contains attribute HOME_URL, the value of that key is passed
     * on as the home URL of the session.
     * If values contains FND_PROXY_USER, it must be an integer user ID,
     * otherwise an IllegalArgumentException is thrown.
     */
    public boolean createSession(int userId, String languageCode, Hashtable values)
    {
      final String METHOD_NAME = "createSession(int, String)";
        Connection conn = getLocalJDBCConnection(METHOD_NAME);

        if (conn != null)
        {
            OracleCallableStatement sql = null;
            String sessionMode = getEnvironmentStore().getEnv(Const.ICX_PV_SESSION_MODE);
            try
            {
                sql =
                   (OracleCallableStatement)conn.prepareCall(
                      "BEGIN :1 := FND_AOLJ_UTIL.createSession(:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22);" +
                      ":23 := fnd_session_management.g_enc_key;" +
                      ":24 := fnd_session_management.g_mac_key;" +
                      "END;");

                sql.registerOutParameter(1, OracleTypes.VARCHAR, 0, 1);
                // Parameters 2 to 7 are inputs: user, server ID, language, home URL, proxy user
                // and mode.
                sql.setLong(2,userId);
                sql.setString(3,getApplServerID());

                // The language code is normalized before binding, for example " us " becomes "US".
                // A null code lets PL/SQL use its default.
                if (languageCode != null)
                  sql.setString(4, languageCode.trim().toUpperCase());
                else
                  sql.setNull(4, OracleTypes.VARCHAR);

                String homeUrl = null;
                String proxyUser = null;
                if (values != null)
                {
                    homeUrl = (String) values.get(HOME_URL_ATTR);
                    proxyUser = (String) values.get(PROXY_SESSION_ATTR_NAME);
                }

                if (homeUrl != null)
                    sql.setString(5, homeUrl);
                else
                    sql.setNull(5, OracleTypes.VARCHAR);

                // A non-numeric proxy user throws IllegalArgumentException instead of returning
                // false. The finally block still closes the statement and releases the connection.
                if (proxyUser != null)
                {
                    try
                    {
                        sql.setLong(6, Integer.parseInt(proxyUser));
                    }
                    catch(NumberFormatException nfe)
                    {
                        throw new IllegalArgumentException(
                            "proxy should be an int "+ proxyUser);
                    }
                }
                else
                {
                    sql.setNull(6, OracleTypes.INTEGER);
                }

                // Parameter 7 is IN OUT: it carries the requested mode in, and is registered below
                // to return the mode actually used.
                if (sessionMode == null)
                   sql.setNull(7, OracleTypes.VARCHAR);
                else
                   sql.setString(7, sessionMode);

                // From 8 to 21 come the session, transaction, user, responsibility, application
                // and security group IDs, the language and NLS settings, and the login ID. 22 is
                // the cookie, and 23 and 24 are the RAW keys read from package globals.
                sql.registerOutParameter(7, OracleTypes.VARCHAR, 0, 4);
                sql.registerOutParameter(8, OracleTypes.INTEGER);
                sql.registerOutParameter(9, OracleTypes.INTEGER);
                sql.registerOutParameter(10, OracleTypes.INTEGER);
                sql.registerOutParameter(11, OracleTypes.INTEGER);
                sql.registerOutParameter(12, OracleTypes.INTEGER);
                sql.registerOutParameter(13, OracleTypes.INTEGER);
                sql.registerOutParameter(14, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(15, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(16, OracleTypes.VARCHAR, 0, 100);
                sql.registerOutParameter(17, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(18, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(19, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(20, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(21, OracleTypes.INTEGER);
                sql.registerOutParameter(22, OracleTypes.VARCHAR, 0, 32);
                sql.registerOutParameter(23, OracleTypes.RAW, 0, 32);
                sql.registerOutParameter(24, OracleTypes.RAW, 0, 32);
                sql.execute();

                // Any answer other than "Y" means no session was made. The context is left
                // untouched in that case.
                if (!sql.getString(1).equals("Y"))
                {
                    ErrorStack es = getErrorStack();
                    es.addMessage("ICX", "ICX_SESSION_CREATION_FAILED, userid="+userId);
                    return false;
                }

                int sessionID = sql.getInt(8);
                int transID = sql.getInt(9);
                int userID = sql.getInt(10);
                int respID = sql.getInt(11);
                if (sql.wasNull())
                   respID = -1;
                int respAppID = sql.getInt(12);
                if (sql.wasNull())
                   respAppID = -1;
                int securityGroupID = sql.getInt(13);
                if (sql.wasNull())
                    securityGroupID = 0;
                String lang = sql.getString(14);
                String nlsLanguage = sql.getString(15);
                String nlsDateFormat = sql.getString(16);
                String nlsDateLanguage = sql.getString(17);
                String nlsNumericChars = sql.getString(18);
                String nlsTerritory = sql.getString(19);
                String nlsSort = sql.getString(20);
                int loginID = sql.getInt(21);

                AppsEnvironmentStore eStore = getAppsEnvironmentStore();
                // The order follows doValidateSession: stale security-context values are cleared
                // first, then NLS, user and session values are written.
                eStore.clearScDependencies();
                setNLSContext(nlsLanguage, nlsDateFormat, nlsDateLanguage, nlsNumericChars, nlsTerritory, nlsSort);
                eStore.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(lang));

                if (sessionMode == null)
                  eStore.setEnv(Const.ICX_PV_SESSION_MODE, sql.getString(7));
                eStore.setEnv(Const.USER_ID,                    String.valueOf(userID));
                eStore.setEnv(Const.RESP_APPL_ID,               String.valueOf(respAppID));
                eStore.setEnv(Const.RESP_ID,                    String.valueOf(respID));
                eStore.setEnv(Const.LOGIN_ID,                   String.valueOf(loginID));
                eStore.setEnv(Const.SECURITY_GROUP_ID,          String.valueOf(securityGroupID));
                eStore.setEnv(Const.ICX_SESSION_ID,             String.valueOf(sessionID));
                eStore.setEnv(Const.ICX_TRANSACTION_ID,         String.valueOf(transID));

                eStore.setEnv(Const.ICX_SESSION_COOKIE_VALUE, sql.getString(22));
                // A new session has no encrypted transaction ID yet, so any earlier one is
                // cleared.
                eStore.setEnv(Const.ICX_ENC_TRANSACTION_ID, null);

                saveKeys(sql.getBytes(23), sql.getBytes(24));

                // Profiles and the org are re-read for the new user and responsibility.
                getProfileStore().clear();
                setOrgID();

                Log logger = getLog();
                if (logger instanceof AppsLog)
                {
                    ((AppsLog)logger).reInitialize();
                }

                // before creating the session we might have already set this. to the same
                // or a different value
                if (proxyUser != null)
                    eStore.setEnv(PROXY_SESSION_ATTR_NAME , proxyUser);
                else
                    eStore.reset(PROXY_SESSION_ATTR_NAME);

                return true;
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME + "(userid=" + userId + "','" + getApplServerID() + "')");
                es.addMessage("ICX", "ICX_SESSION_FAILED");
                es.addStackTrace(e);
                return false;
            }
            finally
            {
                JDBC.close(sql);
                releaseLocalJDBCConnection(conn);
            }
        }

        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
        es.addToken("ROUTINE",  METHOD_NAME);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");

      return false;
    }

  /**
   * Convert a guest session into a valid user session.
   *
   * @param userName String
   * @param languageCode String
   * @return boolean
   *
   */
    public boolean convertGuestSession(String userName, String languageCode)
    {
      return convertGuestSession(userName, languageCode, null);
    }

  /**
   * Overloaded call convert a guest session into a valid user session.
   *
   * @param userName String
   * @param languageCode String
   * @param values java.util.Hashtable
   *
   * @return boolean  true if session converted, false if not
   *
   * If values contains attribute HOME_URL, the value of that key is passed
   * on as the home URL of the session.
   *
   */
    public boolean convertGuestSession(String userName, String languageCode, Hashtable values)
    {
        // Converting needs both a user name and an existing guest cookie. A missing cookie is a
        // state error, not a false result.
        if (userName == null)
          throw new IllegalArgumentException();
        String cookieValue = getSessionCookieValue();
        if (cookieValue == null)
          throw new IllegalStateException();
        String METHOD_NAME = "convertGuestSession(User)";
        int userID = getUserIdFromName(userName);
        // Unknown or end-dated users return false. getUserIdFromName has already queued the error.
        if (userID == -1)
            return false;
        String sessionMode = getEnvironmentStore().getEnv(Const.ICX_PV_SESSION_MODE);
        Connection conn = getLocalJDBCConnection(METHOD_NAME);
        if (conn != null)
        {
            OracleCallableStatement sql = null;
            try
            {
                sql =
                    (OracleCallableStatement)conn.prepareCall(
                      "DECLARE  l_result varchar2(1); " +
                      "BEGIN l_result := FND_AOLJ_UTIL.convertGuestSession(:1,:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20); " +
                      ":21 := l_result;" +
                      "END;");

                sql.setLong(1,userID);
                sql.setString(2,getApplServerID());
                sql.setString(3,cookieValue);
                if (languageCode != null)
                  sql.setString(4,languageCode.trim().toUpperCase());
                else
                  sql.setNull(4,OracleTypes.VARCHAR);

                String homeUrl = null;
                if (values != null)
                {
                    homeUrl = (String) values.get(HOME_URL_ATTR);
                }

                if (homeUrl != null)
                    sql.setString(5, homeUrl);
                else
                    sql.setNull(5, OracleTypes.VARCHAR);

                // Parameter 6 is IN OUT, like 7 in createSession: the requested mode goes in and
                // the mode used comes back. Results start at 7.
                if (sessionMode != null)
                  sql.setString(6, sessionMode);
                else
                  sql.setNull(6, OracleTypes.VARCHAR);

                sql.registerOutParameter(6, OracleTypes.VARCHAR, 0, 30);
                sql.registerOutParameter(7,OracleTypes.INTEGER);
                sql.registerOutParameter(8,OracleTypes.INTEGER);
                sql.registerOutParameter(9,OracleTypes.INTEGER);
                sql.registerOutParameter(10,OracleTypes.INTEGER);
                sql.registerOutParameter(11,OracleTypes.INTEGER);
                sql.registerOutParameter(12,OracleTypes.INTEGER);
                sql.registerOutParameter(13,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(14,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(15,OracleTypes.VARCHAR,0,100);
                sql.registerOutParameter(16,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(17,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(18,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(19,OracleTypes.VARCHAR,0,30);
                sql.registerOutParameter(20, OracleTypes.INTEGER);
                sql.registerOutParameter(21,OracleTypes.VARCHAR,0,1);

                sql.execute();

                // The function's "Y" or "N" is copied into :21 through l_result.
                if (!sql.getString(21).equals("Y"))
                {
                   ErrorStack es = getErrorStack();
                   es.addMessage("ICX", "ICX_CONVERT_GUEST_SESSION_FAILED, user="+userName);
                   return false;
                }
                int sessionID = sql.getInt(7);
                int transID = sql.getInt(8);
                int userID1 = sql.getInt(9);
                int respID = sql.getInt(10);
                if (sql.wasNull())
                   respID = -1;
                int respAppID = sql.getInt(11);
                if (sql.wasNull())
                   respAppID = -1;
                int securityGroupID = sql.getInt(12);
                if (sql.wasNull())
                    securityGroupID = 0;
                String lang = sql.getString(13);
                String npLanguage = sql.getString(14);
                String nlsDateFormat = sql.getString(15);
                String nlsDateLanguage = sql.getString(16);
                String nlsNumericChars = sql.getString(17);
                String nlsTerritory = sql.getString(18);
                String nlsSort = sql.getString(19);
                int loginID = sql.getInt(20);

                AppsEnvironmentStore eStore = getAppsEnvironmentStore();
                eStore.clearScDependencies();
                setNLSContext(npLanguage, nlsDateFormat, nlsDateLanguage, nlsNumericChars, nlsTerritory, nlsSort);
                eStore.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(lang));

                eStore.setEnv(Const.USER_ID,                    String.valueOf(userID1));
                eStore.setEnv(Const.RESP_APPL_ID,               String.valueOf(respAppID));
                eStore.setEnv(Const.RESP_ID,                    String.valueOf(respID));
                eStore.setEnv(Const.LOGIN_ID,                   String.valueOf(loginID));
                eStore.setEnv(Const.SECURITY_GROUP_ID,          String.valueOf(securityGroupID));
                eStore.setEnv(Const.ICX_SESSION_ID,             String.valueOf(sessionID));
                eStore.setEnv(Const.ICX_TRANSACTION_ID,         String.valueOf(transID));
                // The session keys and the cookie are not refreshed here. Unlike createSession,
                // the guest session's cookie and keys stay in place.
                eStore.setEnv(Const.ICX_ENC_TRANSACTION_ID,     null);

                if (sessionMode == null)
                  eStore.setEnv(Const.ICX_PV_SESSION_MODE,      sql.getString(6));

                setOrgID();

                Log logger = getLog();
                if (logger instanceof AppsLog)
                {
                    ((AppsLog)logger).reInitialize();
                }

                return true;
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME + "(userName=" + userName + "','" + getApplServerID() + "')");
                es.addMessage("ICX", "ICX_SESSION_FAILED");
                es.addStackTrace(e);
                return false;
            }
        finally
        {
           JDBC.close(sql);
           releaseLocalJDBCConnection(conn);
        }
        }

       ErrorStack es = getErrorStack();
       es.addMessage("FND", "NO CONNECTION");
       es.addToken("ROUTINE",  METHOD_NAME);
       es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");

       return false;
    }

    /**
     * Creates a transaction ID for a given session ID and stores it in the APPS context
     * @param sessionID
     * @return int transactionID
     */
    public int createTransaction(int sessionID)
    {
        final String METHOD_NAME = "createTransaction(int)";
        OracleCallableStatement sql = null;
        int transID = -1;
        String SQL_CREATE_TRANS = "begin :1 := fnd_session_management.CREATETRANSACTION(:2);end;";
        Connection conn = getLocalJDBCConnection(METHOD_NAME);
        if ((conn != null))
        {
            try
            {
                sql = (OracleCallableStatement)conn.prepareCall(SQL_CREATE_TRANS);
                sql.setInt(2, sessionID);
                sql.registerOutParameter(1, OracleTypes.INTEGER);
                sql.execute();
                int transactionID = sql.getInt(1);

                resetFunctionIdCache();

                EnvironmentStore eStore = getEnvironmentStore();
                eStore.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(transactionID));
                // ICX_ENC_TRANSACTION_ID receives the same plain number as ICX_TRANSACTION_ID, for
                // example "1234" in both.
                eStore.setEnv(Const.ICX_ENC_TRANSACTION_ID, String.valueOf(transactionID));
                return transactionID;
            }
            catch (SQLException sqlE)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", sqlE.getErrorCode());
                es.addToken("REASON", sqlE.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addMessage("ICX", "ICX_CREATE_TRANSACTION_FAILED");
                es.addStackTrace(sqlE);
            }
            finally
            {
                JDBC.close(sql);
                releaseLocalJDBCConnection(conn);
            }
        }
        else   ///// connection == null
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        // Reached on SQL errors as well as when there is no connection. -1 means no transaction
        // was created.
        return -1;
    }

    /**
     * Verifies a transaction
     * @param cookie
     * @param tranxID
     * @return int the transaction ID in the APPS context
     */
    public int verifyTransaction(String cookie, int tranxID)
    {
        final String METHOD_NAME = "verifyTransaction(String,int)";
            OracleCallableStatement sql = null;
        Connection conn = getLocalJDBCConnection(METHOD_NAME);
        if (conn != null)
        {
            try
           {
                sql =
                   (OracleCallableStatement)conn.prepareCall(SQL_VERIFY_TRANSACTION);
              // The PL/SQL block keeps tranxID only if it belongs to the session behind this
              // cookie. Otherwise it creates a new transaction and returns that ID, so the result
              // may differ from the argument.
              sql.setString(1, cookie);
              sql.setInt(2, tranxID);
              sql.registerOutParameter(3, OracleTypes.INTEGER);
              sql.execute();
              int transactionID = sql.getInt(3);

              // The cached function ID belongs to the old transaction and is dropped.
              resetFunctionIdCache();

              getEnvironmentStore().setEnv(Const.ICX_TRANSACTION_ID,
                                           String.valueOf(transactionID));
                return transactionID;
           }
           catch (SQLException sqlE)
           {
              ErrorStack es = getErrorStack();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", sqlE.getErrorCode());
              es.addToken("REASON", sqlE.toString());
              es.addToken("ROUTINE", METHOD_NAME);
              es.addStackTrace(sqlE);
           }
           finally
           {
              JDBC.close(sql);
              releaseLocalJDBCConnection(conn);
           }
        }
        else   ///// connection == null
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE",  METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return -1;
    }

    /**
     * Looks up the ID of an active user by user name.
     * @param userName String
     * @return int userID or -1 if no such user exists.
     */
    public int getUserIdFromName(String userName)
    {
        final String METHOD_NAME = "getUserIdFromName(String)";
        int userID = -1;
        if (userName == null)
          return userID;

      Connection conn  = getLocalJDBCConnection(METHOD_NAME);
      String SQL_GET_ID =
            "select USER_ID " +
             "  from FND_USER where USER_NAME = :1 " +
             "   and (END_DATE is NULL or END_DATE > sysdate)";

        OraclePreparedStatement sql = null;
        ResultSet rs = null;
        if (conn != null)
        {
            try
            {
                sql = (OraclePreparedStatement)conn.prepareCall(SQL_GET_ID);
                sql.defineColumnType(1, OracleTypes.NUMBER);
                // User names are stored in upper case, so the lookup upper-cases the input. Rows
                // with an end date in the past are excluded.
                sql.setString(1, userName.toUpperCase());
                rs = sql.executeQuery();
                if (rs.next())
                  return rs.getInt(1);
                else
                {
                    getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
                    return -1;
                }
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
                return -1;
            }
            finally
            {
               JDBC.close(sql, rs);
               releaseLocalJDBCConnection(conn);
            }
        }
        else   ///// connection == null
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE",  METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
            return -1;
        }
    }


    /**
     * Gets the session cookie name from the DBC properties, or else from
     * a PL/SQL function, caching the result in the DBC properties.
     * @return String - session cookie name
     */
    public String getSessionCookieName()
    {
        final String METHOD_NAME = "getSessionCookieName()";
        String sessionCookieName = null;
        Properties properties = getAppsEnvironmentStore().getDBCProperties();
        if ( properties != null )
        {
            // A name cached in the DBC properties, whether read from the file or stored by an
            // earlier call, avoids the database round trip.
            sessionCookieName = (String)properties.get("ICX_COOKIE_NAME");
            if(sessionCookieName != null)
                return sessionCookieName;
        }

      Connection connection   = getLocalJDBCConnection(METHOD_NAME);
        if (connection != null)
        {
            OracleCallableStatement sql = null;
            try
            {
                sql = (OracleCallableStatement)connection.prepareCall(
                                                 "begin  :1 := FND_SESSION_MANAGEMENT.getsessioncookiename;end;");
                sql.registerOutParameter(1, OracleTypes.VARCHAR, 0, 81);
                sql.execute();
                sessionCookieName = sql.getString(1);
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(sql);
                releaseLocalJDBCConnection(connection);
            }
        }

        // Only a non-null name is cached. After a SQL error the next call asks the database again.
        if(properties!=null && sessionCookieName!=null)
          properties.put("ICX_COOKIE_NAME", sessionCookieName);
        return sessionCookieName;
    }

    /**
     * Gets the session cookie domain
     * @return String  The session cookie domain
     */
    public String getSessionCookieDomain()
    {
        final String METHOD_NAME  = "getSessionCookieDomain()";
        String        cookieDomain= null;

      Connection connection   = getLocalJDBCConnection(METHOD_NAME);
        if (connection != null)
        {
            OraclePreparedStatement sql = null;
            ResultSet result            = null;
            try
            {
                sql = (OraclePreparedStatement)connection.prepareCall(
                   "select SESSION_COOKIE_DOMAIN " +
                   "  from ICX_PARAMETERS");
                sql.defineColumnType(1, OracleTypes.VARCHAR, 30);

                result = sql.executeQuery();
                // Only the first row of ICX_PARAMETERS is read. With no rows, or on error, the
                // domain is null.
                if (result.next())
                {
                    cookieDomain = result.getString(1);
                }
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(sql, result);
                releaseLocalJDBCConnection(connection);
            }
        }
        else   ///// connection == null
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE",  METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }

        return cookieDomain;
    }

    /**
     * Gets the session cookieValue
     * @return String  The session cookie value
     */
    public String getSessionCookieValue()
    {
      return getEnvironmentStore().getEnv(Const.ICX_SESSION_COOKIE_VALUE);
    }

    /**
     * Sets Encryption and MAC keys for session.
     */
    private synchronized void saveKeys(byte[] newEncKey, byte[] newMacKey)
    {
       // Both keys are wrapped before comparison, so equality is decided by PrivateKey.equals on
       // the wrapped values.
       PrivateKey newEncKeyObj = new PrivateKey(newEncKey, true);
       PrivateKey newMacKeyObj = new PrivateKey(newMacKey, true);

       // Unchanged keys keep the current crypto context and HMAC. Revalidating the same session
       // therefore costs no crypto set-up.
       if (newEncKeyObj.equals(m_encKey) && newMacKeyObj.equals(m_macKey))
       {
           return;
       }

       // The current context is not valid any longer
       m_cryptoContext = null;

       m_encKey = newEncKeyObj;
       m_macKey = newMacKeyObj;
       // The HMAC gets the raw MAC key bytes, so computeMAC uses the new key from here on.
       m_hmac.setKey(newMacKey);
    }

    /**
     * Sets our cryptographic context.
     */
    private synchronized CryptoContext setCryptoContext()
    {
       // The context is built lazily, once per key pair. This method is synchronized with
       // saveKeys, so the context and the keys are never mixed across a key change.
       if (null != m_cryptoContext)
       {
           return m_cryptoContext;
       }

       SessionKey encKey = getSessionEncKey();
       SessionKey macKey = getSessionMACKey();

       // Without both keys, no context is built and null is returned. The next call tries again.
       if (null != encKey && null != macKey)
       {
          m_cryptoContext = new CryptoContext(encKey.getBytes(),
                                              macKey.getBytes());
       }

       return m_cryptoContext;
    }

    //-------------------      Various getters

    public SessionKey getSessionEncKey()
    {
      return m_encKey;
    }

    public byte[] getEncKey()
    {
      SessionKey key = getSessionEncKey();
      if (null != key)
      {
         return key.getBytes();
      }
      else
      {
        return null;
      }
    }

    public SessionKey getSessionMACKey()
    {
      return m_macKey;
    }

    public HMAC getSessionMAC()
    {
       // Until saveKeys has run there is no MAC key, and null is returned instead of an HMAC with
       // no key set.
       if (null == m_macKey)
       {
           return null;
       }

       return m_hmac;
    }

    public byte[] getMacKey()
    {
      SessionKey key = getSessionMACKey();
      if (null != key)
      {
         return key.getBytes();
      }
      else
      {
        return null;
      }
    }

    public CryptoContext getCryptoContext()
    {
      if (null != m_cryptoContext)
      {
         // This fast path reads without the lock. setCryptoContext re-checks under the lock.
         return m_cryptoContext;
      }

      return setCryptoContext();
    }
    //-------------------      Various getters

    /**
     * Frees this context.
     */
    public void freeWebAppsContext()
    {
        free();
    }

    /**
     * Checks in this context for the current session cookie.
     *
     * @return boolean - true if there is no error.
     */
    public boolean checkIn()
    {
        // Defaults: force true and flag 1.
        return checkIn(true, 1);
    }

    /**
     * Checks in this context for the current session cookie.
     *
     * @param force passed on to {@link WebAppsContextStore#checkIn}
     * @param flag passed on to {@link WebAppsContextStore#checkIn}
     *
     * @return boolean - true if there is no error.
     */
    public boolean checkIn(boolean force, int flag)
    {
        return checkIn(getSessionCookieValue(), force, flag);
    }

    /**
     * Checks in this context for the given session cookie.
     *
     * @param cookie - the session cookie value.
     * @return boolean - true if there is no error.
     */
    public boolean checkIn(String cookie)
    {
      return checkIn(cookie, true, 1);
    }

    /**
     * Checks in this context for the given session cookie in the
     * WebAppsContextStore.
     *
     * @param cookie - the session cookie value.
     * @param force passed on to {@link WebAppsContextStore#checkIn}
     * @param flag passed on to {@link WebAppsContextStore#checkIn}
     * @return boolean  - true if there is no error.
     */
    public boolean checkIn(String cookie, boolean force, int flag)
    {
      WebAppsContextStore wacStore = WebAppsContextStore.getInstance();
      return wacStore.checkIn(cookie, this, force, flag);
    }

    /**
     * Resets the cached function ID in the current AppsContext
     */
    public void resetFunctionIdCache()
    {
      EnvironmentStore enviStore = getEnvironmentStore();
      enviStore.reset(Const.FUNCTION_ID);
    }

    /**
     * Returns the session's function ID, looking it up through
     * FND_SESSION_MANAGEMENT.GETID when it is not cached.
     */
    public int getFunctionID()
    {
      try
      {
        EnvironmentStore enviStore = getAppsEnvironmentStore();
        String functionID = enviStore.getEnv(Const.FUNCTION_ID);
        // An empty string counts as not cached. A failed lookup caches "-1", so it is not repeated
        // until resetFunctionIdCache runs.
        if (null == functionID || "".equals(functionID))
        {
          functionID = getID(31);
          if (null == functionID)
          {
            functionID = "-1";
          }

          enviStore.setEnv(Const.FUNCTION_ID,
                           functionID);
        }

        // A non-numeric cached value is caught below and reported as -1.
        return Integer.parseInt(functionID);
      }
      catch (Exception e)
      {
        return -1;
      }
    }

    /**
     * Returns the ICX session ID from the environment, or the
     * superclass value when none is set.
     */
    public String makeSessionId ()
    {
      String sessionId = getEnvironmentStore().getEnv(Const.ICX_SESSION_ID);
      // The ICX session ID takes precedence. The superclass value is used only when none is set.
      if (null == sessionId)
      {
        sessionId = super.makeSessionId();
      }

      return sessionId;
    }

    /**
     * Returns the session Id.
     * @return the session Id.
     */
    public String getSessionId ()
    {
      return setSessionId();
    }

    /**
     * Returns the session Id as an integer.
     * @return Integer.
     */
    public int getSessionIdAsInt()
    {
      int id = -1;

      // Any missing or non-numeric session ID becomes -1, the "no session" value used throughout
      // this class.
      String s = getSessionId();
      if (s != null)
      {
        try
        {
          id = Integer.parseInt(s);
        }
        catch (NumberFormatException e)
        {
          // Return -1
        }
      }

      return id;
    }

    /**
     * Calls fnd_session_management.updateSessionContext using
     * apps context values for each parameter except function ID.
     *
     * @param respID int
     * @param applID int
     * @param groupID int
     * @return boolean - true if update succeeds.
     */
    public boolean updateSessionContext(int respID,
                                        int applID,
                                        int groupID)
    {
      // Function and transaction IDs go in as -1, which updateIcxSessionContextPrivate sends as
      // NULL. A null connection makes the ICX update use a local connection.
      return setSecurityContext(-1,
                                getUserId(),
                                applID,
                                respID,
                                groupID,
                                -1,
                                null);
    }

    /**
     * Calls fnd_session_management.updateSessionContext for icx_sessions.
     * If setting is successful, the function ID cache is cleared.
     *
     * @param pFunctionID   new function id
     * @param pResponsibilityID     new resp id
     * @param pApplicationID    new appl id
     * @param pSecurityGroupID      new security group id
     * @param pTransactionID        new transaction id
     * @param connection            connection to use
     * @return boolean  true if success.
     */
    private boolean updateIcxSessionContext(int pFunctionID
                                           ,int pResponsibilityID
                                           ,int pApplicationID
                                           ,int pSecurityGroupID
                                           ,int pTransactionID
                                           ,Connection connection)
    {
      final String METHOD_NAME = "updateIcxSessionContext()";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      boolean returnValue = false;
      boolean closeConnection = false;
      // A connection obtained here is owned here and released in finally. A connection passed in
      // stays open for its caller.
      if (connection == null)
      {
         closeConnection = true;
         connection = getLocalJDBCConnection(METHOD_NAME);
      }

      if (connection != null)
      {
         try
         {
            returnValue = updateIcxSessionContextPrivate(pFunctionID
                                              ,pResponsibilityID
                                              ,pApplicationID
                                              ,pSecurityGroupID
                                              ,pTransactionID
                                              ,connection);
         }
         finally
         {
            if (closeConnection)
            {
               releaseLocalJDBCConnection(connection);
            }
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }

      return returnValue;
    }

    private boolean updateIcxSessionContextPrivate(int functionID,
                                                   int respID,
                                                   int applID,
                                                   int groupID,
                                                   int transID,
                                                   Connection c)
    {
       final String METHOD_NAME = "updateIcxSessionContextPrivate(int,int,int,int,int,Connection)";

       if (isLoggingEnabled(Log.PROCEDURE))
       {
          logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
       }

       OracleCallableStatement sql = null;
       boolean returnValue = false;
       try
       {
          sql = (OracleCallableStatement)
                     c.prepareCall(SQL_UPDATE_ICX_SESSION_CONTEXT);

          // -1 means "none" and is bound as NULL. Any other value is passed on, including 0.
          if(functionID == -1)
            sql.setNull(1, OracleTypes.NUMBER);
          else
            sql.setInt(1, functionID);
          sql.setInt(2, applID);
          sql.setInt(3, respID);
          sql.setInt(4, groupID);
          // The session updated is always this context's current session, not one chosen by the
          // caller.
          sql.setInt(5, getSessionIdAsInt());
          if(transID == -1)
            sql.setNull(6, OracleTypes.NUMBER);
          else
            sql.setInt(6, transID);
          sql.execute();

         // The function ID may change with the new context, so the cache is cleared after a
         // successful update.
         resetFunctionIdCache();

          returnValue = true;
          return true;
       }
       catch (SQLException e)
       {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", e.getErrorCode());
          es.addToken("REASON", e.toString());
          es.addToken("ROUTINE", "fnd_session_management.updateSessionContext");
          es.addStackTrace(e);
       }
       finally
       {
          JDBC.close(sql);
          if (isLoggingEnabled(Log.PROCEDURE))
          {
             logWrite(METHOD_NAME, "END: returning " + returnValue, Log.PROCEDURE);
          }
       }

       // Reached only after a SQL error, since success returns inside try.
       returnValue = false;
       return false;
    }

    /**
     * Sets the security context through the superclass and then
     * updates the ICX session context.
     *
     * @param functionID - function ID
     * @param userID - user ID
     * @param applID - application ID
     * @param respID - responsibility ID
     * @param groupID - security group ID
     * @param transactionID - transaction ID
     * @param conn database connection
     * @return boolean - true if the superclass call is successful
     */
    public boolean setSecurityContext(int functionID,
                                      int userID,
                                      int applID,
                                      int respID,
                                      int groupID,
                                      int transactionID,
                                      Connection conn)
    {
      // The ICX update result does not change the return value: true means the superclass accepted
      // the security context.
      if ( super.setSecurityContext(userID, applID, respID, groupID, conn) )
      {
        updateIcxSessionContext(functionID,
                                respID,
                                applID,
                                groupID,
                                transactionID,
                                conn);
        // Runs even when the ICX update failed, so the function ID is always re-read after a
        // context change.
        resetFunctionIdCache();
        return true;
      }

      return false;
    }

    /**
     * Calls FND_RUN_FUNCTION.get_run_function_url for the given values.
     * @param functionID, int
     * @param respApplID, int
     * @param respID, int
     * @param groupID, int
     * @return String the run function URL.
     */
    public String getURL(int functionID, int respApplID, int respID, int groupID)
    {
      final String METHOD_NAME = "getURL(int,int,int,int)";
      Connection conn = getLocalJDBCConnection(METHOD_NAME);
      if (null != conn)
      {
        String retURL = "";
        // Called only so that a stored cookie is resolved into ICX_SESSION_ID before the URL is
        // built. The return value is not needed.
        getCurrentSessionId();
        String SQL_GET_URL = "begin :1 := FND_RUN_FUNCTION.get_run_function_url(" +
               "   p_function_id       => :2," +
               "   p_resp_appl_id      => :3," +
               "   p_resp_id           => :4," +
               "   p_security_group_id => :5);"+
               "end;";
        OracleCallableStatement sql = null;
        try
        {
          sql = (OracleCallableStatement) conn.prepareCall(SQL_GET_URL);
          sql.setInt(2, functionID);
          sql.setInt(3, respApplID);
          sql.setInt(4, respID);
          sql.setInt(5,groupID);
          // URLs longer than 2000 characters do not fit the registered OUT size.
          sql.registerOutParameter(1, Types.VARCHAR, 0, 2000);
          sql.execute();
          retURL = sql.getString(1);

          return retURL;
        }
        catch (SQLException e)
        {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", e.getErrorCode());
          es.addToken("REASON", e.toString());
          es.addToken("ROUTINE", "FND_RUN_FUNCTION.get_run_function_url");
          es.addStackTrace(e);
          return null;
        }
        finally
        {
           JDBC.close(sql);
           releaseLocalJDBCConnection(conn);
        }
      }
      else
      {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "NO CONNECTION");
          es.addToken("ROUTINE",  METHOD_NAME);
          es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");

          return null;

       }

   }

    public String getClientEncoding()
    {
       return getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
    }


    public boolean isPortalEnabled()
    {
        // Portal is taken as enabled when APPS_PORTAL has any value, even an empty string.
        return (getProfileStore().getProfile("APPS_PORTAL") != null);
    }


   /**
    * Checks whether the given session is in mode 115X.
    * @param sessionID integer
    * @return boolean, true if session is a single sign on session
    */
   public boolean isSSOSession(int sessionID)
   {
      final String METHOD_NAME = "isSSOSession(int)";
      Connection connection = getLocalJDBCConnection(METHOD_NAME);

      if (connection != null)
      {
         OraclePreparedStatement sql = null;
         ResultSet result = null;
         try
         {
            String mode = null;
            sql = (OraclePreparedStatement)connection.prepareStatement(
                     "select mode_code from icx_sessions where session_id = :1");
            sql.defineColumnType(1, OracleTypes.VARCHAR, 30);
            sql.setInt(1, sessionID);
            result = sql.executeQuery();
            if (result.next())
            {
               mode = result.getString(1);
            }

            // Only mode "115X" counts. A session row that is missing or has a null mode gives
            // false, and so does a SQL error.
            if (mode == null || !mode.equals("115X"))
               return false;

            return true;
         }
         catch (SQLException e)
         {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addStackTrace(e);
         }
         finally
         {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
         }
      }
      else   ///// connection == null
      {
         ErrorStack es = getErrorStack();
         es.addMessage("FND", "NO CONNECTION");
         es.addToken("ROUTINE",  METHOD_NAME);
         es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
      }

      return false;
   }

   /**
    * Overloaded.
    *
    * @param xsessionCookie String
    *
    * @return boolean
    */
   public boolean isSSOSession(String xsessionCookie)
   {
      // An undecodable cookie becomes -1, which matches no session row, so the result is false.
      return isSSOSession(decryptSessionCookie(xsessionCookie));
   }

   /**
    * Sets the NLS context of the current session, in this context,
    * in the database and in icx_sessions.
    *
    * @param pLanguageCode   - The language code
    * @param pNlsLanguage    - The Oracle NLS language
    * @return boolean  - true if operation successfully updated DB.
    */
   public boolean setNLSContext(
      String pLanguageCode,
      String pNlsLanguage,
      String pNlsDateFormat,
      String pNlsDateLanguage,
      String pNlsNumericChars,
      String pNlsTerritory,
      String pNlsSort)
   {
      final String METHOD_NAME = "setNLSContext(String,String,String,String,String,String,String";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         pLanguageCode,
                         pNlsLanguage,
                         pNlsDateFormat,
                         pNlsDateLanguage,
                         pNlsNumericChars,
                         pNlsTerritory,
                         pNlsSort}
                 ,"BEGIN",Log.PROCEDURE);
      }

      // Get the current session ID.
      int sessionID = getSessionIdAsInt();
      // With no session there is nothing to update in icx_sessions, so nothing changes, not even
      // the in-memory NLS values.
      if (sessionID == -1)
      {
         if (isLoggingEnabled(Log.ERROR))
         {
            logWrite(METHOD_NAME, "Session ID is null.", Log.ERROR);
         }
         return false;
      }

      LangInfo langInfo = null;
      boolean returnValue = false;
      Connection conn = getLocalJDBCConnection();
      if (conn == null)
      {
         if (isLoggingEnabled(Log.ERROR))
         {
            logWrite(METHOD_NAME, "Connection is null.", Log.ERROR);
         }
      }
      else
      {
         boolean languageValid = true;

         // A given NLS language wins: the language code is derived from it, and the passed code is
         // overwritten.
         if (pNlsLanguage != null)
         {
            langInfo = getLangInfo(null, pNlsLanguage, conn);
            if (langInfo == null)
            {
               if (isLoggingEnabled(Log.ERROR))
               {
                  logWrite(METHOD_NAME, "pNlsLanguage might be invalid.", Log.ERROR);
               }
               languageValid = false;
            }
            else
            {
               pLanguageCode = langInfo.getLangCode();
            }
         }

         // The language code is used only when no NLS language was given, and then supplies the
         // NLS language.
         if (languageValid && pNlsLanguage == null && pLanguageCode != null)
         {
            langInfo = getLangInfo(pLanguageCode, null, conn);
            if (langInfo == null)
            {
               if (isLoggingEnabled(Log.ERROR))
               {
                  logWrite(METHOD_NAME, "pLanguageCode might be invalid.", Log.ERROR);
               }
               languageValid = false;
            }
            else
            {
               pNlsLanguage = langInfo.getNLSLanguage();
            }
         }

         // An invalid language or code leaves the context, the database session and icx_sessions
         // unchanged.
         if (languageValid)
         {
            setNLSContext(pNlsLanguage, pNlsDateFormat, pNlsDateLanguage, pNlsNumericChars, pNlsTerritory, pNlsSort);
            setCurrLang(pLanguageCode);
            returnValue = setNLSInDB(conn);

            // icx_sessions is updated only if the database session accepted the NLS settings.
            if (returnValue == true)
            {
               returnValue = updateIcxNlsContext(conn, sessionID);
            }
         }
      }

      // The connection is released on every path, including the invalid-language path.
      releaseLocalJDBCConnection(conn);

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME, "END: returning " + returnValue, Log.PROCEDURE);
      }

      return returnValue;
    }

    /**
     * Sets the language context in this context and the database, and
     * updates the NLS values of the current session in icx_sessions.
     *
     * @param pLanguageCode   - The language code
     * @param pNlsLanguage    - The Oracle NLS language
     * @param pNlsDateFormat  - The Date format
     * @param pNlsDateLanguage - The Date Language
     * @param pNlsNumericChars - The Numeric Characters
     * @param pNlsTerritory     - The Territory
     * @param connection       - The DB connection, or null to use a local one
     *
     * @return boolean
     */
    public boolean setLanguageContext(
      String pLanguageCode,
      String pNlsLanguage,
      String pNlsDateFormat,
      String pNlsDateLanguage,
      String pNlsNumericChars,
      String pNlsTerritory,
      Connection connection)
    {
        final String METHOD_NAME = "setLanguageContext()";
        if (isLoggingEnabled(Log.PROCEDURE))
        {
            logWrite(METHOD_NAME, "BEGIN", Log.PROCEDURE);
        }

        boolean retval = false;
        boolean closeConnection = false;
        // Same ownership rule as updateIcxSessionContext: only a connection obtained here is
        // released here.
        if (connection == null)
        {
            closeConnection = true;
            connection = getLocalJDBCConnection(METHOD_NAME);
        }
        if (connection != null)
        {
        try
        {
                retval = setLanguageContextInternal(pLanguageCode, pNlsLanguage, pNlsDateFormat, pNlsDateLanguage, pNlsNumericChars, pNlsTerritory, connection);
        }
        finally
        {
           if (closeConnection)
           {
              releaseLocalJDBCConnection(connection);
           }
        }
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
          logWrite(METHOD_NAME, "END", Log.PROCEDURE);
      }

      return retval;
   }

    private boolean setLanguageContextInternal(
      String pLanguageCode,
      String pNlsLanguage,
      String pNlsDateFormat,
      String pNlsDateLanguage,
      String pNlsNumericChars,
      String pNlsTerritory,
           Connection conn)

    {
        if (pLanguageCode != null)
        {
            LangInfo langInfo = getLangInfo(pLanguageCode, null, conn);
            if (langInfo != null)
            {
                setCurrLang(langInfo.getLangCode());
            }
        }

      // icx_sessions is updated only after the superclass has applied the language context.
      if (super.setLanguageContext(pLanguageCode,
                                   pNlsLanguage,
                                   pNlsDateFormat,
                                   pNlsDateLanguage,
                                   pNlsNumericChars,
                                   pNlsTerritory,
                                   conn))
      {
      // Get the current session ID.
      return updateIcxNlsContext(conn,
                                 getSessionIdAsInt());
      }

      return false;
    }


    private boolean updateIcxNlsContext(Connection conn, int sessionID)
    {
    try
    {
            EnvironmentStore eStore = getEnvironmentStore();

            // Values come from the environment, so setLanguageContext and setNLSContext must have
            // stored them first. Any missing value makes the callee throw, which is turned into
            // false here.
            return updateIcxNlsContext(
            conn,
            sessionID,
                   eStore.getEnv(Const.LANG_CODE),
                   eStore.getEnv(Const.NLS_LANGUAGE),
                   eStore.getEnv(Const.NLS_DATE_FORMAT),
                   eStore.getEnv(Const.NLS_DATE_LANGUAGE),
                   eStore.getEnv(Const.NLS_NUMERIC_CHARACTERS),
                   eStore.getEnv(Const.NLS_SORT),
            eStore.getEnv(Const.NLS_TERRITORY));
    }
    catch (IllegalArgumentException iae)
    {
            return false;
    }
      }

    /**
     * Internal utility for updating the icx_sessions table.
     *
     * @param conn             - Connection to use
     * @param pSessionID       - int, session ID to update
     * @param pLangCode        - String, language code
     * @param pNlsLanguage     - String, NLS_LANGUAGE
     * @param pDateFormat      - String, NLS_DATE_FORMAT
     * @param pDateLanguage    - String, NLS_DATE_LANGUAGE
     * @param pNumericChars    - String, NLS_NUMERIC_CHARACTERS
     * @param pSort            - String, NLS_SORT
     * @param pTerritory       - String, NLS_TERRITORY
     *
     * @returns boolean
     */
    private boolean updateIcxNlsContext(
    Connection conn,
            int pSessionID,
            String pLangCode,
            String pNlsLanguage,
            String pDateFormat,
            String pDateLanguage,
            String pNumericChars,
            String pSort,
            String pTerritory)
    throws IllegalArgumentException
    {
      final String METHOD_NAME = "updateIcxNlsContext(Connection,int,String,...)";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         logWrite(METHOD_NAME
                 ,new Object[] {
                         conn,
                         new Integer(pSessionID),
                         pLangCode,
                         pNlsLanguage,
                         pDateFormat,
                         pDateLanguage,
                         pNumericChars,
                         pSort,
                         pTerritory}
                 ,"BEGIN",Log.PROCEDURE);
      }

    // All nine inputs must be non-null. One missing NLS value, for example NLS_SORT, fails the
    // whole update.
    if (conn == null ||
            pLangCode == null ||
            pNlsLanguage == null ||
            pDateFormat == null ||
            pDateLanguage == null ||
            pNumericChars == null ||
            pSort == null ||
            pTerritory == null)
    {
      throw new IllegalArgumentException();
    }

    final String SQL_UPDATE_NLS_CONTEXT =
               "begin fnd_session_management.set_session_nls" +
               "(:1, :2, :3, :4, :5, :6, :7, :8);" +
               "end;";
    if (isLoggingEnabled(Log.EVENT))
    {
      logWrite(METHOD_NAME,"calling fnd_session_management.set_session_nls("+pSessionID+", "+pNlsLanguage+", "+pDateFormat+", "+pLangCode+", "+pDateLanguage+", "+pNumericChars+", "+pSort+", "+pTerritory+")", Log.EVENT);
    }

    OracleCallableStatement sql = null;

      try
      {
        sql = (OracleCallableStatement)conn.prepareCall(
                                    SQL_UPDATE_NLS_CONTEXT);
        // The bind order follows set_session_nls: session, NLS language, date format, language
        // code, date language, numeric characters, sort, territory. It is not the parameter order
        // of this method.
        sql.setInt(1, pSessionID);
        sql.setString(2, pNlsLanguage);
        sql.setString(3, pDateFormat);
        sql.setString(4, pLangCode);
        sql.setString(5, pDateLanguage);
        sql.setString(6, pNumericChars);
        sql.setString(7, pSort);
        sql.setString(8, pTerritory);
        sql.execute();
      }
      catch (SQLException e)
      {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", METHOD_NAME);
        es.addStackTrace(e);
        return false;
      }
      finally
      {
            JDBC.close(sql);
      }

    return true;
    }

    /**
     * Utility for decrypting the encrypted session cookie by
     * calling the equivalent PL/SQL function.
     *
     * @return int  - session ID
     */
    private int decryptSessionCookie(String cipher)
    {
        final String METHOD_NAME = "decryptSessionCookie(String)";

        int sessionID = -1;
    OracleCallableStatement sql = null;
      Connection connection = getLocalJDBCConnection(METHOD_NAME);
        if (connection != null)
        {
            try
            {
                sql =
                  (OracleCallableStatement)connection.prepareCall(
                      "begin :1 := fnd_session_utilities.XSID_to_SessionID(:2);end;");
                sql.setString(2, cipher);
                sql.registerOutParameter(1, OracleTypes.INTEGER);
                sql.execute();
                // The session ID PL/SQL derives from the cookie. A cookie that maps to no session
                // yields whatever number PL/SQL returns for it. Only SQL errors and a missing
                // connection give -1 here.
                sessionID = sql.getInt(1);

                return sessionID;
            }
            catch (SQLException e)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
                sessionID = -1;
            }
        finally
        {
            JDBC.close(sql);
            releaseLocalJDBCConnection(connection);
        }
        return sessionID;
        }

       ErrorStack es = getErrorStack();
       es.addMessage("FND", "NO CONNECTION");
       es.addToken("ROUTINE",  METHOD_NAME);
       es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");

       return -1;
    }

    protected boolean setProfileValues(Connection connection)
    {
       // Without a connection no profiles are read, and false is returned.
       if (connection == null)
       {
          return false;
       }

       EnvironmentStore enviStore = getEnvironmentStore();
       //Cache the environment variables beforehand
       String lang = enviStore.getEnv(Const.NLS_LANGUAGE);
       String numericChar = enviStore.getEnv(Const.NLS_NUMERIC_CHARACTERS);
       String dateFormat = enviStore.getEnv(Const.NLS_DATE_FORMAT);
       String dateLanguage = enviStore.getEnv(Const.NLS_DATE_LANGUAGE);
       String nlsSort = enviStore.getEnv(Const.NLS_SORT);
       String territory = enviStore.getEnv(Const.NLS_TERRITORY);

       String profileSet = "";
       int setCount = 0;
       // Each missing value adds one profile name and one to setCount. For example, with language
       // and sort missing, profileSet is "ICX_LANGUAGE;ICX_NLS_SORT;" and setCount is 2.
       if(lang==null)
       {
          profileSet = profileSet + "ICX_LANGUAGE;";
          setCount++;
       }
       if(numericChar==null)
       {
          profileSet = profileSet + "ICX_NUMERIC_CHARACTERS;";
          setCount++;
       }
       if(dateFormat==null)
       {
          profileSet = profileSet + "ICX_DATE_FORMAT_MASK;";
          setCount++;
       }
       if(dateLanguage==null)
       {
          profileSet = profileSet + "ICX_DATE_LANGUAGE;";
          setCount++;
       }
       if(territory==null)
       {
          profileSet = profileSet + "ICX_TERRITORY;";
          setCount++;
       }
       if(nlsSort == null)
       {
          profileSet = profileSet + "ICX_NLS_SORT;";
          setCount++;
       }

       NativeProfileStore profileStore = (NativeProfileStore) getProfileStore();
       String userId = enviStore.getEnv(Const.USER_ID);
       String respID = enviStore.getEnv(Const.RESP_ID);
       String respApplID = enviStore.getEnv(Const.RESP_APPL_ID);

       // Use the given connection internally while none is set.
       boolean internalSet = getInternalConnection() == null;
       // The given connection is lent as the internal connection only when none is set, and is
       // unset again afterwards, so an existing internal connection is never replaced.
       if (internalSet)
       {
          setInternalConnection(connection);
       }
       // setDBEnvBegin and setDBEnvEnd bracket the single multi-profile query.
       profileStore.setDBEnvBegin(connection);

       String multivalues =
          profileStore.getMultiSpecificProfileFromDB(setCount,
                                                     profileSet,
                                                     userId,
                                                     respApplID,
                                                     respID,
                                                     connection);
       profileStore.setDBEnvEnd();

       if (internalSet)
       {
          setInternalConnection(null);
       }

       // The profile names and the returned values are walked in step: the i-th token pairs with
       // the i-th ";"-separated value.
       String token = "";
       StringTokenizer stk = new StringTokenizer(profileSet, ";");

       int i = 1;

    try
    {
            AppsProfileStore apps = (AppsProfileStore)getProfileStore();
       while( i <= setCount )
       {
          // A value list starting with ";" means this profile has no value. Its token is skipped
          // and nothing is set.
          if(!multivalues.startsWith(";"))
          {
             int length = multivalues.indexOf(";");
             String value = multivalues.substring(0, length);
             // The list is not shortened after the last value, so a trailing ";" is never needed.
             if(i!=setCount)
                multivalues = multivalues.substring(length+1);
             token = stk.nextToken();

             apps.setProfile(token, value, connection);

             // Two profiles map to names that do not follow the pattern. The rest drop the
             // three-letter "ICX" prefix: "ICX_LANGUAGE" becomes "NLS_LANGUAGE". With
             // "AMERICAN;BINARY;" for the example above, NLS_LANGUAGE becomes "AMERICAN" and
             // NLS_SORT becomes "BINARY".
             if(token.equals("ICX_DATE_FORMAT_MASK"))
                enviStore.setEnv(Const.NLS_DATE_FORMAT, value);
             else if(token.equals("ICX_NLS_SORT"))
                enviStore.setEnv(Const.NLS_SORT, value);
             else
             {
                String nlsprofile = token.substring(3);
                enviStore.setEnv("NLS"+nlsprofile, value);
             }
          }
          else
          {
             multivalues = multivalues.substring(1);
             stk.nextToken();
          }

          i++;
               }
    }
    catch (Exception e)
    {
       // Any parsing or profile failure, including a null value list, ends the walk. Values set
       // before it remain in place.
       return false;
    }

    return true;
    }

    private Integer getEmployeeID(int userID, Connection conn)
    {
        final String METHOD_NAME = "getEmployeeID(int,Connection)";
        OraclePreparedStatement sql = null;
        ResultSet rs = null;
        try
        {
            sql = (OraclePreparedStatement)conn.prepareCall("select EMPLOYEE_ID, USER_NAME " +
                                  "  from FND_USER where USER_ID = :1 ");
            sql.defineColumnType(1, OracleTypes.NUMBER);
            sql.defineColumnType(2, OracleTypes.VARCHAR, 100);

            sql.setInt(1, userID);
            rs = sql.executeQuery();
            if (rs.next())
            {
                int employeeID = rs.getInt(1);
                String value = rs.getString(2);
                EnvironmentStore eStore = getEnvironmentStore();
                // Both the employee ID and the user name are cached in the environment as a side
                // effect of the lookup. A null employee ID is read as 0.
                eStore.setEnv("EMPLOYEE_ID", String.valueOf(employeeID));
                eStore.setEnv("USER_NAME", value);
                return new Integer(employeeID);
            }
            else
            {
                getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
                return null;
            }
        }
        catch (SQLException e)
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", METHOD_NAME);
            es.addMessage("ICX", "ICX_SESSION_FAILED");
                es.addStackTrace(e);
                return  null;
        }
        finally
            {
               JDBC.close(sql, rs);
            }
    }

    /**
     * Creates a new guest session for the user named in the guest
     * user profile value (user/password).
     * @return boolean  true if session created, false if not
     */
    public boolean createAnonymousSession(String pLanguageCode)
    {
       String guestPwd = getEnvStore().getEnv(Const.GUEST_USER_PWD);

       if (guestPwd != null)
       {
          // The guest profile value has the form "USER/PASSWORD". Only the part before the first
          // "/" is used, upper-cased, for example "guest/x" gives "GUEST". A value without "/" is
          // reported as an invalid guest profile.
          int pos = guestPwd.indexOf("/");
          if (pos >= 0)
          {
             return createSession(guestPwd.substring(0, pos).toUpperCase(), pLanguageCode);
          }
       }

       ErrorStack es = getErrorStack();
       es.addMessage("FND", "FND_INVALID_GUEST_PROFILE");
       es.addToken("VALUE", guestPwd);

       return false;
    }

    /**
     * Creates a new anonymous (guest) session.
     * @return boolean  true if session created, false if not
     */
    public boolean createAnonymousSession()
    {
        return createAnonymousSession(null);
    }

    /**
     * Converts the user for a session from guest to a real user.
     * @param sessionCookie, String
     * @param userName, String
     * @return boolean  true if session converted, false if not
     *
     * Uses a valid user name instead of the user ID
     */
    public boolean convertSession(String sessionCookie, String userName)
    {
        final String METHOD_NAME = "convertSession(String,String)";
      Connection conn = getLocalJDBCConnection(METHOD_NAME);

      if (conn != null)
        {
         CallableStatement sql = null;
            try
            {
                sql = conn.prepareCall(SQL_CONVERT_SESSION);
                sql.setString(1, userName);
                sql.setString(2, sessionCookie);

                sql.execute();

            // True means only that the statement ran. If the user name matches no active user, the
            // PL/SQL select raises no_data_found, which arrives here as a SQLException.
            return true;
            }
            catch (SQLException sqlE)
            {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", sqlE.getErrorCode());
                es.addToken("REASON", sqlE.toString());
                es.addToken("ROUTINE", METHOD_NAME);
               es.addStackTrace(sqlE);
            }
            finally
            {
               JDBC.close(sql);
               releaseLocalJDBCConnection(conn);
            }
        }

      return false;
    }

    /**
     * Package-private: only classes in this package can resolve a user name from a cookie.
     */
    String getUserFromSession(String sessionCookie)
    {
        final String METHOD_NAME = "getUserFromSession(String)";
          Connection connection = getLocalJDBCConnection(METHOD_NAME);
          if (connection != null)
          {
             OracleCallableStatement sql = null;
             try
             {
                sql =
                   (OracleCallableStatement)connection.prepareCall(SQL_GET_USER_FROM_SESSION);
              sql.setString(1, sessionCookie);
              sql.registerOutParameter(2, OracleTypes.VARCHAR, 0, 100);
                sql.execute();
              // Null when the cookie maps to no session user, when there is no connection, or on a
              // SQL error.
              return sql.getString(2);
             }
             catch (SQLException e)
             {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
             }
             finally
             {
                JDBC.close(sql);
                releaseLocalJDBCConnection(connection);
             }
          }

       return null;
    }


   /**
    * Gets or creates the portal ticket session attribute of the given
    * session, retrying with new random tickets until one is returned.
    * @param sessionCookie portal session cookie
    * @return the portal ticket of the session
    */
    public synchronized String getPortalTicket(String sessionCookie)
    {
        final String METHOD_NAME = "getPortalTicket(String)";
          Connection connection = getLocalJDBCConnection(METHOD_NAME);
          if (connection != null)
          {
             OracleCallableStatement sql = null;
             try
             {
               // The PL/SQL block returns the session's existing ticket if it has one. Otherwise
               // it stores the candidate, provided no other session already holds that value. A
               // null answer means the candidate collided, so the loop tries a fresh one.
               while (true)
               {
                  // The statement from the previous attempt is closed before a new one is
                  // prepared, so only one is open at a time.
                  if (sql != null)
                     sql.close();
                  // The candidate is any int in decimal, possibly negative, for example "-1894";
                  // it always fits the 30-character column.
                  String portalTicket = Integer.toString(new SecureRandom().nextInt());
                  sql =
                     (OracleCallableStatement)connection.prepareCall(SQL_CREATE_PORTAL_TICKET);
                sql.setString(1, sessionCookie);
                  sql.setString(2, Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
                  sql.setString(3, portalTicket);
                sql.registerOutParameter(4, OracleTypes.VARCHAR, 0, 30);
                sql.execute();
                String returnValue = sql.getString(4);
                  // Null is a collision, and the loop goes round again with a new ticket. Only a
                  // SQL error leaves the loop without a ticket.
                  if (returnValue != null)
                  {
                     return returnValue;
                  }
               }
             }
             catch (SQLException e)
             {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
             }
             finally
             {
                JDBC.close(sql);
                releaseLocalJDBCConnection(connection);
             }
          }
        else   ///// connection == null
          {
             ErrorStack es = getErrorStack();
             es.addMessage("FND", "NO CONNECTION");
             es.addToken("ROUTINE",  METHOD_NAME);
             es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }

       return null;
    }


   /**
    * Get session XID and MAC key corresponding to a portalTicket.
    * @param portalTicket the portal ticket
    * @return Object array of the session XID (String) and MAC key (byte[]),
    * or null if not found
    */
  public Object[] getSessionFromPortalTicket(String portalTicket)
    {
        final String METHOD_NAME = "getSessionFromPortalTicket(String)";

          Connection connection = getLocalJDBCConnection(METHOD_NAME);
          if (connection != null)
          {
             OraclePreparedStatement sql = null;
             ResultSet results = null;
             try
             {
                sql =
                   (OraclePreparedStatement)connection.prepareCall(SQL_GET_SESSION_FROM_TICKET);

                sql.defineColumnType(1, OracleTypes.NUMBER);
                sql.defineColumnType(2, OracleTypes.VARCHAR, 32);
                sql.defineColumnType(3, OracleTypes.RAW, 32);

                sql.setString(1, portalTicket);
                results = sql.executeQuery();
                // An unknown ticket returns null, the same as a SQL error or a missing connection.
                if (!results.next())
                {
                   return null;
                }

                long    sessionId = results.getInt(1);
                String  xid       = results.getString(2);
                byte[]  macKey    = results.getBytes(3);
                // Element 0 is the session XSID (String) and element 1 the MAC key (byte[]).
                // Callers must cast in this order.
                return new Object[] { xid, macKey };
             }
             catch (SQLException e)
             {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", METHOD_NAME);
                es.addStackTrace(e);
             }
             finally
             {
                JDBC.close(sql, results);
                releaseLocalJDBCConnection(connection);
             }
          }
          else   ///// connection == null
          {
             ErrorStack es = getErrorStack();
             es.addMessage("FND", "NO CONNECTION");
             es.addToken("ROUTINE",  METHOD_NAME);
             es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
          }

           return null;
    }


    public String getHomeURL()
    {
        final String METHOD_NAME = "getHomeURL()";
        Connection connection = getLocalJDBCConnection(METHOD_NAME);
        if (connection == null)
        {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE",  METHOD_NAME);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
            return null;
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = connection.prepareCall("select home_url from icx_parameters");
            rs = stmt.executeQuery();
            // Only the first row of ICX_PARAMETERS is read. With no rows, or on error, null is
            // returned.
            if (rs.next())
            {
                return rs.getString(1);
            }
        }
        catch (SQLException e)
        {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", METHOD_NAME);
          es.addStackTrace(e);
        }
        finally {
            JDBC.close(stmt,rs);
            releaseLocalJDBCConnection(connection);
        }

        return null;
    }

    /**
     * Checks whether SSO is enabled.
     *
     * @return boolean if SSO is switched on.
     */
    public boolean isSSOEnabled()
    {
        String ssoProfile = getProfileStore().getProfile("APPS_SSO");
        if (ssoProfile != null)
        {
            // These two APPS_SSO values count as SSO. Any other value, including "SSWA", does not.
            if (ssoProfile.equals("SSO_SDK") || ssoProfile.equals("SSWA_SSO"))
            {
                return true;
            }
        }

        return false;
    }

    public boolean isHosted()
    {
        String secgp = getProfileStore().getProfile("ENABLE_SECURITY_GROUPS");

    // The constant comes first so that an unset profile gives false.
    return "HOSTED".equals(secgp);
    }



    private String getApplServerID()
    {
        String applServerId = getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
        // "-1" is sent when no application server ID is known, so PL/SQL always receives a value.
        return applServerId == null ? "-1" : applServerId;
    }


    /**
     * Computes the MAC for the given data, using the session key.
     * @param  data - data to compute the MAC for
     * @return MAC - the MAC of the data
     */
    public String computeMAC( String data )
    {
       if (null == m_hmac)
       {
           return null;
       }

       // The HMAC exists from construction, so this runs before any key is saved. computeMAC does
       // not check for a MAC key as getSessionMAC does.
       return m_hmac.getHMAC(data, 2);
    }

    /**
     * Computes the MAC for the given string and returns the
     * values as a string (data concatenated with MAC).
     *
     * @param data   - data to compute the MAC for
     * @return String - a data string containing the original data and MAC
     */
    public String computeMACInLine( String data )
    {
       if (null == data)
       {
           return null;
       }

       // The MAC is appended with no separator. validateMACInLine splits it off by length.
       return data + computeMAC(data);
    }

    /**
     * Compares a MAC from another machine with the one computed locally.
     * @param data The data the other machine performed the MAC operation on
     * @param mac MAC from another machine
     * @return boolean Flag indicating whether the MACs matched
     */
    public boolean validateMAC( String data, String mac )
    {
       if (null == mac || null == data)
       {
           return false;
       }

       return mac.equals(computeMAC(data));
    }

  /**
   * Compares the MAC which was appended to the data with one computed locally.
   *
   * @param data The data the other machine performed the MAC operation on
   * @return boolean Flag indicating whether the MACs matched
   */
    public boolean validateMACInLine( String data )
    {
       if (null == data)
       {
          return false;
       }

       // The MAC is taken to be the last 24 characters. For a 30-character input, the first 6
       // characters are the data and the last 24 the MAC. Inputs shorter than 24 characters fail.
       final int PORTALMAC_LEN = 24;

       int cutPosition = data.length() - PORTALMAC_LEN;
       if (cutPosition < 0)
       {
          return false;
       }

       String dataStr = data.substring(0, cutPosition);
       String macStr  = data.substring(cutPosition);

       return macStr.equals(computeMAC(dataStr));
    }

    /**
     * Encrypts data using the session encryption key. Returns translated
     * base64 data.
     *
     * @param data   - data to encrypt
     * @return String - the encrypted data
     *
     * @throws java.lang.Exception - the same exception class as processed
     * from HTTPData
     *
     * @see HTTPData
     */
    public String encrypt(String data)throws Exception
    {
       if (null == data)
       {
           return null;
       }

       // The order matters: encrypt, then base64-encode, then translate the base64 (flag true).
       // decrypt reverses these steps exactly.
       return (new HTTPData(data)).encrypt(getSessionEncKey())
                                  .encodeBase64()
                                  .translateBase64(true).toString();
    }

    public byte[] encrypt(byte[] data)throws Exception
    {
       if (null == data)
       {
           return null;
       }

       return (new HTTPData(data)).encrypt(getSessionEncKey())
                                  .encodeBase64()
                                  .translateBase64(true).getBytes();
    }

    /**
     * Decrypts data using the session encryption key. Data are expected
     * to be translated base64 data.
     *
     * @param data   - data to decrypt
     * @return String - the decrypted data
     * @throws java.lang.Exception - the same exception class as processed
     * from HTTPData
     *
     * @see HTTPData
     */
    public String decrypt(String data)throws Exception
    {
       if (null == data)
       {
           return null;
       }

       // The exact reverse of encrypt: untranslate, decode, then decrypt with the same session
       // encryption key.
       return (new HTTPData(data)).untranslateBase64()
                                  .decodeBase64()
                                  .decrypt(getSessionEncKey()).toString();
    }


    public byte[] decrypt(byte[] data)throws Exception
    {
       if (null == data)
       {
           return null;
       }

       return (new HTTPData(data)).untranslateBase64()
                                  .decodeBase64()
                                  .decrypt(getSessionEncKey()).getBytes();
    }

    /**
     * Generates a string representation of the session information.
     *
     * @return String a string representation of this session
     */
    public String toString()
    {
        String cname = WebAppsContext.class.getName();
        String local = super.toString();

        // Only the presence of the keys is shown, never their bytes. The encrypted cookie is
        // included as is.
        String ensass  = String.valueOf(m_encryptedSessionId);
        String csid    = String.valueOf(m_cachedCheckSessionID);
        String cst     = String.valueOf(m_cachedCheckSessionTime);

        // Sized ahead for the fixed text (150) plus the variable parts, to avoid regrowing the
        // buffer.
        StringBuffer sb = new StringBuffer(150 +
                                           cname.length() + local.length() +
                                           ensass.length() + csid.length() + cst.length());

        sb.append("[").append(cname).append("@")
          .append(Integer.toHexString(this.hashCode()))
          .append(" $Revision: 120.19 $")
          .append(" extends ").append(local).append(" {");

        try
        {
           sb.append(m_encKey != null).append(",")
             .append(m_macKey != null).append(",")
             .append(ensass).append(",")
             .append(csid).append(",")
             .append(cst);
        }
        catch (Exception e)
        {
           // ignore, the closing brace is still appended
        }
        finally
        {
           // The closing brace is appended even if building the fields throws, so the output stays
           // balanced.
           sb.append("}");
        }

        sb.append("]");

        return sb.toString();
    }
}
