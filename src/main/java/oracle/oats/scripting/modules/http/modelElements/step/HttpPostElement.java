/*
 * Models an HTTP POST step whose body is a child post-data element of name/value pairs. Reverting
 * rebuilds the body from the recorded element's post-data segment with its URL charset. Changing
 * the recorded request charset does the same rebuild before the superclass handles the change.
 * getEditablePostData renders the body as editable text, loading it from a resource file when the
 * child holds no name/value children. calculatePostDataSize estimates the urlencoded length, and
 * toPairs parses a string into pairs.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

@StepDescriptionTypeName(descriptionName="http.postNav")
public class HttpPostElement extends PostElement
{

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpPostElement.class.getName());
	public static final Class<? extends PostDataElement> CLASS_POSTDATA = NavPostDataElement.class;
	public static final String EDITABLE_POST_DATA = "editablePostData";

	public HttpPostElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public HttpPostElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HttpPostElement(Model model,int id) {
		super(model,id);
	}
	
	/**
	 * recNav must not be null, since it is used directly to read the full recorded post data and
	 * charset.
	 */
	public void revertPostData(RecordedNavElement recNav) {
		setPostData(recNav.getPostdataAsSegment(),recNav.getURLCharset());
	}
	
	@Override
	public void setRecordedRequestCharset(Expression x, RecordedModel recordedModel) {
		RecordedNavElement recNav =  ModelElementUtil.getRecordedNavElement(this,recordedModel);
		if (recNav == null)
			return;
		
		// A null or empty charset is stored as null on the recorded element, so the post data
		// below is re-encoded without one.
		String charset = Literal.stringValueOf(x);
		if (charset == null || charset.length() == 0)
			recNav.setURLCharset(null);
		else
			recNav.setURLCharset(charset);
		
		// need to re-encode the post data
		setPostData(recNav.getPostdataAsSegment(),recNav.getURLCharset());
		
		// The superclass is called only after the post data has been re-encoded with the new
		// charset.
		super.setRecordedRequestCharset( x,  recordedModel);
	}
	
	public String getEditablePostData() {
		PostDataElement element = getPostDataElement();
		boolean bEncoded = isEncoded();
		// The charset is read from the request charset only when the step is encoded; otherwise it
		// stays null.
		String charset = null;
		if (bEncoded) {
			charset = Literal.stringValueOf(getRequestCharset());
		}
		
		if (element != null) {
			// No name/value children means the body is held as a resource file, so its text is
			// loaded and also parsed back into the post data.
			if (element.getChildElement(NameValueElement.class) == null)
			{
				String loaded = loadPostDataStringFromResourceFile();
				if (loaded != null) {
					try {
						Segment postDataAsSegment = SegmentParser.createSegmentList(loaded);
						// Replaces the post data with the parsed segment; the loaded text is
						// returned either way.
						setPostData(postDataAsSegment, charset);
					} catch (SegmentParserException e) {
						// Text that is not valid segment syntax is returned without touching the
						// post data.
						return loaded;
					}
				}
				return loaded;
			} else {
				NameValuePair[] pairs = element.getPairs();
				if (pairs != null && pairs.length > 0) {
					// Unlike the charset, which depends on isEncoded, the flag passed here is
					// always true.
					return NameValuePairUtil.pairsToEditableStringFromFile(pairs,true,charset);
				}
			}
		}
		// Null is returned when there is no child element, or when its pairs are null or empty.
		return null;
	}

	protected long calculatePostDataSize() 
	{
		// Example: one pair x with an empty value counts 1 + 0 characters plus 2*1-1 = 1
		// separator, so 2, the length of x=; with no pairs the result is 0.
		long size = 0;
		PostDataElement element = getPostDataElement();
		if (element != null) {
			NameValuePair[] pairs = element.getPairs();
			if (pairs != null) {
				for (NameValuePair pair: pairs) {
					final String name = Literal.stringValueOf(pair.getName());
					final String value = Literal.stringValueOf(pair.getValue());
					size += name != null ? name.length() : 0;
					size += value != null ? value.length() : 0;
				}
				// one '=' per pair and one '&' between pairs
				size += pairs.length > 0 ? 2*pairs.length - 1 : 0;
			}
		}
		return size;
	}
	
	public Segment getRecordedPostData(RecordedNavElement recNav) {
		return recNav.getPostdataAsSegment();
	}

	/**
	 * Builds a fresh child on each call, passing bDecode and charset through to update.
	 */
	public PostDataElement createPostDataElement(Segment postdata, boolean bDecode, String charset) {
		NavPostDataElement element = (NavPostDataElement) ModelElement.create(NavPostDataElement.ELEMENT_TYPE, getModel());
		element.update(postdata, bDecode,charset);
		return element;
	}

	public Class<? extends PostDataElement> getPostDataClass() {
		return CLASS_POSTDATA;
	}
	
	/**
	 *  Return an array of NameValuePairs based on the postdata.
	 */
	protected NameValuePair[] toPairs(String postdata, boolean bDecode, String charset) {
		try
        {
			// A failure in either parse step yields an empty array rather than an exception.
			Segment postDataAsSegment = SegmentParser.createSegmentList(postdata);
	        NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(postDataAsSegment, bDecode, charset);
			return pairs;
		} catch (NameValueParserException e)
		{
			return new NameValuePair[0];
		} catch (SegmentParserException e) {
			return new NameValuePair[0];
		}
	}

}
