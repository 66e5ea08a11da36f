package oracle.apps.fnd.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.WarningInfo;
import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

public class WebRequestUtil
{
    public static final String   RCS_ID = "$Header: WebRequestUtil.java 120.11 2006/09/20 21:33:14 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static String INVALID_SESSION =
    "Invalid session, please try to login again.<BR>";
  public static final String PRE_LAUNCH_TEXT = "PRE_LAUNCH_TEXT";
  public static final String POST_LAUNCH_TEXT = "POST_LAUNCH_TEXT";
  public static final String LAUNCH_TEXT = "LAUNCH_TEXT";
  public static final String TRANSACTIONID = "transactionid";

  // Request attribute that carries the session cookie value when the
  // cookie itself is not available in the request.
  private static final String ICX_SESSION_ID = "ICX_SESSION_ID";

  private static final String DEBUG_PARAM = "fnddebug";

  private static final String SSO_HINT_SESSION = "SSO_HINT_SESSION";

  private static final String CLOSE_JSP = "jsp/fnd/close.jsp";

  public static final int REAUTHENTICATE_LOGIN = 0;
  public static final int CONVERT_GUEST_LOGIN = 1;
  public static final int SESSION_INVALID_LOGIN = 2;
  public static final int NEW_USER_LOGIN = 3;
  public static final int SSO_AUTHENTICATE_LOGIN = 4;

  public static String getCookieValue(HttpServletRequest request,
                                      HttpServletResponse response,
                                      String name) throws IOException
  {
    String result = null;
    Cookie[] cookies;
    String value;
    Cookie currentCookie;
    boolean found = false;
    PrintWriter out = null;
    boolean debugMode =
      ("on".equalsIgnoreCase(request.getParameter(DEBUG_PARAM))) &&
      (response != null);

    cookies = request.getCookies();

    if (debugMode)
    {
      out = getWriter(response);
      out.println("<P>");
    }
    for (int i = 0; ((null != cookies) &&
                     (i < cookies.length) &&
                     !found); i++)
    {

      currentCookie = cookies[i];
      if (currentCookie.getName().equals(name))
      {
        value = currentCookie.getValue();
        found = true;
        result = value;
        if (debugMode)
        {
          out.println(CSS.process("getCookieValue: "+name+"="+value+"<BR>"));
        }
      }
    }
    return result;
  }

  /**
   * Gets the current DBC file to use.  Might be stored in a cookie.
   */
  public static String getDBC (HttpServletRequest request,
                               HttpServletResponse response)
    throws IOException
  {
    String dbcFileName = null;

    dbcFileName = parseDBC(request.getParameter("dbc"));
    if (dbcFileName == null)
    {
      dbcFileName = parseDBC(getCookieValue(request, response, "dbc"));
    }

    if (dbcFileName == null)
    {
      dbcFileName = parseDBC(DBC.getFileName());
    }
    return dbcFileName;
  }

  public static WebAppsContext validateContext(HttpServletRequest request,
                                               HttpServletResponse response) throws IOException
  {
    String validationResult = null;
    WebAppsContext wctx = null;
    String dbcFileName = getDBC(request, response);

    if ( dbcFileName == null )
    {
      printMessage(request, response, null, "No DBC file specified."+
                   "<BR>"+INVALID_SESSION);
      wctx = null;
    } else {
      String host = request.getServerName();
      String port = new Integer(request.getServerPort()).toString();
      wctx = new WebAppsContext(host, port, dbcFileName);
      validationResult = validateContext(request, response, wctx);
      if (Const.VALID.equals(validationResult))
      {
        return wctx;
      }
      else
      {
        if ((validationResult==null) ||
            (validationResult.equals(Const.INVALID)))
        {
          printMessage(request, response, wctx, getErrors(wctx) );
        }
        wctx.freeWebAppsContext();
        wctx = null;
      }
    }
    return wctx;
  }

  public static WebAppsContext validateSecurity(
                                         HttpServletRequest request,
                                         HttpServletResponse response) throws IOException
  {
    PrintWriter out = null;
    String validationResult = null;
    WebAppsContext wctx = null;

    wctx = createWebAppsContext(request, response);
    if (wctx == null)
    {
      getWriter(response).println(getErrors(wctx));
      return null;
    }
    validationResult = validateContext(request, response, wctx);

    if (Const.VALID.equals(validationResult))
    {
      return wctx;
    }
    else
    {
      if ((validationResult==null) ||
          (validationResult.equals(Const.INVALID)))
      {
        out = getWriter(response);
        out.println(getErrors(wctx));
      }
      wctx.freeWebAppsContext();
      wctx = null;
    }
    return wctx;
  }


  /**
   * For the parameters specified, check if there is a valid session and
   * if not, see if a public role is allowed, if not display the login page.
   *
   * @return   one of Const.VALID, Const.INVALID, Const.REDIRECT, Const.EXPIRED
   *           or null
   */
  public static String validateContext(HttpServletRequest request,
                                       HttpServletResponse response,
                                       WebAppsContext wctx) throws IOException
  {
    return validateContextPrivate(request, response, wctx, false, null);
  }

  /**
   * @see #validateContext(HttpServletRequest, HttpServletResponse)
   */
  public static String validateContext(HttpServletRequest request,
                                       HttpServletResponse response,
                                       WebAppsContext wctx,
                                       Function function) throws IOException
  {
    return validateContextPrivate(request, response, wctx, false, function);
  }

  public static String validatePortalContext(HttpServletRequest request,
                                             HttpServletResponse response,
                                             WebAppsContext wctx) throws IOException
  {
    return validateContextPrivate(request, response, wctx, true, null);
  }
  /**
   * Attempts to create a session and displays the login page if unable to.
   *
   * @return Const.VALID, Const.INVALID, Const.REDIRECT, Const.EXPIRED
   */
  private static String validateContextPrivate(HttpServletRequest request,
                                        HttpServletResponse response,
                                        WebAppsContext wctx,
                                        boolean portal,
                                        Function function) throws IOException
  {
    String sesscookie = null;
    String validationResult = null;
    boolean validSession;

    sesscookie = getSessionCookie( request, response, wctx );

    if ((sesscookie == null) ||
        (sesscookie.equals("-1")))
    {
      //no session cookie in the browser received
      if(SSOManager.isSSOAuthenticated(wctx, request))
      {
        displayLogin(request, response, wctx, SSO_AUTHENTICATE_LOGIN,
                     null, null);
        return Const.REDIRECT;
      }
      else
      {
         sesscookie = setGuestSession(request, response, wctx);

         if(sesscookie == null)
         {
            ErrorStack err = wctx.getErrorStack();
            err.addMessage("FND", "FND_ANONYMOUS_SESSION_FAILED");
            return null;
         }
      }
    }

    validSession = false;

    if (portal)
    {
       validSession = wctx.validatePortalSession(sesscookie);
    }
    else
    {
      validSession = wctx.validateSession(sesscookie);
    }

    if (validSession)
    {
      if (wctx.getUserId() == -1)
      {
        wctx.getLog().write(new String("WebRequestUtil"),
         "Validate failed - invalid userID -1", 3);
         displayLogin(request, response, wctx, SESSION_INVALID_LOGIN,
                      null, null);
        validationResult = Const.INVALID;
      }
      else
      {
        if (Guest.isGuest(wctx.getUserId()) &&
            SSOManager.isSSOAuthenticated(wctx, request))
        {
          String hint =
            wctx.getSessionAttribute(SSO_HINT_SESSION);
          if((hint == null) || !hint.equals("FAILURE"))
          {
            displayLogin(request, response, wctx, SSO_AUTHENTICATE_LOGIN,
                         null, null);
            return Const.REDIRECT;
          }
        }
        wctx.getLog().write(new String("WebRequestUtil"),
                            "validateSession completed.", 1);
        validationResult = Const.VALID;
      }
    }
    else
    {
      validationResult = checkContextPrivate(request, response, wctx, sesscookie, portal, function);
      if (Const.VALID.equalsIgnoreCase(validationResult))
      {
        wctx.getLog().write(new String("WebRequestUtil"),
           "validateSession failed but checkContext returned "+
                            validationResult, 4);
        validationResult = null;
      } else {
        // session cookie is now invalid
        if (Const.INVALID_PUBLIC.equalsIgnoreCase(validationResult))
        {
          setGuestSession(request, response, wctx);
          return validationResult;
        }
      }
    }
    return validationResult;
  }


  /**
   * Checks the context of the request without forcing
   * a login.
   *
   * @return Const.VALID, Const.INVALID, Const.REDIRECT, Const.EXPIRED, null ;
   */
  public static String checkContext(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wctx) throws IOException
  {
    return checkContext(request, response, wctx, null);
  }

  /**
   * Checks the context of the request without forcing a login.  Optionally,
   * a session cookie may be passed.
   *
   * @return Const.VALID, Const.INVALID, Const.REDIRECT, Const.EXPIRED, null ;
   */
  public static String checkContext(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wctx,
                                    String sessionCookie) throws IOException
  {
    return checkContextPrivate(request, response, wctx, sessionCookie, false, null);
  }

  /**
   * @see #checkContext(HttpServletRequest, HttpServletResponse, WebAppsContext, String)
   */
  public static String checkContext(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wctx,
                                    String sessionCookie,
                                    Function function) throws IOException
  {
    return checkContextPrivate(request, response, wctx, sessionCookie, false, function);
  }

  private static String checkContextPrivate(HttpServletRequest request,
                                      HttpServletResponse response,
                                      WebAppsContext wctx,
                                      String sessionCookie,
                                      boolean portal,
                                      Function function) throws IOException
  {
    String validSession=null;
    String checkResult=null;

    if (sessionCookie == null)
    {
       sessionCookie = getSessionCookie( request, response, wctx );
    }

    if ( sessionCookie == null )
    {
      return null;
    }

    if(portal)
    {
      checkResult = wctx.checkPortalSession(sessionCookie);
    }
    else
    {
      checkResult = wctx.checkSession(sessionCookie);
    }

    if(checkResult == null)
    {
      return null;
    }

    wctx.getLog().write( new String( "WebRequestUtil" ),
                         "checkContext returns "+checkResult,
                         1 );

    if(checkResult.equalsIgnoreCase(Const.VALID))
    {
      if (Guest.isGuest(wctx.getUserId()) &&
          SSOManager.isSSOAuthenticated(wctx, request))
      {
        String hint = wctx.getSessionAttribute(SSO_HINT_SESSION);
        if((hint == null) || !hint.equals("FAILURE"))
        {
          displayLogin(request, response, wctx, SSO_AUTHENTICATE_LOGIN,
                       null, null);
          return Const.REDIRECT;
        }
      }
      return checkResult;
    }

    //it was not a valid session
    boolean allowPublic = false ;
    if (function != null)
    {
      FunctionSecurity testSecurity = new FunctionSecurity(wctx);
      allowPublic = testSecurity.testFunctionGuest(function, null, null);
    }

    if (checkResult.equalsIgnoreCase(Const.EXPIRED))
    {
      if (allowPublic)
      {
        return Const.EXPIRED_PUBLIC;
      } else {
        displayLogin(request, response, wctx, REAUTHENTICATE_LOGIN,
                     wctx.getUserFromSession(sessionCookie), null);
        return checkResult;
      }
    }

    // return invalid or invalid public (invalid public cookie)
    if (allowPublic)
    {
      return Const.INVALID_PUBLIC;
    } else {
      displayLogin(request, response, wctx, SESSION_INVALID_LOGIN,
                   null, null);
        return checkResult;
    }
  }

  public static WebAppsContext createWebAppsContext(HttpServletRequest request,
                                                    HttpServletResponse response)
    throws IOException
  {
    String host = request.getServerName();
    String port = String.valueOf(request.getServerPort());
    String dbcFile = getDBC(request, response);
    WebAppsContext wctx = null;

    if (dbcFile == null)
    {
      // No dbc file could be determined.
      return null;
    }

    wctx = new WebAppsContext(host, port, dbcFile);

    setClientEncoding(response, wctx);
    return wctx;
  }

  /**
   * Verifies the context of the perform operation using a transaction ID
   * set as a request parmeter.  The session cookie must be set.
   *
   * @param request              The request to validate
   * @param response             The response to use
   * @param wctx                 The WebAppsContext to search for the cookie
   * @throws java.io.IOException
   * @return                     -1 if there is no session cookie, otherwise
   *                             the result of the context's verification.
   */
  public static int verifyTransaction (HttpServletRequest request,
                                       HttpServletResponse response,
                                       WebAppsContext wctx)
    throws IOException
  {
    String sesscookie = getSessionCookie(request, response, wctx);
    if (sesscookie == null)
       return -1;

    String txtID = request.getParameter(TRANSACTIONID);
    int    txID = -1;
    if (txtID != null)
    {
      try
      {
        txID = Integer.parseInt(txtID);
      } catch (NumberFormatException ne)
        {
          txID = -1;
        }
    }

    return wctx.verifyTransaction(sesscookie, txID);
  }

  /**
   * Retrieves the session cookie from the request.  The ICX_SESSION_ID
   * request attribute is checked first, then the named cookie.
   *
   * @param request              The request to retrieve a cookie from
   * @param name                 The name of the cookie to retrieve
   * @throws java.io.IOException thrown if an IOException is encountered
   * @return the value of the cookie, null if the cookie can't be found.
   */
  public static String getSessionCookie (HttpServletRequest request,
                                         String name)
    throws IOException
  {
    String sessionCookie = null;

    sessionCookie = (String)request.getAttribute(ICX_SESSION_ID);
    if (sessionCookie != null)
      return sessionCookie;

    sessionCookie = WebRequestUtil.getCookieValue(request, null, name);
    if (sessionCookie!=null)
       return sessionCookie;

    return null;
  }

  /**
   * Retrieves the session cookie
   *
   * @param response used to report errors
   * @param wctx The WebAppsContext object to use
   * @throws java.io.IOException
   * @return The session cookie, null if it is not found.
   */
  public static String getSessionCookie (HttpServletRequest request,
                                         HttpServletResponse response,
                                         WebAppsContext wctx)
    throws IOException
  {
    String sessionCookie = null;
    try
    {
      return WebRequestUtil.getSessionCookie(request,
                                             wctx.getSessionCookieName());
    } catch (IOException ie)
      {
        PrintWriter out = getWriter(response);
        out.println(ie+"<P>");
        sessionCookie = null;
      }
    return sessionCookie;
  }

  /**
   * Changes the content type of the response to include
   * the client encoding specified in the passed in WebAppsContext.
   *
   * @return true if a client encoding was set, false otherwise.
   */
  public static boolean setClientEncoding (HttpServletResponse response,
                                           WebAppsContext wctx)
  {
    String clientEncoding = wctx.getClientEncoding();
    if( clientEncoding != null )
    {
      response.setContentType("text/html; charset="+clientEncoding);
      return true;
    }
    return false;
  }

  /**
   * Displays the SSO login page.  The browser is either redirected to it
   * or, for POST requests without a return URL and for forms links, a page
   * is written that opens it in a new window.
   *
   * @param request              The current servlet request
   * @param response             The current servlet response
   * @param wctx                 The WebAppsContext to use
   * @param loginType            One of the *_LOGIN constants
   * @param userName             Not used
   * @param url                  The URL to return to, may be null
   */
  public static void displayLogin(HttpServletRequest request,
                                  HttpServletResponse response,
                                  WebAppsContext wctx,
                                  int    loginType,
                                  String userName,
                                  String url)
    throws IOException
  {
    //check if we are in APPS_MAINTENANCE_MODE and display an error if so
    ProfileStore prStore = wctx.getProfileStore();
    String maintMode =
      prStore.getProfile("APPS_MAINTENANCE_MODE"); // get maintMode profile

    if (maintMode != null && !maintMode.equals("NORMAL"))
    {
      String maintComment = null;

      try
      {
        WarningInfo winfo =
          OAMRestrictedModeUtil.getWarningMessage(wctx);

        if (winfo != null)
          maintComment = winfo.getCommentsText();
      } catch(SQLException sle)
        {
          maintComment = null;
        }

      String prefix = null;

      // get jsp agent
      URLUtils urlUtils = wctx.getURLUtils();

      prefix = urlUtils.jspAgent();

      if (maintComment == null)
      {
        String ms = null;

        // get the seeded message
        ms = prefix + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name="+
           "OAM_APP_MODE_MAINT_WARNING_MSG";
        response.sendRedirect(ms);
      } else {
        response.sendRedirect(prefix +
                              "jsp/fnd/fnderror.jsp?text="+
                              URLEncoder.encode(maintComment, "UTF-8"));
      }
      return;
    }

    // end maintMode check

    String bakULink = null;
    String method = request.getMethod();
    String loginURI = null;
    boolean launch = false;
    String  POST = "POST";
    boolean forceLogin = false;

    boolean forceFORMLogin = "yes".equalsIgnoreCase(request.getParameter("formsLink"));
    String lang_code = request.getParameter("lang_code");

    if (( loginType == SESSION_INVALID_LOGIN ) ||
        ( loginType == NEW_USER_LOGIN))
    {
      forceLogin = true;
    }

    if ( (method.equals(POST) && (url == null)) || forceFORMLogin)
    {
      launch = true;
    }

    if (forceLogin)
    {
      url = null;
      launch = forceFORMLogin;
    } else {

      if (launch)
      {
        // display launch page
        URLUtils urlUtils = wctx.getURLUtils();
        String closeJSP = urlUtils.jspAgent() + CLOSE_JSP;
        url = closeJSP;

        if (isFromIE(request))
        {
          String sessionDomainName =
            getSessionCookieDomain(request, wctx);
          if (sessionDomainName!=null)
          {
            sessionDomainName =
              sessionDomainName.substring(1);//get rid of dot
          }
          else
          {
            sessionDomainName = "";
          }
          url = url + "?domain=" + sessionDomainName + "&reload=yes";
          bakULink = closeJSP + "?domain=" + sessionDomainName;
        }
        else // Netscape
        {
          String userAgent = request.getHeader("user-agent");
          if (userAgent != null &&
              userAgent.toUpperCase().indexOf("NETSCAPE") != -1)
          {
              url = url + "?reload=yes";
              bakULink = closeJSP;
          }
          else
          {
              url = url;
              bakULink = closeJSP;
          }
        }
      } else {
        launch = false;
        if (url == null)
          url = getRequestedURL(request);

        bakULink = wctx.getHomeURL();
        if (bakULink==null) bakULink="";
      }
    }

    if ( loginType == SESSION_INVALID_LOGIN )
    {
       loginURI = SSOManager.getLoginUrl("APPSHOMEPAGE", "", lang_code);
    }
    else if (loginType == NEW_USER_LOGIN)
    {
        loginURI = SSOManager.getLoginUrl("APPSHOMEPAGE", "", lang_code);
    }
    else if (loginType == SSO_AUTHENTICATE_LOGIN)
    {
        loginURI = SSOManager.getLoginVerifyUrl(url, bakULink, lang_code);
    }
    else
    {
     loginURI = SSOManager.getLoginUrl(url, bakULink, lang_code);
    }

    String msgName = null;

    if (loginType == REAUTHENTICATE_LOGIN)
    {
      msgName = "FND_SESSION_ICX_EXPIRED";
    } else if (loginType == SESSION_INVALID_LOGIN)
      {
        msgName ="FND_SESSION_FAILED";
      }

    if (msgName != null)
    {
       if(loginURI.indexOf("?") != -1)
       {
          loginURI += "&";
       }
       else
       {
          loginURI += "?";
       }

       loginURI += "errCode=" + msgName;
    }


    if ( launch )
    {
      PrintWriter out = getWriter(response);

      String domainName = null;
      if (isFromIE(request))
      {
        domainName = getSessionCookieDomain(request, wctx);
        if (domainName != null)
          domainName = domainName.substring(1);//get rid of dot
      }

      String  pre_launch_text = (String)request.getAttribute(PRE_LAUNCH_TEXT);
      String post_launch_text = (String)request.getAttribute(POST_LAUNCH_TEXT);
      String          lt      = (String)request.getAttribute(LAUNCH_TEXT);

      if ((lt == null) &&
          (loginType == REAUTHENTICATE_LOGIN))
      {
        lt = getMessage(wctx, "FND_SESSION_ICX_EXPIRED_RELOAD") +"<P>";
      }

      if (pre_launch_text != null)
      {
        out.println(pre_launch_text);
      }
      if (lt != null)
      {
        out.println(lt);
      }

      out.println(getLaunchPage(loginURI, domainName));

      if (post_launch_text != null)
      {
        out.println(post_launch_text);
      }
      out.flush();

    } else {
      response.sendRedirect(loginURI);
    }
  }

  /**
   * @see #displayLogin(HttpServletRequest, HttpServletResponse, WebAppsContext, String, boolean, String)
   */
  public static void displayLogin(HttpServletRequest request,
                                  HttpServletResponse response,
                                  WebAppsContext wctx,
                                  String userName,
                                  boolean forceLogin)
    throws IOException
  {
    displayLogin(request, response, wctx, userName, forceLogin, null);
  }

  /**
   * Displays the login page.  Without forceLogin the session is treated as
   * invalid; otherwise a known user reauthenticates and an unknown one
   * converts a guest session.
   */
  public static void displayLogin(HttpServletRequest request,
                                  HttpServletResponse response,
                                  WebAppsContext wctx,
                                  String userName,
                                  boolean forceLogin,
                                  String url)
    throws IOException
  {
    if (!forceLogin)
    {
      displayLogin(request, response, wctx, SESSION_INVALID_LOGIN,
                   null, url);
      return;
    }

    if (userName == null)
    {
      displayLogin(request, response, wctx, CONVERT_GUEST_LOGIN,
                   userName, url);
    } else {
      displayLogin(request, response, wctx, REAUTHENTICATE_LOGIN,
                   userName, url);
    }
  }


  /**
   * Creates a Guest user session, and sets up a
   * session cookie.
   */
  public static String setGuestSession(HttpServletRequest request,
                                       HttpServletResponse response,
                                       WebAppsContext wctx)
                                throws IOException
  {
    if (wctx.createAnonymousSession(request.getParameter("lang_code")))
    {

      String cookieName = wctx.getSessionCookieName();
      String cookieValue = wctx.getSessionCookieValue();

      Cookie myCookie = new Cookie(cookieName, cookieValue);
      String cookieDomain = null;
      cookieDomain = getSessionCookieDomain(request, wctx);

      if (cookieDomain!=null)
        myCookie.setDomain(cookieDomain);

      myCookie.setPath("/");
      response.addCookie(myCookie);

      // also pass the session cookie value in a request attribute
      URLTools.setRequestAttribute(request,
                                   "ICX_SESSION_ID",
                                   (Object)cookieValue);

      return cookieValue;
    } else
     return null;
  }

  /**
   * Returns true if the request was made from IE
   */
  public static boolean isFromIE (HttpServletRequest request)
  {
    String browser = request.getHeader("user-agent");
    if (browser != null &&
        browser.indexOf("MSIE") != -1)
      return true;

    return false;
  }

   private static String getDomainName (String servername)
   {
      String domain = null;
      int startIndex = servername.lastIndexOf(".",  servername.lastIndexOf(".")-1);
      if (startIndex != -1)
      {
         int firstDot = servername.indexOf(".");
         int lastSecondDot = servername.lastIndexOf(".", startIndex-1);
         if (lastSecondDot != -1)
         {
            domain = servername.substring(lastSecondDot);
         }
         else
         {
            domain = servername.substring(firstDot);
         }
      }
      return domain;
   }

  /**
   * Returns the string needed to launch a new window at loginURI.
   *
   * @param loginURI   URL to open in the new window
   * @param domainName document.domain to set first, may be null
   */
  public static String getLaunchPage(String loginURI, String domainName)
  {
    String launchWindow = "<script>var login_window = new Object();"+
                          "login_window.open = false;"+
                          "function icx_login_window(mode, url, name){"+
                          "if (mode == \"WWK\") {"+
                          "attributes = \"status=yes,resizable=yes,"+
                          "scrollbars=yes,menubar=no,toolbar=no\";"+
                          "login_window.win = window.open(url, "+
                          "\"login_window\", attributes);"+
                          "if (login_window.win != null)"+
                          "{"+
                          "if (login_window.win.opener == null)"+
                          "login_window.win.opener = self;"+
                          "login_window.win.focus();"+
                          "}"+
                          "}"+
                          "else {"+
                          "this.location = url;"+
                          "};"+
                          "};"+
                          "icx_login_window(\"WWK\",\"" +loginURI+"\",\"_Login_\");"+
                          "</script>";

    if( domainName != null)
    {
      launchWindow =
           "<script>document.domain=\""+
           domainName+
           "\"</script>"+
           launchWindow;
    }

    return launchWindow;
  }

  public static String getLaunchPage(String loginURI)
  {
    return getLaunchPage(loginURI, null);
  }

  /**
   * Retrieves a PrintWriter from the response.  If the writer is not
   * available the outputStream is used.
   *
   * @param response             The HttpServletResponse to use
   * @throws java.io.IOException thrown if an IOException is encountered
   * @return                     the current writer.
   */
  public static PrintWriter getWriter ( HttpServletResponse response )
    throws IOException
  {
    PrintWriter writer;
    try
    {
      writer = new PrintWriter(response.getOutputStream(), true);
    } catch (IllegalStateException ise)
      {
        writer = response.getWriter();
      }
    return writer;
  }

  /**
   * Prints the specified message out using the response writer.  If
   * the formsLink request parameter is defined, a separate page will
   * be relaunched.
   *
   * @param request    The current request
   * @param response   The current response
   * @param wctx       The current WebAppsContext
   * @param message    The message to print
   */
  public static void printMessage(HttpServletRequest request,
                                  HttpServletResponse response,
                                  WebAppsContext wctx,
                                  String message)
    throws IOException
  {
    PrintWriter out = getWriter(response);
    String processed = CSS.process(message);

    if ("yes".equalsIgnoreCase(request.getParameter("formsLink")))
    {
      String jspbase = null;
      String serverDomain = null;
      if (wctx != null)
      {
        jspbase = wctx.getURLUtils().jspAgent();
        serverDomain = getSessionCookieDomain(request, wctx);
        if (serverDomain!=null)
        {
          serverDomain = serverDomain.substring(1); // get rid of the dot
        }
      } else {
        jspbase = "/";

        AppsLog log = AppsLog.getAnonymousLog();
        if (log.isEnabled(Log.EXCEPTION)) log.write("WebRequestUtil", processed, Log.EXCEPTION);
      }
      out.println(getLaunchPage(jspbase + "jsp/fnd/fnderror.jsp?text=" + URLEncoder.encode(processed, "UTF-8"), serverDomain));
    } else {
      out.println(processed);
    }
  }

  /**
   * Returns the errors stored in the error stack
   *
   * @param wctx The current WebAppsContext
   * @return     A String set of errors from the apps error stack
   */
  public static String getErrors(WebAppsContext wctx)
  {
    String errors;
    if (wctx == null)
    {
      errors = "Not in a valid WebAppsContext, error stack not available."+
        "<BR>";
    } else {
      errors = wctx.getErrorStack().getAllMessages();
      if ( !errors.equals("") )
      {
        errors = "<PRE>" + CSS.process(errors) + "</PRE>";
      }
    }
    return errors;
  }

  /**
   * Returns the server domain name in the form "domainname.com"
   * including the dot but no port number.
   *
   * @param request              The current servlet request
   * @param response             The current servlet response
   * @throws java.io.IOException thrown if an IOException is encountered
   * @return The servers domain name
   */
  public static String getServerDomain(HttpServletRequest request,
                                       HttpServletResponse response)
    throws IOException
  {
    String serverDomain = "";
    String servername = request.getServerName();
    String domain = null;
    try
    {
      domain = servername.substring(servername.lastIndexOf(".",
        servername.lastIndexOf(".")-1));
    }
    catch (Exception e)
    {
       PrintWriter out = getWriter(response);
       out.println("getServerName returned : "+request.getServerName()+
                   "<BR>");
       out.println("The server is probably not returning a correct server name, please contact the system administrator to notify them this problem.<p>");
       out.println (e.toString()+"<BR>");
       return serverDomain;
    }
    return domain;
  }

  /**
   * For debugging only.  Shows all the cookies in the browsers response
   * @param request              Current servlet request
   * @param response             Current servlet response
   * @throws java.io.IOException thrown if an IOException is encountered
   */
  public static void showAllCookies(HttpServletRequest request,
                                    HttpServletResponse response)
    throws IOException
  {
    PrintWriter out = getWriter(response);
    Cookie[] cookies = request.getCookies();
    Cookie cookie;
    // the request has no cookie array when the browser sent none
    if (cookies == null)
    {
      cookies = new Cookie[0];
    }
    out.print("Browser currently has "+cookies.length+" cookies:<BR>");

    for (int i=0; i<cookies.length; i++)
    {
      cookie = cookies[i];
      out.print(CSS.process(cookie.getName())+" = ");
      out.println(CSS.process(cookie.getValue()) + "<BR>");
    }
  }

  /**
   * Parses the dbc filename from the passed in string.  This will handle
   * either "filename" or "filename.dbc" and returns "filename"
   */
  private static String parseDBC(String dbcFile)
  {
    if (dbcFile == null)
    {
      return null;
    }
    int start = Math.max(dbcFile.lastIndexOf(File.separator),
                         dbcFile.lastIndexOf('/'));
    if (start == -1) start = 0;
    else start++;

    int end = dbcFile.length();
    if (dbcFile.endsWith(".dbc"))
    {
      end -= 4;
    }
    return dbcFile.substring(start, end);
  }

  /**
   * Returns the requested URL including parameters.
   */
  public static String getRequestedURL( HttpServletRequest request )
  {
    String protocol = request.getScheme();
    String host     = request.getServerName();
    String port     = String.valueOf(request.getServerPort());
    String uri      = request.getRequestURI();
    String query    = request.getQueryString();
    String url      = protocol + "://" + host + ":" + port + uri;

    if (query != null)
    {
      url = url + "?" + query;
    }

    return url;
  }

   /**
    * Clears the current session cookie from the browsers cache.
    * @param request Current servlet request
    * @param response Current servlet response
    */
   public static void removeSessionCookie(HttpServletRequest request,
                                          HttpServletResponse response,
                                          WebAppsContext wctx)
   {
     String cookieName   = wctx.getSessionCookieName();
     String cookieDomain = getSessionCookieDomain(request, wctx);
     Cookie myCookie     = null;

     myCookie = new Cookie(cookieName, "");
     myCookie.setMaxAge(0);
     myCookie.setPath("/");
     if (cookieDomain != null)
       myCookie.setDomain(cookieDomain);
     response.addCookie(myCookie);
   }

   /**
    * Returns the session cookie domain name from the WebAppsContext, or
    * computes it if it isn't found.
    */
   public static String getSessionCookieDomain(HttpServletRequest request,
                                               WebAppsContext wctx)
   {
     String jserverDomain = null;
     jserverDomain = wctx.getSessionCookieDomain();
     if (jserverDomain == null)
     {
         jserverDomain = getDomainName(request.getServerName());
     }
     return jserverDomain;
   }

   private static String getMessage(WebAppsContext wctx, String name)
   {
     String message = name;
     ResourceStore rs = wctx.getResourceStore();

     if (rs != null)
     {
         message = rs.getResourceText("FND", name);
     }

     return message;
   }

   public static boolean login (HttpServletRequest request,
                                HttpServletResponse response)
     throws IOException
   {
       boolean result = false;
       String userName = request.getParameter("user");
       String password = request.getParameter("password");
       PrintWriter out = getWriter(response);
       WebAppsContext wctx;

       String dbcFileName = getDBC(request, response);
       String host = request.getServerName();
       String port = new Integer(request.getServerPort()).toString();

       wctx = new WebAppsContext(host, port, dbcFileName);

       boolean isValidLogin = false ;
       isValidLogin = wctx.getSessionManager().validateLogin(userName, password);

       if (isValidLogin)
       {
         wctx.getLog().write( new String( "WebRequestUtil" ),
                             userName+" successfully logged in.",
                             1);
       } else {
         wctx.getLog().write( new String( "WebRequestUtil" ),
                             "Invalid login: "+userName,
                             5);
         out.println("<b><font color=red>ERROR:</b></font>"+
                     "validateLogin returned false: failed to login as "+
                     CSS.process(userName) + ", please try again. <BR>");
         out.println(getErrors(wctx));

         wctx.freeWebAppsContext();
         return result;
       }

       int userid = wctx.getUserId();
       if ( !wctx.createSession(new Integer(userid).intValue()) )
       {
         wctx.getLog().write( new String( "WebRequestUtil" ),
                             "Failed to create session for user "+
                             userid,
                             5 );
         out.println("<b><font color=red>ERROR:</b></font>"+
                     "Failed to create session for user "+
                     CSS.process(userName)+"<BR>");
         out.println(getErrors(wctx));
         wctx.freeWebAppsContext();
         return result;
       }
       wctx.getLog().write( new String( "WebRequestUtil" ),
                            "Session created successfully for user "+userid,
                            1 );

       // take the cookie and add it to the response
      String cookieName = wctx.getSessionCookieName();

      String cookieValue = wctx.getSessionCookieValue();

      response.setContentType("text/html");

      Cookie dbcCookie = new Cookie("dbc", dbcFileName);
      Cookie myCookie = new Cookie(cookieName, cookieValue);

      String cookieDomain = wctx.getSessionCookieDomain();
      if (cookieDomain == null)
          cookieDomain = getServerDomain(request, response);

      dbcCookie.setDomain(cookieDomain);
      myCookie.setDomain(cookieDomain);

      dbcCookie.setPath("/");
      myCookie.setPath("/");

      response.addCookie(dbcCookie);
      response.addCookie(myCookie);

      wctx.freeWebAppsContext();

      result = true;
      return result;
  }


    /**
     * Looks up the session belonging to the portal ticket in the parameters,
     * adds its session cookie to the response and redirects to login.
     * @return if the session cookie was set
     */
   public static boolean convertTicketToCookie(HttpServletRequest request,
                                               HttpServletResponse response,
                                               WebAppsContext wctx)
     throws IOException
   {
      final String CONVERSION_PL_SQL =
          "DECLARE "+
          " sesscookie VARCHAR2(32); "+
          " attrValue VARCHAR2(4000) := :1; "+
          " cursor c1 is "+
          "   select ses.xsid "+
          "   from icx_session_attributes sa, icx_sessions ses "+
          "   where ses.session_id = sa.session_id "+
          "   and sa.name = :2 and sa.value = attrValue; "+
          "BEGIN "+
          " open c1; "+
          " fetch c1 into sesscookie; "+
          " if ( c1%found ) then "+
          "   delete from icx_session_attributes "+
          "   where value = attrValue; "+
          " end if; "+
          ":3 := sesscookie; "+
          " close c1; "+
          "END;";

      OracleCallableStatement statement = null;
      String ticket;
      ticket       = request.getParameter(Const.PORTAL_REDIRECT);

      if (ticket == null)
         return false;

      String cookieValue;
      String cookieName;
      Cookie myCookie;
      String cookieDomain;
      Connection con = wctx.getJDBCConnection();

      if(con != null)
      {
        try
        {
          statement = (OracleCallableStatement)con.prepareCall(CONVERSION_PL_SQL);

          statement.setString(1, ticket);
          statement.setString(2, Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
          statement.registerOutParameter(3, Types.VARCHAR, 0, 32);

          statement.execute();

          cookieValue = statement.getString(3);

          if (cookieValue==null)
              return false;

           cookieName = wctx.getSessionCookieName();
           myCookie = new Cookie(cookieName, cookieValue);
           cookieDomain = getSessionCookieDomain(request, wctx);
           if( cookieDomain != null )
           {
              myCookie.setDomain(cookieDomain);
           }
           myCookie.setPath("/");

           response.addCookie(myCookie);

           String url = SSOManager.getLoginUrl(getRequestedURL(request), "");
           response.sendRedirect(url);
           return true;
        }
        catch (SQLException sqle)
        {
          ErrorStack err = wctx.getErrorStack();
          err.addMessage("FND", "SQL_PLSQL_ERROR");
          err.addToken("ERRNO", sqle.getErrorCode());
          err.addToken("REASON", sqle.toString());
          err.addMessage("FND", "CONVERT_TICKET_TO_COOKIE_FAILED");
          err.addStackTrace(sqle);
        }
        finally
        {
          JDBC.close(statement);
        }
      } else {
        ErrorStack err = wctx.getErrorStack();
        err.addMessage("FND", "NO CONNECTION");
        err.addToken("ROUTINE", "convertTicketToCookie");
      }
      return false;
   }

}
