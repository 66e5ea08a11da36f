package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**
 * General utility functions of the workflow monitor: trace output, reading the web agent's
 * answers, URL arguments, cursors and fonts.
 */
public class WFBaseUtil
{
  /** Trace output is written when the system property WF_DEBUG is true. */
  public static boolean debug = Boolean.getBoolean("WF_DEBUG");

  /** Writes a trace line to the error stream when tracing is on. */
  public static void error(String msg)
  {
    if (debug)
      System.err.println(msg);
  }

  public static void println(String msg)
  {
    System.out.println(msg);
  }

  /** The next token, with trailing blanks removed. */
  public static String rtrimNext(StringTokenizer st)
  {
    String s = st.nextToken();
    int end = s.length();
    while (end > 0 && s.charAt(end - 1) <= ' ')
      end--;
    return s.substring(0, end);
  }

  /** Encodes a value for use as an argument in a web agent URL. */
  public static String convertSpecialChars(String s)
  {
    if (s == null)
      return "";
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return s;
    }
  }

  /** Arabic-Indic digits (U+0660 to U+0669) become the digits 0 to 9. */
  public static String fixArabicNumericsfor8859_6(String s)
  {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c >= '\u0660' && c <= '\u0669')
        c = (char) ('0' + (c - '\u0660'));
      sb.append(c);
    }
    return sb.toString();
  }

  /** The font at the given point size. */
  public static Font getPtSize(Font f, int size)
  {
    return new Font(f.getName(), f.getStyle(), size);
  }

  public static void setCursorBusy(Component c)
  {
    if (c != null)
      c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  public static void resetCursor(Component c)
  {
    if (c != null)
      c.setCursor(Cursor.getDefaultCursor());
  }

  /** Reads the answer of the URL in the given character set; null when it cannot be read. */
  public static BufferedReader fetchThuUrl(URL url, String charset)
  {
    try
    {
      URLConnection conn = url.openConnection();
      conn.setUseCaches(false);
      return reader(conn.getInputStream(), charset);
    }
    catch (IOException e)
    {
      error("Unable to read " + url + ": " + e);
      return null;
    }
  }

  public static BufferedReader fetchThuUrl(URL url, String charset, WFResourceManager resources)
  {
    return fetchThuUrl(url, charset);
  }

  /** Reads the answer of an opened connection in the given character set. */
  public static BufferedReader fetchThuUrl(URLConnection conn, String charset, WFContext context)
  {
    try
    {
      return reader(conn.getInputStream(), charset);
    }
    catch (IOException e)
    {
      error("Unable to read " + conn.getURL() + ": " + e);
      return null;
    }
  }

  /** Reads the answer of a connection whose request body was already posted. */
  public static BufferedReader fetchThuUrlPost(URLConnection conn, String charset, WFContext context)
  {
    return fetchThuUrl(conn, charset, context);
  }

  /** The raw answer of the URL; null when it cannot be read. */
  public static InputStream fetchThuUrl2(URL url, String charset)
  {
    try
    {
      URLConnection conn = url.openConnection();
      conn.setUseCaches(false);
      return conn.getInputStream();
    }
    catch (IOException e)
    {
      error("Unable to read " + url + ": " + e);
      return null;
    }
  }

  private static BufferedReader reader(InputStream in, String charset)
    throws UnsupportedEncodingException
  {
    return (charset == null) ? new BufferedReader(new InputStreamReader(in))
                             : new BufferedReader(new InputStreamReader(in, charset));
  }
}
