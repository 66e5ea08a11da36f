/*
 * Looks up profile option definitions by name and caches them per security group. getProfileObject
 * checks the cache first. On a miss it borrows a local JDBC connection if the caller passed none,
 * then reads the four level flags and the validation string from FND_PROFILE_OPTIONS. It builds a
 * ProfileObject, caches it and releases only a connection it borrowed itself. Failures are
 * reported on the context's error stack instead of being thrown, and the caller sees a null
 * result.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import oracle.jdbc.OraclePreparedStatement;

/*--------------------------------------------------------------------
 | CLASS NAME:  ProfileCache
 +-------------------------------------------------------------------*/
public class ProfileCache extends Cache implements AOLCloneable
{
  public static final  String RCS_ID = "$Header: ProfileCache.java 120.0 2005/05/07 09:29:08 builduser ship $";
  public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.common");

  /*------------------------------------------------------------------
   | The expected constructors and additional methods
   +-----------------------------------------------------------------*/
  ProfileCache(AppsContext appsContext)
  {
    super(appsContext);
  }

  protected ProfileCache(AppsContext appsContext, ProfileCache profileCache)
  {
    super(appsContext, profileCache);
  }

  /**
   * Always reports false; profile data is loaded lazily through getProfileObject instead.
   */
  public boolean load(Object bean)
  {
    return false;
  } /* load() */

  /*------------------------------------------------------------------
   | profile specific   
   +-----------------------------------------------------------------*/
  ProfileObject getProfileObject(String   p_profileName,
                                 Connection p_jdbcConnection,
                                 AppsContext    p_appsContext)
  {
    // A null name returns null before any cache lookup or error-stack message.
    if (p_profileName == null)
	return null;

    ProfileObject  profileObject = (ProfileObject)get(buildKey(p_profileName, p_appsContext));

    if (profileObject != null) {
      return profileObject;
    }

    Connection jdbcConnection = null;

    // jdbcConnection stays null when the caller supplies a connection, so the finally block
    // releases only a connection borrowed here.
    if (p_jdbcConnection == null) {
      jdbcConnection = p_appsContext.getLocalJDBCConnection(this);
      p_jdbcConnection = jdbcConnection;

      if (p_jdbcConnection == null) {
        getES(p_appsContext).addMessage("FND", "AOLJ_JAVA_EXCEPTION");
        getES(p_appsContext).addToken("MESSAGE", "ProfileCache:  getLocalJDBCConnection() == null");
        return null;
      }
    }

    /*------------------------------------------------------------------
     | load the ProfileObject from the database
     +-----------------------------------------------------------------*/
    String    sql = "select SITE_ENABLED_FLAG, " +
                    "APP_ENABLED_FLAG, " +
                    "RESP_ENABLED_FLAG, " +
                    "USER_ENABLED_FLAG, " +
                    "SQL_VALIDATION " +
                    "from FND_PROFILE_OPTIONS " +
                    "where PROFILE_OPTION_NAME = :1";
    OraclePreparedStatement   ps = null;
    ResultSet rs = null;

    try {
      ps = (OraclePreparedStatement)p_jdbcConnection.prepareStatement(sql);
      // Hints the Oracle driver about column sizes: each flag is one character, and SQL_VALIDATION
      // is up to 2000.
      ps.defineColumnType(1, Types.VARCHAR, 1);
      ps.defineColumnType(2, Types.VARCHAR, 1);
      ps.defineColumnType(3, Types.VARCHAR, 1);
      ps.defineColumnType(4, Types.VARCHAR, 1);
      ps.defineColumnType(5, Types.VARCHAR, 2000);
      ps.setString(1, p_profileName);
      rs = ps.executeQuery();

      if (rs.next()) {
        // A level counts as enabled only for exactly "Y"; null, "N" or a lowercase "y" all give
        // false.
        boolean   siteEnabled = ((rs.getString(1) != null) && rs.getString(1).equals("Y")),
            appEnabled  = ((rs.getString(2) != null) && rs.getString(2).equals("Y")),
            respEnabled = ((rs.getString(3) != null) && rs.getString(3).equals("Y")),
            userEnabled = ((rs.getString(4) != null) && rs.getString(4).equals("Y"));
        String    sqlValidationString = rs.getString(5);

        ProfileValidationObject profileValidationObject = null;
        if (sqlValidationString != null) {
          try {
            // The ProfileValidationObject constructor parses the string at once, and a malformed
            // one throws. The error is recorded, and the profile is still built and cached with no
            // validation object.
            profileValidationObject = new ProfileValidationObject(p_profileName, sqlValidationString);
          }
          catch (RuntimeException e) {
            getES(p_appsContext).addMessage("FND", "PROFILES_BAD_QUICKPICK");
            getES(p_appsContext).addToken("PROFILE_NAME", p_profileName);
            getES(p_appsContext).addStackTrace(e);
          }
        }

        profileObject = new ProfileObject(p_profileName, siteEnabled, appEnabled, respEnabled, userEnabled, profileValidationObject);
      }
      else {  /* no row found - still cache it */
        // Unknown names are cached as fully disabled, so repeated lookups of a missing profile do
        // not query again.
        profileObject = new ProfileObject(p_profileName, false, false, false, false, null);
      }
    }
    catch (SQLException ex) {
      catchSQLException(ex, "ProfileCache.getProfileObject", p_appsContext);
    }
    finally {
      closeSQL(rs, ps);
      if (jdbcConnection != null)  p_appsContext.releaseLocalJDBCConnection(jdbcConnection);
    }

    // After a SQLException profileObject is still null, so nothing is cached and the next call
    // retries the query.
    if (profileObject != null) {
      put(buildKey(p_profileName, p_appsContext), profileObject);
    }

    return profileObject;
  }

  private void catchSQLException(SQLException ex, String method, AppsContext p_appsContext)
  {
    getES(p_appsContext).addMessage("FND", "SQL_PLSQL_ERROR");
    getES(p_appsContext).addToken("ERRNO", ex.getErrorCode());
    getES(p_appsContext).addToken("REASON", ex.toString());
    getES(p_appsContext).addToken("ROUTINE", method);
    getES(p_appsContext).addStackTrace(ex);
  }

  /**
   * The result set is closed before its statement, and close failures are ignored so cleanup
   * cannot mask the earlier result.
   */
  private void closeSQL(ResultSet rs, Statement s)
  {
    try {
      if (rs != null) rs.close();
      if (s != null) s.close();
    }
    catch (SQLException e) {}
  }

  private ErrorStack getES(AppsContext p_appsContext)
  {
    return p_appsContext.getErrorStack();
  }

  /**
   * Builds the key from the name, a tab and the security group id. For example, "FOO" in group "0"
   * gives "FOO\t0". If reading the id throws, it stays null and the key becomes "FOO\tnull".
   */
  private String  buildKey(String p_profileName, AppsContext p_appsContext)
  {
    String    securityGroupID = null;

    /*------------------------------------------------------------------
     | Cache entries are keyed per security group.
     +-----------------------------------------------------------------*/
    try {
      securityGroupID = p_appsContext.getEnvStore().getEnv("SECURITY_GROUP_ID");
    }
    catch (Exception e) {}

    return new StringBuffer().append(p_profileName).append("\t").append(securityGroupID).toString();    
  }

  /**
   * Returns null for a null or identical context; otherwise it builds a new cache bound to the new
   * context from this one.
   */
  public Object clone(Context p_newContext)
  {
    if ((p_newContext == null) || (p_newContext == mCtx))
      return null;

    return (Cache)new ProfileCache((AppsContext) p_newContext, this);
  } /* clone() */
}
