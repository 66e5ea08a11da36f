/*
 * Wraps a frame element and routes its overridden get, post, put, patch, multipart and XML post
 * requests through the base request methods. Before each request, checkFrameValidation makes sure
 * a frame element exists at the XPath, and afterAction follows each request that returns normally.
 * handleNodeNotExists is overridden to do nothing. getRefererURL reads the referrer of the frame's
 * owning document.
 */
package oracle.oats.scripting.modules.http.api.elements;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameElementImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLFrameElement;

public class WebHTTPFrame extends WebHTTPElement 
{
	/**
	 * Replaced by an inserted HTMLFrameElementImpl when checkTestObject fails, while the element
	 * held by the base class stays as located.
	 */
	private Element m_innerFrame; 
	
    public WebHTTPFrame(Integer recId, InternalHTTPService httpService, Element frame, String xpath)
    {
        super(recId, httpService, frame, xpath, HTMLFrameElement.class);
        m_innerFrame = frame;
    }
    
	/**
	 * Builds the localized navigate step name for this XPath. When checkTestObject fails, it
	 * inserts a frame at that XPath before returning the name.
	 */
	private String checkFrameValidation() throws Exception {
		String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTPFrame_Navigate", this.getXPath());  //$NON-NLS-1$
		if (!checkTestObject(stepName)) {
			m_innerFrame = insertElement(HTMLFrameElementImpl.class, getXPath());
		}
		return stepName;
	}

	//The frame can be somehow existing even it is not on the web page.
	@Override
	protected void handleNodeNotExists(String stepName) throws AbstractScriptException {
	}
	
	@Override
	public void get( String url,		
			HTTPService.ParamCollection querystring,
			Header[] headers,
	    	Boolean encode,
	    	String reqCharset,
			String respCharset) throws Exception 
	{
		// Validation must come first so the base request runs with a frame in place. afterAction
		// is skipped if the base call throws.
		checkFrameValidation();
		super.get(url, querystring, headers, encode, reqCharset, respCharset);
		afterAction();
	}

    @Override
    public void post( String url, 
            HTTPService.ParamCollection querystring,        
            HTTPService.ParamCollection postdata,
            Header[] headers,
            Boolean encode,
            String reqCharset,
            String respCharset) throws Exception 
    {
        checkFrameValidation();
        super.post(url, querystring, postdata, headers, encode, reqCharset, respCharset);
        afterAction();
    }

    @Override
	public void put( String url, 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection putdata,
			Header[] headers,
	    	Boolean encode,
	    	String reqCharset,
			String respCharset) throws Exception 
	{
    	checkFrameValidation();
        super.put(url, querystring, putdata, headers, encode, reqCharset, respCharset);     
        afterAction();
	}	
    
    @Override
	public void patch( String url, 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection patchdata,
			Header[] headers,
	    	Boolean encode,
	    	String reqCharset,
			String respCharset) throws Exception 
	{
    	checkFrameValidation();
        super.patch(url, querystring, patchdata, headers, encode, reqCharset, respCharset);     
        afterAction();
	}	
    
	/**
	 * Convenience overload that passes a null boundary and encode set to true.
	 */
	public void multipartPost(
			String url, 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection postdata,
			Header[] headers,
	    	String reqCharset,
			String respCharset) throws Exception {
		multipartPost(url, querystring, postdata, headers, null, true, reqCharset, respCharset);
	}
	
	@Override
	public void multipartPost(
			String url, 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection postdata,
			Header[] headers,
			String boundary,
			Boolean encode,
	    	String reqCharset,
			String respCharset) throws Exception {
		// Uses the same validate, send, afterAction order as the other request overrides.
		checkFrameValidation();
		super.multipartPost(url, querystring, postdata, headers, boundary, encode, reqCharset, respCharset);
		afterAction();
	}

	@Override
    public void xmlPost(		
    		String url,     
            HTTPService.ParamCollection querystring,        
            String postdata,
            Header[] headers,
            Boolean encode,
            String reqCharset,
            String respCharset) throws Exception 
    {
        checkFrameValidation();
        super.xmlPost(url, querystring, postdata, headers, encode, reqCharset, respCharset);
        afterAction();
    }

    @Override
    protected String getRefererURL()
    {
        // Reads m_innerFrame, so after an insertion the referrer comes from the inserted frame's
        // document. Only an HTMLDocumentImpl owner gives a value.
        if (m_innerFrame == null) return null;
        Document doc = m_innerFrame.getOwnerDocument();
        if (doc instanceof HTMLDocumentImpl) {
            return ((HTMLDocumentImpl) doc).getReferrer();
        }
        
        return null;
    }
}
