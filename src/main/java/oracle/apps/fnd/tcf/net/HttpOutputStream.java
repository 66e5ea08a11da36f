package oracle.apps.fnd.tcf.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Stream used to extend OutputStream and write
 * data to a DataOutputStream
 */
public class HttpOutputStream extends OutputStream
{

  // RCS Id 
  public static final String RCS_ID = "$Header: HttpOutputStream.java 115.6 2005/10/18 11:05:51 rou ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");


  /**
  * The debugging flag
  */
  private static final boolean DEBUG = false;


  /**
  * The length header
  */
  private static final String CONTENT_PREFIX = "Content-Length: ";

  /**
  * The status header
  */
  private static final String STATUS_PREFIX = "HTTP/1.1 ";

  /**
  * The connection header
  */
  private static final String CONN_CLOSE = "Connection: close";

  /**
  * The colon
  */
  private static final String COLON = ":";

  /**
  * The session header
  */
  private static final String TCF_CONN_CLOSE = "TCFSession: close";

  /**
  * The good status line value
  */
  private static final String GOOD_STATUS = "200 OK";

  /**
  * The POST header
  */
  private static final String POST_STR = "POST ";

  /**
  * The HTTP header
  */
  private static final String HTTP_STR = "http://";

  /**
  * The Host header
  */
  private static final String HOST_STR = "Host: ";

  /**
  * The carriage-return-line-feed
  */
  private static final String CR_LF = "\r\n";

  /**
  * The cookie header
  */
  private static final String COOKIE_PREFIX = "Cookie: ";

  /**
  * The Set-Cookie header sent by the server
  */
  private static final String SET_COOKIE_PREFIX =
      "Set-Cookie: Pragma=";

  /**
  * The default buffer size in kilobytes
  */
  private static final int DFLT_BUFSIZE_K = 32;



  /**
  * Creates a client stream
  */
  public HttpOutputStream(Socket socket, String host,
    int port, String uri, boolean useProxy)
    throws IOException
  {
    dout = new DataOutputStream(socket.getOutputStream());
    m_socket = socket;
    m_hostName = host;
    m_hostPort = port;
    m_isServerStream = false;
    m_sessionLine = "";
    m_buf = new byte[(DFLT_BUFSIZE_K * 1024)];
    m_length = 0;

    String http_str = null;
    String host_str = null;

    // POST uri HTTP/1.1
    // Host: hostname:port
    if (useProxy)
    {
      host_str = new StringBuffer().append(HTTP_STR).append(m_hostName)
        .append(COLON).append(m_hostPort).append(uri)
        .append(" HTTP/1.1").toString();
    }
    else
    {
      host_str = new StringBuffer().append(uri)
        .append(" HTTP/1.1").toString();
    }
    http_str = new StringBuffer().append(POST_STR).append(host_str)
        .append(CR_LF).append(HOST_STR).append(m_hostName).append(COLON)
        .append(m_hostPort).append(CR_LF).toString();
    httpHeaderStr = http_str;
  }

  /**
  * Creates a server stream
  */
  public HttpOutputStream(Socket socket, String host, int port)
    throws IOException
  {
    dout = new DataOutputStream(socket.getOutputStream());
    m_socket = socket;
    m_hostName = host;
    m_hostPort = port;
    m_isServerStream = true;
    m_sessionLine = "";
    m_buf = new byte[(DFLT_BUFSIZE_K * 1024)];
    m_length = 0;
    httpHeaderStr = STATUS_PREFIX + GOOD_STATUS + CR_LF;
  }

  /**
  * Reconnects this stream to the specified socket
  */
  public void reconnect(Socket socket)
    throws IOException
  {
    dout = new DataOutputStream(socket.getOutputStream());
    m_socket = socket;
  }

  /**
  * Sets the http session id
  */
  public void setSessionId(String id)
  {
    m_sessionId = id;

    if (m_isServerStream)
    {
      m_sessionLine = new StringBuffer().append(SET_COOKIE_PREFIX)
          .append(m_sessionId).append(CR_LF).toString();
    }
    else
    {
      m_sessionLine = new StringBuffer().append(COOKIE_PREFIX)
        .append(m_sessionId).append(CR_LF).toString();
    }
  }

  public synchronized void write(int b)
    throws IOException
  {
    if (m_length >= m_buf.length)
    {
      byte[] buf = new byte[m_buf.length * 2];
      System.arraycopy(m_buf, 0, buf, 0, m_length);
      m_buf = buf;
    }
    m_buf[m_length++] = (byte) b;
  }

  /**
  * Writes an array of bytes starting at the specified offset
  * and spanning the specified length
  */
  public synchronized void write(byte[] buf, int off, int len)
    throws IOException
  {
    if (m_length + len > m_buf.length)
    {
      byte[] tmp = new byte[m_buf.length + len];
      System.arraycopy(m_buf, 0, tmp, 0, m_length);
      m_buf = tmp;
    }
    System.arraycopy(buf, off, m_buf, m_length, len);
    m_length += len;
  }


  /**
  * Flushes the buffered data and sends it as one HTTP message,
  * content length is set for the HTTP message
  */
  public synchronized void flush()
    throws IOException
  {
    if (m_length <= 0)
      return;

    String str = new StringBuffer().append(httpHeaderStr)
        .append(CONTENT_PREFIX).append(m_length).append(CR_LF)
        .append(m_sessionLine).append(CR_LF).toString();

    int strLen = str.length();
    byte[] bytes = str.getBytes();
    dout.write(bytes, 0, strLen);
    dout.write(m_buf, 0, m_length);
    dout.flush();
    
    // reset
    m_length = 0;
  }

  /**
  * Closes this stream, sends the connection close headers
  */
  public void close()
    throws IOException
  {
    String str = new StringBuffer().append(httpHeaderStr)
      .append(CONTENT_PREFIX).append(m_length).append(CR_LF)
      .append(m_sessionLine).append(CONN_CLOSE)
      .append(CR_LF).append(TCF_CONN_CLOSE).append(CR_LF)
      .append(CR_LF).toString();
    int strLen = str.length();
    byte[] bytes = str.getBytes();
    dout.write(bytes, 0, strLen);
    dout.flush();

    // reset
    m_length = 0;
  }

  /**
  * Indicates if this stream is a server stream
  */
  private boolean m_isServerStream = false;

  private DataOutputStream dout;
  private Socket m_socket;
  private String m_hostName;
  private String m_sessionLine;
  private int m_hostPort;
  private byte[] m_buf;
  private String m_sessionId;
  private String httpHeaderStr;
  private int m_length;


}
