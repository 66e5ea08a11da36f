package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 *  Common methods for Logging Framework.
 */
public abstract class AppsLogHelper
{
    public static final String RCS_ID = "$Header: AppsLogHelper.java 120.0 2005/05/07 09:27:34 appldev noship $";
    private static final String _self = AppsLogHelper.class.getName();
    /**
     * Records this class's version under its package name, computed by cutting the class name at
     * the last dot, so "oracle.apps.fnd.common.AppsLogHelper" gives "oracle.apps.fnd.common".
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, _self.substring( 0, _self.lastIndexOf( "." ) ) );

    /**
     * Returns local JDBC connection to the database
     * @return : Local JDBC connection
     */
    public static Connection getConnection( Object owner, AppsContext ctx )
    {
        Connection conn = null;
     
        if( ctx != null )
        {
            // The session id is passed as a string; when it is unavailable this is "-1", not null.
            conn = ctx.getLocalJDBCConnection( owner, String.valueOf( getSessionId( ctx ) ) );
        }
     
        return conn;

    } // getConnection

    /**
     * Returns extra JDBC connection to the database
     * @return : Extra JDBC connection
     */
    public static Connection getExtraConnection( Object owner, AppsContext ctx )
    {
        Connection conn = null;
     
        if( ctx != null )
        {
            conn = ctx.getExtraJDBCConnection( owner, String.valueOf( getSessionId( ctx ) ) );
        }

        return conn;
    }

    /**
     * Release the Connection back to Application Server
     * @param : AppsContext associated with the connection.
     * @param : Connection instance.
     */
    public static void releaseConnection( AppsContext ctx, Connection conn )
    {
        if( ctx != null )
        {
            // With a null context nothing is released, so the caller must pass the same context
            // that handed out the connection.
            ctx.releaseLocalJDBCConnection( conn );
        }
    }

    /**
     * Release the Extra Connection back to Application Server
     * @param : AppsContext associated with the connection.
     * @param : Connection instance.
     */
    public static void releaseExtraConnection( AppsContext ctx, Connection conn )
    {
        if( ctx != null )
        {
            ctx.releaseExtraJDBCConnection( conn );
        }
    }
    
    /**
     * Returns the session id of the context as a number, or -1 if it is
     * not available.
     * @param ctx may be null
     */
    public static int getSessionId( AppsContext ctx )
    {
        // -1 is the single "unknown" value: it is returned for a null context, an unparsable id,
        // or any exception while reading the environment.
        int reqSessionId = -1;

        if ( ctx == null ) 
        {
            return reqSessionId;
        }
 
        try 
        {
            // ICX_SESSION_ID from the environment takes priority; the context's own session id is
            // used only when that entry is absent.
            String sourceSession = ctx.getEnvStore().getEnv( "ICX_SESSION_ID" );
            try 
            {
                if( sourceSession != null )
                {
                    reqSessionId = Integer.parseInt( sourceSession );
                }
                else 
                {
                    sourceSession = ctx.getSessionId();
                    // A null or non-numeric id lands in one of the catch blocks and yields -1
                    // rather than an exception.
                    reqSessionId = Integer.parseInt( sourceSession );
                }
            } 
            catch (NumberFormatException nfe) 
            {
                reqSessionId = -1;
            }
        } 
        catch (Exception e) 
        {
            reqSessionId = -1;
        }

        return reqSessionId;
 
    }

}
