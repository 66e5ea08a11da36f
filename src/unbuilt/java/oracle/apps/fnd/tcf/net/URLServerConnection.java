/*
 * Carries the TCF socket protocol over HTTP. connectSocket builds the servlet URL, writeBigUTF
 * posts each message as its own request, and readBigUTF reads that request's response, so a write
 * must come before each read. Cookies from Set-Cookie headers are kept in m_cookies and sent back
 * on later requests, along with a session header holding this object's hash code in hex.
 * disconnect posts one final empty request and runs only once.
 */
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

public class URLServerConnection extends SocketServerConnection
{
  public static final String RCS_ID="$Header: URLServerConnection.java 115.6 2006/02/10 15:03:22 devuser noship $";


public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf.net");

  private static final String SLASH = "/";

  static String DEFAULT_ZONE;
  static String SERVLET_NAME;
  static {
	  // Major version 11 selects the older zone and servlet name; any other version selects the
	  // OA_HTML pair.
	  if (Version.major.intValue()==11) {
		  DEFAULT_ZONE="/oa_servlets";
		  SERVLET_NAME="oracle.apps.fnd.tcf.SocketServer";
	  } else {
		  DEFAULT_ZONE="/OA_HTML";
		  SERVLET_NAME="AppsTCFServer";
	  }
  }
  
  /**
   * Static initializers run in textual order, so the block above has already set both parts; for
   * example, version 11 gives "/oa_servlets/oracle.apps.fnd.tcf.SocketServer".
   */
  final static String DEFAULT_URI=DEFAULT_ZONE+SLASH+SERVLET_NAME;
  private final static String TCF_SESSION = "TCFSession";
  private final static String TCF_INIT_SESSION = "TCFStart";

  private String m_uri;
  private String m_protocol;

  private String m_servletZone; // Used to build the agent string

  /**
   * Filled by HttpCookie.parseSetCookieValue and turned back into a header value by
   * makeCookieHeaderValue.
   */
  private Vector m_cookies = new Vector(2, 1); // Set to grow by 1

  private URL m_url;
  private HttpURLConnection m_conn;

  private static boolean s_usingJinit11;
  // The custom cookie handling ends up enabled whatever the reported java version
  static {
	try {
	  String version = System.getProperties().getProperty("java.version");
	  if (version != null && version.startsWith("1.1")) {
	    s_usingJinit11 = true;
	  }
	} catch (Throwable T) {
	  // Applet security violation
	}
	s_usingJinit11 = true;
  }
	
  //== CONSTRUCTOR

  public URLServerConnection(String servletZone, boolean secureConnection)
  {
    // "/z" and "/z/" both become "/z/" plus SERVLET_NAME; a null zone uses DEFAULT_URI and leaves
    // m_servletZone null, so getAgent appends nothing.
    if (servletZone != null) {
      m_servletZone = servletZone;
      if (servletZone.endsWith(SLASH))
	m_uri = servletZone + SERVLET_NAME;
      else
	m_uri = servletZone + SLASH + SERVLET_NAME;
     } else
		m_uri = DEFAULT_URI;
    // Only these two literals are stored, because connectSocket and getAgent compare m_protocol
    // with == against the same literals.
    if (secureConnection)
      m_protocol="https://";
    else
      m_protocol="http://";
  }

  public URLServerConnection(String servletZone)
  {
    this(servletZone, false);
  }

  //== METHODS

  protected boolean connectSocket(String hostname, String hostport)
    throws IOException
  {
    try {
      String uri;
      if ((m_protocol == "http://" && hostport.equals("80")) ||
	  (m_protocol == "https://" && hostport.equals("443")))
	uri = m_protocol + hostname + m_uri;
      else
	uri = m_protocol + hostname + ":" + hostport + m_uri;

      // Only the URL is built here; nothing is sent until writeBigUTF opens a connection.
      m_url = new URL(uri);
    } catch (MalformedURLException e) {
      if (mLog.isEnabled(4))
	mLog.write(this, StackTrace.getStackTrace(e), 4);
      ErrorStack err = getErrorStack();
      if (err != null) {
	err.addMessage("FND", "NO_TCF_SERVER");
	err.addToken("AGENT", m_agent);
      }
      // The failure is reported through the error stack and the false return, not as an exception.
      return false;
    }
    return true;
  }

  protected String sendHandshake()
    throws IOException
  {
    try {
      return super.sendHandshake();
    } catch (IOException e) {
      if (mLog.isEnabled(4)) {
	mLog.write(this, "Unable to connect to TCF server", 4);
	mLog.write(this, StackTrace.getStackTrace(e), 4);
      }
      ErrorStack err = getErrorStack();
      if (err != null) {
	err.addMessage("FND", "NO_TCF_SERVER");
	err.addToken("AGENT", m_agent);
      }
      // An IOException becomes a null handshake plus the NO_TCF_SERVER message.
      return null;
    }
  }

  protected void writeBigUTF(DataOutputStream out, String msgString)
    throws IOException
  {
    try {
      byte[] buff = msgString.getBytes("UTF8");
      int len = buff.length;

      // Each message opens a new connection; readBigUTF later reads the response from this same
      // m_conn.
      m_conn = (HttpURLConnection)m_url.openConnection();
      m_conn.setDoOutput(true);

      // The handshake string gets the TCFStart header and every other message gets TCFSession. The
      // == test matches only when the same string instance is passed.
      String s = Integer.toHexString(this.hashCode());
      // HTTP headers are NOT case sensitive
      if (msgString == "TCF/SPv1.1")
	m_conn.setRequestProperty(TCF_INIT_SESSION, s);
      else
	m_conn.setRequestProperty(TCF_SESSION, s);
      // The length covers the 4-byte length prefix plus the UTF-8 bytes, so a 10-byte message
      // declares 14.
      m_conn.setRequestProperty("Content-Length", String.valueOf(len+4));
      m_conn.setRequestProperty("Content-type", "application/octet-stream");
      m_conn.setRequestProperty("Cache-Control", "no-cache");

      // Cookies must be set before getOutputStream, because headers are fixed once the request
      // starts.
      putCookies();
      OutputStream o = m_conn.getOutputStream();
      DataOutputStream coreOut = new DataOutputStream(o);
      try {
        coreOut.writeInt(len);
        coreOut.write(buff, 0, len);
      } finally {
        coreOut.close();
      }

    } catch (UnsupportedEncodingException e) {
      if (mLog.isEnabled(4))
	mLog.write(this, StackTrace.getStackTrace(e), 4);
    }
  }

  protected String readBigUTF(DataInputStream in)
    throws IOException
  {
    // The response stream is opened from m_conn, and the passed stream is not used. Cookies are
    // stored before the body is parsed.
    InputStream o = (InputStream)m_conn.getInputStream();
    try {
      getCookies();

      DataInputStream coreIn = new DataInputStream(o);
      String s = super.readBigUTF(coreIn);

      return s;
    } finally {
      o.close();
    }
  }

  protected String getAgent(String hostname, String hostport)
  {
    // Uses the same default-port rule as connectSocket, but appends the servlet zone instead of
    // the full URI.
    if ((m_protocol == "http://" && hostport.equals("80")) ||
	(m_protocol == "https://" && hostport.equals("443")))
      return m_protocol + hostname + (m_servletZone != null ? m_servletZone : "");
    else
      return m_protocol + hostname + ":" + hostport + (m_servletZone != null ? m_servletZone : "");
  }

  public void disconnect(ClientDispatcher dispatcher)
  {
    if(mState == "D")
      return;
    mState = "D"; // prevents recursive disconnect calls.

    try {
      m_conn = (HttpURLConnection)m_url.openConnection();
      m_conn.setDoOutput(true);

      // The session header value carries a "close" prefix, and the request body is empty.
      String s = "close" + Integer.toHexString(this.hashCode());
      m_conn.setRequestProperty(TCF_SESSION, s);
      m_conn.setRequestProperty("Connection", "close");
      m_conn.setRequestProperty("Content-Length", String.valueOf(0));
      m_conn.setRequestProperty("Content-type", "application/octet-stream");

      putCookies();
      OutputStream out = m_conn.getOutputStream();
      DataOutputStream coreOut = new DataOutputStream(out);
      out.flush();
      out.close();
      // Asking for the response makes the request actually go out and finish.
      InputStream in = (InputStream)m_conn.getInputStream();
      in.close();

      // Close the underlying connection when done.
      m_conn.disconnect();

    } catch (IOException e) {
      // ignore
    }
  }

  // Collects the Set-Cookie headers of the response into m_cookies
  private void getCookies()
  {
    if (!s_usingJinit11) return;

    // Store the cookies from the connection
    int index = 1;
    for (;;) {
      // Header keys are read from index 1 upward, and the loop stops at the first null key.
      String headerKey = m_conn.getHeaderFieldKey(index);
      if (headerKey == null) return;
      if (headerKey.equalsIgnoreCase("Set-Cookie")) {
	String cookieValue = m_conn.getHeaderField(index);
	if (cookieValue != null) {
	  HttpCookie.parseSetCookieValue(cookieValue, m_cookies);
	}
      }
      index++;
    }
  }

  // Sends the stored cookies with the request
  private void putCookies()
  {
    if (!s_usingJinit11) return;

    // Add any cookies to the connection request
    if (m_cookies.size() == 0) {
      // When no cookies are stored, an empty Cookie header is still set.
      m_conn.setRequestProperty("Cookie", "");
    } else {
	String cookieString = HttpCookie.makeCookieHeaderValue(m_cookies);
	m_conn.setRequestProperty("Cookie", cookieString);
    }
  }
}
