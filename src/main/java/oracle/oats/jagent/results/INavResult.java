package oracle.oats.jagent.results;

/**
 * Interface to make API available to getting the result when a nav
 * forward is done.
 */
public interface INavResult
{
	/**
	 * These string constants are plain keys whose text equals their own names, so a key can be
	 * written out or looked up by the same spelling. Changing the text of one alters the key that
	 * callers and stored data rely on.
	 */
	public static final String RESPONSE_OBJECT = "RESPONSE_OBJECT";
	public static final String URL = "URL";
	public static final String CONNECTION_MILLIS = "CONNECTION_MILLIS";
	/**
	 * Entries ending in MILLIS are durations in milliseconds, while entries ending in TIME mark
	 * points in time. Keep that split when adding a key so that readers of the values do not mix
	 * the two kinds.
	 */
	public static final String CONTENT_DOWNLOAD_MILLIS = "CONTENT_DOWNLOAD_MILLIS";
	public static final String DNS_LOOKUP_MILLIS = "DNS_LOOKUP_MILLIS";
	/**
	 * DOWNLOADED_CONTENT_LENGTH and TOTAL_DOWNLOADED_BYTES are separate keys, matching the
	 * separate getDownloadedContentLength and getTotalDownloadedBytes getters below. Merging them
	 * would leave one of those getters without a key.
	 */
	public static final String DOWNLOADED_CONTENT_LENGTH = "DOWNLOADED_CONTENT_LENGTH";
	public static final String FINISHED_TIME = "FINISHED_TIME";
	public static final String FIRST_BYTE_RECEIVED_TIME = "FIRST_BYTE_RECEIVED_TIME";
	public static final String LAST_BYTE_RECEIVED_TIME = "LAST_BYTE_RECEIVED_TIME";
	public static final String LAST_BYTE_SENT_TIME = "LAST_BYTE_SENT_TIME";
	public static final String STARTED_TIME = "STARTED_TIME";
	public static final String TOTAL_DOWNLOADED_BYTES = "TOTAL_DOWNLOADED_BYTES";
	public static final String TOTAL_DOWNLOADED_MILLIS = "TOTAL_DOWNLOADED_MILLIS";
	public static final String TOTAL_TIME = "TOTAL_TIME";
	/**
	 * RESPONSE_CODE holds the numeric status, such as 200, and RESPONSE_MESSAGE holds its text,
	 * such as OK. This mirrors getResponseCode and getResponseMessage.
	 */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
	/**
	 * Header entries are kept as a single string, matching getRequestHeaders and
	 * getResponseHeaders, which return String rather than a map.
	 */
	public static final String REQUEST_HEADERS = "REQUEST_HEADERS";
	public static final String RESPONSE_HEADERS = "RESPONSE_HEADERS";
	public static final String CONTENT_TYPE = "CONTENT_TYPE";
	public static final String CONTENT_CHARSET = "CONTENT_CHARSET";
	public static final String CONTENT_SOURCE = "CONTENT_SOURCE";
	/**
	 * POSTDATA_CHARSET and URL_CHARSET are separate from CONTENT_CHARSET, so the request body, the
	 * URL and the response content can each carry their own charset.
	 */
	public static final String POSTDATA_CHARSET = "POSTDATA_CHARSET";
	public static final String POSTDATA = "POSTDATA";
	public static final String URL_CHARSET = "URL_CHARSET";
	public static final String METHOD = "METHOD";
	public static final String HTTP_RESOURCE = "HTTP_RESOURCE";
	
    /**
     * Gets the total downloaded bytes
     * @return the total downloaded bytes
     */    
    public long getTotalDownloadedBytes();
    
    /**
     * Gets the total downloaded content length
     * @return the total downloaded content length
     */
    public long getDownloadedContentLength();
    
    /**
     * Gets the beginning of the socket connect time
     * @return the beginning of the socket connect time
     */
    public long getConnectTimeStart();
    
    /**
     * Gets the beginning of the DNS lookup time
     * @return the beginning of the DNS lookup time
     */
    public long getDnsTimeStart();
    
    /**
     * Gets the end of the DNS lookup time
     * @return the end of the DNS lookup time
     */
    public long getDnsTimeEnd();
    
    /**
     * Gets the end of the socket connect time
     * @return the end of the socket connect time
     */
    public long getConnectTimeEnd();
    
    /**
     * Gets the time that the last request message byte was sent
     * @return the time that the last request message byte was sent
     */
    public long getLastByteSentTime();
    
    /**
     * Gets the time that the first response message byte was received
     * @return the time that the first response message byte was received
     */
    public long getFirstByteReceivedTime();
    
    /**
     * Gets the time that the last response message byte was received
     * @return the time that the last response message byte was received
     */
    public long getLastByteReceivedTime();  
    
    /**
     * Gets the totals warnings
     * @return the total warnings
     */
	public int getTotalWarnings();
	
	/** 
	 * Gets whether the content comes from cache internally
	 * @return true if the content comes from cache
	 */
	public boolean getIsComeFromCache();
	
	/** 
	 * Gets nav failure exception or null if the request is succeeded.
	 * @return the nav failure exception, or null
	 */
	public Exception getNavFailure();
	
	/** 
	 * Gets name of nav connection
	 * @return name of nav connection 
	 */
	public String getNavName();	
	
    /** Gets time of connection started
     * @return 	 Returns the time at which the connection was started
     */
    public long getStartedTime();
    
    /** Gets time of connection finished
     * @return 	 Returns the time at which the connection has finished
     */
    public long getFinishedTime();    
           
    /** Gets duration of downloading files per nav.forward step in milliseconds
     * @return 	 Returns duration of downloading files per nav.forward step in milliseconds
     */
    public long getTotalDownloadMillis();   
    
    /** Gets duration of connection
     * @return 	 Returns duration of connection
     */
    public long getConnectionMillis();
        
    /** Gets duration of DNS lookup
     * @return 	 Returns duration of DNS lookup
     */
    public long getDNSLookupMillis();
    
    /**
     * Gets duration of downloading the Content
     * @return 	 Returns duration of downloading the Content
     */
    public long getContentDownloadMillis();    
    
    /**
     * Gets overall time for downloading each request
     * @return 	 Returns overall time for downloading each individual request
     */    
    public long getTotalTime();
    
    /**
     * Gets the response time duration
     * @return 	 Returns the duration of response in ms
     */
    public long getFirstByteReceivedMillis();
    
    /**
     * Gets the response status code ( example: 200 is defined as OK )
     * @return 	 Returns the response code
     */
    public int getResponseCode();
    
    /**
     * Gets the response message ( example: OK )
     * @return 	 Returns the response message
     */
    public String getResponseMessage();
    
    /**
     * Gets all request message headers sent to the HTTP server
     * @return 	 Returns all request message headers sent to the HTTP server
     */
    public String getRequestHeaders();
    
    /**
     * Gets all response message headers received from the HTTP server
     * @return 	 Returns all response message headers received from the HTTP server
     */
    public String getResponseHeaders();
    
    /**
     * Gets the mime type of the content included in the HTTP response message
     * @return 	 Returns the mime type of the content included in the HTTP response messages
     */
    public String getContentType();
    
    /**
     * Gets the source of the content included in the HTTP response message
     * @return 	 Returns the source of the content included in the HTTP response messages
     */
    public String getContentSource();
}
