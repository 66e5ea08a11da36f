package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * URLUtils locates the web agents configured in profile options
 * and builds help URLs from them.
 *
 */


public class URLUtils implements AOLCloneable
{
  public static final String RCS_ID="$Header: URLUtils.java 120.1 2005/08/31 06:53:24 skghosh ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.common");

  private AppsContext			m_context;
  private ErrorStack		        m_errorStack;
  private ProfileStore			m_profileStore;
  private EnvironmentStore		m_environmentStore;

  private static final String fndSql = "select fff.web_html_call from fnd_form_functions fff where fff.function_name = :1 and not exists (select fht.target_name from fnd_help_targets fht where target_name = fff.function_name)";
  private static final String regionSql = "select help_target from ak_regions where region_application_id = :1 and region_code = :2 ";

/**

 * URLUtils constructor
 * @param context An AppsContext Object instance.

 */


    public URLUtils(AppsContext context)
    {
      m_context = context;
      m_errorStack = context.getErrorStack();
      m_profileStore = context.getProfileStore();
      m_environmentStore = context.getEnvStore();
    }

    /**
     * This copy constructor is used in the clone method.
     * @param appsContext An AppsContext Object instance.
     * @param urlUtls Object reference to copy attributes from.
     */
    protected URLUtils( AppsContext appsContext, URLUtils urlUtls )
    {
    	this.m_context = appsContext;
    	this.m_errorStack = appsContext.getErrorStack();
    	this.m_profileStore = appsContext.getProfileStore();
        this.m_environmentStore = appsContext.getEnvStore();
    }

    public String getURL(String appShortName, String function_name)
    {
    	 return this.getURL(appShortName, function_name, true, "TARGET");
    }

    public String getURL(String appShortName, String function_name, boolean bTree, String sFrame)
    {
    	return this.getHelpURL(appShortName, function_name, bTree, sFrame);// URL is returned
    }


  /**
   * Returns the PL/SQL agent from the APPS_WEB_AGENT profile with a
   * trailing slash. The application short name passed in is not used;
   * "APPS" is always assumed. The profile value is not cached.
   *
   * @param APP_SHORT_NAME .
   */
   public String plsqlAgent(String APP_SHORT_NAME)
   {
    String ERROR_MESSAGE    = new String();
    ERROR_MESSAGE    = "PROFILES-CANNOT READ";
    String TOKEN_NAME       = "OPTION";
    String agent                = null;

    // The argument is overwritten, so the HELP_WEB_AGENT branch below can never run, and the error
    // token always reads APPS_WEB_AGENT.
    APP_SHORT_NAME = "APPS";
    if (APP_SHORT_NAME.toUpperCase().equals("HELP"))
    {
      agent = m_profileStore.getProfile("HELP_WEB_AGENT");
    }

    // An empty HELP value falls through to APPS_WEB_AGENT. An empty APPS value is not rejected and
    // comes back as "/".
    if(agent == null || agent.equals(""))
    {
      agent = m_profileStore.getProfile("APPS_WEB_AGENT");
    }

    if ( agent == null )
    {

      m_errorStack.addMessage( "FND", ERROR_MESSAGE );
      String TOKEN_VALUE    = APP_SHORT_NAME + "_WEB_AGENT";
      m_errorStack.addToken( TOKEN_NAME, TOKEN_VALUE );
      return null;
    }

    return trail_slash(agent);
    }


  public String jspAgent(  )
  {
   String    ERROR_MESSAGE = null;
   int    PLEN          = -1;
   int    PLSQL_PLEN    = -1;

/* Check profile option: APPS_SERVLET_AGENT */

    ERROR_MESSAGE = "AF_WCFG_BAD_AGENT_URL_FORMAT";
    String agent = m_profileStore.getProfile("APPS_SERVLET_AGENT");
    if( agent == null )
    {
       String TOKEN_NAME = "OPTION";
       m_errorStack.addMessage( "FND", "PROFILES-CANNOT READ");
       String TOKEN_VALUE = "APPS_SERVLET_AGENT";
       m_errorStack.addToken( TOKEN_NAME, TOKEN_VALUE );
       return null;
    }

/* Make sure the profile option has the form: http://server[:port]/ */
    agent = trail_slash(agent);
    // PLEN points just past "//", which is where the host starts. If there is no "//", indexOf
    // gives -1 and PLEN becomes 1.
    PLEN = agent.indexOf("//")+2;
    PLSQL_PLEN = agent.indexOf("/", PLEN);

   // These checks reject a missing scheme (PLEN 1 or 2), an empty host (PLEN equal to PLSQL_PLEN),
   // and no slash after the host.
   if ( (PLEN == PLSQL_PLEN) || ( PLEN <= 2 ) || (PLSQL_PLEN <= 2) || (PLEN == -1) || (PLSQL_PLEN == -1) )
    {
        m_errorStack.addMessage( "FND", ERROR_MESSAGE);
        m_errorStack.addToken( "URL", agent );
        m_errorStack.addToken( "PROFILE", "APPS_SERVLET_AGENT" );
        m_errorStack.addToken( "FORMAT", "http://server[:port]/" );
        return null;
    }

    PLSQL_PLEN = agent.indexOf("/", PLEN);
    return trail_slash(agent.substring(0, PLSQL_PLEN)).concat("OA_HTML/");

   }

    // String webServer(app_short_name)  returns the scheme://host:port/
   public String webServer( String APP_SHORT_NAME )
   {
	String  ERROR_MESSAGE = null;
	int    PLEN = -1;
	int	  PLSQL_PLEN = -1;

	APP_SHORT_NAME = "APPS";
	String  agent = plsqlAgent( APP_SHORT_NAME );
	if (agent == null)
	{
	      return null;
	}
	else
	{
	 ERROR_MESSAGE = "AF_WCFG_BAD_AGENT_URL_FORMAT";

        // plsqlAgent already ends in a slash, so a slash after the host is always found when "//"
        // is present.
        PLEN = agent.indexOf ( "//" ) + 2;
        PLSQL_PLEN = agent.indexOf('/', PLEN);

	if( ( PLEN == PLSQL_PLEN ) || ( PLEN <= 2 )
	    || ( PLSQL_PLEN <= 2 )
	    || ( PLEN == -1 ) || ( PLSQL_PLEN == -1 ) )
	{
	  m_errorStack.addMessage( "FND", ERROR_MESSAGE );
	  m_errorStack.addToken( "URL", agent );
	  m_errorStack.addToken( "PROFILE", APP_SHORT_NAME + "_WEB_AGENT");
	  m_errorStack.addToken( "FORMAT", "http://server[:port]/DAD[/]");
	  return null;
	}
	else
	{
		return trail_slash(agent.substring(0,PLSQL_PLEN));
	 }
	}

   }


   String DAD( String app_short_name )
   {

    String  agent = plsqlAgent(app_short_name);
    if (agent == null)
    {
      return null;
    }
    else
    {
    String  ERROR_MESSAGE = null;
      int  PLEN_Index = -1;

      ERROR_MESSAGE = "AF_WCFG_BAD_AGENT_URL_FORMAT";
      agent = trail_slash(agent);

      /* getting the index one past the last collin slash
      */
      PLEN_Index = agent.indexOf("//") + 2;
      // This index points just past the first slash after the host, which is where the DAD starts.
      int PLSQL_PLEN_Index = agent.indexOf("/", PLEN_Index) + 1;

      /* returning the next slash to have a position in the DAD
      */
      int slash2_Index = agent.indexOf("/", PLSQL_PLEN_Index);

      if(PLSQL_PLEN_Index == slash2_Index || PLEN_Index <= 2 || PLSQL_PLEN_Index <= 4 || slash2_Index <= 5 )
      {
	  m_errorStack.addMessage( "FND", ERROR_MESSAGE );
      m_errorStack.addToken( "URL", agent );
      m_errorStack.addToken( "PROFILE", app_short_name + "_WEB_AGENT");
      m_errorStack.addToken( "FORMAT", "http://server[:port]/DAD[/]");
      return null;
      }
      else
      {
	 return trail_slash(agent.substring(PLSQL_PLEN_Index, slash2_Index));
      }
      }
    }





    String gfm_agent(String app_short_name)
    {
    	String agent = plsqlAgent(app_short_name );
        return agent;
    }

    /**
     * Collapses any run of trailing slashes into exactly one. An empty string becomes "/", and a
     * null string throws.
     */
    String trail_slash(String str)
    {
        while(str.endsWith("/"))
        {
        	str = str.substring(0, str.length() - 1);
        }

        return str.concat("/");
    }




   /**
    * AOLCloneable interface implementation.
    * Returns a new instance bound to the given context.
    * @return a new instance for a different context, or null
    *         when the context is null or the same as this object's.
    */
    public Object clone( Context appsContext )
    {
      // Only a different context gets a new instance.
      if ( appsContext != null && appsContext != this.m_context )
        return new URLUtils((AppsContext)appsContext,this);

      // Null also comes back for the same context, so callers must keep using the existing
      // instance in that case.
      return null;
    }
    public String getHelpURL( String module,String functionName )
    {
        String url = null;
        String webHTMLCall = null;
        String helpTarget = null;
        
        if( m_context != null && module != null && !"".equals(module) && functionName != null && !"".equals(functionName)){
        OraclePreparedStatement oPrepStmt = null;
        ResultSet rs = null;
        
        OraclePreparedStatement oPSRegions = null;
        ResultSet rsRegions = null;
       
              try {
                                // The connection comes from the context and is not closed here;
                                // only the statements and result sets are closed.
                                Connection websqlConnection = m_context.getJDBCConnection();
                oPrepStmt = (OraclePreparedStatement)websqlConnection
                          .prepareStatement(fndSql);
              // Declaring the column type and width ahead of execution lets the Oracle driver skip
              // a describe round trip.
              oPrepStmt.defineColumnType(1, Types.VARCHAR,260);
              oPrepStmt.setString(1,functionName);
         
                          rs = oPrepStmt.executeQuery();
             
               // Only the first matching row is used. With no row, webHTMLCall stays null and the
               // function name becomes the target.
               if(rs.next()) {  webHTMLCall  = rs.getString(1); }
             
                            //If the function has no web_html_call, the function name is the helpTarget
              if(webHTMLCall == null || "".equals(webHTMLCall)){ helpTarget = functionName;} 
              else { //Otherwise check if the function's webhtmlcall contains regionCodes.
                int indexOfQ = webHTMLCall.indexOf("?");
                String queryString = "";
                if(indexOfQ !=-1){
                    queryString   = webHTMLCall.substring(webHTMLCall.indexOf("?") + 1);
                }               
                StringTokenizer queryStrTok = new StringTokenizer(queryString,"&");
                boolean foundRegionCode = false;
                boolean foundAppID      = false;   
                String regionCode = null;
                int    regionApplID = -1;
              while(queryStrTok.hasMoreTokens()){
                    String paramAndVal = queryStrTok.nextToken();
                    int indexOfEq   = paramAndVal.indexOf("=");
                    // A query parameter with no "=" carries no value and is skipped. A non-numeric
                    // application id fails parseInt and is caught below.
                    if (indexOfEq == -1) continue;
                    String parameter = paramAndVal.substring(0,indexOfEq);
                    String value     = paramAndVal.substring(indexOfEq+1);
                    if("akRegionCode".equals(parameter)){
                        // Only the first occurrence of each parameter counts; later duplicates are
                        // ignored.
                        if(!foundRegionCode){ regionCode = value; foundRegionCode = true;}
                    }
                    else if("akRegionApplicationId".equals(parameter)){                     
                        if(!foundAppID){regionApplID = Integer.parseInt(value); foundAppID = true;}                        
                    }                   
                    
                    if(foundRegionCode && foundAppID) {break;}
                    else {continue;}
                    
                }               
                // A web call without both region parameters yields null right away, without
                // falling back to the function name.
                if(regionCode !=null && !"".equals(regionCode) && regionApplID != -1) {
                    oPSRegions = (OraclePreparedStatement)websqlConnection.prepareStatement(regionSql);
                    oPSRegions.defineColumnType(1, Types.VARCHAR,240);
                    oPSRegions.setInt(1, regionApplID);
                    oPSRegions.setString(2,regionCode);
                    rsRegions = oPSRegions.executeQuery();
                    if(rsRegions.next()) { helpTarget = rsRegions.getString(1); }
                }
                else {return null;}
             
            } //else
            
            //Now if we have a helpTarget we explicitly construct the helpURLCall.
            if(helpTarget != null && !"".equals(helpTarget)){
                // This goes through the context's URLUtils with the default tree and "TARGET"
                // frame settings.
                url = m_context.getURLUtils().getURL(module, helpTarget);}
                     
            }


            catch(SQLException e) {e.printStackTrace();}
            catch(NumberFormatException e) {e.printStackTrace();}
          finally{
                try{ 
                    if ( oPrepStmt != null ) { oPrepStmt.close() ; oPrepStmt = null ; }
                              // The statement is closed before its result set. Any SQLException
                              // stops the remaining closes in this block.
                              if ( rs       != null ) {       rs.close() ;       rs = null ; }
                              if ( oPSRegions != null ) { oPSRegions.close(); oPSRegions = null; }
                              if ( rsRegions != null ) {  rsRegions.close();  rsRegions = null; }
               
                
                }
                catch (SQLException e){e.printStackTrace();}
                // frees up the handles and the buffers for the regionItems in the stack
            }//end finally
        return url;
        
    }else {
        return null;
    }
        }

 private final String GET_HELP_URL = "BEGIN  :1 := FND_HELP.GET_URL(:2,:3,true,:4);END;";

  /**
   * Builds a help URL. From release 12 on the URL comes from
   *                    result := FND_HELP.GET_URL(
   *                                 app = APPLICATION_SHORT_NAME,
   *                                 name = FORM_OR_REGION_CODE,
   *                                 tree = true,
   *                                 target = TARGET/BUTTON) ;
   * otherwise it is assembled from the web agent profiles.
   * Returns null if any error occurs.
   * @param APPLICATION_SHORT_NAME .
   * @param FORM_OR_REGION_CODE .
   * @param tree true to build a tree URL.
   * @param target = TARGET/BUTTON 
   */												
  private String getHelpURL(String APPLICATION_SHORT_NAME, String FORM_OR_REGION_CODE, boolean tree, String target)
  {
  try
  {


  // For release 12 and later, the database builds the URL and none of the profile logic below is
  // used.
  if (Version.major.intValue() >= 12)
  {

    Connection    connection = m_context.getJDBCConnection();
    OracleCallableStatement currentStatement   =
      (OracleCallableStatement) connection.prepareCall(GET_HELP_URL);

    try
    {
    currentStatement.registerOutParameter(1, Types.VARCHAR);
    currentStatement.setString(2, APPLICATION_SHORT_NAME);
    currentStatement.setString(3, FORM_OR_REGION_CODE);
    currentStatement.setString(4, target);
    currentStatement.execute();
    String  url = currentStatement.getString(1);
    return url;
    }
    finally
    {
    // The statement is closed whether or not execute throws.
    currentStatement.close();
    }
  }



	String bit = "";
	int helpHash = FORM_OR_REGION_CODE.indexOf("#");
	String cleanName;
	if (helpHash == -1)
	{
	  cleanName = FORM_OR_REGION_CODE;
	} else
	{
	  // Only the first "#" is encoded as %23 for the tree URL. The non-tree URL uses the raw code.
	  cleanName = FORM_OR_REGION_CODE.substring(0, helpHash) + "%23" + FORM_OR_REGION_CODE.substring(helpHash+1);
	}
	// Default the target.
	if (target == null)
	{
	  target = "TARGET";
	 }

	  // get the agents
      String jspAgentUrl = jspAgent();
      String plsqlAgentUrl = plsqlAgent("APPS");
      String gfmAgentUrl = gfm_agent("APPS");

	  // A null jspAgent result is checked only in the tree path, where it is used.
	  if (plsqlAgentUrl == null || gfmAgentUrl == null) return null;

	  String usql;
	  String lang = m_profileStore.getProfile("HELP_LOCALIZATION_CODE");
	  if (lang != null)
	  {
		 usql = "@" + lang;
	  } else
	  {
		 usql = "";
	  }

      if (target.equals("TARGET"))
      {
		// The "@" prefix before the name is added only for the TARGET frame.
		bit = "@";
	  }



	  // Map product codes to their help module.
	  String module = APPLICATION_SHORT_NAME.toUpperCase();
	  if ((module.equals("SQLGL")) || (module.equals("RG")))
	  {
		 module = "GL";
	  }
	  else if ((module.equals("DT")) || (module.equals("FF")) ||
    		   (module.equals("PAY")))
	  {
		 module = "PER";
	  }
	  else if (module.equals("SQLAP"))
	  {
		 module = "AP";
	  }
	  else if (module.equals("OFA"))
	  {
		 module = "FA";
	  }
	  else if (module.equals("CST"))
	  {
		 module = "BOM";
	  }



	  String LANGUAGE = m_context.getCurrLangCode();

	  if (LANGUAGE == null)
	  {
		 LANGUAGE = "US";
	  }

	  String help_web_agent = m_profileStore.getProfile("HELP_WEB_AGENT");

	  String retstr ;

	  // if no help_web_agent profile, then use old method.
	  String pre;
	  String p;
	  String rm;

	  if (help_web_agent == null)
	  {
		pre = jspAgentUrl + "jsp/fnd/fndhelp.jsp";
		p = "?";

	  }
	  else
	  {
		pre = help_web_agent;
		p = "&";
	  }

	  if (tree)
	  {

		if (help_web_agent == null && jspAgentUrl == null) return null;
		String root = m_profileStore.getProfile("HELP_TREE_ROOT");
		// A missing HELP_TREE_ROOT profile makes root null, so this throws and the method returns
		// null.
		StringBuffer tBuf = new StringBuffer(pre.length() + p.length() + LANGUAGE.length()*2 + usql.length()*2 +
		                                     root.length() + module.length() + bit.length() + cleanName.length() + 19);
        tBuf.append(pre).append (p).append("lang=").append(LANGUAGE).append(usql);
        tBuf.append("&root=").append(root).append("&path=").append(LANGUAGE).append(usql);
        tBuf.append("/").append(module).append("/").append(bit).append(cleanName);
		retstr = tBuf.toString();
	  } else if (help_web_agent == null)
	  {
		StringBuffer tBuf = new StringBuffer(gfmAgentUrl.length() + LANGUAGE.length() + usql.length() +
		                                     module.length() + bit.length() + FORM_OR_REGION_CODE.length() + 22);
		tBuf.append(gfmAgentUrl).append("fndgfm/fnd_help.get/").append(LANGUAGE).append(usql).append("/");
		tBuf.append(module).append("/").append(bit).append(FORM_OR_REGION_CODE);
		retstr = tBuf.toString();

	  } else
	  {
		rm = "&mode=document" ;

		// This calls getURL, which calls getHelpURL again with the same arguments, so this path
		// recurses until the stack overflows. The error is then caught below as null.
		StringBuffer tBuf = new StringBuffer (getURL( APPLICATION_SHORT_NAME, FORM_OR_REGION_CODE, true, target) );
                tBuf.append(rm);
		retstr = tBuf.toString();
	  }

	  return retstr;
	} catch(Exception e) {
	  // Any failure while building the URL returns null; the caller simply gets no help URL.
	  return null;
	}
  }

}
