/*
 * Models a form-submit step that builds on the POST element, so it can hold both a query string
 * and post data. It adds target XPath, action and method attributes, and the action serves as its
 * URL attribute. Reverting runs the superclass revert, then keeps only the part that fits the
 * recorded method and clears action and method. The recorded query string always comes from the
 * recorded element's extra query-string segment. The post data comes from the extra post-data
 * segment for form-submit recordings and from the superclass lookup otherwise.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPFormSubmitElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Implements the webHTTPForm.submit step
 * 
 */
public class HttpFormSubmitElement extends HttpPostElement implements IHttpFormSubmitElement
{
	private static final String ATTR_TARGET_XPATH = "targetXPath";

    private static final String ATTR_ACTION = "action";

	public static final String ATTR_METHOD = "method";

	public static final String POST = "POST";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpFormSubmitElement.class.getName());

	public HttpFormSubmitElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public HttpFormSubmitElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HttpFormSubmitElement(Model model,int id) {
		super(model,id);
	}
	
	public String getObjectClassName() {
		return "WebHTTPForm"; 
	}
	
	public String getMethodName() {
		return "submit"; 
	}
	
	public void setTargetXPath(final String target) {
		setTargetXPath(target != null ? new Literal(target) : null);
	}

	public void setTargetXPath(final Expression expr) {
		setAttribute(ATTR_TARGET_XPATH, expr);
	}

	public Expression getTargetXPath() {
		return getAttribute(ATTR_TARGET_XPATH);
	}

	public void setAction(final String action) {
		setAction(action != null ? new Literal(action) : null);
	}

	public void setAction(final Expression expr) {
		setAttribute(ATTR_ACTION, expr);  
	}

	public Expression getAction() {
		return getAttribute(ATTR_ACTION);
	}

	public void setMethod(String method) {
		setMethod(method != null ? new Literal(method) : null);
	}

	public void setMethod(Expression expr) {
		setAttribute(ATTR_METHOD, expr);
	}

	public Expression getMethod() {
		return getAttribute(ATTR_METHOD);
	}
	
	/**
	 * Rebuilds the query-string child from the recorded extra query string with the recorded URL
	 * charset. A missing or non-web recorded element, or a missing segment, leaves the child as
	 * is.
	 */
	protected void revertQueryString(RecordedModel recordedModel) {
		RecordedNavElement recElement = ModelElementUtil.getRecordedNavElement(this,recordedModel);
		if (recElement == null || !(recElement instanceof RecordedWebHTTPElement))
			return;

		Segment segList = ((RecordedWebHTTPElement) recElement).getExtraQueryStringAsSegment();
		if (segList != null)
		{
			createQueryStringElement(segList,recElement.getURLCharset());
		}
	}


	public void revertToRecorded(RecordedModel recordedModel) {
		super.revertToRecorded(recordedModel);
		
		// remove action and method.  This is allowed to be null.
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this,recordedModel);
		// With no recorded element, the query string, post data, action and method all keep what
		// the superclass revert left.
		if (recNav == null)
			return;

		// Example: a recorded method of POST removes the query-string child and keeps the post
		// data; GET or any other value, including null, removes the post-data child instead.
		if (HttpFormSubmitElement.POST.equals(recNav.getMethod()))
			removeQueryStringElement();
		else 
			removePostDataElement();
		// Both attributes are cleared only after the branch above, so a reverted step carries
		// neither an action nor a method.
		setAction((String) null);
		setMethod((String) null); 
	}	
	
	public void revertPostData(RecordedNavElement recElement) {
		if (recElement == null || !(recElement instanceof RecordedWebHTTPElement))
			return;
		RecordedWebHTTPElement recNav = (RecordedWebHTTPElement) recElement;
		
		Segment pdSeg = recNav.getExtraPostDataAsSegment();
		// Only extra post data is applied, with the recorded URL charset; without it the current
		// post data is kept.
		if (pdSeg != null) {
			setPostData(pdSeg,recNav.getURLCharset());
		}
	}
	
	public Segment getRecordedPostData(RecordedNavElement recNav) {
		// Form-submit recordings supply their extra post-data segment; any other recorded type
		// falls back to the superclass lookup.
		if (recNav instanceof RecordedWebHTTPFormSubmitElement)
		{
			return ((RecordedWebHTTPFormSubmitElement) recNav).getExtraPostDataAsSegment();
		}
		else
		{
			return super.getRecordedPostData(recNav);
		}
	}
	
	@Override
	public Segment getRecordedQueryString(RecordedModel recordedModel) {
		// Casts the looked-up recorded element directly and returns its extra query string, unlike
		// revertQueryString, which checks the type first.
		RecordedWebHTTPElement recNav = (RecordedWebHTTPElement) oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil.getRecordedNavElement(this,recordedModel);
		return recNav.getExtraQueryStringAsSegment();
	}
	
	public void setQueryString(Segment s, String charset) {
		super.setQueryString(s,charset);
	}

	@Override
    public String getUrlAttributeName() {
        // Reports action as the attribute that holds this step's URL.
        return ATTR_ACTION;
    }

}
