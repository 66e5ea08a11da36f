package oracle.sysman.forms.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.forms.net.ConnectionException;
import oracle.forms.properties.ID;
import oracle.sysman.forms.common.constants.FormsConstants;
import oracle.sysman.forms.common.constants.Util;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPResponse;

public class FormsPlaybackUtil implements FormsConstants
{
  
  public static final int FAILURE = -1;
  //Port Related
  public static final int DEFAULT_SOCKET_PORT = 9000;
  public static final int MIN_PORT_VALUE = 0;
  public static final int MAX_PORT_VALUE = 65535;
  
  // Login Related
  public static final String APPS_LOGIN = "APPS";
  public static final String SSO_LOGIN = "SSO";
  public static final String FORMS_LOGIN = "FORMS";
  public static final String ERROR_PREFIX = "ifError"; 
  private static String appendQueryString(String url, String query)
  {
    if (url.indexOf("?") > 0) {
      url += "&" + query;
    } else {
      url+= "?" + query;
    }
    return url;
  }
  private static String appendHostIP(String query)
  {
    InetAddress localhost; // IP address.
    String name = null; //Host name
    String address = null; // Host address
    try {
      localhost = InetAddress.getLocalHost();
      name = localhost.getHostName();
      address = localhost.getHostAddress();

    } catch (UnknownHostException uhe) {
      return query;
    }
    if (name != null && !name.equalsIgnoreCase("localhost")) {

      query = appendQueryString(query, "if" + "host=" + name + "&if" + "ip=" + address);
     
    }
    return query;
  }
  
  public static String getRealURL(String baseUrl, HTTPConnection httpClient) throws IOException
  {
    return getRealURL(baseUrl, httpClient, false);
  }
  
  private static boolean checkURL(String url)
  {
    return url.indexOf("\n") == -1;
  }
  private static String getRealURL(String url, HTTPConnection httpClient, boolean startSession) throws IOException
  {
    boolean servletMode = false;
    try {
      URL formsUrl = new URL(url);

      // It is in callservlet mode
      String foundSign = "ifcfs=";
      int position = url.indexOf(foundSign);
      String queryString = formsUrl.getFile();
      //Send a startsession command to the servlet
      if (position >= 0) {
        Debug.debug("Special callservlet marker found. Need to start session");
        queryString = url.substring(position + foundSign.length());
        startSession = true; // force it to start session.
      }
      if (startSession) {
        // build the query string
        queryString = appendQueryString(queryString, "ifcmd=" + "startsession");
        Debug.debug("Issuing startsession command with " + queryString);
        String response = httpClient.Get(queryString).getText();
        Debug.debug("Got back " + response);
        if (response.startsWith(ERROR_PREFIX)) {
          throw new ConnectionException(response);
        } else {
          // try to parse the thing.
          if (checkURL(response)) {
            formsUrl = new URL(formsUrl, response);
            servletMode = true;
          } else {
            throw new IOException("Handshake could not be completed, session start requested but the server responded with unexpected data");
          }
        }
      }

      //try getinfo.
      Debug.debug("Issuing getinfo command");
      queryString = appendQueryString(formsUrl.getFile(), "ifcmd=" + "getinfo");
      queryString = appendHostIP(queryString); 
      Debug.debug(queryString);
      HTTPResponse get = httpClient.Get(queryString);
      String response;
      try {
        response = get.getText();
        Debug.debug("Got back " + response);
      } catch (HTTPException httpE) {
        if (servletMode) {
          // consume the response data
          get.getData();
          return formsUrl.toString();
        } else {       
          // Fallback to ISERVER
          Debug.debug("fallback to iserver mode"); 
          queryString = formsUrl.getFile();
          response = httpClient.Get(queryString + "/iserver" ).getText();
          formsUrl = new URL(formsUrl, response);
          if (checkURL(response)) {
            return formsUrl.toString();
          } else {
            throw new IOException("Forms handshake could not be completed");
          }
        }
      }
      if (response.startsWith(ERROR_PREFIX)) {
        throw new ConnectionException(response);
      } else if (!checkURL(response)) {
        // If the response contains a newline, retry the initial url with a session start.
        if (startSession) {
          throw new IOException("Handshake could not be completed, getinfo returned unexpected data after session start");
        }
        return getRealURL(url, httpClient, true);
      }
      //Now try and parse the response
      formsUrl = new URL(formsUrl, response);


      // Return here with whatever returned.
      return formsUrl.toString();

    } catch (MalformedURLException me) {
      throw new IOException("The forms url is invalid.");
    } catch (HTTPException he) {
      throw new IOException("Error while trying to get the session. " + he.getMessage());
    } catch (ConnectionException ce) {
      throw new IOException("ConnectionException while getting the playback url " + ce.getMessage());
    }
  }
  /**
   * Parses the inial msg and does the necessary job and returns a new instance 
   * of the INITIAL URI
   * @param value initial message value
   * @param params specified params
   * @return
   */
  public static String parameterizeInitialMsg(String value, Params params) 
  {
    boolean match = false;
    if(value == null || params == null)
      throw  new RuntimeException("Failed to parameterize the configuration.");
    StringTokenizer tok = new StringTokenizer(value," ");
    Hashtable fields = new Hashtable();
    ArrayList keyOrder = new ArrayList();
    String prevKey="";
    while (tok.hasMoreTokens()) {
      String token = tok.nextToken();
      if (token.indexOf("=") <0) {
        // no "=" then just continue and continue appending to the key part
        prevKey += token + " " ;
		continue;
      } 

      //always split into two tokens
      StringTokenizer tokenBr = new StringTokenizer(token, "=");
      
      String name = prevKey + tokenBr.nextToken();
      String param = "";
      if (tokenBr.countTokens()>0)
        param = tokenBr.nextToken("").substring(1);
      // add this to the key order
      keyOrder.add(name);
      // Store the value in the hashtable
      fields.put(name,param);
      // Reset the prevKey
      prevKey = "";
    }
    // Now we have all the keys and the values present. Process the following keys alone
    // FormsModulePath, server module the rest of them just override the existing paramertes
   
    String formspath = params.get("FormsModulePath");
    if (formspath != null ) {
       String oldServerModulePath = (String)fields.get("server module"); 
      if (oldServerModulePath != null) {
        // Now, we have to replace the value of this key
        // find out the name of the forms argument
        int spos = oldServerModulePath.lastIndexOf("/");
        if (spos < 0)
          spos = oldServerModulePath.lastIndexOf("\\");
        
        String startModule;
        if (spos >= 0) {
          startModule = formspath + oldServerModulePath.substring(spos);
        } else {
          // Some error
          throw new RuntimeException("Invalid forms path in the initial message");
        }
        fields.remove("server module");
        fields.put("server module",startModule);
        match = true;
      }
    }
    
    Set inputParams = params.keySet();
    Iterator inIterator = inputParams.iterator();
    while (inIterator.hasNext()) {
      String key = (String)inIterator.next();
      String nvalue = params.get(key);
      // Override the original value of this key
      
      fields.remove(key);
      fields.put(key, nvalue);
      match = true;
    }
    if (match) {
      // Build the new value of the URL
      Iterator iterator = keyOrder.iterator();
      StringBuffer buffer = new StringBuffer();
      while (iterator.hasNext()) {
        String key = (String)iterator.next();
        String fnvalue = (String)fields.get(key);  
        buffer.append(key);
        buffer.append("=");
        buffer.append(fnvalue);
        buffer.append(" ");
      }
      return buffer.toString();
    } else {
      // nohting to change
      return value;
    }
  }
  
  /**
   * This method check for a success string in the plyback file
   * @param fromServerStr String to check.
   * @return
   */
  public static String checkSuccessStr(ArrayList forcelist, ArrayList cachelist,
      String fromServerStr)
  {
    if (fromServerStr == null)
      return null;
    
    
    // first check if we should keep forcing the string
    for (int i=0; i < forcelist.size(); i++) {
      if (fromServerStr.indexOf((String)forcelist.get(i))!= -1) {
        // It is being forced for now
        forcelist.remove(i);
        i--;
      }
    }
    
    
    // check for success string cache
    for (int i = 0; i < cachelist.size(); i++) {
      if (fromServerStr.indexOf((String) cachelist.get(i)) != -1) {
        return fromServerStr;
      }
    }
    return null;
  }
  
  /**
   * Make sure we sleep for *some* time and not send messages to server 
   * every instant, the server might throw an exception.
   *
   */
  public static void thinkTime()
  {
    double min = 300;
    double max = 800;
    try {
      Thread.sleep((long) (Math.random() * (max - min)+ min));
    } catch (InterruptedException inte) {
    }
  }

  /**
   * Extracts the successstring and force strings from the playback file
   * @param successStr
   * @param forceStr
   * @param cache
   * @param force
   */
  public static void extractStrings(String successStr, String forceStr, 
    ArrayList cache, ArrayList force)
  {
    if (successStr != null) {
      String[] list = Util.split(successStr, ";");
      for (int i = 0; i < list.length; i ++) {
        cache.add(list[i]);
      }
    }
    if (forceStr != null) {
      String[] list = Util.split(forceStr, ";");
      for (int i = 0; i < list.length; i++) {
        force.add(list[i]);
      }
    }
  }
  public static int getPort(String connectMode, String port ) {
    int portnum = FAILURE;
    if (port !=null ) {
      try {
        portnum = Integer.parseInt(port);
      } catch (NumberFormatException nfe) {
        portnum = FAILURE;
      }
    }
    
    // Invalid ports fall back to the default only in socket mode
    if ((portnum < MIN_PORT_VALUE || portnum > MAX_PORT_VALUE) && "socket".equals(connectMode)) {
      portnum = DEFAULT_SOCKET_PORT;
    }
    return portnum;
    
  }
  
  /**
   * Builds the params from the logon values, the extra comma separated
   * name=value pairs and the results of the login adapter.
   * @param user 
   * @param appspassword
   * @param database
   * @param formspassword
   * @param loginAdapter
   * @return
   */
  public static Params buildParams(String user, String appspassword,
      String database, String formspassword, LoginAdapter loginAdapter)
  {
    Params params = new Params();
    params.put(ID.LOGON_USERNAME_VALUE.toString(), user);
    params.put(ID.LOGON_PASSWORD_VALUE.toString(), appspassword);
    if (database != null)
      params.put(ID.LOGON_DATABASE_VALUE.toString(), database);
    
    if (formspassword != null) {
      
      StringTokenizer tok = new StringTokenizer(formspassword,",");
      while(tok.hasMoreTokens()){
        StringTokenizer tok1 = new StringTokenizer(tok.nextToken(),"=");
        if(tok1.countTokens()==2){
          String key = tok1.nextToken();
          String value = tok1.nextToken();
          params.put(key,value);
        }
        
      }
      
    }
    if (loginAdapter != null) {
      Params loginResults = loginAdapter.getLoginResults();
      if (loginResults != null) {
        params.putAll(loginResults);
      }
    }
    return params;
  }
}
