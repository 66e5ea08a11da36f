package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;

/**
 * The URLServerConnection class is responsible for connecting
 *    to a TCF server using a URL connection (HTTP or HTTPS).
 **/
public class URLServerConnection extends SocketServerConnection
{
  public final static String RCS_ID = "$Header: URLServerConnection.java 115.6 2006/02/10 15:03:22 rou noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  private final static String SLASH = "/"; 

  static String DEFAULT_ZONE;
  static  String SERVLET_NAME;
  static {
    // Release 11 uses a different servlet zone and name from later releases.
    if (Version.major.intValue() == 11) {
      DEFAULT_ZONE = "/oa_servlets";
      SERVLET_NAME = "oracle.apps.fnd.tcf.SocketServer";
    }
    else {
      DEFAULT_ZONE = "/OA_HTML";
      SERVLET_NAME = "AppsTCFServer";
    }
  }  
  final static String  DEFAULT_URI = DEFAULT_ZONE+"/"+SERVLET_NAME;

  private final static String TCF_SESSION = "TCFSession";
  private final static String TCF_INIT_SESSION = "TCFStart";
  
  private String m_uri;
  private String m_protocol;
  private String m_servletZone;
  private Vector m_cookies = new Vector(2,1);
  private URL m_url;
  private HttpURLConnection m_conn;
  private static boolean s_usingJinit11;

  
  public URLServerConnection(String servletZone)
  {
    this(servletZone, false);
  }

  public URLServerConnection(String servletZone, boolean isSSL)
  {
    
    if (null!=servletZone) {
      m_servletZone = servletZone;
      if (servletZone.endsWith(SLASH)) {
        m_uri = m_servletZone + SERVLET_NAME; 
      }
      else {
        m_uri = m_servletZone + SLASH + SERVLET_NAME;
      }
    }
    else {
      m_uri = DEFAULT_URI;
    }
    if (isSSL) {
      m_protocol = "https://";
    }
    else {
      m_protocol = "http://";
    }
    

  }
  static {
     try {
       String jversion = System.getProperties().getProperty("java.version");
       if ((null!=jversion)&&(jversion.startsWith("1.1"))) {
         s_usingJinit11 = true;
       }
     }
     catch (Throwable e) {
       //swallow any exceptions
       //then we won't have cookies
     }
  }
  
  /**
   * Overriding method in the SuperClass so that no Socket actually gets made,
   * only the URL of the servlet is built
   */
  protected boolean connectSocket( String server, 
                                  String port ) throws IOException {
    try {
      String urlString;
      if (((m_protocol == "http://")&&(port.equals("80")))||((m_protocol == "https://")&&(port.equals("443")))) {  
        urlString = new StringBuffer().append(m_protocol).append(server).append(m_uri).toString();
      }
      else {
        urlString = new StringBuffer().append(m_protocol).append(server).append(":").append(port).append(m_uri).toString();
      }
      // No network traffic happens here; the connection is opened per message in writeBigUTF().
      m_url = new URL(urlString);
      return true;
    }
    catch (MalformedURLException e) {
      if (mLog.isEnabled(4))
      {
        mLog.write(this, StackTrace.getStackTrace(e), 4);
      }
      ErrorStack errorStack = getErrorStack();
      if (null!=errorStack)
      {
         errorStack.addMessage("FND", "NO_TCF_SERVER");
         errorStack.addToken("AGENT", m_agent);
      }
    }
    return false;
  }

   /**
    * A failed HTTP exchange is reported as no server and gives null, so connect() stays
    * disconnected instead of reaching its Throwable handler.
    */
   protected String sendHandshake() throws IOException {
    try {
         return super.sendHandshake();
      } 
     catch ( IOException ioe ) 
       {
        if (mLog.isEnabled(4))
        {
          String msg = "Unable to connect to TCF server";
          mLog.write(this,msg, 4);
          mLog.write(this, StackTrace.getStackTrace(ioe), 4);
        }
        ErrorStack errorStack = getErrorStack();
        if (null!=errorStack)
        {
           errorStack.addMessage("FND", "NO_TCF_SERVER");
           errorStack.addToken("AGENT", m_agent);
        }
      }
    return null;
  }
  /**
   * Override method to write a big UTF string to the URL's output stream.
   *
   * @param out DataOutputStream, not used; a new connection is opened instead.
   * @param message String message to write.
   * @throws IOException
   */
  protected void writeBigUTF(DataOutputStream out, String message) 
        throws IOException
    {
        try
        {
            // Convert UNICODE to UTF8 
            byte data[] = message.getBytes("UTF8");
            int length = data.length;
            // Open the connection, set the headers, and open the output stream.
            m_conn = (HttpURLConnection)m_url.openConnection();
            m_conn.setDoOutput(true);
            // The object's hash code in hex ties all requests of this connection to one servlet
            // session.
            String servletSession = Integer.toHexString(hashCode());
            // Reference comparison: only the handshake literal passed by sendHandshake() starts a
            // session, and every other message joins the existing one.
            if (message == "TCF/SPv1.1") {
              m_conn.setRequestProperty(TCF_INIT_SESSION, servletSession);
            }
            else {
              m_conn.setRequestProperty(TCF_SESSION, servletSession);
            }
            // The body is the 4-byte length prefix plus the data, so 10 UTF-8 bytes give a
            // Content-Length of 11... 14.
            m_conn.setRequestProperty("Content-Length", String.valueOf(length+4));
            m_conn.setRequestProperty("Content-type", "application/octet-stream");
            m_conn.setRequestProperty("Cache-Control", "no-cache");

            putCookies();
            OutputStream os = m_conn.getOutputStream();
            DataOutputStream tcfOut = new DataOutputStream(os);
            try {
            // Length prefix, then the message bytes
            tcfOut.writeInt(length);
            tcfOut.write(data,0,length);
            } finally {
            tcfOut.close();
            }
        } catch (UnsupportedEncodingException ue)
        {
            if (mLog.isEnabled(4))
            {
                mLog.write (this, StackTrace.getStackTrace(ue), 4);
            }
        }
    }

  /**
   * Override method to read a big UTF string from the URL's input stream.
   *
   * @param di DataInputStream, not used; the connection's input stream is read instead.
   * @throws IOException
   */
  protected String readBigUTF(DataInputStream di) 
                    throws IOException
  {
       InputStream is =  m_conn.getInputStream();
       String response;
       try {
       // Cookies are read after the response is available and before the body is consumed, so the
       // next request can send them back.
       getCookies();
       DataInputStream tcfIn = new DataInputStream(is);
       response = super.readBigUTF(tcfIn);
       } finally {
       is.close();
       }
       
       return (response);
  }
  
  /**
   * Overriding method in the superclass since there
   * is no socket in the HTTP protocol; a close request is sent instead
   */
  public void disconnect(ClientDispatcher clientDisp)
  {
      
      // Reference comparison against the literal assigned by connect() and the I/O error paths.
      if (mState == "D") {
        return;
      }
      mState = "D";
      try {
        // Open the connection, set the headers, and open the output stream.
        m_conn = (HttpURLConnection)m_url.openConnection();
        m_conn.setDoOutput(true);
        String servletSession = Integer.toHexString(hashCode());
        // The "close" prefix on the session id asks the servlet to end this session; the empty
        // body still has to be sent and the reply read to finish the request.
        m_conn.setRequestProperty(TCF_SESSION, "close"+servletSession);
        m_conn.setRequestProperty("Connection", "close");
        
        m_conn.setRequestProperty("Content-Length", String.valueOf(0));
        m_conn.setRequestProperty("Content-type", "application/octet-stream");

        putCookies();
        OutputStream os = m_conn.getOutputStream();
        DataOutputStream tcfOut = new DataOutputStream(os);
        os.flush();
        os.close();
        InputStream is =  m_conn.getInputStream();
        is.close();
        m_conn.disconnect();
      }
      catch (IOException e) {
        // swallow any trouble closing ...
      }
  } 


  private void getCookies() {
    /* cookies are only handled here when running on java 1.1 */
    if (s_usingJinit11) {
      // Header index 0 is the status line and has no key, so scanning starts at 1 and stops at the
      // first null key.
      int i = 1;
      String nextKey;
      for (;;) {
        nextKey = m_conn.getHeaderFieldKey(i);
        if (nextKey == null) {
          break;
        }
        else {
          if (nextKey.equalsIgnoreCase("Set-Cookie")) {
            String cString = m_conn.getHeaderField(i);
            if (cString != null) {
              HttpCookie.parseSetCookieValue(cString, m_cookies);
            }
          }
        }
        ++i;
      }
    }
  }
   private void putCookies() {
     // Cookies are handled here only on a 1.1 runtime, as detected by the static block.
     if (!s_usingJinit11) {
       return;
     }
     if (m_cookies.size() == 0) {
       m_conn.setRequestProperty("Cookie", "");
       return;
     }
     String cookieHeaderValue = HttpCookie.makeCookieHeaderValue(m_cookies);
     m_conn.setRequestProperty("Cookie", cookieHeaderValue);
  }
 
  //construct an m_agent string used when building up error messages
  protected String getAgent(String server, String port)
  {     
    if (((m_protocol == "http://")&&(port.equals("80")))||((m_protocol == "https://")&&(port.equals("443")))) {   
    
      // Uses the servlet zone, not the full URI; when no zone was given, the agent ends after the host.
      return new StringBuffer().append(m_protocol).append(server).append(m_servletZone != null ? m_servletZone : "").toString();
    }
    else {
      return new StringBuffer().append(m_protocol).append(server).append(":").append(port).append(m_servletZone != null ? m_servletZone : "").toString();
    }

  }

}
