/*
 * Holds one captured HTTP exchange: request header, request body text, response header and
 * response content. When logged, it becomes up to three VULoggingData entries. Setters fill the
 * fields in any order before toVULoggingData runs. The logging options decide whether anything is
 * emitted at all. Response content can be held as bytes or as the superclass's string contents;
 * only bytes are shortened by resetToFitCachedSize. Headers are stored as any object and rendered
 * through toString.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.common.vulogging.report.VULoggingLevel;
import oracle.oats.pro.VULoggingData;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;

/**
 * Class used to record detailed debug information of one HTTP request from current agent, 
 * the instance of this class should be converted to VULoggingData instance before used.
 * 
 *
 */
public class VUDisplayMessage extends AbstractVULoggingMessage 
{
	/**
	 * All entries share one timestamp, taken as the current time when no start time was set (0).
	 * The flag passed to the options is true exactly when a message is set. An empty list comes
	 * back when the options decline or no part is present.
	 */
	@Override
	protected List<VULoggingData> toVULoggingData(VULogging vuLoggingInstance) 
	{
		List<VULoggingData> dataToBeLogged = new ArrayList<VULoggingData>();
		
		long startTime = getStartedTime();
		if(startTime==0){
			startTime = System.currentTimeMillis();
		}
		boolean bPass = getMessage()!=null;
		boolean bShouldLog = vuLoggingInstance.getVULoggingOptions().isShouldLogServerContents(bPass);
		
		
		if(bShouldLog){
			if(requestHeader!=null){
				String strHeader =  requestHeader.toString();
				VULoggingData postData = new VULoggingData(vuLoggingInstance.getUserID());
				// The body is written after the header as the method followed by " Data:", a CRLF
				// and the body, for example "POST Data:\r\n" followed by the posted text; an empty
				// or null body adds nothing.
				if(httpdata!=null && httpdata.length()>0){
					strHeader = strHeader + method + " Data:\r\n" + httpdata;
				}
				byte[] requestBytes = toContentBytes(strHeader);
				// The label is the message when one is set, else a localized text built from the
				// byte count and the URL; the count covers header plus body as UTF-8 bytes.
				postData.setInformation(startTime, getInstanceName(), vuLoggingInstance.getAgentName(), TYPE_REQUEST_HEADER, 
						getMessage()!=null? getMessage():
							BasicAPIMessages.getLocalizedMessage("BasicVULogging_RequestHeader", requestBytes.length,getUrl()),
						requestBytes, "text/plain", getMessageLevel());
				dataToBeLogged.add(postData);
			}
			if(responseHeader!=null){
				VULoggingData responseHeaderData = new VULoggingData(vuLoggingInstance.getUserID());
				byte[] responseBytes = toContentBytes(responseHeader.toString());
				responseHeaderData.setInformation(startTime, getInstanceName(), vuLoggingInstance.getAgentName(), TYPE_RESPONSE_HEADER, 
						getMessage()!=null? getMessage():
							BasicAPIMessages.getLocalizedMessage("BasicVULogging_ResponseHeader", responseBytes.length, getUrl()),	
						responseBytes, "text/plain", getMessageLevel());
				dataToBeLogged.add(responseHeaderData);
			}
			// A content entry is written when either bytes or string contents exist, and bytes
			// take priority.
			if(contentBytes!=null || getContents()!=null){
				VULoggingData responseContentData = new VULoggingData(vuLoggingInstance.getUserID());
				if(contentBytes==null){
					// Converting here stores the bytes in the field, so later calls and
					// resetToFitCachedSize work on this array.
					contentBytes = toContentBytes(getContents());
				}
				// Unlike the two header entries, which are always text/plain, the content entry
				// carries the message's own MIME type.
				responseContentData.setInformation(startTime, getInstanceName(), vuLoggingInstance.getAgentName(), TYPE_RESPONSE_CONTENT, 
						getMessage()!=null?getMessage():
							BasicAPIMessages.getLocalizedMessage("BasicVULogging_ResponseContent", contentBytes.length,getUrl()),	
						contentBytes, getContentMimeType(), getMessageLevel());
				dataToBeLogged.add(responseContentData);
			}
		}
		
		return dataToBeLogged;
	}
	
	/**
	 * Null input gives null. Otherwise the string is encoded as UTF-8, with the platform default
	 * used only if UTF-8 is reported unsupported; Java requires every platform to support UTF-8.
	 */
	private static byte[] toContentBytes(String contents)
	{
		if(contents==null)
			return null;
		byte[] returnResult = null;
		
		try {
			returnResult = contents.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			returnResult = contents.getBytes();
		}
		
		return returnResult;
	}
	
	/**
	 * Keeps only the first cachedSize bytes, e.g. 5000 bytes with cachedSize 4096 become 4096.
	 * Shorter arrays and string-only contents are left as they are.
	 */
	@Override
	protected void resetToFitCachedSize(int cachedSize) 
	{
		if (contentBytes != null && contentBytes.length > cachedSize) {
			byte[] responseContentBytes = new byte[cachedSize];
			// Copies into a new array, so an array the caller passed to setContentBytes is not
			// altered.
			System.arraycopy(contentBytes, 0, responseContentBytes, 0, cachedSize);
			contentBytes = responseContentBytes;
		}
	}

	private String url;
	/**
	 * Set by both setPostdata and setHttpdata; this is the body that toVULoggingData appends to
	 * the request header.
	 */
	private String httpdata;
	private Object requestHeader;
	private Object responseHeader;
	private String databankDescription;
	private String method;
	private byte[] contentBytes;
	/**
	 * Defaults to true and changes only through setIsIncludesContents.
	 */
	private boolean includesContents = true;
	
	/**
	 * Entry type tags used by toVULoggingData, one for each kind of entry it can write.
	 */
	public static final String TYPE_REQUEST_HEADER = "RequestHeader";
	public static final String TYPE_RESPONSE_HEADER = "ResponseHeader";
	public static final String TYPE_RESPONSE_CONTENT = "ResponseContent";
	
	public VUDisplayMessage()
	{
		// Both constructors fix the type and DEBUG level; fields are filled afterwards through the
		// setters.
		super(VULoggingMessageType.VUDisplayRecord, VULoggingLevel.DEBUG);
	}
	
	public VUDisplayMessage(String method)
	{
		super(VULoggingMessageType.VUDisplayRecord, VULoggingLevel.DEBUG);
		this.method = method;
	}
	
	/**
	 * Get the posted data if method is "POST", otherwise return null.
	 * 
	 * 
	 * @return the posted data.
	 */
	public String getPostdata(){
		String result = null;
		// The comparison ignores case, so "post" returns the body while "GET" or a null method
		// returns null.
		if("POST".equalsIgnoreCase(method)){
			result = httpdata;
		}
		return result;
	}
	
	/**
	 * Get the http data.
	 * 
	 * @return the http data.
	 */
	public String getHttpdata()
	{
		return httpdata;
	}
	
	/**
	 * Get the http method.
	 * 
	 * @return the http method.
	 */
	public String getMethod()
	{
		return method;
	}
	
	/**
	 * Set the post data.
	 * 
	 * @param postdata the string posted to web server.
	 */
	public void setPostdata(String postdata)
	{
		// Writes the same field as setHttpdata; the two setters have the same effect.
		this.httpdata = postdata;
	}
	
	/**
	 * Set the http data.
	 * 
	 * @param httpdata the httpdata represents the http data in string format.
	 */
	public void setHttpdata(String httpdata){
		this.httpdata = httpdata;
	}
	
	/**
	 * Set the http method.
	 * 
	 * @param method the http method.
	 */
	public void setMethod(String method){
		this.method = method;
	}
	
	public String getRequestHeader()
	{
		// The stored object is rendered anew on every call, so changes to a mutable header object
		// show up.
		return requestHeader!=null? requestHeader.toString():null;
	}
	
	public void setRequestHeader(Object requestHeader)
	{
		this.requestHeader = requestHeader;
	}
	
	public String getResponseHeader()
	{
		return responseHeader!=null? responseHeader.toString():null;
	}
	
	public void setResponseHeader(Object responseHeader)
	{
		this.responseHeader = responseHeader;
	}
	
	public String getUrl() 
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public String getDatabankDescription()
	{
		return databankDescription;
	}
	
	public void setDatabankDescription(String databankDescription)
	{
		this.databankDescription = databankDescription;
	}
	
	/**
	 * Get response contents bytes.
	 * 
	 * @return the response contents bytes.
	 */
	public byte[] getContentBytes() {
		return contentBytes;
	}
	
	/**
	 * Set response contents bytes.
	 * 
	 * @param contentBytes response contents bytes.
	 */
	public void setContentBytes(byte[] contentBytes) {
		// Stores the reference as given; toVULoggingData then prefers these bytes over any string
		// contents.
		this.contentBytes = contentBytes;
	}
	
	/**
	 * Returns whether the contents are included or not.
	 * 
	 * @return true if the contents are included.
	 */
	public boolean getIsIncludesContents() {
		return includesContents;
	}
	
	public void setIsIncludesContents(boolean isIncludesContent) {
		this.includesContents = isIncludesContent;
	}
}
