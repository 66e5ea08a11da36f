/*
 * Holds the measurements of one navigation (timings, byte counts, headers, response status, cache
 * flag and any failure) as plain mutable fields, each read and written through its own getter and
 * setter. Nothing is computed here. Durations such as connectionMillis sit beside their start and
 * end times, and no setter checks them against each other, so the code that fills the object
 * decides whether they agree. Until a setter is called, numeric fields read 0, comeFromCache reads
 * false, and the String and Exception fields read null. Nothing is synchronized, so one thread
 * should finish filling the object before others read it.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.jagent.results.INavResult;

/** 
 * Class representing the result of a navigation. It implements the {@linkplain INavResult} interface.
 */
public class NavigateResult implements INavResult {
	
	/**
	 * Stored on its own and never derived from connectTimeStart and connectTimeEnd. For example,
	 * setting start 100 and end 250 leaves this at 0 until setConnectionMillis(150) is called.
	 */
	private long connectionMillis; 
	/**
	 * Paired with connectTimeStart. The class does not check that end is not before start, and
	 * both stay 0 when never set.
	 */
	private long connectTimeEnd;
	private long connectTimeStart;
	/**
	 * Kept apart from totalDownloadMillis and firstByteReceivedMillis; no setter updates one of
	 * these from another.
	 */
	private long contentDownloadMillis;
	/**
	 * Free-form text; null until set, and never checked against contentType.
	 */
	private String contentSource;
	private String contentType; 
	/**
	 * Its upper-case name carries into the accessors getDNSLookupMillis and setDNSLookupMillis,
	 * unlike the dnsTime pair below. Like connectionMillis, it is not computed from dnsTimeStart
	 * and dnsTimeEnd.
	 */
	private long DNSLookupMillis; 
	private long dnsTimeEnd;
	private long dnsTimeStart;
	/**
	 * Separate from totalDownloadedBytes. Each has its own setter, so the class does not keep one
	 * at or below the other.
	 */
	private long downloadedContentLength; 
	/**
	 * Separate from totalTime. A caller wanting elapsed time must either subtract startedTime from
	 * this value or read totalTime, and the two can differ if filled inconsistently.
	 */
	private long finishedTime; 
	/**
	 * A duration, unlike firstByteReceivedTime, which is a point in time. Neither is set from the
	 * other.
	 */
	private long firstByteReceivedMillis;
	private long firstByteReceivedTime;
	/**
	 * Read through getIsComeFromCache but written through setComeFromCache, so a search for
	 * matching accessor names finds only one half of the pair.
	 */
	private boolean comeFromCache;
	private long lastByteReceivedTime;
	private long lastByteSentTime;
	/**
	 * The only marker of failure in this class. A null value means no failure was recorded, and
	 * responseCode plays no part in that test.
	 */
	private Exception navFailure;
	private String navName;
	/**
	 * Held as one String rather than parsed into names and values, so callers must split it
	 * themselves.
	 */
	private String requestHeaders;
	/**
	 * A stored 0 cannot be told apart from a code that was never set, because the field starts at
	 * 0.
	 */
	private int responseCode;
	private String responseHeaders;
	private String responseMessage;
	private long startedTime;
	/**
	 * Byte count for the whole navigation, which can exceed downloadedContentLength if the filler
	 * counts more than the content body. The class itself never compares the two.
	 */
	private long totalDownloadedBytes;
	private long totalDownloadMillis;
	private long totalTime;
	/**
	 * An int count with no lower bound enforced, so a negative value is kept as given.
	 */
	private int totalWarnings;
	
	/** 
	 * Gets the number of milliseconds the navigation was connected for.
	 *
	 * @return the number of milliseconds the navigation was connected for
	 */
	public long getConnectionMillis() {
		return this.connectionMillis;
	}
	
	/** 
	 * Sets the number of milliseconds the navigation was connected for.
	 *
	 * @param connectionMillis the number of milliseconds the navigation was connected for
	 */
	public void setConnectionMillis(long connectionMillis) {
		// Stored as given with no range check, and connectTimeStart and connectTimeEnd are left
		// untouched.
		this.connectionMillis = connectionMillis;
	}
	
	/** 
	 * Returns the time that the connection was established.
	 *
	 * @return the time that the connection was established.
	 */
	public long getConnectTimeEnd() {
		return this.connectTimeEnd;
	}
	
	/** 
	 * Sets the time that the connection was established.
	 *
	 * @param connectTimeEnd the time that the connection was established
	 */
	public void setConnectTimeEnd(long connectTimeEnd) {
		this.connectTimeEnd = connectTimeEnd;
	}
	
	/** 
	 * Gets the time that the connection started.
	 *
	 * @return the time that the connection started.
	 */
	public long getConnectTimeStart() {
		return this.connectTimeStart;
	}
	
	/** 
	 * Sets the time that the connection started.
	 *
	 * @param connectTimeStart the time that the connection started.
	 */
	public void setConnectTimeStart(long connectTimeStart) {
		this.connectTimeStart = connectTimeStart;
	}
	
	/** 
	 * Returns the number of milliseconds that it took to download the navigation content.
	 *
	 * @return the number of milliseconds that it took to download the navigation content
	 */
	public long getContentDownloadMillis() {
		return this.contentDownloadMillis;
	}
	
	/** 
	 * Sets the number of milliseconds that it took to download the navigation content. 
	 *
	 * @param contentDownloadMillis the number of milliseconds that it took to download the navigation content
	 */
	public void setContentDownloadMillis(long contentDownloadMillis) {
		this.contentDownloadMillis = contentDownloadMillis;
	}
	
	/** 
	 * Returns the content source.
	 *
	 * @return the content source
	 */
	public String getContentSource() {
		// Returns the reference last set, or null if setContentSource was never called.
		return this.contentSource;
	}
	
	/** 
	 * Sets the content source. 
	 *
	 * @param contentSource the content source
	 */
	public void setContentSource(String contentSource) {
		this.contentSource = contentSource;
	}
	
	/** 
	 * Returns the content type of the navigation.
	 *
	 * @return the content type of the navigation
	 */
	public String getContentType() {
		return this.contentType;
	}
	
	/** 
	 * Sets the content type of the navigation. 
	 *
	 * @param contentType the content type of the navigation
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	/** 
	 * Returns the length of time that it took to look up the DNS used for this navigation.
	 *
	 * @return the length of time that it took to look up the DNS used for this navigation
	 */
	public long getDNSLookupMillis() {
		return this.DNSLookupMillis;
	}
	
	/** 
	 * Sets the length of time that it took to look up the DNS used for this navigation.
	 *
	 * @param DNSLookupMillis the length of time that it took to look up the DNS used for this navigation
	 */
	public void setDNSLookupMillis(long DNSLookupMillis) {
		this.DNSLookupMillis = DNSLookupMillis;
	}
	
	/** 
	 * Gets the time that the DNS lookup ended.
	 *
	 * @return the time that the DNS lookup ended
	 */
	public long getDnsTimeEnd() {
		return this.dnsTimeEnd;
	}
	
	/** 
	 * Sets the time that the DNS lookup ended. 
	 *
	 * @param dnsTimeEnd the time that the DNS lookup ended
	 */
	public void setDnsTimeEnd(long dnsTimeEnd) {
		this.dnsTimeEnd = dnsTimeEnd;
	}
	
	/** 
	 * Gets the time that the DNS lookup started.
	 *
	 * @return the time that the DNS lookup started
	 */
	public long getDnsTimeStart() {
		return this.dnsTimeStart;
	}
	
	/** 
	 * Sets the time that the DNS lookup started. 
	 *
	 * @param dnsTimeStart the time that the DNS lookup started
	 */
	public void setDnsTimeStart(long dnsTimeStart) {
		this.dnsTimeStart = dnsTimeStart;
	}
	
	/** 
	 * Returns the size of the content downloaded.
	 *
	 * @return the size of the content downloaded
	 */
	public long getDownloadedContentLength() {
		return this.downloadedContentLength;
	}
	
	/**
	 * Sets the value read back by getDownloadedContentLength. It is stored without checks and does
	 * not change totalDownloadedBytes.
	 */
	public void setDownloadedContentLength(long downloadedContentLength) {
		this.downloadedContentLength = downloadedContentLength;
	}
	
	/** 
	 * Returns the time that the navigation finished at.
	 *
	 * @return the time that the navigation finished at
	 */
	public long getFinishedTime() {
		return this.finishedTime;
	}
	
	/** 
	 * Sets the time that the navigation finished at. 
	 *
	 * @param finishedTime the time that the navigation finished at
	 */
	public void setFinishedTime(long finishedTime) {
		this.finishedTime = finishedTime;
	}
	
	/** 
	 * Returns the number of milliseconds it took to download the first byte.
	 *
	 * @return the number of milliseconds it took to download the first byte
	 */
	public long getFirstByteReceivedMillis() {
		return this.firstByteReceivedMillis;
	}
	
	/** 
	 * Sets the number of milliseconds it took to download the first byte.
	 *
	 * @param firstByteReceivedMillis the number of milliseconds it took to download the first byte
	 */
	public void setFirstByteReceivedMillis(long firstByteReceivedMillis) {
		this.firstByteReceivedMillis = firstByteReceivedMillis;
	}
	
	/** 
	 * Returns the time that the first byte of data was received.
	 *
	 * @return the time that the first byte of data was received
	 */
	public long getFirstByteReceivedTime() {
		return this.firstByteReceivedTime;
	}
	
	/** 
	 * Sets the time that the first byte of data was received.
	 *
	 * @param firstByteReceivedTime the time that the first byte of data was received
	 */
	public void setFirstByteReceivedTime(long firstByteReceivedTime) {
		this.firstByteReceivedTime = firstByteReceivedTime;
	}
	
	/** 
	 * Returns true if the navigation came from cache.
	 *
	 * @return true if the navigation came from cache
	 */
	public boolean getIsComeFromCache() {
		// Returns false both when the navigation was marked as not cached and when
		// setComeFromCache was never called.
		return this.comeFromCache;
	}
	
	/** 
	 * Sets whether the navigation came from cache.
	 *
	 * @param comeFromCache true if the navigation came from cache
	 */
	public void setComeFromCache(boolean comeFromCache) {
		this.comeFromCache = comeFromCache;
	}
	
	/** 
	 * Gets the time when the last byte was received
	 *
	 * @return the time when the last byte was received
	 */	
	public long getLastByteReceivedTime() {
		return this.lastByteReceivedTime;
	}
	
	/** 
	 * Sets the time when the last byte was received
	 *
	 * @param lastByteReceivedTime the time when the last byte was received
	 */	
	public void setLastByteReceivedTime(long lastByteReceivedTime) {
		this.lastByteReceivedTime = lastByteReceivedTime;
	}
	
	/** 
	 * Gets the time when the last byte was sent
	 *
	 * @return the time when the last byte was sent
	 */	
	public long getLastByteSentTime() {
		return this.lastByteSentTime;
	}
	
	/** 
	 * Sets the time when the last byte was sent
	 *
	 * @param lastByteSentTime the time when the last byte was sent
	 */	
	public void setLastByteSentTime(long lastByteSentTime) {
		this.lastByteSentTime = lastByteSentTime;
	}
	
	/** 
	 * Returns the failure exception or null if the navigation wasn't a failure.
	 *
	 * @return the failure exception or null if the navigation wasn't a failure
	 */
	public Exception getNavFailure() {
		// Any non-null Exception is returned as stored, and callers should treat a null result as
		// success for this object.
		return this.navFailure;
	}
	
	/** 
	 * Sets the failure exception of the navigation.
	 *
	 * @param navFailure the failure exception or null if the navigation wasn't a failure
	 */	
	public void setNavFailure(Exception navFailure) {
		// Passing null clears a failure stored earlier, since the field is simply overwritten.
		this.navFailure = navFailure;
	}
	
	/** 
	 * Gets the name of the navigation.
	 *
	 * @return the name of the navigation
	 */	
	public String getNavName() {
		return this.navName;
	}
	
	/** 
	 * Sets the name of the navigation.
	 *
	 * @param navName the name of the navigation
	 */	
	public void setNavName(String navName) {
		this.navName = navName;
	}
	
	/** 
	 * Gets the request headers associated with the navigation.
	 *
	 * @return the request headers associated with the navigation
	 */	
	public String getRequestHeaders() {
		return this.requestHeaders;
	}
	
	/** 
	 * Sets the request headers associated with the navigation
	 *
	 * @param requestHeaders the request headers associated with the navigation
	 */	
	public void setRequestHeaders(String requestHeaders) {
		this.requestHeaders = requestHeaders;
	}
	
	/** 
	 * Gets the response code of the navigation.
	 *
	 * @return the response code of the navigation
	 *  
	 * @see INavResult#getResponseCode()
	 */
	@Override
	public int getResponseCode() {
		// The only member marked as an override of INavResult, so code that sees the object only
		// through that interface reaches the response code here.
		return this.responseCode;
	}
	
	/** 
	 * Sets the response code of the navigation.
	 *
	 * @param responseCode the response code of the navigation
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	
	/** 
	 * Gets the response headers associated with the navigation.
	 *
	 * @return the response headers associated with the navigation
	 */
	public String getResponseHeaders() {
		return this.responseHeaders;
	}
	
	/** 
	 * Sets the response headers associated with the navigation.
	 *
	 * @param responseHeaders the response headers associated with the navigation
	 */
	public void setResponseHeaders(String responseHeaders) {
		this.responseHeaders = responseHeaders;
	}
	
	/** 
	 * Returns the message associated with the response of the navigation.
	 *
	 * @return the message associated with the response of the navigation
	 */
	public String getResponseMessage() {
		return this.responseMessage;
	}
	
	/** 
	 * Sets the message associated with the response of the navigation.
	 *
	 * @param responseMessage the message associated with the response of the navigation
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
	
	/** 
	 * Returns the time that the navigation was started at.
	 *
	 * @return the time that the navigation was started at
	 */
	public long getStartedTime() {
		return this.startedTime;
	}
	
	/** 
	 * Sets the time that the navigation was started at.
	 *
	 * @param startedTime the time that the navigation was started at
	 */
	public void setStartedTime(long startedTime) {
		// Stored as given. finishedTime and totalTime are not adjusted, so setting a new start
		// leaves them as they were.
		this.startedTime = startedTime;
	}
	
	/** 
	 * Gets the total number of bytes that have been downloaded in total for the current navigation.
	 *
	 * @return the total number of bytes that have been downloaded in total for the current navigation
	 */
	public long getTotalDownloadedBytes() {
		return this.totalDownloadedBytes;
	}
	
	/** 
	 * Sets the total number of bytes that have been downloaded in total for the current navigation.
	 *
	 * @param totalDownloadedBytes the total number of bytes that have been downloaded in total for the current navigation
	 */
	public void setTotalDownloadedBytes(long totalDownloadedBytes) {
		// Overwrites rather than adds, so a caller accumulating bytes across parts must sum them
		// before calling this.
		this.totalDownloadedBytes = totalDownloadedBytes;
	}
	
	/** 
	 * Gets the total number of milliseconds that the navigation downloaded.
	 *
	 * @return the total number of milliseconds that the navigation downloaded
	 */
	public long getTotalDownloadMillis() {
		return this.totalDownloadMillis;
	}
	
	/** 
	 * Sets the total number of milliseconds that the navigation downloaded.
	 *
	 * @param totalDownloadMillis the total number of milliseconds that the navigation downloaded
	 */
	public void setTotalDownloadMillis(long totalDownloadMillis) {
		this.totalDownloadMillis = totalDownloadMillis;
	}
	
	/** 
	 * Returns the total time that it took for this component to execute.
	 *
	 * @return the total time that it took for this component to execute
	 */
	public long getTotalTime() {
		return this.totalTime;
	}
	
	/** 
	 * Sets the total time that it took for this component to execute.
	 *
	 * @param totalTime the total time that it took for this component to execute
	 */
	public void setTotalTime(long totalTime) {
		// Stored independently of startedTime and finishedTime. Setting start 1000 and finish 1800
		// does not make this 800.
		this.totalTime  = totalTime;
	}
	
	/** 
	 * Gets the number of warnings associated with the navigation.
	 *
	 * @return the number of warnings associated with the navigation
	 */
	public int getTotalWarnings() {
		return this.totalWarnings;
	}
	
	/** 
	 * Sets the number of warnings associated with the navigation.
	 *
	 * @param totalWarnings the number of warnings associated with the navigation
	 */
	public void setTotalWarnings(int totalWarnings) {
		// Overwrites the count. Nothing here increments it per warning.
		this.totalWarnings = totalWarnings;
	}
}
