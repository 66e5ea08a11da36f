/*
 * Renders an HTML diagnostic page about the current web session. A GET request goes to show, which
 * refuses to continue unless the HTTP session attribute aoljtest equals "true". It then resolves
 * the DBC and a WebAppsContext from the request. With a context, it writes three sections in
 * order: the icx_sessions row for the context's current session id, every name and value in the
 * context's environment store, and a fixed set of profiles plus one optionally named by the pname
 * parameter. Each helper fetches the writer again through getWriter and appends the context's
 * error text, and the context is freed once all sections are written.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShowSession extends HttpServlet
{
  public static final String RCS_ID="$Header: ShowSession.java 120.4 2006/09/21 22:18:31 gjimenez ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public void doGet( HttpServletRequest req, HttpServletResponse res )
    throws ServletException, IOException
    {
      // GET is the only HTTP method overridden here; show does all the work.
      show( req, res );
    }

  public void show( HttpServletRequest req, HttpServletResponse res )
    throws ServletException, IOException
    {
      res.setContentType( "text/html" );
      // getWriter turns any failure into an unchecked RuntimeException, so a writer problem aborts
      // the request instead of surfacing as an IOException.
      PrintWriter out = getWriter( res );

      // Only reachable after the AOLJ test page has flagged the session.
      if( !"true".equals( req.getSession(true).
                          getAttribute( "aoljtest" ) ) )
        {
          // getSession(true) creates a session when none exists, so a first direct visit finds no
          // attribute and ends here.
          out.println( "<font color=red>ERROR:  This page can only be accessed "+
                       "through <a href=\"/OA_HTML/jsp/fnd/aoljtest.jsp\" "+
                       "target=\"_top\">aoljtest.jsp</a>.</font><br>" );
          return;
        }

      // ...Obtain the DBC from the request
      WebRequestUtil.getDBC( req, res );

      // validate context obtains a WebAppsContext.
      WebAppsContext wctx = WebRequestUtil.validateContext( req, res );

      // A null context skips all three sections; only WebRequestUtil's error text is written.
      if( wctx != null )
        {
          out.println( "<!doctype html public \"-//W3C//DTD HTML 4.0 Transitional//EN\">" );
          out.println( "<html>" );
          out.println( "<head>" );
          out.println( "<title>Current session settigs</title>" );
          out.println( "<link rel=\"stylesheet\" href=\"/OA_HTML/jsp/fnd/aolj_test_style.jsp\" type=\"text/css\" />" );

          out.println( "</head>" );
          out.println( "<body class=\"std\">" );

          // The sections print in call order. A missing connection makes getInformationFromDB
          // return early, but the environment and profile sections still run.
          getInformationFromDB( wctx, res );

          getInfoFromWAC( wctx, res );

          getProfiles( wctx, req, res );

          out.println( "</html>" );
          out.println( "</body>" );
        }
      else
        { 
          out.println( WebRequestUtil.getErrors( wctx ) ); 
        }

      // The context is freed only after every section has read from it.
      if( wctx != null )
        { wctx.freeWebAppsContext(); }
      out.flush();
      return;
    }


  private void getInformationFromDB( WebAppsContext ctx, HttpServletResponse res )
    throws IOException
    {
      ctx.getLog().write( this, "getInformationFromDB", Log.STATEMENT );

      // These zero and empty defaults are what gets printed when no icx_sessions row matches the
      // session id or the query fails.
      int session, user, respn, appln, secgp, menu, funcc;
      session=0; user=0; respn=0; appln=0; secgp=0; menu=0; funcc=0;
      String functype, nls_language, language_code, nls_date_format, 
        nls_date_language, nls_num_chars, nls_territory;
      functype=""; nls_language=""; language_code=""; nls_date_format=""; 
      nls_date_language=""; nls_num_chars=""; nls_territory="";

      PrintWriter out = getWriter( res );

      // The connection is borrowed from the context and handed back through releaseJDBCConnection
      // in the finally block, not closed here.
      Connection conn = ctx.getJDBCConnection();
      oracle.jdbc.OraclePreparedStatement select = null;
      ResultSet rs = null;
      int session_id = ctx.getCurrentSessionId();

      if(conn != null)
        {
          try
            {
              String sql =
                "select "+
                "SESSION_ID, USER_ID, RESPONSIBILITY_ID, "+
                "RESPONSIBILITY_APPLICATION_ID, SECURITY_GROUP_ID, "+
                "MENU_ID, FUNCTION_ID, FUNCTION_TYPE, "+
                "NLS_LANGUAGE, LANGUAGE_CODE, DATE_FORMAT_MASK, "+
                "NLS_DATE_LANGUAGE, NLS_NUMERIC_CHARACTERS, "+
                "NLS_TERRITORY "+
                "from icx_sessions where session_id = :1";

              select = (oracle.jdbc.OraclePreparedStatement) conn.prepareStatement( sql );

              // The Oracle statement extension declares in advance the type of each of the 14
              // selected columns, and for text columns the maximum fetch length, for example 100
              // for DATE_FORMAT_MASK.
              select.defineColumnType( 1, Types.NUMERIC );
              select.defineColumnType( 2, Types.NUMERIC );
              select.defineColumnType( 3, Types.NUMERIC );
              select.defineColumnType( 4, Types.NUMERIC );
              select.defineColumnType( 5, Types.NUMERIC );
              select.defineColumnType( 6, Types.NUMERIC );
              select.defineColumnType( 7, Types.NUMERIC );
              select.defineColumnType( 8, Types.VARCHAR, 30 );
              select.defineColumnType( 9, Types.VARCHAR, 30 );
              select.defineColumnType( 10, Types.VARCHAR, 30 );
              select.defineColumnType( 11, Types.VARCHAR, 100 );
              select.defineColumnType( 12, Types.VARCHAR, 30 );
              select.defineColumnType( 13, Types.VARCHAR, 30 );
              select.defineColumnType( 14, Types.VARCHAR, 30 );

              select.setInt( 1, session_id );

              rs = select.executeQuery();

              // column_pos advances once per read, so the assignments below must follow the select
              // list order exactly, from SESSION_ID at 1 to NLS_TERRITORY at 14.
              int column_pos = 1;

              // ...Get the next data item
              if( rs.next() )
                {
                  // ...Put them into their respective variables.
                  session        = rs.getInt(column_pos++);
                  user           = rs.getInt(column_pos++);
                  respn          = rs.getInt(column_pos++);
                  appln          = rs.getInt(column_pos++);
                  secgp          = rs.getInt(column_pos++);
                  menu           = rs.getInt(column_pos++);
                  funcc          = rs.getInt(column_pos++);
                  functype       = rs.getString(column_pos++);
                  // The language name is shown in upper case; the other text columns are shown as
                  // stored.
                  nls_language   = rs.getString(column_pos++).toUpperCase();
                  language_code  = rs.getString(column_pos++);
                  nls_date_format= rs.getString(column_pos++);
                  nls_date_language= rs.getString(column_pos++);
                  nls_num_chars= rs.getString(column_pos++);
                  nls_territory= rs.getString(column_pos++);
                }

              rs.close();
            }
          catch( SQLException e )
            {
              ctx.getLog().write( this, "getInformationFromDB failed:SQLException.", Log.ERROR );
              out.println( "getInformationFromDB failed:<BR>" );
              out.println( e.toString() );
            }
          finally
            {
              // Cleanup failures are swallowed so they cannot replace the page output or an
              // earlier SQL error message.
              try
                {
                  // ...Close the prepared statement.
                  if( select != null )
                    select.close();

                  if( rs != null )
                    rs.close();

                  // Ask the AppsContext to put this connection back in the 
                  // datastore.  The AppsContext does the work.
                  ctx.releaseJDBCConnection();
                }
              catch( Exception e )
                {}
            }
        }
      else
        {
          
          // With no connection, the method logs the problem, prints the context's errors and
          // returns before the session heading is written.
          ctx.getLog().write( this, "getInformationFromDB failed to get Connection.", Log.ERROR );
          out.println( WebRequestUtil.getErrors( ctx ) );
          return;
        }

      // This block also runs after a caught SQLException, in which case it shows the defaults set
      // above.
      out.println( "<h2> Setting of Current Session: </h2>" );
      out.println( "sessionID =    "+session+"<BR>" );
      out.println( "userID =       "+user+"<BR>" );
      out.println( "respID =       "+respn+"<BR>" );
      out.println( "appID =        "+appln+"<BR>" );
      out.println( "secgpID =      "+secgp+"<BR>" );
      out.println( "menuID =       "+menu+"<BR>" );
      out.println( "funcID =       "+funcc+"<BR>" );
      out.println( "functionType = "+functype+"<BR>" );
      out.println( "nlsLanguage =  "+nls_language+"<BR>" );
      out.println( "languageCode = "+language_code+"<BR>" );
      out.println( "dateFormat =   "+nls_date_format+"<BR>" );
      out.println( "dateLang =     "+nls_date_language+"<BR>" );
      out.println( "numericChar =  "+nls_num_chars+"<BR>" );
      out.println( "nlsTerritory = "+nls_territory+"<BR>" );
      out.println( "<HR>" );
    }


  private void getInfoFromWAC( WebAppsContext ctx, HttpServletResponse res )
    throws IOException
    {
      ctx.getLog().write( this, "getInformationFromWAC", Log.STATEMENT );
      PrintWriter out = getWriter( res );

      out.println( "<h2> Current Status in WebAppsContext: </h2>" );

      // The cast is needed because getEnvNames comes from AppsEnvironmentStore; the loop prints
      // one line per environment name, in enumeration order.
      AppsEnvironmentStore aes = (AppsEnvironmentStore)ctx.getEnvStore();
      String key;
      for( Enumeration e = aes.getEnvNames(); e.hasMoreElements(); )
        {
          key = (String)e.nextElement();
          out.println( key+" = "+aes.getEnv(key)+"<BR>" );
        }

      out.println( WebRequestUtil.getErrors( ctx ) );
    }


  private void getProfiles( WebAppsContext ctx, 
                            HttpServletRequest req, 
                            HttpServletResponse res )
    throws IOException
    {
      ctx.getLog().write( this, "getProfiles", Log.STATEMENT );
      PrintWriter out = getWriter( res );

      String agent_var;

      out.println( "<h2> Profiles: </h2>" );
      // These four profile names are looked up one at a time through the context's profile store
      // and printed in this order.
      agent_var = ctx.getProfileStore().getProfile( "APPS_FRAMEWORK_AGENT" );
      out.println( "APPS_FRAMEWORK_AGENT = "+agent_var+"<BR>" );

      agent_var = ctx.getProfileStore().getProfile( "APPS_SERVLET_AGENT" );
      out.println( "APPS_SERVLET_AGENT = "+agent_var+"<BR>" );

      agent_var = ctx.getProfileStore().getProfile( "APPS_WEB_AGENT" );
      out.println( "APPS_WEB_AGENT = "+agent_var+"<BR>" );

      agent_var = ctx.getProfileStore().getProfile( "HELP_WEB_AGENT" );
      out.println( "HELP_WEB_AGENT = "+agent_var+"<BR>" );


      // pname is optional. When it is present, its value is looked up as a profile name in
      // addition to the fixed four.
      String var = req.getParameter( "pname" );
      if( var != null )
        {
          agent_var = ctx.getProfileStore().getProfile( var );
          // The requested name is escaped before it is echoed. The looked-up value is printed as
          // returned, so a null result prints as the text null.
          out.println( escapeHtml( var )+" = "+agent_var );
        }

      out.println( WebRequestUtil.getErrors( ctx ) );
    }

  // Escapes request text before it is echoed into the page.
  private static String escapeHtml( String s )
    {
      // s must be non-null. Example: <a> becomes &lt;a&gt;.
      StringBuffer buf = new StringBuffer( s.length() );
      // Each character is examined once. The five HTML-special characters are replaced and all
      // others are copied, so a"b becomes a&quot;b.
      for( int i = 0; i < s.length(); i++ )
        {
          char c = s.charAt( i );
          switch( c )
            {
            case '<':  buf.append( "&lt;" ); break;
            case '>':  buf.append( "&gt;" ); break;
            case '&':  buf.append( "&amp;" ); break;
            case '"':  buf.append( "&quot;" ); break;
            case '\'': buf.append( "&#39;" ); break;
            default:   buf.append( c );
            }
        }
      return( buf.toString() );
    }

  /**
   * Every exception from WebRequestUtil.getWriter is replaced by a RuntimeException with a fixed
   * message.
   */
  private PrintWriter getWriter( HttpServletResponse res )
    {
      try
        { return( WebRequestUtil.getWriter( res ) ); }
      catch( Exception e )
        { 
          throw( new RuntimeException( "Failed to obtain writer." ) );
        }
    }
}
