/*
 * Creates, configures and caches one HTTPConnection from login-context properties: certificate
 * path, timeout and optional proxy host, port, no-proxy list and proxy credentials.
 * getHTTPConnection(url) keeps the cached connection while it accepts the url, otherwise asks the
 * ConnectionProvider for a new one, which setHTTPConnection configures before caching. Settings
 * are held in fields, so each new connection gets the same proxy and timeout. clearHTTPConnection
 * drops cookies and authorizations for the current context and forgets the connection.
 */
package oracle.sysman.forms.common.net;

import java.net.URL;
import java.util.Properties;

import oracle.sysman.forms.common.constants.Util;

public class HTTPConnectionWrapper
{
	private HTTPConnection m_conn;
	private String certificatePath;
	
  // The following attributes can be set to override proxy server settings
  // if more than one connection is opened thru this HTTPConnectionWrapper, the same settings are applied to all
  private String mProxyHost    = null;
  private int    mProxyPort    = 0;
  private String mNoProxyFor[] = new String[0];
  private String mProxyAuthRealm = null;
  private String mProxyAuthUser  = null;
  private String mProxyAuthPwd   = null;
	private int    timeout       = 60000;
	private ConnectionProvider connProvider;
  
	// logincontext properties are copied over here.
  public HTTPConnectionWrapper(Properties properties, ConnectionProvider defaultConnProvider)
  {
		this.connProvider = defaultConnProvider;
		
		this.certificatePath = properties.getProperty("Certificates");
  	String host = properties.getProperty("proxyHost");
  	if (!Util.nullCheck(host))
  	{
    	int port  = Integer.parseInt(properties.getProperty("proxyPort"));
    	String noProxyFor = properties.getProperty("dontProxyFor");
    	String proxyAuthRealm = properties.getProperty("proxyAuthRealm");
    	String proxyAuthUser = properties.getProperty("proxyAuthUser");
    	String proxyAuthPwd = properties.getProperty("proxyAuthPwd");
  	  setProxy(host, port);
  	  dontProxyFor(noProxyFor);
  	  setProxyAuthorization(proxyAuthRealm, proxyAuthUser, proxyAuthPwd);
  	}
  	
  	String timeoutStr = properties.getProperty("FormsTimeout");
		if (!Util.nullCheck(timeoutStr))
		{
			try
			{
				// FormsTimeout is in seconds, so "30" gives 30000; an unparsable value gives
				// 60000, and values above 2147483 overflow int.
				timeout = Integer.parseInt(timeoutStr)*1000; // Timeout used is in milliseconds
			}
			catch (NumberFormatException e)
			{
				timeout = 60000;
			}
		}
  }
  
  public HTTPConnection getHTTPConnection()
  {
  	return m_conn;
  }
  
  public HTTPConnection getHTTPConnection(URL url) throws HTTPException
  {
  	// The connection it replaces is not cleared; its cookies and authorizations stay in place.
  	if (m_conn == null || !m_conn.isCompatibleWith(url))
  		setHTTPConnection(connProvider.getConnection(url));
  	
  	return m_conn;
  }

  private void setProxy(String host, int port)
  {
    mProxyHost = host;
    mProxyPort = port;
  }

  private void dontProxyFor(String hosts)
  {
    if (!Util.nullCheck(hosts))
    {
      // A comma-separated list, so "*.a.com,localhost" gives two entries.
      mNoProxyFor = Util.split(hosts, ",");
    }
    else
    {
      mNoProxyFor = new String[0];
    }
  }

  private void setProxyAuthorization(String authRealm, String user, String pwd)
  {
    mProxyAuthRealm = authRealm;
    mProxyAuthUser  = user;
    mProxyAuthPwd   = pwd;
  }

  private void setProxyAuthorizationOnConnection(HTTPConnection conn)
  {
  	if (conn != null)
  	{
	  	Object ctx = conn.getContext();
	    // Proxy credentials are added only with a proxy host, a positive port and a user; basic
	    // and digest need a realm as well, while NTLM is added whenever a user is set.
	    if (!Util.nullCheck(mProxyHost) && (mProxyPort > 0) && !Util.nullCheck(mProxyAuthUser))
	    {
		  	if (!Util.nullCheck(mProxyAuthRealm))
		  	{
	       	conn.addBasicAuthorization(mProxyHost, mProxyPort, mProxyAuthRealm, mProxyAuthUser, mProxyAuthPwd, ctx);
	        conn.addDigestAuthorization(mProxyHost, mProxyPort, mProxyAuthRealm, mProxyAuthUser, mProxyAuthPwd, ctx);
		  	}
	    	conn.addNtlmAuthentication(mProxyHost, mProxyPort, mProxyAuthUser, mProxyAuthPwd, ctx);
	    }
  	}
  }

  public void setHTTPConnection(HTTPConnection conn) throws HTTPException
  {
  	// Configuring first means that if it throws, m_conn keeps the previous connection.
  	configureHTTPConnection(conn);
  	this.m_conn = conn;
  }
  
  public void configureHTTPConnection(HTTPConnection conn) throws HTTPException
  {
    // The current thread is the context, so cookies and authorizations are kept apart for each
    // thread.
    conn.setContext(Thread.currentThread());

    // Set correct defaults.
    String useragent = "Mozilla";
    String lang      = "en-us";
    HTTPHeader basicdefaultrequestHeaders[] =
    {
      new HTTPHeader("Accept",          "*/*"),
      new HTTPHeader("Accept-Language", lang),
      new HTTPHeader("User-Agent",      useragent)
    };

    conn.setDefaultHeaders(basicdefaultrequestHeaders);
    conn.dontProxyFor(mNoProxyFor);
    // Comes after dontProxyFor, as HTTPConnection requires; a null mProxyHost means no proxy.
    conn.setCurrentProxy(mProxyHost, mProxyPort);
    setProxyAuthorizationOnConnection(conn);
    conn.setTimeout(timeout);
    // certificatePath is null when the Certificates property is absent, and it is passed on as is.
    conn.setCertificates(certificatePath);
  }
  
  public void clearHTTPConnection()
  {
  	if (m_conn != null)
  	{
	    Object ctx = m_conn.getContext();
	    m_conn.discardCookies(ctx);
	    m_conn.removeAuthorization(ctx);
	    m_conn = null;
  	}
  }
}
