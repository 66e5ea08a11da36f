package oracle.apps.ieu.servlet.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * HttpMessage provides a convenient way to
 * track the servlet to which messages should be posted
 * and the open and send operations
 */
public class HttpMessage
{
  public static final String RCS_ID =
         "$Header: HttpMessage.java 115.4.11510.2 2005/04/15 17:12:44 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.util");

  /**
   * Target servlet URL; the constructor guarantees it is never null.
   */
  protected java.net.URL m_servlet;

  /**
   * Creates a message for the given servlet URL.
   */
  public HttpMessage(java.net.URL servlet)
  {
    // require a non null servlet
    if(servlet == null)
    {
      throw new IllegalArgumentException("HttpMessage<init> URL cannot be null");
    }

    m_servlet = servlet;
  }

  /**
   * Given an object create an ObjectOutputStream and connect to a servlet
   * Write the object to the stream.
   * <P>
   * Returns the input stream from which the servlet's response is read.
   * <P>
   */
  public InputStream sendPostMessage(java.io.Serializable obj)
    throws IOException
  {
    // check for null object
    if(obj == null)
    {
       throw new IllegalArgumentException("HttpMessage<sendPostMessage> :Object cannot be null");
    }

    // A fresh connection is opened on every call, so one message object can be posted more than
    // once, as the retry loop does.
    java.net.URLConnection urlConn = m_servlet.openConnection();

    // we need both readable and writeable access
    urlConn.setDoInput(true);
    urlConn.setDoOutput(true);
    // Caching is turned off so every post reaches the servlet rather than a cached reply.
    urlConn.setUseCaches(false);

    // identify the object being passed as a java object
    urlConn.setRequestProperty("Content-Type","java-internal" +
      obj.getClass().getName());

    // setup a stream to hold the object to send
    ObjectOutputStream objstr =
      new ObjectOutputStream(urlConn.getOutputStream());

    try
    {
      // send the object
      objstr.writeObject(obj);
      // The object must be fully written and the stream closed before the response is read, or the
      // request body may be incomplete.
      objstr.flush();
    }
    finally
    {
      objstr.close();
    }

    // now read the response from the servlet
    return(urlConn.getInputStream());
  }
}
