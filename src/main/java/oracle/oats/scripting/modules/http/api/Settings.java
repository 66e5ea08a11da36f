package oracle.oats.scripting.modules.http.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.lbrowser.config.ProxyConfig;
import oracle.oats.lbrowser.http.Authenticate;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;

/**
 * This class enumerates the settings to be used by the web service.
 *
 */
public class Settings
{

    private RBrowser m_wrappedBrowser;

    private final VUserSettings m_vuserSettings;
    @Deprecated
    private final Map<String,String> m_globalHeaders = new HashMap<String, String>();

    @Deprecated
    public static final String PRESERVE_COOKIES_SETTING = "PreserveCookies";
    @Deprecated
    public static final String PRESERVE_VARIABLES_SETTING = "PreserveVariables";
    @Deprecated
    private static final String IGNORED_URLS = "ignored_urls";

    private static final String HTTP_PRESERVE_COOKIES_SETTING = "http.preserveCookies";
    private static final String HTTP_IGNORED_URLS_SETTING = "http.ignoredUrls";
    private static final String HTTP_PRESERVE_CONNECTIONS_SETTING = "http.preserveConnections";
    private static final String IGNORED_REGEX_PATTERNS = "http.ignoredUrlRegexps";
    private static final String HTTP_GLOBAL_HEADERS_SETTING = "http.globalHeaders";

    public Settings(VUserSettings settings, RBrowser browser)
    {
        m_vuserSettings = settings;
        m_wrappedBrowser = browser;

        // Global headers are parsed at construction, so getGlobalHeaders reflects the stored
        // setting right away.
        parseGlobalHeaders(m_vuserSettings.get(HTTP_GLOBAL_HEADERS_SETTING));
    }

    /**
     * <p>
     * Using Openssl is no longer recommended, since Java SSL always used.
     * </p>
     *
     * <p>
     * Determine whether WebSphere Enterprise Edition will using Openssl for encryption during recording
     * </p>
     *
     * @param useOpenSSL false:Java SSL true:Openssl
     */
    @Deprecated
    public void setUsingOpenSSL(boolean useOpenSSL){}

    /**
     * <p>
     * To activate the proxy to be used during recording, set this to true.
     * </p>
     *
     * @param enabled True to activate the proxy; otherwise False
     */
    public void setProxyEnabled(boolean enabled) {
        m_wrappedBrowser.getProxyConfig().setProxyEnabled(enabled);
    }
    

    /**
     * <p>
     * To check whether the proxy used during recording is active ot not.
     * </p>
     *
     * @return True for activting the proxy; otherwise False
     */
    public boolean getProxyEnabled(){
        return m_wrappedBrowser.getProxyConfig().isProxyEnabled();
    }

    /**
     * <p>
     * Set the host name of the proxy used during recording.
     * </p>
     *
     * @param host The host name of the proxy
     */
    public void setProxyHost(String host){
        // Fails fast on null. Otherwise the host would be passed to the proxy config as-is.
        if(host == null) throw new NullPointerException("String host");
        ProxyConfig proxyConfig = m_wrappedBrowser.getProxyConfig();
        // ProxyConfig takes the port as a string, so the current port is re-pushed alongside the
        // new host.
        proxyConfig.pushProxyConfig(host, ""+ proxyConfig.getProxyPort());
    }
    
    /**
     * <p>
     * Retrieve the host name of the proxy used during recording.
     * </p>
     *
     * @return The host name of the proxy
     */
    public String getProxyHost() {
        // Concatenating with an empty string turns a null host into the text "null" rather than
        // returning null.
        return "" + m_wrappedBrowser.getProxyConfig().getProxyHostName();
    }

    /**
     * <p>
     * Set the non-proxy host name used during recording.
     * </p>
     *
     * @param hosts The non-proxy host name
     */
    public void setNonProxyHosts(final String hosts)
    {
        if  (hosts == null)
        {
            throw new NullPointerException("String non proxy hosts");
        }

        ProxyConfig proxyConfig = m_wrappedBrowser.getProxyConfig();
        proxyConfig.setNonProxyHosts(hosts);
    }

    /**
     * <p>
     * Retrieve the non-proxy host name used during recording.
     * </p>
     *
     * @return The non-proxy host name
     */
    public String getNonProxyHosts()
    {
        return m_wrappedBrowser.getProxyConfig().getNonProxyHosts();
    }

    /**
     * <p>
     * Set the proxy port used during recording.
     * </p>
     *
     * @param port The port of the proxy
     */
    public void setProxyPort(int port) {
        ProxyConfig proxyConfig = m_wrappedBrowser.getProxyConfig();
        // The host is re-pushed from getProxyHostNameIP, which may be the resolved IP rather than
        // the name that was set.
        proxyConfig.pushProxyConfig(proxyConfig.getProxyHostNameIP(), ""+port);
    }

    /**
     * <p>
     * Retrieve the proxy port used during recording.
     * </p>
     *
     * @return The port of the proxy
     */
    public int getProxyPort() {
        return m_wrappedBrowser.getProxyConfig().getProxyPort();
    }

    /**
     * <p>
     * Authentication configured to be used during recording.
     * </p>
     *
     * @param username The username to authenticate as
     *
     * @param password The password to authenticate with
     */
    public void setProxyAuthentication(String username, String password) {
        if(username == null) throw new NullPointerException("String username");
        m_wrappedBrowser.addAuthInformation("ProxyAuth", username, password);
    }

    /**
     * <p>
     * Retrieve the username currently configured to be used to authenticate against
     * any proxy being used during recording.
     * </p>
     *
     * @return The username used to authenticate with during recording
     */
    public String getProxyUsername() {

        // Proxy credentials are looked up with a true first flag and no host or realm. This
        // returns null when nothing is configured.
        Authenticate auth = m_wrappedBrowser.getAuthenticateInformation(true, null, null, false, 0);
        if(auth == null) return null;
        if(auth.getUserid() == null) {
            return null;
        } else if (auth.getDomain() != null && auth.getDomain().length() != 0){
            return "" + auth.getDomain() + '\\' +  auth.getUserid();
        } else
            {
            return auth.getUserid();
        }
    }

    /**
     * <p>
     * Retrieve the password currently configured to be used to authenticate against
     * any proxy being used during recording.
     * </p>
     *
     * @return The password used to authenticate with during recording
     */
    public String getProxyPassword() {
        Authenticate auth = m_wrappedBrowser.getAuthenticateInformation(true, null, null, false, 0);
        if(auth == null) return null;

        return auth.getPassword();
    }


    /**
     * <p>
     * Set the maximum time for attempting to establish a TCP connection.
     * </p>
     *
     * @param timeoutMS The number of milliseconds after which the TCP connection attempt will be abandoned
     */
    public void setConnectTimeout(final int timeoutMS) {
        m_wrappedBrowser.getBrowserConfig().setConnectTimeout(timeoutMS);
    }

    /**
     * Obtain the configured connect timeout.
     *
     * @see #setConnectTimeout(int)
     *
     * @return connect timeout in milliseconds
     */
    public int getConnectTimeout() {
        return m_wrappedBrowser.getBrowserConfig().getConnectTimeout();
    }
    /**
     * <p>
     * Set the maximum time with no data read/write activity before the socket's connection will be abandoned.
     * </p>
     *
     * @param timeoutMS The number of milliseconds without any data activity after which connection should be abandoned
     */
    public void setSocketTimeout(final int timeoutMS) {
        m_wrappedBrowser.getBrowserConfig().setSocketTimeout(timeoutMS);
    }

    /**
     * Obtain the configured socket timeout.
     *
     * @see #setSocketTimeout(int)
     *
     * @return socket timeout in milliseconds
     */
    public int getSocketTimeout() {
        return m_wrappedBrowser.getBrowserConfig().getSocketTimeout();
    }


    /**
     * <p>
     * The list of URLs ignored during recording.
     * </p>
     *
     * @return The list of URLs ignored during recording
     */
    public List<String> getIgnoredUrls() {
        final String ignoreUrls = m_vuserSettings.get(HTTP_IGNORED_URLS_SETTING);
        if(ignoreUrls != null) {
            // The list is lower-cased and split on commas with no trimming, so any spaces around
            // entries are kept. A missing setting gives null, not an empty list.
            return Arrays.asList(ignoreUrls.toLowerCase().split(","));
        }else {
            return null;
        }

    }

    /**
     * <p>
     * The list of URL Patterns ignored during recording.
     * </p>
     *
     * @return The list of URL Patterns ignored during recording
     */
    public List<String> getIgnoredUrlRegExPatterns() {
        String ignoreUrls = m_vuserSettings.get(IGNORED_REGEX_PATTERNS);
        // Unlike getIgnoredUrls, a blank setting here also gives null.
        if (ignoreUrls != null && ignoreUrls.trim().length() > 0) {
            return Arrays.asList(ignoreUrls.toLowerCase().split(","));
        } else {
         return null;
        }

    }


    /**
     * <p>
     * The list of resources ignored during recording.
     * </p>
     *
     * @return The list of resources ignored during recording
     * 
     * <p>
     * This was called: List<String> getIgnoredResources(); now renamed as getIgnoredUrlRegExPatterns();
     * </p>
     */
    @Deprecated
    public List<String> getIgnoredResources() {
        return getIgnoredUrlRegExPatterns();
    }



    /**
     * Wirechars (bytes) per second
     * @return - the speed emulation specified in code.
     */
    public long getSpeedEmulationBytesPerSecond()
    {
        return m_wrappedBrowser.getBrowserConfig().getBytesPerSecond();
    }

    public void setUserAgent(String userAgent) {
        m_wrappedBrowser.getBrowserConfig().setUserAgentString(userAgent);
    }
    
    
    public void setAcceptLanguage(String acceptLanguage) {
        m_wrappedBrowser.getBrowserConfig().setLanguage(acceptLanguage);
    }

    public String getUserAgent() {
        return m_wrappedBrowser.getBrowserConfig().getUserAgentString();
    }

    /**
     * <p>
     * Cache Settings for response caching while recording.
     * </p>
     */
    public enum CacheSetting {
        /** do not cache */
        DoNotCache,
        /** a New Visitor will rap a new cache annd keep it for the length of the tet. */
        FirstTimeUser, 
        /** a returning user will have a new cache wrapped aroud a persisted cache */
        RepeatUser,
        /** determine optimal cache setting automatically */
        Automatically,
        /** In every individual (through out a test) call, a new cache instance is used, without any relation to past calls of the test, or to its own persistency */
        EveryVisit};

        // browser caching method codes: 1 returning visitor, 2 new visitor,
        // 3 do not cache, 4 automatically, 5 every visit
        public CacheSetting getCacheSetting() {
            // The browser's caching codes are 1 returning visitor, 2 new visitor, 3 do not cache,
            // 4 automatically and 5 every visit. Any other code is reported as DoNotCache.
            final int cacheVal = m_wrappedBrowser.getBrowserConfig().getCachingMethod();
            switch (cacheVal) {
            case 4:
                return CacheSetting.Automatically;
            case 3:
                return CacheSetting.DoNotCache;
            case 5:
                return CacheSetting.EveryVisit;
            case 2:
                return CacheSetting.FirstTimeUser;
            case 1:
                return CacheSetting.RepeatUser;
            default:
                //should never get here...
                return CacheSetting.DoNotCache;
            }
        }

        public void setCacheSetting(CacheSetting cache) {
            if(cache != null){
                // Defaults to 3, do not cache. A null argument leaves the browser setting
                // unchanged.
                int cacheValue = 3;
                switch (cache) {
                case DoNotCache:
                    cacheValue=3;
                    break;
                case EveryVisit:
                    cacheValue=5;
                    break;
                case FirstTimeUser:
                    cacheValue=2;
                    break;
                case RepeatUser:
                    cacheValue=1;
                    break;
                case Automatically:
                    cacheValue=4;
                    break;
                }
                m_wrappedBrowser.getBrowserConfig().setCachingMethod(cacheValue);
            }

        }


        public boolean getUseCache(){
            return m_wrappedBrowser.getBrowserConfig().getUseCache();
        }
        @Deprecated
        public void setUseCache(boolean useCache){
            m_wrappedBrowser.getBrowserConfig().setUseCache(useCache);
        }
        /**
         * <p>
         * Clear cache after iteration
         * </p>
         */
        public void setClearCacheAfterIteration(boolean clearCache){
            m_wrappedBrowser.getBrowserConfig().setClearCacheAfterIteration(clearCache);
        }

        public boolean isClearCacheAfterIteration() {
            return m_wrappedBrowser.getBrowserConfig().isClearCacheAfterIteration();
        }

        /**
         * <p>
         * Determine whether zero-length downloads are treated as failures
         * </p>
         *
         * @return True if zero-length downloads fail; otherwise False
         */
        @Deprecated
        public boolean getZeroLengthDownloadsAreFatal() {
            // Reports true only when the recovery action is Fail; Warn and any other action give
            // false.
            if(m_vuserSettings.getErrorRecovery(ThinBrowserException.ERR_ZERO_LENGTH_DOWNLOAD)
                    == ErrorRecoveryAction.Fail){
                return true;
            }else{
                return false;
            }
        }

        /**
         * <p>
         * Set whether zero-length downloads fail or only warn.
         * </p>
         *
         * @param zeroLengthDownloadsAreFatal
         */
    @Deprecated
    public void setZeroLengthDownloadsAreFatal(boolean zeroLengthDownloadsAreFatal) {
        // Stored as an error-recovery action, not a flag: true maps to Fail and false to Warn.
        m_vuserSettings.setErrorRecovery(ThinBrowserException.ERR_ZERO_LENGTH_DOWNLOAD
                , zeroLengthDownloadsAreFatal ? ErrorRecoveryAction.Fail: ErrorRecoveryAction.Warn);
    }


    //----------------http.properties-------------------------------------
    public boolean getPreserveCookies() {
        // Read from the browser's http properties, where cookies default to not preserved.
        return m_wrappedBrowser.getBrowserConfig().getProperties()
                .getBooleanProperty(HTTP_PRESERVE_COOKIES_SETTING, false);
    }

    public boolean getPreserveConnections() {
        // Connections default to preserved when the property is absent.
        return m_wrappedBrowser.getBrowserConfig().getProperties()
                .getBooleanProperty(HTTP_PRESERVE_CONNECTIONS_SETTING, true);
    }

    /**
     * Set HTTP global headers for recording.
     * For eg:<code>Range: bytes=0-499; Negotiate: negotiate-data</code> is
     * the global headers format.
     *
     * @param headers Semicolon delimited, colon separated collection of general headers
     */
    @Deprecated
    public void setGlobalHeaders(final String headers) {
        // The raw string is stored in the VUser settings as well as parsed, so a Settings object
        // built later from the same settings sees it too.
        m_vuserSettings.set(HTTP_GLOBAL_HEADERS_SETTING, headers);
        parseGlobalHeaders(headers);
    }

    private void parseGlobalHeaders(final String headers) {

        // Cleared first, so a null or blank argument leaves the map empty instead of keeping old
        // headers.
        m_globalHeaders.clear();

        if(headers == null || headers.trim().length() == 0){
            return ;
        }
        
        // The string is split on every semicolon, even one that belongs inside a header value. The
        // loop below joins such pieces back together.
        final String[] nameValuePairs = headers.split(";");
        
        String lastKey = null;
        for(String nameValue:nameValuePairs){
            // The limit of 2 keeps any further colons in the value. For example, "Range:
            // bytes=0-499" gives a name of "Range" and a value of "bytes=0-499", both
            // trimmed.
            final String [] pair  = nameValue.split(":",2);
            if(pair.length > 1){
                m_globalHeaders.put(pair[0].trim(), pair[1].trim());
                lastKey = pair[0].trim();
            }else{
                if(lastKey == null){
                    // A leading piece with no colon becomes a header with an empty value.
                    m_globalHeaders.put(pair[0], "");
                }else{
                    // a part without a colon belongs to the previous header's value
                    final String newValue = m_globalHeaders.get(lastKey) + ";" + pair[0];
                    m_globalHeaders.put(lastKey, newValue);
                }
            }
        }

    }

    /**
     * <p>
     * The map of global HTTP headers used during recording.
     * </p>
     *
     * @return The map of global HTTP headers used during recording.
     */
    @Deprecated
    public Map<String,String> getGlobalHeaders() {
        // Returns the live internal map, so callers see later re-parses and can change it
        // directly.
        return m_globalHeaders;
    }

    /**
     * <p>
     * Determine whether variables are preserved
     * </p>
     *
     * @return True if variables are preserved; otherwise False
     */
    public boolean getPreserveVariables() {
        // Stored under "preserveVariables", not the deprecated PRESERVE_VARIABLES_SETTING key.
        return m_vuserSettings.getBoolean("preserveVariables", false);
    }

    public void setPreserveVariables(boolean preserveVariables) {
        m_vuserSettings.set("preserveVariables", preserveVariables);
    }
 

}
