/*
 * Reads and writes profile option values through FND_PROFILE PL/SQL calls, caching plain lookups
 * by name in a Hashtable owned by each store. getProfile checks the cache first; on a miss it
 * borrows a local connection from the context, runs FND_PROFILE.GET and caches any non-null
 * result. setProfile writes through FND_PROFILE.PUT and caches the new value, while a successful
 * saveSpecificProfile evicts the name so the next getProfile re-reads it. The
 * user/responsibility/application lookups bypass the cache. Database failures are pushed onto the
 * context's error stack and returned as null or false rather than thrown.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.profiles.ProfileOptionLevel;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * AppsProfileStore: profile store backed by FND_PROFILE in the database.
 */

public class AppsProfileStore implements ProfileStore, AOLCloneable
{

  public static final String RCS_ID = "$Header: AppsProfileStore.java 120.0 2005/05/07 09:27:37 appldev ship $";   
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.common");

  /**
   * Supplies the JDBC connections and the error stack; clone(Context) builds a copy bound to a
   * different context.
   */
  AppsContext mCtx;
  // saved profiles cached in a hash-table
  Hashtable mProfiles;

  /**
   * AppsProfileStore: creates an empty store for the given context.
   */
  public AppsProfileStore(AppsContext ctx)
  {
    mCtx = ctx;
    mProfiles = new Hashtable();

  }

  /**
   * Clone tags.
   * @param ctx create tags from this context object
   */
  protected AppsProfileStore(AppsContext ctx, AppsProfileStore tags) 
  {
    mCtx = ctx;
    // The table is copied, so later put, remove or clear on either store leaves the other's cache
    // alone; the cached strings themselves are shared.
    mProfiles = (Hashtable)tags.mProfiles.clone();

  }
  /**
   * getProfile: returns the cached value, or fetches it from the database.
   */
  public String getProfile(String profileName)
  {
    String value = (String) mProfiles.get(profileName);

    // Only a miss reaches the database; because null results are never stored, a profile with no
    // value is queried again on every call.
    if (value == null)
    {
		Connection sqlConn = null;

		// Try to get profile from database
		sqlConn = mCtx.getLocalJDBCConnection(this);

		value = getProfileFromDB(profileName, sqlConn);

		// SQL errors are caught inside getProfileFromDB, so they do not skip this release.
		mCtx.releaseLocalJDBCConnection(sqlConn);

		// Put the profile value into our hash-table cache
		if (value != null)
		{
			mProfiles.put(profileName, value);
		}
    }

    return value;

  }

  /**
   * getSpecificProfile:getSpecificProfile of user/resp/appl from the database
   */
  public String getSpecificProfile(String profileName
					, String user_id, String resp_id, String app_id)
  {

    // The cache is keyed by profile name only, so values for a given user, responsibility and
    // application are neither read from nor written to it.
    Connection sqlConn = mCtx.getLocalJDBCConnection("AppsProfileStore.getSpecificProfile");

    String value = getSpecificProfileFromDB(profileName, user_id, resp_id, app_id, sqlConn);

    mCtx.releaseLocalJDBCConnection(sqlConn);

    return value;
  }


  /**
   * saveSpecificProfile:saves specific profile using FND_PROFILE.SAVE
   */
  public boolean saveSpecificProfile(String profileName, 
					String profileLevel, String levelId,
					String levelAppId,   String levelRespId)
  {

    // the callable stmt.
    String cstmt =
    "DECLARE res boolean; char_res varchar2(1); BEGIN res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5); "
    + "IF (res) THEN char_res:='Y'; ELSE char_res:='N'; END IF;"
    + ":6:=char_res; END;"; 

    OracleCallableStatement ostmt = null;

    boolean value = false;

	// With no connection the call is skipped and the method returns false.
	Connection sqlConn = mCtx.getLocalJDBCConnection("AppsProfileStore.saveSpecificProfile");

    if (sqlConn != null)
    {
		try 
		{
			ostmt = (OracleCallableStatement) sqlConn.prepareCall(cstmt);
			ostmt.setString(1,profileName);
			ostmt.setString(2,profileLevel);
			ostmt.setString(3,levelId);

			// A null application or responsibility id is bound as SQL NULL instead of through
			// setString.
			if (levelAppId != null) ostmt.setString(4,levelAppId);
			else ostmt.setNull(4, OracleTypes.VARCHAR);

			if (levelRespId != null) ostmt.setString(5,levelRespId);
			else ostmt.setNull(5, OracleTypes.VARCHAR);

			// The PL/SQL block converts the boolean result of FND_PROFILE.SAVE into 'Y' or 'N', so
			// the out parameter is a VARCHAR of length 1.
			ostmt.registerOutParameter(6, OracleTypes.VARCHAR,0,1);
			ostmt.execute();

			String res = ostmt.getString(6);

			// Any result other than 'Y' leaves the return false and the cache unchanged.
			if (res.equals("Y"))
			{
			   // On save success, remove profile from hash cache so we can
			   // get up-to-date values next time getProfile is called.
			   mProfiles.remove(profileName);      
			   value = true;
			} 

		} 
		catch (SQLException e) 
		{
			// The error code, message, routine name and stack trace are recorded on the context's
			// error stack, and the method reports false.
			getES().addMessage("FND","SQL_PLSQL_ERROR");
			getES().addToken("ERRNO", e.getErrorCode());
			getES().addToken("REASON", e.toString());
			getES().addToken("ROUTINE", "ProfileStore.saveSpecificProfile");
			getES().addStackTrace(e);
			value = false;
		}
		finally 
		{
			try 
			{
				if (ostmt != null) ostmt.close();
			} 
			catch (SQLException e2) {}
		}
    }

	// Released after the statement is closed, and also reached when no connection was obtained.
	mCtx.releaseLocalJDBCConnection(sqlConn);

    return value;
  }

 /**
  * Fetches a profile value for the given user/resp/appl using
  * FND_AOLJ_UTIL.MULTI_PROFILE_VALUE_SPECIFIC.
  */
  public String getMultiSpecificProfileFromDB(int profileId, String profileName, String userId, String respId, String appId, Connection sqlConn)
  {
    // Same lookup shape as getSpecificProfileFromDB, but also passes the numeric profile id and
    // binds user, responsibility and application ids at positions 4, 5 and 6 in that order.
    String back = "BEGIN :1:=FND_AOLJ_UTIL.MULTI_PROFILE_VALUE_SPECIFIC(:2,:3,:4,:5,:6); END;";
    String value = null;
    OracleCallableStatement stmt=null;

    if (sqlConn != null)
    {
      try 
      {
        stmt = (OracleCallableStatement) sqlConn.prepareCall(back);
        stmt.setInt(2, profileId);
        stmt.setString(3, profileName);

        // Ids arrive as strings and are parsed here; a non-numeric id such as "12a" throws
        // NumberFormatException, which is caught below and becomes a null result with a
        // SYSTEM-INVALID ARGS message.
        if (userId != null) stmt.setInt(4, Integer.parseInt(userId));
        else stmt.setNull(4, OracleTypes.INTEGER);

        if (respId != null) stmt.setInt(5, Integer.parseInt(respId));
        else stmt.setNull(5, OracleTypes.INTEGER);

        if (appId != null) stmt.setInt(6, Integer.parseInt(appId));
        else stmt.setNull(6, OracleTypes.INTEGER);

        // The returned value is limited to 255 characters, the same as the other
        // lookups.
        stmt.registerOutParameter(1, OracleTypes.VARCHAR,0,255);
        stmt.execute();

        value = stmt.getString(1);

      } 
      catch (SQLException e) 
      {
        getES().addMessage("FND","SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(e);
        value = null;
      } 
      catch (NumberFormatException nfe) 
      {
        getES().addMessage("FND","SYSTEM-INVALID ARGS");
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(nfe);
        value = null;
      }
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (SQLException e2) {}
      }
    }

    // Null covers no connection, a SQL error, a bad id and a missing value alike; the return value
    // alone cannot tell them apart.
    return value;
  }

  /**
   * getSpecificProfileFromDB: fetches a profile value using FND_PROFILE.VALUE_SPECIFIC.
   */
  public String getSpecificProfileFromDB(String profileName
						, String user_id, String resp_id, String app_id
						, Connection sqlConn)
  {
    String back = "BEGIN :1:=FND_PROFILE.VALUE_SPECIFIC(:2,:3,:4,:5); END;";

    String value = null;

    OracleCallableStatement stmt=null;

    if (sqlConn != null)
    {

      try 
      {
        stmt = (OracleCallableStatement) sqlConn.prepareCall(back);
        stmt.setString(2, profileName);

        if (user_id != null) stmt.setInt(3, Integer.parseInt(user_id));
        else stmt.setNull(3, OracleTypes.INTEGER);

        // The application id goes to position 4 and the responsibility id to position 5, the
        // reverse of this method's parameter order; keep this pairing when editing.
        if (app_id != null) stmt.setInt(4, Integer.parseInt(app_id));
        else stmt.setNull(4, OracleTypes.INTEGER);

        if (resp_id != null) stmt.setInt(5, Integer.parseInt(resp_id));
        else stmt.setNull(5, OracleTypes.INTEGER);

        stmt.registerOutParameter(1, OracleTypes.VARCHAR,0,255);
        stmt.execute();

        value = stmt.getString(1);

      } 
      catch (SQLException e) 
      {
        getES().addMessage("FND","SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(e);
        value = null;
      } 
      catch (NumberFormatException nfe) 
      {
        getES().addMessage("FND","SYSTEM-INVALID ARGS");
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(nfe);
        value = null;
      }
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (SQLException e2) {}
      }
    }

    return value;
  }

  /**
   * getProfileFromDB: fetches a profile value using FND_PROFILE.GET.
   */
  private String getProfileFromDB(String profileName, Connection sqlConn)
  {
    String back = "BEGIN FND_PROFILE.GET(:1,:2); END;";
    String value = null;
	OracleCallableStatement stmt=null;


    if (sqlConn != null) 
    {

      try 
      {

        stmt = (OracleCallableStatement) sqlConn.prepareCall(back);

        stmt.setString(1, profileName);
        // FND_PROFILE.GET returns the value through its second argument, registered as a VARCHAR
        // of up to 255 characters.
        stmt.registerOutParameter(2, OracleTypes.VARCHAR,0,255);
        stmt.execute();
        value = stmt.getString(2);


      } 
      catch (SQLException e) 
      {
        getES().addMessage("FND","SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getProfile");
        getES().addStackTrace(e);
        value = null;
      } 
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (SQLException e2) {}
      }
    }

    return value;
  }

  /**
   * getES: returns the error stack of the context.
   */
  private ErrorStack  getES()
  {
    return(mCtx.getErrorStack());

  }
  /**
   * clear: clear the cache of profiles
   */
  public void clear()
  {
    // Only empties the local cache; the next getProfile for each name goes back to the database.
    mProfiles.clear();

  }
  /**
   * setProfile: sets a profile value for the current session.
   */
  public boolean setProfile(String profileName, String value)
  {
    boolean returnVal = true;
    Connection sqlConn = mCtx.getLocalJDBCConnection("AppsProfileStore.setProfile");

    // Delegates to the package-private overload, which callers that already hold a connection can
    // use directly.
    returnVal = setProfile (profileName, value, sqlConn);

    mCtx.releaseLocalJDBCConnection( sqlConn );

    return(returnVal);
  }
  /**
   * setProfile: sets a profile value using FND_PROFILE.PUT.
   */
  boolean setProfile (String profileName, String value, Connection sqlConn)
  {
    String back = "BEGIN FND_PROFILE.PUT(:1,:2); END;";
    boolean returnVal = false;
    CallableStatement stmt=null;

    if (sqlConn != null)
    {

      try 
      {
        stmt = sqlConn.prepareCall (back);
        stmt.setString(1, profileName);
        stmt.setString(2, value);
        stmt.execute();

        // On success, cache the new value.
        mProfiles.put(profileName,value);
        // The cache is updated only after PUT succeeds, so a failed write leaves any earlier
        // cached value in place.
        returnVal = true;
      } 
      catch (SQLException e) 
      {
        getES().addMessage("FND","SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.setProfile");
        getES().addStackTrace(e);
        returnVal = false; // Save failed
      } 
      finally 
      {
        try 
        {
          if (stmt != null) stmt.close();
        } 
        catch (SQLException e2) {}
      }
    }
    return (returnVal);
  }

  /**
   * Deep copy clone with given destination context.
   */
   public Object clone(Context ctx) {

     // Returns null for a null context or the store's own context; any other context gets a new
     // store with a copy of the cache, and the cast requires it to be an AppsContext.
     if( ctx != null && ctx != mCtx ) {
         return new AppsProfileStore((AppsContext)ctx, this);
     }
     return null;
   }

   // Not supported by this store.
   public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelId, String levelApplId, String levelRespId)
   {
    // Always throws, so level-specific values cannot be cleared through this store.
    throw new RuntimeException("unsupported operation");
   }

}
