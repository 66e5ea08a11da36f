package oracle.apps.fnd.tcf;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.tcf.net.HttpServerConnection;
import oracle.apps.fnd.tcf.net.ServerConnection;
import oracle.apps.fnd.tcf.net.SocketServerConnection;
import oracle.apps.fnd.tcf.net.URLServerConnection;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.tcf.util.StringRef;

//=====================================================================================|
//
// DESCRIPTION
//   Client End-Point Dispatching in 3-Tier Communication Framework
//
//   In a language independent way, the class should perform
//   the following functions:
//
//   o Accept a set of data items and route each item to the appropriate proxy
//     which will interpret the item.
//
//   o Allow proxies to issue items asynchronously, during the event loop of
//     the client tier.
//     Collect the outbound string on each event and send the cumulated string
//     when asked to by the event loop.
//
//   o Allow proxies to issue items synchronously, during any event handler
//     of the client tier.
//     Immediately send these items, then receive and parse the reply.
//
//=====================================================================================|

/**
 * ClientDispatcher extends the Dispatcher class to provide the branching logic
 * for the Client tier in the 3-Tier Communication Framework.
 *
 * It implements Client end-point handling:
 * <p>
 * <UL><LI> Asynchronous and synchronous message dispatching.
 *     <LI> Dynamic connection to Applet Server.
 * </UL>
 *
 * @see Dispatcher
 * @see Log
 */

public class ClientDispatcher extends Dispatcher
{
  public static final String RCS_ID = "$Header: ClientDispatcher.java 115.28 2005/10/18 12:12:24 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  public static final String VALID = "VALID";
  public static final String EXPIRED = "EXPIRED";
  public static final String INVALID = "INVALID";
  public static final String DISCONNECTED = "DISCONNECTED";

  // ==========================================================================
  // Connection modes
  // ==========================================================================
  public static final int SOCKETS = 0;           
  public static final int HTTP = 1;           

  public static final int SSL = 2;           
  public static final String HTTP_STR = "http://";
  public static final String SSL_STR = "https://";

  /**
   * In milliseconds: 300000 is five minutes between server-side session checks.
   */
  public static final int CHECK_SESSION_INTERVAL = 300000;

  // ==========================================================================
  // Instance members
  // ==========================================================================
  private int    mMode;
  private String mHost;
  private String mPort;
  private String mProxyHost;
  private String mProxyPort;

  private String mServletZone;
  private String mServiceName;
  /**
   * -1 means no session has been validated, and checkSession then answers VALID without asking the
   * server.
   */
  private int mSessionId = -1;


  /**
   * Built during field initialization, after super(pFactory) returns but before the constructor
   * body, so the context exists before any connection is made.
   */
  private ClientContext mClientCtx = new ClientContext(this);

  private ServerConnection mServerConnection;

  /** The AppLet log manager (may be null) */
  protected AppletLog mLog;

  /**
   * Set when the URL is parsed and advanced only when the server answers VALID.
   */
  private long lastSessionCheckTime;

  // ==========================================================================
  // Constructors
  // ==========================================================================

  /**
   * Create a Dispatcher connected to the given URL.
   *
   * @param pURL the URL of the server to connect
   * @param pServiceName  the service name (FND, OTHER, etc)
   * @param pFactory the proxy factory
   */

  public ClientDispatcher(
    String       pURL,
    String       pServiceName,
    ProxyFactory pFactory
  )
  {
    this(pURL, null, null, pServiceName, pFactory);
  }

  /**
   * Create a Dispatcher connected to the given URL through the given proxy.
   *
   * @param pURL the URL of the server to connect
   * @param pProxyHost the proxy host
   * @param pProxyPort the proxy port
   * @param pServiceName  the service name (FND, OTHER, etc)
   * @param pFactory the proxy factory
   */

  public ClientDispatcher(
                          String       pURL,
                          String       pProxyHost,
                          String       pProxyPort,
                          String       pServiceName,
                          ProxyFactory pFactory
  )
  {
    super(pFactory);
    // The connection is created only if the URL parsed. Otherwise mServerConnection stays null,
    // isConnected is false, and every later send reports NO_TCF_CONNECTION.
    if (initVars(pURL, pProxyHost, pProxyPort, pServiceName))
      initServer();
  }

  private static final String JINIT11728_CLASS_NAME = "oracle.jinitiator.ProxySettings";
  private static final String PLUGIN_PROXY = "javaplugin.proxy.settings";
  private static final String PLUGIN_USE_BROWSER = "javaplugin.proxy.usebrowsersettings";
  /**
   * Only the system property usetcfurl set to "false" (any case) selects HttpServerConnection and
   * the plugin proxy lookup. If reading the property throws, the default of true is kept.
   */
  private static boolean s_useURLConnection = true;
  static
  {
    try
    {
      if ("false".equalsIgnoreCase(System.getProperties().getProperty("usetcfurl")))
        s_useURLConnection = false;
    }
    catch (Throwable t)
    {
    }

  }

  private boolean initVars(String   pURL,
                           String   pProxyHost,
                           String   pProxyPort,
                           String       pServiceName)
  {
    // Created before parsing so the catch below can log the failure.
    mLog = new AppletLog();

    // service name is okay to do on parsing
    mServiceName = pServiceName;

    if (startsWithString(pURL, HTTP_STR))
    {
      pURL = pURL.substring(HTTP_STR.length());
      mMode = HTTP;
    }
    else if (startsWithString(pURL, SSL_STR))
    {
      pURL = pURL.substring(SSL_STR.length());
      mMode = SSL;
    }
    else
    {
      mMode = SOCKETS;
    }

    try
    {
      // Both indexes are taken after the scheme is stripped, so the scheme's own colon is not
      // seen. A colon after the first slash makes the port substring throw, and the method returns
      // false.
      int iColon = pURL.indexOf(':');
      int iSlash = pURL.indexOf('/');

      // get host name if available
      if (iColon != -1)
        mHost = pURL.substring(0, iColon);
      else if (iSlash != -1)
        mHost = pURL.substring(0, iSlash);
      else
        mHost = pURL;

      if (iColon != -1)
      {
        if (iSlash != -1)
          mPort = pURL.substring(iColon + 1, iSlash);
        else
          mPort = pURL.substring(iColon + 1);
      }
      else
      {
        mPort = (mMode == SSL) ? "443" : "80";
      }

      // validate the port number
      Integer.parseInt(mPort);

      if (iSlash != -1)
        mServletZone = pURL.substring(iSlash);
      else
        mServletZone = null;
    }
    catch (Exception e)
    {
      if (mLog.isEnabled(Log.EXCEPTION))
        mLog.write(this, "Parsing " + pURL + " raised " + StackTrace.getStackTrace(e), Log.EXCEPTION);

      return false;
    }

    // Explicit proxy values are used only when both host and port are given.
    if ((pProxyHost == null) || (pProxyPort == null))
    {
      if (!s_useURLConnection)
      {
        // grab the proxy settings
        // check to see if we've got access to the proxy overrides
        // either we're in jinit11728 env or under IE
        // under netscape with plugin, just use the host/port proxy overrides
        String settings = getProxySettings();
        mProxyHost = getHostFromProxy(settings);
        mProxyPort = getPortFromProxy(settings);
      }
    }
    else
    {
      mProxyHost = pProxyHost;
      mProxyPort = pProxyPort;
      // System properties are process-wide, so this proxy also applies to other HTTP URL
      // connections in the same JVM.
      if (s_useURLConnection)
      {
        // pass the proxy on to the URL connection through the system properties
        Properties p = System.getProperties();
        p.put("http.proxySet", "true");
        p.put("http.proxyHost", mProxyHost);
        p.put("http.proxyPort", mProxyPort);
        System.setProperties(p);
      }
    }

    // Starts the session clock, so the first checkSession round trip happens only after five
    // minutes.
    lastSessionCheckTime = System.currentTimeMillis();

    return true;
  }

  private void initServer()
  {
    // create the ServerConnection
    if (mMode == SOCKETS)
    {
      mServerConnection = new SocketServerConnection();
    }
    else if (mMode == HTTP)
    {
      if (s_useURLConnection)
        mServerConnection = new URLServerConnection(mServletZone);
      else
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort, mServletZone);
    }
    else if (mMode == SSL)
    {
      if (s_useURLConnection)
        mServerConnection = new URLServerConnection(mServletZone, true);
      else
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort, mServletZone, true);
    }
    // Every mode is one of the three branches above, so mServerConnection is non-null here.
    mServerConnection.connect (mHost, mPort, mServiceName, this);
  }

  // ==========================================================================
  // Instance methods
  // ==========================================================================


  // ------------------------------------------------------------
  // connection handling.
  // ------------------------------------------------------------

  public boolean isConnected()
  {
    if ((mServerConnection != null) && mServerConnection.isConnected())
      return true;
    else
      return false;
  }

  /**
   * Synchronous "IVS" request. The fields must stay in this order for the server to read them.
   * Returns the reply's first string, or null if there was no connection or the reply was empty.
   */
  public String initializeAndValidate(
            String inUsername, int inBlock, int inProgram,
            int inLocale, int inOracleProductId)
  {
    Item lSynchItem = new Item();

    lSynchItem.addString("IVS");
    lSynchItem.addString(inUsername);
    lSynchItem.addInt(inBlock);
    lSynchItem.addInt(inProgram);
    lSynchItem.addInt(inLocale);
    lSynchItem.addInt(inOracleProductId);

    Item responseItem = writeSynch(lSynchItem, null);
    if (responseItem != null)
      return responseItem.getNextString();
    else
      return null;
  }

  /**
   * Same reply handling as the "IVS" form, with the "IVT" tag and a password and web session id
   * instead of a user name.
   */
  public String initializeAndValidate(
           String inEncryptedPassword, String inWebSessionId, int inBlock, 
           int inProgram, int inLocale)
  {
    Item lSynchItem = new Item();

    lSynchItem.addString("IVT");
    lSynchItem.addString(inEncryptedPassword);
    lSynchItem.addString(inWebSessionId);
    lSynchItem.addInt(inBlock);
    lSynchItem.addInt(inProgram);
    lSynchItem.addInt(inLocale);

    Item responseItem = writeSynch(lSynchItem, null);
    if (responseItem != null)
      return responseItem.getNextString();
    else
      return null;
  }


  public void initContext(String pInitContext)
  {
    Item initContextItem = new Item();
    initContextItem.addString("ICX");
    initContextItem.addString(pInitContext);
    // Goes through writeItem, not writeSynch, so no reply is awaited.
    writeItem(initContextItem, null);
  }

  /**
   * send an initializeContext command to the applications server.
   */
  public void initContext(
     String pDBApplId,
     String pDBType,
     String pDBConnect,
     String pDBSchema)
  {
    Item initContextItem = new Item();
    initContextItem.addString("IC");
    initContextItem.addString(pDBApplId);
    initContextItem.addString(pDBType);
    initContextItem.addString(pDBConnect);
    initContextItem.addString(pDBSchema);

    writeItem(initContextItem, null);
  }

  /**
   * send an initializeContext command to the applications server.
   */
  public void initContext(
     String pDBApplId,
     String pDBType,
     String pDBConnect,
     String pDBSchema,
     String pUsername,
     String pSessionId,
     String pResp,
     String pRespApplId)
  {
    Item initContextItem = new Item();
    // Same "IC" tag as the four-field form; only the number of fields tells them apart.
    initContextItem.addString("IC");
    initContextItem.addString(pDBApplId);
    initContextItem.addString(pDBType);
    initContextItem.addString(pDBConnect);
    initContextItem.addString(pDBSchema);
    initContextItem.addString(pUsername);
    initContextItem.addString(pSessionId);
    initContextItem.addString(pResp);
    initContextItem.addString(pRespApplId);

    writeItem(initContextItem, null);
  }

  /**
   * send an initializeContext command to the applications server.
   */
  public void initContext(
     String pDBApplId,
     String pDBType,
     String pDBConnect,
     String pDBSchema,
     String pForm)
  {
    Item initContextItem = new Item();
    // "ICD" carries the form name as a fifth field.
    initContextItem.addString("ICD");
    initContextItem.addString(pDBApplId);
    initContextItem.addString(pDBType);
    initContextItem.addString(pDBConnect);
    initContextItem.addString(pDBSchema);
    initContextItem.addString(pForm);

    writeItem(initContextItem, null);
  }

  public boolean validateSession(int pSessionId, int pResp, int pRespApplId, int pSecGroup)
  {
    // The id is kept even if validation fails, and checkSession later polls this id.
    mSessionId = pSessionId;
    Item validateSessionItem = new Item();
    validateSessionItem.addString("VSI");
    validateSessionItem.addInt(mSessionId);
    validateSessionItem.addInt(pResp);
    validateSessionItem.addInt(pRespApplId);
    validateSessionItem.addInt(pSecGroup);

    Item responseItem = writeSynch(validateSessionItem, null);
    if (responseItem != null)
      return responseItem.getNextBoolean();
    else
      return false;
  }

  public boolean validateSession(int pSessionId)
  {
    // -1 fills responsibility, application id and security group.
    return validateSession(pSessionId, -1, -1, -1);
  }

  public int validateTicket(String pSessionId, int pResp, int pRespApplId, int pSecGroup)
  {
    Item validateTicketItem = new Item();
    validateTicketItem.addString("VST");
    validateTicketItem.addString(pSessionId);
    validateTicketItem.addInt(pResp);
    validateTicketItem.addInt(pRespApplId);
    validateTicketItem.addInt(pSecGroup);

    Item responseItem = writeSynch(validateTicketItem, null);
    if (responseItem != null)
    {
      // The session id comes from the server's reply. With no reply -1 is returned and mSessionId
      // is left unchanged.
      mSessionId = responseItem.getNextInt();
      return mSessionId;
    }
    else
      return -1;
  }

  public int validateTicket(String pSessionId)
  {
    return validateTicket(pSessionId, -1, -1, -1);
  }

  // check to see if a sessionId is expired or invalidated
  public String checkSession()
  {
    // No session yet, so there is nothing to expire.
    if (mSessionId == -1)
      return VALID;

    long currTime = System.currentTimeMillis();
    // Example: last check at t=0. A call at t=200000 returns VALID locally, while a call at
    // t=300001 asks the server.
    if ((currTime - lastSessionCheckTime) > CHECK_SESSION_INTERVAL)
    {
      Item checkSessionItem = new Item();
      checkSessionItem.addString("CS");
      checkSessionItem.addInt(mSessionId);

      Item responseItem = writeSynch(checkSessionItem, null);
      if (responseItem != null)
      {
        String lResponse = responseItem.getNextString();
        // Only VALID restarts the interval, so any other answer is asked for again on every call.
        if (VALID.equals(lResponse))
          lastSessionCheckTime = currTime;
        return lResponse;
      }
      else
      {
        // disconnected
        return DISCONNECTED;
      }
    }
    else
    {
      return VALID;
    }
  }

/**
 * Disconnect from the applet server and drop the server connection.
 */
public void disconnect()
{
  // Nulled afterwards so isConnected turns false and a second call does nothing.
  if (mServerConnection != null)
  {
    mServerConnection.disconnect(this);
    mServerConnection = null;
  }
}

  public void releaseJDBCConnection()
  {
    Item rjItem = new Item();
    rjItem.addString("RJ");
    writeItem(rjItem, null);
  }

  /**
   * Method send.
   * <B>Sends</B> the cumulated strings
   * asynchronously to the server and parses the data
   * received from the data-tier.
   */
  synchronized public void send()
  {
    // send, writeSynch and sendSynch share this object's lock, so their exchanges cannot
    // interleave on the connection. When not connected, the queued output buffer is kept and not
    // cleared.
    if (!isConnected())
    {
      ErrorStack lErrorStack = getErrorStack();
      if (lErrorStack != null)
        lErrorStack.addMessage("FND", "NO_TCF_CONNECTION");
    }
    else
    {
      StringRef lInputRef = new StringRef();
      mServerConnection.receive (mAsynchOutBuffer.toString(), lInputRef);

      // Swapped before parseInput, so items written while the reply is parsed go into the new
      // buffer and out on the next send, rather than being dropped with the old one.
      mAsynchOutBuffer = new OutputBuffer();
      setOutputBuffer(mAsynchOutBuffer);

      // The reply is appended to the pending input and then parsed.
      mAsynchInBuffer.append(lInputRef.mValue);
      parseInput(mAsynchInBuffer);
    }
  }

  /**
   * Method writeSynch.
   * <B>write</B> the SynchItem item to the server
   * then receive the data immediately from the data-tier.
   * The inbound data is parsed by <CODE>parseItem()</CODE>
   * <BR><DL>
   * <DT><B>Calls:</B></DT>
   *    <DD><CODE>appendItemToBuffer()</CODE></DD>
   *    <DD><CODE>sendSynch()</CODE></DD>
   *    <DD><CODE>parseItem()</CODE></DD>
   * </DL>
   *
   * @param pItem  the Item to be written
   * @param pProxy the SynchronousProxy that issued the Item.
   * @return Item - the response, or null if there is none
   */
  synchronized public Item writeSynch(Item pItem, SynchronousProxy pProxy)
  {
    // Uses its own buffer, so the asynchronous output is not sent with it. A null or empty reply
    // gives null.
    OutputBuffer lOB = new OutputBuffer();
    appendItemToBuffer(pItem, pProxy, lOB);
    String lInput = sendSynch(lOB.toString());
    if ((lInput != null) && (lInput.length() > 0))
    {
      InputBuffer lIB = new InputBuffer(lInput);
      return parseItem(lIB);
    }
    else
      return null;
  }

  /**
   * Method sendSynch.
   * <B>sendSynch</B> the Synch string and receive a response
   *
   * @param pInputString  String to be written
   * @return String - the response
   */
  synchronized public String sendSynch(String pInputString)
  {
    if (!isConnected())
    {
      ErrorStack lErrorStack = getErrorStack();
      if (lErrorStack != null)
        lErrorStack.addMessage("FND", "NO_TCF_CONNECTION");
      return null;
    }
    else
    {
      StringRef lInputRef = new StringRef();
      mServerConnection.receiveSynch(pInputString, lInputRef);
      return lInputRef.mValue;
    }
  }

  /**
   * Method getAppletLog.
   * @return AppletLog
   */
  public AppletLog getAppletLog()
  {
    return mLog;
  }

  /**
   * Method getErrorStack.
   * @return ErrorStack
   */
  public ErrorStack getErrorStack()
  {
    if (mClientCtx != null)
      return mClientCtx.getErrorStack();
    else
      return null;
  }

  /**
   * Method getMode.
   * @return int
   */
  public int getMode()
  {
    return mMode;
  }

  /**
   * Method getContext.
   * @return Context
   */
  public Context getContext()
  {
    return mClientCtx;
  }

  /**
   * Method initLogManager.
   * @param pLevel - UA log level
   * @param pModule - the UA Module
   * @param pUS - the UA UserAreaSender object
   */
  public void initLogManager(String pLevel, String pModule, UserAreaSender pUS)
  {
    // The log manager's constructor registers itself as a proxy on this dispatcher, so the
    // connection should be up first.
    if (mClientCtx != null)
      mClientCtx.setLog(new ClientLogManager(pLevel, pModule, pUS, this));
  }

  /**
   * Method getURL.
   * @param serviceName
   * @param idx
   * @return String the finished service in URL format.
   */
  public String getURL (String serviceName, String idx)
  {
    Item lSynchItem = new Item();
    lSynchItem.addString("getURL");
    lSynchItem.addString(serviceName);
    lSynchItem.addString(idx);
    Item responseItem = writeSynch (lSynchItem, null);
    // The first reply string is a host name and is skipped. The second is the URL. If either is
    // missing, null is returned.
    if (responseItem != null && responseItem.hasMoreSubItems())
    {
      // hostname, ignored
      responseItem.getNextString();
      if (responseItem.hasMoreSubItems())
        return responseItem.getNextString();
    }
    return null;
  }

  // alertClient stuff
  protected InputBuffer mClientAlertMessage;
  protected OutputBuffer mClientAlertReply;

  /**
   * Parses a server-originated message and writes the reply into reply.mValue, so reply must not
   * be null.
   */
  public void alertClient(String value, StringRef reply)
  {
    mClientAlertMessage = new InputBuffer(value);
    mClientAlertReply = new OutputBuffer();
    parseSynch(mClientAlertMessage, mClientAlertReply);
    reply.mValue = mClientAlertReply.toString();
  }

  private boolean startsWithString(String theStr, String theTest)
  {
    // Case-insensitive prefix test. theStr must not be null, and a string shorter than theTest
    // gives false.
    return theStr.regionMatches(true, 0, theTest, 0, theTest.length());
  }

  //////////////////////////////////////////////////////////////////
  // PROXY QUERY STUFF
  //////////////////////////////////////////////////////////////////

  private String getProxySettings()
  {
    String hostName = null;
    String port = null;

    try
    {
      // Returns "host:port", "host" or null. Browser settings come first when allowed, then the
      // plugin's "http=" entry, then the standard http.proxyHost and http.proxyPort properties.
      String setting = System.getProperty(PLUGIN_PROXY);
      String usebrowsersetting = System.getProperty(PLUGIN_USE_BROWSER);

      // if we have a setting that says use the browser's settings
      // and we're on jinit, we can use that... otherwise use the first setting
      // no settings, then default to just going direct

      if ((usebrowsersetting != null) && (usebrowsersetting.equalsIgnoreCase("true")))
      {
        String browserSettings = getBrowserSettings();
        if (browserSettings != null)
          return browserSettings;
      }

      if (setting == null)          // no plugin setting to use
      {
        hostName = System.getProperty("http.proxyHost");
        port = System.getProperty("http.proxyPort");
      }
      else
      {
        int index = -1;
        // Example: "http=proxy1:8080;https=proxy2:443" gives "proxy1:8080". A plugin setting
        // without "http=" leaves hostName null, so null is returned.
        if ((index = setting.indexOf("http=")) != -1)
        {
          int len = setting.indexOf(';',index);
          if (len != -1)
            return setting.substring(index+5, len);
          else
            return setting.substring(index+5);
        }
      }
    }
    catch (SecurityException se) {}

    if (hostName != null)
    {
      if (port != null)
        return hostName + ":" + port;
      else
        return hostName;
    }
    else
      return null;
  }

  private String getBrowserSettings()
  {
    try
    {
        // Looked up by reflection so the class loads without JInitiator present. Any failure
        // returns null, and the caller falls back to the other settings.
        Class proxySettingsClass = Class.forName("oracle.jinitiator.ProxySettings");
        Class[] param_types = { Class.forName("java.net.URL") };
        Method method = proxySettingsClass.getMethod("getProxyForURL", param_types);
        // Always queries with an http URL built from the parsed host and port, even in SSL mode.
        Object[] param_values = { new URL(HTTP_STR + mHost+ ":" + mPort) };
        String proxy = (String)(method.invoke(null, param_values));
        if (proxy == null)
          return null;
        else
          return proxy;
    }
    catch (Throwable t)
    {                           // if something fails, just don't make
                                // use of the settings
        return null;
    }
  }

  private String getHostFromProxy(String proxy)
  {
    if (proxy == null)
      return null;

    int index = proxy.indexOf(':');
    // "proxy1:8080" gives "proxy1". With no colon the whole string is the host.
    if (index != -1)
      return proxy.substring(0, index);
    else
      return proxy;
  }

  private String getPortFromProxy(String proxy)
  {
    if (proxy == null)
      return null;

    int index = proxy.indexOf(':');
    // With no colon the port defaults to "80".
    if (index != -1)
      return proxy.substring(index+1);
    else
      return "80";
  }

  /**
   * Method ClientDispatcher
   * @param pHost
   * @param pPort
   * @param pServiceName
   * @param pFactory
   */

  public ClientDispatcher(
    String       pHost,
    String       pPort,
    String       pServiceName,
    ProxyFactory pFactory
  )
  {
    this(pHost, pPort, null, null, pServiceName, pFactory);
  }

  public ClientDispatcher(
                          String       pHost,
                          String       pPort,
                          String       pProxyHost,
                          String       pProxyPort,
                          String       pServiceName,
                          ProxyFactory pFactory
  )
  {
    super(pFactory);

    String lHost = pHost;
    // The port is applied only when it is non-null, not "-1" and not empty. Example: "myhost" and
    // "8000" become "myhost:8000".
    if ((pPort != null) && !pPort.equals("-1") && !pPort.equals(""))
    {
      int beginOffset = 0;
      if (startsWithString(pHost, HTTP_STR))
      {
        beginOffset = HTTP_STR.length();
      }
      else if (startsWithString(pHost, SSL_STR))
      {
        beginOffset = SSL_STR.length();
      }

      int iColon = pHost.indexOf(':', beginOffset);
      int iSlash = pHost.indexOf('/', beginOffset);

      // only make use of the old formats if there's not a port or slash in
      // the hostname
      if ((iColon == -1) && (iSlash == -1))
        lHost = lHost + ":" + pPort;
      else
        // use the host string as given
        lHost = pHost;
    }

    if (initVars(lHost, pProxyHost, pProxyPort, pServiceName))
      initServer();
  }

  /**
   * Method ClientDispatcher
   * @param pHost
   * @param pPort
   * @param pServiceName
   */

  public ClientDispatcher(
    String       pHost,
    String       pPort,
    String       pServiceName
  )
  {
    // No proxy factory is given.
    this(pHost, pPort, null, null, pServiceName, null);
  }

/**
 * Have a specific cached connection in the
 * connection pool select its JDBC connection
 * at the data tier, and make it current.
 *
 * @param pDBUsername the Oracle username.
 * @param pDBPassword the Oracle password.
 */

  public void makeJDBCConnection(
    String pDBUsername,
    String pDBPassword)
  {
    Item jdbcItem = new Item();

    // "J1" sends only user and password. "J2" adds host and SID.
    jdbcItem.addString("J1");
    jdbcItem.addString(pDBUsername);
    jdbcItem.addString(pDBPassword);

    writeItem(jdbcItem, null);
  }


  /**
   * Have a specific cached connection in the
   * connection pool select its JDBC connection
   * at the data tier, and make it current.
   *
   * @param pUsername the Oracle username.
   * @param pPassword the Oracle password.
   * @param pHost the name of the host to connect.
   * @param pSID the Oracle Service Id.
   */

  public void makeJDBCConnection(
    String pUsername, String pPassword,
    String pHost, String pSID)
  {
    Item jdbcItem = new Item();

    jdbcItem.addString("J2");
    jdbcItem.addString(pUsername);
    jdbcItem.addString(pPassword);
    jdbcItem.addString(pHost);
    jdbcItem.addString(pSID);

    writeItem(jdbcItem, null);
  }

}  // end ClientDispatcher
