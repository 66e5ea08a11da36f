package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * <B>ProfileValueCache is a specialized cache for profile information.</B>
 * It is implemented as part of the FND object cache framework.
 * 
 * Be careful of stale data if you are changing profile values in the same
 * session as you query profile option values!
 *
 * @see Cache
 */

public class ProfileValueCache extends Cache implements AOLCloneable
{
  public static final String RCS_ID="$Header: ProfileValueCache.java 120.0 2005/05/07 09:29:13 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


	//  Used by cache framework.
	protected ProfileValueCache(AppsContext ctx)
	{
    super( ctx );
	}

	
	//  Used by cache framework.
	protected ProfileValueCache(AppsContext ctx, ProfileValueCache ours)
	{
    super( ctx, ours );
	}


  /**
   * Loading by name is not supported by this cache.
   *
   * @return False.
   *
   * @see Cache
   */
  
  public boolean load (Object name_object)
  {
    return false;
  }


  /**
   * This creates a clone of the ProfileValueCache for the given AppsContext.
   * This new cache uses the given AppsContext but inherits this cache's
   * data.  It can only clone itself into a context which is <b>not</b>
   * the one this cache is attached to.
   *
   * @param new_ctx The child context to attach the new cache to.
   *
   * @return The new ProfileValueCache, or null.
   *
   * @see AOLCloneable
   */

  public Object clone(Context new_ctx)
  {
    // The given context cannot be null or the same context.
    if ((new_ctx == null) || (new_ctx == mCtx ))
    { return( null ); }
    else
    { return( new ProfileValueCache( (AppsContext)new_ctx, this )); }
  }


  /**
   * This method finds a given profile value hierarchically, checking
   * only the levels enabled for the profile:
   *
   * <ul>
   * <li> User      </li>
   * <li> Respsonsibility </li>
   * <li> Application    </li>
   * <li> Site       </li>
   * </ul> 
   *
   * Look-up order:
   *
   * Highest Priority.  User
   *                    Responsibility
   *                    Application
   * Lowest  Priority.  Site
   *
   *
   * Null arguments are translated to an empty string.
   *
   * @param the_profile The profile in search of a value.
   *
   * @param user The user id to be used in a User level search.
   *
   * @param appl The application id to be used as part of the Application or 
   *             Responsibility level search.
   *
   * @param resp The responsibility id to be used as part of the Responsibility
   *             level search.
   * 
   * @param jdbc A JDBC connection to be used.  Null can be passed, in which case
   *             we'll grab and release a connection.
   *
   * @param ctx The AppsContext in which to load the information if the cache
   *            hierarchy doesn't have it.
   * 
   * @return The first non-null value found in look-up order.  Null is
   *         returned if the ProfileObject or its name is null, if no enabled
   *         level has a value, or if a query fails.
   *
   * @see ProfileObject   
   */
  
  String getProfileValue(ProfileObject the_profile,
			 String user, String appl, String resp,
			 Connection jdbc,
			 AppsContext ctx)
  {
    // A null return from any path means the profile has no name, a query failed or no enabled
    // level holds a value; callers cannot tell these apart.
    String level_value = null, profile_name, this_key;
    String security_group_id = null, icx_session_id = null;

    if( the_profile == null )
      { return( null ); }

    if( (profile_name = the_profile.getName()) == null )
      { return( null ); }

    try
      {
      // Both env values form part of every cache key, so the same profile name is cached
      // separately per security group and, at User level, per ICX session.
      security_group_id = ctx.getEnvStore().getEnv("SECURITY_GROUP_ID");
      icx_session_id = ctx.getEnvStore().getEnv("ICX_SESSION_ID");
      }
    catch( Exception e )
      {
      // Missing values fall back to empty strings below.
      }
    if( security_group_id == null )
      { security_group_id = ""; }
    if( icx_session_id == null )
      { icx_session_id = ""; }
    
    if( user == null )
      { user = ""; }

    if( resp == null )
      { resp = ""; }

    if( appl == null )
      { appl = ""; }

    ProfileValueObject po;

    // Levels are tried in fixed priority order User, Resp, Appl, Site; the first non-null value
    // wins and lower levels are never queried.
    if( the_profile.isUserEnabled() )
      {
      // Key layout must match setProfileValue's USER key exactly, or written values will never be
      // read back. Example: group "0", session "55", user "7", profile "X" gives "0_55_USER:7:X".
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 icx_session_id.length() +
			 user.length() +
			 profile_name.length()).
	append( security_group_id ).
	append( "_" ).
	append( icx_session_id ).
	append( "_USER:" ).
	append( user ).
	append( ":" ).
	append( profile_name ).
	toString();

      po = (ProfileValueObject) get( this_key );

      // A cached object whose value is null is still a hit, so a level known to be empty is not
      // queried again.
      if( po == null )
	{
	po = queryValue( profile_name, user, appl, resp, "USER", jdbc, ctx );
	// A failed query aborts the whole lookup rather than falling through to lower levels.
	if( po == null )
	  { return( null ); }
	else
	  { put( this_key, po ); }
	}

      level_value = po.getValue();
      
      if( level_value != null )
	{ return( level_value ); }

      // else go on.
      }

    if( the_profile.isRespEnabled() )
      {
      // Example: group "0", resp "20", appl "1" and profile "X" give "0_RESP:20_1:X", matching
      // setProfileValue's RESP key with the_group as resp and the_ident as appl.
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 resp.length() +
			 appl.length() +
			 profile_name.length()).
	append( security_group_id ).
	append( "_RESP:" ).
	append( resp ).
	append( "_" ).
	append( appl ).
	append( ":" ).
	append( profile_name ).
	toString();

      po = (ProfileValueObject) get( this_key );

      if( po == null )
	{
	po = queryValue( profile_name, user, appl, resp, "RESP", jdbc, ctx );
	if( po == null )
	  { return( null ); }
	else
	  { put( this_key, po ); }
	}

      level_value = po.getValue();
      
      if( level_value != null )
	{ return( level_value ); }

      // else go on.
      }

    if( the_profile.isAppEnabled() )
      {
      // Example: group "0", appl "1", profile "X" gives "0_APPL:1:X".
      this_key = 
	new StringBuffer(7+
			 security_group_id.length() +
			 appl.length() +
			 profile_name.length()).
	append( security_group_id ).
	append( "_APPL:" ).
	append( appl ).
	append( ":" ).
	append( profile_name ).
	toString();

      po = (ProfileValueObject) get( this_key );

      if( po == null )
	{
	po = queryValue( profile_name, user, appl, resp, "APPL", jdbc, ctx );
	if( po == null )
	  { return( null ); }
	else
	  { put( this_key, po ); }
	}

      level_value = po.getValue();
      
      if( level_value != null )
	{ return( level_value ); }

      // else go on.
      }

    if( the_profile.isSiteEnabled() )
      {
      // The Site key has no id part beyond the fixed "0", so there is one Site entry per security
      // group and profile.
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 profile_name.length()).
	append( security_group_id ).
	append( "_SITE:0:" ).
	append( profile_name ).
	toString();

      po = (ProfileValueObject) get( this_key );

      if( po == null )
	{
	po = queryValue( profile_name, user, appl, resp, "SITE", jdbc, ctx );
	if( po == null )
	  { return( null ); }
	else
	  { put( this_key, po ); }
	}

      level_value = po.getValue();
      
      if( level_value != null )
	{ return( level_value ); }

      // else go on.
      }

    // Also reached when no level is enabled for the profile.
    return( null );
  }


  /**
   * This is used to write a profile level value directly to the cache.  This
   * does <b>not</b> write these values to the DB; however, all subsequent
   * calls for those settings will reflect this new value.
   *
   * Please use this carefully since it can override optimistically cached new
   * profile values.
   *
   * @param the_key The profile name.
   * 
   * @param value This is the data that will be cached.  
   * 
   * @param the_level This is the profile level; one of "APPL", "RESP", "USER",
   *                  or "SITE".
   * 
   * @param the_group For the "APPL" level the application id, for the
   *                  "RESP" level the responsibility id, and for the "USER"
   *                  level the user id.
   *
   * @param the_ident For the "RESP" level, the application id.
   *
   * @param ctx The AppsContext that we'll use (primarily to get security_group_id).
   */

  void setProfileValue(String the_key, String value, String the_level,
		       String the_group, String the_ident,
		       AppsContext ctx)
  {
    // Writes only to this cache; the database is untouched, and the value shadows any queried
    // value under the same key until the entry leaves the cache.
    String this_key;
    String security_group_id = null, icx_session_id = null;

    try
      {
      security_group_id = ctx.getEnvStore().getEnv("SECURITY_GROUP_ID");
      icx_session_id = ctx.getEnvStore().getEnv("ICX_SESSION_ID");
      }
    catch( Exception e )
      {
      // Missing values fall back to empty strings below.
      }

    if( security_group_id == null )
      { security_group_id = ""; }

    if( icx_session_id == null )
      { icx_session_id = ""; }

    if( the_group == null )
      { the_group = ""; }

    if( the_ident == null )
      { the_ident = ""; }

    // A null value is cached too, which makes getProfileValue skip this level and fall through to
    // the next.
    ProfileValueObject the_value = new ProfileValueObject( value );

    // the_level must be non-null; an unknown level string caches nothing.
    if( the_level.compareTo("SITE") == 0 )
      {
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 the_key.length()).
	append( security_group_id ).
	append( "_" ).
	append( "SITE:0:" ).
	append( the_key ).
	toString();

      put( this_key, the_value );
      }
    else if( the_level.compareTo("APPL") == 0 )
      {
      this_key = 
	new StringBuffer(7+
			 security_group_id.length() +
			 the_group.length() +
			 the_key.length()).
	append( security_group_id ).
	append( "_" ).
	append( "APPL:" ).
	append( the_group ).
	append( ":" ).
	append( the_key ).
	toString();
      
      put( this_key, the_value );
      }
    else if( the_level.compareTo("RESP") == 0 )
      {
      // Here the_group is the responsibility id and the_ident the application id, the order
      // getProfileValue builds its RESP key in.
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 the_group.length() +
			 the_ident.length() +
			 the_key.length()).
	append( security_group_id ).
	append( "_" ).
	append( "RESP:" ).
	append( the_group ).
	append( "_" ).
	append( the_ident ).
	append( ":" ).
	append( the_key ).
	toString();

      put( this_key, the_value );
      }
    else if( the_level.compareTo("USER") == 0 )
      {
      this_key = 
	new StringBuffer(8+
			 security_group_id.length() +
			 icx_session_id.length() +
			 the_group.length() +
			 the_key.length()).
	append( security_group_id ).
	append( "_" ).
	append( icx_session_id ).
	append( "_" ).
	append( "USER:" ).
	append( the_group ).
	append( ":" ).
	append( the_key ).
	toString();

      put( this_key, the_value );
      }
  }

  /*========================================================================
   * PRIVATE METHOD: queryValue
   *=======================================================================*/

  /*
   * <PRE>
   *
   * QueryValue
   *     Views:
   *     FND_PROFILE_OPTIONS
   *     FND_PROFILE_OPTION_VALUES
   *
   *  Columns:
   *     FND_PROFILE_OPTIONS.START_DATE_ACTIVE
   *     FND_PROFILE_OPTIONS.END_DATE_ACTIVE
   *     FND_PROFILE_OPTIONS.PROFILE_OPTION_NAME
   *
   *     FND_PROFILE_OPTION_VALUES.PROFILE_OPTION_VALUE
   *     FND_PROFILE_OPTION_VALUES.LEVEL_VALUE
   *     FND_PROFILE_OPTION_VALUES.LEVEL_VALUE_APPLICATION_ID
   *
   *     FND_PROFILE_OPTIONS.PROFILE_OPTION_ID
   *     FND_PROFILE_OPTION_VALUES.PROFILE_OPTION_ID
   *
   *     FND_PROFILE_OPTIONS.APPLICATION_ID
   *     FND_PROFILE_OPTION_VALUES.APPLICATION_ID
   *
   *  Globals:
   *     level_id values for
   *        USER
   *        RESP
   *        APPL
   *        SITE
   *
   * </PRE>
   */
  
  private ProfileValueObject queryValue( String prof_opt_name,
					 String user_id,
					 String resp_appl_id,
					 String resp_id,
					 String target_level,
					 Connection jdbc,
					 AppsContext ctx)
  {
    // LEVEL_ID codes bound into the queries; each must match the stored level for its level name.
    int level_id_user = 10004;
    int level_id_resp = 10003;
    int level_id_appl = 10002;
    int level_id_site = 10001;

    Connection locally_checked_out_jdbc = null;

    String core_query = 
      "select V.PROFILE_OPTION_VALUE "+
      "from  FND_PROFILE_OPTIONS O, "+
      "FND_PROFILE_OPTION_VALUES V "+
      "where O.PROFILE_OPTION_NAME = :1 "+
      "and   O.START_DATE_ACTIVE <= SYSDATE "+
      "and    (nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE) "+
      "and    (V.LEVEL_ID = :2 "+
      "and         V.LEVEL_VALUE = :3) "+
      "and    O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID "+
      "and    O.APPLICATION_ID    = V.APPLICATION_ID";

    // Responsibility values are matched on both the application id and the responsibility id, so
    // this form takes four binds.
    String core_query_resp = 
      "select V.PROFILE_OPTION_VALUE "+
      "from  FND_PROFILE_OPTIONS O, "+
      "FND_PROFILE_OPTION_VALUES V "+
      "where O.PROFILE_OPTION_NAME = :1 "+
      "and   O.START_DATE_ACTIVE <= SYSDATE "+
      "and    (nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE) "+
      "and    (V.LEVEL_ID = :2 "+
      "and         V.LEVEL_VALUE_APPLICATION_ID = :3 " +
      "and         V.LEVEL_VALUE = :4) "+
      "and    O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID "+
      "and    O.APPLICATION_ID    = V.APPLICATION_ID";

    oracle.jdbc.OraclePreparedStatement select = null;
    ResultSet result = null;
    String profile_value = null;

    try
      {
      // With no caller connection one is checked out here and released in the finally block; a
      // caller's connection is left open.
      if( jdbc == null )
	{
	locally_checked_out_jdbc = ctx.getLocalJDBCConnection( this );
	jdbc = locally_checked_out_jdbc;
	if( jdbc == null )
	  { 
	  getES(ctx).addMessage( "FND", "AOLJ_JAVA_EXCEPTION" );
	  getES(ctx).addToken( "MESSAGE", 
			      "ProfileValueCache:  getLocalJDBCConnection() == null" );
	  return( null ); 
	  }
	}
      
      if( target_level.compareTo( "USER" ) == 0 )
	{
	select = (oracle.jdbc.OraclePreparedStatement) jdbc.prepareStatement( core_query );
	// The value column is fetched as VARCHAR with a length of 240.
	select.defineColumnType( 1, Types.VARCHAR, 240 );
	select.setString( 1, prof_opt_name );
	select.setInt( 2, level_id_user );
	select.setString( 3, user_id );
	result = select.executeQuery();
	// Only the first row is read; no row yields a ProfileValueObject holding null, which is cached
	// as an empty level.
	if( result.next() )
	  { 
	  profile_value = result.getString( 1 ); 
	  }
	}
      else if( target_level.compareTo( "RESP" ) == 0 )
	{
	select = (oracle.jdbc.OraclePreparedStatement) jdbc.prepareStatement( core_query_resp );
	select.defineColumnType( 1, Types.VARCHAR, 240 );
	select.setString( 1, prof_opt_name );
	select.setInt( 2, level_id_resp );
	select.setString( 3, resp_appl_id );
	select.setString( 4, resp_id );
	result = select.executeQuery();
	if( result.next() )
	  { 
	  profile_value = result.getString( 1 ); 
	  }
	}
      else if( target_level.compareTo( "APPL" ) == 0 )
	{
	select = (oracle.jdbc.OraclePreparedStatement) jdbc.prepareStatement( core_query );
	select.defineColumnType( 1, Types.VARCHAR, 240 );
	select.setString( 1, prof_opt_name );
	select.setInt( 2, level_id_appl );
	select.setString( 3, resp_appl_id );
	result = select.executeQuery();
	if( result.next() )
	  { 
	  profile_value = result.getString( 1 ); 
	  }
	}
      else if( target_level.compareTo( "SITE" ) == 0 )
	{
	select = (oracle.jdbc.OraclePreparedStatement) jdbc.prepareStatement( core_query );
	select.defineColumnType( 1, Types.VARCHAR, 240 );
	select.setString( 1, prof_opt_name );
	select.setInt( 2, level_id_site );
	// Site values are stored with LEVEL_VALUE "0".
	select.setString( 3, "0" );
	result = select.executeQuery();
	if( result.next() )
	  {
	  profile_value = result.getString( 1 );
	  }
	}

      // An unknown target_level runs no query and also returns an object holding null.
      return( new ProfileValueObject( profile_value ) );
      }
    catch( SQLException e )
      {
      catchSQLException( e, "ProfileValueCache.queryValue", ctx );
      return( null );
      }
    finally
      {
      closeSQL( result, select );
      if( locally_checked_out_jdbc != null )
	{ ctx.releaseLocalJDBCConnection( locally_checked_out_jdbc ); }
	  }
  }

  /**
   * Records the SQL error on the context's error stack instead of throwing, so callers see only a
   * null result.
   */
  private void catchSQLException( SQLException e, String routine, AppsContext ctx )
  {
    getES(ctx).addMessage( "FND", "SQL_PLSQL_ERROR" );
    getES(ctx).addToken( "ERRNO", e.getErrorCode() );
    getES(ctx).addToken( "REASON", e.toString() );
    getES(ctx).addToken( "ROUTINE", routine );
    getES(ctx).addStackTrace( e );
  }

  /**
   * Close failures are swallowed so they cannot replace the error being handled.
   */
  private void closeSQL( ResultSet result_set,
			 Statement select_statement )
  {
    try
      {
      if( result_set != null )
	{ result_set.close(); }

      if( select_statement != null )
	{ select_statement.close(); }
      }
    catch( SQLException e )
      {
      // Do nothing, any previous error is more important than this
      // error.
      }
  }
  
  private ErrorStack getES( AppsContext ctx )
  {
    return( ctx.getErrorStack() );
  }
}
