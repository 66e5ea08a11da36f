/*
 * Navigation step for an HTTP DELETE whose body is kept as a NavDeleteDataElement child of
 * name/value pairs. The delete data can be rebuilt from the recorded navigation's HTTP data
 * segment and URL charset, shown as an editable string, sized by counting characters, and parsed
 * from text into pairs. The recorded navigation found through ModelElementUtil supplies the data
 * for both revert and charset changes.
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

@StepDescriptionTypeName(descriptionName = "http.deleteNav")
public class HttpDeleteElement extends DeleteElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpDeleteElement.class.getName());
	public static final Class<? extends DeleteDataElement> CLASS_DELETEDATA = NavDeleteDataElement.class;	
	public static final String EDITABLE_DELETE_DATA = "editableDeleteData";

	public HttpDeleteElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public HttpDeleteElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public HttpDeleteElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Replaces the delete data with the recorded HTTP data segment, using the recorded URL
	 * charset.
	 */
	@Override
	public void revertDeleteData(RecordedNavElement recNav) {
		setDeleteData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
	}
	
	@Override
	public void setRecordedRequestCharset(Expression x, RecordedModel recordedModel) {
		// Without a recorded navigation nothing changes, not even the superclass state.
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
		if (recNav == null)
			return;
		
		// A null or empty charset is stored on the recorded navigation as null. The delete data is
		// then rebuilt from the recorded segment with that charset before the superclass runs.
		String charset = Literal.stringValueOf(x);
		if (charset == null || charset.length() == 0)
			recNav.setURLCharset(null);
		else
			recNav.setURLCharset(charset);
		setDeleteData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
		
		//keep this function last, after everything is updated
		super.setRecordedRequestCharset(x, recordedModel);
	}

	@Override
	public String getEditableDeleteData() {
		DeleteDataElement element = getDeleteDataElement();
		// A charset is used only when the data is encoded; otherwise it stays null.
		boolean bEncoded = isEncoded();
		String charset = null;
		if (bEncoded)
			charset = Literal.stringValueOf(getRequestCharset());
		
		if (element == null)
			return null;
		
		// With no NameValueElement child, the text comes from the resource file. When the text
		// parses as a segment, it is loaded back into the delete data. A parse failure leaves the
		// data as it was, but the raw text is still returned.
		if (element.getChildElement(NameValueElement.class) == null) {
			String deleteDataString = loadDeleteDataStringFromResourceFile();
			if (deleteDataString != null) {
				try {
					Segment deleteDataAsSegment = SegmentParser.createSegmentList(deleteDataString);
					setDeleteData(deleteDataAsSegment, charset);
				} catch (SegmentParserException e){
					// If not able to populate the DeleteData then should be returning the situation as same
				}
			}
			return deleteDataString;
		}
		
		// Otherwise the pairs are joined into an editable string; no pairs gives null.
		NameValuePair [] pairs= element.getPairs();
		if (pairs != null && pairs.length > 0) 			
			return NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charset);
		return null;
	}
	
	@Override
	protected long calculateDeleteDataSize() {
		long size = 0;
		DeleteDataElement element = getDeleteDataElement();
		if (element == null)
			return size;
		
		NameValuePair [] pairs = element.getPairs();
		if (pairs == null)
			return size;
		
		// For pairs a=1 and bb=22, the loop adds 3 for the names and 3 for the values, and the
		// separators add 2*2-1 = 3. The total is 9, the length of a=1&bb=22. A null name or value
		// counts as 0.
		for (NameValuePair pair: pairs) {
			String name = Literal.stringValueOf(pair.getName());
			String values = Literal.stringValueOf(pair.getValue());
			size += name != null ? name.length() : 0;
			size += values != null ? values.length() : 0;
		}
		 // account for = & and one less & than the number of parameters
		size += (2*pairs.length - 1);
		return size;
	}

	public Segment getRecordedDeleteData(RecordedNavElement recNav) {
		return recNav.getHttpdataAsSegment();
	}

	@Override
	public DeleteDataElement createDeleteDataElement(Segment deletedata,
			boolean bDecode, String charset) {
		// Creates the data element through the model factory and fills it from the segment with
		// the given decode flag and charset.
		NavDeleteDataElement element = (NavDeleteDataElement) ModelElement.create(NavDeleteDataElement.ELEMENT_TYPE, getModel());
		element.update(deletedata, bDecode, charset);
		return element;
	}

	@Override
	public Class<? extends DeleteDataElement> getDeleteDataClass() {
		return CLASS_DELETEDATA;
	}

	/**
	 * A parse failure of either kind returns an empty array instead of throwing.
	 */
	@Override
	protected NameValuePair[] toPairs(String deletedata, boolean bDecode, String charset) {

		try {
			Segment deleteDataAsSegment = SegmentParser.createSegmentList(deletedata);
			NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(deleteDataAsSegment, bDecode, charset);
			return pairs;
		} catch (NameValueParserException e){
			return new NameValuePair[0];
		} catch (SegmentParserException e){
			// If not able to populate the DeleteData then should be returning the situation as same
			return new NameValuePair[0];
		}		
	}
}
