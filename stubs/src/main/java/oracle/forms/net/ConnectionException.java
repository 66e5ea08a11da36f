// Stands in for oracle.forms.net.ConnectionException, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * An error the forms server answers instead of data: a text response "ifError:<type>/<detail>".
 * The type numbers 3, 7, 8, 9, 10 and 11 are those the project's transport tests for; the others
 * are plain distinct values of this stand-in.
 */
public class ConnectionException extends IOException
{
  public static final int TYPE_NOSERVLETSESSIONID = 1;
  public static final int TYPE_PROCESS_DEAD = 2;
  public static final int TYPE_NEED_COOKIE = 3;
  public static final int TYPE_PROCESS_STARTUP_FAIL = 4;
  public static final int TYPE_MULTIPLE_SESSIONS = 5;
  public static final int TYPE_PROCESS_CREATE_FAIL = 6;
  public static final int TYPE_SESSION_MIGRATION = 7;
  public static final int TYPE_OID_CONN = 8;
  public static final int TYPE_OID_AUTH = 9;
  public static final int TYPE_SSO_AUTH_FAIL = 10;
  public static final int TYPE_RESPONSE_PENDING = 11;

  public static final String PREFIX = "ifError:";

  private final int mType;

  /** Parses a server error response; a response of another form is of type 0, its text the message. */
  public ConnectionException(String response)
  {
    super(detail(response));
    mType = type(response);
  }

  private static int type(String r)
  {
    if (r == null || !r.startsWith(PREFIX))
      return 0;
    int slash = r.indexOf('/', PREFIX.length());
    try
    {
      return Integer.parseInt(r.substring(PREFIX.length(), (slash < 0) ? r.length() : slash).trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private static String detail(String r)
  {
    if (r == null || !r.startsWith(PREFIX))
      return r;
    int slash = r.indexOf('/', PREFIX.length());
    return (slash < 0) ? "" : r.substring(slash + 1).trim();
  }

  public boolean isOfType(int type)
  {
    return mType == type;
  }

  public int getType()
  {
    return mType;
  }

  /** The error of a failed request: the server's error text when it sent one, else the HTTP status. */
  public static ConnectionException createConnectionException(URLConnection conn)
  {
    String text = null;
    try
    {
      InputStream in = (conn instanceof HttpURLConnection) ? ((HttpURLConnection)conn).getErrorStream() : null;
      if (in == null)
        in = conn.getInputStream();
      byte[] b = new byte[4096];
      int n = in.read(b);
      text = (n > 0) ? new String(b, 0, n, "ISO-8859-1") : "";
    }
    catch (IOException e)
    {
      text = e.getMessage();
    }
    if (text == null || !text.startsWith(PREFIX))
    {
      try
      {
        if (conn instanceof HttpURLConnection)
          text = "HTTP " + ((HttpURLConnection)conn).getResponseCode() + (text == null ? "" : " " + text);
      }
      catch (IOException e)
      {
      }
    }
    return new ConnectionException(text);
  }
}
