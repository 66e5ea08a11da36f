package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.util.PLSQL;
import oracle.jdbc.OraclePreparedStatement;

/**
    This class reads/writes preferences from the FND_USER_PREFERENCES table.
    @see PreferenceStore
    @see Preference
*/
public class DBPreferenceStore implements PreferenceStore, AOLCloneable  {

  //===========================================================================
  // Constants
  //===========================================================================


  public static final String RCS_ID = "$Header: DBPreferenceStore.java 120.0 2005/05/07 09:27:57 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  //===========================================================================
  // Fields
  //===========================================================================

  String mUser;
  /**
   * User and module bind the load and save queries; when set through the single-argument
   * constructor they stay null until the setters are called.
   */
  String mModule;
  AppsContext mCtx;
  Properties mPrefs;
  /**
   * Pending changes keyed by upper-cased name, each value prefixed with a two-character action
   * code: "I:", "U:" or "D:". Example: "U:blue" becomes action "U" and value "blue" in save.
   */
  Properties mChanges;
  boolean mLoaded;
  boolean mSaved;


  //===========================================================================
  // Constructors
  //===========================================================================

  /**
    Convenience constructor - user and module are set later.
  */
  public DBPreferenceStore (AppsContext ctx) {
    mCtx = ctx;
    mPrefs = new Properties();
    mChanges = new Properties();
    mLoaded = false;
    mSaved = false;
  }


  /**
    Constructor.
    @param user FND user name.
    @param module webui module name.
  */
  public DBPreferenceStore (AppsContext ctx, String user, String module) {

    mUser = user;
    mModule = module;

    mCtx = ctx;
    mPrefs = new Properties();
    mChanges = new Properties();
    mLoaded = false;
    mSaved = false;

  }

  /**
   * Used for cloning.
   */
   protected DBPreferenceStore(AppsContext ctx, DBPreferenceStore original) {
     mCtx = ctx;
     mUser = original.mUser;
     mModule = original.mModule;
     // Both maps are copied with Properties.clone, so later edits to the clone do not change the
     // original's maps; the strings themselves are shared.
     mPrefs = (Properties)original.mPrefs.clone();
     mChanges = (Properties)original.mChanges.clone();
     mLoaded = original.mLoaded;
     mSaved = original.mSaved;
   }

  /**
    Reads the user preferences from the FND_USER_PREFERENCES table.
  */
  public void load () {

    final String SQLSTR =
     "SELECT preference_name,preference_value\n" +
     "FROM FND_USER_PREFERENCES " +
     "WHERE user_name=:1 AND module_name=:2";

    Connection localConn = mCtx.getLocalJDBCConnection();

    // Get preferences info for specified user.
    if (localConn != null) {

      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        stmt = (OraclePreparedStatement)localConn.prepareStatement (SQLSTR);
        // Column types are defined ahead of execution, so fetched values are limited to 30 and 240
        // characters.
        stmt.defineColumnType (1, Types.VARCHAR, 30);
        stmt.defineColumnType (2, Types.VARCHAR, 240);
        stmt.setString (1, mUser);
        stmt.setString (2, mModule);

        rs = stmt.executeQuery ();

        while (rs.next ()) {
          // Rows are merged into mPrefs without clearing it first, so earlier and unsaved entries
          // stay unless the query returns the same key. Keys are stored as the database returns
          // them, but lookups upper-case the name, so only upper-case names are found.
          // A row with a null value is skipped, as Properties takes no null values.
          String name = rs.getString(1);
          String value = rs.getString(2);
          if (value != null)
            mPrefs.put (name, value);
        }
        mLoaded = true;
      }
      catch (SQLException sqle) {
        // On failure, errors go to the context ErrorStack instead of being thrown, and the
        // connection is still released in the finally block.
        mLoaded = false;
        getES().addMessage("FND", "SQL-ERROR SELECTING");
        getES().addToken("TABLENAME", "FND_USER_PREFERENCES");
        getES().addStackTrace(sqle);
        getLog().write(this, "SQLException in load.", Log.ERROR);

      }
      finally {
        try {
          if (rs != null)
            rs.close ();
        }
        catch (SQLException e) {
        }
        try {
          if (stmt != null)
            stmt.close ();
        }
        catch (SQLException e) {
        }

        mCtx.releaseLocalJDBCConnection(localConn);

      }
    }
  }


  /**
    Set the module name.
    @param module webui module name.
    @see PreferenceStore#setModule
  */
  public void setModule(String module) {
    mModule = module;
  }


  /**
    Set the user name.
    @param user FND user name.
    @see PreferenceStore#setUser
  */
  public void setUser(String user) {
    mUser = user;
  }


  /**
    Adds user preference to the list of preferences.
    Does not add the preference to the FND_USER_PREFERENCES table.
    @see PreferenceStore#setPreference
  */
  public void setPreference(String pref, String value) {
    String action = "";
    // Put returns the earlier value, so a new name is recorded as an insert and an existing one as
    // an update. A null value makes Properties throw NullPointerException.
    if (mPrefs.put(pref.toUpperCase(), value) == null) {
      action = "I:";
    }
    else {
      action = "U:";
    }
    // Only the latest action per name is kept; a set after a remove overwrites the "D:" entry.
    mChanges.put(pref.toUpperCase(), action + value);

    mSaved = false;

  }


  /**
    Retrieves a preference from the list of user preferences.
    @see PreferenceStore#getPreference
  */
  public String getPreference(String pref) {
    return mPrefs.getProperty(pref.toUpperCase());
  }


  /**
    Retrieves a preference from the list of user preferences.
    Default is applied if no preference with the specified name is found.
    @see PreferenceStore#getPreference
  */
  public String getPreference(String pref, String default_value) {
    String value = null;
    value = mPrefs.getProperty(pref.toUpperCase());
     if (value == null) {
       value = default_value;
     }
    return value;
  }


  /**
    Removes record from the list of user preferences.
    Does not remove the preference from the FND_USER_PREFERENCES table.
    @see PreferenceStore#removePreference
  */
  public void removePreference(String pref) {
    mPrefs.remove(pref.toUpperCase());
    // "D:" has no value part, so save sends an empty value with action "D". Like setPreference,
    // this clears mSaved.
    mChanges.put(pref.toUpperCase(), "D:");

    mSaved = false;
  }


  /**
    Returns an Enum that will list all the names of the prefs defined
    for this user.
    @see PreferenceStore#getPreferenceNames
  */
  public Enumeration getPreferenceNames() {
    return mPrefs.keys();
  }


  public int size () {
    return mPrefs.size();
  }


  /**
    Saves all the changed user preferences to the
    FND_USER_PREFERENCES table.
  */
  public void save() {
    String action = "";
    String name = "";
    String value = "";

    CallableStatement stmt = null;
    Connection localConn = mCtx.getLocalJDBCConnection();

    if (localConn != null) {

       // Construct PL/SQL block to be executed.
       String statement = "DECLARE x_tab fnd_preference.prefs_tab_type;" +
         "i NUMBER;";

       try {

         statement += "BEGIN i:=1;";

         // Every pending change is sent on each save, because mChanges is not cleared after a
         // successful save.
         Enumeration e = mChanges.keys();
         while (e.hasMoreElements()) {
           String key = (String)e.nextElement();
           // Names and values are put straight into the PL/SQL text, so every quote must be
           // escaped; user and module go in as bind variables instead.
           name = PLSQL.escapeQuotes(key);
           value = PLSQL.escapeQuotes((mChanges.getProperty(key)).substring(2));
           action = PLSQL.escapeQuotes((mChanges.getProperty(key)).substring(0,1));

           statement += "x_tab(i).name:='" + name + "';";
           statement += "x_tab(i).value:='" + value + "';";
           statement += "x_tab(i).action:='" + action + "';";

           statement += "i:=i+1;";
         }
         statement += "fnd_preference.save_changes(:1,:2,x_tab); END;";

         // Execute PL/SQL block.
         stmt = localConn.prepareCall(statement);
         stmt.setString (1, mUser);
         stmt.setString (2, mModule);
         stmt.execute();

         mSaved = true;

       }
       catch(java.sql.SQLException sqle) {
         mSaved = false;
         getES().addMessage("FND", "SQL_PLSQL_ERROR");
         getES().addToken("ERRNO", sqle.getErrorCode());
         getES().addToken("REASON",sqle.getMessage());
         getES().addToken("ROUTINE","FND_PREFERENCE.SAVE_CHANGES");
         getES().addStackTrace(sqle);
       }
       finally {
         try {
           if (stmt != null) stmt.close ();
           }
         catch (SQLException e) {}
       }
    }

    // Reached with a null connection as well, whereas load only releases a connection it obtained.
    mCtx.releaseLocalJDBCConnection(localConn);
  }


  /**
    Clears list of stored preferences.
    @see PreferenceStore#clear
  */
  public void clear() {
    // Pending changes are dropped too, so a save after clear sends nothing to the table.
    mPrefs.clear();
    mChanges.clear();
    mLoaded = false;
    mSaved = false;
  }


  /**
    Returns true if the preferences have been loaded from the
    FND_USER_PREFERENCES table.
    @see PreferenceStore#isLoaded
  */
  public boolean isLoaded() {
    return mLoaded;
  }


  /**
    Returns true if the preferences have been saved to the
    FND_USER_PREFERENCES table.
    @see PreferenceStore#isSaved
  */
  public boolean isSaved() {
    return mSaved;
  }


  //===========================================================================
  // Private methods
  //===========================================================================

  private ErrorStack getES() {
    return mCtx.getErrorStack();
  }

  private Log getLog() {
    return mCtx.getLog();
  }


/**
 * Clones this DBPreferenceStore for another context; returns null for a
 * null or identical context.
 */
public Object clone(Context cloneCtx)
  {
  DBPreferenceStore clone = null;
  // A null or identical context returns null rather than a copy, so callers must handle null.
  if ( cloneCtx == null || cloneCtx == mCtx )
    {
    return null;
    }
  else
    {
    clone = new DBPreferenceStore((AppsContext)cloneCtx,this);
    return clone;
    }
  }

}
