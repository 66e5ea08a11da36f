package oracle.oats.scripting.modules.http.api.elements;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLLinkElementImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLLinkElement;

/**
 * The class represents a link of HTTP.
 * <p>
 * A link differs from other HTTP elements in that, when clicked, it causes the HTTP send GET request.
 * <BR>
 */
public class WebHTTPLink extends WebHTTPElement 
{

	private final InternalHTTPService m_httpService;
	private Element m_innerLink;

	/**
	 * Constructs a representation of a HTTP link element.
	 * <p>
	 * This contructor is used from the internal surrogate APIs. It should not be called directly.
	 *
	 * @param recId - record and replay id
	 * @param httpService - internal HTTPService
	 * @param link - the work thin browser model element contained by this adapter
	 * @param xpath - the xpath that uniquely identifies this element object
	 *
	 * @see oracle.oats.scripting.modules.http.api.elements.WebHTTPElement
	 */
    public WebHTTPLink(Integer recId, InternalHTTPService httpService, Element link, String xpath)
    {
        super(recId, httpService, link, xpath, HTMLLinkElement.class);
        m_innerLink = link;
        m_httpService = httpService;
    }
    
    /**
     * 
     * @param url - The url to be navigated to. If null, the link's href will be used.
     * @param requestCharset - The character encoding to use to encode the request parameters
     *                         into the request body.
     * @param targetXPath - xpath of a target window/frame
     * @throws Exception
     */
    private void navigate(String url, String requestCharset, String targetXPath) throws Exception
    {
        String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTPLink_Click", getXPath());
    	
        if (!checkTestObject(stepName))
        {
        	m_innerLink = insertElement(HTMLLinkElementImpl.class, getXPath());
        }
        
       	HTMLLinkElementImpl link = (HTMLLinkElementImpl)m_innerLink;
       	url = transform(url);
        String href = (url == null ? link.getHref() : url);
        if (href != null)
        {
            try
            {
                URL urlPath = new URL(new URL(link.getOwnerDocument().getDocumentURI()), href);
                HTMLDocumentImpl doc = (HTMLDocumentImpl)link.getOwnerDocument();
                AbstractWindowElement targetWindow = null;
                if (isTargetValid(targetXPath))
                {
                	targetWindow = m_httpService.getJBrowser().findOrCreateTargetWindow(targetXPath);
                }
                else
                {
                	AbstractWindowElement window = doc.getParentWindow();
                	targetWindow = window.handleTarget(link.getTarget());
                }
                if (targetWindow != null)
                {
                    // if no requestCharset is given, use the Response charset of the target window/frame
                    String charset = requestCharset != null ? requestCharset : targetWindow.getRespCharset(); 
                
                    String referrerURL = getRefererURL();
                    targetWindow.get(getRecordId(), urlPath, null,
                        referrerURL != null ? new Header[] { 
                        new Header("Referer", referrerURL, Header.HeaderAction.Add) }
                          : null, charset != null, charset, null, stepName);
                }
                else
                {
                    m_httpService.get(getRecordId(), urlPath.toExternalForm(), null, null, true, requestCharset, null);
                }
            }
            catch(MalformedURLException e)
            {
                throw new ThinBrowserException(e);
            }
            catch(Exception e)
            {
                throw new ThinBrowserException(e);
            }
        }
        else
        {
            StepResult stepResult = new StepResult(stepName);
            stepResult.setResultType(StepResult.ResultType.ResourceResult);
            m_httpService.getVU().stepResult.addStep(stepResult);
        }
        afterAction();
    }

    /**
     * 
     * Clicks on the link. The target window/frame of the link is resolved
     * from the link's target; if none is found, the request is sent through
     * the HTTP Service.
     * 
     * @throws Exception
     * 
     */
    public void click()
    	throws Exception
    	
    {
        navigate(null, null, null);
    }

    /**
     * 
     * Clicks the current WebHTTPLink element with an optional 'url' and 'target' attribute you 
     * can specify using the 'url' and 'target' parameter.
     * 
     * @param url - The url of the page to be retrieved. If null, uses the href attribute of the link in the web page.
     * @param requestCharset - The character encoding to use to encode the request parameters
     * into the request body.
     * @param targetXPath - xpath of a target window/frame

     * @see {@link oracle.oats.scripting.modules.http.api.elements.WebHTTPLink#click()}
     */    
    public void click(String url, String requestCharset, String targetXPath) 
    	throws Exception
    {
        navigate(url, requestCharset, targetXPath);
    }

    @Override
	protected String getRefererURL()
    {	
        if (m_innerLink == null)
        {
            return null;
        }
        Document doc = m_innerLink.getOwnerDocument();
        if (doc instanceof HTMLDocumentImpl)
		{
			return ((HTMLDocumentImpl) doc).getReferrer();
		}
        return null;
    
    }
}
