package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWLabel;

/**
 * FormsLauncher is an Applet that will display a "loading" screen
 * while a function is being run in a Forms session.
 * 
 * It hands its requests to the SocketListener registered for the dbc.
 * If no listener is available, the browser is redirected to start a
 * new forms instance.
 * 
 * This class communicates with the socket listener by sending OACI
 * commands.  OACI 1.1 messages sent for a forms client session look
 * like this:
 * OACIv1.1;Ping;sessionID;ticket;
 * OACIv1.1;SetAndExecute;sessionID;appName;respKey;secGroupKey;funcName;args;
 *
 * OACI 1.0 messages are sent over a plain socket connection to a
 * host and port.  Messages that are sent with this version, include
 * OACIv1.0;ExecuteFunction;FUNCTION_NAME='MYFUNC';OTHER_PARAM='myparam'
 * OACIv1.0;SetContext;SECGROUP='STANDARD';RESPAPP='ICX';KEY='SYSADMIN';
 * 
 * This class will display the appslogo_new.gif image, send the
 * function and responsibility at startup, and redirect the browser
 * to another URL if needed.
 * 
 * These are the accepted params for this applet.  Each param
 * will be discussed in more detail with the getX() method
 * they are retrieved with.
 * 
 * <PRE><B>
 * dbc           - DBC file name identifying the socket listener
 * 
 * port          - Port for socket communication
 * function      - FND Function to run 
 * resp          - Responsibility Key to use
 * resp_app      - Responsibility App for running function 
 * sec_group     - Security Group Key to use
 * other_params  - Other parameters to send
 * session_id    - Current session id
 * icx_ticket    - Ticket of the current request
 * launching_msg - message displayed while the request is sent
 * launched_msg  - message displayed once the request was sent
 * startup_msg   - message displayed when a new forms instance is started
 * 
 * forms_url     - URL to redirect to when starting a new forms instance
 * error_url     - URL to redirect to when the request failed
 * forms_target  - window target for forms_url
 * error_target  - window target for error_url
 * jsp_agent     - base URL used for the default forms and error URLs
 * </B></PRE>
 */
 
public class FormsLauncher extends Applet
{
    public static final String RCS_ID =
      "$Header: FormsLauncher.java 115.11 2006/03/14 13:32:20 devuser noship $";
      
    /**
     * Evaluating this constant records the class version when the class is first initialised.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    public static final String DBC = "dbc";
    public static final String PORT = "port";
    public static final String HOST = "host";
    public static final String FUNCTION = "function";
    public static final String RESP = "resp";
    public static final String RESP_APP = "resp_app";
    public static final String SEC_GROUP = "sec_group";
    public static final String OTHER = "other_params";
    public static final String FORMS_URL = "forms_url";
    public static final String ERROR_URL = "error_url";
    public static final String FORMS_TARGET = "forms_target";
    public static final String ERROR_TARGET ="error_target";
    public static final String SESSION_ID = "session_id";
    public static final String ICX_TICKET = "icx_ticket";
    public static final String DEBUG = "debug";
    public static final String JSP_AGENT = "jsp_agent";
    
    private static final String LAUNCHING_MSG = "launching_msg";
    private static final String LAUNCHED_MSG = "launched_msg";    
    private static final String STARTUP_MSG = "startup_msg";

    private static final String OK = "OK;";
    private static final String ALREADY_SENT = "ALREADY_SENT;";
    private static final String SECURITY_EXCEPTION = "SECURITY_EXCEPTION";
    
    private static final int NUM_TICKETS_SAVED = 10;

    /**
     * init - run once when the applet is initialized.
     *        Lays out the logo image and the message label.
     */
    
    public void init()
    {
        try
        {
              setLayout(new BorderLayout());
              Image aolImage = getImage(getCodeBase(), "/OA_MEDIA/appslogo_new.gif");
              add("Center", new ImageCanvas(aolImage));
        }
        catch (Exception e)
        {
            // A logo that fails to load is only logged. The label below is still added, so start()
            // can show messages.
            error(e.toString());
        } 
              
        m_label = new LWLabel("");
        add("South", m_label);  
        validate();
    }
    
    /**
     * start - run on each page that the applet is visible on.
     *         Sends the function and responsibility parameters.
     */
    public void start()
    {
        m_dbc = getParameter(DBC);

        /* Session id passed in from the page, -1 if none */
        m_sessionID = -1;
        String sessionIDStr = getSessionString();
        if (sessionIDStr != null)
        {
            // A session_id that is not an integer makes parseInt throw out of start(). A missing
            // or empty value keeps -1.
            m_sessionID = Integer.parseInt(sessionIDStr);
        }
        
        
        /* Run the function and responsibility requests */
        String function = getFunctionName();  
        String resp = getResponsibilityName();
        String respApp = getRespAppName();
        String secGroup = getSecurityGroupName();
        String other = getOtherParameters();

        if (other != null)
        {
            /* The string debug=client, alone or at the end of the
             * other parameters, turns on debug mode and is removed
             * from the parameters sent on.
             */
            
            String otherCheck = other.toLowerCase();
            // Only an exact "debug=client", or one at the very end after '&', is recognised. The
            // same text anywhere else is passed on unchanged.
            if (otherCheck.equals("debug=client"))
            {
                m_debug = true;
                other = null;
            }
            else if (otherCheck.endsWith("&debug=client"))
            {
                m_debug = true;
                // Removes the trailing "&debug=client", which is 13 characters. The lowercase copy
                // has the same length as the original, so the cut is correct whatever the case of
                // the input.
                other = other.substring(0, other.length() - 13);
            }
        }

        /* Put up a "loading" message */
        String message = getParameter(LAUNCHING_MSG);
        if (message != null)
        {
            m_label.setText(message);
            validate();
        }

        // Every call to start(), including a return to the page, goes through executeFunction. The
        // ticket history is what stops repeated sends.
        executeFunction(function, resp, respApp, secGroup, other);      
    }

    /**
     * executeFunction - takes in one of more of the following parms
     * function, resp, respApp, secGroup, other.  It then sends 
     * the information to the socket listener and
     * depending upon the reply redirects the browser.
     * @param function - FND Function Name
     * @param resp - Responsibility Key
     * @param respApp - Responsibility Application key
     * @param secGroup - Security Group Key
     * @param other  - Other parameters
     */
    public void executeFunction(String function, String resp, String respApp, 
                                String secGroup, String other)
    {
        String reply = null;
        
        // This flag is static, so it is shared by every FormsLauncher instance loaded by the same
        // class loader. A second page calling in while a send is under way is only logged and then
        // dropped, not queued.
        if (tryStartSend())
        {
            try
            {
                // tryStartSend set the flag before ping(), so a nested or concurrent call sees it.
                // The finally block always clears it, even after a Throwable.
                reply = ping();
                
                if ((reply != null) && reply.startsWith(OK))
                {
                    // The listener's reply is expected as "OK;" followed by the session id and a
                    // closing ';'. For "OK;4711;" this takes the characters from index 3 up to the
                    // last one, giving "4711". A reply without the closing ';' would lose the last
                    // digit, and a non-numeric id makes parseInt throw, which the catch below
                    // logs.
                    String sessionIDStr = reply.substring(OK.length(), reply.length() - 1);
                    // The session id returned by the listener replaces the one taken from the
                    // page, so the SetAndExecute message below uses the listener's value.
                    m_sessionID = Integer.parseInt(sessionIDStr);
                    
                    sendFuncAndResp(m_dbc, m_sessionID, function, 
                                    resp, respApp, secGroup, other);
                    
                    /* Put up refreshing message */
                    String refreshMessage = getParameter(LAUNCHED_MSG);
                    if (refreshMessage != null)
                    {
                        m_label.setText(refreshMessage);
                        validate();
                    }
                }
                else if ("CONNECT_FAILED".equals(reply))
                {
                    /* Put up refreshing message */
                    String refreshMessage = getParameter(STARTUP_MSG);
                    if (refreshMessage != null)
                    {
                        m_label.setText(refreshMessage);
                        validate();
                    }                
    
                    /* Nothing listening, redirect to startup URL */
                    message("No current forms session running, launching new instance..");
                    redirect(getFormsURL(), getFormsTarget());
                }
                else if (ALREADY_SENT.equals(reply))
                {
                    //Do nothing;
                }
                else
                {
                    /* Received some unexpected value */
                    message("Ping failed - " + reply);
                    String errorURL = getErrorURL();
                    // The message parameters are joined with '?' or '&', depending on whether the
                    // error URL already has a query string.
                    if (errorURL.indexOf("?") == -1)
                    {
                        errorURL += "?msg_app=FND" +
                                    "&msg_name=FND_LAUNCH_FAILED";
                    }
                    else
                    {
                        errorURL += "&msg_app=FND" +
                                    "&msg_name=FND_LAUNCH_FAILED";                    
                    }
                    redirect(errorURL, getErrorTarget());
                }
            }
            catch (Throwable t)
            {
                error(t.toString());
            }
            finally
            {
                // Clearing the flag here means one failed request cannot block every later request
                // in the JVM.
                s_sendInProgress = false;
            }
        }
        else
        {
            message("send in progress, ignore request..");
        }
    }

    /**
     * Checks and sets the send flag in one step.
     * @return true if this caller now owns the send
     */
    private static synchronized boolean tryStartSend()
    {
        if (s_sendInProgress)
        {
            return false;
        }
        s_sendInProgress = true;
        return true;
    }

    /**
     * ping - get the ICX_TICKET parameter (which is in
     * the jsp page which displays the applet).  First check to see if this ticket
     * has already been sent by comparing to those which we store in the array of the
     * last 10 tickets, otherwise add the current ticket to the array of last 10 tickets.
     * Finally, send a Ping message on the OACI 1.1 protocol with the
     * ticket and session id to the listener for the dbc. 
     *
     * @return the reply of the listener, or ALREADY_SENT if the
     * ticket was sent before.
     */
    public String ping()
    {
        String ticket  = getIcxTicket();

        if (ticket != null) 
        {
            // A ticket already in the recent history means the page was shown again, for example
            // by navigating back. The request is skipped so the same function is not run twice.
            if (checkTicket(ticket))
            {
                message("Navigated back to page w/ticket " + ticket);
                return ALREADY_SENT;
            }
            else
            {
                addTicket(ticket);
            }
        }
        else
        {
            // Without a ticket the Ping is still sent, with an empty ticket field
            // ("OACIv1.1;Ping;-1;;" when there is no session).
            ticket = "";
        }
        return sendPing(m_dbc, ticket, m_sessionID);
    }

    /**
     * redirect - redirects the browser to a new location, opening a separate
     * windows if one isn't open
     * Ex. redirect("/OA_HTML/html/empty.html","fnd_functions")
     * @param urlString  String representation of the URL to open
     * @param window Name of the window to open the page in.  If this
     * is null, no window is given (and uses the default)
     */
    private void redirect(String urlString, String window)
    {
        try 
        {
            if (urlString == null)
            {
                error("redirected to empty URL");
                urlString = "/OA_HTML/html/jsp/fnd/fnderror.jsp";
            } 
            java.net.URL showURL =  new java.net.URL(urlString);
    
            // A null window name opens the URL in the applet's own frame. getFormsTarget and
            // getErrorTarget never return null, so calls from this class always name a target.
            if (window != null)
            {
                getAppletContext().showDocument(showURL, window);
            }
            else
            {
                getAppletContext().showDocument(showURL);
            }
        }
        catch (MalformedURLException e) 
        {   
            error("Invalid URL - " + e);
        }
    }    
    
    /**
     * getFunction - Gets the Function Name to be sent
     * @return FND Function Name
     */
    private String getFunctionName()
    {
        return getParameter(FUNCTION);
    }   
    
    /**
     * getResponsibilityName - Gets the responsibility
     * key to be sent.  This is used in conjunction with
     * the responsibility application, defined above,
     * to determine the responsibility.
     * @return Responsibility Key, or "" if not given
     */
    private String getResponsibilityName()
    {
        String resp = getParameter(RESP);
        if (resp == null)
        {
            return "";
        }
        return resp;
    }

    /**
     * getRespAppName - Gets the responsibility application
     * to be sent.  This is used in conjunction with
     * the responsibility name, defined above,
     * to determine the responsibility.
     * @return Responsibility Application, or "" if not given
     */
    private String getRespAppName()
    {
        String respApp = getParameter(RESP_APP);
        if (respApp == null)
        {
            return "";
        }
        return respApp;
    }

    /**
     * getSecurityGroupName - Gets the security group
     * key to be sent.  This is used in conjunction with
     * the responsibility and responsibility application,
     * defined above, to determine the responsibility.
     * @return Security Group Key
     */
    private String getSecurityGroupName()
    {
        return getParameter(SEC_GROUP);
    }
    
    /**
     * getOtherParameters - Gets all other parameters
     * to be sent with the function.
     * @return Other parameters
     */
    private String getOtherParameters()
    {
        return getParameter(OTHER);
    }

    /**
     * getFormsURL - Returns the URL to redirect to for starting
     * a new forms instance from the parameter forms_url.  If
     * not specified it defaults to runforms.jsp under jsp_agent.
     * @return Forms Server Redirection URL
     */
    private String getFormsURL()
    {
        String formsURL = getParameter(FORMS_URL);
        if (formsURL == null)
        {
            /* If not passed in the URL, generate default */
            String agent = getParameter(JSP_AGENT);
            String icxTicket = getIcxTicket();

            if (icxTicket == null) 
            {
                icxTicket = "";
            }

            String function = URLEncoder.encode(getFunctionName());
            String resp = URLEncoder.encode(getResponsibilityName());
            String respApp = URLEncoder.encode(getRespAppName());
            String secGroupName = getSecurityGroupName();
            String otherParams = getOtherParameters();
            String secGroup = URLEncoder.encode(secGroupName == null ? "" : secGroupName);
            // Double quotes are turned into "&#034;" before URL encoding, so they reach
            // runforms.jsp as an entity rather than a raw quote.
            String other = URLEncoder.encode(stringReplace(otherParams == null ? "" : otherParams, "\"", "&#034;"));
            
            // The 90 covers the fixed literal text appended below. It is only the initial
            // capacity; StringBuffer grows if the estimate is short.
            StringBuffer urlBuf = new StringBuffer
              (90 + agent.length() + icxTicket.length() + respApp.length() +
               resp.length() + secGroup.length() + function.length() + other.length()); 
            // The jsp_agent value is expected to end with '/', because the page name is appended
            // directly to it.
            urlBuf.append(agent).append("runforms.jsp");
            urlBuf.append("?icx_ticket=").append(icxTicket).append("&");
            /* send responsibility parms */  
            urlBuf.append("resp_app=").append(respApp).append("&");
            urlBuf.append("resp_key=").append(resp).append("&");
            urlBuf.append("secgrp_key=").append(secGroup).append("&");
            /* send function to run */
            urlBuf.append("start_func=").append(function).append("&");
            urlBuf.append("other_params=").append(other);
             
            formsURL = urlBuf.toString();
        }
        return formsURL;
    }

    /**
     * getErrorURL - Returns the error URL to redirect to if the
     * request could not be sent.  If the error_url parameter is
     * not given it defaults to jsp/fnd/fnderror.jsp under jsp_agent.
     * @return Error URL
     */
    private String getErrorURL()
    {
        String errorURL = getParameter(ERROR_URL);
        if (errorURL == null) 
        {
            /* If not passed in the URL, generate default */
            String agent = getParameter(JSP_AGENT);
            errorURL = agent + "jsp/fnd/fnderror.jsp";
        }
        return errorURL;
    }

    /**
     * Replaces all occurrences of oldStr with newStr in originalStr.
     */
     private String stringReplace(String originalStr, String oldStr, String newStr)
     {
         int start = 0;
         int index;
         while ((index = originalStr.indexOf(oldStr, start)) != -1)
         {
             start = index;
             originalStr = originalStr.substring(0,index) + newStr +
             originalStr.substring(index + oldStr.length());
         }
         return originalStr;
     }
    

    /**
     *  getFormsTarget - Returns the target for the forms redirect.  If not
     *  given it is built from the DBC string and the jvmID, so that
     *  repeated redirects go to the same window.
     *
     *  Explicitly specifying the forms_target parameter will bypass this use.
     *
     *  @return Forms Target
     */
    private String getFormsTarget()
    {
        String formsTarget = getParameter(FORMS_TARGET);
        if (formsTarget == null) 
        {
            // m_jvmID is chosen once, when the class loads, in the range 0 to 999999. All
            // redirects for the same dbc in this JVM therefore reuse one window name of the form
            // "FORMS" plus the hash in hex, while a different JVM or dbc gets a different window.
            int hashValue = (m_dbc + m_jvmID).hashCode();
            formsTarget = "FORMS" + Integer.toHexString(hashValue);
        }
        return formsTarget;
    }

    /**
     * getErrorTarget - Returns the target for the error redirect if set otherwise
     * it returns "_blank".
     * Explicitly specifying the error_target parameter will bypass this use.
     *
     * @return Error Target
     */
    
    private String getErrorTarget()
    {
        String errorTarget = getParameter(ERROR_TARGET);
        if (errorTarget == null) 
        {
            errorTarget = "_blank";
        }
        return errorTarget;
    }

    /**
     * getSessionString - gets the session id from the parameters sent.
     * return null if the session string is empty
     * @return session_id parameter
     */
     
    private String getSessionString()
    {
        String sessionStr = getParameter(SESSION_ID);
        if ("".equals(sessionStr))
        {
            return null;
        }
        return sessionStr;
    }

    /**
     * getIcxTicket - get the ICX_TICKET parameter (which is in
     * the jsp page which displays the applet.
     * @return icx ticket value
     */
    private String getIcxTicket()
    {
        return getParameter(ICX_TICKET);
    }

    /**
     * addTicket - adds a newly requested ticket to the m_sentTickets array
     * saves the last NUM_TICKETS_SAVED tickets, so that we don't try to send
     * requests for the same ticket over and over during navigation
     * @param ticket Ticket to add
     */
    private void addTicket(String ticket)
    {
        // m_sentTickets is a ring of NUM_TICKETS_SAVED entries. lastIndex always points one past
        // the newest entry, so after a write it is between 1 and 10, and the oldest ticket is
        // overwritten once the ring is full.
        if (lastIndex >= NUM_TICKETS_SAVED)
        {
            lastIndex = 0;
        }
        m_sentTickets[lastIndex++] = ticket;
    }

    /**
     * checkTicket - checks to see whether a ticket has already been sent
     * it relies upon the array m_sentTickets which houses the last 
     * NUM_TICKETS_SAVED.
     * @param ticket Ticket to check
     * @return true if ticket contains the value
     */
    private boolean checkTicket(String ticket)
    {
        // Walks backwards from the newest ticket. When the index goes below zero it wraps to the
        // end of the ring: with lastIndex 0 and i 0, the search index -1 becomes 9.
        for (int i = 0; i < NUM_TICKETS_SAVED; i++)
        {
            int searchIndex = lastIndex - 1 - i;
            if (searchIndex < 0)
            {
                searchIndex = NUM_TICKETS_SAVED + searchIndex;
            }
            // Slots fill in order from 0, so a null slot means every older slot is also empty and
            // the search can stop early.
            if (m_sentTickets[searchIndex] == null)
            {
                return false;
            }
            else if (m_sentTickets[searchIndex].equals(ticket)) 
            {
                return true;
            }
        }
        return false;
    }
    
    /** ======================================================
     * 
     * The following are static utility methods for sending 
     * and receiving messages on the OACI 1.1 protocol.
     *
     * =========================================================
     */

    /**
     * Sends Ping call using the OACIv1.1 protocol to the SocketListener.
     * Delimiter is ';'.  The format is:
     * OACIv1.1;Ping;sessionID;ticket;
     *
     * @param dbc Database Connect String
     * @param ticket Ticket Identifier
     * @param sessionID Session Identifier
     */
    private static String sendPing(String dbc, String ticket, int sessionID)
    {      
        if (ticket == null)
        {
            ticket = "";
        }

        String deliminater = ";";
        String messageToSend = new StringBuffer().append("OACIv1.1").append(deliminater)
                                .append("Ping").append(deliminater)
                                .append(sessionID).append(deliminater)
                                .append(ticket).append(deliminater).toString();
        
        return connect(dbc, messageToSend);
    }
    /**
     * Sends SetAndExecute call using the OACIv1.1 protocol to the 
     * SocketListener.  Delimiter is ';'.  Format is:
     * OACIv1.1;SetAndExecute;sessionID;appName;respKey;secGroupKey;
     * funcName;args;
     *
     * @param dbc Database Connect String
     * @param sessionID Session Identifier
     * @param funcName FND Function name
     * @param respName Responsibility name
     * @param respApp Responsibility application name
     * @param secGroup Security group key
     * @param other Other parameters
     */
    private static String sendFuncAndResp(String dbc, 
                                          int sessionID,
                                          String funcName,
                                          String respName,
                                          String respApp,
                                          String secGroup,
                                          String other)
    {
        // Without a security group nothing is sent and null is returned. executeFunction ignores
        // that return value and still shows the launched message.
        if (secGroup == null)
        {
            return null;
        }
        
        if (funcName == null)
        {
            funcName = "";
        }
        
        String deliminater = ";";
        String messageToSend = new StringBuffer().append("OACIv1.1")
                                .append(deliminater).append("SetAndExecute")
                                .append(deliminater).append(sessionID)
                                .append(deliminater).append(respApp)
                                .append(deliminater).append(respName)
                                .append(deliminater).append(secGroup)
                                .append(deliminater).append(funcName)
                                .append(deliminater).toString();
        
        // Without other parameters the args field is left empty, which ends the message with ";;".
        // Otherwise the parameters are wrapped in single quotes, as in ";'a=1&b=2';".
        if (other == null)
        {
            messageToSend += deliminater;
        }
        else
        { 
            messageToSend += "'" + other + "'" +
                             deliminater;        
        }
        
        return connect(dbc, messageToSend);
    }

    /**
     * Sends SetDebug call using the OACIv1.1 protocol.  
     * This is used to turn debugging on the forms listener
     * on or off. Uses a delimiter of ';' format is:
     * OACIv1.1;SetDebug;true
     *
     * @param dbc Database Connect String
     * @param debug true to turn on debugging, false otherwise
     * @return Status string returned
     */
    private static String setDebug(String dbc, boolean debug)
    {
        String deliminater = ";";
        String messageToSend = "OACIv1.1" + deliminater +
                               "SetDebug" + deliminater +
                               debug;
         
        String reply = connect(dbc, messageToSend);
        // The reply has to be exactly "OK;", including the delimiter, to count as success.
        if (reply == null || !reply.equals(OK))
        {
            message("SocketListener not running, received reply " + reply);
        }
        return reply;
    }

    /**
     * Gets the SocketListener for the given dbc, hands it the
     * message and returns its reply to the caller.
     *
     * @param dbc Database Connect String
     * @param message Message to send to the listener
     * @return reply from the listener, or CONNECT_FAILED if there is none
     */
    private static String connect(String dbc, String message)
     {
        String returnStr;
        message("FormsLauncher sending " + message);
        // Messages are handed to the in-JVM listener registered under this dbc; no socket is
        // opened on this path. A missing listener is reported as CONNECT_FAILED.
        SocketListener s = SocketListener.getSocketListener(dbc);
        if (s == null)
        {
            return "CONNECT_FAILED";
        }
        
        returnStr = s.processOACIMessage(message);
        message("FormsLauncher got reply " + returnStr + "\n"); 
        return returnStr;
    }
    
    public static void message(String msg)
    {
        if (s_log.isEnabled(1))
        {
            // The Class reference is looked up once and cached in formsLauncherClass. Level 1 is
            // used for trace messages and level 5 for errors; each is written only when that level
            // is enabled on the log.
            s_log.write(formsLauncherClass == null ? (formsLauncherClass = 
                        loadClass("oracle.apps.fnd.formsClient.FormsLauncher")) : formsLauncherClass,
                        msg, 1);
        }
    }
        
    public static void error(String msg)
    {
        if (s_log.isEnabled(5))
        {
            s_log.write(formsLauncherClass == null ? (formsLauncherClass = 
                        loadClass("oracle.apps.fnd.formsClient.FormsLauncher")) : formsLauncherClass,
                        msg, 5);
        }
    }

      
    
    /**
     * ========================================================
     * Stuff for the localhost1.0 protocol below
     * =========================================================
     */

    /**
     * Initialize what you need for the Socket communication in the 1.0
     * protocol.
     */
    private void init1_0()
    {
      
      String port = getParameter(PORT);
      if (port != null)
      {
          m_port = Integer.parseInt(port);
      }

      try
      {
          // The 1.0 protocol talks to a listener on the local machine, found through its host
          // name.
          m_host = InetAddress.getLocalHost().getHostName();
      }
      catch (Throwable t)
      {
          /* If java doesn't return the host name, the host
           * stays unset.
           */
           
      }
    }

/**
 * Creates a socket connection and sends the function
 * using the OACIv1.0 protocol.
 *
 * @see sendResponsibility1_0
 */
    private void sendFunction1_0()
    {
        String funcName = getFunctionName();
        String other = getOtherParameters();
        
        message("sendFunction " + funcName);
        // Without a function name nothing is sent. Without other parameters the OTHER_PARAM field
        // is omitted.
        if  (funcName == null) return;
        
        String messageToSend = "OACIv1.0" + ";" +
                        "ExecuteFunction" + ";" +
                        "FUNCTION_NAME='" + funcName + "'" + ";";
        if (other != null)
        {
            messageToSend += "OTHER_PARAM='" + other + "'";
        }
        
        
        String returnStr = connectSocket(m_host, m_port, messageToSend);
        if (returnStr == null || !returnStr.equals(OK))
        {
            message("SocketListener not running, received reply " + returnStr);
        }
    }   


    /**
     * Creates a socket connection and sends the responsibility
     * using the OACIv1.0 protocol.
     * 
     * @see sendFunction1_0
     */
    private void sendResponsibility1_0()
    {
        String resp = getResponsibilityName();
        String respApp = getRespAppName();
        String secGroup = getSecurityGroupName();

        message("sendResponsibility " + resp);

        // A SetContext message is sent only when the security group is given. The responsibility
        // and application getters return "" instead of null.
        if (resp == null || respApp == null  || secGroup == null)
        {
            return;
        }

        String messageToSend = "OACIv1.0" + ";" +
                               "SetContext" + ";" +
                               "SECGROUP='" + secGroup + "'" + ";" +
                               "RESPAPP='" + respApp + "'" + ";" +
                               "KEY='" + resp + "'" + ";";
        String returnStr = connectSocket(m_host, m_port, messageToSend);
        if (returnStr == null || !returnStr.equals(OK))
        {
            message("SocketListener not running, received reply " + returnStr);
        }
    }

    /**
     * Creates a socket connection to the given host and port,
     * sends the message and reads the reply.
     *
     * @param host host to connect to
     * @param port port to connect to
     * @param messageToSend The text message to send to the server
     * @return String returned by the server
     */
    private String connectSocket(String host, int port, String messageToSend)
    {
        String returnStr;
        try
        {
            message("Connecting to " + host + ":" + port + "..");
            Socket outSocket = new Socket(host,port);
            DataInputStream in = new DataInputStream(
                      new BufferedInputStream(
                       outSocket.getInputStream()));
            DataOutputStream out = new DataOutputStream(
                       new BufferedOutputStream(
                       outSocket.getOutputStream()));
            message("Sending: " + messageToSend);
            // writeUTF sends a two-byte length followed by modified UTF-8, so the listener must
            // read the message with readUTF. readUTF below blocks until the reply arrives.
            out.writeUTF(messageToSend);
            out.flush();
            returnStr = in.readUTF();
            message("Read from server: " + returnStr + "\n"); 
            outSocket.close();
         }
        catch (ConnectException ce)
        {
            /* The connection failed.  This probably indicates 
             * that the listener was not running.
             */
            returnStr = "CONNECT_FAILED";
            // Returning here keeps CONNECT_FAILED as a marker. A security problem becomes
            // SECURITY_EXCEPTION, and any other failure returns the exception text as the reply.
            return returnStr;
        }
        catch (SecurityException e)
        {
            /* We got a security exception.  We can't connect to
             * the listener; report it to the caller.
             */
            error("SecurityException raised: " + e);
            returnStr = SECURITY_EXCEPTION;
        }
        catch (Throwable e) 
        {
             error(e.toString());
             returnStr = e.toString();
        }
        return returnStr;
    }

    /** attribute definition section  Begin */

    private     int       lastIndex;
    private     String[]  m_sentTickets = new String[NUM_TICKETS_SAVED];
    private     String    m_dbc;
    private     int       m_sessionID = -1;
    private static volatile boolean s_sendInProgress;
    /**
     * This is static, so debug=client on one page turns on debug mode for every instance in this
     * JVM.
     */
    private static boolean m_debug;
    /**
     * This value is random for each class load. It gives getFormsTarget a window name that stays
     * the same within this JVM.
     */
    private static int     m_jvmID = (int)(Math.random() * 1000000);


    // GUI Stuff

    private     LWLabel      m_label;
    private static  AppletLog  s_log = new AppletLog();

    // The server host and port to which we connect
    private String m_host;
    /**
     * This is the 1.0 listener port used unless a port parameter is given. A non-numeric port
     * parameter makes parseInt throw in init1_0.
     */
    private int    m_port = 6945;

       /**
        * LoadClass
        *
        * @param classname Fully qualified name of the class to load
        * @return Class ref of the classname's class. If it cannot be
        *         loaded, throw NoClassDefFound using the exception's
        *         message.
        */
  static Class loadClass(String classname)
  {
    try
    {
        return(Class.forName(classname));
    }
    catch(ClassNotFoundException e)
    {
       // The checked ClassNotFoundException is turned into an Error, so logging code does not have
       // to handle it.
       throw new NoClassDefFoundError(e.getMessage());
    }
  }
  

    /** cached class reference used for logging **/
    static Class formsLauncherClass;

}
