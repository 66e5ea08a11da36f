/*
 * Answers profile-option lookups from inside the process, using a definition cache and a value
 * cache that all instances share per database key, plus a per-instance table of local values. The
 * constructor builds the database key from the environment or the database instance name. It then
 * creates or reuses both shared caches for that key. Reads check the local table first, then
 * resolve values through the caches, filling missing user, responsibility and application ids from
 * the environment. Writes either stay local (setProfile), persist through the superclass and
 * refresh the value cache (saveSpecificProfile), or call FND_PROFILE procedures over a borrowed
 * JDBC connection, with optional validation against the cached definition.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/** NativeProfileStore represents an in-process AppsProfileStore.
 */
public class NativeProfileStore extends AppsProfileStore
  implements AOLCloneable
{
    // Public constants
  
    public static final String RCS_ID="$Header: NativeProfileStore.java 120.1 2005/08/22 07:29:34 devowner ship $";

    /**
     * Runs at class load, so the version string is recorded once per JVM before any instance
     * exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
        (RCS_ID, "oracle.apps.fnd.common");

    // Private constants

    private static final Object NATIVE_PROFILE_STORE_LOCK = new Object();

    /**
     * Name of the environment variable whose value, compared case-insensitively with "true", sets
     * the default validation flag used by every save or set overload that takes no explicit flag.
     */
    private static final String FND_PROFILE_VALIDATION_ENABLED =
        "FND_PROFILE_VALIDATION_ENABLED";

    // Class global variables

    private static boolean              s_enabled = true;
    /**
     * Maps a database key to its ProfileCache, so all instances in the JVM that resolve to the
     * same key share one set of profile definitions.
     */
    private static        Hashtable s_profileCacheTable =
                                                    new Hashtable();
    /**
     * Maps a database key to its ProfileValueCache; entries are stored only after their cleanup
     * settings are applied.
     */
    private static        Hashtable s_profileValueCacheTable =
                                                    new Hashtable();

    // Private variables

    private ProfileCache                m_profileCache;
    /**
     * Shared with every other instance that has the same database key, so values cached here are
     * visible to all of them.
     */
    private ProfileValueCache           m_profileValueCache;
    private AppsContext                 m_context;
    /**
     * Per-instance map from upper-cased profile name to ProfileValueObject; getProfile consults it
     * before any cache or database lookup.
     */
    private Hashtable                   m_localProfiles;
    /**
     * Default for the overloads without a validation argument; it stays false when the context has
     * no environment store.
     */
    private boolean                      m_profileValidationEnabled;

    protected NativeProfileStore(AppsContext ctx)
    {
        super(ctx);
        
        // Without an environment store the validation flag keeps its default of false.
        if (ctx.getEnvStore()!=null)
        {
          m_profileValidationEnabled = "true".equalsIgnoreCase
           (ctx.getEnvStore().getEnv(FND_PROFILE_VALIDATION_ENABLED));
        }

        this.m_context = ctx;
        m_localProfiles = new Hashtable();
        
        // The key precedence is TWO_TASK, then DB_NAME, then the instance name from the database,
        // then "". The final "" keeps the key non-null, because Hashtable rejects null keys.
        EnvironmentStore envStore = m_context.getEnvStore();
        String dbname = (envStore == null) ? null : envStore.getEnv("TWO_TASK");
        
        if(dbname==null)
        {
          dbname = (envStore == null) ? null : envStore.getEnv("DB_NAME");
          if(dbname == null)
          {
            // This is a database round trip, made only when neither environment variable is set;
            // m_context is already assigned above, which getInstanceName needs.
            dbname = getInstanceName();
            if(dbname == null)
              dbname = "";
          }
        }
        
        // The unlocked read skips the lock when the cache already exists. The second read inside
        // the lock stops two racing threads from each creating and storing a cache for the same
        // key.
        ProfileCache pc = (ProfileCache)s_profileCacheTable.get(dbname);
        
        if(pc == null)
        {
          synchronized(NATIVE_PROFILE_STORE_LOCK)
          {
            pc = (ProfileCache)s_profileCacheTable.get(dbname);

            if(pc == null)
            {
              log("new ProfileCache",Log.STATEMENT);
              pc = new ProfileCache(m_context);
              s_profileCacheTable.put(dbname, pc);
            }
          }
        }
        
        m_profileCache = pc;
        
        // Uses the same double-checked pattern and lock as the definition cache above.
        ProfileValueCache pvc = (ProfileValueCache)
                                       s_profileValueCacheTable.get(dbname);
        
        if(pvc == null)
        {
          synchronized(NATIVE_PROFILE_STORE_LOCK)
          {
            pvc = (ProfileValueCache)s_profileValueCacheTable.get(dbname);

            if(pvc == null)
            {
              log("new ProfileValueCache",Log.STATEMENT);
              pvc = new ProfileValueCache(m_context);
              // Default cleanup frequency, replaced only when
              // NATIVE_PROFILE_STORE_CLEANUP_FREQUENCY parses as an int. For example "600" gives
              // 600, while "10m" throws and leaves 1800.
              int freq = 1800;
              String s = (envStore == null) ? null : envStore.getEnv
                           ("NATIVE_PROFILE_STORE_CLEANUP_FREQUENCY");
              if(s != null)
              {
                try
                {
                  freq = Integer.parseInt(s);
                }
                catch(Exception e)
                {
                  // If the user sets the parameter but it is not an integer,
                  // we use the default value of 30 minutes - no error message
                }
              }
              // The remaining settings are fixed. The cleanup thread is set up and the cache is
              // published to the shared table only after all settings are applied, so no other
              // thread sees a half-configured cache.
              pvc.setFreq(freq);
              pvc.setExpiration(86400);
              pvc.setAverageSize(500);
              pvc.setMaxSize(5000000);
              pvc.setTrackMemUsage(true);
              pvc.setupCleanupThread();
              s_profileValueCacheTable.put(dbname, pvc);
            }
          }
        }

        m_profileValueCache = pvc;
    }

    // Clone Constructor
    
    protected NativeProfileStore(AppsContext ctx,
                                                NativeProfileStore original)
    {
        // Both caches are cloned for the new context through AOLCloneableUtils. Local values are
        // copied with a shallow Hashtable clone, so later puts or removes on one store do not
        // affect the other.
        super(ctx, original);

        m_context = ctx;
        m_profileCache = (ProfileCache)AOLCloneableUtils.clone
                                                  (ctx, original.m_profileCache);
        m_profileValueCache = (ProfileValueCache)AOLCloneableUtils.clone
                                             (ctx, original.m_profileValueCache);
        m_localProfiles = (Hashtable)original.m_localProfiles.clone();
        m_profileValidationEnabled = original.m_profileValidationEnabled;
    }

    /**
     * Checked first by most entry points; when it is false they fall back to the superclass or
     * return null or false.
     */
    public static boolean isEnabled()
    {
        return (s_enabled);
    }

    /** getProfile(String)
     * This method retrieves a profile value when first called.
     * On subsequent calls for the same profile it pulls the value
     * from the local cache.
     */
    public String getProfile(String name)
    {
        String value;
        
        if (! isEnabled()) return (super.getProfile(name));

        if (name == null) return null;

        // Upper-casing makes names case-insensitive, so "org_id" and "ORG_ID" share one local
        // entry.
        name = name.toUpperCase();

        ProfileValueObject pvo = (ProfileValueObject)m_localProfiles.get(name);

        // A local value shadows the cached database value until clear() runs or
        // saveSpecificProfile removes it.
        if(pvo!=null) return pvo.getValue();

        // Null ids make getSpecificProfileFromDB take them from the environment. A null connection
        // is passed on to the caches as is.
        value = getSpecificProfileFromDB
                  (name, null, null, null, null);

        // Null results are not stored, so a missing profile is looked up again on every call.
        if(value!=null)
            m_localProfiles.put(name, new ProfileValueObject(value));
        return value;
    }

    public String getSpecificProfile
          (String profile, String userId, String resp, String app)
    {
        // this is a public method which will get its own connection 
        // and release it later
        
        Connection jdbc_conn = m_context.getLocalJDBCConnection(this);
        // The connection is borrowed from the context for this one lookup and handed back right
        // after it.
        String value = getSpecificProfileFromDB
                         (profile, userId, resp, app, jdbc_conn);
        m_context.releaseLocalJDBCConnection(jdbc_conn);
        return value;
    }
    
    public String getSpecificProfileFromDB
          (String name, String userId, String resp, String app, Connection c)
    {
        if (! isEnabled())
            return (super.getSpecificProfileFromDB
                       (name, userId, resp, app, c));

        log("getSpecificProfileFromDB()", Log.PROCEDURE);

        if (name == null) return null;

        name = name.toUpperCase();

        // An unknown profile gives null here without consulting the value cache.
        ProfileObject po = m_profileCache.getProfileObject
                                        (name, c, m_context);
        if (po == null) return null;

        EnvironmentStore store = m_context.getEnvStore();
        // With no environment store, no ids can be defaulted, so the result is null even for a
        // known profile.
        if (store == null) return null;

        // Each missing id is taken from the environment variable read below, and otherwise becomes
        // "-1".
        if(resp == null)
        {
            resp = store.getEnv("RESP_APPL_ID");
            if(resp == null) resp = "-1";
        }
        
        if(app == null)
        {
            app = store.getEnv("RESP_ID");
            if(app == null) app = "-1";
        }
        
        if(userId == null)
        {
            userId = store.getEnv("USER_ID");
            if(userId == null) userId = "-1";
        }

        // The value cache resolves the value from the definition and the three ids, using the
        // passed connection when it must read the database.
        return m_profileValueCache.getProfileValue
                    (po, userId, resp, app, c, m_context);
    }

    public boolean saveSpecificProfile(String name, String userId, String app,
                                                   String resp, String val)
    {
      // Uses this instance's default validation flag.
      return (saveSpecificProfile
                  (name, userId, app, resp, val, m_profileValidationEnabled));
    }

    public boolean saveSpecificProfile
          (String name, String userId, String app, String resp, String val,
              boolean performValidation)
    {
        if (! isEnabled())
            return (super.saveSpecificProfile(name, userId, app, resp,
                                                                val));

        log("saveSpecificProfile()", Log.PROCEDURE);

        // Null name or application rejects the save before any connection is borrowed.
        if (name == null) return false;

        if (app == null) return false;

        name = name.toUpperCase();

        // Validation uses its own borrowed connection, which is released before the superclass
        // save.
        if (performValidation)
        {
            // Validate the value
            Connection c = m_context.getLocalJDBCConnection(this);
            boolean result = validateProfileValue(name, val, c);
            m_context.releaseLocalJDBCConnection(c);
            if(!result) return false;
        }
        
        // Persistence is delegated to the superclass; the local and shared caches change only
        // after it succeeds.
        if(!super.saveSpecificProfile(name, userId, app, resp, val))
            return false;

        // Let the saved value be retrieved via getSpecificProfile()
        m_localProfiles.remove(name);

        // The shared cache receives "0" for a null responsibility and "-1" for a null value. For
        // example, saving ("X", "5", "0", null, null) stores resp "0" and value "-1" in the cache.
        if(resp == null)
          resp = "0";

        if(val == null)
          val = "-1";

        // Update our profile value cache
        
        m_profileValueCache.setProfileValue(name, userId, app, resp, val,
                                              m_context);
        return true;
    }

    public void clear()
    {
        if (! isEnabled())
        {
            super.clear();
            return;
        }
        
        log("clear()", Log.PROCEDURE);

        // Only this instance's local values are dropped; the shared caches keep their entries.
        m_localProfiles.clear();
    }

    public String getMultiSpecificProfileFromDB(int count, String names,
            String user, String appl, String site, Connection connection) {
        if (!isEnabled()) {
            return super.getMultiSpecificProfileFromDB(count, names, user,
                    appl, site, connection);
        }
        log("getMultiSpecificProfileFromDB", Log.PROCEDURE);
        // Names are split on ";", and StringTokenizer skips empty tokens, so "A;;B" yields two
        // names. Each name adds one ";"-terminated entry, with "" for null. With count 3 and names
        // "A;B", where A is unknown and B is "Y", the result is ";Y;".
        StringTokenizer st = new StringTokenizer(names, ";");
        String result = "";

        for (int i = 0; i < count; i++) {
            if (st.hasMoreTokens()) {
                String tempresult;
                // user, appl and site are passed positionally as the userId, resp and app
                // parameters.
                tempresult = getSpecificProfileFromDB(st.nextToken(), user, appl, site,
                                connection);
                if (tempresult == null) {
                    tempresult = "";
                }
                result += tempresult + ";";
            }
        }

        return result;
    }

  /** getServerProfile(String)
   * This method directly retrieves a profile option value from the database.
   */
    public String getServerProfile(String name)
    {
        String value = null;
        // Anonymous PL/SQL block whose first bind is the function result and whose second is the
        // profile name.
        String cmd = "BEGIN :1:=FND_PROFILE.GET_TABLE_VALUE(:2); END;";
        OracleCallableStatement stmt = null;

        // When disabled this returns null instead of delegating to the superclass.
        if (! isEnabled()) return null;

        if (name == null) return null;

        name = name.toUpperCase();

        Connection c = m_context.getLocalJDBCConnection(this);

        if (c == null) return null;
          
        try
        {
          stmt = (OracleCallableStatement) c.prepareCall(cmd);
          stmt.setString(2, name);
          // The OUT parameter is registered as VARCHAR with a maximum length of 255.
          stmt.registerOutParameter(1, Types.VARCHAR, 0, 255);
          stmt.execute();
          value = stmt.getString(1);

          // A non-null server value is also stored locally, so later getProfile calls return it
          // without a database trip.
          if(value != null)
            m_localProfiles.put(name, new ProfileValueObject(value));
        }
        catch (SQLException e)
        {
          // The SQL error goes onto the context error stack, and the method returns null.
          catchSQLException(e, "NativeProfileStore.getServerProfile");
        }
        finally
        {
          // Statement close and connection release errors are swallowed so they cannot replace the
          // returned value.
          try
          {
            closeSQL(null, stmt);
            if (c != null) m_context.releaseLocalJDBCConnection(c);
          }
          catch (Exception e)
          { // suppress exception
          }
        }
        return value;
      }

  /** setServerProfile(String,String)
   * This method sets the profile option value in the database session
   * via FND_PROFILE.PUT.
   */
public boolean setServerProfile(String name, String value) {
  return (setServerProfile(name, value, m_profileValidationEnabled));
}

public boolean setServerProfile
        (String name, String value, boolean performValidation) {
    if (!isEnabled()) {
        return false;
    }
    if (name == null) {
        return false;
    }
    name = name.toUpperCase();
    Connection c = m_context.getLocalJDBCConnection(this);
    // Validation runs on the same connection, which is released at once if validation fails.
    if (performValidation) {
        // Validate using the same connection
        boolean result = validateProfileValue(name, value, c);
        if (!result) {
            m_context.releaseLocalJDBCConnection(c);
            return false;
        }
    }
    boolean result = false;
    // FND_PROFILE.PUT sets the value in the database session of this connection; no local or
    // shared cache is updated.
    String cmd = "BEGIN FND_PROFILE.PUT(:1,:2); END;";
    CallableStatement stmt = null;
    if (c == null) {
        return false;
    }
    try {
        stmt = c.prepareCall(cmd);
        stmt.setString(1, name);

        // A null value is bound as SQL NULL rather than rejected.
        if (value == null) {
            stmt.setNull(2, Types.VARCHAR);
        }  else {
          stmt.setString(2, value);
            }

        stmt.execute();
        // Becomes true only when execute completes without a SQLException.
        result = true;
    } catch (SQLException e) {
        catchSQLException(e, "NativeProfileStore.setServerProfile");
    } finally {
        try {
            closeSQL(null, stmt);
            if (c != null) {
                m_context.releaseLocalJDBCConnection(c);
            }
        } catch (Exception e) { // suppress exception
        }
    }
    return (result);
}

    public boolean loadMatchingProfiles
                       (String appShortName, String profileName)
    {
        boolean      result = false;
        // LIKE query with bind 1 as the numeric application id and bind 2 as the pattern; a null
        // profileName becomes "%", which matches every option of the application.
        String       cmd = "select profile_option_name from "+
                           "fnd_profile_options where application_id = :1 "+
                           "and profile_option_name like :2";
        OraclePreparedStatement   stmt = null;
        ResultSet    results = null;
        
        Connection c = m_context.getLocalJDBCConnection(this);
        if (c == null) return result;

        // An unknown application short name releases the connection and returns false.
        AppInfo ai = m_context.getAppInfo(appShortName);
        if (ai == null)
        {
            m_context.releaseLocalJDBCConnection(c);
            return result;
        }

        if(profileName == null)
            profileName = "%";
        
        int appShortNameId = ai.getId();
        String appId = String.valueOf(appShortNameId);

        try
        {
          stmt = (OraclePreparedStatement) c.prepareStatement(cmd);
          // Column 1 is defined as VARCHAR of length 80 before execution.
          stmt.defineColumnType(1, Types.VARCHAR, 80);
          stmt.setInt(1, appShortNameId);
          stmt.setString(2, profileName);
          results = stmt.executeQuery();
          
          int count = 0;

          // Each matching option is loaded into the definition cache and then read into the value
          // cache at four id combinations, using "-2" for the ids left out, so later lookups at
          // those levels find cached entries.
          while(results.next())
          {
            count++;
            String name = results.getString(1);
            ProfileObject po = m_profileCache.getProfileObject
                                        (name, c, m_context);
            m_profileValueCache.getProfileValue
                                 (po, "-2", "-2", "-2", c, m_context);
            //application level
            m_profileValueCache.getProfileValue
                                 (po, "-2", appId, "-2", c, m_context);
            //responsibility level and above
            EnvironmentStore store = m_context.getEnvStore();
            m_profileValueCache.getProfileValue(po, "-2",
                                         store.getEnv("RESP_APPL_ID"),
                                         store.getEnv("RESP_ID"), c, m_context);
            // responsibility level above plus user level
            m_profileValueCache.getProfileValue(po, 
                                         store.getEnv("USER_ID"),
                                         store.getEnv("RESP_APPL_ID"), 
                                         store.getEnv("RESP_ID"), c, m_context);
          }

          // True whenever the query and warm-up finish, including when no rows match.
          result = true;
        }
        catch (SQLException e)
        {
          // SQL errors go onto the error stack; other exceptions are swallowed. Both paths return
          // false.
          catchSQLException(e, "NativeProfileStore.loadMatchingProfiles");
        }
        catch (Exception e)
        {
          // suppress exception
        }
        finally
        {
          try
          {
            closeSQL(results, stmt);
            if (c != null) m_context.releaseLocalJDBCConnection(c);
          }
          catch (Exception e)
          { // suppress exception
          }
        }
        return result;
    }


    public boolean setProfile(String name,String value)
    {
      return (setProfile(name, value, m_profileValidationEnabled));
    }
    public boolean setProfile(String name,String value,
                                 boolean performValidation)
    {
      // Borrows the connection through the superclass context field mCtx, tagged with this
      // routine's name, and releases it after the call.
      Connection jdbc_conn = mCtx.getLocalJDBCConnection
                                      ("NativeProfileStore.setProfile");
      boolean ret = setProfile(name, value, jdbc_conn, performValidation);
      mCtx.releaseLocalJDBCConnection(jdbc_conn);
      return ret;
    }
    boolean setProfile(String name, String value, Connection c)
    {
      return (setProfile(name, value, c, m_profileValidationEnabled));  
    }
    
    boolean setProfile(String name, String value, Connection c, 
                                 boolean performValidation)
    {
        // When disabled this delegates to the superclass and ignores performValidation.
        if(!isEnabled()) return (super.setProfile(name, value, c));

        if(name == null) return false;
        
        // A null value is rejected here, unlike setServerProfile, which binds it as NULL.
        if(value == null) return false;

        name = name.toUpperCase();

        if (performValidation)
        {
            boolean result = validateProfileValue(name, value, c);
            if(!result) return false;
        }
        // Only the local map changes; nothing is written to the database or the shared caches, so
        // only this instance sees the value.
        m_localProfiles.put(name, new ProfileValueObject(value));
        return true;
    }
    
    ProfileCache getProfileCache()
    {
        return (m_profileCache);
    }

    ProfileValueCache getProfileValueCache()
    {
        return (m_profileValueCache);
    }
    
    /**
     * Called from the constructor only when neither TWO_TASK nor DB_NAME is set; any failure
     * returns null, which the constructor turns into "".
     */
    private String getInstanceName()
    {
        if(m_context == null) return null;
        
        Connection c = m_context.getLocalJDBCConnection(this);
        if (c == null) return null;

        String result = null;
        String cmd = "select instance_name from v$instance";
        OraclePreparedStatement stmt = null;
        ResultSet       rs = null;

        try
        {
          stmt = (OraclePreparedStatement) c.prepareStatement(cmd);
          // Column 1 is defined as VARCHAR of length 16 before execution.
          stmt.defineColumnType(1, Types.VARCHAR, 16);
          rs = stmt.executeQuery();

          if(rs.next())
            result = rs.getString(1);
        }
        catch (SQLException e)
        {
          catchSQLException(e, "NativeProfileStore.getInstanceName");
        }
        finally
        {
          try
          {
            closeSQL(rs, stmt);
            if (c != null) m_context.releaseLocalJDBCConnection(c);
          }
          catch (Exception e)
          { // suppress exception
          }
        }

        return (result);
    }
    
    /** private method to validate a profile value
   * @param name Name of the FND_PROFILE_OPTION
   * @param value The profile value
   * @param connection Connection object
   */
  private boolean validateProfileValue
          (String name, String value, Connection connection) 
  {
      // An unknown profile fails validation. A profile with no validation object accepts any
      // value, null included.
      ProfileObject profileObject =
          m_profileCache.getProfileObject(name, connection, m_context);
      if (profileObject == null) return false;
      ProfileValidationObject profileValidationObject =
              profileObject.getProfileValidationObject();
      if (profileValidationObject == null) return true;
      return profileValidationObject.validate(value, connection, m_context);
  }
    
    /**
     * Records an FND SQL_PLSQL_ERROR message with the error code, text and routine name as tokens,
     * plus the stack trace.
     */
    private void catchSQLException(SQLException e, String routine)
    {
      getES().addMessage("FND", "SQL_PLSQL_ERROR");
      getES().addToken("ERRNO", (e.getErrorCode()));
      getES().addToken("REASON", (e.toString()));
      getES().addToken("ROUTINE", routine);
      getES().addStackTrace(e);
    }
    
    private void closeSQL(ResultSet results, Statement stmt)
    {
      try
      {
        if (results != null) results.close();
        if (stmt != null) stmt.close();
      }
      catch (java.sql.SQLException e)
      {
        // suppress exception
      }
    }

    private ErrorStack getES()
    {
      return (m_context.getErrorStack());
    }

    /**
     * Returns the text before the first delimiter. For example, "A;B" with ";" gives "A", while
     * ";B" or "AB" gives null.
     */
    private String nextToken(String value, String delim)
    {
      if (value == null || value.length() == 0 || delim == null || delim.length() == 0) return null;
      String ret = null;
      int i = value.indexOf(delim);
      if(i != -1 && i != 0)
        ret = value.substring(0, i);
      return ret;
    }

    /**
     * Writes only when both the context and its log exist.
     */
    private void log (String message, int level)
    {
        if ((m_context != null) && (m_context.getLog() != null))
          m_context.getLog().write(this, message, level);
        return;
    }

    /**
     * Returns null for a null context or the store's own context; otherwise it builds a copy bound
     * to the new context through the clone constructor.
     */
    public Object clone(Context ctx)
    {
        if ((ctx == null) || (ctx == mCtx)) return null;
        
        return new NativeProfileStore((AppsContext)ctx, this);
    }

    /**
     * Intentionally empty; this store sets no session environment before or after database work.
     */
    public void setDBEnvBegin(Connection conn)
    {
        // No code to execute
    }
    
    public void setDBEnvEnd()
    {
        // No code to execute
    }
    
}
