package oracle.oats.lbrowser.http;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.config.IModeAddon;
import oracle.oats.lbrowser.config.IPSpoofingConfig;
import oracle.oats.lbrowser.config.ProxyConfig;
import oracle.oats.lbrowser.config.SSLConfig;
import oracle.oats.lbrowser.exception.BrowserException;
import oracle.oats.lbrowser.utils.MetaRefreshUtil;
import oracle.oats.util.KerberosUtil;
import oracle.oats.util.UriUtil;
import oracle.oats.util.workpool.IWork;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * This class is responsible for the navigations of URLs. It holds common
 * objects that pertain to the browser as a whole such as AuthMgr, Proxy
 * configurations, Thread pool, etc. This class abstracts the use of
 * connection objects as well as providing code to parse
 * standard HTTP headers.
 */
final public class RBrowser {
  private static final Logger s_logger = Logger.getLogger(RBrowser.class.getName());

  private static final Logger s_objectTimerLogger =
    Logger.getLogger(RBrowser.class.getName() + ".ObjectTimers");

  private String m_id;
  private BrowserConfig m_browserConfig;
  private IModeAddon m_iModeAddon = null;
  private ProxyConfig m_proxyConfig;
  private IPSpoofingConfig m_ipSpoofingConfig;
  private SSLConfig m_sslConfig;
  private ConnectionPool m_connPool;

  /**
   * Maps the job passed to NavigateAsync to its callback. jobEnd looks the callback up by the
   * job's original parent job and removes it, so each entry fires at most once.
   */
  private Map<HTTPJob, IRBrowserCallback> m_asyncJobCallbacks =
    new HashMap<HTTPJob, IRBrowserCallback>(); // synchronized
  private CookieJar m_cookies = new CookieJar(); // synchronized
  private CookieJar m_copyOfCookies = null; // synchronized
  private DocCache m_cache = null; // synchronized
  private BasicAuthHeaderCache m_basicAuthHeaderCache = new BasicAuthHeaderCache();

  private AuthMgr m_authMgr = null; // synchronized

  public boolean IamAProxy = false;
  public static final int HTTPS_DEFAULT_PORT = 443;
  public static final int HTTP_DEFAULT_PORT = 80;
  // Asynchronous connections are not thread safe, keep this disabled
  private static final boolean ALLOW_ASYNCHRONOUS_CONNECTIONS = false;
  private RConnectionHandler m_connHandler = null;
  private Master m_threadPool = null;
  private IRBrowserCallback m_browserCallback = null;
  private static DocCacheManager m_cacheManager = null;
  private int m_nc = 1;

  /** the request router to determine if the specified request should be routed to
   *  a virtualizer agent. */
  private final VirtualizerRequestRouter m_requestRouter =
    new VirtualizerRequestRouter();
  
  /**
   * Thread-pool task that performs a navigation on a connection the pool has just handed out. It
   * calls the private Navigate(job, conn) on the enclosing browser.
   */
  private class NavigationWork implements IWork {
    private IRBrowserConnection m_conn;
    private HTTPJob m_job;

    public NavigationWork(IRBrowserConnection conn, HTTPJob job) {
      if(s_logger.isDebugEnabled()) {
        s_logger.debug("NavigationWork("
                       + "conn="+(conn==null?"null":new Integer(conn.hashCode()).toString())
                       + ", job="+(job==null?"null":new Integer(job.hashCode()).toString())
                       + ")");
      }
      m_conn = conn;
      m_job = job;
    }

    public void IWork_setMaster(Master m) {
      return;
    }

    public String IWork_getID() {
      return "";
    }

    /**
     * Every Throwable is logged and swallowed here, so a failing navigation never kills the pool
     * thread. It also means jobEnd is not reached through this path when Navigate throws.
     */
    public void run() {
      try {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("NavigationWork:run()"
                         +".Navigate(job="+(m_job==null?"null":new Integer(m_job.hashCode()).toString())
                         +",conn="+(m_conn==null?"null":new Integer(m_conn.hashCode()).toString())+")");
        }
        RBrowser.this.Navigate(m_job, m_conn);
      }
      catch(Throwable t) {
        s_logger.error("Exception in NavigationWork.run()", t);
      }

    }
  }


  /**
     * RBrowser Constructor.
     *
     * @param BrowserConfig
     *            browserConfig configuration
     */
    public RBrowser(BrowserConfig browserConfig) {
        // Starts a one-thread pool named "RBrowser", so asynchronous navigations handed to it by
        // ConnectionAvailable run one at a time on that single worker.
        this(Master.startThreadPool(1, "RBrowser"), browserConfig);
    }

    /**
     * RBrowser Constructor.
     *
     * @param Master
     *            threadPool threadPool for this browser
     * @param BrowserConfig
     *            browserConfig configuration
     */
    public RBrowser(Master threadPool, BrowserConfig browserConfig) {
        this(threadPool, null, browserConfig);
    }

    /**
     * RBrowser Constructor.
     *
     * @param Master
     *            threadPool threadPool for this browser
     * @param IRBrowserCallback
     *            callback for this browser
     * @param BrowserConfig
     *            browserConfig configuration
     */
    public RBrowser(Master threadPool, IRBrowserCallback callback, BrowserConfig browserConfig) {
        // The identity hash code is used as the default ID, so two browsers built this way get
        // different IDs only as far as their hash codes differ. m_id is still null before this
        // call, so the first log line from setBrowserID reads "from null".
        setBrowserID(String.valueOf(hashCode()));
        constructMe(threadPool, callback, browserConfig);
    }

    /**
     * Constructor.
     *
     * @param Master
     *            threadPool threadPool for this browser
     * @param IRBrowserCallback
     *            callback for this browser
     * @param BrowserConfig
     *            browserConfig configuration
     * @param String
     *            id
     */
    public RBrowser(Master threadPool, IRBrowserCallback callback, BrowserConfig browserConfig, String id) {
        setBrowserID(id);
        constructMe(threadPool, callback, browserConfig);
    }

    /**
     * Sets the browser ID.
     *
     * @param String
     *            id id
     */
    public void setBrowserID(String id) {
        s_logger.info("Change ID from " + m_id + " to " + id);
        m_id = id;
    }

    /**
     * Returns the browser ID.
     *
     * @return String id
     */
    public String getBrowserID() {
        return m_id;
    }

    /**
     * Runs after the ID is set because IPSpoofingConfig is built with getBrowserID().
     * browserConfig must not be null, since its properties are read at once.
     */
    private void constructMe(Master threadPool, IRBrowserCallback callback, BrowserConfig browserConfig) {
        m_threadPool = threadPool;
        m_proxyConfig = new ProxyConfig(browserConfig.getProperties());
        m_ipSpoofingConfig = new IPSpoofingConfig(getBrowserID(), browserConfig.getProperties().getProperty("http.useIPSpoofing"));
        m_browserConfig = browserConfig;
        m_sslConfig = new SSLConfig();
        m_connHandler = null;
        m_browserCallback = callback;

        // A value of -1 is passed to ConnectionPool unchanged; any other value is written back
        // into the config so other readers of the config see the same limit.
        int maxConnections = m_browserConfig.getMaxConnectionAllowed();
        // Ensure this is set so this can be used as a global
        if(maxConnections != -1) {
          m_browserConfig.setMaxConnectionAllowed(maxConnections);
        }
        
        m_connPool = new ConnectionPool(this, maxConnections);
    }

    /**
     * Returns browser configuration object.
     *
     * @return BrowserConfig config
     */
    public BrowserConfig getBrowserConfig() {
        return m_browserConfig;
    }

    /**
     * Sets new browser configuration object.
     *
     * @param BrowserConfig
     *            config
     */
    public void setBrowserConfig(BrowserConfig newConfig) {
        m_browserConfig = newConfig;
    }

    /**
     * Sets the iMode request header.
     *
     * @param MessageHeader requests
     */
    public void setIModeHeader(MessageHeader requests) {
        if (m_iModeAddon != null) {
            m_iModeAddon.setIModeHeader(requests);
        }
    }

    /**
     * Returns Proxy configurations for this browser.
     *
     * @return ProxyConfig proxy
     */
    public ProxyConfig getProxyConfig() {
        return m_proxyConfig;
    }

    /**
     * Returns IPSpoofing configurations for this browser.
     *
     * @return IPSpoofingConfig ipSpoofingConfig
     */
    public IPSpoofingConfig getIpSpoofingConfig() {
        return m_ipSpoofingConfig;
    }

    /**
     * Returns SSL configurations for this browser.
     *
     * @return SSLConfig sslConfig
     */
    public SSLConfig getSSLConfig() {
        return m_sslConfig;
    }

    /**
     * Sets new SSL configuration for this browser.
     *
     * @param SSLConfig
     *            sslConfig
     */
    public void setSSLConfig(SSLConfig sslConfig) {
        m_sslConfig = sslConfig;
    }

    /**
     * Closes all connections being kept alive in this browser.
     */
    public void closeAllConnections() {
      m_connPool.shutdown();
    }

    /**
     * Saves a copy of the current cookie jar so that it can be reused later.
     *
     */
    public void saveACopyOfCookieJar() {
        // Takes a snapshot that later cookie changes do not alter, as long as the CookieJar copy
        // constructor copies the entries.
        m_copyOfCookies = new CookieJar(m_cookies);
    }

    /**
     * Replace the current cookie jar with the saved cookie jar.
     *
     */
    public void setCookiesToSaved() {
        if (m_copyOfCookies != null) {
            // The saved jar itself becomes the live jar. Cookies added after this call therefore
            // also change the saved copy, unless saveACopyOfCookieJar is called again.
            m_cookies = m_copyOfCookies;
        }
    }

    /**
     * Returns cookies being kept in this browser.
     *
     * @return CookieJar cookies
     */
    public CookieJar getCookies() {
        return m_cookies;
    }

    /**
     * Adds a cookie to this browser.
     *
     * @param Cookie
     *            cookie
     *
     */
    public void addCookie(Cookie cookie) {
        m_cookies.add(cookie);
    }

    /**
     * Returns a copy of this browser.
     *
     * @return RBrowser rBrowser
     */
    public RBrowser copyOf() {
        RBrowser copy = new RBrowser(m_threadPool, m_browserCallback, m_browserConfig);
        copy.m_proxyConfig = m_proxyConfig;
        copy.m_ipSpoofingConfig = m_ipSpoofingConfig;
        copy.m_cookies = m_cookies;
        copy.m_cache = m_cache;
        copy.m_browserConfig = m_browserConfig;
        copy.m_sslConfig = m_sslConfig;
        return copy;
    }

    /**
     * Re-set this browser by emptying the cookie-jar and the cache.
     *
     * @param boolean
     *            delPersistentCookie whether persistent cookie should be emptied
     *
     * @param boolean
     *            delSessionCookie whether session cookie should be emptied
     *
     * @param boolean
     *            deleteCache whether document cache should be emptied
     *
     * @param boolean
     *            closeAllSockets whether existing connections should be closed
     */
    public void reset(boolean delPersistentCookie, boolean delSessionCookie, boolean deleteCache, boolean closeAllSockets) {
        // Cookies are emptied here even when cookie acceptance is off, unlike in emptyCookieJar.
        m_cookies.empty(delPersistentCookie, delSessionCookie);
        if (m_cache != null && deleteCache) {
            m_cache.empty();
        }
        if(closeAllSockets) {
          closeAllConnections();
        }
    }

    /**
     * Empty cookie jar.
     *
     * @param boolean
     *            delPersistCookie whether persistent cookie should be emptied
     *
     * @param boolean
     *            delSessionCookie whether session cookie should be emptied
     *
     */
    public synchronized void emptyCookieJar(boolean delPersistCookie,
            boolean delSessionCookie) {
        // When cookies are not accepted this call does nothing, so any cookies already in the jar
        // stay where they are.
        if (!m_browserConfig.getAcceptCookie()) {
            return;
        }
        m_cookies.empty(delPersistCookie, delSessionCookie);
    }

    /**
     * Adds cookies from a response.
     *
     * @param MessageHeader
     *            responses response headers
     *
     * @param String
     *            protocol protocol
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     */
    public synchronized void addCookies(MessageHeader responses, String protocol, String host, String file) {
        if (!m_browserConfig.getAcceptCookie()) {
            return;
        }
        // Walks every Set-Cookie header starting one past the last match, so a response carrying
        // several Set-Cookie headers adds a cookie for each one. The protocol parameter is not
        // used.
        for (int position = responses.findValue("Set-Cookie", 0, false); position != -1; position = responses.findValue("Set-Cookie", position + 1, false)) {
            String cookieString = responses.getValue(position);
            if (cookieString != null) {
                Cookie cookie = new Cookie(cookieString, host, file);
                m_cookies.add(cookie);
            }
        }
    }

    /**
     * Adds a cookie to request header.
     *
     * @param MessageHeader
     *            requests request header
     * @param HTTPJobHeader
     *            customHeaders custom pool
     * @param String
     *            protocol protocol
     * @param String
     *            host host
     * @param String
     *            file request url file
     * @param boolean
     *            includeExpiredCookies whether expired cookies should be included
     */
    public synchronized void setCookieRequestHeaders(MessageHeader requests, HTTPJobHeader[] customHeaders, String protocol, String host, String file, boolean includeExpiredCookies) {
        if (!m_browserConfig.getAcceptCookie()) {
            return;
        }

        if (customHeaders != null) {
            for (int i = 0; i < customHeaders.length; i++) {
                HTTPJobHeader header = customHeaders[i];
                // Only action 1 (add) custom Cookie headers are put into the jar here. They then
                // reach the request through the jar's own Cookie header, which is why
                // applyCustomHeaders skips them.
                switch (header.getAction()) {
                case 1:
                    if ("Cookie".equalsIgnoreCase(header.getName())) {
                        String cookieString = header.getValue();
                        if (cookieString != null) {
                            Cookie cookie = new Cookie(cookieString, host, file);
                            m_cookies.add(cookie);
                        }
                    }
                    break;
                }
            }
        }

        String cookieString = m_cookies.getCookieRequestHeader(protocol, host, file, includeExpiredCookies);
        // An empty or null result leaves any existing Cookie header untouched instead of clearing
        // it.
        if (cookieString != null && cookieString.length() > 0) {
            requests.set("Cookie", cookieString);
        }
    }

    /**
     * Returns cookies for one URL.
     *
     * @param URL
     *            url the request URL
     * @param boolean
     *            includeExpiredCookies whether expired cookies should be included
     * @return String cookies
     */
    public synchronized String getCookies(URL url, boolean includeExpiredCookies) {
        // Returns the whole header block as text, not just the cookie value. Whether it holds
        // anything depends on the cookie-accept setting and on what is in the jar.
        String cookies = null;
        MessageHeader requests = new MessageHeader();
        setCookieRequestHeaders(requests, null, url.getProtocol(), url
                .getHost(), url.getFile(), includeExpiredCookies);
        cookies = requests.toString();
        return cookies;
    }

    /**
     * Deletes a cookie.
     *
     * @param String
     *            cookieName cookie name
     *
     */
    public synchronized void deleteCookie(String cookieName) {
        m_cookies.deleteCookie(cookieName);
    }

    /**
     * Empties cookies in this browser.
     *
     *
     */
    public synchronized void emptyCookies() {
        m_cookies.empty(true, true);
    }

    /**
     * Checks if an URL document has been cached.
     *
     * @param URL
     *            url request URL
     * @return Document document
     */
    public synchronized Document checkWithCache(URL url) {
        // The host is lower-cased to match the keys used by the redirect and request paths, which
        // lower-case hosts before adding documents.
        if (m_browserConfig.getUseCache() && m_cache != null) {
            Document doc = getCacheDocument(url.getHost().toLowerCase(), url.getFile());
            if (doc != null) {
                int cachingMethod = m_browserConfig.getCachingMethod();
                // Caching methods 1, 2 and 4 return the document only while its content has not
                // expired. Method 5 returns it only when its expiry lies in the future. Any other
                // method value misses, and the call returns null.
                switch (cachingMethod) {
                case 1:
                case 2:
                case 4:
                	return (doc.getContentIfNotExpired() != null) ? doc : null;
                case 5:
                	return doc.isFutureExpired() ? doc : null;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Adds browser cached document.
     *
     * @param MessageHeader
     *            responses response headers
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     */
    public synchronized void addDocument(MessageHeader responses, String host, String file) {
        if (!m_browserConfig.getUseCache()) {
            return;
        }
        // The cache is created lazily on the first cacheable response. Every browser shares the
        // single static DocCacheManager and sets its size limit again each time a cache is
        // created.
        if (m_cache == null) {
            m_cacheManager = DocCacheManager.getSingleton();
            m_cacheManager.setMaxCacheSize(m_browserConfig.getMaxCacheSize());
            m_cache = DocCacheFactory.createDocCache(100, this, m_cacheManager);
        }
        // Checks the status line (value at index 0). Any status line containing "302" or "100" is
        // not cached, and the match is on the text, not the parsed status code.
        if ((responses.getValue(0).contains("302")) || (responses.getValue(0).contains("100"))) {
            return;
        }
        if (!DocCacheManager.isCacheable(responses)) {
            return;
        }
        String expires = responses.findValue("Expires");
        // "Expires: 0" marks content as already expired, so no entry is made.
        if("0".equals(expires)) {
          return;
        }
        String contentType = responses.findValue("Content-Type");
        String date = responses.findValue("Date");
        String lastModified = responses.findValue("Last-Modified");
        String etag = responses.findValue("Etag");
        // An entry is made only if the response can later be validated by Last-Modified or ETag,
        // or carries an Expires value different from Date. The key must match what
        // getCacheDocument uses when the virtualizer is on.
        if (lastModified != null || etag != null || (date != null && expires != null && !date.equals(expires))) {
            Document doc = m_cache.add(host, m_browserConfig.isVirtualizerEnabled() ? getCacheDocumentKey(file) : file);
            doc.setContentType(contentType);
            doc.setExpires(date, expires);
            doc.setLastModified(lastModified);
            doc.setETag(etag);
        }
    }

    /**
     * Sets the content for a cache document.
     *
     * @param byte[]
     *            content document content
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     */
    public synchronized void setDocumentContent(byte[] content, String host,
            String file) {
        if (!m_browserConfig.getUseCache()) {
            return;
        }
        // No point of caching if we aren't caching anything
        if (m_cache == null) {
            return;
        }
        Document doc = getCacheDocument(host, file);
        if (doc != null) {
            // Locks the document itself so a concurrent reader of its content does not see a
            // half-set value.
            synchronized (doc) {
                doc.setContent(content);
            }
        }
    }

    /**
     * Sets request headers for conditional request.
     *
     * @param MessageHeader
     *            requests request header
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     */
    public synchronized void setCacheRequestHeaders(MessageHeader requests, String host, String file) {
        if (!m_browserConfig.getUseCache()) {
            return;
        }

        // No point of caching if we aren't caching anything
        if (m_cache == null) {
            return;
        }

        Document doc = getCacheDocument(host, file);
        if (doc != null) {
            byte[] content = doc.getContent();
            // Validators are sent only when content was actually stored; a header-only entry would
            // make a 304 reply useless. setIfNotSet keeps any validator the caller already
            // supplied.
            if (content != null) {
                String lastModified = doc.getLastModified();
                if (lastModified != null && lastModified.length() > 0) {
                    requests.setIfNotSet("If-Modified-Since", lastModified);
                }
                String etag = doc.getETag();
                if (etag != null && etag.length() > 0) {
                    requests.setIfNotSet("If-None-Match", etag);
                }
            }
        }
    }

    /**
     * Returns document content.
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     * @return Document document content
     */
    public synchronized Document getDocumentContent(String host, String file) {
        if (!m_browserConfig.getUseCache()) {
            return null;
        }
        // No point of caching if we aren't caching anything
        if (m_cache == null) {
            return null;
        }

        return getCacheDocument(host, file);
    }

    /**
     * Callers must have checked that m_cache is non-null first. This method dereferences the cache
     * without a check.
     */
    private synchronized Document getCacheDocument(String host, String file) {
      String cacheDocumentSubKey = file;
      if(m_browserConfig.isVirtualizerEnabled()) {
        cacheDocumentSubKey = getCacheDocumentKey(file);
      }
      return m_cache.getDocument(host, cacheDocumentSubKey);
    }

    private synchronized String getCacheDocumentKey(String file) {
      // When the virtualizer is on, only the text after the first "&q=" is used as the key. For
      // example, "/v?s=1&q=/a.html" becomes "/a.html", so routed and direct requests for the same
      // file share one entry.
      int queryStringIndex = file.indexOf("&q=");
      if (queryStringIndex != -1) {
        return file.substring(queryStringIndex + 3, file.length()); //+3 to remove &q=
      }
      return file;
    }

    /**
     * Empties cached documents of this browser.
     *
     *
     */
    public synchronized void emptyCache() {
        if (!m_browserConfig.getUseCache()) {
            return;
        }
        if (m_cache != null) {
            m_cache.empty();
        }
    }

    /**
     * Sets request headers fot authentication.
     *
     * @param MessageHeader
     *            requests request header
     *
     * @param boolean
     *            usingProxy whether use proxy
     *
     * @param String
     *            host host
     *
     * @param String
     *            file request file
     *
     * @param boolean
     *            https whether use https
     *
     * @param int
     *            port port
     *
     * @return boolean success, true if request headers are set successfully,
     *         otherwise, false
     */
    public synchronized boolean setAuthRequestHeaders(MessageHeader requests, boolean usingProxy, String host, String file, boolean https, int port) {
        if (m_authMgr == null) {
            return false;
        }

        Authenticate auth = getAuthenticateInformation(usingProxy, host, file, https, port);
        if (auth != null) {
            // A null authorization string counts as failure, the same as having no auth entry for
            // the host.
            String useridSecurCode = auth.getAuthorization();
            if (useridSecurCode != null) {
                if (usingProxy) {
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("Adding basic auth header to cache: " +
                                       m_proxyConfig.getProxyHostName() + ":" +
                                       m_proxyConfig.getProxyPort() + "," +
                                       "" + "," +
                                       " Proxy-Authorization: Basic ****");
                    }
                    // Proxy credentials are cached under "proxyhost:port" with an empty file, so
                    // prepareDefaultRequestHeaders can attach them to every proxied request.
                    m_basicAuthHeaderCache.add(m_proxyConfig.getProxyHostName() + ":" + m_proxyConfig.getProxyPort(),
                                               "",
                                               new String[]{"Proxy-Authorization", "Basic "+useridSecurCode});
                    requests.setIfNotSet("Proxy-Authorization", "Basic "+useridSecurCode);
                } else {
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("Adding basic auth header to cache: " + host + "," + file + "," + "Authorization: Basic ****");
                    }

                    // The realm is "host:port" unless the port is -1. Redirect and default-header
                    // lookups build their keys differently (leaving out 80 and 443), so they only
                    // match here when the keys come out the same.
                    String realm = host;
                    if(port != -1) {
                      realm += ":" + port;
                    }

                    m_basicAuthHeaderCache.add(realm,
                                               file,
                                               new String[]{"Authorization", "Basic "+useridSecurCode});
                    requests.setIfNotSet("Authorization", "Basic "+useridSecurCode);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever credentials exist for the realm, even when no digest header could be
     * built or requests is null. nc is the caller's nonce count, which createJobForAuthentication
     * increments after each use.
     */
    public synchronized boolean setDigestAuthRequestHeaders(MessageHeader requests, boolean usingProxy, String hostname, MessageHeader responses,
            String file, String method, int nc) throws BrowserException {
        if (m_authMgr == null) {
            return false;
        }

        Authenticate auth = m_authMgr.getAuthenticateInformation(usingProxy ? "ProxyAuth" : hostname, true);
        if (auth != null) {
            String result = AuthenticateHandler.getDigestChallenge(responses, usingProxy, auth.getUserid(), auth.getPassword(), file, method, nc);
            if (result != null && requests != null) {
                if (usingProxy) {
                    requests.setIfNotSet("Proxy-Authorization", "Digest "+result);
                } else {
                    requests.setIfNotSet("Authorization", "Digest "+result);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Produces the NTLM phase-two (challenge response) header from the server's challenge. Unlike
     * the basic path, it replaces any existing Authorization or Proxy-Authorization header.
     */
    public synchronized String getNTMLChallenge(MessageHeader requests, MessageHeader responses,
                                                boolean usingProxy, String realm)
                                         throws BrowserException {
        String result = null;
        if (m_authMgr != null) {
            Authenticate auth = m_authMgr.getAuthenticateInformation(usingProxy ? "ProxyAuth" : realm, true);
            if (auth != null) {
                result = AuthenticateHandler.getNTMLChallenge(responses, realm, auth.getUserid(), auth.getDomain(), auth.getPassword(), usingProxy, auth.isNTLMv2());
                if (result != null && requests != null) {
                    if (usingProxy) {
                        requests.set("Proxy-Authorization", "NTLM "+result);
                    } else {
                        requests.set("Authorization", "NTLM "+result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Produces the NTLM phase-one negotiate header from the domain alone. The 'false' lookup flag
     * differs from the challenge step, which passes 'true'.
     */
    public synchronized String getNTLMPhase1(MessageHeader requests, boolean usingProxy,
                                             String realm)
                                      throws BrowserException {
        String result = null;
        if (m_authMgr != null) {
            Authenticate auth = m_authMgr.getAuthenticateInformation(usingProxy ? "ProxyAuth" : realm, false);
            if (auth != null) {
                result = AuthenticateHandler.getNTLMPhase1(realm, auth.getDomain());
            }
            if (result != null && requests != null) {
                if (usingProxy) {
                    requests.set("Proxy-Authorization", "NTLM "+result);
                } else {
                    requests.set("Authorization", "NTLM "+result);
                }
            }
        }

        return result;
    }

    /**
     * Adds authentication info which will be used for authentication when
     * encountering HTTP 401 response
     *
     * @param realm
     * @param username
     * @param password
     */
    public void addAuthInformation(String realm, String username, String password) {
      addAuthInformation(realm, username, password, false);
    }

    /**
     * Adds authentication info which will be used for authentication when
     * encountering HTTP 401 response
     *
     * @param realm
     * @param username
     * @param password
     * @param bNTLMv2 Use NTLMv2
     */
    public void addAuthInformation(String realm, String username, String password, boolean bNTLMv2) {
      String mechanism = "Default";
      if(bNTLMv2) {
        mechanism = "NTLMv2";
      }
      addAuthInformation(realm, username, password, mechanism);
    }

    /**
     * Adds authentication info which will be used for authentication when
     * encountering HTTP 401 response
     *
     * @param realm
     * @param username
     * @param password
     * @param mechanism String
     */
    public void addAuthInformation(String realm, String username, String password, String mechanism) {
        // The auth manager is created lazily, so every auth method before this point returns false
        // or null.
        if (m_authMgr == null) {
            m_authMgr = new AuthMgr(3);
        }

        // Only the lower-cased host part of the realm is used as the key. Clearing both caches
        // first means stale headers or lookups for that host are not sent with the new
        // credentials.
        String host = UriUtil.parseHostLowercase(realm);
        // Remove the host first, then add the host again
        m_basicAuthHeaderCache.removeHost(host);
        m_authMgr.clearCache();
        m_authMgr.add(host, username, password, mechanism);
    }

    /**
     * Removes all stored authentication info in browser.
     */
    public void removeAllAuthInformations() {
      if(m_authMgr!=null) {
        m_authMgr.clearCache();
        m_authMgr.empty();
      }
    }

    /**
     * Replace the stored authentication info which will be used for
     * authentication when encountering HTTP 401 response
     *
     * @param realm
     * @param username
     * @param password
     */
    public boolean replaceAuthInformation(String realm, String username, String password) {
        // When there is no auth manager yet, the entry is added through addAuthInformation, which
        // uses the parsed host. The else branch keys on the raw realm instead. In both cases the
        // method returns false when it adds rather than replaces.
        if (m_authMgr == null) {
            addAuthInformation(realm, username, password);
        } else {
            m_authMgr.clearCache();
            Authenticate auth = m_authMgr.getAuthenticateInformation(realm, true);
            if (auth != null) {
                auth.setUserid(username);
                auth.setPassword(password);
                return true;
            } else {
                m_authMgr.add(realm, username, password);
                return false;
            }
        }
        return false;
    }

    /**
     * Retrieves ClientCertificate info stored in browser
     *
     * @param usingProxy
     * @param host
     * @param file
     * @return ClientCertificate
     */
    public ClientCertificate getClientCertificateFromAuthMan(boolean usingProxy, String host,
            String file) {
        Authenticate auth = getAuthenticateInformation(usingProxy, host, file, true, HTTPS_DEFAULT_PORT);
        // A user ID of the form ";N" (at least two characters) marks a client-certificate entry.
        // For example, ";3" yields certificate number "3" for all three ClientCertificate fields.
        if (auth != null && auth.getUserid() != null && auth.getUserid().length() > 1 && auth.getUserid().charAt( 0 ) == ';') {
            String certNumber = auth.getUserid().substring( 1 );
            return new ClientCertificate(certNumber, certNumber, certNumber);
        } else {
            return null;
        }
    }

    private String getAbstractFile(String file, String schema) {
      String abstractFile = "";

      String rlm = file.substring(schema.length());
      if (rlm.indexOf("/") != -1) {
            abstractFile = rlm.substring(rlm.indexOf("/"));
        }

      return abstractFile;
    }

    /**
     * Returns the authentication info.
     *
     * @param boolean
     *            usingProxy whether proxy is being used
     *
     * @param String
     *            host request host
     *
     * @param String
     *            file request file
     * @param port
     *
     * @param https
     *
     * @return Authenticate authentication information
     */
    public synchronized Authenticate getAuthenticateInformation(boolean usingProxy, String host, String file, boolean https, int port) {
        StringBuilder buf = new StringBuilder();
        Authenticate auth = null;

        if (!usingProxy) {
            if (file != null) {
              //Remove the schema so that we can have consistent matching between www.google.com and www.google.com:80
                if (file.startsWith("http://")) {
                    file = getAbstractFile(file, "http://");
                } else if (file.startsWith("https://")) {
                    file = getAbstractFile(file, "https://");
                }

                //All URLS have a port so ensure we always have a port for the key value
                //This also clearly differentiates ports from strings like myNTdomain
                buf.append(host);
                buf.append(":").append(port);
                buf.append(file);
            } else {
              //All URLS have a port so ensure we always have a port for the key value
                if (https) {
                    buf.append("https://");
                } else {
                    buf.append("http://");
                }
                buf.append(host);
                buf.append(":").append(port);
                buf.append(file);
            }
        } else {
            buf.append("ProxyAuth");
        }
        if (m_authMgr != null) {
            auth = m_authMgr.getAuthenticateInformation(buf.toString(), false);
        }
        return auth;
    }

    /**
     * Sends a request.
     *
     * @param job
     * The HTTP job to send
     */
    public void Navigate(HTTPJob job) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("Navigate(job="+(job==null?"null":new Integer(job.hashCode()).toString())+")");
        }
        Navigate(job, false);
    }


    /**
     * Sends a request.
     * @param job
     * The HTTP job to send
     * @param preview
     * whether preview without navigate
     */
    public void Navigate(HTTPJob job, boolean preview) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("Navigate(job="+(job==null?"null":new Integer(job.hashCode()).toString())+", preview="+preview);
        }
        // Headers are built only once per job, so a job whose headers were already prepared keeps
        // them.
        if(!job.isRequestHeaderSet()) {
            prepareDefaultRequestHeaders(job);
        }
        if(preview==true) {
            return;
        }

        IRBrowserConnection connection = null;
        // If we allow asynchronous connections (externally) we need to be able
        // to wait on a connection
        connection = m_connPool.getConnection(job, ALLOW_ASYNCHRONOUS_CONNECTIONS);

        if(connection==null) {
            job.setLastFailure(new IllegalStateException("Could not get a connection from the connection pool."));
            jobEnd(job, null);
            return;
        }

        Navigate(job, connection);
    }

    /**
     * Sends a request using a new connection.
     * @param job
     * The HTTP job to send
     * @param preview
     * whether preview without navigate
     */
    public void NavigateNew(HTTPJob job, boolean preview) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("NavigateNew(job="+(job==null?"null":new Integer(job.hashCode()).toString())+", preview="+preview);
        }
        if(!job.isRequestHeaderSet()) {
            prepareDefaultRequestHeaders(job);
        }
        if(preview==true) {
            return;
        }

        IRBrowserConnection connection = null;
        // If we allow asynchronous connections (externally) we need to be able
        // to wait on a connection
        connection = m_connPool.getConnection(null, ALLOW_ASYNCHRONOUS_CONNECTIONS);

        if(connection==null) {
            job.setLastFailure(new IllegalStateException("Could not get a NEW connection from the connection pool."));
            jobEnd(job, null);
            return;
        }

        Navigate(job, connection);
    }

    /**
     * Sends a request.
     * @param job
     * The HTTP job to send
     * @param connection
     * The connection to use
     */
    private void Navigate(HTTPJob job, IRBrowserConnection connection) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("Navigate(job="+(job==null?"null":new Integer(job.hashCode()).toString())
                         +", connection="+(connection==null?"null":new Integer(connection.hashCode()).toString())
                         +")");
        }

        // With no connection, control goes back through the pooled Navigate, which gets one. That
        // path may call this method again.
        if(connection==null) {
            Navigate(job, false);
            return;
        }

        if (!job.isRequestHeaderSet()) {
          job.setLastFailure(new IllegalArgumentException("Job request headers not set"));
          if (s_logger.isDebugEnabled()) {
            s_logger.debug("Job " + job.hashCode() + " request headers not set");
          }
          jobEnd(job, null);
          return;
        }

        // possibly route the request to the virtualizer
        if (m_browserConfig.isVirtualizerEnabled()) {
          try {
            // route the request to the virtualizer
            job =
              m_requestRouter.routeRequest(job, String.valueOf(System.identityHashCode(this)),
                m_id);
            
            applyCustomHeaders(job.getCustomHeaders(), job.getRequestHeaders(), job);
            // now regenerate the request line based on if it has changed
            // or not
            final String method =
              (job.getMethod().toString() + ' ' + getURLFile(job) + ' ' + m_browserConfig
                .getHttpVersion());
            // The request line (header 0) is rebuilt because routing can change the URL that
            // getURLFile returns. The flat header text is then regenerated to match.
            job.getRequestHeaders().set(0, method, null);
            final StringBuilder sb = new StringBuilder();
            job.getRequestHeaders().convertToStringBuffer(sb);
            job.setRequestHeader(sb.toString());
          }
          catch (final Exception e) {
            job.setLastFailure(e);
            if (s_logger.isDebugEnabled()) {
              s_logger.debug("Job " + job.hashCode() + " failed to route request to virtualizer. Exception: ", e);
            }
            jobEnd(job, null);
            return;
          }
        }
        
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("connection["+connection.hashCode() + "].IRBrowserConnection_doJob(job="+job.hashCode()+")");
        }

        connection.IRBrowserConnection_doJob(job);
    }

    /**
     * Send a HTTP request asynchronously.
     * @param job
     * The HTTP job to send
     */
    public void NavigateAsync(HTTPJob job, IRBrowserCallback callback) {
        if(s_logger.isDebugEnabled()) {
            s_logger.debug("NavigateAsync(job="+(job==null?"null":new Integer(job.hashCode()).toString())+")");
        }

        if(!job.isRequestHeaderSet()) {
            job.setLastFailure(new IllegalArgumentException("Job request headers not set"));
            s_logger.debug("Job " + job.hashCode() + " request headers not set");
            jobEnd(job, null);
            return;
        }

        m_asyncJobCallbacks.put(job, callback);

        m_connPool.getConnectionAsync(job);
    }

    /**
     * Callback from the pool for NavigateAsync. The navigation runs on the thread pool, not on the
     * pool's calling thread.
     */
    public void ConnectionAvailable(IRBrowserConnection conn, HTTPJob job) {
      if(s_logger.isDebugEnabled()) {
        s_logger.debug("ConnectionAvailable(conn="+conn.hashCode()
                       +", job="+(job==null?"null":new Integer(job.hashCode()).toString())
                       +")");
      }

      m_threadPool.addWork(new NavigationWork(conn, job));
    }

    /**
     * Manages the state after a job is done.
     * @param job
     * the job done
     * @param conn
     * connection used
     */
    public void JobDone(HTTPJob job, IRBrowserConnection conn) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("JobDone(job="+(job==null?"null":new Integer(job.hashCode()).toString())
                         +",conn="+(conn==null?"null":new Integer(conn.hashCode()).toString())
                         +")");
        }

        // Returns early when no done event is pending for this job, so a second JobDone for the
        // same job does nothing.
        if (!job.getJobDoneEventPending()) {
          //Granted this is somewhat harsh but it should ensure we don't get multiple calls per job
          return;
        }

        if(s_objectTimerLogger.isDebugEnabled()) {
          StringBuilder sb = new StringBuilder();
          int i = 0;
          HTTPJob cursor = job.getOriginalParentJob();
          while(cursor!=null) {
            sb.append( "Object timer results for job "
                       + job.hashCode()
                       + "["+i+"], "
                       +cursor.getURLString() +"\r" );
            sb.append(cursor.getCurrentResult().toString());
            s_objectTimerLogger.debug(sb.toString());
            cursor = cursor.getChildRequest();
            i++;
            sb.setLength(0);
          }
        }

        // Close the connection...
        if(conn == null ||
           (!conn.IRBrowserConnection_isKeepAlive() && job.getNTLMAuthenticationPhase() == 0)) {
            // It will be re-used if NTLM authentication is in progresss, closed
            // later if it is not needed.
            m_connPool.releaseConnection(conn, true);
            conn = null;
        }

        if (job.getLastFailure() != null) {
            // Report the last error set on the job
            if (s_logger.isDebugEnabled() && job.getLastFailure() != null) {
                s_logger.debug("job " + job.hashCode() + " has error " + job.getLastFailure().getClass() + ": " + job.getLastFailure().getMessage(), job.getLastFailure());
            }

            // A failure on a reused keep-alive socket is retried once on a new connection
            if (job.getNTLMAuthenticationPhase() == 0 &&
                conn!=null &&
                conn.IRBrowserConnection_isKeepAlive() &&
                job.getRetryTime() == 0) {

                if(isAcceptableReusedSocketError(job.getLastFailure())) {
                    HTTPJob jobTryAgain = createJobCopy(job);
                    if (s_logger.isInfoEnabled()) {
                        s_logger.info("Socket operation on reused connection failed for job "
                                    + job.hashCode()
                                    + "... retrying 1 time on a different connection for job copy "
                                    + jobTryAgain.hashCode());
                    }
                    jobTryAgain.addRetry();
                    job.setChildRequest(jobTryAgain);
                    jobTryAgain.setParentJob(job);
                    // Will throw original error on double failure
                    job.setKeepAliveFailure(job.getLastFailure());
                    job.setLastFailure(null);
                    // close existing connection
                    m_connPool.releaseConnection(conn, true);
                    NavigateNew(jobTryAgain, false);
                    return;
                }
                else {
                  conn.IRBrowserConnection_disconnect();
                  if (s_logger.isInfoEnabled()) {
                    s_logger.info("Unacceptable socket error on reused socket, passing failure onto caller. Exception: "+job.getLastFailure().toString()
                                  +". Message: " + job.getLastFailure().getMessage());
                  }
                }
            }

            jobEnd(job, conn);
            return;
        }

        // The redirect limit is checked before redirects are followed. Exceeding getMaxRedirects
        // fails the job even when the last response was not a redirect.
        if (job.getNumRedirects() > m_browserConfig.getMaxRedirects()) {
            // Too many Redirects
            job.setLastFailure(new BrowserException(BrowserResources
                    .getLocalizedMessage("BROWSER_TOO_MANY_REDIRECTS", new Object[] { Integer
                            .toString(m_browserConfig.getMaxRedirects()) }),
                    "BROWSER_TOO_MANY_REDIRECTS"));
            jobEnd(job, conn);
            return;
        }

        if (!job.getFollowRedirects()) {
            jobEnd(job, conn);
            return;
        }

        switch (job.getLastResponseCode()) {
        // A 304 is served from the cache. If the cached copy is missing, either a placeholder page
        // is used or, when lookup failures are not ignored, a failure is set. Either way the flow
        // then continues to redirect handling below.
        case 304:
            if (!IamAProxy) {
                Document doc = getDocumentContent(job.getHostName(), job.getURL().getFile());
                if (doc != null) {
                    // Set the content to NOT download content from this job
                    job.setContent(doc.getContent());
                    job.setContentType(doc.getContentType());
                    job.setFromCache(true);
                } else if (m_browserConfig.getIgnoreCacheLookupFailures()) {
                    job.setContent(Constants.Cache_look_up_error);
                    job.setContentType("text/html");
                    job.setFromCache(true);
                } else {
                    job.setLastFailure(new BrowserException(BrowserResources.getLocalizedMessage(
                            "BROWSER_CACHE_LOOKUP_ERROR", new Object[] { job.getHostName(), job.getURL().getFile() }),
                            "BROWSER_CACHE_LOOKUP_ERROR"));
                }
            }
            break;

        // Both a server 401 and a proxy 407 can reach this branch only when the last response code
        // is 401. The hostname choice still covers 407 for jobs whose own response code differs
        // from the last one.
        case 401: {
            HTTPJob authJob = null;
            boolean bKerberos = false;
            String hostname = "";

            if (job.getResponseCode() == 401) {
                hostname = job.getHostName();
            } else if (job.getResponseCode() == 407) {
                hostname = m_proxyConfig.getProxyHostName();
            }

            // Check the mechanism type.
            // If it is Kerberos, we need to create a token for Kerberos authentication.
            if (m_authMgr != null) {
                Authenticate  authenticate = m_authMgr.getAuthenticateInformation(hostname, false);
                if (authenticate != null) {
                    String mechanism = authenticate.getMechanism();
                    if (mechanism.equalsIgnoreCase(Authenticate.Mechanism.Kerberos.toString())) {
                        bKerberos = true;
                    }
                }
            }

            // Clear the basic authentication header so that the browser
            // doesn't pump invalid credentials to the server with nc != 1
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Clearing basic auth header cache entry for " + job.getHostInRequestHeader() + "," + job.getURL().getFile());
            }
            // The cached Basic header for this host and file is dropped so the credentials the
            // server just rejected are not resent automatically.
            m_basicAuthHeaderCache.reset(job.getHostInRequestHeader(), job.getURL().getFile());

            if (bKerberos) {
                authJob = createJobForKerberos(job);
            } else {
                authJob = createJobForAuthentication(job);
            }
            if (authJob == null) {
                jobEnd(job, conn);
                return;
            }
            authJob.setParentJob(job);
            job.setChildRequest(authJob);

            // If this is NTLM we need to keep the client connection associated with the server connection for multiphase commands
            if(authJob.getNTLMAuthenticationPhase()==1) {
                // Reuse the connection
                // Normally NTLM should only involve ONE server (not proxy)
                // 407 is a special case where it will reuse the connection required for the downloading the webpage
                if(job.getOriginalParentJob().getResponseCode()==407) {
                    Navigate(authJob, conn);
                }
                else {
                    m_connPool.releaseConnection(conn, true);
                    NavigateNew(authJob, false);
                }
            }
            else {
                Navigate(authJob, conn);
            }
            return;
        }

        case 407: {
            // Gives up after the parent and grandparent both returned 407, which means this is the
            // third proxy challenge in a row.
            if (job.getParentJob() != null &&
                job.getParentJob().getParentJob() != null &&
                job.getParentJob().getResponseCode() == 407 &&
                job.getParentJob().getParentJob().getResponseCode() == 407) {
                // Stop after two consecutive failed proxy authentication attempts
                s_logger.debug("Not retrying to authenticate because previous 2 attempts failed with the same result code.");
                jobEnd(job, conn);
                return;
            }
            HTTPJob authJobProxy = createJobForAuthentication(job);
            if (authJobProxy == null) {
                jobEnd(job, conn);
                return;
            }
            authJobProxy.setParentJob(job);
            job.setChildRequest(authJobProxy);
            Navigate(authJobProxy, conn);
            return;
        }
        default:
            break;
        }


        String contentCharSet = job.getContentCharset();
        if (contentCharSet != null) {
            // Special charset names only change the content type to internal text types. The
            // content itself is left alone.
            if (contentCharSet.equalsIgnoreCase("PrilafenSimpleEncodePrintable")) {
                job.setContentType("text/eTestPrintable");
            } else if (contentCharSet.equalsIgnoreCase("PrilafenSimpleEncode")) {
                job.setContentType("text/eTest");
            }
        }

        try {
            URL newURL = getRedirectURL(job);
            if (newURL != null) {
                HTTPJob redirectJob = createJobForRedirect(newURL, job);
                redirectJob.setParentJob(job);
                if(s_logger.isDebugEnabled()) {
                  s_logger.debug("job " + job.hashCode()
                                 + ".setChildRequest(" + redirectJob.hashCode());
                }
                job.setChildRequest(redirectJob);
                if(s_logger.isDebugEnabled()) {
                  s_logger.debug("Navigating to redirect URL, job="+redirectJob.hashCode());
                }
                // The NTLM phase is reset so that the keep-alive release check in the next JobDone
                // treats the connection normally again.
                job.setNTLMAuthenticationPhase(0);
                // Only reuse if the hosts are identical
                if(job.getHostName().equalsIgnoreCase(redirectJob.getHostName()) &&
                   job.getPort()==redirectJob.getPort()) {
                  Navigate(redirectJob, conn);
                }
                else {
                  m_connPool.releaseConnection(conn, true);
                  NavigateNew(redirectJob, false);
                }
                return;
            }
        } catch (MalformedURLException e) {
            job.setLastFailure(e);
            jobEnd(job, conn);
            return;
        }

        jobEnd(job, conn);
    }

    private HTTPJob createJobForAuthentication(HTTPJob currentJob) {
        HTTPJob newJob =  new HTTPJob(currentJob.getURL(), currentJob.getHttpDataStream(), currentJob
                .getMethod(), currentJob.getURLCharset(), currentJob.getCustomHeaders());
        newJob.setParentJob(currentJob);
        newJob.setConnectTimeout(currentJob.getConnectTimeout());
        newJob.setSocketTimeout(currentJob.getSocketTimeout());
        newJob.setHostName(currentJob.getHostName());
        newJob.setContentCharset(currentJob.getContentCharset());
        newJob.setContentType(currentJob.getContentType());
        newJob.setContentTypeParams(currentJob.getContentTypeParams());
        if(m_browserConfig.isVirtualizerEnabled()) {
          newJob.setVirtualizerHost(currentJob.getVirtualizerHost());
          newJob.setVirtualizerPort(currentJob.getVirtualizerPort());
          newJob.setVirtualSessionId(currentJob.getVirtualSessionId());
          newJob.setRecordedId(currentJob.getRecordedId());
          newJob.setScriptGUID(currentJob.getScriptGUID());
          newJob.setConcurrentResourceJob(currentJob.isConcurrentResourceJob());
        }

        String hostname = "";
        int method = -1;
        boolean bUsingProxy = false;

        // The request headers are copied, so the auth headers added below do not change the failed
        // job's headers.
        MessageHeader newRequests = new MessageHeader(currentJob.getRequestHeaders());
        MessageHeader responses = currentJob.getResponseHeaders();
        newJob.setRequestHeaders(newRequests);

        // This will only handle one HTTP authentication challenge method at a time
        if (currentJob.getResponseCode() == 401) {
            hostname = currentJob.getHostName();
            method = AuthenticateHandler.getAuthMethod(responses, false);
        } else if (currentJob.getResponseCode() == 407) {
            hostname = m_proxyConfig.getProxyHostName();
            method = AuthenticateHandler.getAuthMethod(responses, true);
        }

        bUsingProxy = m_proxyConfig.isUsingProxyFor(hostname) && !currentJob.isHTTPS();

        // NTLM authentication against the server does not go through the proxy
        if (currentJob.getResponseCode() == 401 &&
            (method == 2 ||
             method == 3)) {
            bUsingProxy = false;
        }

        String sURLFile = getURLFile(currentJob);
        String sURLProtocol = currentJob.getURL().getProtocol();

        switch (method) {

        case 2:

            // Give up if the parent job already started an NTLM handshake,
            // unless this is a server 401 following a proxy 407
            if (currentJob.getParentJob() != null && currentJob.getParentJob().getNTLMAuthenticationPhase() != 0 &&
                    (currentJob.getResponseCode() != 401 || currentJob.getParentJob().getResponseCode() != 407))
              {
                  if (s_logger.isDebugEnabled()) {
                      s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned null");
                  }
                  return null;
              }
            try {

                String ntlm1 = getNTLMPhase1(newRequests, bUsingProxy, hostname);
                if (ntlm1 != null) {
                    newJob.setRequestHeader(newRequests.toString());
                    newJob.setNTLMAuthenticationPhase(1);
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
                    }
                    return newJob;
                }
            } catch (BrowserException e) {
                s_logger.error("Exception occurs when getting NTLM Phase", e);
            }
            break;

        case 3:

            // The challenge response is built only for the job that sent phase one. Any other job
            // gets null, which ends the job.
            if (currentJob.getNTLMAuthenticationPhase() != 1) {
                return null;
            }

            try {
                String ntlm2 = getNTMLChallenge(newRequests, responses, bUsingProxy, hostname);
                if (ntlm2 != null) {
                    newJob.setRequestHeader(newRequests.toString());
                    newJob.setNTLMAuthenticationPhase(2);
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
                    }
                    return newJob;
                }
            } catch (BrowserException e) {
                s_logger.error(e);
            }
            break;

        case 4:
            if(currentJob.getResponseCode() == 401) {
                bUsingProxy = false;
            }
            try {
                // The digest realm always includes the port, for example "host:8080". When no port
                // is known, getPort() may print -1.
                String realm = hostname + ":" + currentJob.getPort();
                if (setDigestAuthRequestHeaders(newRequests, bUsingProxy, realm, responses, sURLFile,
                        currentJob.getMethod().toString(), m_nc)) {
                    setCookieRequestHeaders(newRequests, currentJob.getCustomHeaders(), sURLProtocol, currentJob
                            .getHostName(), getURLFileNotInExternalForm(currentJob), false);
                    newJob.setRequestHeader(newRequests.toString());
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
                    }
                    // The nonce count grows by one for each digest job built in this browser. It
                    // is never reset here, even when the server sends a new nonce.
                    m_nc++;
                    return newJob;
                }
            } catch (BrowserException e) {
                s_logger.error(e);
            }
            break;

        default:
            int iURLPort = currentJob.getURL().getPort();
            boolean bUsingHTTPS = currentJob.isHTTPS();
            // The port is defaulted (-1 becomes 443 or 80) so the auth lookup key always carries a
            // port, as getAuthenticateInformation expects.
            if (iURLPort == -1) {
                if (bUsingHTTPS) {
                    iURLPort = HTTPS_DEFAULT_PORT;
                } else {
                    iURLPort = HTTP_DEFAULT_PORT;
                }
            }

            if (currentJob.getResponseCode() == 401) {
                bUsingProxy = false;
            }
  
            if (setAuthRequestHeaders(newRequests, bUsingProxy, hostname, sURLFile, bUsingHTTPS, iURLPort)) {
                setCookieRequestHeaders(newRequests, currentJob.getCustomHeaders(), sURLProtocol,
                        currentJob.getHostName(), getURLFileNotInExternalForm(currentJob), false);
                newJob.setRequestHeader(newRequests.toString());
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
                }
                return newJob;
            }
            break;
        }

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned NULL");
        }
        return null;
    }

    /**
     * @param currentJob job that received the authentication challenge
     * @return HTTPJob for kerberos authentication job
     *
     * */
    private HTTPJob createJobForKerberos(HTTPJob currentJob) {
        HTTPJob newJob =  new HTTPJob(currentJob.getURL(), currentJob.getHttpDataStream(), currentJob
                .getMethod(), currentJob.getURLCharset(), currentJob.getCustomHeaders());
        newJob.setParentJob(currentJob);
        newJob.setConnectTimeout(currentJob.getConnectTimeout());
        newJob.setSocketTimeout(currentJob.getSocketTimeout());
        newJob.setHostName(currentJob.getHostName());
        newJob.setContentCharset(currentJob.getContentCharset());
        newJob.setContentType(currentJob.getContentType());
        newJob.setContentTypeParams(currentJob.getContentTypeParams());
        if(m_browserConfig.isVirtualizerEnabled()) {
          newJob.setVirtualizerHost(currentJob.getVirtualizerHost());
          newJob.setVirtualizerPort(currentJob.getVirtualizerPort());
          newJob.setVirtualSessionId(currentJob.getVirtualSessionId());
          newJob.setRecordedId(currentJob.getRecordedId());
          newJob.setScriptGUID(currentJob.getScriptGUID());
          newJob.setConcurrentResourceJob(currentJob.isConcurrentResourceJob());
        }

        MessageHeader newRequests = new MessageHeader(currentJob.getRequestHeaders());
        newJob.setRequestHeaders(newRequests);

        String token = getKerberosToken(currentJob);
        if (token != null) {
          // The header is added instead of set, so a request already carrying Authorization ends
          // up with both headers.
          newRequests.add("Authorization", "Negotiate" + " " + token);
          newJob.setRequestHeader(newRequests.toString());
          return newJob;
        }

        if (s_logger.isDebugEnabled()) {
          s_logger.debug("createJobForAuthentication(" + currentJob.hashCode() + ") returned NULL");
        }
        return null;
    }

    /**
     * @param HTTPJob for kerberos authentication job
     * @return String Kerberos token
     *
     * */
    public String getKerberosToken(HTTPJob currentJob) {
      String tempHostName = "";
      if (currentJob.getResponseCode() == 401) {
          tempHostName = currentJob.getHostName();
      } else if (currentJob.getResponseCode() == 407) {
          tempHostName = m_proxyConfig.getProxyHostName();
      }

      final String hostname = tempHostName;
      // This assumes an auth manager and an entry for the host exist. The caller only takes this
      // path after finding a Kerberos entry.
      Authenticate auth = m_authMgr.getAuthenticateInformation(hostname, false);
      String password = auth.getPassword();
      String username = auth.getUserid();
      String domain = auth.getDomain();
      if (domain != null && domain.length() != 0) {
        username = auth.getDomain().concat("\\").concat(username);
      }

      Subject subject = KerberosUtil.getSubjectForUser(username, password);
      String outToken = null;

      if (subject != null) {
        try {
            outToken = Subject.doAs(subject, new PrivilegedExceptionAction<String>() {
            public String run() throws Exception {

              // This is the standard Kerberos v5 GSS mechanism OID.
              Oid krb5Oid = new Oid("1.2.840.113554.1.2.2");
              GSSManager manager = GSSManager.getInstance();
              InetAddress addr = InetAddress.getByName(hostname);
              addr.getHostName();

              // context initiation
              String canonicalHostName = addr.getCanonicalHostName();
              // The service principal is "HTTP/" plus the canonical host name, so a DNS alias
              // resolves to the host's real name first.
              GSSName serverName = manager.createName("HTTP/" + canonicalHostName, null);
              GSSContext context =  manager.createContext(serverName, krb5Oid, null, GSSContext.DEFAULT_LIFETIME);
              context.requestMutualAuth(true);
              context.requestCredDeleg(true);

              // Only the first token of the exchange is produced; an empty input token starts the
              // context. The context is disposed right after, so no later token from the server
              // can be processed.
              byte[] inToken = new byte[0];
              byte[] outToken = context.initSecContext(inToken, 0, inToken.length);
              context.dispose();

              return Base64.encode(outToken);
            }
          });
          } catch (PrivilegedActionException e) {
            // null is returned only when debug logging is on. Otherwise outToken stays null and is
            // returned below, so the result is the same either way.
            if (s_logger.isDebugEnabled()) {
              s_logger.error("Can't execute httpRequest with subject: " + subject + e.getMessage());
              String message = e.getMessage();
              s_logger.error("Can't execute httpRequest with subject error message: " + message);
              return null;
            }
          }
        }
        return outToken;
      }

    /**
     * HTTP headers will be copied to redirect job. We are getting the headers from the
     * job that is passed in and assuming that the header that is passed in is either
     * one created by the official user or one created by RBrowser for
     * authentication reasons.
     *
     * This is not a problem for sub-requests as the user CANNOT specify any headers
     * for the vast majority of the sub-requests. The REQUEST HEADERS WILL BE THOSE OF
     * THE BASE PAGE, NOT THAT OF THE SUB-REQUEST. AGAIN, THIS IS OK.
     *
     * @param URL newURL
     * @param HTTPJob currentJob
     * @return HTTPJob newJob
     */
    private HTTPJob createJobForRedirect(URL newURL, HTTPJob currentJob) {
        HTTPJob newJob = null;
        // Only a 307 keeps the request body. Other redirects resend without data, using the
        // HTTPJob constructor that takes no method.
        if (currentJob.getResponseCode() == 307) {
            newJob = new HTTPJob(newURL, currentJob.getHttpDataStream(), currentJob.getMethod(),
                    currentJob.getURLCharset(), currentJob.getCustomHeaders());
        } else {
            newJob = new HTTPJob(newURL, (byte[]) null, currentJob.getURLCharset(),
                    currentJob.getCustomHeaders());
        }
        newJob.setHostName(newURL.getHost());
        newJob.setClientCertificate(currentJob.getClientCertificate());
        newJob.setKeyManagerFactory(currentJob.getKeyManagerFactory());
        newJob.setConnectTimeout(currentJob.getConnectTimeout());
        newJob.setSocketTimeout(currentJob.getSocketTimeout());
        newJob.setRefer(currentJob.getRequestHeaders().findValue("Referer"));
        newJob.setContentCharset(currentJob.getContentCharset());
        newJob.setContentType(currentJob.getContentType());
        newJob.setContentTypeParams(currentJob.getContentTypeParams());
        if(m_browserConfig.isVirtualizerEnabled()) {
          newJob.setVirtualizerHost(currentJob.getVirtualizerHost());
          newJob.setVirtualizerPort(currentJob.getVirtualizerPort());
          newJob.setVirtualSessionId(currentJob.getVirtualSessionId());
          newJob.setRecordedId(currentJob.getRecordedId());
          newJob.setScriptGUID(currentJob.getScriptGUID());
          newJob.setConcurrentResourceJob(currentJob.isConcurrentResourceJob());
        }

        prepareDefaultRequestHeaders(newJob);

        String realm = newJob.getHostName();
        // The realm leaves out ports 80 and 443, matching the Host-header form that
        // prepareDefaultRequestHeaders uses for its cache lookup.
        if(newJob.getPort()!=HTTP_DEFAULT_PORT && newJob.getPort()!=HTTPS_DEFAULT_PORT) {
          realm += ":"+newJob.getPort();
        }

        // The file key comes from the old job, not the redirect target. A cached Basic header is
        // reused only when it was stored under the previous URL's file.
        String[] basicAuthHeader = m_basicAuthHeaderCache.get(realm,
                                                              getURLFile(currentJob));
        if(basicAuthHeader!=null) {
            if(s_logger.isDebugEnabled()) {
                s_logger.debug("Setting cached Basic authentication header "+basicAuthHeader[0]+": ****");
            }
            newJob.getRequestHeaders().setIfNotSet(basicAuthHeader[0],
                                                   basicAuthHeader[1]);
        }

        // globalHeaders are headers that are set via setGlobalHeaders call
        if (currentJob.getGlobalHeaders() != null) {
            MessageHeader globalHeaders = currentJob.getGlobalHeaders();
            newJob.setGlobalHeaders(globalHeaders);
            MessageHeader requestHeaders = newJob.getRequestHeaders();
            // Global headers override the defaults and the cached auth header, because set
            // replaces values. The flat header text is then rebuilt to match.
            for (int i = 0; i < globalHeaders.getSize(); i++) {
                String key = globalHeaders.getKey(i);
                if (key != null) {
                    requestHeaders.set(key, globalHeaders.getValue(i));
                }
            }
            newJob.setRequestHeader(requestHeaders.toString());
            newJob.setGlobalHeaders(currentJob.getGlobalHeaders());
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("createJobForRedirect(newURL, " + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
        }
        return newJob;
    }

    /**
     * create a copy of HTTP job.
     * @param currentJob
     * @return HTTPJob
     */
    private HTTPJob createJobCopy(HTTPJob currentJob) {
        // The body is reused either from the raw data or from the stream after reset(). Both jobs
        // end up holding the same stream and the same request header object.
        HTTPJob newJob = new HTTPJob(currentJob.getURL(), (byte[]) null,
                                     currentJob.getURLCharset(), currentJob.getCustomHeaders());
        newJob.setMethod(currentJob.getMethod());
        newJob.setHttpData(currentJob.getHttpData());
        newJob.setConnectTimeout(currentJob.getConnectTimeout());
        newJob.setSocketTimeout(currentJob.getSocketTimeout());
        newJob.setContentCharset(currentJob.getContentCharset());
        newJob.setHostName(currentJob.getHostName());
        newJob.setRefer(currentJob.getRefer());

        if(m_browserConfig.isVirtualizerEnabled()) {
          newJob.setVirtualizerHost(currentJob.getVirtualizerHost());
          newJob.setVirtualizerPort(currentJob.getVirtualizerPort());
          newJob.setVirtualSessionId(currentJob.getVirtualSessionId());
          newJob.setRecordedId(currentJob.getRecordedId());
          newJob.setScriptGUID(currentJob.getScriptGUID());
          newJob.setConcurrentResourceJob(currentJob.isConcurrentResourceJob());
        }

        InputStream is = currentJob.getHttpStream();
        if (is != null) {
            try {
                // A failed reset is only logged. The retry may then send a partly read body.
                is.reset();
            } catch (IOException e) {
                s_logger.error(e);
            }
            newJob.setHttpStream(currentJob.getHttpStream());
        }
        StringBuilder sb = new StringBuilder();
        MessageHeader reqHeader = currentJob.getRequestHeaders();
        reqHeader.convertToStringBuffer(sb);
        newJob.setRequestHeader(sb.toString());
        newJob.setRequestHeaders(reqHeader);
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("createJobCopy(" + currentJob.hashCode() + ") returned new job " + newJob.hashCode());
        }
        return newJob;
    }

    /**
     * Returns redirect URL from a HTTP job.
     * @param job
     * @return URL redirectURL
     *     @throws MalformedURLException
     */
    URL getRedirectURL(HTTPJob job) throws MalformedURLException {
        // Codes 300-303, 305 and 307 count as redirects; 304 is excluded. createJobForRedirect
        // keeps the request body for a 307.
        if (job.getResponseCode() >= 300
                && (job.getResponseCode() <= 305 || job.getResponseCode() == 307)
                && job.getResponseCode() != 304) {
            String loc = getRedirectURLFromResponse(job);
            URL redirectURL = null;
            if(job.getResponseCode()==305){
                // 'Location' is resolved against the request URL
                redirectURL = new URL(job.getURL(), loc);
            }
            else {
                redirectURL = constructURLFromRedirect(job.getURL(), loc);
            }
            return changeURLHostToLowerCase(redirectURL);
        } else {
            return null;
        }
    }

    /**
     * Returns redirect URL from a job.
     * @param url
     * @param file
     * @return URL redirectURL
     * @throws MalformedURLException
     */
    public static URL constructURLFromRedirect(URL url, String file)
       throws MalformedURLException {
        if (file.toLowerCase().startsWith("http") || file.startsWith("/")) {
            return new URL(url, file);
        } else {
            String url0 = url.toString();
            if( url0.indexOf('?')!=-1) {
            	url0 =  url0.substring(0, url0.indexOf('?'));
            }
            int lastIndex = url0.lastIndexOf("/");
            int indexOfDoubleSlash = url0.lastIndexOf("//");
            if (lastIndex != indexOfDoubleSlash + 1) {
                return new URL(url0.substring(0, lastIndex + 1) + file);
            } else {
                int startDoubleSlash = url0.indexOf("//");
                if (startDoubleSlash == indexOfDoubleSlash) {
                    return new URL(url0 + "/" + file);
                }
                url0 = url0.substring(0, indexOfDoubleSlash);
                return new URL(url0 + "/" + file);
            }
        }
    }

    /**
     * Returns redirect URL from ulrjob response header.
     * @param job
     * @return String redirect URL
     */
    public static String getRedirectURLFromResponse(HTTPJob job) {
    	 MessageHeader responses = job.getResponseHeaders();
         String loc = responses.findValue("Location");
         if(loc==null) {
        	 // With no Location header, a Refresh header is parsed the same way as a meta refresh.
        	 // If neither exists, there is no redirect.
        	 loc = responses.findValue("Refresh");
        	 if(loc!=null) {
        		 loc = MetaRefreshUtil.parseMetaRefresh(loc,job.getURL());
        	 }
        	 if(loc==null) return null;
         }
         // Firefox and IE handle's space in redirect URL, need handled special
         StringBuilder buf = new StringBuilder(loc);
         // Only spaces are encoded, so a Location value containing spaces still forms a valid URL.
         loc = RSWURLEncoder.encodeURLForSpaceOnly(true, buf);
         return loc;
    }

    /**
     * Changes all URL host to lowercase.
     * @param url
     * @return URL
     * @throws MalformedURLException
     */
    public static URL changeURLHostToLowerCase(URL url) throws MalformedURLException {
        return new URL(url.getProtocol(), url.getHost().toLowerCase(), url.getPort(), url.getFile());
    }

    /**
     * Always releases the connection without closing it, then reports to the callback of the
     * chain's original job. When there is none, the browser-wide callback is used.
     */
    private void jobEnd(HTTPJob job, IRBrowserConnection conn) {
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("jobEnd(job="+(job==null?"null":new Integer(job.hashCode()).toString())
                         +",conn="+(conn==null?"null":new Integer(conn.hashCode()).toString())
                         +")");
        }

        if(s_logger.isDebugEnabled()) {
          s_logger.debug("Releasing connection");
        }
        m_connPool.releaseConnection(conn, false);
        if(s_logger.isDebugEnabled()) {
           s_logger.debug("Connection released");
         }

        HTTPJob originalJob = job.getOriginalParentJob();
        if(s_logger.isDebugEnabled()) {
          s_logger.debug("job.getOriginalParentJob()");
        }
        // The lookup uses the original parent job, because the async map is keyed by the first job
        // of a redirect, auth or retry chain.
        IRBrowserCallback callback = m_asyncJobCallbacks.get(originalJob);
        if(callback != null) {
          if(s_logger.isDebugEnabled()) {
            s_logger.debug("Found async callback for original job " + originalJob.hashCode() +
            		            ", removing callback for original job from queue");
          }
          m_asyncJobCallbacks.remove(originalJob);
        }
        else {
          if(s_logger.isDebugEnabled()) {
            s_logger.debug("Could not find async callback for original job, using m_browserCallback");
          }
          callback = m_browserCallback;
        }

        if(callback!=null) {
          if(s_logger.isDebugEnabled()) {
            s_logger.debug("Firing callback.IRBrowserCallback_JobEnd() for callback " + callback.hashCode());
          }
          callback.IRBrowserCallback_JobEnd(originalJob);
        }
    }

    /**
     * Prepares default request headers.
     *  @param job
     */
    public void prepareDefaultRequestHeaders(HTTPJob job) {
        MessageHeader requests = new MessageHeader();
        StringBuilder sb = new StringBuilder(512);
        String sURLHostname = job.getHostInRequestHeader();
        // A Host header given in the request wins over the URL host. Otherwise the lower-cased URL
        // host becomes the job's host name.
        if (sURLHostname == null) {
            sURLHostname = job.getURL().getHost().toLowerCase();
        }
        job.setHostName(sURLHostname);
        String sURLFile = getURLFile(job);
        String sURLProtocol = job.getURL().getProtocol();
        if (job.isLocalFile()) {
            // The request headers should ONLY be used for displaying in the
            // GUI. For FILE, we are going to just pass the filename for this.
            job.setRequestHeader("LOCAL FILE "+ getURLFile(job));
            job.setRequestHeaders(new MessageHeader());
            return;
        }

        sb.setLength(0);
        sb.append(job.getMethod()).append(' ').append(sURLFile).append(' ');
        sb.append(m_browserConfig.getHttpVersion());
        requests.prepend(sb.toString(), null);

        requests.setIfNotSet("User-Agent", m_browserConfig.getUserAgentString());

        sb.setLength(0); sb.append(sURLHostname);
        // The port appears in Host only when it is not 80, 443 or -1. For example, port 8080 gives
        // "h:8080", and 443 on plain HTTP gives just "h".
        if(job.getURL().getPort()!=HTTP_DEFAULT_PORT && job.getURL().getPort()!=HTTPS_DEFAULT_PORT && job.getURL().getPort()!=-1) {
                sb.append(":"); sb.append(job.getURL().getPort());
        }

        requests.setIfNotSet("Host", sb.toString());
        requests.setIfNotSet("Accept", m_browserConfig.getAcceptString());
        requests.setIfNotSet("Accept-Language", m_browserConfig.getLanguage());

        String[] basicAuthHeader = m_basicAuthHeaderCache.get(sb.toString(), sURLFile);
        if(basicAuthHeader!=null) {
            if(s_logger.isDebugEnabled()) {
                s_logger.debug("Setting cached Basic authentication header "+basicAuthHeader[0]+": ****");
            }
            requests.setIfNotSet(basicAuthHeader[0], basicAuthHeader[1]);
        }

        boolean bUsingProxy = m_proxyConfig.isUsingProxyFor(sURLHostname) && !job.isHTTPS();
        if (bUsingProxy) {
            basicAuthHeader = m_basicAuthHeaderCache.get(m_proxyConfig.getProxyHostName() + ":" + m_proxyConfig.getProxyPort(),
                                                         "");
            if (basicAuthHeader != null) {
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("Setting cached Basic authentication header "+basicAuthHeader[0]+": ****");
                }
                requests.setIfNotSet(basicAuthHeader[0], basicAuthHeader[1]);
            }
        }

        // Through a proxy, keep-alive is requested with Proxy-Connection. With keep-alive off,
        // "Connection: close" is sent even through a proxy.
        if (m_browserConfig.getKeepAlivePolicy()) {
            if (bUsingProxy) {
                requests.setIfNotSet("Proxy-Connection", "Keep-Alive");
            } else {
                requests.setIfNotSet("Connection", "Keep-Alive");
            }
        } else {
            requests.setIfNotSet("Connection", "close");
        }

        // Accept-Encoding
        if (m_browserConfig.getIsHandleGZIP() && m_browserConfig.getIsHandleDeflate ()) {
            requests.setIfNotSet("Accept-Encoding", "gzip,deflate");
        } else if (m_browserConfig.getIsHandleGZIP()) {
            requests.setIfNotSet("Accept-Encoding", "gzip");
        } else if (m_browserConfig.getIsHandleDeflate()) {
            requests.setIfNotSet("Accept-Encoding", "deflate");
        }

        long dataLen = 0;
        // The length comes from available(), which reports only what can be read without blocking.
        // It is 0 when an IOException occurs.
        if (job.getHttpStream() != null) {
            // No extra wrapping on the InputStream, it can be calculated direct
            dataLen = calcHttpDataLength(job.getHttpStream());
        } else {
            dataLen = job.getHttpDataLength();
        }

        if (job.getHttpDataStream() != null) {
            // Has post data or has query string
            if (job.getMethod() == HTTPJob.HTTPMethod.POST) {
                requests.setIfNotSet("Content-Length", String.valueOf(dataLen));
                if (job.getContentType() != null) {
                    if (job.getContentType().indexOf("multipart/form-data") != -1) {
                        String boundary = "-----------------------------7d02e51314c01de";
                        if(s_logger.isDebugEnabled()) {
                            s_logger.debug("Retrieving boundary string...");
                        }
                        try {
                            String pd = job.getDataStringWithError(null, 100);
                            // The boundary is taken from the first line of the body by dropping
                            // its two leading dashes. This only works when the body starts with
                            // "---------------------------" and contains a '\r'. Otherwise the
                            // fixed default boundary is kept.
                            if (pd != null && pd.startsWith("---------------------------")) {
                                boundary = pd.substring(2, pd.indexOf("\r"));
                            }
                        }
                        catch (Exception e) {
                          // Do nothing - just use the default boundary
                        }
                        if(s_logger.isDebugEnabled()) {
                            s_logger.debug("Using boundary:"+boundary);
                        }
                        requests.setIfNotSet("Content-Type", "multipart/form-data; boundary="+boundary);
                    } else {
                        requests.setIfNotSet("Content-Type", job.getContentType());
                    }
                } else {
                    requests.setIfNotSet("Content-Type", "application/x-www-form-urlencoded");
                }
            } else {
                requests.setIfNotSet("Content-Length", String.valueOf(dataLen));
            }
        }

        setCookieRequestHeaders(requests, job.getCustomHeaders(), sURLProtocol,
                 sURLHostname, getURLFileNotInExternalForm(job), false);

        // Plain HTTP requests through a proxy look up the cache by the file without external form
        if (!job.isHTTPS() && m_proxyConfig.isUsingProxyFor(job.getHostName())) {
            setCacheRequestHeaders(requests, sURLHostname, getURLFileNotInExternalForm(job));
        } else {
            setCacheRequestHeaders(requests, sURLHostname, sURLFile);
        }

        // Accept-Language is set again here on purpose. This overwrites any earlier value while
        // still letting custom headers change it afterwards.
        requests.set("Accept-Language", m_browserConfig.getLanguage());

        if (job.getRefer() != null) {
            requests.setIfNotSet("Referer", job.getRefer());
        }
        // Custom headers are applied last so they can override or remove the defaults above. The
        // iMode header comes after them.
        applyCustomHeaders(job.getCustomHeaders(), requests, job);
        setIModeHeader(requests);

        sb.setLength(0);
        requests.convertToStringBuffer(sb);
        job.setRequestHeader(sb.toString());
        job.setRequestHeaders(requests);
        if (job.isHTTPS() && job.getKeystorePath() != null) {
            ClientCertificate clientCert = new ClientCertificate(
                job.getKeystorePath(), job.getKeystorePath(), job.getKeystorePath());
            job.setClientCertificate(clientCert);
        }
        return;
    }

    private long calcPostDataLength(InputStream inList) {
        long rlt = 0;
        try {
            rlt = inList.available();
        } catch (IOException e) {}

        return rlt;
    }

    private long calcHttpDataLength(InputStream inList) {
        long rlt = 0;
        try {
            rlt = inList.available();
        } catch (IOException e) {}

        return rlt;
    }

    /**
     * Returns the maximum download content size.
     * @return Returns the maxContSize.
     */
    public int getMaxDownloadContSize() {
        return m_browserConfig.getMaxDownloadContentSize();
    }

    /**
     * Returns the maximum in-memory content size.
     * @return Returns the maxContSize.
     */
    public int getMaxInMemoryContSize() {
        return m_browserConfig.getMaxInMemoryContentSize();
    }

    private String getURLFileNotInExternalForm(HTTPJob job) {
        String sURLFileNotInExternalForm =  job.getURL().getFile();
        // Firefox add "/" if no path is provided in the URL.
        String sPath = job.getURL().getPath();
        if(sPath.equalsIgnoreCase("")) {
            sURLFileNotInExternalForm = "/" + sURLFileNotInExternalForm ;
        }

        if (sURLFileNotInExternalForm == null || sURLFileNotInExternalForm.length() == 0) {
            sURLFileNotInExternalForm = "/";
        }

        return sURLFileNotInExternalForm;
    }

    private String getURLFile(HTTPJob job) {
        // Requests sent through a proxy use the URL in external form
        if (m_proxyConfig.isProxyEnabled()) {
            if (m_proxyConfig.isUseProxyServer()) {
                if (!job.isHTTPS() && m_proxyConfig.isUsingProxyFor(job.getHostName())) {
                    return job.getURL().toExternalForm();
                } else {
                    return getURLFileNotInExternalForm(job);
                }
            } else {
                // PAC
                return job.getURL().toExternalForm();
            }
        } else {
            return getURLFileNotInExternalForm(job);
        }
    }

    // Applies the custom headers of a job to the request headers; custom
    // 'Cookie' headers are not added as extra headers
    private void applyCustomHeaders(HTTPJobHeader[] headers, MessageHeader requests, HTTPJob job) {
      if(headers!=null) {
        for (int i = 0; i < headers.length; i++) {
          HTTPJobHeader header = headers[i];
          // Content-Length is never taken from custom headers
          if("Content-Length".equalsIgnoreCase(header.getName())) {
            continue;
          }
          // Actions come in pairs: 0/4 set-if-absent, 1/5 add, 2/6 replace, 3/7 remove. For Cookie
          // headers, removal deletes the named cookie from the jar and rebuilds the header from
          // what remains.
          switch(header.getAction()) {
          case 0:
          case 4:
            requests.setIfNotSet(header.getName(), header.getValue());
            break;

          case 1:
          case 5:
            if("Cookie".equalsIgnoreCase(header.getName())) {
            } else {
                requests.add(header.getName(), header.getValue());
            }
            break;

          case 2:
          case 6:
            requests.set(header.getName(), header.getValue());
            break;

          case 3:
          case 7:
            // Header name and values are the same, just pass the value
            if(header.getName().equalsIgnoreCase("Cookie")) {
              String cookieName = header.getValue();
              // For a value such as "sid=abc", the cookie name "sid" is used. A value with no '='
              // is taken whole as the name.
              int equalsPos = cookieName.indexOf('=');
              if( equalsPos >= 0) {
                cookieName = cookieName.substring(0, equalsPos);
              }
              deleteCookie(cookieName);
              requests.set("Cookie", m_cookies.toRequestHeaderString());
            } else {
              requests.unset(header.getName(), header.getValue());
            }
            break;
          }
        }
      }
    }

    /**
     * Returns the associated thread pool.
     *  @return Master threadPool
     */
    public Master getThreadPool() {
      return m_threadPool;
    }

  /**
   * Gets the currently assigned connectionHandler (transport layer).
   *
   * @return RConnectionHandler connection Handler
   */
  public RConnectionHandler getConnectionHandler() {
    return m_connHandler;
  }

  // -------------------------------------------------------------------
  // Static Utility methods
  // -------------------------------------------------------------------
  private static boolean isAcceptableReusedSocketError(Exception e) {
    if(e==null) {
      return(false);
    }
    
    // IOExceptions other than timeouts, either direct or as the cause, are treated as a dead
    // reused socket worth one retry. A timeout is passed on to the caller instead.
    if ((e instanceof IOException  && !(e instanceof SocketTimeoutException)) ||
        (e.getCause() instanceof IOException  && !(e.getCause() instanceof SocketTimeoutException))) {
      return(true);
    }

    return(false);
  }
}
