package oracle.sysman.forms.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import oracle.forms.net.ConnectionException;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPHeader;
import oracle.sysman.forms.common.net.HTTPResponse;

public class FormsConnectionWrapper 
{
  private HTTPConnectionWrapper  h_conn;
  private HTTPResponse m_resp;
  private ByteArrayOutputStream m_stream_out;
  private String mFormsURL;

  /**
   * A response chunk at least this long means more data follows, so flush posts again to fetch the
   * rest.
   */
  private static int  MAX_LENGTH     = 64000;
  private static String NULL_POST    = "NULLPOST";
  private static String NULL_RESP    = "NULLRESP";
  /**
   * flush increments this before posting, so the first flush after construction or
   * clearHTTPConnection sends 2.
   */
  private int mSeqNumber      = 1;

  /**
   * These stay -1 if the matching ConnectionException field cannot be read.
   */
  private static int TYPE_RESPONSE_PENDING    = -1;
  private static int TYPE_NOSERVLETSESSIONID  = -1;
  private static int TYPE_SESSION_MIGRATION   = -1;
  private static int TYPE_PROCESS_DEAD        = -1;
  private static int TYPE_PROCESS_STARTUP_FAIL= -1;
  private static int TYPE_NEED_COOKIE         = -1;
  private static int TYPE_OID_CONN            = -1;
  private static int TYPE_OID_AUTH            = -1;
  private static int TYPE_SSO_AUTH_FAIL       = -1;
  private static int TYPE_MULTIPLE_SESSIONS   = -1;
  private static int TYPE_PROCESS_CREATE_FAIL = -1;

  static
  {
    TYPE_RESPONSE_PENDING     = getValue("TYPE_RESPONSE_PENDING");
    TYPE_NOSERVLETSESSIONID   = getValue("TYPE_NOSERVLETSESSIONID");
    TYPE_SESSION_MIGRATION    = getValue("TYPE_SESSION_MIGRATION");
    TYPE_PROCESS_DEAD         = getValue("TYPE_PROCESS_DEAD");
    TYPE_PROCESS_STARTUP_FAIL = getValue("TYPE_PROCESS_STARTUP_FAIL");
    TYPE_NEED_COOKIE          = getValue("TYPE_NEED_COOKIE");
    TYPE_OID_CONN             = getValue("TYPE_OID_CONN");
    TYPE_OID_AUTH             = getValue("TYPE_OID_AUTH");
    TYPE_SSO_AUTH_FAIL        = getValue("TYPE_SSO_AUTH_FAIL");
    TYPE_MULTIPLE_SESSIONS    = getValue("TYPE_MULTIPLE_SESSIONS");
    TYPE_PROCESS_CREATE_FAIL  = getValue("TYPE_PROCESS_CREATE_FAIL");
    Debug.debug("New HTTPConnectionWrapper Class Loaded with " +
        TYPE_RESPONSE_PENDING);
  }

  public FormsConnectionWrapper(HTTPConnectionWrapper conn)
  {
    h_conn = conn;
  }

  public ByteArrayOutputStream getOutputStream(String formsURL) 
  {
    // The buffer is created once and reused. flush resets it after copying its bytes. The URL is
    // replaced on every call.
    if(m_stream_out == null) m_stream_out = new ByteArrayOutputStream();
    mFormsURL = formsURL;
    return m_stream_out;
  }

  private String getExceptionMessage(ConnectionException ex)
  {
    // The checks run in order and the first match wins. An unmatched type keeps this generic text
    // with the exception message.
    String msg = "Connection Error (Generic) " + ex.getMessage() ;
    
    if (ex.isOfType(TYPE_NOSERVLETSESSIONID))
    {
      msg = "Connection Error: No servlet session id found";
    }
    else if (ex.isOfType(TYPE_NEED_COOKIE))
    {
      msg = "Connection Error: Invalid Session Cookie found";
    }
    else if (ex.isOfType(TYPE_PROCESS_STARTUP_FAIL))
    {
      msg = "Connection Error: Unable to initialize runtime process";
    }
    else if (ex.isOfType(TYPE_PROCESS_DEAD))
    {
      msg = "Connection Error: Runtime process has unexpectedly terminated";
    }
    else if (ex.isOfType(TYPE_OID_CONN))
    {
      msg = "Connection Error: Cannot connect to OID server";
    }
    else if (ex.isOfType(TYPE_OID_AUTH))
    {
      msg = "Connection Error: The user does not have proper credentials for " +
            "OID";
    }
    else if (ex.isOfType(TYPE_SSO_AUTH_FAIL))
    {
      msg = "Connection Error: SSO user information is invalid";
    }
    else if (ex.isOfType(TYPE_MULTIPLE_SESSIONS))
    {
      msg = "Connection Error: Multiple Sessions are disallowed in this transaction";
    }
    else if (ex.isOfType(TYPE_PROCESS_CREATE_FAIL))
    {
      msg = "Connection Error: Could not create the runtime process";
    }
 
    return msg;
  }

  public InputStream flush() throws IOException
  {
    mSeqNumber++;

    m_stream_out.flush();
    byte b[]  = m_stream_out.toByteArray();
    // Resetting here means bytes written during the exchange belong to the next flush.
    m_stream_out.reset();

    boolean retry = true;
    int num_retries = 0;
    // A local copy, because a pending response turns it negative without touching mSeqNumber.
    int seqno = mSeqNumber;
    ByteArrayOutputStream s_in = new ByteArrayOutputStream();
    HTTPConnection conn = h_conn.getHTTPConnection();

    while(retry)
    {
      retry = false;

      try
      {
        HTTPHeader[] h = new HTTPHeader[2];
        h[0] = new HTTPHeader("Content-type", "application/octet-stream");
        h[1] = new HTTPHeader("Pragma", String.valueOf(seqno));

        m_resp = conn.Post(mFormsURL, b, h);
        // A null response ends the loop. The result is null if nothing was collected yet.
        if (null == m_resp)
        {
          // No response, so just exit the while loop and return 
          // what has been read so far
          break;  
        }

        // A text/plain body is control or error text, so it is parsed as a ConnectionException
        // instead of Forms data.
        if ("text/plain".equalsIgnoreCase(m_resp.getContentType()))
        {
          ConnectionException conn_exception = new ConnectionException(m_resp.getText());
          if (conn_exception.isOfType(TYPE_RESPONSE_PENDING) ||
              conn_exception.isOfType(TYPE_SESSION_MIGRATION))
          {
            Debug.debug("Retry request received...");
            // The check runs before the increment, so six retries are allowed and a seventh retry
            // request throws.
            if (num_retries > 5)
            {
              throw new IOException("Retry requests from server exceeded maximum.");
            }
            
            retry = true;
            num_retries++;
          
            try
            {
              // The message text is the delay in milliseconds that the server asks for.
              Thread.sleep(Integer.parseInt(conn_exception.getMessage()));
            }
            catch(NumberFormatException nfe)
            {
              throw new IOException("Connection Error: Throttling requested " +
                                    "with a non-integer value: " +
                                    conn_exception.getMessage());
            }
            catch(InterruptedException ine)
            {
              Debug.debug(ine);
            }
          
            if( conn_exception.isOfType(TYPE_RESPONSE_PENDING) )
            {
              // For a pending response, sequence 3 becomes -3 and the body is emptied, so the
              // repeat only polls. A session migration resends the same bytes and sequence.
              if( seqno > 0 ) seqno = -1 * seqno;
              b = new byte[0];
            }
          }
          else
          {
            throw new IOException(getExceptionMessage(conn_exception));
          }

        }
        else
        {// normal response
          byte[] cont = m_resp.getData();
          if(cont != null && cont.length != 0)
          {
            // After NULLRESP, continue tests retry, which is false here, so the loop ends with the
            // data gathered so far.
            if(cont.length == NULL_RESP.length() && NULL_RESP.equalsIgnoreCase(new String(cont, 0, NULL_RESP.length()))) 
              continue; // ignore NULLRESP answers
            
            // For a chunk of 64000 bytes or more, mSeqNumber advances and the next post sends
            // NULLPOST. The chunk itself is still kept.
            if(cont.length >= MAX_LENGTH)
            {
              retry = true;
              seqno = ++mSeqNumber;
              b = NULL_POST.getBytes();
            }
            s_in.write(cont);
          }
        }
      }
      catch(HTTPException hte) 
      {
        // the transfer from the server has been disrupted
        Debug.debug(hte);
        throw new IOException("Connection Error: transfer disrupted: " + hte.getMessage(), hte);
      }
    } // end while

    // Returns null instead of an empty stream, so the caller can tell that no data came back.
    if (s_in.size() == 0)
      return null;
    else
      return new ByteArrayInputStream(s_in.toByteArray());
  } // end flush

  public void close()
  {
    HTTPConnection conn = h_conn.getHTTPConnection();

    if(conn != null)
    {
      try
      {
        // An empty body with ifSession: close asks the server to end the session under the current
        // sequence number.
        HTTPHeader[] h = new HTTPHeader[3];
        byte[] b = new byte[0];
        h[0] = new HTTPHeader("Content-type", "application/octet-stream");
        h[1] = new HTTPHeader("Pragma", String.valueOf(mSeqNumber));
        h[2] = new HTTPHeader("ifSession", "close");

        m_resp = conn.Post(mFormsURL, b, h);

        if(m_resp != null && m_resp.getResponseCode() != 200)
        {
            // Thrown only to reach the catch below, so a failed close is logged and not raised to
            // the caller.
            throw new HTTPException("Session close failed with status "+m_resp.getResponseCode());
        }
      }
      catch(HTTPException e)
      {
        Debug.debug(e);
      }
    }
  }

  private static int getValue(String fldname)
  {
    try
    {
      // Reads a public static int field. Any failure, including a missing field, yields -1.
      Field fld = ConnectionException.class.getField(fldname);
      return fld.getInt(null);
    }
    catch(Exception e)
    {
      return -1;
    }
  }

  public void clearHTTPConnection()
  {
    // Back to 1, so the next flush posts sequence 2 on the new connection.
    mSeqNumber = 1;
    h_conn.clearHTTPConnection();  
  }
}
