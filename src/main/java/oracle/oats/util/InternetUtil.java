package oracle.oats.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.Cookie;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJobHeader;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.CaseInsensitiveProperties;


/**
 * This class provides utilities to download HTTP resouces. It encapsulates all
 * details as much as it can. So normal user does not need to learn all
 * relavent classes related. Specifically, RBrowser, HTTPJob and Cache need not be
 * used by callers.
 */
public final class InternetUtil {
    // URL types
    public static final int URL_TYPE_UNKNOWN = 0;
    public static final int URL_TYPE_HTTP = 1;
    public static final int URL_TYPE_HTTPS = 2;
    // protocols
    public static final String HTTP_PROTOCOL = "http://";
    public static final String HTTPS_PROTOCOL = "https://";
    public static final String FILE_PROTOCOL = "file://";

    /**
     * Shared thread pool instance. Thread pool is expensive in terms of OS
     * resource, so the pool is a singleton. In addition, this Util class can
     * only handle synchronous single operation.
     */
    private static Master g_staticThreadPool = null;
    /**
     * Holds a single browser session for each instance, so cookies and authentication carry over
     * between Navigate calls.
     */
    private RBrowser m_browser;
    private HTTPJob m_job;
    /**
     * Read once from the system properties when the class loads. Later changes to those properties
     * do not reach new instances.
     */
    private static BrowserConfig g_browserConfig = new BrowserConfig(new CaseInsensitiveProperties(
            System.getProperties()));

    /**
     * Return the static thread pool.
     * 
     * @return thread pool
     */
    public synchronized static Master getStaticThreadPoolInstance() {
        // As InternetUtil is single thread to use, 1 thread here is OK
        if (g_staticThreadPool == null) {
            g_staticThreadPool = Master.startThreadPool(1, "InternetUtil");
        }
        return g_staticThreadPool;
    }

    /**
     * Create an HTTP client.
     */
    public InternetUtil() {
        // This browser does not take the shared pool; only getFileContentsAsBytes uses that pool.
        m_browser = new RBrowser(g_browserConfig);
    }

    /**
     * Reset the client to a fresh one.
     */
    public void reset() {
        m_browser.reset(true, true, true, true);
    }

    /**
     * Read the contents of a file as a byte array
     * 
     * @param fname
     *            The file to read
     * @return The contents of the file
     */
    public static byte[] readBytesFromFile(String fname) throws IOException {
        InputStream in = null;
        byte[] out = new byte[0];
        try {
            in = new BufferedInputStream( new FileInputStream(fname));
            // Each read allocates a 20,480,000-byte buffer, and every chunk copies all previous
            // output. A 30 MB file therefore takes two reads and two copies.
            int bufLen = 20480000; // buffer up to about 20 MB at a time
            byte[] buf = new byte[bufLen];
            byte[] tmp = (byte[]) null;
            int len = 0;
            while((len = in.read(buf,0,bufLen)) != -1) {
                tmp = new byte[out.length + len];
                System.arraycopy(out,0,tmp,0,out.length);
                System.arraycopy(buf,0,tmp,out.length,len);
                out = tmp;
                tmp = (byte[]) null;
            }            
        
            byte[] content = null;
            
            content = out;
            
            return content; 
        } catch ( IOException e ) {
            throw e;
        } finally {
            if ( in != null ) {
                try { 
                    in.close();
                } catch ( Exception e ) {}
            }
        }
    }

    /**
     * Base64 decode for BASICAuth
     */
    public static byte[] getBasicDecode(String input) {
        byte[] buffer = null;
        try {
            java.util.Base64.Decoder decoder = java.util.Base64.getMimeDecoder();
            buffer = decoder.decode(input);
        } catch(Exception e) {
            // On failure, null is returned so callers can tell it apart from decoded data.
            buffer = null;
        }
        return buffer;
    }

    /**
     * This method can only be called if Navigate(URL) is called.
     * 
     * @param includeResponseError
     *            currently ignored
     * @param zeroLengthDownloadIsOK
     *            currently ignored
     * @return error messages generated by Internet client.
     */
    public String getLastError(boolean includeResponseError, boolean zeroLengthDownloadIsOK) {
        if(m_job != null) {
            // getLastFailure is assumed to be non-null whenever a job exists.
            return m_job.getLastFailure().getLocalizedMessage();
        }
        return null;
    }

    public static URL constructURLFromString(String urlString) throws MalformedURLException 
    {
        URL url;
        String fileName = urlString.replace('\\', '/');
        
        // The check is > 0, so a '#' at position 0 is not cut.
        if (fileName.indexOf("#") > 0) 
            fileName = fileName.substring(0, fileName.indexOf("#"));

        try 
        {
            // The string is first tried as a URL unchanged. If both attempts fail, the first
            // exception is the one rethrown.
            url = new URL(urlString);
        } 
        catch (MalformedURLException e2) 
        {
            try
            {
                url = new URL(FILE_PROTOCOL + fileName);
            }
            catch (MalformedURLException e) 
            {
                throw e2;
            }
        }
        // strip leading slashes before a drive letter, e.g. "/C:/..."
        if (url.getFile().matches("[/]+?[a-zA-Z]:.*"))
        {
            String file;
            // The loop strips every leading '/'. The regex guarantees a drive letter follows, so
            // the string never becomes empty.
            for (file = url.getFile(); file.charAt(0) == '/'; file = file
                    .substring(1));

            url = new URL(url.getProtocol(), url.getHost(), url.getPort(), file);
        }
        return url;
    }

    /**
     * This method can only be called if Navigate(URL) is called.
     * 
     * @return the downloaded resource as byte array.
     */
    public byte[] getContentBytes() {
        if(m_job != null) {
            return m_job.getContentBytes();
        }
        return null;
    }

    /**
     * This method can only be called if Navigate(URL) is called.
     * 
     * @return The http content type
     */
    public String getContentType() {
        if(m_job != null) {
            return m_job.getContentType();
        }
        return null;
    }

    /**
     * This method can only be called if Navigate(URL) is called.
     * 
     * @return the content decoded with the given charset, or with the job's
     *         content charset if charset is null.
     */
    public String getContentString(String charset) throws UnsupportedEncodingException {
        if(m_job != null) {
            if (charset == null)
                charset = m_job.getContentCharset();
            // When charset is null, the job's content charset is used.
            return MLangUtil.getStringFromBytes(m_job.getContentBytes(), charset);
        }
        return null;
    }

    /**
     * This method is same as Navigate(sURL, null, null).
     * @param sURL to retrieve
     */
    public int Navigate(String sURL) {
        return Navigate(sURL, null, null);
    }

    /**
     * This method is same as Navigate(sURL, MLangUtil.getBytesFromString(postdata), null).
     * @param sURL to retrieve
     * @param postdata
     */
    public int Navigate(String sURL, String postdata) {
        return Navigate(sURL, MLangUtil.getBytesFromString(postdata), null);
    }

    /**
     * This method does the following: <br>
     * (1) Get parameter url <br>
     * (2) Create a HTTPJob (3) Navigate with the browser session
     * (4) return the response code, or -1 on failure
     * 
     * @param sURL
     *            to retrieve
     * @param postdata
     * @param headers
     *            to use
     */
    public int Navigate(String sURL, byte[] postdata, HTTPJobHeader[] headers) {
        try {
            // A new job is created for every navigation.
            URL url = new URL(sURL);
            // m_job is replaced before the request is sent, so a failed Navigate leaves the new
            // job holding the failure. If the URL is malformed, the previous job keeps the failure
            // instead.
            m_job = new HTTPJob(url, postdata, headers);
            m_browser.Navigate(m_job, false);
            return m_job.getResponseCode();
        } catch(Exception e) {
            if(m_job != null) {
                m_job.setLastFailure(e);
            }
            // Returns -1 for any exception, including a malformed URL.
            return -1;
        }
    }

    /**
     * The string must parse as a URL first. The scheme prefix is then matched without regard to
     * case, and any other scheme gives URL_TYPE_UNKNOWN.
     */
    public static int getTypeOfURL(String url) {
        int result = URL_TYPE_UNKNOWN;
        try {
            new URL(url);
            if(url.toLowerCase().startsWith(HTTP_PROTOCOL)) {
                result = URL_TYPE_HTTP;
            } else if(url.toLowerCase().startsWith(HTTPS_PROTOCOL)) {
                result = URL_TYPE_HTTPS;
            }
        } catch(MalformedURLException malEx) {/* do nothing */
        }
        return result;
    }

    /**
     * Verify if the string is a valid http or https URL.
     * 
     * @param url
     *            to verify
     */
    public static boolean isvalidHTTPURL(String url) {
        // validation
        if((getTypeOfURL(url) != URL_TYPE_HTTP) && (getTypeOfURL(url) != URL_TYPE_HTTPS)) {
            return false;
        }
        return true;
    }

    /**
     * If the url string uses https with explicit port 443, returns it without
     * the port. Otherwise the url string is returned unchanged.
     * 
     * @param urlString
     *            to check
     * @return the stardard URL string defined in InternetUtil
     */
    public String getStardardURL(String urlString) {
        if(urlString == null) {
            return null;
        }
        try {
            URL url = new URL(urlString);
            // Only an explicit port 443 with the https scheme is dropped. The getFile part keeps
            // the path and query, but any fragment is lost.
            if((url.getPort() == 443) && "https".equalsIgnoreCase(url.getProtocol())) {
                url = new URL(url.getProtocol(), url.getHost(), -1, url.getFile());
                return url.toString();
            } else {
                return urlString;
            }
        } catch(Exception e) {
            return urlString;
        }
    }

    /**
     * @param urlString the URL to download in String format
     * @param includeExpiredCookies to include expired cookies as well or not.
     */
    public String getCookie(String urlString, boolean includeExpiredCookies) {
        try {
            URL url = new URL(urlString);
            return m_browser.getCookies(url, includeExpiredCookies);
        } catch(MalformedURLException mue) {
            return null;
        }
    }

    /**
     * This method compare the old cookies against the new ones and return the
     * difference between them.
     */
    public Map compareCookies(String cookie1, String cookie2) {
        return Cookie.compareCookie(cookie1, cookie2);
    }

    // cache of file contents keyed by file name
    private static Map<String,byte[]> g_fileCache = new HashMap<String,byte[]>();

    /**
     * Returns the contents of a file without caching
     * 
     * @param fn
     *            the file name
     * @return The file contents as bytes
     * @throws FileNotFoundException
     *             if the file did not exist
     */
    public static byte[] getFileContentsAsBytes(String fn) throws FileNotFoundException {
        // The one-argument form never caches.
        return getFileContentsAsBytes(fn, true);
    }

    /**
     * Returns the contents of a file with caching
     * 
     * @param fn
     *            the file name
     * @param doNotCache
     *            if true, the file will not be cached
     * @return The file contents as bytes
     * @throws FileNotFoundException
     *             if the file did not exist
     */
    public static byte[] getFileContentsAsBytes(String fn, boolean doNotCache) throws FileNotFoundException {

        // get it from the cache and return immediately if possible
        if(!doNotCache && g_fileCache.containsKey(fn)) return g_fileCache.get(fn);

        // download it the slow way
        URL url = null;
        try
        {
        	url = constructURLFromString(fn);
        }
        catch(MalformedURLException e)
        {
            throw new FileNotFoundException(fn + ", " + e.toString());
        }
        HTTPJob job = new HTTPJob(url);
        BrowserConfig bc = new BrowserConfig(new CaseInsensitiveProperties(System.getProperties()));
        RBrowser browser = new RBrowser(getStaticThreadPoolInstance(), bc);
        browser.getBrowserConfig().setIsDownloadLocalFiles(true);
        browser.Navigate(job);
        // After redirects the final job holds the result, so the status and content are read from
        // it.
        job = job.getLastRequestedJob();

        browser.closeAllConnections();
        browser = null;

        byte[] content;
        try
        {
            // Any status other than 200, or any failure while reading the content, is reported as
            // FileNotFoundException.
            if(job.getResponseCode() != 200) throw new FileNotFoundException("Cannot open file " + url.getHost() + ":" + url.getFile());

            // grab the content of the last requested job
            content = job.getContentBytes();
        }
        catch(Exception e)
        {
            throw new FileNotFoundException("Cannot open file " + url.getHost() + ":" + url.getFile());
        }

        // add this to the cache
        if(!doNotCache) g_fileCache.put(fn, content);

        return content;
    }

    /**
     * Returns the contents of a file with caching
     * 
     * @param fn
     *            The file to read as a <code>String</code>
     * @param doNotCache
     *            If true then the file will not be cached in the memory.
     * @throws FileNotFoundException
     *             If the file cannot be found.
     */
    public static String getFileContentsAsString(String fn, boolean doNotCache)
            throws FileNotFoundException {
        return getFileContentsAsString(fn, doNotCache, false);
    }

    /**
     * Returns the contents of a file with caching
     * 
     * @param fileName
     *            The file to read as a <code>String</code>
     * @param doNotCache
     *            If true then the file will not be cached in the memory.
     * @param encodeBinary
     *            If true and the file is a binary file, the content will be
     *            encoded.
     * @throws FileNotFoundException
     *             If the file cannot be found.
     */
    public static String getFileContentsAsString(String fileName, boolean doNotCache,
            boolean encodeBinary) throws FileNotFoundException {
        byte[] contentBytes = getFileContentsAsBytes(fileName, doNotCache);
        // Binary content is wrapped in marker tags around the converted string. Otherwise, bytes
        // are decoded with the platform default charset.
        if(encodeBinary && BinaryUtil.isAnyBinary(contentBytes, false)) {
            StringBuilder buf = new StringBuilder();
            buf.append("<PRILAFEN_BINARY_ENCODING>");
            buf.append(BinaryUtil.convertToString(contentBytes, false));
            buf.append("</PRILAFEN_BINARY_ENCODING>");
            return buf.toString();
        } else {
            return new String(contentBytes);
        }
    }
}
