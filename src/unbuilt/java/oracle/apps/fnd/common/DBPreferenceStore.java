package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.util.PLSQL;
import oracle.jdbc.driver.OraclePreparedStatement;

/**
 *  DBPreferenceStore provides a base implementation of
 *  the PreferenceStore interface with the intent of
 *  reading and writing DB based preferences using the
 *  fnd_user_preferences table.
 */
public class DBPreferenceStore implements PreferenceStore, AOLCloneable {

  public static final String RCS_ID = "$Header: DBPreferenceStore.java 115.20 2004/09/22 15:57:21 rou ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   *  Constructor
   *  Constructs an empty DBPreference store with no user and no
   *  module specified.
   *  @param ctx Application context
   */
  public DBPreferenceStore(AppsContext ctx) {
    // Leaves mUser and mModule null, so setUser and setModule must be called before load or save.
    mCtx     = ctx;
    mPrefs   = new Properties();
    mChanges = new Properties();
    mLoaded  = false;
    mSaved   = false;
  }

  /**
   *  Constructor
   *  Constructs an empty DBPreference store for the specified user
   *  and module.
   *  @param ctx Application context
   *  @param uname User name specified
   *  @param module Module specified
   */
  public DBPreferenceStore(AppsContext ctx, String uname, String module) {
    mUser    = uname;
    mModule  = module;
    mCtx     = ctx;
    mPrefs   = new Properties();
    mChanges = new Properties();
    mLoaded  = false;
    mSaved   = false;
  }


  /**
   * Used only by clone; the caller's context replaces the original's, while the preference maps
   * are copied so edits to the copy leave the original untouched.
   */
  protected DBPreferenceStore(AppsContext ctx, DBPreferenceStore original) {
    mCtx     = ctx;
    mUser    = original.mUser;
    mModule  = original.mModule;
    // Properties.clone copies the table but shares the String keys and values, which are
    // immutable.
    mPrefs   = (Properties)original.mPrefs.clone();
    mChanges = (Properties)original.mChanges.clone();
    mLoaded  = original.mLoaded;
    mSaved   = original.mSaved;
  }

  /**
   *  Load the set of key-value pairs in the preferenceStore
   *  that match the username and module.
   *  If this fails, the mLoaded boolean will be false and
   *  isLoaded() will return false.
   */
  public void load() {

    // Rows are keyed by user and module only; names come back exactly as stored, while
    // setPreference and getPreference uppercase theirs.
    String selStmt = "SELECT preference_name,preference_value\n"
                     + "FROM FND_USER_PREFERENCES WHERE user_name=:1 AND module_name=:2";

    Connection conn = mCtx.getLocalJDBCConnection();
    // With no connection, load returns without touching mLoaded, so it keeps whatever value it had
    // before.
    if( conn == null ) return;

    OraclePreparedStatement prepStmt = null;
    ResultSet rset = null;
    try {

      prepStmt = (OraclePreparedStatement)conn.prepareStatement(selStmt);
      // The defined column widths of 30 and 240 cap how much of each name and value is fetched.
      prepStmt.defineColumnType(1,Types.VARCHAR,30);
      prepStmt.defineColumnType(2,Types.VARCHAR,240);
      prepStmt.setString(1,mUser);
      prepStmt.setString(2,mModule);
      rset=prepStmt.executeQuery();
      while( rset.next() ) {
          // Rows are added on top of the current entries, so a second load without clear keeps
          // entries that are no longer in the table.
          String name  = rset.getString(1);
          String value = rset.getString(2);
          if( value != null ) mPrefs.put(name,value);
      }
      mLoaded = true;
    }
    catch (SQLException e) {
      mLoaded = false;
      getES().addMessage("FND", "SQL-ERROR SELECTING");
      getES().addToken("TABLENAME", "FND_USER_PREFERENCES");
      getES().addStackTrace(e);
      getLog().write(this, "SQLException in load.", 5);
    }
    finally {
      try {
         if( rset != null   ) rset.close();
      } catch (SQLException e) { }
      try {
        if( prepStmt != null ) prepStmt.close();
      } catch (SQLException e) { }
      // The connection is released on every path after it was obtained, including a failed query.
      mCtx.releaseLocalJDBCConnection(conn);
    }
  }

  /**
   *  Set the module that set of preferences will come from.
   *  This does not cause a new load to be done. The load
   *  must be called explicitly.
   *  @param module the name of the module
   */
  public void setModule(String module) {
    mModule = module;
  }

  /**
   *  Set the user name that set of preferences will come from.
   *  This does not cause a new load to be done. The load
   *  must be called explicitly.
   *  @param user the name of the user
   */
  public void setUser(String user) {
    mUser = user;
  }

  /**
   *  Set a preference value. This does not make any
   *  change in the database, and changes must be saved
   *  to be persistent and to be retrieved by other apps contexts.
   *  The preference name is uppercased when stored.
   *  @param name preference name
   *  @param value value to be stored for preference
   */
  public void setPreference(String name, String value) {

    char action;
    // Properties.put returns the previous value, so a null result means the name was new and the
    // change is recorded as an insert.
    if( mPrefs.put(name.toUpperCase(), value) == null )
       action = 'I';
    else
       action = 'U';

    // Each change is kept as a one-letter action, a colon, then the value; save relies on this
    // layout, for example "U:blue" becomes action U and value blue.
    mChanges.put(name.toUpperCase(), action + ":" + value);
    // Any change clears mSaved until the next successful save.
    mSaved = false;
  }

  /**
   *  Get a preference value from the preference store.
   *  @param name the name that identifies the preference
   *  @return null if no entry exists for the preference name
   */
  public String getPreference(String name) {
    return mPrefs.getProperty(name.toUpperCase());
  }

  /**
   *  Get a preference value from the preference store.
   *  @param name the name that identifies the preference
   *  @param defaultValue default value to return if there is no
   *         match in the table for the supplied name.
   */
  public String getPreference(String name, String defaultValue) {
    String value = mPrefs.getProperty(name.toUpperCase());
    if( value == null ) value = defaultValue;
    return value;
  }

  /**
   *  Remove a preference from the preference store.
   *  Does not remove the entry from the persistent store until
   *  the changes are saved.
   */
  public void removePreference(String name) {
      mPrefs.remove(name.toUpperCase());
      // Recorded as a delete even when the name was never present; the value part after the prefix
      // is empty.
      mChanges.put(name.toUpperCase(),"D:");
      mSaved = false;
  }

  /**
   *  Get the names of preferences in the store.
   *  Will return an empty Enumeration if there are no names.
   *  The enumeration instance once returned will do whatever the
   *  underlying storage does in reflecting changes in the store.
   *  Any synchronization must be done externally.
   */
  public Enumeration getPreferenceNames() {
    // Keys here are the stored names: uppercased when set locally, as read from the table when
    // loaded.
    return mPrefs.keys();
  }

  /**
   *  Get the number of distinct names in the PreferenceStore. Preferences
   *  have names and values.
   */
  public int size() { return mPrefs.size(); }

  /**
   *  Save the pending preference changes to the data store by passing
   *  them to fnd_preference.save_changes. This does not commit.
   */
  public void save() {

    CallableStatement cs = null;
    StringBuffer sBuf = new StringBuffer();

    Connection conn = mCtx.getLocalJDBCConnection();
    // The release call receives null here, so the context must accept a null connection.
    if( conn == null ) {
      mCtx.releaseLocalJDBCConnection(conn);
      return;
    }

    try {

       // The pending changes are written into the PL/SQL block as quoted literals, one table row
       // per change, and only user and module are bind variables.
       String cmd =
         "DECLARE x_tab fnd_preference.prefs_tab_type;i NUMBER;";

       sBuf.append(cmd);
       sBuf.append("BEGIN i:=1;");

       String prefName,prefValue,prefAction;
       // When there are no pending changes the block still runs save_changes with an empty table.
       Enumeration saveNames = mChanges.keys();

       while(saveNames.hasMoreElements()) {

          String key = (String)saveNames.nextElement();
          prefName = PLSQL.escapeQuotes(key);

          prefValue = mChanges.getProperty(key);
          // Drops the action letter and the colon, for example "I:abc" becomes abc.
          prefValue = prefValue.substring(2); // take the action prefix off
          prefValue = PLSQL.escapeQuotes(prefValue);

          prefAction = mChanges.getProperty(key);
          // Takes the single action letter: I, U or D.
          prefAction = prefAction.substring(0,1);
          prefAction = PLSQL.escapeQuotes(prefAction);

          sBuf.append("x_tab(i).name:='");
          sBuf.append(prefName);
          sBuf.append("';");

          sBuf.append("x_tab(i).value:='");
          sBuf.append(prefValue);
          sBuf.append("';");

          sBuf.append("x_tab(i).action:='");
          sBuf.append(prefAction);
          sBuf.append("';");

          sBuf.append("i:=i+1;");
      }

      sBuf.append("fnd_preference.save_changes(:1,:2,x_tab); END;");

      cs = conn.prepareCall(sBuf.toString());
      cs.setString(1,mUser);
      cs.setString(2,mModule);
      cs.execute();
      // mChanges is not cleared after a successful save, so a later save sends the same changes
      // again along with any new ones.
      mSaved=true;

   } catch (SQLException e) {

     mSaved=false;
     getES().addMessage("FND", "SQL_PLSQL_ERROR");
     getES().addToken("ERRNO",e.getErrorCode());
     getES().addToken("REASON",e.getMessage());
     getES().addToken("ROUTINE","FND_PREFERENCE.SAVE_CHANGES");
     getES().addStackTrace(e);

   } finally  {
      try {
         if( cs != null ) cs.close();
      } catch (SQLException e) { }
   }

   // Released after the finally block, so an unchecked exception from the call would skip this
   // release.
   mCtx.releaseLocalJDBCConnection(conn);
  }

  /**
   * Clear the preference store of its in-memory contents
   * reset the values stored in in-memory structures to defaults
   * Also, make sure to set Loaded and Saved to false.
   */
  public void clear() {
    // Pending changes are dropped as well, so changes that were never saved are lost.
    mPrefs.clear();
    mChanges.clear();
    mLoaded = false;
    mSaved  = false;
  }

  /**
   *  Returns true if the user preferences were successfully loaded.
   */
  public boolean isLoaded() {
    return(mLoaded);
  }

  /**
   *  Returns true if the user preferences were successfully saved.
   */
  public boolean isSaved() {
    return(mSaved);
  }

  /**
   * Shortcut to the Error Stack from current Apps Context
   * @return Error Stack of the current Apps Context
   */
  private ErrorStack getES() {
    return(mCtx.getErrorStack());
  }

  /**
   * Shortcut to the Log system from current Apps Context
   * @return Log system of the current Apps Context
   */
  private Log getLog() {
    return(mCtx.getLog());
  }

  /**
   *  The user whose preferences are stored.
   */
  String mUser;

  /**
   *  Store the module from which the user preferences come.
   */
  String mModule;

  /**
   *  This links to the Application Context info
   */
  AppsContext mCtx;

  /**
   *  This is the main store for the user preferences
   */
  Properties mPrefs;

  /**
   * This stores the preference changes made since load
   */
  Properties mChanges;

  /**
   *  Flag to say whether the user prefs were successfully loaded
   */
  boolean mLoaded;

  /**
   *  Flag to say whether the user prefs were successfully saved
   */
  boolean mSaved;

  /**
   *  Method for cloning.
   *  @param newContext application context for the copy
   *  @return null when newContext is null or the current context
   */
  public Object clone(Context newContext) {
    // Returns null rather than a copy when asked to clone into the same context or into no
    // context.
    if( (newContext != null) && (newContext != mCtx) ) {
      return new DBPreferenceStore((AppsContext)newContext, this);
    }
    return null;
  }
}
