package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;
import oracle.security.jwallet.JWalletPersona;
import oracle.security.jwallet.txtwallet.TxtWalletReader;
import oracle.security.ssl.OracleSSLCredential;
import oracle.security.ssl.OracleSSLSession;
import oracle.security.ssl.OracleSSLSocketFactory;

/**
 * HTTP implementation of the ServerConnection.  This HTTP connection has a component
 * that can be used at the client side by applications and can be used as the specific
 * low-level transport by URLServerConnection.
 */
public class HttpServerConnection extends SocketServerConnection
{
  // RCS Id
  public static final String RCS_ID = "$Header: HttpServerConnection.java 115.11 2006/02/10 15:08:37 rou ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");


  /**
   * The debugging flag
   */
  private static final boolean DEBUG = false;

  /**
   * The slash in the URI
   */
  private static final String SLASH = "/";

  /**
   * The carriage-return-line-feed
   */
  private static final String CR_LF = "\r\n";

  /**
   * The colon
   */
  private static final String COLON = ":";

  /**
   * The servlet default zone
   */
  private static final String DEFAULT_ZONE = URLServerConnection.DEFAULT_ZONE;

  /**
   * The servlet name
   */
  private static final String SERVLET_NAME = URLServerConnection.SERVLET_NAME;

  /**
   * The default servlet URI
   */
  private static final String DEFAULT_URI = URLServerConnection.DEFAULT_URI;

  /**
   * The HTTP extended input stream
   */
  private HttpInputStream m_his;

  /**
   * The http extended output stream
   */
  private HttpOutputStream m_hos;

  /**
   * The TCF server host-name
   */
  private String m_host;

  /**
   * The TCF server port
   */
  private int m_port = -1;

  /**
   * The HTTP proxy server host-name, if any
   */
  private String m_proxyHost;

  /**
   * The HTTP proxy server port, if any
   */
  private int m_proxyPort = -1;

  /**
   * The TCF server URI
   */
  private String m_uri;

  /**
   * The servlet zone
   */
  private String m_servletZone;

  /**
  * The socket factory for SSL
  */
  private OracleSSLSocketFactory m_socketFactory;

  /**
  * The SSL mode
  */
  private boolean ssl_mode;

  /**
   * Construct this server connection for use on the client with the built-in TCF servlet
   * @param proxyHost name of proxy host for connection (null if none)
   * @param proxyPort name of proxy port (null if no proxy port)
   * @param servletZone the name of the servlet zone ("" if default zone or null if no servlet context)
   * @param sslMode indicates whether this a ssl Server Connection
   */
  public HttpServerConnection(String proxyHost, String proxyPort, String servletZone,boolean sslMode)
  {
    m_proxyHost = proxyHost;
    if (proxyPort != null)
      m_proxyPort = Integer.parseInt(proxyPort);

    if (servletZone != null)
    {
      m_servletZone = servletZone;
      if (servletZone.endsWith(SLASH))
        m_uri = new StringBuffer().append(servletZone).append(SERVLET_NAME).toString();
      else
        m_uri = new StringBuffer().append(servletZone).append(SLASH).append(SERVLET_NAME).toString();
    }
    else
      m_uri = DEFAULT_URI;

    ssl_mode=sslMode;
  }
  
  /**
   * Construct this server connection for use on the client with the built-in TCF servlet.
   * This default constructor assumes non-SSL communication
   * @param proxyHost name of proxy host for connection (null if none)
   * @param proxyPort name of proxy port (null if no proxy port)
   * @param servletZone the name of the servlet zone ("" if default zone or null if no servlet context)
   */
  public HttpServerConnection(String proxyHost, String proxyPort, String servletZone)
  {
    this(proxyHost,proxyPort,servletZone,false);
  }

  /**
   * Connect the socket to the indicated host
   * @param host the name of the host to connect to
   * @param port name of port host to connect to
   * @return true if socket connected
   */
  protected boolean connectSocket(String host, String port) throws IOException
  {
    m_host = host;
    m_port = Integer.parseInt(port);
    boolean useProxy;
    
    if ((m_proxyHost != null) && (m_proxyPort != -1))
      useProxy = true;
    else
      useProxy = false;

    if (ssl_mode)
    {
      Socket sock = null;
      if (useProxy)
      {
        sock = makeProxyConnection(m_proxyHost, m_proxyPort, m_host, m_port);
        if (sock == null)
          return false;
      }

      m_socketFactory = initSSLFactory();
      mSocket = makeSSLConnection(sock, m_socketFactory, m_host, m_port);
    }
    else if (useProxy)
      mSocket = new Socket(m_proxyHost, m_proxyPort);
    else
      mSocket = new Socket(m_host, m_port);
      
    // establish in/out streams
    m_his = new HttpInputStream(mSocket);

    m_hos = new HttpOutputStream(mSocket, m_host,
      m_port, m_uri, useProxy);

    mIn = new DataInputStream(m_his);
    mOut = new DataOutputStream(m_hos);

    return true;
  }

  /**
   * Send the handshake message and return the handshake response
   * @return the server handshake response
   */
  protected String sendHandshake() throws IOException
  {
    String handshake = super.sendHandshake();
    String sessionId = m_his.getSessionId();

    // Send the session id received from the server with further requests
    m_hos.setSessionId(sessionId);

    return handshake;
  }

  /**
   * Read a reply string from the server
   *
   * @param cmd the command to send when reading the reply
   * @return the reply message, or null in the case of an error
   */
  protected String readReply(String cmd) throws IOException
  {
    int code = 0;
    boolean inReply = false;
    String tag = "";
    String replyMsg = "";
    String respMsg = "";
    StringRef sref = new StringRef();

    while (!(inReply && (code == 0)))
    {
      inReply = true;
      respMsg = null;

      try
      {
        respMsg = readBigUTF(mIn);
      }
      catch (SocketException se)
      {
        // Lower-transport connection lost - reset connection and try once more.
        mState = DISCONNECTED;
        reconnect();
        writeBigUTF(mOut,cmd);
        respMsg = readBigUTF(mIn);
      }
      catch (EOFException eofe)
      {
        // Lower-transport connection lost - reset connection and try once more.
        mState = DISCONNECTED;
        reconnect();
        writeBigUTF(mOut,cmd);
        respMsg = readBigUTF(mIn);
      }
      
      int separator = respMsg.indexOf(COLON);
      tag = respMsg.substring(0, separator);
      replyMsg = respMsg.substring(separator + 1, respMsg.length());

      // "R" = reply, "E" = error, "X" = server exception, "A" = action
      if (tag.equals("R"))
        code = 0;
      else if (tag.equals("E"))
        return null;
      else if (tag.equals("X"))
        throw new IOException("Error on server - \"" + replyMsg + "\"");
      else if (tag.equals("A"))
      {
        code = 1;
        writeBigUTF(mOut,sref.mValue);
      }
    }

    return replyMsg;
  }

  /**
   * Write the specified string to the output-stream as a big-UTF
   * @param out the stream to write to
   * @param val the string to write
   */
  protected void writeBigUTF(DataOutputStream out, String val) throws IOException
  {
    if (m_his.isConnectionClosed())
    {
      // The connection has been closed - reconnect before writing.  If the
      // connection is lost after this check, the exception handler below
      // will try once more.
      mState = DISCONNECTED;
      reconnect();
    }

    try
    {
      super.writeBigUTF(out,val);
    }
    catch (IOException e)
    {
      // Lower-transport connection lost - reset connection and try once more.
      mState = DISCONNECTED;
      reconnect();
      super.writeBigUTF(out,val);
    }
  }

  /**
   * Disconnect the socket, if connected
   */
  public void disconnect(ClientDispatcher notifier)
  {
    if (mState != DISCONNECTED)
    {
      try
      {
        reconnect();
      }
      catch (IOException ioe){mState = DISCONNECTED;}
    }

    super.disconnect(notifier);
  }

  /**
   * Reconnects to the TCF server
   *
   * @exception IOException if the connection cannot be re-established
   */
  public void reconnect()
    throws IOException
  {
    if (mSocket != null)
    {
      try
      {
        mSocket.close();
      }
      catch (IOException ioe) {}
    }

    if ((m_proxyHost != null) && (m_proxyPort != -1))
    {
      if (!ssl_mode)
        mSocket = new Socket(m_proxyHost, m_proxyPort);
      else
      {
        Socket sock  = makeProxyConnection(m_proxyHost, m_proxyPort, m_host, m_port);
        if (sock == null)
          throw(new IOException("Failed to reconnect to proxy - aborting"));
        mSocket = makeSSLConnection(sock, m_socketFactory, m_host, m_port);
      }
      m_hos.reconnect(mSocket);      
      m_his.reconnect(mSocket);
    }
    else
    {
      if (!ssl_mode)
        mSocket = new Socket(m_host, m_port);
      else
        mSocket = makeSSLConnection(null, m_socketFactory, m_host, m_port);
        
  	  m_hos.reconnect(mSocket);
	    m_his.reconnect(mSocket);
    }
    
    mState = READY;
  }
  
  /**
   * Gets the URL to contact the servlet
   *
   * @param host the host name to use for the servlet
   * @param port the port associatend with the host of the servlet
   * @return the Url used to contact the servlet
   */
  protected String getAgent(String host, String port)
  {
    String scheme;
    if(ssl_mode)
      scheme="https";
    else
      scheme="http";
    return new StringBuffer().append(scheme).append("://").append(host).append(COLON).append(port).append(m_servletZone != null ? m_servletZone : "").toString();
  }
 
  /**
   * The cipher suites enabled on SSL sockets
   */
   private String mDomCiphers[] = {"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                                   "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384" };
    private String mExpCiphers[] = {"SSL_RSA_EXPORT_WITH_RC4_40_MD5"};
  
  private Socket makeProxyConnection(String proxyHost, int proxyPort, 
                                     String host, int port)
    throws IOException
  { 
    Socket socket = null, sock=null;
    socket = new Socket(proxyHost, proxyPort);
    if(ssl_mode)
    {
      String EOL = "\r\n";
      String proxyResponse = "HTTP/1.";

      //Open a stream to read from and write to the socket.
      DataInputStream lineIn = new DataInputStream(socket.getInputStream());

      String proxyRequest = "CONNECT "+host+":"+port+" HTTP/1.1"+EOL+"User-Agent: Oracle Proxy Enabled SSL Socket"+EOL+EOL;
      OutputStream out = socket.getOutputStream();
      out.write(proxyRequest.getBytes(),0,proxyRequest.length());
      out.flush();
      
      // Response follows form 'HTTP/1.0 200 Connection Established'
      //                  Or 'HTTP/1.0 405 Method Not Allowed'
      String proxyResponseStr = null;
      boolean proxySufficient = false;

      while ((proxyResponseStr = lineIn.readLine()) != null)
      {
        if (proxyResponseStr.length() == 0)
          break;

        if (proxyResponseStr.startsWith(proxyResponse))
        {
          int start = proxyResponse.length()+2;
          int length = 3;
          String code = proxyResponseStr.substring(start, start+length);
          if (Integer.parseInt(code) > 200)
          {
            sock = null;
          }
          else
          {
            sock = socket;
          }
        }
      }
      lineIn.skipBytes(lineIn.available());
      if (sock == null)
        socket.close();
    }
    return sock;
  }
  
  private OracleSSLSocketFactory initSSLFactory()
  {
    // Use Oracle's implementation of the SSL SocketFactory
    System.getProperties().put("SSLSocketFactoryImplClass","oracle.security.ssl.OracleSSLSocketFactoryImpl");

    try
    {  
      OracleSSLSocketFactory sf = (OracleSSLSocketFactory)SSLSocketFactory.getDefault();

      // Set the protocol version: TLS 1.2
      sf.setSSLProtocolVersion(771);
      // Populate trusted certificate list
      OracleSSLCredential cred = new OracleSSLCredential();
      String javaPath = System.getProperty("java.home");
      char sep = File.separatorChar;
      String walletPath = javaPath + sep +
                          "lib" + sep + "security" + sep + "certdb.txt";
      JWalletPersona p = new TxtWalletReader (walletPath,"").getPersonaByIndex (0);
      int trustedCertCount = p.getTrustedCertCount();
      for (int i=0; i < trustedCertCount; i++)
      {
        cred.addTrustedCert(p.getTrustedCertByIndex(i).getCertData());
      }
      sf.setSSLCredentials(cred);
      return sf;
    }
    catch (SSLException se)
    {
      throw new RuntimeException(se.toString());
    }
  }
  
  private SSLSocket makeSSLConnection(Socket socket, OracleSSLSocketFactory sockFactory, 
                                      String host, int port) 
    throws IOException
  {
    // Layer the SSL socket over the tunnel socket if there is one,
    // otherwise connect directly to the remote host
    SSLSocket sSock = null;
    if (socket != null)
      sSock = (SSLSocket)sockFactory.createSocket(socket, host, port, true);
    else
      sSock = (SSLSocket)sockFactory.createSocket(host, port);
      
    //  Set the allowed cipher suites, switch to client mode and check the
    //  server certificate against the host name
    sSock.setEnabledCipherSuites(mDomCiphers);
    sSock.setUseClientMode(true);                                     
    SSLParameters params = sSock.getSSLParameters();
    params.setEndpointIdentificationAlgorithm("HTTPS");
    sSock.setSSLParameters(params);
    sSock.startHandshake();

    // Obtain SSL info
    OracleSSLSession sess = (OracleSSLSession)sSock.getSession();            
    sess.getNegotiatedProtocolVersion();

    return sSock;
  }
  
 /**
  * The User Agent
  */
  protected static final String USER_AGENT = "User-Agent: Oracle Proxy Enabled SSL Socket";

}
