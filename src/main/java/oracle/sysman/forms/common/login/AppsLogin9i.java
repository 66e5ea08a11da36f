package oracle.sysman.forms.common.login;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import oracle.sysman.forms.common.LoginAdapter;
import oracle.sysman.forms.common.Params;
import oracle.sysman.forms.common.constants.Util;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPHeader;
import oracle.sysman.forms.common.net.HTTPResponse;

/**
 * This class is an implementation of LoginAdapter.
 * It uses an underlying implementation of HTTPConnection
 * to actually do the work of communicating with the login server. 
 */
public class AppsLogin9i implements LoginAdapter {

 private HTTPConnection conn = null;
 private String protocol = "http";
 private String host = null;
 private int port = 0;
 private boolean loggedin = false;
 private long loginTiming = 0;
 private String langCode = "US";
 private String username = null;
 private String password = null;
 private String sid = null;
 private Params login_results = null;


 /**
  * Get the login Params returned by this login adapter
  */
 public Params getLoginResults() {

  return login_results;
 }

 /**
  * Log in to the login server.
  * @param envt   Properties containing the FormsLoginURL (login server address),
  *               FormsUsername, FormsPassword(can be null), FormsSID, a ConnectionWrapper.
  * @throws HTTPException
  */
 public void login(Properties envt) throws HTTPException, IOException {

  //Get the form url and figure out the servername, port, and protocol.
  String form_login_url = envt.getProperty("FormsLoginURL");
  URL loginurl = new URL(form_login_url);
  this.protocol = loginurl.getProtocol();
  this.host     = loginurl.getHost();
  this.port     = loginurl.getPort();

  //Get the login username and password
  this.username = envt.getProperty("FormsUsername");
  // FormsPassword may be missing; it is then sent empty.
  this.password = envt.getProperty("FormsPassword");

  //Get the SID 
  this.sid = envt.getProperty("FormsSID");

  // convert the loginurl to the server
  HTTPConnectionWrapper connWrapper = (HTTPConnectionWrapper)envt.get("ConnectionWrapper");
  this.conn = connWrapper.getHTTPConnection(loginurl);

  HTTPHeader[] headers = {
   new HTTPHeader("Content-type", "application/x-www-form-urlencoded"),
  };

  // Only the credentials are URL-encoded. A URL without a port uses the protocol's default port in
  // cancelUrl.
  String data = "username=" + (this.username == null ? null : URLEncoder.encode(this.username, "UTF-8")) +
                "&password=" + (this.password == null ? "" : URLEncoder.encode(this.password, "UTF-8")) +
                "&langCode=" + this.langCode +
                "&cancelUrl=" + this.protocol + "%3A%2F%2F" +
                                 this.host + "%3A" +
                                 (this.port == -1 ? loginurl.getDefaultPort() : this.port) +
                                 "%2Foa_servlets%2Foracle.apps.fnd.sso.AppsLogin" +
                "&requestUrl=APPSHOMEPAGE";
  String resp_url = null;

  Debug.debug("Fetching login data");
  long start = System.currentTimeMillis();
  // get the login data
  resp_url = fetch(this.conn, "POST", "/OA_HTML/fndvald.jsp", data, headers);

  // resp_url is the effective URL or the Location header, never the body. If the response has
  // neither, this line throws a NullPointerException.
  if (resp_url.indexOf("AppsLocalLogin.jsp") > 0) {
   throw new HTTPException(
                           "Authentication Failed. Login server forwarded us back to login page."
                           );
  }

  // The GET sends no headers, because fetch ignores headers for GET.
  resp_url = fetch(this.conn, "GET", "/pls/" + sid + "/fnd_icx_launch.runforms?ICX_TICKET=", null, null);
  long stop = System.currentTimeMillis();
  this.loginTiming = stop - start;
  // loggedin is set before the ticket is checked, so logout() is still tried after a ticket
  // failure.
  this.loggedin = true;

  // extract ticket from the response, if any
  String ticket = Util.getTicket(resp_url);
  if (ticket == null)
   throw new HTTPException("No authentication token could be retrieved from the login server." +
                           " Please check to see if forms sid is correct.");

  this.login_results = new Params();
  this.login_results.put("icx_ticket", ticket);
 }

 /**
  * Common method for performing a fetch
  */
 private String fetch( HTTPConnection conn, String method, String path, String data, HTTPHeader[] headers)
  throws HTTPException, IOException {

  URL url = null;
  HTTPResponse response = null;

  if ("POST".equals(method))
   response = conn.Post(path, data, headers);
  else
   response = conn.Get(path);

  // Only 200 and 302 are accepted; any other status becomes an IOException.
  if (response.getResponseCode() == 200 || response.getResponseCode() == 302)
  {
  }
  else
  {
   throw new IOException("Could not access login server.");
  }

  Debug.debug("Response = " + response.getResponseCode());

  if (response.getResponseCode() == 200)
  {
   url = response.getEffectiveURL();
   // getData() reads the response body, whose content is discarded.
   response.getData();

   return (url == null ? null : url.toString());
  }
  else
  {
   return response.getHeader("Location");
  }
 }


 /**
  * Log out of the login server.
  */
 public void logout() throws HTTPException, IOException  {
  if (conn == null)
   return;
  if (loggedin) {
   Debug.debug("Logging out...");

   HTTPResponse response = conn.Get("/OA_HTML/OALogout.jsp?menu=Y");
   if (response.getResponseCode() == 200) {
   }
   else
   {
    throw new HTTPException("Could not logout: Unexpected status code returned: " +
                            response.getResponseCode());
   }

   // The body is read before loggedin is cleared, so a failed read leaves the adapter still marked
   // as logged in.
   response.getData();
   this.loggedin = false;
   Debug.debug("Logged out...");
  }
 }


 /**
  * Returns the time taken to log in, in milliseconds.
  */
 public long getLoginTiming() {

  return loginTiming;
 }

}
