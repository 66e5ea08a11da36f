/*
 * Base class for test objects that act on a thin-browser page model: it holds the object's xpath,
 * record id and internal HTTP service, checks that the element is present and of the right type
 * before an action, and routes failures through the virtual user's error-recovery settings. The
 * request helpers (get, post, put, patch, multipartPost, xmlPost) all work the same way. Each one
 * transforms the URL, builds a localized step name and looks up the window that holds this
 * object's xpath. If a window is found, the request goes through it with a Referer header taken
 * from the subclass's getRefererURL; if not, it falls back to the HTTP service. The field
 * m_exception is state shared between steps: checkTestObject or handleNodeNotExists sets it, and
 * afterAction consumes and clears it, so subclasses call afterAction at the end of each action.
 */
package oracle.oats.scripting.modules.http.api.elements;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.scripting.modules.http.api.exceptions.TypeMismatchException;
import oracle.oats.scripting.modules.http.api.exceptions.WebHTTPException;
import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;
import oracle.oats.scripting.modules.http.api.internal.HeadersUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.ResponseUtil;
import oracle.oats.scripting.modules.http.api.internal.browser.XPathUtil;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;

import org.w3c.dom.Element;

/**
 * The WebHTTPTestObject class is the parent class of all adapter Test Objects dealing with an HTTP Response.
 */
public abstract class WebHTTPTestObject 
{
    /**
     * The service gives access to the virtual user (step results, logging, databank, settings),
     * the browser model, URL transformation and the fallback request methods.
     */
    private final InternalHTTPService m_http;
    private final String m_xpath;
    private final Integer m_recId;

    // This is for AfterAction processing
    // It is set when an exception is created for this test object, and will be reset to null in afterAction
    private AbstractScriptException m_exception;
    
    /**
     * Constructs an HTTP implementation of a test object.
     * This constructor should not be directly called.
     *
     * @param recId - Element record and replay id.
     * @param httpService - Reference to InternalHTTPService class used by model.
     * @param xpath - HTTP test object xpath which uniquely identifies HTTP test object on a response page.
     */
    public WebHTTPTestObject(Integer recId, InternalHTTPService httpService, String xpath)
    {
        m_http = httpService;
        m_recId = recId;
        m_xpath = xpath;
    }

    protected String getXPath()
    {
        return m_xpath;
    }
    
    protected Integer getRecordId()
    {
    	return m_recId;
    }
    
    /**
     * Only the length is checked, so null and "" give false, while a string of spaces such as " "
     * counts as valid.
     */
    protected boolean isActionValid(String action)
    {
    	if (action!=null && action.length()>0)
    		return true;
    	return false;
    }

    /**
     * Same rule as isActionValid; a caller such as a link click uses it to prefer an explicit
     * target xpath over the element's own target attribute.
     */
    protected boolean isTargetValid(String target)
    {
    	if (target!=null && target.length()>0)
    		return true;
    	return false;
    }
    
    /**
     * With a service present, the result is whatever the service's transform returns; with no
     * service, the input comes back unchanged.
     */
    protected String transform(String s) throws AbstractScriptException
    {
    	if (m_http != null)
    		return m_http.transform(s);
    	return s;
    }
	/**
	 * Existence is checked before type. A missing node gives false only if handleNodeNotExists
	 * returns normally, and a type mismatch always throws, so a false result means the node was
	 * missing and recovery allowed execution to continue.
	 */
	protected boolean checkTestObject(String stepName) throws AbstractScriptException 
	{
        // Check if the node exists
        if (!exists())
        {
        	// Returning false lets a caller recover, for example a link click that then inserts an
        	// element of the expected type at the same xpath.
        	handleNodeNotExists(stepName);
        	return false;
        }

        // Check the type of the node
        if (!checkType())
        {
            // The mismatch exception is stored as well as thrown, so it stays pending for the next
            // afterAction call.
            m_exception = TypeMismatchException.createTypeMisMatchException(m_xpath);
            // The error is set on the last step result of the newly added step rather than on the
            // virtual user's overall result.
            StepResult stepResult = createStepWithException(stepName);
            stepResult.getLastStepResult().setError(m_exception);	
            throw m_exception;
        }
        
        return true;
	}
    

    protected void handleNodeNotExists(String stepName) throws AbstractScriptException
    {
        // The exception is kept in m_exception so that afterAction can still report or ignore it
        // when handleException returns without throwing.
        m_exception = WebHTTPException.createNodeNotFoundException(m_xpath);
        ErrorRecoveryAction action = m_http.getVU().checkException(m_exception);
        // Only the Fail action adds a step and logs to the VU display here; ReportErrorAndContinue
        // and Ignore are handled later in afterAction.
        if (action == ErrorRecoveryAction.Fail)
        {
            createStepWithException(stepName);
            StringBuilder vuTitle = new StringBuilder();
            VUDisplayUtil.getVUDisplayTitle(m_http.getVU().stepResult, vuTitle);
            reportErrorToVUDisplay(vuTitle.toString());
        }
        // This runs for every recovery action; whether it throws is decided by the virtual user.
        m_http.getVU().handleException(m_exception);
    }

    /**
     * Adds a step of type StepResult under the virtual user's step result and attaches no error
     * itself; callers that need one set it on the returned step.
     */
    private StepResult createStepWithException(String stepName) throws AbstractScriptException
    {
        StepResult stepResult = new StepResult(stepName);
        stepResult.setResultType(StepResult.ResultType.StepResult);
        m_http.getVU().stepResult.addStep(stepResult);
        return stepResult;
    }

    /**
     * Asks the virtual user how to treat the pending exception. ReportErrorAndContinue marks the
     * step result with the error and logs it to the VU display, and Ignore records it as an
     * ignored error. Any other action does nothing here, and script exceptions raised while
     * reporting are swallowed.
     */
    protected void afterAction()
    {
        try
        {
            ErrorRecoveryAction action = m_http.getVU().checkException(m_exception);
            if (action == ErrorRecoveryAction.ReportErrorAndContinue)
            {
                m_http.getVU().stepResult.setError(m_exception);
                StringBuilder vuTitle = new StringBuilder();
                VUDisplayUtil.getVUDisplayTitle(m_http.getVU().stepResult, vuTitle);
                reportErrorToVUDisplay(vuTitle.toString());
            }
            else if (action == ErrorRecoveryAction.Ignore)
            {
                m_http.getVU().stepResult.setIgoredError(m_exception);
            }
        }
        catch (AbstractScriptException e)
        {
            // ignore;
        }
        finally
        {
            // Clearing in finally means an exception from one action is never reported again by a
            // later action, even when reporting itself failed.
            m_exception = null;
        }
    }
    
    /**
     * Does nothing without a pending exception or an xpath, since both are needed to find the page
     * and to fill in the messages.
     */
    private void reportErrorToVUDisplay(String stepName) throws AbstractScriptException
    {
        if (m_exception == null || m_xpath == null)
        {
            return;
        }
        Response response = null;
        // The parent of this object's xpath names the containing document; it is looked up as a
        // window or as a frame to reach the response that page was built from.
        String docXPath = XPathUtil.getParentXPath(m_xpath);
        if (XPathUtil.isWindowXPath(docXPath))
        {
            HTMLWindowImpl ownerWindow = m_http.getJBrowser().findWindow(docXPath);
            if (ownerWindow != null)
            {
                response = ownerWindow.getResponse();
            }
        }
        else if (XPathUtil.isFrameXPath(docXPath))
        {
            HTMLFrameElementImpl frameWindow = m_http.getJBrowser().findFrame(docXPath);
            if (frameWindow != null)
            {
                response = frameWindow.getWindow().getResponse();
            }
        }
        
        // Nothing is logged when no response was found or when VU display logging is turned off.
        if(response == null || !m_http.getVU().getVULogging().isShouldLogVUDisplay(true))
		{
        	return;
        }
		// The exception is attached to the response before the messages are built, so they can
		// carry it.
		response.setException(m_exception);
        // One or more display messages are built from the script name, the response, the current
        // databank description and the configured maximum size of saved content.
        List<VUDisplayMessage> records = ResponseUtil.createVUDisplayMessages(m_http.getVU().getScript().getScriptPackage().getScriptName(),response, getDatabankDescription(),m_http.getVU().settings.getMaxSaveContSize());
		for (VUDisplayMessage record : records) 
		{
			record.setInstanceName(stepName);
			// The exception's localized message replaces each record's message only when it is
			// non-null; the instance name is always set to the given step title.
			if (m_exception.getLocalizedMessage() != null) 
			{
				record.setMessage(m_exception.getLocalizedMessage());
			}
			m_http.getVU().getVULogging().log(record);
		}
    }

    private String getDatabankDescription()
    {
        // Joins the databank descriptions with commas and no spaces: ["a","b","c"] gives "a,b,c",
        // one entry gives itself, and an empty list gives "".
        ArrayList<String> dbDescription = m_http.getVU().databank.getDatabankDescription();
        StringBuilder databankDesc = new StringBuilder();
        for (String data:dbDescription)
        {
            if (databankDesc.length() == 0)
            {
                databankDesc.append(data);
            }
            else
            {
                databankDesc.append(',');
                databankDesc.append(data);
            }
        }
        return databankDesc.toString();
    }

    //
    // ----------------------------------------------------------------------------------------------------
    // ABSTRACT METHODS
    // ----------------------------------------------------------------------------------------------------
    //
    /**
     * Returns the existence state of an HTTP element.
     *
     * @return <code>true</code> if the referenced HTTP element exists on the HTTP response, <code>false</code> otherwise.
     */
    public abstract boolean exists();

    /**
     * Protected method used to check the type of an HTTP element.
     *
     * @return <code>true</code> if the expected and current xpath types are the same, <code>false</code> otherwise.
     */
    protected abstract boolean checkType();

    /**
     * Returns an attribute of this HTTP element.
     *
     * @param attributeName - The name of the attribute to return.
     *
     * @return The value of the specified attribute if it exists, <code>null</code> otherwise.
     */
    public abstract String getAttribute(String attributeName);

    /**
     * Returns the text content of this HTTP element.
     *  
     * @return The text content of this element.
     */
    public abstract String getTextContent();

    /**
     * Protected method to insert an element of the given type at the given xpath into the browser model.
     *
     * @return The inserted element.
     * @throws AbstractScriptException 
     */
    protected Element insertElement(Class<?> tClassType, String xpath) throws AbstractScriptException
	{
		// Delegates to the browser model, which creates the element of the given class at the
		// xpath and returns it.
		return m_http.getJBrowser().insertElement(tClassType, xpath);
	}

    /**
     * Returns null when the xpath is null or the browser finds no window for it; a null result
     * makes the request helpers use the HTTP service instead.
     */
    private AbstractWindowElement getTargetWindow() throws AbstractScriptException
    {
        AbstractWindowElement targetWindow = null;
        if (getXPath() != null)
        {
        	targetWindow = m_http.getJBrowser().findTargetWindow(getXPath());
        }         
        return targetWindow;
    }
    
    /*
     *  General HTTP functions for sending the HTTP request.
     */
    
    protected void put(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection putdata, 
        Header[] headers, Boolean bEncode, String reqCharset, String respCharset)
        throws Exception
    {
        // Transformation happens first so that the step name and the URL parse both use the
        // transformed URL.
        String transUrl = transform(url);
        String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_Put", getXPath(), transUrl);
        try
        {
            // A transformed URL that cannot be parsed goes to the MalformedURLException branch
            // before any window lookup or request is made.
            URL urlPath = new URL(transUrl);
            AbstractWindowElement targetWindow = getTargetWindow();
            if (targetWindow != null)
            {
                // The Referer is only added on the window path; HeadersUtil builds the header
                // array from the given headers plus the Referer value.
                String refererURL = getRefererURL();
                targetWindow.put(m_recId, 
                               urlPath,
                               (querystring != null ? querystring.getInternalParamCollection() : null),
                               (putdata != null ? putdata.getInternalParamCollection() : null),
                               (refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                               bEncode, reqCharset, respCharset, stepName);
            }
            else
            {
                // The fallback passes the original url rather than transUrl, and the caller's
                // headers without a Referer.
                m_http.put(m_recId,
                           url,
                           (querystring != null ? querystring.getInternalParamCollection() : null),
                           (putdata != null ? putdata.getInternalParamCollection() : null),
                           headers, bEncode, reqCharset, respCharset, stepName);
            }
        }
        catch(MalformedURLException e)
        {
            // An invalid URL is not thrown directly; it is handed to the virtual user's
            // handleException, which decides whether execution stops.
            ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
            m_http.getVU().handleException(exception);
        }
        catch(Exception e)
        {
            // Every other exception, including a ThinBrowserException raised inside the try block,
            // is wrapped in a new ThinBrowserException.
            throw new ThinBrowserException(e);
        }
    }
    
    /**
     * Same flow as put, with a PATCH request and its own step-name key.
     */
    protected void patch(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection patchdata, 
            Header[] headers, Boolean bEncode, String reqCharset, String respCharset)
            throws Exception
        {
            String transUrl = transform(url);
            String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_Patch", getXPath(), transUrl);
            try
            {
                URL urlPath = new URL(transUrl);
                AbstractWindowElement targetWindow = getTargetWindow();
                if (targetWindow != null)
                {
                    String refererURL = getRefererURL();
                    targetWindow.patch(m_recId, 
                                   urlPath,
                                   (querystring != null ? querystring.getInternalParamCollection() : null),
                                   (patchdata != null ? patchdata.getInternalParamCollection() : null),
                                   (refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                                   bEncode, reqCharset, respCharset, stepName);
                }
                else
                {
                    m_http.patch(m_recId,
                               url,
                               (querystring != null ? querystring.getInternalParamCollection() : null),
                               (patchdata != null ? patchdata.getInternalParamCollection() : null),
                               headers, bEncode, reqCharset, respCharset, stepName);
                }
            }
            catch(MalformedURLException e)
            {
                ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
                m_http.getVU().handleException(exception);
            }
            catch(Exception e)
            {
                throw new ThinBrowserException(e);
            }
        }
    
    /**
     * Same flow as put, sending a POST with postdata as the body parameters.
     */
    protected void post(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection postdata, 
            Header[] headers, Boolean bEncode, String reqCharset, String respCharset)
            throws Exception
    {
        String transUrl = transform(url);
        String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_Post", getXPath(), transUrl);
        try
        {
            URL urlPath = new URL(transUrl);
            AbstractWindowElement targetWindow = getTargetWindow();
            if (targetWindow != null)
            {
                String refererURL = getRefererURL();
                targetWindow.post(m_recId, 
                               urlPath,
                               (querystring != null ? querystring.getInternalParamCollection() : null),
                               (postdata != null ? postdata.getInternalParamCollection() : null),
                               (refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                               bEncode, reqCharset, respCharset, stepName);
            }
            else
            {
                m_http.post(m_recId,
                           url,
                           (querystring != null ? querystring.getInternalParamCollection() : null),
                           (postdata != null ? postdata.getInternalParamCollection() : null),
                           headers, bEncode, reqCharset, respCharset, stepName);
            }
        }
        catch(MalformedURLException e)
        {
            ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
            m_http.getVU().handleException(exception);
        }
        catch(Exception e)
        {
            throw new ThinBrowserException(e);
        }
    }
    
    /**
     * Multipart form of post; the boundary is passed through as the last argument on both paths.
     */
    protected void multipartPost(String url, HTTPService.ParamCollection querystring, HTTPService.ParamCollection postdata,
        Header[] headers, String boundary, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
    	String transUrl = transform(url);
        String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_MultipartPost", getXPath(), transUrl);
        try
        {
            URL urlPath = new URL(transUrl);
            AbstractWindowElement targetWindow = getTargetWindow();
            if (targetWindow != null)
            {
                String refererURL = getRefererURL();
                // On the window path a null encode becomes true; the service path below receives
                // encode unchanged, possibly null.
                targetWindow.multipartPost(m_recId, 
                               urlPath,
                               (querystring != null ? querystring.getInternalParamCollection() : null),
                               (postdata != null ? postdata.getInternalParamCollection() : null),
                               (refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                               (encode == null ? true : encode), reqCharset, respCharset, stepName, boundary);
            }
            else
            {
                m_http.multipartPost(m_recId,
                           url,
                           (querystring != null ? querystring.getInternalParamCollection() : null),
                           (postdata != null ? postdata.getInternalParamCollection() : null),
                           headers, encode, reqCharset, respCharset, stepName, boundary);
            }
        }
        catch(MalformedURLException e)
        {
            ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
            m_http.getVU().handleException(exception);
        }
        catch(Exception e)
        {
            throw new ThinBrowserException(e);
        }
    }
    
    /**
     * The body is a raw string rather than a parameter collection.
     */
    protected void xmlPost(String url, HTTPService.ParamCollection querystring, String postdata, 
        Header[] headers, Boolean bEncode, String reqCharset, String respCharset)
        throws Exception
    {
    	String transUrl = transform(url);
        String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_XMLPost", getXPath(), transUrl);
        try
        {
            URL urlPath = new URL(transUrl);
            AbstractWindowElement targetWindow = getTargetWindow();
            if (targetWindow != null)
            {
                String refererURL = getRefererURL();
                // For the window path, a non-null string body is wrapped in a ParamCollection
                // built from it through the public HTTP service; the service path below passes the
                // raw string.
                targetWindow.xmlPost(m_recId, urlPath,
            	(querystring != null ? querystring.getInternalParamCollection() : null),
            	(postdata != null ? m_http.getHTTPService().new ParamCollection(postdata).getInternalParamCollection(): null),
                (refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                bEncode, reqCharset, respCharset, stepName);
            }
            else
            {
                m_http.xmlPost(m_recId, url,
                    (querystring == null ? null : querystring.getInternalParamCollection()), 
                     postdata, headers, bEncode, reqCharset, respCharset, stepName);
            }
        }
        catch(MalformedURLException e)
        {
            ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
            m_http.getVU().handleException(exception);
        }
        catch(Exception e)
        {
            throw new ThinBrowserException(e);
        }
    }

    /**
     * Same flow as the other helpers with no body; a link click does not use it and sends its GET
     * straight through the target window.
     */
    protected void get(String url, HTTPService.ParamCollection querystring, 
        Header[] headers, Boolean encode, String reqCharset, String respCharset)
        throws Exception
    {
    	String transUrl = transform(url);
    	String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_Get", getXPath(), transUrl);
        try
        {
            URL urlPath = new URL(transUrl);
            AbstractWindowElement targetWindow = getTargetWindow();
            if (targetWindow != null)
            {
                String refererURL = getRefererURL();
                targetWindow.get(m_recId, urlPath,
                	(querystring != null ? querystring.getInternalParamCollection() : null),
                	(refererURL != null ? HeadersUtil.addRefererHeader(headers, refererURL) : headers),
                	encode, reqCharset, respCharset, stepName);
            }
            else
            {
                m_http.get(m_recId, url, 
                    (querystring != null ? querystring.getInternalParamCollection() : null), 
                    headers, encode, reqCharset, respCharset, stepName);
            }
        }
        catch(MalformedURLException e)
        {
            ThinBrowserException exception = ThinBrowserException.createErrorInternetInvalidUrl(transUrl);
            m_http.getVU().handleException(exception);
        }
        catch(Exception e)
        {
            throw new ThinBrowserException(e);
        }
    }
    
    
    /**
     * Subclasses return the referrer of the document that owns their element, or null; a non-null
     * value becomes the Referer header, but only when the request goes through a window.
     */
    protected abstract String getRefererURL();
 }
