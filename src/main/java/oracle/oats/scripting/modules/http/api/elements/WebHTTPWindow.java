package oracle.oats.scripting.modules.http.api.elements;

import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;

import org.w3c.dom.Document;

/**
 * The class represents a page in WebHTTP.
 */
public class WebHTTPWindow extends WebHTTPElement
{
    private static final long serialVersionUID = 1L;
    private HTMLWindowImpl m_window;
    
	/**
	 * Constructs a representation of a WebHTTPWindow element.
	 * <p>
	 * This contructor is used from the internal surrogate APIs. It should not be called directly.
	 *
	 * @param recId - record and replay id
	 * @param httpService - internal HTTPService
	 * @param window - the work thin browser model element contained by this adapter
	 * @param xpath - the xpath that uniquely identifies this element object
	 *
	 * @see oracle.oats.scripting.modules.http.api.elements.WebHTTPElement
	 */
    public WebHTTPWindow(Integer recId, InternalHTTPService httpService, HTMLWindowImpl window, String xpath)
    {
        super(recId, httpService, window, xpath, AbstractWindowElement.class);
        m_window = window;
    }
    
    //
    // ------------------------------------------------------------------------------
    // HTTP SPECIFIC METHODS 
    // ------------------------------------------------------------------------------
    //

    /**
     * Sends an HTTP GET request to the location specified by url using the optional specified querystring.
     * User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * If the encode flag is set then the url and query string will be URL encoded.
     *
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a querystring appended t the URL.  
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP GET request header
     * @param encode - Optional boolean flag indicating if the URL / query string shuld be encoded.  
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     *
     * @throws ThinBrowserException
     *
     * @see oracle.oats.scripting.modules.http.api.Header
     * @see oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection
     */
    @Override
    public void get(String url, HTTPService.ParamCollection querystring, Header[] headers, 
        Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
        super.get(url,querystring,headers,encode,reqCharset,respCharset);
        afterAction();
    }

    /**
     * Sends an HTTP POST request to the location specified by url using the optional specified querystring. User specified
     * headers can also be appended to the HTTP request header by using the headers parameter. If the encode flag is set
     * then the url and query string will be URL encoded.
     * 
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a
     *        querystring appended t the URL.
     * @param postdata - Optional parameter collection (empty pass '<code>null</code>') to be appended to the post
     *        request.
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP POST request header
     * @param encode - Optional boolean flag indicating if the URL / query string shuld be encoded.
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     * @throws ThinBrowserException
     * @see oracle.oats.scripting.modules.http.api.Header
     * @see oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection
	 * 
	 */
    @Override
    public void post(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection postdata, 
        Header[] headers, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
        super.post(url,querystring,postdata,headers,encode,reqCharset,respCharset);
        afterAction();
    }

    /**
     * Sends an HTTP PUT request to the location specified by url using the optional specified querystring.
     * User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * If the encode flag is set then the url and query string will be URL encoded.
     *
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a querystring appended t the URL.  
     * @param putdata - Optional parameter collection (empty pass '<code>null</code>') to be appended to the put request.
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP PUT request header
     * @param encode - Optional boolean flag indicating if the URL / query string shuld be encoded.  
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     *
     * @throws ThinBrowserException
     *
     * @see oracle.oats.scripting.modules.http.api.Header
     * @see oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection
     */
    @Override
    public void put(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection putdata, 
        Header[] headers, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
        super.put(url,querystring,putdata, headers,encode,reqCharset,respCharset);
        afterAction();
    }

    /**
     * Sends an HTTP PATCH request to the location specified by url using the optional specified
     * querystring. User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * If the encode flag is set then the url and query string will be URL encoded.
     * 
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a
     *        querystring appended t the URL.
     * @param patchdata - Optional parameter collection (empty pass '<code>null</code>') to be appended to the patch
     *        request.
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP PATCH request header
     * @param encode - Optional boolean flag indicating if the URL / query string shuld be encoded.
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     * @throws ThinBrowserException
     * @see oracle.oats.scripting.modules.http.api.Header
     * @see oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection
	 * 
	 */
    @Override
    public void patch(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection patchdata, Header[] headers,
        Boolean encode, String reqCharset, String respCharset) throws Exception
    {
        super.patch(url, querystring, patchdata, headers, encode, reqCharset, respCharset);
        afterAction();
    }

    /**
     * Sends an HTTP POST multipart request to the location specified by url using the optional specified querystring.
     * User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * No boundary string and no encode flag are passed.
     *
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a querystring appended t the URL.  
     * @param postdata - Optional parameter collection (empty pass '<code>null</code>') to be appended to the post request.
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP POST request header 
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     *
     * @throws ThinBrowserException
     *
     * @see oracle.oats.scripting.modules.http.api.Header
     */
    public void multipartPost(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection postdata, 
        Header[] headers, String reqCharset, String respCharset)
        throws Exception
    {
        multipartPost(url,querystring,postdata,headers,null,null,reqCharset,respCharset);
    }

    /**
     * Sends an HTTP POST multipart request to the location specified by url using the optional specified querystring.
     * User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * If the encode flag is set then the url and query string will be URL encoded.
     *
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a querystring appended t the URL.  
     * @param postdata - Optional parameter collection (empty pass '<code>null</code>') to be appended to the post request.
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP POST request header 
     * @param boundary - The multipart boundary string to use.
     * @param encode - Specified whether the url and query string should be encoded. 
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body.
     * @param respCharset - Explicitly specified character encoding of the response.
     *
     * @throws ThinBrowserException
     *
     * @see oracle.oats.scripting.modules.http.api.Header
     */
    @Override
    public void multipartPost(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection postdata, 
        Header[] headers, String boundary, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
        super.multipartPost(url,querystring,postdata,headers,boundary, encode, reqCharset, respCharset);
        afterAction();
    }
    /**
     * Sends an HTTP POST request to the location specified by url using the optional specified querystring.
     * User specified headers can also be appended to the HTTP request header by using the headers parameter.
     * If the encode flag is set then the url and query string will be URL encoded.
     *
     * @param url - URL to be sent to HTTP server.
     * @param querystring - Optional parameter collection (empty pass '<code>null</code>') that is converted into a querystring appended t the URL.  
     * @param postdata - <code>String</code> to be appended to the post request as the <code>&lt;RequestBody&gt;</code>
     * @param headers - Optional header collection (empty pass '<code>null</code>') to be appended to the HTTP POST request header 
     * @param encode - Optional boolean flag indicating if the URL / query string shuld be encoded.  
     * @param reqCharset - The character encoding to use to encode the request parameters into the request body. 
     * @param respCharset - Explicitly specified character encoding of the response.
     *
     * @throws ThinBrowserException
     *
     * @see oracle.oats.scripting.modules.http.api.Header
     * 
 	 */
    @Override
    public void xmlPost(String url, HTTPService.ParamCollection querystring, String postdata, 
        Header[] headers, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
        super.xmlPost(url,querystring,postdata,headers,encode,reqCharset,respCharset);
        afterAction();
    }

    
    /** 
     * Closes the HTTP window by removing it from its parent node.
     *
     */
    public void close()
    {
    	if (m_window != null && m_window.getParentNode() != null)
        {
            m_window.getParentNode().removeChild(m_window);
        }
    }

    @Override 
    protected String getRefererURL()
    {
        if (!exists())
        {
            return null;
        }
        Document doc = m_window.getOwnerDocument();
        if (doc instanceof HTMLDocumentImpl)
		{
			return ((HTMLDocumentImpl)doc).getReferrer();
		}

        return null;
    }

}
