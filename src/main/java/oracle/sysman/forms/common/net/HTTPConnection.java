package oracle.sysman.forms.common.net;

import java.net.URL;

/**
 * An HTTP client abstraction with per-context cookies and authorization, default headers,
 * proxying, timeout and SSL certificates.
 */
public interface HTTPConnection
{
  /**
   * Sends an HTTP "GET" request to the given URL.
   */
  HTTPResponse Get(String url) throws HTTPException;
  
  /**
   * Sends an HTTP "GET" request to the given URL using the
   * optional "extra" headers passed in the headers array.
   */
  HTTPResponse Get(String url,
                   HTTPHeader headers[]) throws HTTPException;
  
  /**
   * Sends an HTTP "POST" request to the given URL using the
   * optional "extra" headers passed in the headers array.
   */
  HTTPResponse Post(String url,
                    byte data[],
                    HTTPHeader headers[]) throws HTTPException;

  /**
   * Sends an HTTP "POST" request to the given URL using the
   * optional "extra" headers passed in the headers array.
   */
  HTTPResponse Post(String url,
                    String data,
                    HTTPHeader headers[]) throws HTTPException;

  /**
   * Setup this connection to avoid proxying when connecting to the given hosts.
   * Hosts can contain wildcards in the form: *.hostname, *.domain, *, etc.
   * @param hosts never null, but can be empty.
   */
  void dontProxyFor(String hosts[]);

  /**
   * If host is null, then no proxy is used.
   * Otherwise, this will be the host used to send all http requests. 
   * We assume that calls to dontProxyFor() have happened before this call.
   * @param host
   * @param port port to connect to on the proxy host; irrelevant if host is null.
   */
  void setCurrentProxy(String host, int port);

  /**
   * Returns the context associated with this connection.
   * Cookies and autorizations are kept separately for different contexts.
   */
  Object getContext();

  /**
   * Sets the context associated with this connection.
   * Cookies and autorizations are kept separately for different contexts.
   */
  void setContext(Object context);

  /** 
   * Returns true if this connection is able to retrieve the given URL.
   * This can be based on different criterias (ie a proxy configured, a host was added to the
   * noProxyFor list, etc).
   */
  boolean isCompatibleWith(URL url) throws HTTPException;

  /** Returns the host where this connection is connected to. */
  String getHost();

  /** Defines the HTTP headers you want automatically added by default on each request. */
  void setDefaultHeaders(HTTPHeader[] headers);

  /**
   * The value is passed in milliseconds by HTTPConnectionWrapper.
   */
  void setTimeout(int timeout);
  int getTimeout();

  void removeAuthorization(String host, int port, String realm, String scheme, Object ctx);
  void removeAuthorization(Object ctx);
  void addBasicAuthorization(String host, int port, String authRealm, String user, String pass, Object ctx);
  void addDigestAuthorization(String host, int port, String authRealm, String user, String pass, Object ctx);
  void addNtlmAuthentication(String host, int port, String user, String pass, Object ctx);
  /**
   * Drops the cookies kept for the given context, as returned by getContext().
   */
  void discardCookies(Object ctx);
  /**
   * Setups SSL on the connection using the given certificates.
   * @param path path to the directory that contains valid SSL certificates 
   */
  void setCertificates(String path) throws HTTPException;
}
