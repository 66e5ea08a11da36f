package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.jdbc.OracleCallableStatement;

/**
 * This class is a collection of functionalities provided for Lookups.
 * Lookups are stored in the table FND_LOOKUP_VALUES.
 * Cached lookups are keyed by lookup type, view application and
 * security group id.
 */

public class Lookups {

// ------------------------------ Constants

  public static final String RCS_ID =
    "$Header: Lookups.java 120.6 2006/03/14 20:59:24 devuser ship $";

  /**
   * Evaluated at class load, so the version is recorded as a side effect of first use of the
   * class.
   */
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String ENABLED  = "Y";
  private static final String DISABLED = "N";

  private AppsContext mCtx;

  // The ErrorStack object is fetched once, in init().
  private ErrorStack mES;

  /**
   * Shared lookup cache.
   * See LookupObject.CacheKey for information on key.
   */
  private static AppsCache mCache = AolCaches.LOOKUP_CACHE.getCache();

  /**
   * security group ID
   */
  private int mSGid;

// ------------------------------ Object Creation

  /**
   * Default constructor to initialize the connection context.
   *
   * @param ctx connection context for this object
   */
  public Lookups(AppsContext ctx) {
    init(ctx);
  }

  /**
   * Creates a Lookups object for the given web context.
   *
   * @param ctx WebAppsContext object
   */
  public Lookups(WebAppsContext ctx) {
    init(ctx);
  }

  // For initializing the object.
  // Parameters:   ctx - the AppsContext for this object
  // Returns:      (none)
  // Errors:       (none)
  //
  private void init(AppsContext ctx) {
    // Remember the variables for later
    mCtx = ctx;
    // Fetch the ErrorStack object once
    mES = mCtx.getErrorStack();
    try {
      // A missing SECURITY_GROUP_ID entry (null) or a non-numeric value both leave the security
      // group at 0 rather than failing construction.
      mSGid = new Integer(mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID")).intValue();
    } catch ( NullPointerException npe ) {
      mSGid = 0;
    } catch ( NumberFormatException nfe ) {
      mSGid = 0;
    }
  } // end init()


// ------------------------------ Get Values

  /**
   * Get the hashtable of Lookup objects of the specified lookup type
   * associated with the context security group ID of the given context.
   *
   * @param typ lookup type
   *
   * @return Hashtable object of Lookup objects
   *                   when lookup type is found
   *         null      otherwise
   */
  public Hashtable getLookupObjects( String typ ) {
    return getLookupObjects( typ, 0 );
  } // end getLookupObjects()


  /**
   * Get the hashtable of Lookup objects of the specified lookup type
   * and view application ID associated with the context security group ID
   * of the given context.
   *
   * @param typ lookup type
   * @param vAppID view application ID
   *
   * @return Hashtable object of Lookup objects
   *                   when lookup type is found for the view application ID
   *         null      otherwise
   *
   */
  public Hashtable getLookupObjects( String typ, int vAppID ) {
    return getLookupObjects( typ, vAppID, null );
  } // end getLookupObjects()


  /**
   * Get the hashtable of Lookup objects of the specified lookup type
   * and view application ID in the lookup security group of that type.
   *
   * @param typ lookup type
   * @param vAppID view application ID
   * @param lang language
   *
   * @return Hashtable object of Lookup objects
   *                   when lookup type is found for the view application ID
   *         null      otherwise
   *
   */
  private Hashtable getLookupObjects( String typ, int vAppID, String lang ) {
    // The cache key includes the lookup security group found in the database for this type, not
    // the context group. If that lookup returns -1 after an error, the key carries -1. The lang
    // argument is not used in building the key.
    return (Hashtable) mCache.get(new LookupObject.CacheKey( typ, vAppID,
        getLookupSecurityGroup( typ, vAppID )), mCtx );
    } // end getLookupObjects()

  /**
   * Get the array of Lookup objects of the specified lookup type
   * associated with the context security group ID of the given context,
   * sorted by the value of meaning.
   *
   * @param typ lookup type
   *
   * @return array of Lookup objects
   *                   when lookup type is found
   *         null      otherwise
   */
  public LookupObject[] getLookupObjectArray( String typ ) {
    return getLookupObjectArray( typ, 0 );
  } // end getLookupObjectArray()


  /**
   * Get the array of Lookup objects of the specified lookup type
   * and view application ID associated with the context security
   * group ID of the given context, sorted by the value of meaning.
   *
   * @param typ lookup type
   * @param vAppID view application ID
   *
   * @return array of Lookup objects
   *                   when lookup type is found for the view application ID
   *         null      otherwise
   *
   */
  public LookupObject[] getLookupObjectArray( String typ, int vAppID ) {
    Hashtable ht = getLookupObjects( typ, vAppID );

    if ( ht != null ) {
      return sortByMeaning( ht );
    } else {
      return null;
    }

  } // end getLookupObjectArray()


  /**
   * Get the Lookup object of specified type and code associated with
   * the context security group ID of the given context.
   *
   * @param typ lookup type
   * @param cod lookup code
   *
   * @return Lookup object when Lookup type and code found
   *         null when not found
   */
  public LookupObject getLookupObject( String typ, String cod )
  {
    return getLookupObject( typ, cod, 0 );
  } // end getLookupObject()


  /**
   * Get the Lookup object of specified type, code, and view application ID
   * associated with the context security group ID of the given context.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param vAppID view application ID
   *
   * @return Lookup object when Lookup found for the view application ID
   *         null              when not found
   */
  public LookupObject getLookupObject( String typ, String cod, int vAppID )
  {
    // Null check
    Hashtable hLookupObjs = getLookupObjects( typ, vAppID );
    if (hLookupObjs == null || cod == null)
      return null;

    return (LookupObject)hLookupObjs.get(cod);

  } // end getLookupObject()


  /**
   * getLookupSecurityGroup
   *
   * This method accesses the lookup_security_group function in the
   * FND_GLOBAL package.  This function determines what security group
   * to use for the given lookup type and view application.
   *
   * @param typ lookup type
   * @param vappid view application ID
   *
   * @return lookup security group when found
   *         0         when security groups are disabled
   *         -1        when no connection or an Oracle error was encountered
   */
  int getLookupSecurityGroup( String typ, int vappid )
  {
    // Security groups disabled by profile: always return 0
    if (DISABLED.equals(mCtx.getProfileStore().getProfile("ENABLE_SECURITY_GROUPS")))
    {
      // When ENABLE_SECURITY_GROUPS is "N", every type resolves to group 0 without touching the
      // database. Any other value, including an unset profile, falls through to the query.
      return 0;
    }

    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return -1;
    }

    PreparedStatement pstmt   = null;
    ResultSet         rset    = null;
    // This local shadows the field of the same name, so the query result never changes the context
    // security group. It stays -1 when the query returns no row.
    int               mSGid   = -1;

    // Ask the database for the lookup security group
    String sql = "select FND_GLOBAL.LOOKUP_SECURITY_GROUP" +
    "(:1,:2)" +
    " from dual";

    try {
      pstmt = localConn.prepareStatement( sql );
      pstmt.setString( 1, typ );
      pstmt.setInt( 2, vappid );
      rset = pstmt.executeQuery();
      // The query selects from dual, so it yields at most one row; the last value read wins.
      while (rset.next()) { 
        mSGid = rset.getInt(1);
      }
    } catch (SQLException e) {
      mSGid = -1;
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.lookupSecurityGroup");
      mES.addStackTrace(e);
    }
    finally {
      try {
        // closeSQL skips objects that are still null, so the connection is released even when
        // prepareStatement or executeQuery threw.
        closeSQL( rset, pstmt );
        mCtx.releaseLocalJDBCConnection(localConn);
      }
      catch (Exception ex) {}
    }

    return mSGid;

  } // end getLookupSecurityGroup()


// ------------------------------ Set Values

  /**
   * Register a lookup code of the specified type in the current security
   * group ID of the given context.
   * Enabled flag and start and end date are set with default values.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupCode( String typ, String cod,
                                     String mea,
                                     String des ) {

    return registerLookupCode( 0, typ, cod, mea, des );

  } // end registerLookupCode()


  /**
   * Register a lookup code of a specified type in the current security
   * group ID of the given context and the given view application ID.
   * Enabled flag and start and end date are set with default values.
   *
   * @param vAppID view application ID
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupCode( int vAppID, String typ, String cod,
                                     String mea,
                                     String des )
  {

    if ( !verifyViewAppId( vAppID ) ) return false;

    return registerLookupCode( vAppID, typ, cod, mea, des, mSGid );

  } // end registerLookupCode()


  /**
   * Register a lookup code of a specified type in the given security group
   * ID.
   * Enabled flag and start and end date are set with default values.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   * @param sgid security group ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupCode( String typ, String cod,
                                     String mea,
                                     String des,
                                     int sgid ) {

    if ( !verifySecGrpId( sgid ) ) return false;

    return registerLookupCode( 0, typ, cod, mea, des, sgid );

  } // end registerLookupCode()


  /**
   * Register all attributes of a lookup code of a specified type in a
   * specified security group ID.
   *
   * @param vAppID view application ID
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   * @param secGrpID security group ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupCode( int vAppID, String typ, String cod,
                                     String mea,
                                     String des,
                                     int secGrpID )
  {
    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    // Verification runs after a connection was obtained, so localConn is released before an
    // early return here.
    if ( !verifyViewAppId( vAppID ) ) {
      releaseConnection( localConn );
      return false;
    }

    if ( !verifySecGrpId( secGrpID ) ) {
      releaseConnection( localConn );
      return false;
    }

    PreparedStatement pstmt = null;

    String sql = "declare rowid VARCHAR2(55);"        +
                 "begin FND_LOOKUP_VALUES_PKG.INSERT_ROW (" +
                 "rowid, :1,  :2 ,:3, :4,  null, null, null, null," +
                 "null, null, 'Y', SYSDATE, null, null,null,null,null,null, " +
                 "null,null,null,null, null, null,null, :5, :6, " +
                 "SYSDATE, FND_GLOBAL.USER_ID, SYSDATE, " +
                 "FND_GLOBAL.USER_ID, " +
                 "FND_GLOBAL.LOGIN_ID); end;";

    try
    {
      pstmt = localConn.prepareStatement( sql );
      pstmt.setString( 1, typ );
      pstmt.setInt( 2, secGrpID );
      pstmt.setInt( 3, vAppID );
      pstmt.setString( 4, cod );
      // A null meaning is stored as the code itself, so the row never has an empty meaning.
      if ( mea == null ) pstmt.setString( 5, cod );
      else pstmt.setString( 5, mea );
      if ( des == null ) pstmt.setNull( 6, Types.VARCHAR );
      else pstmt.setString( 6, des );

      try
      {
        pstmt.executeUpdate();
      }
      catch (SQLException e)
      {
        // Insert failed: try to re-enable a disabled code instead
        if ( changeCodeState(  typ, cod, ENABLED, DISABLED) == 0 )
          throw e;
        else
        {
          pstmt.close();
        }
      }

      // Close the cursor
      pstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.registerLookupCode");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }

  //Now we can get the cached lookups for this type, view_appln_id and security group.
  // If they are not cached, nothing is added, and the next read loads them from the database.
  Hashtable hashtable_codes = (Hashtable) mCache.get( buildKey( typ, vAppID, secGrpID));

  if (hashtable_codes != null) {

      LookupObject lbl = new LookupObject( typ, cod, mea, des );

      hashtable_codes.put(cod, lbl);

  } // endif hashtable_codes == null

    // Return success
    return true;

  } // end registerLookupCode()

  /**
   * Register a lookup code with all of its attributes.
   *
   * @return the row id of the new row,
   *         null when not registered
   **/
  public String registerLookupCode( String typ, String cod,
                                     String mea,
                                     String des,
                                     String ena,
                                     Date start,
                                     Date end,
                                     int secGrpID,
                                     int vAppID,
                                     String t1,
                                     String ts )
  {
    String      rowID = null;
    String      sql   = "begin FND_LOOKUP_VALUES_PKG.INSERT_ROW(" +
                        ":1,:2,:3,:4,:5,:6," +
                        "null,null,null,null," +
                        "null,:7,:8,:9,:10,null,null," +
                        "null,null,null,null," +
                        "null,null,null,null," +
                        "null,:11,:12," +
                        "SYSDATE,FND_GLOBAL.USER_ID," +
                        "SYSDATE,FND_GLOBAL.USER_ID,FND_GLOBAL.LOGIN_ID); end;";
    OracleCallableStatement
                pstmt = null;

    // -- get connection
    AppsContext localCtx = mCtx;
    Connection  localConn = localCtx.getLocalJDBCConnection();
    if ( localConn == null ) return null;

    // -- verify view appln id and sec grp id
    if ( !verifyViewAppId( vAppID ) ) {
      releaseConnection( localConn );
      return null;
    }
    if ( !verifySecGrpId( secGrpID ) ) {
      releaseConnection( localConn );
      return null;
    }

    try {

      pstmt = (OracleCallableStatement)
                localConn.prepareCall( sql );

      // Bind 1 is the OUT row id, declared VARCHAR with max length 55 to match the declared rowid
      // size in the other insert.
      pstmt.registerOutParameter( 1, Types.VARCHAR, 0, 55 );
      pstmt.setString( 2, typ );        // LOOKUP_TYPE
      pstmt.setInt( 3, secGrpID );      // SECURITY_GROUP_ID
      pstmt.setInt( 4, vAppID );        // VIEW_APPLICATION_ID
      pstmt.setString( 5, cod );        // LOOKUP_CODE
      pstmt.setString( 6, t1 );
      pstmt.setString( 7, ena );        // ENABLED_FLAG
      pstmt.setDate( 8,  start );       // START_DATE_ACTIVE
      pstmt.setDate( 9,  end );         // END_DATE_ACTIVE
      pstmt.setString( 10, ts );
      pstmt.setString( 11, mea );       // MEANING
      pstmt.setString( 12, des );       // DESCRIPTION

      // -- execute
      pstmt.execute();

      // -- set rowID
      rowID = pstmt.getString( 1 );

    } catch (SQLException e) {
      catchSQLException( e, "Lookups.registerLookupCode" );
    } catch (Exception e) {
      mES.addMessage( "FND", "Lookups.registerLookupCode: " + e );
    } finally {
      try
      {
        // closeSQL swallows close errors; the connection is still released when the statement
        // close fails.
        closeSQL( null, pstmt );
        if ( localConn != null )
          localCtx.releaseLocalJDBCConnection( localConn );
      } catch ( Exception e ) {}
    }

    return rowID;

  } // end registerLookupCode()


  /**
   * Delete a lookup code of the given type
   * in the lookup security group of the given type.
   *
   * @param typ lookup type
   * @param cod lookup code
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupTypeCode( String typ, String cod ) {
    return deleteLookupTypeCode( 0, typ, cod );
  }

  /**
   * Delete a lookup code of the given type in the given view application
   * ID, in the lookup security group of the given type.
   *
   * @param vAppID view application ID
   * @param typ lookup type
   * @param cod lookup code
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupTypeCode( int vAppID, String typ, String cod )
  {

    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    CallableStatement cstmt = null;
    String sql = "DECLARE sec_gp_id NUMBER; " +
                 "BEGIN sec_gp_id := FND_GLOBAL.LOOKUP_SECURITY_GROUP(:1,:2); " +
                 ":3 :=sec_gp_id; " +
                 "FND_LOOKUP_VALUES_PKG.DELETE_ROW(" +
                 ":4 , sec_gp_id,:5, :6 );  " +
                 "END;";

    try {

      cstmt = localConn.prepareCall( sql );

      // Bind parameters
      int b = 1;
      cstmt.setString( b, typ );
      cstmt.setInt( b + 1, vAppID );
      cstmt.setString( b + 3, typ );
      cstmt.setInt( b + 4, vAppID );
      cstmt.setString( b + 5, cod );
      // The OUT parameter at index 3 sits between the inputs: 1-2 feed LOOKUP_SECURITY_GROUP, and
      // 4-6 feed DELETE_ROW. The call passes sec_gp_id to DELETE_ROW directly, so :3 is bound but
      // not read back.
      cstmt.registerOutParameter( b + 2, Types.INTEGER );

      // Execute the statement
      cstmt.executeUpdate();

      // Close the cursor
      cstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupTypeCode");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        cstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }


    // Remove this value/key pair from the lookup cache
    LookupObject.CacheKey cacheKey = buildKey( typ, vAppID );
    mCache.remove(cacheKey);

    // Return success
    return true;

  } // end deleteLookupTypeCode()



  /**
   * Delete a lookup code of the given type in the given security group.
   *
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param secGrpId  security Group ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupTypeCode( String typ, String cod, int secGrpId ) {
    return deleteLookupTypeCode(0, typ, cod, secGrpId);
  }


  /**
   * Delete a lookup code of the given type in the given view application
   * ID and security group.
   *
   *
   * @param vAppID view application ID
   * @param typ lookup type
   * @param cod lookup code
   * @param secGrpId  security Group ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupTypeCode( int vAppID, String typ, String cod, int secGrpId )
  {

    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    PreparedStatement pstmt = null;
    String sql = "BEGIN FND_LOOKUP_VALUES_PKG.DELETE_ROW(" +
                 ":1 , :2 ,:3, :4 ); END;";
    try
    {
      pstmt = localConn.prepareStatement( sql );

      // Bind parameters
      pstmt.setString( 1, typ );
      pstmt.setInt( 2, secGrpId );
      pstmt.setInt( 3, vAppID );
      pstmt.setString( 4, cod );

      // Execute the statement
      pstmt.executeUpdate();

      // Close the cursor
      pstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupTypeCode");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }


    // Remove this value/key pair from the lookup cache
    LookupObject.CacheKey cacheKey = buildKey( typ, vAppID );
    mCache.remove(cacheKey);

    // Return success
    return true;

  } // end deleteLookupTypeCode()


 /** delete all the Lookup values with same lookup type.
  *
  *   @param type    lookup type
  *
  *   @return true if ok
  *           false   when exception
  **/
  public boolean deleteLookupCode( String type ) {
      int v_app =0;
      return deleteLookupCode( v_app ,type);
  }

  /**
  *
  *  delete all the Lookup values with same lookup type.
  *  based on group.
  *
  *  @param type   lookup type
  *  @param gp     security group id
  */
  public boolean deleteLookupCode( String type, int gp ) {
      int v_app =0;
      return deleteLookupCode( v_app, type, gp );
  }



 /** delete all the Lookup values with same lookup type.
  * for a spec view application.
  *
  *   @param v_app   view application id
  *   @param type    lookup type
  *
  *   @return true if ok
  *           false   when exception
  **/
  public boolean deleteLookupCode( int v_app, String type){
   // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    CallableStatement cstmt = null;
    int n=-1;
    String sql = "DECLARE n NUMBER; " +
                 "BEGIN " +
                 "delete from FND_LOOKUP_VALUES where LOOKUP_TYPE = :1 and SECURITY_GROUP_ID = " +
                 "FND_GLOBAL.LOOKUP_SECURITY_GROUP(:2,:3) and VIEW_APPLICATION_ID = :4; :5:=SQL%ROWCOUNT; " +
                 "END;";

    try {

      cstmt = localConn.prepareCall( sql );

      // Bind parameters
      int b = 1;
      cstmt.setString( b++, type );   // lookup
      // The type is bound twice: once as the LOOKUP_TYPE filter and once as the argument to
      // LOOKUP_SECURITY_GROUP. The same pairing applies to v_app.
      cstmt.setString( b++, type );   // to get sec grpID
      cstmt.setInt( b++, v_app );
      cstmt.setInt( b++, v_app );
      cstmt.registerOutParameter( b++, Types.INTEGER );

      // Execute the statement
      cstmt.executeUpdate();
      // SQL%ROWCOUNT is read back through the last registered OUT index (b-1 after the
      // increments). The cache is evicted only when at least one row was deleted.
      n = cstmt.getInt(b-1);
      // Close the cursor
      cstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupCode");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        cstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }
    // If rows were deleted, blow away the cache.
    if ( n > 0 )
    {
      // Remove this value/key pair from the cache
      LookupObject.CacheKey cacheKey = buildKey( type, v_app);
      mCache.remove(cacheKey);
    }
    // Return success
    return true;
  }

 /** delete all the Lookup values  based on type and sec_grp
  * for a spec view application.
  *
  *   @param v_app   view application id
  *   @param type    lookup type
  *   @param gp      security group id
  *
  *   @return true if ok
  *           false   when exception
  **/
  public boolean deleteLookupCode( int v_app, String type, int gp ) {
   // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    CallableStatement cstmt = null;
    int n=-1;
    String sql = "declare n number; begin delete from FND_LOOKUP_VALUES where LOOKUP_TYPE = :1 and SECURITY_GROUP_ID = :2 and VIEW_APPLICATION_ID = :3;:4:=SQL%ROWCOUNT; end;";

    try {

      cstmt = localConn.prepareCall( sql );

      // Bind parameters
      int b = 1;
      cstmt.setString( b++, type );   // lookup
      cstmt.setInt( b++, gp );
      cstmt.setInt( b++, v_app );
      cstmt.registerOutParameter( b++, Types.INTEGER );

      // Execute the statement
      cstmt.executeUpdate();
      n = cstmt.getInt(b-1);
      // Close the cursor
      cstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupCode");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        cstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }
    // If rows were deleted, blow away the cache.
    if ( n > 0 )
    {
      // Remove this value/key pair from the cache
      LookupObject.CacheKey cacheKey = buildKey( type, v_app);
      mCache.remove(cacheKey);
    }
    // Return success
    return true;
  }

  /**
   * Update a lookup value in the current security group ID
   * of the given context.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   *
   */
  public void updateLookupValue( String typ, String cod,
                                     String mea,
                                     String des ) {
    // The boolean result of the five-argument overload is discarded, so callers of this form
    // cannot detect failure.
    updateLookupValue( typ, cod, mea, des, 0 );
  } // updateLookupValue()


  /**
   * Update a lookup value in a given view application ID
   * in the lookup security group of the given type.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param mea meaning
   * @param des description
   * @param vAppID view application id
   *
   * @return true if lookup was updated, false otherwise
   */
  public boolean updateLookupValue( String typ, String cod,
                                     String mea,
                                     String des,
                                     int vAppID  )
  {

    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    PreparedStatement pstmt   =   null;
    String sql = "update fnd_lookup_values t " +
                   "  set t.description = :1, " +
                  "      t.meaning = :2, " +
                  "      t.source_lang = userenv('lang'), " +
                  "      t.last_update_date = sysdate, " +
                  "      t.last_updated_by = fnd_global.user_id, " +
                  "      t.last_update_login = fnd_global.login_id " +
                  "where t.lookup_type = :3 " +
                  "  and t.lookup_code = :4 " +
                  "  and userenv('lang') in (language, source_lang) " +
          "  and t.security_group_id = fnd_global.lookup_security_group(:5,:6) "+
                  "  and t.view_application_id = :7";

    try {

      pstmt = localConn.prepareStatement( sql );


      if ( des == null )
      {
        pstmt.setNull( 1, Types.VARCHAR );
      }
      else
      {
        pstmt.setString( 1, des );
      }


      if ( mea == null )
      {
        pstmt.setString( 2, cod );
      }
      else
      {
        pstmt.setString( 2, mea );
      }
      pstmt.setString( 3, typ );
      pstmt.setString( 4, cod );
      // The type and view application are bound again because the security group is resolved in
      // SQL, not from the context.
      pstmt.setString( 5, typ );   // Used by function call to get sec grp
      pstmt.setInt   ( 6, vAppID );   // Used by function call to get sec grp
      pstmt.setInt   ( 7, vAppID );

      pstmt.executeUpdate();
      pstmt.close();

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.updateLookupValue");
      mES.addStackTrace(e);
      return false;
    } finally {

      try
      {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      }
      catch (Exception e) {}
    }

    // Remove this key/value pair from the cache
    LookupObject.CacheKey cacheKey = buildKey( typ, vAppID );
    mCache.remove(cacheKey);

    // Return success
    return true;

  } // updateLookupValue()


  /**
   * Register a lookup type in the specified view application ID.
   *
   * @param lookupTypeID Application in which this lookups code is registered.
   * @param lookupType Internal type code.
   * @param lookupTypeUserName User-displayable name for this lookup type.
   * @param description Description of this type of lookup.
   * @param customizationLevel Customization level of this type of lookup.
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupType( int lookupTypeID,
                                     String lookupType,
                                     String lookupTypeUserName,
                                     String description,
                                     String customizationLevel) {
    return registerLookupType(lookupTypeID, 0, lookupType, lookupTypeUserName, description, customizationLevel);

  }

  /**
   * Register a lookup type in the specified view application ID.
   *
   * @param lookupTypeID application in which this lookups code is registered
   * @param viewApplnID view application ID
   * @param lookupType internal type code
   * @param lookupTypeUserName user-displayable name for this lookup type
   * @param description description of this type of lookup
   * @param customizationLevel customization level of this type of lookup
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupType( int lookupTypeID,
                                     int viewApplnID,
                                     String lookupType,
                                     String lookupTypeUserName,
                                     String description,
                                     String customizationLevel) {
    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }
    if ( !verifyViewAppId( viewApplnID ) ) {
      releaseConnection( localConn );
      return false;
    }

    PreparedStatement pstmt = null;

    String sql =
      " DECLARE rowid VARCHAR2(56); " +
      " BEGIN " +
      "   FND_LOOKUP_TYPES_PKG.INSERT_ROW(rowid, " +
      ":1 ,FND_GLOBAL.SECURITY_GROUP_ID,:2 ,:3 ,:4 ," +
      ":5 ,:6 ,SYSDATE,FND_GLOBAL.USER_ID, SYSDATE," +
      "FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID);" +
      " END;";


    try {

      pstmt = localConn.prepareStatement( sql );
      int B0 = 0;

      pstmt.setString(  B0 + 1, lookupType );

      pstmt.setInt   (  B0 + 2, viewApplnID );

      pstmt.setInt   (  B0 + 3, lookupTypeID );

      pstmt.setString(  B0 + 4, lookupTypeUserName );

      pstmt.setString(  B0 + 5, description );

      pstmt.setString(  B0 + 6, customizationLevel );

      pstmt.executeUpdate();
      pstmt.close();


    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.RegisterLookupType");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }

     // Return success
    return true;

  }


  /**
   * Register a lookup type in a specified security group in the specified view application ID.
   *
   * @param lookupTypeID application in which this lookups code is registered
   * @param lookupType internal type code
   * @param lookupTypeUserName user-displayable name for this lookup type
   * @param description description of this type of lookup
   * @param customizationLevel customization level of this type of lookup
   * @param secGrpID  Security Group/Lookup ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupType( int lookupTypeID,
                                     String lookupType,
                                     String lookupTypeUserName,
                                     String description,
                                     String customizationLevel,
                                     int secGrpID) {
    return registerLookupType(lookupTypeID, 0, lookupType, lookupTypeUserName,
                              description, customizationLevel, secGrpID);

  } // registerLookupType


  /**
   * Register a lookup type in a specified security group in the specified view application ID.
   *
   * @param lookupTypeID application in which this lookups code is registered
   * @param viewApplnID view application ID
   * @param lookupType is internal type code
   * @param lookupTypeUserName  is user-displayable name for this lookup type
   * @param description order description of this type of lookup
   * @param customizationLevel customization level of this type of lookup
   * @param secGrpID  Security Group/Lookup ID
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean registerLookupType( int lookupTypeID,
                                     int viewApplnID,
                                     String lookupType,
                                     String lookupTypeUserName,
                                     String description,
                                     String customizationLevel,
                                     int secGrpID)
  {
    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }
    if ( !verifyViewAppId( viewApplnID ) ) {
      releaseConnection( localConn );
      return false;
    }
    if ( !verifySecGrpId( secGrpID ) ) {
      releaseConnection( localConn );
      return false;
    }

    PreparedStatement pstmt = null;

    String sql =
      " DECLARE rowid VARCHAR2(56); " +
      " BEGIN " +
      "   FND_LOOKUP_TYPES_PKG.INSERT_ROW(rowid, " +
      ":1 ,:2 ,:3 ,:4 ," +
      ":5 ,:6 ,:7 ,SYSDATE,FND_GLOBAL.USER_ID, SYSDATE," +
      "FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID);" +
      " END;";


    try {

      pstmt = localConn.prepareStatement( sql );

      int B0 = 0;

      pstmt.setString( B0+1, lookupType );

      pstmt.setInt   ( B0+2, secGrpID );

      pstmt.setInt   ( B0+3, viewApplnID );

      pstmt.setInt   ( B0+4, lookupTypeID );

      pstmt.setString( B0+5, lookupTypeUserName );

      pstmt.setString( B0+6, description );

      pstmt.setString( B0+7, customizationLevel );

      pstmt.executeUpdate();
      pstmt.close();


    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.RegisterLookupType");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }

     // Return success
    return true;

  } // registerLookupType

  /**
   * Delete a lookup_type in the specified view application ID.
   * Allowed only when the lookup security group of the type is 0.
   *
   * @param viewApplnID view application ID
   * @param lookupType is internal type code
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupType( int  viewApplnID,
                                   String lookupType) {
    // The variable holds the lookup security group despite its name. Deletion goes ahead only when
    // it is exactly 0, so a -1 from an error also blocks it.
    int lastUpdatedBy = getLookupSecurityGroup( lookupType, viewApplnID );

    if (lastUpdatedBy != 0)
    {
      mES.addMessage("FND", "DELETION_NOT_ALLOWED");
      mES.addToken("ROUTINE", "Lookups.deleteLookupType");
      return false;
    }

    return doDeleteLookupType(viewApplnID, lookupType, lastUpdatedBy );

  } // deleteLookupType()

  /**
   * Delete a lookup_type in the current security group ID.
   *
   * @param lookupType is internal type code
   * @param currentSecurityGroupOnly a flag
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupType(String lookupType,
                                  boolean currentSecurityGroupOnly)
  {
    return deleteLookupType(0, lookupType, currentSecurityGroupOnly);
  }


  /**
   * Delete a lookup_type in the current security group ID in the specified view application ID.
   *
   * @param viewApplnID view application ID
   * @param lookupType is internal type code
   * @param currentSecurityGroupOnly a flag
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupType( int viewApplnID,
                                   String lookupType,
                                   boolean currentSecurityGroupOnly)
  {
    int group_id = mSGid;

    // The flag must match the context: from global group 0 only currentSecurityGroupOnly=true is
    // allowed, and from any other group only false. Both cases then delete in the context group.
    if (mSGid == 0 && currentSecurityGroupOnly == false) { // From Global
                                                           // Cannot delete if
                                                           // currentSec is F
      mES.addMessage("FND", "DELETION_NOT_ALLOWED");
      mES.addToken("ROUTINE", "Lookups.deleteLookupType");
      return false;
    }

    if (mSGid != 0 && currentSecurityGroupOnly == true) { // From non-Global
                                                          // Cannot delete if
                                                          // currentSec is T
      mES.addMessage("FND", "DELETION_NOT_ALLOWED");
      mES.addToken("ROUTINE", "Lookups.deleteLookupType");
      return false;
    }

    return doDeleteLookupType(viewApplnID, lookupType, group_id );

  } // deleteLookupType()

  /**
   * Delete a lookup_type in the given security group ID, which must be
   * the current one.
   *
   * @param lookupType is internal type code
   * @param securityGroup security group id
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  public boolean deleteLookupType( String lookupType,
                                   int securityGroup)
  {
    // Only the context security group may be deleted through this form; any other id is refused
    // before touching the database.
    if (  mSGid != securityGroup ) {
      mES.addMessage("FND", "DELETION_NOT_ALLOWED");
      mES.addToken("ROUTINE", "Lookups.deleteLookupType");
      return false;
    }

    return doDeleteLookupType(lookupType, securityGroup);

  } // deleteLookupType()


  /**
   * Delete a lookup_type in the given security group ID in view application 0.
   *
   * @param lookupType is internal type code
   * @param securityGroup security group id
   *
   * @return true     when successful
   *         false    otherwise
   *
   */
  private boolean doDeleteLookupType( String lookupType,
                                   int securityGroup)
  {
    return doDeleteLookupType( 0, lookupType, securityGroup );
  }

  private boolean doDeleteLookupType( int viewApplnID,
                                   String lookupType,
                                   int securityGroup)
  {
    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    PreparedStatement pstmt = null;

    String sql =
      " BEGIN FND_LOOKUP_TYPES_PKG.DELETE_ROW(  " +
      ":1,  " +
      ":2,  " +
      ":3); END; ";


    try {

      pstmt = localConn.prepareStatement( sql );

      pstmt.setString( 1, lookupType );

      pstmt.setInt   ( 2, securityGroup );

      pstmt.setInt   ( 3, viewApplnID );


      pstmt.executeUpdate();
      pstmt.close();

      // Values of the type are removed after the type row, in the same security group and the
      // same view application. That result is ignored, so success reflects only the type delete.
      deleteLookupCode( viewApplnID, lookupType, securityGroup );

    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupType");
      mES.addStackTrace(e);
      return false;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }

     // Return success
    return true;

  } // doDeleteLookupType()


  /**
   * Change Lookup Code state from one value to another in a specified lookupType and lookupCode
   *
   * @param lookupType internal type code
   * @param lookupCode internal code
   * @param toEnabledFlag to flag value
   * @param fromEnabledFlag from flag value
   *
   * @return  number of updated rows
   *          0    on error
   *
   */
  private int changeCodeState( String lookupType,
                                String lookupCode,
                                String toEnabledFlag,
                                String fromEnabledFlag) {

   // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return 0;
    }

    PreparedStatement pstmt = null;
    int rows = 0;

    String sql =
      " UPDATE FND_LOOKUP_VALUES t  " +
      "SET t.enabled_flag = :1  " +
      "WHERE  t.LOOKUP_TYPE = :2 AND " +
      " t.LOOKUP_CODE = :3 AND t.enabled_flag = :4 ";


    try {

      pstmt = localConn.prepareStatement( sql );
      int b = 1;

      pstmt.setString( b++, toEnabledFlag );
      pstmt.setString( b++, lookupType );
      pstmt.setString( b++, lookupCode );
      pstmt.setString( b++, fromEnabledFlag  );

      rows = pstmt.executeUpdate();

      pstmt.close();

      return rows;


    } catch (SQLException e) {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.changeCodeState");
      mES.addStackTrace(e);
      return 0;
    } finally {

      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {
        // A return in finally overrides the return in try, so any failure while closing or
        // releasing turns the row count into 0.
        return 0;
      }
    }

  }


/*=======================================================================+
|
|  ---------  Private Methods  ---------
|
+=======================================================================*/

  /**
   * verifyViewAppId
   * This method checks that the view application ID exists in
   * the FND_APPLICATION table.
   *
   * @param vAppID the view application ID to be verified
   *
   * @return true     when foreign key found in FND_APPLICATION.APPLICATION_ID
   *         false    otherwise
   *
   */
  private boolean verifyViewAppId( int vAppID ) {

    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    // A view application ID of 0 needs no verification.
    if (vAppID == 0)
    {
      releaseConnection( localConn );
      return true;
    }

    ResultSet rs = null;
    PreparedStatement pstmt = null;
    String sql =
      " SELECT application_short_name " +
      " FROM FND_APPLICATION" +
      " WHERE application_id = :1";

    try
    {
      pstmt = localConn.prepareStatement( sql );
      pstmt.setInt( 1, vAppID );
      rs    = pstmt.executeQuery();

      if (rs.next()) {
        pstmt.close();
        return true;
      }
      else {
        pstmt.close();
        return false;
      }
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.verifyViewAppId");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      closeSQL( rs, pstmt );
      releaseConnection( localConn );
    }

  } // end verifyViewAppId()


  /**
   * verifySecGpId is a private method that checks that the security group ID
   * exists in the foreign key table FND_SECURITY_GROUPS.SECURITY_GROUP_ID.
   *
   * @param sgid the security group ID to be verified
   *
   * @return true  when foreign key found in FND_SECURITY_GROUPS
   *         false         otherwise
   *
   */
  private boolean verifySecGrpId( int sgid )
  {
    // The context group is accepted without a query, so it need not exist in FND_SECURITY_GROUPS.
    if( sgid == mSGid )
    {   // set in init()
      return true;
    }

    // Get connection
    Connection localConn = mCtx.getLocalJDBCConnection();
    if (localConn == null)
    {
      mES.addMessage( "FND", "getLocalJDBCConnection return null" );
      return false;
    }

    PreparedStatement pstmt = null;
    ResultSet rset    = null;

    String sql =
      " SELECT security_group_key " +
      " FROM FND_SECURITY_GROUPS" +
      " WHERE security_group_id = :1";

    try
    {
      pstmt = localConn.prepareStatement( sql );
      pstmt.setInt( 1, sgid );

      rset = pstmt.executeQuery();

      // The returns inside try still run the finally, which releases the connection.
      if (rset.next()) {
        pstmt.close();
        return true;
      } else {
        pstmt.close();
        return false;
      }
    }

    catch ( SQLException e )
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO", e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.verifySecGpId");
      mES.addStackTrace(e);
    }
    finally
    {
      try {
        pstmt.close();
        mCtx.releaseLocalJDBCConnection(localConn);
      } catch (Exception e) {}
    }

    // Reached only after an SQL error was logged.
    return false;

  } // end verifySecGrpId()

  /**
   * Get meaning string for a given lookup type and lookup code.
   *
   * @param typ lookup type
   * @param cod lookup code
   *
   * @return meaning string
   *         null    when not found
   */
  public String getFNDValue( String typ, String cod ) {
    LookupObject lo = null;

    lo = getLookupObject( typ, cod );
    if ( lo == null )
    {
      return null;
    }
    else
    {
      return lo.getMeaning();
    }
  }

  /**
   * Get meaning string for a given lookup type and lookup code
   * in a specified view application.
   *
   * @param typ lookup type
   * @param cod lookup code
   * @param vAppID view application ID
   *
   * @return meaning string
   *         null    when not found
   */
  public String getFNDValue( String typ, String cod, int vAppID  ) {
    LookupObject lo = null;

    lo = getLookupObject( typ, cod, vAppID );
    if ( lo == null )
    {
      return null;
    }
    else
    {
      return lo.getMeaning();
    }
  }

    /**
     * Get a hashtable mapping lookup codes to meanings for a
     * given lookup type.
     *
     * @param typ lookup type
     *
     * @return hashtable of lookup codes mapped to meanings
     *         null    when not found
     */
    public Hashtable getFNDValues( String typ ) {
        Hashtable labelsHash = null;
        LookupObject lObjArr[] = null;

        // This goes through the sorted array, but the result is a Hashtable, so iteration order is
        // not by meaning. Duplicate codes cannot occur, since the source is keyed by code.
        lObjArr = getLookupObjectArray( typ );
        if ( lObjArr == null )
        {
            return null;
        }
        else
        {
            labelsHash = new Hashtable();
            int lObjArLen = lObjArr.length;
            for ( int i=0; i < lObjArLen; i++ )
            {
                labelsHash.put( lObjArr[i].getLookupCode(),
                        lObjArr[i].getMeaning()  );
            }
            return labelsHash;
        }

    }

    /**
     * Get a hashtable mapping lookup codes to meanings for a
     * given lookup type in a specified view application.
     *
     * @param typ lookup type
     * @param vAppID view application ID
     *
     * @return hashtable of lookup codes mapped to meanings
     *         null    when not found
     */

    public Hashtable getFNDValues( String typ, int vAppID ) {
        Hashtable labelsHash = null;
        Hashtable newHash = null;
        LookupObject lobj = null;

        labelsHash = getLookupObjects( typ, vAppID );
        if ( labelsHash == null )
        {
            return null;
        }
        else
        {
            newHash = new Hashtable();
            Enumeration myEnum = labelsHash.elements();
            while ( myEnum.hasMoreElements() )
            {
                lobj = (LookupObject)myEnum.nextElement();

                newHash.put( lobj.getLookupCode(),
                        lobj.getMeaning()  );
            }
            return newHash;
        }

    }

  //*********  Other Private Methods  *********


/* PRIVATE   buildKey()
 */
  private LookupObject.CacheKey buildKey(String type, int viewApp) {
    // This uses the lookup security group, matching the key used in getLookupObjects.
    return buildKey(type, viewApp, getLookupSecurityGroup(type, viewApp));
  }

  private LookupObject.CacheKey buildKey(String type, int viewApp, int secgid) {
    return new LookupObject.CacheKey(type, viewApp, secgid);
  }

  /**
   * Returns an array of Lookup objects sorted by meaning.
   */
  private LookupObject[] sortByMeaning( Hashtable ht )
  {

    Enumeration       loEnum  = null;
    LookupObject[]    loArr = new LookupObject[ht.size()];
    int               i       = 0;

    // Copy the values into an array
    loEnum = ht.elements();
    while ( loEnum.hasMoreElements() )
    {
      // The array is sized from ht.size() before enumerating, so the table must not change while
      // it is being copied.
      loArr[i++] = (LookupObject)loEnum.nextElement();
    }

    try {
      sort( loArr, 0, loArr.length - 1 );
    } catch ( Exception sortEx ) {
      mES.addMessage( "FND", "Lookups.sortByMeaning: " + sortEx );
    }

    return loArr;

  } // end sortByMeaning()


  /**
   * Sorts the lookup objects in the passed array by meaning.
   */
  private void sort( LookupObject a[], int low, int high )
    throws Exception
  {

    // Merge sort on meaning: each half is sorted recursively, then merged in place by rotating
    // a[r] down into position l. For meanings [C, A] the right element A is shifted left, giving
    // [A, C].
    int G =low, H=high, M=(G+H)/2;
    // recursion anchor
    if( H<=G )
        return;

    sort( a, low, M );
    sort( a, M+1, high );

    for( int l = low, r = M+1; l<=M && r<=high;){
      String left  = a[l].getMeaning();
      String right = a[r].getMeaning();
      // Only a strictly smaller left meaning stays put, so equal meanings take the right-hand item
      // first, and the sort is not stable. A null meaning throws here, and sortByMeaning catches
      // that and returns the array partly sorted.
      if( left.compareTo( right ) < 0 ){
        l++;
      }
      else{
        LookupObject tmp = a[r];
        for( int k = r-1; k >= l; k-- )
          a[k+1] = a[k];

        a[l] = tmp;
        // After the rotation the left half has grown one slot to the right, so l, M and r all
        // advance together. This keeps l <= M pointing into what remains of the left run.
        l++; M++; r++;
      } // end else
    } // end for

  } // end sort()


//*********  Local Cache Methods  *********

  /**
   * Returns the internal cache object.
   *
   * @return always null
   */
  public LookupCache getCache() {
    // No local cache is kept; lookups go through the shared AppsCache.
    return null;
  }

  /**
   * Returns the AppsContext.
   */
  public AppsContext getCtx() {
    return mCtx;
  }

  //----------------------- Non-Cacheable Methods -----------------------

  /**
   * This method can be used to load all lookups matching the given pattern.
   *
   * @param view_apln_id View application to load lookups for
   * @param lookup_type_pattern Pattern to use for lookup type.  Null loads all types.
   * @param source_lang_pattern Pattern to use for source language
   *
   * @return true for success
   */
  public boolean loadMatchingLookups (int view_apln_id, String lookup_type_pattern,
                                    String source_lang_pattern) {

    boolean result = false;

    // "unique" gives each lookup type once, so each type is loaded into the cache once per call. A
    // null source_lang_pattern never matches under LIKE, so nothing is loaded.
    String query = "select unique lookup_type from fnd_lookup_values" +
              " where view_application_id = :1 and lookup_type like :2"
                   + " and source_lang like :3";

    PreparedStatement stmt   = null;
    ResultSet         rset   = null;
    AppsContext       ctx = mCtx;
    // This form passes the caller to getLocalJDBCConnection, unlike the other methods, but it is
    // released the same way.
    Connection        conn   = ctx.getLocalJDBCConnection( this );

    if ( conn == null )  return false;

    String type;

    // Start caching the lookups
    if ( lookup_type_pattern == null ) lookup_type_pattern = "%";

    try {

      stmt = conn.prepareStatement( query );
      stmt.setInt( 1, view_apln_id );
      stmt.setString( 2, lookup_type_pattern );
      stmt.setString( 3, source_lang_pattern );
      rset = stmt.executeQuery();

      int n = 0;
      while( rset.next() ) {
        n++;
        type = rset.getString(1);
        try {
          // The result is discarded; the call is made only to fill the shared cache. A failure for
          // one type is logged and the loop goes on to the next.
          getLookupObjects( type, view_apln_id, source_lang_pattern );
        } catch ( Exception errex ) {
          mES.addMessage( "FND", "ERROR: getLookupObjects(" +
          type + "," + view_apln_id + "," +
          source_lang_pattern + ")" );

        }
      }

      // Success means the type query ran, not that every type loaded.
      result = true;
    } catch (SQLException e) {
      catchSQLException( e, "Lookups.loadMatchingLookups" );
    } catch (Exception e) {
    } finally {
      try
      {
        closeSQL( rset, stmt );
        if ( conn != null ) ctx.releaseLocalJDBCConnection( conn );
      } catch ( Exception e ) {}
    }
    return result;
  } // end loadMatchingLookups()

   /**
   * Error handler.
   */
  private void catchSQLException( SQLException e, String cls )
  {
    getES().addMessage( "FND", "SQL_PLSQL_ERROR" );
    getES().addToken( "ERRNO", e.getErrorCode() );
    getES().addToken( "REASON", e.toString()  );
    getES().addToken( "ROUTINE", cls );
    getES().addStackTrace( e );
  }


  /**
   * Close SQL objects.
   */
  private void closeSQL( ResultSet rset, Statement stmt )
  {
    try
    {
      if ( rset != null ) rset.close();
      if ( stmt != null ) stmt.close();

    } catch (SQLException e) {}

  } // end closeSQL()

  /**
   * Release a local connection, ignoring errors.
   */
  private void releaseConnection( Connection conn )
  {
    try
    {
      mCtx.releaseLocalJDBCConnection( conn );
    } catch (Exception e) {}
  }


  private ErrorStack getES() {
    // This fetches the error stack from the context on every call, unlike mES, which is fetched
    // once in init.
    return mCtx.getErrorStack();
  }


} // end Lookups
