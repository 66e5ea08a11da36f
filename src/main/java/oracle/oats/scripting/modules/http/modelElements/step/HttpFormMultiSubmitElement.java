/*
 * Models a multipart form-submit step: getObjectClassName and getMethodName name the script call,
 * and the target XPath and action are kept as expression attributes. Reverting to a recording runs
 * the superclass revert and then drops any query-string child. revertPostData rebuilds the
 * multipart body from the recorded element. It parses the recorded post data into pairs and keeps
 * a pair only if it has a non-empty value whose name appears in the extra post data, or if it has
 * an empty value and a file location. setPostData then either updates the existing post-data child
 * or creates one at the position given by firstNonQueryString.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.ResourceFileExpression;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * 
 * Implements the webHTTPForm.multipartSubmit step
 */
public class HttpFormMultiSubmitElement extends MultiPartPostNavElement implements IHttpFormSubmitElement
{

	private static final String ATTR_TARGET_XPATH = "targetXPath";

    private static final String ATTR_ACTION = "action";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpFormMultiSubmitElement.class.getName());

	public HttpFormMultiSubmitElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public HttpFormMultiSubmitElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HttpFormMultiSubmitElement(Model model,int id) {
		super(model,id);
	}
	
	public String getObjectClassName() {
		return "WebHTTPForm"; 
	}
	
	public String getMethodName() {
		return "multipartSubmit"; 
	}
	
	/**
	 * A null string is passed on as null, which clears the attribute; any other string is wrapped
	 * in a Literal.
	 */
	public void setTargetXPath(final String targetXPath) {
		setTargetXPath(targetXPath != null ? new Literal(targetXPath) : null);
	}

	public void setTargetXPath(final Expression expr) {
		setAttribute(ATTR_TARGET_XPATH, expr);
	}

	public Expression getTargetXPath() {
		return getAttribute(ATTR_TARGET_XPATH);
	}

	/**
	 * Same null handling as setTargetXPath: null clears the action, anything else becomes a
	 * Literal.
	 */
	public void setAction(final String action) {
		setAction(action != null ? new Literal(action) : null);
	}

	public void setAction(final Expression expr) {
		setAttribute(ATTR_ACTION, expr);  
	}

	public Expression getAction() {
		return getAttribute(ATTR_ACTION);
	}

	/**
	 * Creates the child through the model factory and casts it to the multipart type; with null
	 * data the element is returned with no pairs set.
	 */
	protected NavMultiPartPostDataElement createMultiPartPostDataElement(MultiPartPostData[] data)
	{
		NavMultiPartPostDataElement element = (NavMultiPartPostDataElement) ModelElement.create(NavMultiPartPostDataElement.ELEMENT_TYPE, getModel());
		if (data != null)
			element.setPairs(data);
		return element;
	}

	/**
	 * Builds the expression from the new bytes but carries over the file path and transform flag
	 * of the original; with no original, the path is null and transform is false.
	 */
	protected ResourceFileExpression createResourceFileExpression(byte[] b, ResourceFileExpression originalResourceFile, String charset) {
		String filePath = originalResourceFile != null ? originalResourceFile.getFilePath() : null;
		boolean transform = originalResourceFile != null ? originalResourceFile.isNeedTransform() : false;
		return new ResourceFileExpression(b,filePath,charset,transform);
	}
	
	public void revertToRecorded(RecordedModel recordedModel) {
		super.revertToRecorded(recordedModel);
		
		// This step keeps no query string, so any query-string child restored by the superclass
		// revert is removed.
		removeQueryStringElement();
	}	
	
	public void revertPostData(RecordedNavElement recElement) {
		// Only a recorded web HTTP element carries the extra post data used below; null or any
		// other type leaves the post data unchanged.
		if (recElement == null || !(recElement instanceof RecordedWebHTTPElement))
			return;
		RecordedWebHTTPElement recNav = (RecordedWebHTTPElement) recElement;

		Segment pdSeg = recNav.getExtraPostDataAsSegment();
		// Without extra post data there is no list of input names to filter by, so nothing is
		// reverted.
		if (pdSeg == null)
			return;
		List<MultiPartPostData> actualPairs = new ArrayList<MultiPartPostData>();
		try {
			// The names listed in the extra post data decide which recorded pairs with values are
			// kept.
			List<String> inputNames = ModelElementUtil.generateParamNamesList(pdSeg.getCurrentValue());
			MultiPartPostData[] pairs = MultiPartPostDataUtil.stringToPairs(recNav.getPostdataAsSegment().getCurrentValue(), null, recNav.getURLCharset());
			for (int i = 0; i < pairs.length; i++) {
				MultiPartPostData pair = pairs[i];
				// Example: recorded pairs a=1, b=2 and an empty-valued part f with a file
				// location, with extra names [a], keep a and f and drop b.
				if (pair.getValue() != null && pair.getValue().toString().length() > 0) {
					if (inputNames.contains(pair.getName().toString()))
						actualPairs.add(pair);
				}
				else {
					if (pair.getFileLocation() != null)
						actualPairs.add(pair);
				}
			}
		} catch (NameValueParserException e) {
			// A parse failure discards any pairs gathered so far, so the post data is left as it
			// was.
			actualPairs.clear();
		}
		// An empty result leaves the existing post data untouched instead of clearing it.
		if (actualPairs.size() > 0)
			setPostData(actualPairs.toArray(new MultiPartPostData[0]));
	}

	/**
	 * Reuses the current post-data child when there is one, so its place among the children is
	 * kept.
	 */
	private void setPostData(MultiPartPostData[] postdata) {
		PostDataElement element = getPostDataElement();
		if (element == null)
		{
			element = createMultiPartPostDataElement(postdata);
			add(element,firstNonQueryString());
		} else {
			element.setPairs(postdata);
		}
	}

}
