/*
 * Submits an HTML form in the thin browser by merging the form's own inputs with caller-supplied
 * parameters. The result goes either to a target window or straight through the HTTP service. Both
 * submit paths first run checkTestObject; when it fails they insert a form element at the XPath,
 * so m_innerForm can change after construction. Resource-file params in the caller's postdata are
 * expanded into separate params before the merge. toParamCollection then drops each form input
 * whose name an extra param supplies and appends all extra params. The action is resolved against
 * the owning document's URI, and afterAction is called at the end of a submit unless an exception
 * was thrown.
 */
package oracle.oats.scripting.modules.http.api.elements;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.HTTPService.Param;
import oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection;
import oracle.oats.scripting.modules.http.api.HTTPService.ResourceFileParam;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;
import oracle.oats.scripting.modules.http.api.internal.HeadersUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.InternalParam;
import oracle.oats.scripting.modules.http.api.internal.InternalParamCollection;
import oracle.oats.scripting.modules.http.api.internal.ParamBuilder;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.FormInput;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFormElementImpl;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLFormElement;

public class WebHTTPForm extends WebHTTPElement 
{

	/**
	 * Starts as the located form but is replaced by an inserted HTMLFormElementImpl when
	 * checkTestObject fails. The casts in both submit methods rely on it being an
	 * HTMLFormElementImpl.
	 */
	private Element m_innerForm; 
	/**
	 * Kept to reach the browser, the string transformation, the VU settings and the parameter
	 * builders.
	 */
	private final InternalHTTPService m_httpService;
	
    public WebHTTPForm(Integer recId, InternalHTTPService httpService, Element form, String xpath)
    {
        // HTMLFormElement.class becomes the expected type, so checkType accepts a located node
        // only if it is a form.
        super(recId, httpService, form, xpath, HTMLFormElement.class);
        m_innerForm = form;
        m_httpService = httpService;
        
    }
    
    /**
     * Passes a null boundary to the full overload.
     */
    public void multipartSubmit( 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection postdata,
			Header[] headers,
	    	String reqCharset,
			String respCharset,
			String targetXPath,
			String action) throws Exception 
	{
    	multipartSubmit(querystring, postdata, headers, reqCharset, respCharset, targetXPath, action, null);
	}
    
    /**
     * Sends the form as a multipart POST. The form inputs are merged only with postdata, whose
     * resource files are first split into multipart parts; the querystring is passed through
     * unmerged. When the action is null after fallback, no request is sent but afterAction still
     * runs.
     */
    public void multipartSubmit( 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection postdata,
			Header[] headers,
	    	String reqCharset,
			String respCharset,
			String targetXPath,
			String action,
			String boundary) throws Exception {
		
		String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTPForm_Submit", this.getXPath());  //$NON-NLS-1$	
		// On a failed check a form element is inserted at this XPath, so the submit goes on
		// against that element instead of the located one.
		if (!checkTestObject(stepName)) {
			m_innerForm = insertElement(HTMLFormElementImpl.class, getXPath());
		}
		
		HTMLFormElementImpl form = (HTMLFormElementImpl) m_innerForm;
		FormInput[] inputs = form.getFormInputs();
		InternalParamCollection innerPostdata = toParamCollection(inputs, 
				(postdata == null) ? null : transformResourceParamForMultipart(postdata, reqCharset), 
				reqCharset);
		action = transform(action);
		// An action that isActionValid rejects falls back to the form's own action attribute.
		action = isActionValid(action) ? action : form.getAction();
    	try{
    		if (action != null) 
    		{	
				try{
					URL url = new URL(new URL(form.getOwnerDocument().getDocumentURI()), action);
					AbstractWindowElement targetWindow = getTargetWindow(targetXPath);
					// With a target window, the owning document's referer is added to the headers
					// and the caller's boundary is passed. Without one, the HTTP service gets the
					// original headers and a null boundary.
					if (targetWindow != null) {
						String referrerURL = getRefererURL();
						// The encode flag is true exactly when a request charset was given.
						targetWindow.multipartPost(getRecordId(), url, 
								(querystring == null) ? null : querystring.getInternalParamCollection(), 
								innerPostdata, 
								(referrerURL != null) ? HeadersUtil.addRefererHeader(headers, referrerURL) : headers,
								(reqCharset != null), reqCharset, respCharset, stepName, boundary);
					} else {
						m_httpService.multipartPost(getRecordId(), url.toExternalForm(), 
							(querystring == null) ? null : querystring.getInternalParamCollection(), innerPostdata, headers, (reqCharset != null), reqCharset, respCharset, stepName, null);
					}
					
				} catch (MalformedURLException e) {	
				    throw new ThinBrowserException(e);
				} catch (Exception e) {
				    throw new ThinBrowserException(e);
				}				
			} 
		} catch (Exception e) {
			throw new ThinBrowserException(e);
		}
		afterAction();
	}

	/**
	 * Submits the form with the given method, or the form's own method. Postdata and querystring
	 * are each merged with the form inputs into separate collections, so an input that is not
	 * overridden appears in both. With a target window the method selects post, put, delete or
	 * patch, and any other value is sent as get, which carries only the querystring collection.
	 */
	public void submit( 
			HTTPService.ParamCollection querystring,		
			HTTPService.ParamCollection postdata,
			Header[] headers,
	    	Boolean encode,
	    	String reqCharset,
			String respCharset,
			String targetXPath,
			String action,
			String method) throws Exception 
	{
		String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTPForm_Submit", this.getXPath());  //$NON-NLS-1$	
		if (!checkTestObject(stepName)) {
			m_innerForm = insertElement(HTMLFormElementImpl.class, getXPath());
		}
		
		HTMLFormElementImpl form = (HTMLFormElementImpl) m_innerForm;
		FormInput[] inputs = form.getFormInputs();
		// Here resource-file params are split into URL-encoded name/value pairs rather than
		// multipart parts.
		InternalParamCollection innerRequestdata = toParamCollection(inputs, 
				(postdata == null) ? null : transformResourceParam(postdata, reqCharset), 
				reqCharset);
		InternalParamCollection innerQuerystring = toParamCollection(inputs,
				((querystring == null) ? null : querystring.getInternalParamCollection()),
				reqCharset);
		action = transform(action);
		action = isActionValid(action) ? action : form.getAction();
		// If both the argument and the form's method are null, the post branch is taken below.
		method = (method == null) ? form.getMethod() : method;
    	try{
    		// A missing action is an error here; the MalformedURLException reaches the caller
    		// wrapped by the outer catch.
    		if (action == null) 
    		{
    			throw new MalformedURLException();
    		}
				try{
					// Compute the URL
					Document ownerDocument = m_innerForm.getOwnerDocument();
					String documentURI = ownerDocument.getDocumentURI();
					URL url = null;
					// Without a document URI the action must itself be an absolute URL, or new URL
					// throws MalformedURLException.
					if (documentURI == null)
						url = new URL(action);
					else 
					{
						URL context = new URL(documentURI);
						url = new URL(context, action);
					}
					
					AbstractWindowElement targetWindow = getTargetWindow(targetXPath);
					if (targetWindow != null) {
						String referrerURL = getRefererURL();
						// The referer header is added only in the post, put, delete and patch
						// branches; the get branch sends the caller's headers unchanged.
						if (method == null || "post".equalsIgnoreCase(method)) {
							targetWindow.post(getRecordId(), url, null, innerRequestdata, 
									(referrerURL != null) ? HeadersUtil.addRefererHeader(headers, referrerURL) : headers,
									encode, reqCharset, respCharset, stepName);
						} else if ("put".equalsIgnoreCase(method)) {
							targetWindow.put(getRecordId(), url, null, innerRequestdata, 
									(referrerURL != null) ? HeadersUtil.addRefererHeader(headers, referrerURL) : headers,
									encode, reqCharset, respCharset, stepName);							
						} else if ("delete".equalsIgnoreCase(method)) {
							targetWindow.delete(getRecordId(), url, null, innerRequestdata, 
									(referrerURL != null) ? HeadersUtil.addRefererHeader(headers, referrerURL) : headers,
									encode, reqCharset, respCharset, stepName);							
						} else if ("patch".equalsIgnoreCase(method)) {
							targetWindow.patch(getRecordId(), url, null, innerRequestdata, 
									(referrerURL != null) ? HeadersUtil.addRefererHeader(headers, referrerURL) : headers,
									encode, reqCharset, respCharset, stepName);	
						} else { // get
							// For get, the query part of the action is cut off and the form data
							// travels as innerQuerystring instead. For example, action
							// search?q=old becomes search, resolved against the document. idx > 0
							// leaves an action starting with '?' as it is, and lastIndexOf cuts at
							// the last '?'.
							int idx = action.lastIndexOf('?');
							if (idx > 0) {
								url = (documentURI == null) ? new URL(action.substring(0, idx))
										: new URL(new URL(documentURI), action.substring(0, idx));
							}
							targetWindow.get(getRecordId(), url, innerQuerystring, headers, encode, reqCharset, respCharset, stepName);
						}
							
					} else {
						// Without a target window every method, get included, goes through the
						// service post call with both merged collections.
						m_httpService.post(getRecordId(), url.toExternalForm(), innerQuerystring, innerRequestdata, headers, encode, reqCharset, respCharset, stepName);
					}
					
				} catch (MalformedURLException e) {	
				    throw new ThinBrowserException(e);
				} catch (Exception e) {
				    throw new ThinBrowserException(e);
				}				
		} catch (Exception e) {
			throw new ThinBrowserException(e);
		}
		afterAction();
	}

	/**
	 * Expands each resource-file param into multipart parts; a file that fails to parse is kept
	 * whole in the expanded list.
	 */
	private InternalParamCollection transformResourceParamForMultipart(
			ParamCollection extraParams, String charset)
			throws AbstractScriptException {
		List<Param> transformedResourceParams = new ArrayList<Param>(); 
		boolean modified = false;
		for (Param param : extraParams.getParams()) {
			if (param instanceof ResourceFileParam) {
				ResourceFileParam resourceParam = (ResourceFileParam) param;
				String content = resourceParam.toTransformedString();
				try {
					MultiPartPostData[] datas;
					// No boundary is given to the parser, only the request charset; each returned
					// part becomes one param.
					datas = MultiPartPostDataUtil.stringToPairs(content, null, charset);
					for (NameValuePair pair : datas) {
						String name = Literal.stringValueOf(pair.getName());
						String value = Literal.stringValueOf(pair.getValue());
						Param internalParam = null;
						if (pair instanceof MultiPartPostData) {
							MultiPartPostData mPair = (MultiPartPostData) pair;
							String fileName = Literal.stringValueOf(mPair.getFileName());
							String contentType = Literal.stringValueOf(mPair.getContentType());
							// A part becomes a file param only when it has both a file name and a
							// content type; otherwise it is a plain name/value param.
							if (fileName != null && contentType != null)
								internalParam = ParamBuilder.creatFileParam(m_httpService.getHTTPService(), name, value, fileName, contentType);
							else
								internalParam = ParamBuilder.createNameValueParam(m_httpService.getHTTPService(), name, value);
						} else
							internalParam = ParamBuilder.createNameValueParam(m_httpService.getHTTPService(), name, value);
						// Set once per produced part, so a file that parses to no parts does not
						// by itself cause a new collection to be built.
						modified = true;
						transformedResourceParams.add(internalParam);						
					}					
				} catch (NameValueParserException e) {
					//If it is not correctly formatted, we will set the whole content.
					transformedResourceParams.add(param);
				}

			} else {
				transformedResourceParams.add(param);
			}
		}
		
		// A new ParamCollection is built only if some part was produced; otherwise the caller's
		// internal collection is returned as it came.
		if (modified)
			return m_httpService.getHTTPService().new ParamCollection(transformedResourceParams
															.toArray(new Param[0])).getInternalParamCollection();
		return extraParams.getInternalParamCollection();
	}
	
	/**
	 * Works like the multipart variant, but each resource file is parsed as a segment list into
	 * name/value pairs. Pairs flagged isUseEncodedPair become name/value params and the others
	 * become value-only params. A file that fails either parse is kept whole.
	 */
	private InternalParamCollection transformResourceParam(
			ParamCollection extraParams, String charset)
			throws AbstractScriptException {
		List<Param> transformedResourceParams = new ArrayList<Param>(); 
		boolean modified = false;
		for (Param param : extraParams.getParams()) {
			if (param instanceof ResourceFileParam) {
				ResourceFileParam resourceParam = (ResourceFileParam) param;
				String content = resourceParam.toTransformedString();
				try {
					Segment seg = SegmentParser.createSegmentList(content);
					NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(seg, true, charset);
					for (NameValuePair pair : pairs) {
						Param internalParam;
						if (pair.isUseEncodedPair()) {
							internalParam = ParamBuilder.createNameValueParam(m_httpService.getHTTPService(), Literal.stringValueOf(pair.getName()), 
									Literal.stringValueOf(pair
									.getValue()));
						} else									
							internalParam = ParamBuilder.createValueParam(m_httpService.getHTTPService(), Literal.stringValueOf(pair.getValue()));
						transformedResourceParams.add(internalParam);						
					}					
					// Set once per file that parsed, even when it yielded no pairs; such a file
					// then drops out of the rebuilt collection.
					modified = true;
				} catch (SegmentParserException e) {
					//If it is not correctly formatted, we will set the whole content.
					transformedResourceParams.add(param);
				} catch (NameValueParserException e) {
					//If it is not correctly formatted, we will set the whole content.
					transformedResourceParams.add(param);
				}

			} else {
				transformedResourceParams.add(param);
			}
		}
		
		if (modified)
			return m_httpService.getHTTPService().new ParamCollection(transformedResourceParams
															.toArray(new Param[0])).getInternalParamCollection();
		return extraParams.getInternalParamCollection();
	}
	
    /**
     * Each input is kept with its text value unless an unused extra param supplies the same name.
     * In that case the input is dropped and the extra param is marked used, so one extra param
     * overrides at most one input. For example, inputs user=a and pass=b with a raw extra "user=x"
     * give pass=b followed by user=x. Returns null when inputs is null, even if extra params were
     * given.
     */
    private InternalParamCollection toParamCollection(FormInput[] inputs, InternalParamCollection extraParams, String reqCharset)
			throws AbstractScriptException {
    	if (inputs == null) return null;
		
		List<InternalParam> params = new ArrayList<InternalParam>();
		List<InternalParam> extraParamsUsed = new ArrayList<InternalParam>();
		for (FormInput input : inputs) {
			boolean overwrite = false;
			if (extraParams != null) {
				extraLoop:
					for (InternalParam extraParam : extraParams.getParams()) {
						// An extra param already matched to an earlier input is skipped, so two
						// inputs with the same name each need their own extra param to be
						// overridden.
						if (!extraParamsUsed.contains(extraParam)) {
							// Params that are not encoded pairs carry raw name=value text in their
							// value, so names are parsed out of the transformed string. Encoded
							// pairs are compared by their transformed name instead.
							if (!extraParam.isUseEncodedPair()) {
								try {
									String nameValueStr = m_httpService.transform(extraParam.getValue());
									//Parse out to decide whether needs to overwrite.
									int idx = nameValueStr.indexOf('=');
									// Scans each '&'-separated pair in the raw string, so "a=1&b=2"
									// yields the candidate names "a" and then "b"; idx > 0 skips a
									// string that starts with '='.
									while (idx > 0) {
										String paramName = null;
										paramName = nameValueStr.substring(0, idx);
										if (paramName.equals(input.getName())) {
											extraParamsUsed.add(extraParam);
											overwrite = true;
											break extraLoop;
										}
										// The next '&' is searched only after the '=', so in
										// "a&b=1" the candidate name is "a&b".
										int amp = nameValueStr.indexOf('&', idx + 1);
										if (amp < 0) break;
										nameValueStr = nameValueStr.substring(amp + 1);
										idx = nameValueStr.indexOf('=');
									}	
								} catch (AbstractScriptException e) {
									//The nameValueStr can't be transformed, as it is not correctly formated, we will set the whole content.
								}								
							} else if (input.getName() != null && 
									input.getName().equals(extraParam.getTransformedName(reqCharset, 
										m_httpService.getVU().variables, 
										m_httpService.getVU().settings.getUseRecordedValue(), 
										m_httpService.getVU().settings.getIsUsingDatabank(), 
										m_httpService.getVU()))) {
									// If the extra param has the same name as the input, we will overwrite.
									extraParamsUsed.add(extraParam);
									overwrite = true;
								// The inner for loop is the one labelled extraLoop, so this break
								// ends the search for this input just as break extraLoop does.
								break;
							}
						}
					}
			}
			if (!overwrite) {
				InternalParam param = new InternalParam(input.getName(), 
						(input.getTextValue() != null) ? input.getTextValue() : ""); //$NON-NLS-1$
				params.add(param);
			}
		}
		// Extra params follow the kept inputs in their original order, whether or not they
		// replaced an input.
		if (extraParams != null) {
			for (InternalParam extraParam : extraParams.getParams()) {
				params.add(extraParam);
			}
		}
		return new InternalParamCollection(params.toArray(new InternalParam[params.size()]));
	}

	/**
	 * Checks m_innerForm rather than the element given to the base class, so a form inserted after
	 * a failed check counts as existing.
	 */
	@Override
    public boolean exists()
    {
        if (m_innerForm != null) return true;
        return false;
    }
    
    /**
     * Only an HTMLDocumentImpl owner yields a referrer; any other document gives null, and the
     * submit then adds no referer header.
     */
    @Override
    protected String getRefererURL()
    {
        if (!exists()) return null;
        Document doc = m_innerForm.getOwnerDocument();
        if (doc instanceof HTMLDocumentImpl) {
            return ((HTMLDocumentImpl) doc).getReferrer();
        }
        
        return null;
    }
    
	/**
	 * A valid targetPath is found or created in the browser. Otherwise the window holding the
	 * form's document resolves the form's own target attribute, which relies on the owner being an
	 * HTMLDocumentImpl and the form an HTMLFormElementImpl. A null result sends the callers
	 * through the HTTP service.
	 */
	private AbstractWindowElement getTargetWindow(String targetPath)
			throws AbstractScriptException {
		AbstractWindowElement targetWindow = null;
		if (isTargetValid(targetPath)) {
			targetWindow = m_httpService.getJBrowser().findOrCreateTargetWindow(targetPath);
		} else { 
			HTMLDocumentImpl doc = (HTMLDocumentImpl)m_innerForm.getOwnerDocument();
			AbstractWindowElement window = doc.getParentWindow();
			targetWindow = window.handleTarget(((HTMLFormElementImpl)m_innerForm).getTarget());
		}
		return targetWindow;
	}
}
