package oracle.oats.scripting.modules.http.api.internal.browser;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.InternalParamCollection;

/*
 *  Navigator that submits requests through the web HTTP service
 */
public class WebHTTPNavigator implements INavigator {

	// Web HTTP service for this page
	private InternalHTTPService m_webHttpService;

	/**
	 * A null service is allowed; every request method then returns null without sending anything.
	 */
	public WebHTTPNavigator(InternalHTTPService httpService) {
		m_webHttpService = httpService;
	}

	@Override
	public String getLastRequestUrl() {
		Response response = m_webHttpService != null ? m_webHttpService.getLastBrowserResponse() : null;
		if (response != null && response.getRequest() != null) {
			return response.getRequest().getUrl();
		}
		return null;
	}

	@Override
	public boolean isAutoLoadFrameDoc() {
		// This navigator always asks for frame documents to be loaded automatically.
		return true;
	}	
	
	@Override
	public Response get(Integer recId, String url, InternalParamCollection querystring, Header[] headers,
			Boolean encode, String reqCharset, String respCharset, String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			// The last response is captured first, because the service records responses rather
			// than returning them.
			Response previousResponse = m_webHttpService.getLastBrowserResponse();

			m_webHttpService.get(recId, url, querystring, headers, encode, reqCharset, respCharset,
					stepname);
			Response response = m_webHttpService.getLastBrowserResponse();

			// return the response only if it differs from the earlier one
			if (response != null && previousResponse != response) {
				return response;
			}

			return null;
		}
		return null;
	}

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
	@Override
	public Response post(Integer recId, String url, InternalParamCollection querystring, InternalParamCollection postdata,
			Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			// Unlike get, POST returns whatever the last browser response is, even one left over
			// from an earlier request.
			m_webHttpService.post(recId, url, querystring, postdata, headers, bEncode,
					reqCharset, respCharset, stepname);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}

	@Override
	public Response xmlPost(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection postdata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset,
			String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			// The post data is sent as its text form, so postdata must be non-null even though the
			// URL check does not cover it.
			m_webHttpService.xmlPost(recId, url, querystring,
					postdata.getText(), headers, bEncode, reqCharset, respCharset, stepname);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}

	@Override
	public Response multipartPost(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection postdata, Header[] headers, Boolean encode, String reqCharset, String respCharset,
			String stepname, String boundary) throws Exception {
		if (m_webHttpService != null && url != null) {
			m_webHttpService.multipartPost(recId, url, querystring, postdata,
					headers, encode, reqCharset, respCharset, stepname, boundary);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}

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
	@Override
	public Response put(Integer recId, String url, InternalParamCollection querystring, InternalParamCollection putdata,
			Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			m_webHttpService.put(recId, url, querystring, putdata, headers, bEncode, reqCharset,
					respCharset, stepname);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}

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
	@Override
	public Response delete(Integer recId, String url, InternalParamCollection querystring,
			InternalParamCollection deletedata, Header[] headers, Boolean bEncode, String reqCharset, String respCharset,
			String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			m_webHttpService.delete(recId, url, querystring, deletedata, headers, bEncode,
					reqCharset, respCharset, stepname);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}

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
	@Override
	public Response patch(Integer recId, String url, InternalParamCollection querystring, InternalParamCollection patchdata,
			Header[] headers, Boolean bEncode, String reqCharset, String respCharset, String stepname) throws Exception {
		if (m_webHttpService != null && url != null) {
			m_webHttpService.patch(recId, url, querystring, patchdata, headers, bEncode, reqCharset,
					respCharset, stepname);
			Response response = m_webHttpService.getLastBrowserResponse();
			if (response != null) {
				return response;
			}
			return null;
		}
		return null;
	}
		
}
