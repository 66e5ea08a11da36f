package oracle.oats.scripting.modules.http.api;

import java.io.Serializable;

/**
 * This class contains information for one http or https request
 */
public class CompletedRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Create a new CompletedRequest with a given URL
     * 
     * @param url
     *            The url for the request.
     */
    public CompletedRequest(String url)
    {
        this(url, (byte[])null, (Headers) null);
    }

    /**
     * Create a new CompletedRequest with a given URL and binary http data
     * 
     * @param url
     *            The url for the request.
     * @param httpdata
     *            The binary data to send with the request.
     */
    public CompletedRequest(String url, byte[] httpdata) {
        this(url, httpdata, (Headers) null);
    }

    /**
     * Create a new CompletedRequest with a given URL and binary http data
     * 
     * @param url
     *            The url for the request.
     * @param httpdata
     *            The binary data to send with the request.
     * @param method
     *            The http method (e.g. GET, POST)
     */
    public CompletedRequest(String url, byte[] httpdata, String method) {
        this(url, httpdata, method, null);
    }

    /**
     * Create a new CompletedRequest with a given URL and text http data
     * 
     * @param url
     *            The url for the request.
     * @param httpdata
     *            The text data to send with the request.
     */
    public CompletedRequest(String url, String httpdata) {
        this(url, httpdata, (Headers) null);
    }

    /**
     * Create a new CompletedRequest with a given URL and text http data
     * 
     * @param httpdata
     *            The string data to send with the request.
     * @param method
     *            The method of the http request
     */
    public CompletedRequest(String url, String httpdata, String method) {
        this(url, httpdata, method, null);
    }

    /**
     * Create a new CompletedRequest with a given url and headers
     * 
     * @param url
     *            The url for the request.
     * @param headers
     *            An Headers class with all headers sent in the request.
     */
    public CompletedRequest(String url, byte[] httpdata, Headers headers)
    {
        // This constructor leaves the method null, so getPostdata returns null until setPostdata
        // or setMethod sets "POST".
        if (url == null) {
            throw new NullPointerException("String url");
        }
        m_sUrl = url;
        m_bHttpData = httpdata;
        m_oHeaders = headers;
    }

    /**
     * Create a new CompletedRequest with a given url and headers
     * 
     * @param url
     *            The url for the request.
     * @param headers
     *            An Headers class with all headers sent in the request.
     */
    public CompletedRequest(String url, byte[] httpdata, String method, Headers headers)
    {
        if (url==null) {
            throw new NullPointerException("String url");
        }
        m_sUrl = url;
        m_bHttpData = httpdata;
        m_method = method;
        m_oHeaders = headers;
    }

    /**
     * Create a new CompletedRequest with a given url and headers
     * 
     * @param url
     *            The url for the request.
     * @param headers
     *            An Headers class with all headers sent in the request.
     */
    public CompletedRequest(String url, String postdata, Headers headers) {
        // getBytes() uses the platform default charset, so non-ASCII bodies can encode differently
        // from one JVM to another.
        this(url, postdata==null?null:postdata.getBytes(), headers);
    }

    /**
     * Create a new CompletedRequest with a given url and headers
     * 
     * @param url
     *            The url for the request.
     * @param headers
     *            An Headers class with all headers sent in the request.
     */
    public CompletedRequest(String url, String httpdata, String method, Headers headers) {
        this(url, httpdata==null?null:httpdata.getBytes(), method, headers);
    }

    /**
     * Return all headers which are included in the request
     * @return An Headers class with all headers sent in the request.
     */
    public Headers getHeaders()
    {
        return m_oHeaders;
    }

    /**
     * @return the method
     */
    public String getMethod() {
        return m_method;
    }

    /**
     * Set all headers sent in the request.
     * @param headers An Headers class with all headers sent in the request.
     */
    public void setHeaders(Headers headers)
    {
        m_oHeaders = headers;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(String method) {
        m_method = method;
    }

    /**
     * Get the initial request which caused this completedRequest to be recorded
     * @return CompletedRequest that was used as initial request
     */
    public CompletedRequest getInitRequest() {
        return m_oInitRequest;
    }

    /**
     * Set the initial request through which the current request was referenced
     * @param initRequest The request that was used to substitute the current request.
     */
    public void setInitRequest(CompletedRequest initRequest) {
        m_oInitRequest = initRequest;
    }

    /**
     * Get the next request in a linked list of completed requests
     * @return next CompletedRequest
     */
    public CompletedRequest getNextRequest()
    {
        return m_oNextRequest;
    }

    /**
     * Recurses to the next request until we find the last request
     * @return last request in linked list
     */
    public CompletedRequest getLastRequest() {
        if(m_oNextRequest == null) {
            return this;
        }
        // Recursive walk, so a very long chain can overflow the stack and a cycle through
        // setNextRequest never ends.
        return m_oNextRequest.getLastRequest();
    }
    
    /**
     * Store a link to the next request which followed this request
     * @param nextRequest next CompletedRequest after this request
     */
    public void setNextRequest(CompletedRequest nextRequest)
    {
        // Only the forward link is set; the caller must call setPrevRequest on nextRequest to keep
        // both directions consistent.
        m_oNextRequest = nextRequest;
    }

    /**
     * Get the previous request in a linked list of completed requests
     * @return prev CompletedRequest
     */
    public CompletedRequest getPrevRequest() {
        return m_oPrevRequest;
    }

    /**
     * Store a link to the request which preceded this request
     * @param prevRequest prev CompletedRequest before this request
     */
    public void setPrevRequest(CompletedRequest prevRequest) {
        m_oPrevRequest = prevRequest;
    }

    /**
     * Get the response associated with the given request
     * @return The response received for the request. This can be null
     *         if no response was set.
     */
    public Response getResponse()
    {
        return m_oResponse;
    }

    /**
     * Set the response for the request
     * @param response The response
     */
    public void setResponse(Response response)
    {
        m_oResponse = response;
    }

    /**
     * Get the post data from the request
     * @return The post data sent with this request, or null if the method is not POST
     */
    public byte[] getPostdata()
    {
        // Data is reported as post data only for POST (case-insensitive); getHttpdata returns it
        // for every method.
        return "POST".equalsIgnoreCase(m_method) ? m_bHttpData : null;
    }

    /**
     * @return the httpdata
     */
    public byte[] getHttpdata() {
        return m_bHttpData;
    }

    /**
     * Set the post data for the request
     * @param postdata The postdata for the request
     */
    public void setPostdata(byte[] postdata)
    {
        m_bHttpData = postdata;
        // Storing post data also forces the method to "POST", replacing any earlier method.
        m_method = "POST";
    }

    /**
     * @param httpdata the httpdata to set
     */
    public void setHttpdata(byte[] httpdata) {
        m_bHttpData = httpdata;
    }

    /**
     * Set the post data for the request
     * @param postdata The postdata for the request
     */
    public void setPostdata(String postdata)
    {
        byte[] post = (byte[]) null;

        if (postdata != null) {
            // Converts with the platform default charset.
            post = postdata.getBytes();
        }
        m_bHttpData = post;
        m_method = "POST";
    }

    /**
     * @param httpdata the httpdata to set
     */
    public void setHttpdata(String httpdata) {
        byte[] http = (byte[]) null;

        if (httpdata != null) {
            http = httpdata.getBytes();
        }
        m_bHttpData = http;
    }

    /**
     * Get the URL that was given in this request
     * @return The url
     */
    public String getUrl()
    {
        return m_sUrl;
    }

    /**
     * Set the URL for this request.
     * @param url The url to set
     */
    public void setUrl(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        m_sUrl = url;
    }

    /**
     * @return The header as string if set. Otherwise the url is returned.
     */
    @Override
    public String toString() {
        if (m_oHeaders == null) {
            // Returns the URL when no headers are set; the constructors never let the URL be null.
            return m_sUrl.toString();
        }
        else {
            return m_oHeaders.toString();
        }
    }

    private String m_sUrl;
    private byte[] m_bHttpData;
    private String m_method;
    private Headers m_oHeaders;
    private Response m_oResponse;
    private CompletedRequest m_oNextRequest;
    private CompletedRequest m_oPrevRequest;
    /**
     * The request links form a graph, so serializing one request also serializes every request and
     * response it links to.
     */
    private CompletedRequest m_oInitRequest;
}
