/*
 * Adapts a connection from the HTTPClient library to the program's own HTTPConnection interface. A
 * constructor creates the wrapped connection, and later calls delegate to it: requests, timeout,
 * context, proxy and default headers. Header arrays are converted to the library's name-value
 * pairs, each response is wrapped in HTTPResponseFromHTTPClient, and the library's checked
 * exceptions become HTTPException. Authorization and cookie calls go to the library's static
 * stores, keyed by the host, port, realm and context arguments rather than by this object.
 */
package oracle.sysman.forms.common.net.HTTPClient;

import HTTPClient.AuthorizationInfo;
import HTTPClient.CookieModule;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import oracle.sysman.emSDK.agent.certificate.DefaultX509TrustManager;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPHeader;
import oracle.sysman.forms.common.net.HTTPResponse;

public class HTTPConnectionFromHTTPClient implements HTTPConnection
{
  /**
   * Assigned once by a constructor and used by every instance method; a constructor that fails
   * throws, so a built object always has it.
   */
  private HTTPClient.HTTPConnection m_conn = null;

  /**
   * Runs once at class load; both setters are static, so they affect every HTTPClient connection
   * in the JVM, not only those made here.
   */
  static 
  {
    CookieModule.setCookiePolicyHandler(null);
    HTTPClient.HTTPConnection.setDefaultAllowUserInteraction(false);
  }
  
  public HTTPConnectionFromHTTPClient(String protocol, String host, int port) throws HTTPException
  {
    try
    {
      m_conn = new HTTPClient.HTTPConnection(protocol, host, port);
    }
    catch(ProtocolNotSuppException e)
    {
      throw new HTTPException(e);
    }
  }

  public HTTPConnectionFromHTTPClient(URL url) throws HTTPException
  {
    try
    {
      // The URL is first parsed into the library's URI; a parse failure is reported as
      // HTTPException like an unsupported protocol.
      m_conn = new HTTPClient.HTTPConnection(new URI(url));
    }
    catch(ProtocolNotSuppException e)
    {
      throw new HTTPException(e);
    }
    catch(ParseException e)
    {
      throw new HTTPException(e);
    }
  }

  public void setCertificates(String cerFileLocation) throws HTTPException
  {
    try
    {
      // A null location makes the whole call do nothing.
      if (cerFileLocation != null)
      {
        SSLContext ctx = SSLContext.getInstance("SSL");
        // A fresh context is built on each call with only this trust manager; the null key
        // managers and randomness make SSLContext fall back to its defaults.
        ctx.init(null, new TrustManager[]{new DefaultX509TrustManager(cerFileLocation)}, null);
        // looked up reflectively, as addNtlmAuthentication: the HTTPClient library may not provide it
        m_conn.getClass().getMethod("setSSLSocketFactory", new Class[] { javax.net.ssl.SSLSocketFactory.class })
            .invoke(m_conn, new Object[] { ctx.getSocketFactory() });
      }
    }
    catch(NoSuchMethodException e)
    {
      throw new HTTPException(e);
    }
    catch(IllegalAccessException e)
    {
      throw new HTTPException(e);
    }
    catch(InvocationTargetException e)
    {
      // the library's own failure (an IOException) is reported as itself
      Throwable t = e.getTargetException();
      // A target that is an Error rather than an Exception is not rethrown itself; the reflective
      // wrapper is reported instead.
      throw new HTTPException(t instanceof Exception ? (Exception)t : e);
    }
    catch(NoSuchAlgorithmException e)
    {
      throw new HTTPException(e);
    }
    catch(KeyManagementException e)
    {
      throw new HTTPException(e);
    }
  }
  
  /**
   * Copies names and values in order into a same-length array; an empty array gives an empty
   * array, and a null one throws NullPointerException on its length.
   */
  private NVPair[] convertHeaders(HTTPHeader[] headers)
  {
    NVPair[] pairs = new NVPair[headers.length];

    for (int i = 0; i < pairs.length; ++i)
      pairs[i] = new NVPair(headers[i].getName(), headers[i].getValue());

    return pairs;
  }

  public HTTPResponse Get(String uri) throws HTTPException
  {
    try
    {
      return new HTTPResponseFromHTTPClient(m_conn.Get(uri));
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public HTTPResponse Get(String uri, HTTPHeader[] headers) throws HTTPException
  {
    try
    {
      // The null argument sends no query parameters; the converted headers go with this request
      // only.
      return new HTTPResponseFromHTTPClient(m_conn.Get(uri, (NVPair[])null, convertHeaders(headers)));
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

	public HTTPResponse Post(String uri, byte[] data, HTTPHeader[] headers) throws HTTPException
	{
		try
		{
			return new HTTPResponseFromHTTPClient(m_conn.Post(uri, data, convertHeaders(headers)));
		}
		catch(IOException e)
		{
			throw new HTTPException(e);
		}
		catch(ModuleException e)
		{
			throw new HTTPException(e);
		}
	}

  public HTTPResponse Post(String uri, String data, HTTPHeader[] headers) throws HTTPException
  {
    try
    {
      return new HTTPResponseFromHTTPClient(m_conn.Post(uri, data, convertHeaders(headers)));
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  /**
   * Read only by matchNoProxy when setCurrentProxy runs, so dontProxyFor must be called before
   * setCurrentProxy to have any effect.
   */
  private String[] noProxyHosts = null;
  public void dontProxyFor(String[] hostNames)
  {
    noProxyHosts = hostNames;
  }

  public Object getContext()
  {
    return m_conn.getContext();
  }

  public int getTimeout()
  {
    return m_conn.getTimeout();
  }

  public boolean isCompatibleWith(URL url) throws HTTPException
  {
    try
    {
      return m_conn.isCompatibleWith(new URI(url));
    }
    catch(ParseException e)
    {
      throw new HTTPException(e);
    }
  }

  public void setContext(Object context)
  {
    m_conn.setContext(context);
  }

  /**
   * Entries are lowercased but the host is compared as returned, so a host with capital letters
   * never matches. A leading-dot entry matches the end of the host: ".example.com" matches
   * "a.example.com" but not "a.example.com.net".
   */
  private boolean matchNoProxy()
  {
    if (noProxyHosts == null || noProxyHosts.length == 0)
      return false;

    String host = m_conn.getHost();

    for (int i = 0; i < noProxyHosts.length; ++i)
    {
      String item = noProxyHosts[i].toLowerCase();

      // if it starts with ".", check if the hostName ends with it
      if (item.startsWith(".") && host.endsWith(item))
        return true;

      // check if the hostName is the same as this in no proxy list
      if (host.equals(item))
        return true;
    }

    return false;
  }

  public void setCurrentProxy(String proxyHost, int proxyPort)
  {
    // On a match the call does nothing and the connection keeps whatever proxy it had; e.g. after
    // dontProxyFor(new String[]{".corp.example"}), a connection to "app.corp.example" is not given
    // the proxy.
    if (!matchNoProxy())
      m_conn.setCurrentProxy(proxyHost, proxyPort);
  }

  public void setTimeout(int timeout)
  {
    m_conn.setTimeout(timeout);
  }

  public String getHost()
  {
    return m_conn.getHost();
  }

  public void setDefaultHeaders(HTTPHeader[] headers)
  {
    m_conn.setDefaultHeaders(convertHeaders(headers));
  }

  public void addBasicAuthorization(String host, int port, String realm, String user, String pass, Object context)
  {
    // Only forwards to the library's static store; the entry is keyed by the given host, port,
    // realm and context, not by this connection object.
    AuthorizationInfo.addBasicAuthorization(host, port, realm, user, pass, context);
  }

  public void addDigestAuthorization(String host, int port, String realm, String user, String pass, Object context)
  {
    AuthorizationInfo.addDigestAuthorization(host, port, realm, user, pass, context);
  }

  public void discardCookies(Object context)
  {
    CookieModule.discardAllCookies(context);
  }

  public void removeAuthorization(String host, int port, String scheme, String realm, Object context)
  {
    AuthorizationInfo.removeAuthorization(host, port, scheme, realm, context);
  }

  public void removeAuthorization(Object context)
  {
    // Any failure, including the method being absent, is only logged, so callers cannot tell
    // whether anything was removed.
    try
    {
      // looked up reflectively, as addNtlmAuthentication: the HTTPClient library may not provide it
      AuthorizationInfo.class.getMethod("removeAuthorization", new Class[] { Object.class })
          .invoke(null, new Object[] { context });
    }
    catch (Exception e)
    {
      s_log.info("removeAuthorization", e);
    }
  }

  /**
   * Initialised after the static block, in textual order; only instance methods use it.
   */
  private static final Logger s_log  = LoggerFactory.getLogger(HTTPConnectionFromHTTPClient.class);
  public void addNtlmAuthentication(String host, int port, String user, String pass, Object context)
  {
    // The lookup needs a port parameter declared as Integer, so the port is boxed; a method
    // declaring int instead is not found and lands in the NoSuchMethodException branch.
    try 
    {
      // looked up reflectively, the HTTPClient library may not provide it
      AuthorizationInfo.class.getDeclaredMethod(
          "addNtlmAuthentication",
          new Class[]
          { String.class, Integer.class, String.class, String.class, Object.class }).invoke(
          null,
          new Object[]
          { host, new Integer(port), user, pass, context });
    }
    catch (NoSuchMethodException nsme) 
    {
      s_log.info("NTLM authentication not supported by current version of HTTPClient library.");
    }
    catch (SecurityException se) 
    {
      s_log.info("NtlmAuthentication", se);
    }
    catch (IllegalAccessException iae) 
    {
      s_log.info("NtlmAuthentication", iae);
    }
    catch (InvocationTargetException ite) 
    {
      // The library's own exception is logged instead of the reflective wrapper; like every branch
      // here, nothing is rethrown.
      s_log.info("NtlmAuthentication", ite.getTargetException());
    }
  }

}
