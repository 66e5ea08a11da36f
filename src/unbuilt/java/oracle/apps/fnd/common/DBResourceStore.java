package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  DBResourceStore is a ResourceStore object that connects to the database
 *  to look up strings for a specified locale and resource name.
 */
public class DBResourceStore implements ResourceStore, AOLCloneable {

  public static final String RCS_ID = "$Header: DBResourceStore.java 115.45 2005/05/17 05:00:26 rosthoma ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  AppsContext mCtx;
  /**
   * One table shared by every instance made with the public constructor; it is filled lazily from
   * the database and entries are never removed.
   */
  static volatile Hashtable mStCache = null;   // Static cache shared by all instances

  /**
   *  Hashtable to store cached data.
   *  Keys - appShortName, resName, language code and security group id
   *  Values - resobjects
   */
  Hashtable mCache;

  private static final Object DB_RESOURCE_STORE_LOCK = new Object();

  /**
   *  Constructor.
   *  @param ctx Application Context
   */
  public DBResourceStore(AppsContext ctx) {
    mCtx = ctx; // assign application context

    //----------------------------------------------------------------
    // Static cache needs to be instantiated, if its the first time.
    //----------------------------------------------------------------
    if(  mStCache == null ) {
    	 // Double-checked creation so that concurrent first constructions end up with a single
    	 // shared table.
    	 synchronized(DB_RESOURCE_STORE_LOCK) {
    		 if(  mStCache == null ) {
		         mStCache = new Hashtable();
    		 }
    	 }
    }
    // Instances share the static table, so a cache write from any instance is visible to all.
    mCache = mStCache;
  }

  // used for cloning only
  protected DBResourceStore(AppsContext ctx, DBResourceStore prototype) {
    mCtx=ctx;
    // A cloned store gets a private snapshot of the cache, and its later additions are not shared
    // back.
    mCache=(Hashtable)prototype.mCache.clone();
  }

  /**
   * Get the Application Context for this Store
   * @return Application Context Object
   */
  public AppsContext getAppsContext() {
    return mCtx;
  }

  /**
   *  Find a resource.
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   *  @return an object containing the text associated with
   *         the resource name.
   *  @see oracle.apps.fnd.common.ResObject
   */
  public ResObject getResource(String appShortName, String resName) {

    return(getResource(appShortName, resName, null));
  }

  /**
   *  Find a resource.
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   *  @param langCode the language/localization code, e.g. 'US' or 'FR'
   *  @return an object containing the text associated with
   *         the resource name.
   *  @see oracle.apps.fnd.common.ResObject
   */
  public ResObject getResource(String appShortName, String resName,
                               String langCode) {
    if (langCode == null) {
      langCode = mCtx.getCurrLangCode();
      if (langCode == null) {
        // Falls back to US when neither the caller nor the context gives a language.
        langCode = "US";
      }
    }

    // The cache key also carries the current security group, so the same message can be cached
    // separately for each group.
    ResObject res = (ResObject)mCache.get(buildKey(appShortName,resName,langCode));

    if( res != null ) {
      return res;
    }
    else {

      // We didn't find it in the cache, so go to the DB and use the
      // temporary connection to look up the attributes of the resource.

      Connection conn = mCtx.getLocalJDBCConnection();
      // On a miss the database result is returned, and it is cached by queryResourceFromDB; a null
      // result is not cached, so the lookup repeats on every call.
      res = queryResourceFromDB(appShortName, resName, langCode, conn);
      mCtx.releaseLocalJDBCConnection(conn);
      return res;
    }
  }

  /**
   *  Find a resource.
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   *  @return a string containing the text associated with
   *         the resource name. If no such resource is
   *         associated with supplied appShortName and resName,
   *         the resource name passed in is returned.
   */
  public String getResourceText(String appShortName, String resName) {

    return(getResourceText(appShortName, resName, null));

  }

  /**
   *  Find a resource.
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   *  @param langCode the language/localization code, e.g. 'US' or 'FR'
   *  @return a string containing the text associated with
   *         the resource name. If no such resource is
   *         associated with supplied appShortName and resName,
   *         the resource name passed in is returned.
   */
  public String getResourceText(String appShortName, String resName,
                                String langCode) {

    ResObject res = getResource(appShortName, resName, langCode);

    if(res != null) {
        return res.mResText;
    }
    else {
        return resName;
    }
  }

  /**
   *  Find a resource ID.
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   *  @return the ID value, assumes the String ID can be converted
   *  to an int value. If no such resource is
   *  associated with supplied appShortName and resName,
   *         -1 is returned.
   */
  public int getResourceID(String appShortName, String resName) {

    ResObject res = getResource(appShortName, resName);

    if(res != null) {
        // Throws NumberFormatException if the stored ID is not numeric, but queryResourceFromDB
        // always writes it from an int.
        return Integer.valueOf(res.mResID).intValue();
    }
    else {
        return -1;
    }
  }

  /**
   *  Load the resource into the static hashtable
   *  @param appShortName the short name of the application
   *         that is associated with the resource
   *  @param resName the name of the resource
   */
  public void loadResource(String appShortName, String resName) {
    loadResource(appShortName, resName, null);
  }

  /**
   * Same language fallback as getResource so that both methods build identical cache keys.
   */
  private void loadResource(String appShortName, String resName, String langCode) {
    if (langCode == null) {
      langCode = mCtx.getCurrLangCode();
      if (langCode == null) {
        langCode = "US";
      }
    }
    if (mCache.get(buildKey(appShortName, resName, langCode)) == null) {
      Connection conn = mCtx.getLocalJDBCConnection();
      queryResourceFromDB(appShortName, resName, langCode, conn);
      mCtx.releaseLocalJDBCConnection(conn);
    } // if it is already cached, assume that it is loaded and ignore this call
  }

  /**
   *  Load the resources. If a resource is already loaded, this is ignored.
   *  @param resources a Resource array that needs to be loaded.
   */
  public void loadResources(Resource resources[]) {
    loadResources(resources, null);
  }

  public void loadResources(Resource resources[], String langCode) {
    Resource tmpRes;
    int i=0;

    while(i < resources.length) {
        tmpRes = resources[i++];
        // A null element ends the whole loop, so any entries after it are skipped.
        if(tmpRes==null) break;
        loadResource(tmpRes.getAppShortName(),tmpRes.getResourceName(), langCode);
    }
  }

  private ResObject queryResourceFromDB(String appShortName, String resName,
                                        String langCode, Connection conn) {

    // This uses a callable statement that calls a PL/SQL procedure
    // which returns a number of fields relating to the resource name
    // through its OUT parameters.

    String getMessageStmt= "BEGIN FND_MESSAGE.GET_MESSAGE_INTERNAL(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); END;";

    ResObject res = null;
    OracleCallableStatement ps = null;
    Log log = mCtx.getLog();

    try {

      if(conn!=null) {

          ps = (OracleCallableStatement)conn.prepareCall(getMessageStmt);
          ps.setString(1, appShortName);
          ps.setString(2, resName);
          ps.setString(3, langCode);
          // The fourth argument is passed as N on every call.
          ps.setString(4, "N");
          // OUT sizes: text up to 2000 characters, the third string 30, the last two 10 each.
          ps.registerOutParameter(5, Types.VARCHAR, 0, 2000);
          // getInt returns 0 for a SQL NULL, so a missing ID is stored as the string "0".
          ps.registerOutParameter(6, Types.INTEGER);
          ps.registerOutParameter(7, Types.VARCHAR, 0, 30);
          ps.registerOutParameter(8, Types.INTEGER);
          ps.registerOutParameter(9, Types.VARCHAR, 0, 10);
          ps.registerOutParameter(10, Types.VARCHAR, 0, 10);
          ps.execute();
          res = new ResObject(ps.getString(5), String.valueOf(ps.getInt(6)), ps.getString(7),
                  ps.getInt(8), ps.getString(9), ps.getString(10));

          // Callers always pass a non-null language, so in practice this branch is not taken.
          if (langCode == null) {
            langCode = mCtx.getCurrLangCode();
          }
          if (langCode != null) {
            mCache.put(buildKey(appShortName, resName, langCode), res);

            if (log.test(this, 1)) {
                log.write(this, "Added to Cache: " + res, 1);
            }
          }
      }

    } catch (SQLException e) {

      // A SQL failure is only logged and null is returned, so the caller falls back to the
      // resource name or -1.
      if (log.test(this, 4)) {
          log.write(this, e.getMessage(), 4);
      }

    } finally {

      try {
          if (ps != null) ps.close();
      } catch (SQLException e) { }

    }
    return(res);
  }

  /**
   *  Find and load into cache all the resources of the application whose
   *  names match resName (all of them when resName is null).
   * @param appShortName the short name of the application
   * @param resName the resource name pattern
   * @param langCode the language/localization code
   * @return true if the query succeeded
   */
  public boolean loadMatchingResources(String appShortName, String resName, String langCode) {

    int appId;
    boolean success = false;
    // unique removes duplicate names; the name parameter is a LIKE pattern, so % and _ act as
    // wildcards.
    String sql = "select unique message_name from fnd_new_messages where application_id = :1 and message_name like :2";

    OraclePreparedStatement ps = null;
    ResultSet rs = null;
    Connection tConn;
    AppInfo appInfo;

    AppsContext ctx = mCtx;
    tConn = ctx.getLocalJDBCConnection(this);
    if (tConn == null) {
        return false;
    }

    appInfo = ctx.getAppInfo(appShortName);
    if (appInfo == null) {
        ctx.releaseLocalJDBCConnection(tConn);
        return false;
    }
    if (resName == null) {
        // A null name matches every message of the application.
        resName = "%";
    }
    appId = appInfo.getId();

    try {
        ps = (OraclePreparedStatement)tConn.prepareStatement(sql);
        ps.defineColumnType(1,Types.VARCHAR,30);
        ps.setInt(1, appId);
        ps.setString(2, resName);
        rs = ps.executeQuery();

        // Collect all the messages that match the app id and the
        // message name, then load them by calling loadResources(Resource[], langCode)

        Vector v = new Vector();
        Resource rArray[];
        String r = "";

        while (rs.next()) {
           r = rs.getString(1);
           v.addElement(new Resource(appShortName, r));
        }

        if (v.size() > 0) {
            rArray = new Resource[v.size()];
            for (int x=0; x < rArray.length; x++) {
                rArray[x] = (Resource)v.elementAt(x);
            }
            // Each name is loaded one by one, and names already in the cache are skipped, so a
            // large match causes one database call per uncached message.
            loadResources(rArray, langCode);
        }
        success = true;

    } catch (SQLException e) {
        catchSQLException(e,"DBResourceStore.loadMatchingResources");
        success = false;
    } catch (Exception e) { success = false; }
    finally {
        try {
            closeSQL(rs,ps);
            if (tConn != null) { ctx.releaseLocalJDBCConnection(tConn); }
        } catch (Exception e) { }
    }
    return success;
  }

  /**
   * Handle a SQL Exception, which is usually caused by a database error
   * @param e SQL Exception
   * @param routine Name of the routine in which the exception occurred
   */
  private void catchSQLException(SQLException e, String routine) {

      getES().addMessage("FND", "SQL_PLSQL_ERROR");
      getES().addToken("ERRNO",e.getErrorCode());
      getES().addToken("REASON",e.toString());
      getES().addToken("ROUTINE",routine);
      getES().addStackTrace(e);
  }

  /**
   * Close a SQL ResultSet and Statement
   * @param resultSet SQL ResultSet (optional)
   * @param statement SQL Statement (optional)
   */
  private void closeSQL(ResultSet resultSet, Statement statement) {

      try {
          if (resultSet != null) resultSet.close();
          // The statement is closed even when closing the result set did not fail; a failure on
          // the result set skips closing the statement.
          if (statement == null) return;
          statement.close();
      } catch (SQLException e) { }
  }


  /**
   * Shorthand method to get the Error Stack from the current Resource Store context
   * @return Error Stack
   */
  private ErrorStack getES() {
      return(mCtx.getErrorStack());
  }

  /**
   *  Create a key for storing the resource in the Hashtable.
   *  @return the application short name, resource name, language code
   *          and security group id, separated by tabs
   */
  private String buildKey(String appShortName, String resName, String languageCode) {

    // Add Security group ID at the end of the key for uniqueness.

    String security_group_id = "";

    try {
        // A failing environment lookup gives an empty group, so the key still has four fields.
        security_group_id = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
    } catch (Exception e) {
        security_group_id = "";
    }

    // Null parts become the text "null", so a null name and the literal name "null" share a key.
    if (appShortName == null) appShortName = "null";
    if (resName == null) resName = "null";
    if (languageCode == null) languageCode = "null";
    StringBuffer r=new StringBuffer(appShortName.length() + resName.length() +
                                    languageCode.length() +
                                    security_group_id.length() + 3);
    r.append(appShortName);
    r.append("\t");
    r.append(resName);
    r.append("\t");
    r.append(languageCode);
    r.append("\t");
    r.append(security_group_id);
    return(r.toString());
  }

  /**
   *  Method for cloning.
   *  @param newContext application context for the copy
   *  @return null when newContext is null or the current context
   */
  public Object clone(Context newContext) {
    // As in the preference store, returns null when the target context is null or the same
    // context.
    if( (newContext != null) && (newContext != mCtx) ) {
      return new DBResourceStore((AppsContext)newContext,this);
    }
    return null;
  }

  /**
   *  Returns the first column of the first row returned by the query.
   *  Returns an empty string when no connection is available or
   *  the query fails.
   *  @param sQuery SQL query string
   */
  public String getDynamicValue(String sQuery) {

    String lReturn = "";
    OraclePreparedStatement ps = null;
    ResultSet rs = null;
    Connection tConn;

    tConn = mCtx.getLocalJDBCConnection(this);
    if (tConn == null) { return(""); }
    try {
      ps = (OraclePreparedStatement)tConn.prepareStatement(sQuery);
      ps.defineColumnType(1,Types.VARCHAR,4000);
      rs = ps.executeQuery();
      // The result of next is not checked; an empty result makes getString throw SQLException,
      // which is reported and leaves the empty string.
      rs.next();
      lReturn = rs.getString(1);
    } catch (SQLException e) {
        catchSQLException(e,"DBResourceStore.getDynamicValue");
    } finally {
        try {
            closeSQL(rs,ps);
            if (tConn != null) { mCtx.releaseLocalJDBCConnection(tConn); }
        } catch (Exception e) { }
    }
    return lReturn;
  }

}
