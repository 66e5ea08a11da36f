/*
 * Relays HTTP traffic from local clients to one configured upstream endpoint, optionally through
 * an HTTP proxy. Initialization reads RepeaterConfig and sets up logging, a proxy credential
 * handler, the endpoint URI and validated proxy properties; the last two are kept in static fields
 * that every instance shares. Forwarding requests build a fresh EndPoint from those statics
 * through tryToConnect, which re-runs initialization once if the first attempt fails. A GET with
 * no path, or a POST with no path, is sent on to the URL named by X-ORCL-APPURL. Other paths are
 * answered locally: a liveness reply, a property-gated configuration dump, saving a POSTed body to
 * a temp file, or a step-by-step connectivity diagnosis. POST replies are wrapped in a
 * Repeater_Response XML envelope that carries the upstream status as CCR_CODE and the repeater's
 * own result as OCMR_CODE.
 */
package oracle.sysman.ccr.repeater;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.URI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.EndPointAuthHandler;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * CCR Proxy server servlet.
 *
 */

@SuppressWarnings({ "deprecation", "serial" })
public class RepeaterServer extends HttpServlet {

  private static final String CHAR_ENCODING             = "UTF-8";
  // Set on every GET and POST response before anything is written, including the local answers and
  // the envelopes.
  private static final String CONTENT_TYPE              = "text/xml; charset=windows-1252";
  private static final String OCM_OCMR_PROTOCOL_VERSION = "1.0";
  // Fallback proxy port, used both in initialize and when the diagnostic command rebuilds the port
  // number.
  private static final String DEFAULT_OCMR_PROXY_PORT   = "80";
  // Copied from the upstream response to the client, together with X-ORCL-EMRS, on a successful
  // forwarded GET or POST.
  private static final String UPLOAD_RESPONSE_HEADER_NAME = "EM_UPLOAD_NOTIF_RESPONSE"; //EM Header name

  // Size in bytes of the copy buffer in transferData.
  private static final int    K_BLOCKS                  = 1024;
  // /dumpConfig answers 404 unless this property equals "true" in any letter case.
  private static final String DUMPCONFIG_ENABLED_PROP   = "ocm.repeater.dumpConfigEnabled";

  private static String        s_ccrVersion      = "";
  // Holds the last value that parsed. If the configured endpoint fails to parse, the field keeps
  // its prior value, which is null on the first init; connect then fails inside its try block and
  // returns null.
  private static URI           s_uriCcrEndPoint  = null;
  // Holds the validated proxy host and port. An empty set means EndPoint connects without a proxy.
  // The whole object is replaced at the end of each initialize.
  private static Properties    s_proxyProps      = null;

  private static final Logger  s_log             = Logger.getInstance(RepeaterServer.class);

  // Fragments appended in order to the diagnostic report that doPostCCR builds for the
  // EMCCR_TEST_CMD request.
  private static final String VERIFY_PROXY        = "Verifying Oracle Support Hub Proxy settings...\n";
  private static final String NO_PROXY            = "No Oracle Support Hub Proxy host set.\n";
  private static final String PROXY_ADDR_LOOKUP_ERR    = "Address resolution failed for Oracle Support Hub Proxy Host.\n";
  private static final String NO_ADDR_LOOKUP_ALLOWED   = "Address lookup not allowed.\n";
  private static final String NO_CONNECTIVITY          = "No Connectivity.\n";
  private static final String SKIP_SERVER_ADDR_RESOLVE = "Oracle Support Hub Proxy configured; Bypassing resolution of Oracle Configuration Manager address...\n";
  private static final String RESOLVE_SERVER_ADDR      = "Resolving Oracle Configuration Manager Server address...\n";
  private static final String NO_HOSTNAME              = "No host name specified.\n";
  private static final String SERVER_ADDR_LOOKUP_ERR   = "Address resolution failed for Oracle Configuration Manager Server.\n";
  private static final String CONNECT_SERVER           = "Connecting to Oracle Configuration Manager server...\n";
  private static final String SERVER_CONNECT_ERR       = "Could not connect to Oracle Configuration Manager Server\n";
  private static final String REQUEST_ERR              = "Error while making request to Server.\n";
  private static final String TEST_URI_GET_ERR         = "Server is not recognizing TEST URI.\n";

  // Applied with format(Object[], StringBuffer, FieldPosition), which appends the filled pattern
  // to the report buffer in place.
  private static final MessageFormat CCR_SERVER         = new MessageFormat     ("Oracle Configuration Manager Server is: {0}\n");
  private static final MessageFormat PROXY_SETTINGS     = new MessageFormat     ("Oracle Support Hub Proxy Settings (host/port): {0}/{1}\n");
  // Log file appender name part of service config
  private static final String   OCMR_PROPNAME_LOGLEVEL = "log4j.rootCategory";
  private static final String   OCMR_PROPNAME_APPENDER = "log4j.appender";
  private static final String   OCMR_PROPNAME_LOGFILE = "File";
  private static final String   UNKNOWN     = "Unknown";

  // Per-instance configuration, rebuilt each time initialize runs.
  private  RepeaterConfig       m_repeaterConfig        = null;

  // GenericServlet.init(ServletConfig) calls init(), so when the container calls init(config),
  // initialize runs twice; initialize must stay repeatable.
  @Override
  public void init() throws javax.servlet.ServletException {
    super.init();
    this.initialize();
  }

  @Override
  public void init(javax.servlet.ServletConfig config) throws javax.servlet.ServletException {
    super.init(config);
    this.initialize();
  }

  // Builds all connection state from configuration. The configuration is loaded first because
  // Logger.init needs its properties; a load failure becomes a ServletException, so the servlet
  // does not start. tryToConnect also calls this method at runtime while holding the class lock.
  private void initialize() throws ServletException  {
    String endpoint;

    try {
      m_repeaterConfig = new RepeaterConfig ();
    }
    catch (IOException e) {
      throw new ServletException(e);
    }

    Logger.init(m_repeaterConfig.getProperties());

    // Set for the whole JVM before any EndPoint is created.
    System.setProperty("ocm.keystore_resource", "true");

    s_log.debug("Setting: " + "ocm.keystore_resource" + "="
                            + System.getProperty("ocm.keystore_resource"));

    // A missing or empty ccr.endpoint falls back to the same default URL.
    endpoint = m_repeaterConfig.getProperty("ccr.endpoint", "https://ccr.oracle.com");
    endpoint =  endpoint.length() > 0  ? endpoint : "https://ccr.oracle.com";

    HTTPConnection.setDefaultAllowUserInteraction(true);

    // Construct single authentication handler for all connections.
    String strProxyUser = m_repeaterConfig.getProperty("http.proxyUser");
    String strProxyPass = m_repeaterConfig.getProperty("http.proxyPassword");
    // Add in decryption
    OCMCrypt cry = new OCMCrypt();
    // Get seed of version 1 (original) and version 2.
    String pSeed   = m_repeaterConfig.getProperty("ccr.proxypswd.seed");
    String pSeedV2 = m_repeaterConfig.getProperty("ccr.proxypswd.seed.v2");
    if (strProxyPass != null) {
      try {
        strProxyPass = cry.decrypt(strProxyPass, pSeed, pSeedV2);
      }
      catch (GeneralSecurityException e) {
        s_log.debug("Decrypt of proxy password failed" + e);
      }
    }
    EndPoint.setAuthorizationHandler(new EndPointAuthHandler(strProxyUser, strProxyPass));

    // Create the URI object for the endpoint then determine to see
    // if we have a valid endpoint if not then the connect method
    // will fail to create an endpoint.
    try
    {
      // A parse failure is only logged; initialize carries on and does not throw for it.
      s_uriCcrEndPoint = new URI(endpoint);
    }
    catch (ParseException e) {
      s_log.error(new Throwable("Error constructing URI for endpoint string: " + endpoint));
    }
    // Construct proxy information
    Properties proxyProps = new Properties();
    String strProxyHost = m_repeaterConfig.getProperty("http.proxyHost");
    String strProxyPort = m_repeaterConfig.getProperty("http.proxyPort", DEFAULT_OCMR_PROXY_PORT);

    // Validate proxy configuration if 'host' is set.
    if (strProxyHost != null) {
      InetAddress[]   addrs = null;
      // Validate proxy host by resolving to a numeric address
      try {
        addrs = InetAddress.getAllByName(strProxyHost);
      }
      catch (UnknownHostException x) {
        s_log.error(new Throwable("Unknown hostname for proxy server: \"" + strProxyHost + "\""));
      }
      if (addrs != null) {
        try {
          int port = Integer.parseInt(strProxyPort);
          if ((port > 0) && (port <= 65535)) {
            proxyProps.put("http.proxyHost", strProxyHost);
            proxyProps.put("http.proxyPort", strProxyPort);
            s_log.debug("Proxy server properties set as (host/port): " +
                                     strProxyHost + "/" + strProxyPort);
          }
        }
        catch (NumberFormatException e) {
          s_log.error(new Throwable("Invalid port for proxy server: \"" + strProxyPort + "\""));
        }
      }
      else {
        s_log.error(new Throwable("Unknown Proxy Host: \"" + strProxyHost + "\""));
      }
    }
    s_proxyProps = proxyProps;
  }

  // Creates a new EndPoint from the shared URI and proxy properties on each call. Any exception,
  // including a null URI, is logged and turned into a null return.
  private EndPoint connect() {
    EndPoint ep = null;

    try {

      s_log.debug("Creating EndPoint: " + s_uriCcrEndPoint.toString());
      ep = new EndPoint(s_uriCcrEndPoint, s_proxyProps);
    }
    catch (Exception e)
    {
      s_log.error(new Throwable("Error creating endpoint \"" + s_uriCcrEndPoint + "\" :" + e.getMessage()));
    }

    return ep;
  }

  // Writes the optional prelude, copies the input in 1024-byte chunks until read reports end of
  // stream, then writes the optional trailer. Strings are encoded with the platform default
  // charset. The finally block closes the input and flushes and closes the output even when
  // copying fails.
  private void transferData(InputStream in, OutputStream out, String prelude, String trailer) throws IOException
  {
    // Closing this wrapper also closes out, so callers cannot write to out afterwards. For a
    // forwarded POST, this close is what ends the streamed request body before the status is read.
    BufferedOutputStream bis = new BufferedOutputStream(out);
    int n;
    byte[] b = new byte[K_BLOCKS];

    try
    {
      if (prelude != null) {
        bis.write(prelude.getBytes());
      }

      while ((n = in.read(b)) > 0) {
        bis.write(b, 0, n);
      }

      if (trailer != null) {
        bis.write(trailer.getBytes());
      }
    }
    finally
    {
      if (in != null) {
        in.close();
      }
      if (bis != null) {
        bis.flush();
        bis.close();
      }
    }
  }

  // Returns the envelope up to an open CDATA section, so the body that follows must end with
  // getEnvelopeFooter. For example, (200, 0, "SUCCESS") yields CCR_CODE="200" OCMR_CODE="0". msg
  // is inserted as is, so callers pass text or markup that fits inside Service_Response_Message.
  private String getEnvelopeHeader(int ccrCode, int ocmrCode, String msg)
  {
    // Wrap repeater response in valid XML envelope
    StringBuffer envHeader = new StringBuffer("<?xml version='1.0'?>\n");
    envHeader.append("<Repeater_Response>\n");
    envHeader.append("    <Service_Response_Code CCR_CODE=\"")
             .append(ccrCode)
             .append("\" ")
             .append("OCMR_CODE")
             .append("=\"")
             .append(ocmrCode)
             .append("\">\n");
    envHeader.append("    </Service_Response_Code>\n");
    envHeader.append("    <Service_Response_Message>\n");
    envHeader.append(msg);
    envHeader.append("    </Service_Response_Message>\n");
    envHeader.append("        <Service_Response_Body><![CDATA[");
    return  envHeader.toString();
  }

  // Closes the CDATA section opened by getEnvelopeHeader, then the root element.
  private String getEnvelopeFooter()
  {
    StringBuffer envFooter = new StringBuffer();
    envFooter.append("]]></Service_Response_Body>\n");
    envFooter.append("</Repeater_Response>\n");
    return envFooter.toString();
  }

  // Sends a complete envelope with an empty body and closes the writer. If the writer cannot be
  // obtained or used, the status is set to 500 instead.
  private void createPostResponse(HttpServletResponse response, int ccrCode, int ocmrCode, String serverMessage) {
    PrintWriter out = null;

    try {
      // ok, set headers and send CCR payload
      out = response.getWriter();
      out.print(getEnvelopeHeader(ccrCode, ocmrCode, serverMessage));
      out.print(getEnvelopeFooter());

    } catch (java.io.UnsupportedEncodingException e) {
      response.setStatus(javax.servlet.http.HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    } catch (java.io.IOException e) {
     response.setStatus(javax.servlet.http.HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    } catch (IllegalStateException e) {
     response.setStatus(javax.servlet.http.HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  // A GET with no path (after stripping a trailing slash) is forwarded upstream. /dumpConfig,
  // /testIt and /transport are answered locally, and any other path gets a "Sorry" reply with the
  // default status.
  public void doGet(javax.servlet.http.HttpServletRequest request, HttpServletResponse response)
         throws javax.servlet.ServletException, java.io.IOException
  {
    s_log.debug("Begin method doGet()");
    response.setContentType(CONTENT_TYPE);

    // Read headers in to find AppURL and KeyName
    String keyName   = request.getHeader("X-ORCL-KEYNAME");
    String appUrl = request.getHeader("X-ORCL-APPURL");
    String sessionId = request.getHeader("X-ORCL-OCMSID");
    if (keyName == null || keyName.equals("")) {
      s_log.debug("KeyName does not exist in header, trying getParameter.");
      keyName = request.getParameter("X-ORCL-KEYNAME");
    }
    if (appUrl == null || appUrl.equals("")) {
      s_log.debug("AppUrl does not exist in header, trying getParameter.");
      appUrl = request.getParameter("X-ORCL-APPURL");
    }
    if (sessionId == null || sessionId.equals("")) {
      s_log.debug("SessionId does not exist in header, trying getParameter.");
      sessionId = request.getParameter("X-ORCL-OCMSID");
    }

    s_log.debug("App URL = " + appUrl + " , KeyName = " + keyName
                             + ", Session id= "+sessionId);

    // Logs every request header at debug level.
    for (Enumeration keys = request.getHeaderNames(); keys.hasMoreElements();) {
        String key = keys.nextElement().toString();
        s_log.debug("Header: " + key + " = " + request.getHeader(key));
    }

    // Determine if this has a keyName and add it to the header otherwise
    // set the nvp to null.
    HTTPResponse httpResponse;
    // Key headers go upstream only when keyName is present; sessionId may still be null inside the
    // pair.
    NVPair[] nvp = null;
    if (keyName != null) {
      nvp = new NVPair[2];
      nvp[0] = new NVPair("X-ORCL-KEYNAME",keyName);
      nvp[1] = new NVPair("X-ORCL-OCMSID",sessionId);
    }
    // getPathInfo returns null when the request targets the servlet path itself. Stripping one
    // trailing slash makes "/dumpConfig/" match "/dumpConfig" and turns "/" into "", which is then
    // forwarded.
    String servletPath  = request.getPathInfo();
    // Strip a trailing slash so the path comparisons below match.
    if (servletPath != null && servletPath.endsWith("/")) {
      servletPath = servletPath.substring(0, servletPath.length() - 1);
    }

    if (servletPath == null || servletPath.equals("")) {
      EndPoint ep = tryToConnect();

      if (ep == null) {
        response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        return;
      }

      int ccrCode = 0;

      try {
        s_log.debug("Begin processing GET request");
        // Requests appUrl on the upstream connection with no query pairs and the key headers, if
        // any were built.
        httpResponse = ep.getConnection().Get(appUrl, (NVPair[])( null ), nvp);
        ccrCode      = httpResponse.getStatusCode();

        // A status below 300 is relayed with its two headers and body. Anything else goes through
        // sendError with the same code and no upstream body; for example, an upstream 404 gives
        // the client a 404.
        if (ccrCode < 300) {
          String xEmrs = httpResponse.getHeader("X-ORCL-EMRS");
          String emHeader = httpResponse.getHeader(UPLOAD_RESPONSE_HEADER_NAME);

          s_log.debug("Response Code = " + ccrCode);
          s_log.debug("Response Header = " + emHeader);

          // Headers and status are set before transferData because writing the body commits the
          // response.
          if (xEmrs != null) response.setHeader("X-ORCL-EMRS", xEmrs);
          if (emHeader != null) response.setHeader(UPLOAD_RESPONSE_HEADER_NAME, emHeader);
          response.setStatus(ccrCode);

          transferData(httpResponse.getInputStream(), response.getOutputStream(), null, null);
        }
        else {
          s_log.error(new Throwable("Get failed with status code = " + ccrCode));
          response.sendError(ccrCode);
          return;
        }
        s_log.debug("End processing GET request");
      }
      catch (IOException e) {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        s_log.error(e);
      }
      catch (ModuleException e) {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        s_log.error(e);
      }
      catch (IllegalStateException e) {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        s_log.error(e);
      }
    }
    // Get the dumpConfig information
    else if (servletPath.equals("/dumpConfig")) {
      String dumpEnabled = m_repeaterConfig.getProperty(DUMPCONFIG_ENABLED_PROP);

      // Any value other than a case-insensitive "true", including a missing one, hides the
      // endpoint behind a 404.
      if (dumpEnabled == null || dumpEnabled.length() == 0 || dumpEnabled.toLowerCase().equals("true") == false) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        s_log.debug("DumpConfig is disabled");
        return;
      }

      // Check whether the server can be reached.
      EndPoint ep = tryToConnect();

      if (ep == null) {
        response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        return;
      }

      HTTPConnection h = ep.getConnection();
      String connectivity = "SUCCESS";

      try
      {
          // The probe's result only changes the CONNECTIVITY text: a status of 300 or above, or
          // any exception, reports FAILURE. The dump itself is still returned with the default
          // status.
          httpResponse = h.Get("/empbs/upload");
          if (httpResponse.getStatusCode() >= 300)
          {
            connectivity = "FAILURE";
          }

      } catch (Exception x) {
        connectivity = "FAILURE";
      }

      // Null when the connection was built without a proxy, which selects the NONE element below.
      String proxy  = h.getProxyHost();
      PrintWriter pw = response.getWriter();

      pw.println("<?xml version='1.0'?>");
      pw.println("<CONFIG version=\"10.3.1.0.0\" protocol=\"1.0\">");
      if (proxy != null) {
        StringBuffer port   = new StringBuffer(String.valueOf(h.getProxyPort()));
        pw.println("<PROXY_HOST>" + proxy + "</PROXY_HOST>");
        pw.println("<PROXY_PORT>" + port + "</PROXY_PORT>");
      }
      else {
        pw.println("<PROXY_SETTING>NONE</PROXY_SETTING>");
      }
      pw.println("<CONNECTIVITY>" + connectivity + "</CONNECTIVITY>");
      pw.println("<LOG_FILE>"  +
            getLogFileLocation() + "</LOG_FILE>");
      // Reads the raw root category value, so a missing property prints as "null" through string
      // concatenation.
      pw.println("<LOGGING_LEVEL>" +
            m_repeaterConfig.getProperty(OCMR_PROPNAME_LOGLEVEL) + "</LOGGING_LEVEL>");
      pw.println("</CONFIG>");

      pw.close();
    }
    else if (servletPath.equals("/testIt")) {
      PrintWriter pw = response.getWriter();

      pw.println("<?xml version='1.0'?>");
      pw.println("<GET response=\"OK\"/>");

      pw.close();
    }else if (servletPath.equals("/transport")) {
      PrintWriter pw = response.getWriter();

      pw.println("<?xml version='1.0'?>");
      pw.println("<GET response=\"OK Transport\"/>");

      pw.close();
    }else {
      PrintWriter pw = response.getWriter();

      pw.println("<?xml version='1.0'?>");
      pw.println("<GET response=\"Sorry\"/>");

      pw.close();
    }

    s_log.debug("End method doGet()");
  }

  // Tries connect once. On failure, it re-runs initialize and tries again under the class lock, so
  // concurrent retries rebuild the shared static state one at a time. Returns null if the second
  // attempt also fails; a ServletException from initialize propagates to the caller.
  private EndPoint tryToConnect() throws javax.servlet.ServletException {
    EndPoint endPoint = this.connect();

    // re-initialize if this did not happen
    if (endPoint == null) {

      s_log.error(new Throwable("Could not create end point.  Will re-initialize and try again."));
      synchronized (RepeaterServer.class) {
        this.initialize();
        endPoint = this.connect();
      }

      // if still not successful log try to back gracefully.
      if (endPoint == null) {
        s_log.error(new Throwable("Could not create end point."));
        return null;
      }
    }

    return endPoint;
  }
  // Log file location of the root category's appender, for the configuration display
  public String getLogFileLocation() {
    String appender[] = null;
    String localAppender = UNKNOWN;
    String logFileLoc = UNKNOWN;
    if (m_repeaterConfig != null) {
      String rootCategory =
                           m_repeaterConfig.getProperty(OCMR_PROPNAME_LOGLEVEL, "");
      appender = rootCategory.split("\\,");
      if (appender.length < 2) {
        if (s_log.isDebugEnabled())  {
          s_log.debug(
                      "Could not read log4j appender name from properties file, " +
                      "return value as Unknown");
        }
        return logFileLoc;
      }
      localAppender = appender[1].trim();
      logFileLoc = m_repeaterConfig.getProperty(OCMR_PROPNAME_APPENDER + "." +
                                                localAppender + "." +
                                                OCMR_PROPNAME_LOGFILE, UNKNOWN);
      if (logFileLoc == UNKNOWN) {
        s_log.debug("Could not find log File location");
      }
    }
    return logFileLoc;
  }

  // Logging level for the configuration display
  public String getLoggingLevel() {
    String loggingLevel = UNKNOWN;
    if (m_repeaterConfig != null) {
       loggingLevel = m_repeaterConfig.getProperty(OCMR_PROPNAME_LOGLEVEL, UNKNOWN);
       if (loggingLevel==UNKNOWN)  {
           s_log.debug("Could not find logging Info");
       }
     }
     return loggingLevel;
  }

  //Post method

  public void doPost(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException
  {
    String servletPath = request.getPathInfo();
    s_log.debug("Begin method  doPost() reqPath is " + servletPath);

    if (servletPath != null && servletPath.endsWith("/")) {
      // Strip off the slash.
      servletPath = servletPath.substring(0, servletPath.length() - 1);
    }

    if (servletPath != null && servletPath.equals("/transport"))
    {
     doPostTransport(request, response);
    }
    else
    {
      doPostCCR(request, response);
    }
  }

  // Saves the request body to a new temp file. Success and failure are both reported inside an
  // envelope with the default HTTP status: OCMR_CODE 0 on success, 1 with the exception message on
  // failure. transferData closes the file stream.
  private void doPostTransport(javax.servlet.http.HttpServletRequest request,
                       javax.servlet.http.HttpServletResponse response)
                       throws javax.servlet.ServletException, java.io.IOException
  {
    s_log.debug("Begin method  doPostTransport()");
    response.setContentType(CONTENT_TYPE);

    FileOutputStream fileOut = null;
    try
    {
      fileOut = new FileOutputStream(tmpFileForTransport(request));

      transferData(request.getInputStream(), fileOut, null, null);

      createPostResponse(response, 0, 0, "Success");

    } catch (Exception e) {
      createPostResponse(response, 0, 1,"Oracle Support Hub error while saving trasport file: " + e.getMessage());
      s_log.error(e);
    }
  }

  // createTempFile inserts a unique part between prefix and suffix. The suffix is ".zip", or the
  // last path element of the X-Transport-FileName header; for example, "a/b/data.zip" gives a name
  // like transport_<unique>data.zip inside the transport directory.
  private File tmpFileForTransport(HttpServletRequest request ) throws IOException
  {
    String prefix = "transport_";
    String suffix = ".zip";

    File dir = m_repeaterConfig.getTransportDir();

    String fname = request.getHeader("X-Transport-FileName");
    if (fname != null)
    {
      suffix = new File(fname).getName();
    }

    return File.createTempFile(prefix, suffix, dir);
  }

  // Three cases: a non-empty path is answered locally, the EMCCR_TEST_CMD application URL runs a
  // connectivity diagnosis, and anything else is forwarded upstream.
  private void doPostCCR(javax.servlet.http.HttpServletRequest request,
                       javax.servlet.http.HttpServletResponse response)
                       throws javax.servlet.ServletException, java.io.IOException
  {
    s_log.debug("Begin method doPostCCR()");
    response.setContentType(CONTENT_TYPE);

    // Read headers in to find AppURL and KeyName
    String keyName = request.getHeader("X-ORCL-KEYNAME");
    String appUrl = request.getHeader("X-ORCL-APPURL");
    String sessionId = request.getHeader("X-ORCL-OCMSID");
    // Each value is taken from a header first and from a parameter only when the header is missing
    // or empty.
    if (keyName == null || keyName.equals("")) {
      s_log.debug("KeyName does not exist in header, trying getParameter.");
      keyName = request.getParameter("X-ORCL-KEYNAME");
    }
    if (appUrl == null || appUrl.equals("")) {
      s_log.debug("AppUrl does not exist in header, trying getParameter.");
      appUrl = request.getParameter("X-ORCL-APPURL");
    }
    if (sessionId == null || sessionId.equals("")) {
      s_log.debug("SessionId does not exist in header, trying getParameter.");
      sessionId = request.getParameter("X-ORCL-OCMSID");
    }

    s_log.debug("App URL = " + appUrl + " , KeyName = " + keyName + ", sessionId=" + sessionId);

    for (Enumeration keys = request.getHeaderNames(); keys.hasMoreElements();) {
        String key = keys.nextElement().toString();
        s_log.debug("Header: " + key + " = " + request.getHeader(key));
    }

    // Determine if this has a keyName and add it to the header otherwise
    // set the nvp to null.
    HTTPResponse httpPostResp;
    NVPair[] nvp = null;
    if (keyName != null)
    {
      nvp = new NVPair[2];
      nvp[0] = new NVPair("X-ORCL-KEYNAME", keyName);
      nvp[1] = new NVPair("X-ORCL-OCMSID", sessionId);
    }

    // Strip a trailing slash so the path comparisons below match.
    String servletPath = request.getPathInfo();
    if (servletPath != null && servletPath.endsWith("/")) {
      servletPath = servletPath.substring(0, servletPath.length() - 1);
    }

    // A request with a path is answered locally without forwarding.
    if ((servletPath != null) && (!servletPath.equals(""))) {

      if (servletPath.equals("/testIt")) {
       createPostResponse(response, 0, 0, "<POST response=\"OK\"/>");
      }
      else
      {
        createPostResponse(response, 0, 0, "<POST response=\"Sorry\"/>");
      }
    }
    else if ("EMCCR_TEST_CMD".equals(appUrl)) {
      // A NullPointerException here would mean the endpoint never parsed; this branch reads the
      // statics directly instead of going through tryToConnect.
      String endpoint = s_uriCcrEndPoint.toExternalForm();
      String hostName = s_uriCcrEndPoint.getHost();
      // proxyHost is null when initialize accepted no proxy. In that case portStr falls back to
      // "80"; otherwise it was checked as numeric in initialize.
      String proxyHost= s_proxyProps.getProperty("http.proxyHost");
      String portStr  = s_proxyProps.getProperty("http.proxyPort",
                                                 DEFAULT_OCMR_PROXY_PORT);
      int    port     = Integer.parseInt(portStr);
      StringBuffer reqTemplate = new StringBuffer();
      // Required by the format signature; the formatted text is appended to reqTemplate.
      FieldPosition field1     = new FieldPosition(1);
      int ccrCode = 0;
      reqTemplate.append(VERIFY_PROXY);
      // Probes a fixed URL through the configured proxy. Codes 0 to 4 each add one line; any other
      // code adds nothing after the verifying line.
      switch (EndPoint.verifyProxy("https://ccr.oracle.com/em/upload", proxyHost, port)){
      case 0:
         // Code 0 prints the accepted settings; for example, host "proxy" and port "8080" yield
         // "(host/port): proxy/8080".
         PROXY_SETTINGS.format(new String[] {proxyHost, portStr},
                               reqTemplate, field1);
         break;

      case 1:
         reqTemplate.append(NO_PROXY);
         break;

      case 2:
         reqTemplate.append(PROXY_ADDR_LOOKUP_ERR);
         break;

      case 3:
         reqTemplate.append(NO_ADDR_LOOKUP_ALLOWED);
         break;

      case 4:
         reqTemplate.append(NO_CONNECTIVITY);
         break;
      }

      CCR_SERVER.format(new String[] {hostName}, reqTemplate, field1);
      /**
       * Resolve the server address only when no proxy is configured.
       */
      if (proxyHost != null) {
        reqTemplate.append(SKIP_SERVER_ADDR_RESOLVE);
      }
      else {
        reqTemplate.append(RESOLVE_SERVER_ADDR);
        switch (EndPoint.resolveAddr(hostName)){
        case 1:
             reqTemplate.append(NO_HOSTNAME);
             break;

        case 2:
             reqTemplate.append(SERVER_ADDR_LOOKUP_ERR);
             break;

        case 3:
             reqTemplate.append(NO_ADDR_LOOKUP_ALLOWED);
             break;
        }
     }
     /*
      * Test whether a connection to the remote service can be created, and whether
      * an HTTP GET succeeds.
      */
     reqTemplate.append(CONNECT_SERVER);
     // Tests the real endpoint with the same proxy. Codes 1 to 3 add an error line; any other code
     // adds nothing.
     switch (EndPoint.testEndPointServiceConnection(endpoint, proxyHost, port)) {
     case 1:
       reqTemplate.append(SERVER_CONNECT_ERR);
       break;
     case 2:
       reqTemplate.append(REQUEST_ERR);
       break;
     case 3:
        reqTemplate.append(TEST_URI_GET_ERR);
        break;
     }
     // The report is sent with CCR_CODE 0 and OCMR_CODE 0 whatever the individual checks found;
     // the results are only in the message text.
     createPostResponse(response, ccrCode, 0, reqTemplate.toString());
     s_log.debug("End method doPost()");
     return;
    }
    else {
      // forward request
      InputStream serverInputStream;
      // The request body is streamed through this object into the upstream POST.
      HttpOutputStream os = new HttpOutputStream();

      EndPoint ep = tryToConnect();
      // If both connection attempts fail, the client gets an envelope with OCMR_CODE 1 and the
      // default HTTP status.
      if (ep == null)
      {
        createPostResponse(response, 0, 1, "Oracle Support Hub cannot connect to the OCM Server.");
        return;
      }

      int ccrCode = 0;

      try {

        s_log.debug("Begin forwarding POST request");
        // Starts the POST with os as the body. The client's body is copied into os next, and the
        // status is read only after transferData has closed os.
        httpPostResp     = ep.getConnection().Post(appUrl, os, nvp);

        transferData(request.getInputStream(), os, null, null);

        ccrCode      = httpPostResp.getStatusCode();
        serverInputStream = httpPostResp.getInputStream();

        String xEmrs = httpPostResp.getHeader("X-ORCL-EMRS");
        String emHeader = httpPostResp.getHeader(UPLOAD_RESPONSE_HEADER_NAME);

        s_log.debug("Server Response Code = " + ccrCode);
        s_log.debug("Server Response Header = " + emHeader);

        if (xEmrs != null) response.setHeader("X-ORCL-EMRS", xEmrs);
        if (emHeader != null) response.setHeader(UPLOAD_RESPONSE_HEADER_NAME, emHeader);

        s_log.debug("End forwarding POST request");
      } catch (IOException e) {
        // ccrCode is still 0 when the failure happened before the upstream status was read.
        createPostResponse(response, ccrCode, 1,"Oracle Support Hub error while forwarding POST request to OCM Server: " + e.getMessage());
        s_log.error(e);
        return;
      } catch (ModuleException e) {
        createPostResponse(response,ccrCode,1,"Oracle Support Hub error while forwarding POST request to OCM Server: " + e.getMessage());
        s_log.error(e);
        return;
      } catch (IllegalStateException e) {
        createPostResponse(response, ccrCode, 1,"Oracle Support Hub error while forwarding POST request to OCM Server: " + e.getMessage());
        s_log.error(e);
        return;
      }

      try {
        s_log.debug("Begin receiving POST response");
        // The upstream body is wrapped with OCMR_CODE 0 and "SUCCESS" whatever its status, so the
        // upstream result is only in CCR_CODE; an upstream 500 gives CCR_CODE="500" OCMR_CODE="0".
        transferData(serverInputStream, response.getOutputStream(), getEnvelopeHeader(ccrCode, 0, "SUCCESS"), getEnvelopeFooter());
        s_log.debug("End receiving POST response");
      } catch (IOException e) {
        createPostResponse(response, ccrCode, 1,"Oracle Support Hub error while receiving POST response from OCM Server: " + e.getMessage());
        s_log.error(e);
      } catch (IllegalStateException e) {
        createPostResponse(response, ccrCode, 1,"Oracle Support Hub error while receiving POST response from OCM Server: " + e.getMessage());
        s_log.error(e);
      }
    }

    s_log.debug("End method doPost()");
  }
}
