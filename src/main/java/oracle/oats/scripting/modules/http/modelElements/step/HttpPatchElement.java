/*
 * Models an HTTP PATCH step whose body is a child patch-data element of name/value pairs. The body
 * is rebuilt from the recorded element's HTTP data segment with its URL charset, both on revert
 * and when the recorded request charset changes. getEditablePatchData renders the body as editable
 * text. It loads the text from a resource file when the child has no name/value children, and
 * otherwise builds it from the pairs. calculatePatchDataSize estimates the body length from the
 * pair text, and toPairs parses a string into pairs.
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

@StepDescriptionTypeName(descriptionName="http.patchNav")
public class HttpPatchElement extends PatchElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpPatchElement.class.getName());
	public static final Class<? extends PatchDataElement> CLASS_PATCHDATA = NavPatchDataElement.class;
	public static final String EDITABLE_PATCH_DATA = "editablePatchData";


	public HttpPatchElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public HttpPatchElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HttpPatchElement(Model model,int id) {
		super(model,id);
	}
	
	/**
	 * recNav must not be null, since it is used directly to read the full recorded HTTP data and
	 * charset.
	 */
	public void revertPatchData(RecordedNavElement recNav) {
		setPatchData(recNav.getHttpdataAsSegment(),recNav.getURLCharset());
	}
	
	@Override
	public void setRecordedRequestCharset(Expression x, RecordedModel recordedModel) {
		RecordedNavElement recNav =  ModelElementUtil.getRecordedNavElement(this,recordedModel);
		if (recNav == null)
			return;
		
		// A null or empty charset is stored as null on the recorded element, so the patch data
		// below is re-encoded without one.
		String charset = Literal.stringValueOf(x);
		if (charset == null || charset.length() == 0)
			recNav.setURLCharset(null);
		else
			recNav.setURLCharset(charset);
		
		// need to re-encode the patch data
		setPatchData(recNav.getHttpdataAsSegment(),recNav.getURLCharset());
		
		// The superclass is called only after the patch data has been rebuilt with the new
		// charset.
		super.setRecordedRequestCharset( x,  recordedModel);
	}
	
	public String getEditablePatchData() {
		PatchDataElement element = getPatchDataElement();
		boolean bEncoded = isEncoded();
		// The charset stays null unless the step is encoded, so unencoded bodies are rendered
		// without one.
		String charset = null;
		if (bEncoded) {
			charset = Literal.stringValueOf(getRequestCharset());
		}

		if (element != null) {
			// With no name/value children, the body lives in a resource file, so its text is
			// loaded and also parsed back into the patch data.
			if (element.getChildElement(NameValueElement.class) == null)
			{
				String loaded = loadPatchDataStringFromResourceFile();
				if (loaded != null) {
					try {
						Segment patchDataAsSegment = SegmentParser.createSegmentList(loaded);
						// Replaces the patch data with the parsed segment; either way, the caller
						// gets the loaded text.
						setPatchData(patchDataAsSegment, charset);
					} catch (SegmentParserException e) {
						// If the loaded text is not valid segment syntax, it is returned without
						// changing the patch data.
						return loaded;
					}
				}
				return loaded;
			} else {
				NameValuePair[] pairs = element.getPairs();
				if (pairs != null && pairs.length > 0) {
					return NameValuePairUtil.pairsToEditableString(pairs,bEncoded,charset);
				}
			}
		}
		// Null is returned when there is no child element, or when its pairs are null or empty.
		return null;
	}

	protected long calculatePatchDataSize() 
	{
		// Example: pairs a=1 and bb=22 give 1+1+2+2 = 6 characters plus 2*2-1 = 3 separators, so
		// 9, which is the length of a=1&bb=22.
		long size = 0;
		PatchDataElement element = getPatchDataElement();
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
	
	public Segment getRecordedPatchData(RecordedNavElement recNav) {
		return recNav.getHttpdataAsSegment();
	}

	/**
	 * Builds a fresh child on each call, passing bDecode and charset through to update.
	 */
	public PatchDataElement createPatchDataElement(Segment patchdata, boolean bDecode, String charset) {
		NavPatchDataElement element = (NavPatchDataElement) ModelElement.create(NavPatchDataElement.ELEMENT_TYPE, getModel());
		element.update(patchdata, bDecode,charset);
		return element;
	}

	public Class<? extends PatchDataElement> getPatchDataClass() {
		return CLASS_PATCHDATA;
	}
	
	/**
	 *  Return an array of NameValuePairs based on the patchdata.
	 */
	protected NameValuePair[] toPairs(String patchdata, boolean bDecode, String charset) {
		try
        {
			// A failure in either parse step yields an empty array rather than an exception.
			Segment patchDataAsSegment = SegmentParser.createSegmentList(patchdata);
	        NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(patchDataAsSegment, bDecode, charset);
			return pairs;
		} catch (NameValueParserException e)
		{
			return new NameValuePair[0];
		} catch (SegmentParserException e) {
			return new NameValuePair[0];
		}
	}

}
