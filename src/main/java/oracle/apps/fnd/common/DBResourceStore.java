/*
 * Looks up message text and metadata by application short name, message name and language. It
 * first checks a hashtable that instances built with the public constructor share, and on a miss
 * it calls the PL/SQL procedure FND_MESSAGE.GET_MESSAGE_INTERNAL over the context's local JDBC
 * connection and caches the result. Cache keys are tab-separated and also carry the
 * SECURITY_GROUP_ID environment value, so one message is cached separately per security group.
 * Bulk loaders walk a null-terminated Resource array, or query fnd_new_messages for names matching
 * a LIKE pattern, and load each name through the same single-message path. SQL failures in the
 * bulk and dynamic-text paths are pushed onto the context's ErrorStack.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Implementation of ResourceStore to retrieve text.
 *
 */
public class DBResourceStore implements ResourceStore, AOLCloneable, DatabaseClass {
    public static final String RCS_ID = "$Header: DBResourceStore.java 120.3 2006/05/24 12:33:40 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Created once, lazily, by the first constructor call; volatile so a thread that skips the
     * lock still sees a fully assigned reference.
     */
    static volatile Hashtable mStCache = null;
    /**
     * The shared static table for instances from the public constructor, or a private copy for
     * clones made for another context.
     */
    Hashtable mCache;

    /**
     * Supplies the current language, log, JDBC connection, environment store and error stack used
     * throughout.
     */
    AppsContext mCtx;

    /**
     * constructor
     */
    public DBResourceStore(AppsContext envCtx) {
        this.mCtx = envCtx;

        // Double-checked creation: the outer test avoids locking once the table exists, and the
        // inner test stops a thread that waited on the lock from replacing a table another thread
        // has just made.
        if (mStCache == null) {
            synchronized (DB_RESOURCE_STORE_LOCK) {
                if (mStCache == null) {
                    mStCache = new Hashtable();
                }
            }
        }

        mCache = mStCache;
    }

    /**
     * The clone copy constructor.
     */
    protected DBResourceStore(AppsContext envCtx, DBResourceStore dbResSrc) {
        this.mCtx = envCtx;
        // Hashtable.clone copies the table but not the ResObject values, so entries added later to
        // either table do not appear in the other.
        this.mCache = (Hashtable)dbResSrc.mCache.clone();
    }

    // *  for ResourceStore interface  *********************************
    /**
     * get application context.
     */
    public AppsContext getAppsContext() {
        return mCtx;
    }

    /**
     * get a ResObject which contains resource data.
     */
    public ResObject getResource(String appShortName, String resourceName) {
        return getResource(appShortName, resourceName, null);
    }

    /**
     * get a ResObject which contains resource data.
     */
    public ResObject getResource(String appShortName, String resourceName, String langCode) {
        ResObject r;
        // Language falls back from the argument, to the context's current language, to "US";
        // loadResource uses the same order so keys match.
        if (langCode == null) {
            langCode = mCtx.getCurrLangCode();
        }
        if (langCode == null) {
            langCode = "US";
        }
        // A cache hit returns without touching the database; on a miss the query caches its result
        // on success.
        r = (ResObject)mCache.get(buildKey(appShortName, resourceName, langCode));
        if (r != null) {
            return r;
        }
        // Gives null when there is no connection or the call fails.
        return queryResourceFromDB(appShortName, resourceName, langCode, mCtx);
    }

    /**
     * get the resource text according to app_short_name and resource_name.
     */
    public String getResourceText(String appShortName, String resourceName) {
        return getResourceText(appShortName, resourceName, null);
    }

    /**
     * get the resource text according to app_short_name, resource_name.
     */
    public String getResourceText(String appShortName, String resourceName, String langCode) {
        ResObject r = getResource(appShortName, resourceName, langCode);
        if (r != null) {
            return r.mResText;
        }
        // When the lookup fails the resource name itself is returned, so a caller shows for
        // example "ABC" instead of null.
        return resourceName;
    }

    /**
     * get the resource id according to app_short_name and resource name.
     */
    public int getResourceID(String appShortName, String resourceName) {
        ResObject r =  getResource(appShortName, resourceName);
        if (r != null) {
            // mResID holds the id as a string built from getInt(6) + "", so it is parsed back
            // here; -1 means no resource was found.
            return Integer.valueOf(r.mResID).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Load a message into the cache.
     */
    public void loadResource(String appShortName, String resourceName) {
        loadResource(appShortName, resourceName, null);
    }

    /**
     * Load a message into the cache.
     */
    private void loadResource(String appShortName, String resourceName, String langCode) {
        if (langCode == null) {
            langCode = mCtx.getCurrLangCode();
        }
        if (langCode == null) {
            langCode = "US";
        }
        // Only misses reach the database; already cached entries are not refreshed.
        ResObject r = (ResObject)mCache.get(buildKey(appShortName, resourceName, langCode));
        if (r == null) { // not in cache
            queryResourceFromDB(appShortName, resourceName, langCode, mCtx);
        }
    }

    /**
     * Load a set of messages into the cache.  Treat the array as terminated by a null.
     */
    public void loadResources(Resource[] rr) {
        loadResources(rr, null);
    }

    /**
     * Load a set of messages into the cache.  Treat the array as terminated by a null.
     */
    public void loadResources(Resource[] rr, String langCode) {
        int i = 0;
        Resource r;
        // Stops at the first null or at the array end, so [A, null, B] loads only A.
        while (i < rr.length) {
            r = rr[i++];
            if (r == null)
                break;
            loadResource(r.getAppShortName(), r.getResourceName(), langCode);
        }
    }

    // PRIVATE -------------------------------------------------------------

    // keys to the hashtable are constructed as:
    // <app_short_name>+<tab>+<resource_name>+<tab>+<language_code>+<tab>+<security_group_id>.

    /**
     * query a ResObject from database
     */
    private ResObject queryResourceFromDB(
        String appShortName,
        String resourceName,
        String langCode,
        AppsContext ctx) {
        // Ten binds: 1 to 4 are inputs, 5 to 10 are outputs registered below with maximum VARCHAR
        // sizes before execute.
        String PLSQL_CALL =
            "BEGIN "
                + "FND_MESSAGE.GET_MESSAGE_INTERNAL(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); "
                + "END;";

        OracleCallableStatement stmt = null;
        ResObject retval = null;
        Log l = ctx.getLog();

        // Without a local connection nothing is queried and null is returned.
        Connection jdbcConnection = ctx.getLocalJDBCConnection();
        if (jdbcConnection != null) {
            try {
                stmt = (OracleCallableStatement)jdbcConnection.prepareCall(PLSQL_CALL);

                // App ShortName
                stmt.setString(1, appShortName);

                // Message Name
                stmt.setString(2, resourceName);

                // Language
                stmt.setString(3, langCode);

                // Buffer Flag
                stmt.setString(4, "N");

                // Message Text
                stmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);

                // Message Id
                stmt.registerOutParameter(6, Types.INTEGER);

                // Message Type
                stmt.registerOutParameter(7, Types.VARCHAR, 0, 30);

                // Application Id
                stmt.registerOutParameter(8, Types.INTEGER);

                // Message Data
                stmt.registerOutParameter(9, Types.VARCHAR, 0, 10);

                // Buffered Flag
                stmt.registerOutParameter(10, Types.VARCHAR, 0, 10);

                stmt.execute();

                // The message id is turned into a string here while the application id stays an
                // int.
                retval = new ResObject(
                    stmt.getString(5),
                    stmt.getInt(6) + "",
                    stmt.getString(7),
                    stmt.getInt(8),
                    stmt.getString(9),
                    stmt.getString(10));
                if (langCode == null) {
                    langCode = ctx.getCurrLangCode();
                }
                if (langCode != null) {
                    mCache.put(buildKey(appShortName, resourceName, langCode), retval);
                    // The level test skips building the log string when statement logging is off.
                    if (l.test(this, 1))
                        l.write(this, "Added to Cache: " + retval, Log.STATEMENT);
                }
            } catch (SQLException sqle) {
                // Failures here are only logged, not pushed to the error stack, and null is
                // returned so getResourceText falls back to the name.
                if (l.test(this, 4))
                    l.write(this, sqle.getMessage(), Log.EXCEPTION);
                ctx.releaseLocalJDBCConnection(jdbcConnection);
                retval = null;
            } finally {
                // Closes the statement and releases the connection whether or not execute
                // succeeded; errors while closing are ignored.
                try {
                    if (stmt != null)
                        stmt.close();
                    ctx.releaseLocalJDBCConnection(jdbcConnection);
                } catch (SQLException sqle2) {}
            }
        }

        return retval;
    }

    /**
     * Load a set of messages based on a pattern run against seeded messages
     */
    public boolean loadMatchingResources(
        String appShortName,
        String messageNamePattern,
        String langCode) {
        boolean result = false;

        // "unique" removes duplicate names, and :2 is a LIKE pattern, so "%" matches every message
        // of the application.
        String SQL =
            "select unique message_name "
                + "from fnd_new_messages "
                + "where application_id = :1 and message_name like :2";

        OraclePreparedStatement pstmt = null;
        ResultSet rSet = null;

        AppsContext org = mCtx;
        // Returns false at once if no connection is available or the short name maps to no
        // AppInfo.
        Connection alt = org.getLocalJDBCConnection(this);
        if (alt == null)
            return false;

        AppInfo appInfo = org.getAppInfo(appShortName);
        if (appInfo == null)
            return false;

        // A null pattern loads every message of the application.
        if (messageNamePattern == null)
            messageNamePattern = "%";

        int applID = appInfo.getId();

        try {
            pstmt = (OraclePreparedStatement)alt.prepareStatement(SQL);
            // Declares column 1 as VARCHAR of up to 30 characters before the query runs.
            pstmt.defineColumnType(1, Types.VARCHAR, 30);

            pstmt.setInt(1, applID);
            pstmt.setString(2, messageNamePattern);

            rSet = pstmt.executeQuery();
            Vector vect = new Vector();
            while (rSet.next()) {
                String name = rSet.getString(1);
                vect.addElement(new Resource(appShortName, name));
            }

            // Copies the names into an array with no null slot, so loadResources walks every one,
            // each in langCode or its fallback.
            if (vect.size() > 0) {
                Resource[] ra = new Resource[vect.size()];
                for (int i = 0; i < ra.length; i++)
                    ra[i] = (Resource)vect.elementAt(i);
                loadResources(ra, langCode);
            }
            // True even when no name matched, since success only means the query ran.
            result = true;
        } catch (SQLException e) {
            // SQL errors go onto the error stack; any other exception just yields false.
            catchSQLException(e, "DBResourceStore.loadMatchingResources");
            result = false;
        } catch (Exception e) {
            result = false;
        } finally {
            try {
                closeSQL(rSet, pstmt);
                if (alt != null)
                    org.releaseLocalJDBCConnection(alt);
            } catch (Exception uhhh) {
            }
        }

        return result;
    }

    /**
     * Pushes FND SQL_PLSQL_ERROR with tokens ERRNO, REASON and ROUTINE, then attaches the
     * exception's stack trace to that message.
     */
    private void catchSQLException(SQLException e, String comment) {
        ErrorStack es = getES();
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", comment);
        es.addStackTrace(e);
    }

    /**
     * Closes the result set before its statement; close errors are ignored.
     */
    private void closeSQL(ResultSet r, Statement s) {
        try {
            if (r != null)
                r.close();
            if (s != null)
                s.close();
        } catch (SQLException sqle) {
        }
    }

    private ErrorStack getES() {
        return mCtx.getErrorStack();
    }

    /**
     * Example: app "FND", name "ABC", language "US" and security group "7" give "FND\tABC\tUS\t7".
     * Null parts become the literal "null", a failed environment read leaves the group part empty,
     * and the buffer is sized to the three tabs plus the part lengths.
     */
    private String buildKey(String appShortName,
                            String resourceName,
                            String langCode) {
        String securityGroupId = "";
        try {
            securityGroupId = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
        } catch(Exception e) {
            // ignore this error
        }
        if(null == appShortName) {
            appShortName = "null";
        }
        if(null == resourceName) {
            resourceName = "null";
        }
        if(null == langCode) {
            langCode = "null";
        }
        StringBuffer stringBuffer = new StringBuffer(
            appShortName.length() +
            1 +
            resourceName.length() +
            1 +
            langCode.length() +
			1 +
            securityGroupId.length());
        return stringBuffer.append(appShortName).append("\t").
            append(resourceName).append("\t").append(langCode).append("\t").append(securityGroupId).toString();
    }

    public Object clone(Context ctx) {
        // Only a different non-null context gets a clone; the same context or null gives null,
        // which callers must handle.
        if (ctx != null && ctx != this.mCtx) {
            return new DBResourceStore((AppsContext)ctx, this);
        }

        return null;
    }

    /**
     * parse get text from dynamic value string.
     * from fnd_dynamic_text table.
     */
    public String getDynamicValue(String sqlStmt) {

        OraclePreparedStatement pstmt = null;
        ResultSet rSet = null;
        String retval = "";

        AppsContext org = mCtx;
        Connection alt = org.getLocalJDBCConnection(this);
        if (alt == null)
            return "";

        try {
            pstmt = (OraclePreparedStatement)alt.prepareStatement(sqlStmt);

            pstmt.defineColumnType(1, Types.VARCHAR, 4000);

            rSet = pstmt.executeQuery();
            rSet.next();
            retval = rSet.getString(1);
        } catch (SQLException e) {
            catchSQLException(e, "DBResourceStore.getDynamicValue");
        } finally {
            try {
                closeSQL(rSet, pstmt);
                if (alt != null)
                    org.releaseLocalJDBCConnection(alt);
            } catch (Exception uhhh) {
            }
        }

        return retval;
    }

    /**
     * Although declared last, this static field is set during class initialization, before any
     * constructor can run.
     */
    private static final Object DB_RESOURCE_STORE_LOCK = new Object();
}
