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

@StepDescriptionTypeName(descriptionName = "http.putNav")
public class HttpPutElement  extends PutElement
{
	/**
	 * Element type that identifies this class within the model; created from the class name, so
	 * renaming the class changes the type key.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpPutElement.class.getName());

	/**
	 * Put data for this element is held as a NavPutDataElement; createPutDataElement builds
	 * instances of this same class.
	 */
	public static final Class<? extends PutDataElement> CLASS_PUTDATA = NavPutDataElement.class;

	public static final String EDITABLE_PUT_DATA = "editablePutData";
			
	public HttpPutElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	
	public HttpPutElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public HttpPutElement(Model model, int id)
	{
		super(model, id);
	}
	
	/**
	 * Reverts the put data to the data recorded by the given RecordedNavElement.
	 *  
	 */
	@Override
	public void revertPutData(RecordedNavElement recNav) {
		setPutData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
	}

	/**
	 * Set the recorded request charset string; in order to keep putdata consistent with the charset,
	 * the putdata is reverted to the recorded value
	 */
	@Override
	public void setRecordedRequestCharset(Expression x, RecordedModel recordedModel)
	{
		// Without a matching recorded navigation there is no recorded data to re-apply, so the
		// charset change is dropped.
		RecordedNavElement recNav = ModelElementUtil.<RecordedNavElement>getRecordedNavElement(this, recordedModel);
		if(recNav==null)
			return;
		
		String s = Literal.stringValueOf(x);
		// An empty charset string is stored as null, which clears the recorded charset rather than
		// setting it to "".
		if(s!=null&&s.length()!=0)
			recNav.setURLCharset(s);
		else
			recNav.setURLCharset(null);
		// The put data is rebuilt from the recorded data under the new charset before the
		// superclass stores the charset, so the data and charset stay consistent.
		setPutData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
		super.setRecordedRequestCharset(x, recordedModel);
	}
	
	/**
	 * Return the putdata in string, if there is no putdata, return null,
	 * if the putdata is not encoded, the value will not be decoded.
	 */
	@Override
	public String getEditablePutData()
	{
		PutDataElement pde = getPutDataElement();
		boolean bEncoded = isEncoded();
		String charsetName = null;
		// The request charset is only looked up for encoded data; for unencoded data the charset
		// stays null and values are not decoded.
		if(bEncoded)
			charsetName = Literal.stringValueOf(this.getRequestCharset());
		if(pde!=null) {
			// A put data element with no name/value child holds raw data, which is read from the
			// resource file instead of from pairs.
			if(pde.getChildElement(NameValueElement.class)==null) { //no name/value pair presented, then it is raw data and not encoded
				String editablePutData = loadPutDataStringFromResourceFile();
				if(editablePutData!=null){
					try {
						Segment pds = SegmentParser.createSegmentList(editablePutData);
						// When the raw text parses, the put data is rebuilt from it as a side
						// effect of this getter; the same raw text is still returned either way.
						setPutData(pds, charsetName);
					} catch (SegmentParserException e) {
						// fall back to the raw put data without name value pair conversion
						return editablePutData;
					}
				}
				return editablePutData;
			}
			else {
				NameValuePair[] pairs = pde.getPairs();
				// Returns null both when there is no put data element and when it has no pairs, so
				// callers cannot tell those two cases apart.
				if(pairs!=null&&pairs.length>0)
					return NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charsetName);
				return null;
			}
		}
		return null;
	}

	/** 
	 * Calculates the size of the put data from its name/value pairs.
	 * 
	 * @return the length of the put data.
	 */
	@Override
	protected long calculatePutDataSize() {
		// Assumes the pairs are joined as name=value separated by one delimiter. For pairs a=1 and
		// bb=22 the size is 1+1+2+2 plus 2*2-1 = 9, the length of "a=1&bb=22".
		long retState= 0;
		PutDataElement pDataElem = getPutDataElement();
		if(pDataElem!=null) {
			NameValuePair[] nvp = pDataElem.getPairs();
			if(nvp != null && nvp.length > 0) {
				for (NameValuePair nameValuePair : nvp) {
					// A name or value that gives no string value counts as length 0.
					String name = Literal.stringValueOf(nameValuePair.getName());
					String value = Literal.stringValueOf(nameValuePair.getValue());
					int nameStrLength = name!=null?name.length():0;
					int valueStrLength = value!=null?value.length():0;
					
					retState += nameStrLength + valueStrLength; //Name length and value length
				}
	
				//Length is based on number of equals and (delimiters - 1)
				retState += 2*nvp.length - 1;
			}
		}
		return retState;
	}

    /**
     * Returns the recorded http data as a Segment.
     */
	public Segment getRecordedPutData(RecordedNavElement recNav)
	{
		return recNav.getHttpdataAsSegment();
	}

	@Override
	public PutDataElement createPutDataElement(Segment segment, boolean isEncoded, String charsetEncoding)
	{
		// The new element belongs to this element's model but is only returned here; attaching it
		// is left to the caller.
		NavPutDataElement element = (NavPutDataElement) ModelElement.create(NavPutDataElement.ELEMENT_TYPE,
		        getModel());

		element.update(segment, isEncoded, charsetEncoding);
		
		return element;
	}

	@Override
	public Class<? extends PutDataElement> getPutDataClass()
	{
		return CLASS_PUTDATA;
	}
	
	/**
	 * Convert putdata in String to NameValuePair array, if cannot parse it correctly, return empty array
	 */
	@Override
	protected NameValuePair[] toPairs(String value, boolean isEncoded, String encoding)
	{
		try {
			// If either parsing step fails, an empty array is returned and not null, so callers
			// cannot tell unparsable input from empty input.
			Segment pds = SegmentParser.createSegmentList(value);
			return NameValuePairUtil.segmentToPairs(pds, isEncoded, encoding);
		} catch (NameValueParserException e) {
			;
		} catch (SegmentParserException e) {
			;
		}
		return new NameValuePair[0];
	}
}
