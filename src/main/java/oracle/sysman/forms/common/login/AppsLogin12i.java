package oracle.sysman.forms.common.login;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import oracle.sysman.forms.common.LoginAdapter;
import oracle.sysman.forms.common.Params;
import oracle.sysman.forms.common.constants.Util;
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
public class AppsLogin12i implements LoginAdapter {

 private HTTPConnection conn = null;
 private String protocol = "http";
 private String host = null;
 private int port = 0;
 private boolean loggedin = false;
 private long loginTiming = 0;
 private String langCode = "US";
 private String username = null;
 private String password = null;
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
  *               FormsUsername, FormsPassword(can be null), a ConnectionWrapper
  * @throws HTTPException
  */
  public void login(Properties envt) throws HTTPException, IOException {

  //Get the form url and figure out the servername, port, and protocol.
  String form_login_url = envt.getProperty("FormsLoginURL");
  URL loginurl = new URL(form_login_url);
  this.protocol = loginurl.getProtocol();
  this.host     = loginurl.getHost();
  // getPort() returns -1 when the URL has no explicit port, so the protocol's default port is
  // used for the cancelUrl below instead.
  this.port     = (loginurl.getPort() == -1 ? loginurl.getDefaultPort() : loginurl.getPort());

  //Get the login username and password
  this.username = envt.getProperty("FormsUsername");
  this.password = envt.getProperty("FormsPassword");

  // convert the loginurl to the server
  HTTPConnectionWrapper connWrapper = (HTTPConnectionWrapper)envt.get("ConnectionWrapper");
  // The ConnectionWrapper must be in envt, or this line throws a NullPointerException.
  this.conn = connWrapper.getHTTPConnection(loginurl);

  String userAgent = "Mozilla";
  // This local langCode is used only for the Accept-Language header. The field this.langCode
  // ("US") is what goes into the form data.
  String langCode = "en-us";

  HTTPHeader[] GETheaders = {
   new HTTPHeader("Accept", "*/*"),
   new HTTPHeader("Accept-Language", langCode),
   new HTTPHeader("User-Agent", userAgent),
  };

  HTTPHeader[] POSTheaders = {
   new HTTPHeader("Accept", "*/*"),
   new HTTPHeader("Accept-Language", langCode),
   new HTTPHeader("User-Agent",userAgent),
   new HTTPHeader("Content-type", "application/x-www-form-urlencoded"),
  };

  // A null username is sent as the literal text "null"; a null password is sent empty. Only the
  // credentials are URL-encoded; the ":" and "/" in cancelUrl are already written in encoded form.
  String data = "username=" + (this.username == null ? null : URLEncoder.encode(this.username, "UTF-8")) +
                "&password=" + (this.password == null ? "" : URLEncoder.encode(this.password, "UTF-8")) +
                "&langCode=" + this.langCode +
                "&cancelUrl=" + this.protocol + "%3A%2F%2F" +
                                 this.host + "%3A" +
                                 this.port +
                                 "%2Foa_servlets%2Foracle.apps.fnd.sso.AppsLogin" +
                "&requestUrl=APPSHOMEPAGE";

  String resp_str = null;

  // The login time covers both the POST and the ticket GET, but not the ticket extraction.
  long start = System.currentTimeMillis();
  // get the login data
  resp_str = fetch(this.conn, "POST", "/OA_HTML/fndvald.jsp", data, POSTheaders);

  // if we were redirected back to the login page, then authentication failed.
  if (resp_str.indexOf("AppsLocalLogin.jsp") > 0)
  {
   throw new HTTPException("Authentication Failed");
  }

  resp_str = fetch(this.conn, "GET", "/OA_HTML/runforms.jsp?icx_ticket=", null, GETheaders);
  long stop = System.currentTimeMillis();
  this.loginTiming = stop - start;
  // loggedin becomes true before the ticket check, so logout() still runs even when no ticket is
  // found.
  this.loggedin = true;

  // extract ticket from the response, if any
  String ticket = Util.getTicket(resp_str);
  if (ticket == null)        throw new HTTPException("No authentication token could be found at the login server.");

  this.login_results = new Params();
  this.login_results.put("icx_ticket", ticket);
}

private String fetch( HTTPConnection conn, String method, String path, String data, HTTPHeader[] headers)
  throws  IOException, HTTPException {

  URL url = null;
  HTTPResponse response = null;

  if ("POST".equals(method))
   response = conn.Post(path, data, headers);
  else
   response = conn.Get(path, headers);

  // Only 200 and 302 are accepted; any other status, redirects included, is reported as an
  // IOException.
  if (response.getResponseCode() == 200 || response.getResponseCode() == 302)
  {
  }
  else
  {
   throw new IOException("Could not access login server.");
  }

  if (response.getResponseCode() == 200)
  {
   url = response.getEffectiveURL();
   InputStream is = response.getInputStream();
   byte [] buf = new byte[2048];
   int nstuff = 0;
   int n;

   // drain the response body
   while ((n = is.read(buf)) > 0)
    nstuff += n;

   return (url == null ? null : url.toString());
  }
  else
  {
   return response.getHeader("Location");
  }
 }

 private String fetchGet(String path, HTTPHeader[] headers)
  throws  HTTPException, IOException  {

  URL url = null;
  HTTPResponse response = null;

  response = conn.Get(path, headers);


  if (response.getResponseCode() == 200) {
  }
  else
  {
   throw new HTTPException("Could not logout: Unexpected status code returned: " +
                           response.getResponseCode());
  }


  byte [] data = null;
  url = response.getEffectiveURL();
  InputStream is = response.getInputStream();
  byte [] buf = new byte[2048];
  int nstuff = 0;
  int n;

  // drain the response body
  while ((n = is.read(buf)) > 0)
   nstuff += n;

  // Unlike fetch, this assumes the effective URL is non-null.
  return (url.toString());
 } //FetchGet



 public void logout() throws HTTPException, IOException  {
  // This does nothing if login() never got a connection. After a successful logout, loggedin is
  // cleared so a second call does nothing.
  if (conn == null)
   return;
  if (loggedin) {
   String userAgent = "Mozilla";
   String langCode = "en-us";

   HTTPHeader[] GETheaders = {
    new HTTPHeader("Accept", "*/*"),
    new HTTPHeader("Accept-Language", langCode),
    new HTTPHeader("User-Agent", userAgent),
   };


   String path = "/OA_HTML/OALogout.jsp?menu=Y";

   fetchGet(path, GETheaders);

   this.loggedin = false;
  }
 }


 /**
  * Returns the time taken to log in, in milliseconds.
  */
  public long getLoginTiming() {

  return loginTiming;
 }

}
