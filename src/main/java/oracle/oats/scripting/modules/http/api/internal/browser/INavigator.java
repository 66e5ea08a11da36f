package oracle.oats.scripting.modules.http.api.internal.browser;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.InternalParamCollection;

/*
 * Interface defines the methods for making requests
 */
public interface INavigator {

	/**
	 * Submits a GET request to the Web server
	 *
	 * @param recId
	 *            The record ID
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring name=value parameters
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 * @return the response message
	 */
	public abstract Response get(Integer recId, String url, InternalParamCollection querystring,
			Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname) throws Exception;

	/**
	 * Submits a PUT request to the Web server
	 *
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring (name=value parameters)
	 * @param putdata
	 *            The putdata (name=value parameters)
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 */
	public abstract Response put(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection putdata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname)
			throws Exception;

	/**
	 * Submits a DELETE request to the Web server
	 *
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring (name=value parameters)
	 * @param deletedata
	 *            The deletedata (name=value parameters)
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request Charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 */
	public abstract Response delete(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection deletedata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname)
			throws Exception;

	/**
	 * Submits a POST request to the Web server
	 *
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring (name=value parameters)
	 * @param postdata
	 *            The postdata (name=value parameters)
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 */
	public abstract Response post(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection postdata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname)
			throws Exception;

	/**
	 * Submits a PATCH request to the Web server
	 *
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring (name=value parameters)
	 * @param patchdata
	 *            The body data (name=value parameters)
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 */
	public abstract Response patch(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection patchdata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname)
			throws Exception;
  
	/**
	 * Submits a XMLPOST request to the Web server
	 *
	 * @param url
	 *            the URL to be submitted
	 * @param querystring
	 *            The querystring (name=value parameters)
	 * @param postdata
	 *            The postdata (name=value parameters)
	 * @param headers
	 *            The headers (HTTP headers)
	 * @param bEncode
	 *            Perform URL encoding. Values are true or false
	 * @param reqCharset
	 *            Set the Request charset Encoding (ex. UTF-8)
	 * @param respCharset
	 *            Set the Response Charset Encoding (ex. UTF-8)
	 * @param stepname
	 *            the name of the step
	 */
	public abstract Response xmlPost(Integer recId, String url, InternalParamCollection querystring,
      InternalParamCollection postdata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname)
      throws Exception;
  
    /** 
     * Submits a multipart POST request to the Web server
     * @param url the URL to be submitted
     * @param querystring The querystring (name=value parameters)
     * @param postdata The postdata (name=value parameters)
     * @param headers The headers (HTTP headers)
     * @param bEncode Perform URL encoding when sending the request 
     * @param reqCharset Set the Request charset Encoding (ex. UTF-8)
     * @param respCharset Set the Response Charset Encoding (ex. UTF-8)
     * @param stepname the name of the step
     * @param boundary specfied boundary by user
     */
    public abstract Response multipartPost(Integer recId, String url, InternalParamCollection querystring, 
    				InternalParamCollection postdata, Header[] headers, Boolean bEncode, 
    				String reqCharset, String respCharset, String stepname, String boundary) throws Exception;
    
    /**
     * Tells callers whether frame documents should be loaded automatically when a page with frames
     * is loaded.
     */
    public abstract boolean isAutoLoadFrameDoc();
    
    /**
     * Returns the URL of the most recent request, or null if none is known.
     */
    public abstract String getLastRequestUrl();
    
}
