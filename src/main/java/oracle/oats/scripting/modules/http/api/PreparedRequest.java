package oracle.oats.scripting.modules.http.api;

import java.io.InputStream;

import javax.net.ssl.KeyManagerFactory;

import oracle.oats.lbrowser.ssl.CLIX509TrustManager;

/**
 * Container for information required to execute an HTTP request.
 */
public class PreparedRequest {
	private int recId;
	private String m_sUrl;
	private byte[] m_bHttpdata;
	private Headers m_oHeaders;
	private int m_iConnectTimeout;
	private int m_iSocketTimeout;
	private boolean m_bUseNewConnection;
	private boolean m_bFollowRedirects = true;
	private HTTPMethod m_method = HTTPMethod.GET;
	private InputStream m_httpStream;

	private boolean m_isConcurrent;
	private boolean m_isConcurrentResourceRequest = false;
	private KeyManagerFactory m_keyManagerFactory;
	private CLIX509TrustManager m_trustManager;
	private String m_keystorePath;

	/**
	 * Creates a request with no postdata or headers specified.
	 * 
	 * @param url
	 */
	public PreparedRequest(String url) {
		this(url, (byte[])null);
	}

	/**
	 * Creates a request with no headers specified.
	 * 
	 * @param url
	 * @param postdata
	 */
	public PreparedRequest(String url, byte[] postdata) {
		this(url, postdata, null);
	}

	/**
	 * Creates a request with no headers specified.
	 * 
	 * @param url
	 * @param postdata
	 */
	public PreparedRequest(String url, String postdata) {
		this(url, postdata, null);
	}

	/**
	 * Creates a request with a String `postdata` element.
	 * 
	 * @param url
	 * @param postdata
	 * @param headers
	 */
	public PreparedRequest(String url, String postdata, Headers headers) {
		// Converts with the platform default charset, so non-ASCII post data depends on the JVM's
		// encoding.
		this(url, postdata == null ? null : postdata.getBytes(), headers);
	}

	/**
	 * Creates a request with content specified as a byte array.
	 * 
	 * @param url
	 * @param postdata
	 * @param headers
	 */
	public PreparedRequest(String url, byte[] postdata, Headers headers) {
		// The URL is the only required argument. Post data and headers may be null.
		if (url == null) {
			throw new NullPointerException("String url");
		}

		m_sUrl = url;
		m_bHttpdata = postdata;

		m_oHeaders = headers;
	}

	/**
	 * Creates a request with any type of content.
	 *
	 * @param url
	 * @param data
	 * @param method
	 * @param headers
	 */
	public PreparedRequest(String url, byte[] data, HTTPMethod method, Headers headers) {
		if (url == null) {
			throw new NullPointerException("String url");
		}

		m_sUrl = url;
		m_bHttpdata = data;
		// The method is stored as given. A null method makes getPostdata, getPostStream and
		// toString-free callers that read the method throw NullPointerException.
		m_method = method;
		m_oHeaders = headers;
	}

	/**
	 * @return Headers
	 */
	public Headers getHeaders() {
		return m_oHeaders;
	}

	/**
	 * @param headers
	 */
	public void setHeaders(Headers headers) {
		m_oHeaders = headers;
	}

	/**
	 * Returns the http data only if the method is POST.
	 * @return byte[]
	 */
	public byte[] getPostdata() {
		// Data set through setHttpdata on a non-POST request stays stored but is hidden here. Use
		// getHttpdata to read it regardless of method.
		if ("POST".equalsIgnoreCase(m_method.toString()))
			return m_bHttpdata;
		else
			return null;
	}
	
	/**
	 * @return byte[]
	 */
	public byte[] getHttpdata()
	{
		return m_bHttpdata;		
	}

	/**
	 * Sets the http data and switches the method to POST.
	 * @param postdata
	 */
	public void setPostdata(byte[] postdata) {
		m_bHttpdata = postdata;
		// Forces POST even if another method was set before.
		m_method = HTTPMethod.POST;
		// Keeps Content-Length in step with the body, but only when a Headers object exists. For
		// example, a 12-byte array sets or adds "Content-Length: 12", and null or empty data
		// removes the header.
		if (m_oHeaders != null) {
			if (postdata == null || postdata.length == 0) {
				m_oHeaders.remove("Content-Length");
			} else if (!m_oHeaders.setIfExist("Content-Length", Integer.toString(postdata.length))) {
				m_oHeaders.add("Content-Length", Integer.toString(postdata.length));
			}
		}
	}

	/**
	 * Sets the http data to be used.
	 * 
	 * @param httpdata
	 */
	
	public void setHttpdata(byte[] httpdata)
	{
		// Same Content-Length handling as setPostdata, but the method is left unchanged, so a PUT
		// or other method keeps its body.
		m_bHttpdata = httpdata;
		if (m_oHeaders != null) {
			if (httpdata == null || httpdata.length == 0) {
				m_oHeaders.remove("Content-Length");
			} else if (!m_oHeaders.setIfExist("Content-Length", Integer.toString(httpdata.length))) {
				m_oHeaders.add("Content-Length", Integer.toString(httpdata.length));
			}
		}

	}
	public String getUrl() {
		return m_sUrl;
	}

	public void setUrl(String url) {
		if (url == null) {
			throw new NullPointerException("String url");
		}

		m_sUrl = url;
	}

	public boolean isUseNewConnection() {
		return m_bUseNewConnection;
	}

	public void setUseNewConnection(boolean useNewConnection) {
		m_bUseNewConnection = useNewConnection;
	}

	public void setFollowRedirects(boolean followRedirects) {
		m_bFollowRedirects = followRedirects;
	}

	public boolean isFollowRedirects() {
		return m_bFollowRedirects;
	}

	public int getConnectTimeout() {
		return m_iConnectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.m_iConnectTimeout = connectTimeout;
	}

	public int getSocketTimeout() {
		return m_iSocketTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.m_iSocketTimeout = socketTimeout;
	}

	/**
	 * Set the HTTP method for the request
	 * 
	 * @param method
	 *            The request method
	 */
	public void setMethod(HTTPMethod method) {
		m_method = method;
	}

	/**
	 * Get the HTTP request method
	 * 
	 * @return The request method
	 */
	public HTTPMethod getMethod() {
		return m_method;
	}

	@Override
	public String toString() {
		// Shows the headers when present, otherwise the URL.
		if (m_oHeaders == null) {
			return m_sUrl.toString();
		}
		return m_oHeaders.toString();
	}

	public InputStream getHttpStream() {
		return m_httpStream;
	}

	public void setHttpStream(InputStream httpStream) {
		this.m_httpStream = httpStream;
	}

	/**
	 * Returns the http stream only if the method is POST.
	 * @return InputStream
	 */
	public InputStream getPostStream() {
		// Like getPostdata, this returns null unless the method is POST.
		if ("POST".equalsIgnoreCase(m_method.toString()))
			return m_httpStream;
		else
			return null;
	}
	
	/**
	 * Sets the http stream and switches the method to POST.
	 * @param postStream
	 */
	public void setPostStream(InputStream postStream) {
		this.m_httpStream = postStream;
		// Unlike setPostdata, this does not touch Content-Length.
		this.m_method = HTTPMethod.POST;
	}

	public boolean getConcurrent() {
		return m_isConcurrent;
	}

	public void setConcurrent(boolean concurrent) {
		m_isConcurrent = concurrent;
	}

	public KeyManagerFactory getKeyManagerFactory() {
		return m_keyManagerFactory;
	}

	public void setKeyManagerFactory(KeyManagerFactory managerFactory) {
		m_keyManagerFactory = managerFactory;
	}

	public String getKeystorePath() {
		return m_keystorePath;
	}

	public void setKeystorePath(String path) {
		this.m_keystorePath = path;
	}

	public CLIX509TrustManager getTrustManager() {
		return m_trustManager;
	}

	public void setTrustManager(CLIX509TrustManager manager) {
		this.m_trustManager = manager;
	}

	public void setRecordedId(int recorderId) {
		this.recId = recorderId;
	}

	public int getRecordedId() {
		return recId;
	}

	/**
	 * Marks whether this request is one of several concurrent resource requests.
	 * @param isResource
	 */
	public void setConcurrentResourceRequest(boolean isResource){
		this.m_isConcurrentResourceRequest = isResource;
	}
	
	/**
	 * Whether this request is one of the Concurrent Resource Request or not
	 * @return
	 */
	public boolean isConcurrentResourceRequest(){
		return m_isConcurrentResourceRequest;
	}
	
}
