/*
 * Models the body of a multipart form POST as a model element whose children each describe one
 * form part, either a plain field or a file upload. The update method parses the recorded body
 * into MultiPartPostData pairs, which setPairs turns into child elements, and it stores the header
 * boundary as an attribute. getPairs reads the children back into pairs.
 * getMultiPartPostDisplayValue and getDisplayValue turn the children into multipart text framed by
 * the boundary read from the parent MultiPartPostNavElement. revertSpecialNameValue re-parses the
 * recorded body to restore one child to its recorded fields.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Holds the post data for Navigate model element.
 * 
 */
@StepDescriptionTypeName(descriptionName = "http.multiPostData")
public class NavMultiPartPostDataElement extends PostDataElement {
    /**
     * Attribute holding a raw body value, returned as the recorded text when no child part exists.
     */
    private static final String ATTR_VALUE = "value"; 
    /** Element type */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavMultiPartPostDataElement.class.getName());
    
    /**
     * Prefix and suffix of a plain field header: the name is written between them and the field
     * value follows the blank line that MULTIPART_END ends with.
     */
    private static final String MULTIPART_BEGIN = "Content-Disposition: form-data; name=\"";
    private static final String MULTIPART_END = "\"\r\n\r\n";
    
    /**
     * Creates new <code>{@link NavMultiPartPostDataElement}</code> with the default element type
     * <code>{@link #ELEMENT_TYPE}</code>.
     * 
     * @param model The root model the element should belong to.
     */
    public NavMultiPartPostDataElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Creates new <code>{@link NavMultiPartPostDataElement}</code> with the specified id.
     * 
     * @param model The root model the element should belong to.
     * @param id The id of the new element.
     */
    public NavMultiPartPostDataElement(Model model, int id)
    {
        super(model, id);
    }

    /**
     * Creates new <code>{@link NavMultiPartPostDataElement}</code> with the specified element type.
     * 
     * @param type The element type of the element.
     * @param model The root model the element should belong to.
     */
    public NavMultiPartPostDataElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

	/**
	 * The encoding flag and charset are not used here; the recorded form is always the multipart
	 * text built from the child parts.
	 */
	@Override
	public String createRecordedRepresentation(boolean bEncode,
			String charset)
	{
		return getMultiPartPostDisplayValue();
	}	
	
			
	/**
	 * Each pair built here is a MultiPartPostData, so the list can be copied into the narrower
	 * array type. An element with no part children yields null rather than an empty array.
	 */
	@Override
	public MultiPartPostData[] getPairs()
	{
		ArrayList<NameValuePair> alist = new ArrayList<NameValuePair>();
		
		ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext())
        {
            ModelElement element = iter.next();
            if (element instanceof MultiPartPostNameValueElement)
            {
            	MultiPartPostNameValueElement nvElement = (MultiPartPostNameValueElement) element;
            	NameValuePair pair = createMultiPartPostNameValuePair(nvElement);
            	alist.add(pair);
            }
        }
        
        return alist.size() == 0 
        		? null
        		: alist.toArray(new MultiPartPostData[alist.size()]);
	}

	/**
	 * An expression counts as empty when it is null or its text has length zero.
	 */
	private boolean isEmpty(Expression x) {
		if(x == null || x.toString().length() == 0) return true;
		return false;
	}
	/**
	 * Builds one part's text. A plain field gives name="n", CRLF CRLF, then the value and a final
	 * CRLF. A file part adds the filename, an optional Content-Type line, a blank line, and the
	 * absolute path of the value.
	 */
	private String createRecordedMultiPartPostDataString(MultiPartPostNameValueElement nvElement) {
		Expression fileLocation = nvElement.getFileLocation();
		StringBuilder sb = new StringBuilder();
		
		/*
		 * The only check here is on the file path and the content type;
		 * a missing file name still results in a file part header being generated.
		 */
		if(isEmpty(fileLocation) && isEmpty(nvElement.getContentType())) {
			sb.append(MULTIPART_BEGIN).append(nvElement.getName());
			sb.append(MULTIPART_END).append(nvElement.getValue());
		} else {
			
			String contentType	= Literal.stringValueOf(nvElement.getContentType());
			String value		= Literal.stringValueOf(nvElement.getValue());
			
			sb.append(MULTIPART_BEGIN).append(nvElement.getName());
			sb.append("\"; filename=\"").append(nvElement.getFileName()).append("\"\r\n");
			
			// Literal.stringValueOf can give null for a missing content type, and then no
			// Content-Type line is written.
			if(contentType != null) {
				String contentStr = "Content-Type: " + contentType + "\r\n";
				sb.append(contentStr);
			}
			sb.append("\r\n");
			
			// The value is resolved with File.getAbsolutePath, so a relative path is shown against
			// the current working directory.
			if(value != null && !"".equals(value)) {
				File f = new File(value);
				sb.append(f.getAbsolutePath());
				}
		}
		sb.append("\r\n");
		
		return sb.toString();
	}
	/**
	 * Uses the same plain-or-file test as the text builder, so the pairs and the display text
	 * classify each part the same way.
	 */
	private MultiPartPostData createMultiPartPostNameValuePair(MultiPartPostNameValueElement nvElement)
	{
		MultiPartPostData nvPair;
		Expression name = nvElement.getName();
		Expression fileLocation = nvElement.getFileLocation();
		
		if(isEmpty(fileLocation) && isEmpty(nvElement.getContentType())) {
			Expression value = nvElement.getValue();
			nvPair = new MultiPartPostData(name, value);
			nvPair.setName(nvElement.getName());
			nvPair.setValue(nvElement.getValue());
		} else {
			Expression fileName = nvElement.getFileName();
			Expression contentType = nvElement.getContentType();

			// A file part carries five fields: name, location, file name, content type and value.
			nvPair = new MultiPartPostData(name, fileLocation, fileName, contentType, nvElement.getValue());
		}
		return nvPair;
	}
	/**
	 * Joins the part strings, each preceded by the boundary and CRLF, then closes with boundary
	 * plus "--". For example, boundary B and parts P1 and P2 give "B\r\nP1B\r\nP2B--\r\n". With no
	 * parts, the raw value attribute is returned instead.
	 */
	private String getMultiPartPostDisplayValue() {
		ArrayList<String> alist = new ArrayList<String>();
		
		ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext())
        {
            ModelElement element = iter.next();
            if (element instanceof MultiPartPostNameValueElement)
            {
            	MultiPartPostNameValueElement nvElement = (MultiPartPostNameValueElement) element;
            	alist.add(createRecordedMultiPartPostDataString(nvElement));
            }
        }
        
        if (alist.size() > 0) {
        	Expression boundary = null;
        	// Without a parent, the boundary falls back to an empty string and the parts are still
        	// joined.
        	if(findParent() != null) {
        	MultiPartPostNavElement multiPartElem = (MultiPartPostNavElement) findParent();
        	boundary = multiPartElem.getBoundary();
        	}
        	
        	String sBoundary = boundary != null ? boundary.toString() : "";
        	
        	StringBuffer sb = new StringBuffer();
        	for(int i=0;i<alist.size(); i++) {
        		 sb.append(sBoundary).append("\r\n");
        		 sb.append(alist.get(i));
        	}
        	sb.append(sBoundary).append("--").append("\r\n");
        	return sb.toString();
		}

		return Literal.stringValueOf(getAttribute(ATTR_VALUE));
	}
	
	/**
	 * Formats the pairs through MultiPartPostDataUtil with the parent's boundary, or "" when there
	 * is none. With no pairs, the inherited display value is used.
	 */
	@Override
	public Expression getDisplayValue()
	{
		MultiPartPostData[] pairs = getPairs();
		if (pairs != null && pairs.length > 0)
		{
			Expression boundary = null;
			if(findParent() != null) {
            MultiPartPostNavElement multiPartElem = (MultiPartPostNavElement) findParent();
            boundary = multiPartElem.getBoundary();
			}
            return new Literal(MultiPartPostDataUtil.pairsToString(pairs, (boundary != null ? boundary.toString() : "")).toString());
		}

		return super.getDisplayValue();
	}
	
	/**
	 * Multipart pairs become multipart elements, and any other pair goes through the generic
	 * name-value conversion.
	 */
	@Override
	protected AbstractNameValueElement createNameValueElement(NameValuePair nv)
	{
		if(nv instanceof MultiPartPostData) {
			return MultiPartPostDataUtil.pairToElement((MultiPartPostData) nv, getModel());
		}
		return NameValuePairUtil.pairToElement(nv, getModel());
	}

	/**
	 * Copies the name and value, plus the file location, file name and content type when the pair
	 * is multipart.
	 */
	@Override
	protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair nv)
	{
		MultiPartNameValueForTreeViewElement element = 
			(MultiPartNameValueForTreeViewElement) ModelElement.create(MultiPartNameValueForTreeViewElement.ELEMENT_TYPE, getModel());
		
		element.setName(nv.getName());
		element.setValue(nv.getValue());
		if(nv instanceof MultiPartPostData) {
			MultiPartPostData multiData = (MultiPartPostData) nv;
			element.setFileLocation(multiData.getFileLocation());
			element.setFileName(multiData.getFileName());
			element.setContentType(multiData.getContentType());
		}
		return (AbstractNameValueElement) element;		
	}	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostDataElement#revertSpecialNameValue(oracle.oats.scripting.modules.http.modelElements.step.NameValueElement, oracle.oats.scripting.models.RecordedModel)
	 */
	@Override
	public void revertSpecialNameValue(NameValueElement nvElement,
			RecordedModel recordedModel)
	{
		// The position among all children selects the matching recorded pair, so both lists must
		// stay in the same order.
		int index = getChildElementsList().indexOf(nvElement);
		if(index == -1) return;
		
		ModelElement parent = findParent();
		if(parent == null || !(parent instanceof MultiPartPostNavElement))
			return;
		
		if(!(nvElement instanceof MultiPartPostNameValueElement))
			return;
		
		MultiPartPostNameValueElement element = (MultiPartPostNameValueElement) nvElement;
		
		MultiPartPostNavElement nav = (MultiPartPostNavElement) parent;
		
		RecordedNavElement recNav = 
			 ModelElementUtil.getRecordedNavElement(
					nav,
					recordedModel);
	
		 if (recNav == null) return;   
	
		 
		
		 // Rebuilds a temporary element from the recorded body with decoding on, so that its pairs
		 // mirror the recording.
		 NavMultiPartPostDataElement pdTemp =
			 (NavMultiPartPostDataElement) nav.createPostDataElement(recNav.getPostdataAsSegment(),
			 						   true,
			 						   recNav.getURLCharset());
	
		 MultiPartPostData[] recordedPairs = pdTemp.getPairs();
		
		 // getPairs returns null when the recorded body has no parts, so null is checked
		 // before the length.
		 if (recordedPairs != null && index < recordedPairs.length)
		 {
			 // All five fields are copied, so a plain field and a file upload are both restored in
			 // full.
			 MultiPartPostData recordedPair = recordedPairs[index];
			
			 element.setName(recordedPair.getName());
			 element.setValue(recordedPair.getValue());
			 element.setFileName(recordedPair.getFileName());
			 element.setFileLocation(recordedPair.getFileLocation());
			 element.setContentType(recordedPair.getContentType());
		 }
	}
	/**
	 * Reports this element as an attribute node of its parent.
	 */
	@Override
	public boolean isAttributeNode() {
		return true;
	}
	@Override
	protected void update(Segment postdata, boolean decode, String charset) {
		// Parses the current segment value. stringToPairs writes the body boundary into the
		// one-slot array aBoundary.
		String sPostdata = (postdata != null) ? ((SegmentList)postdata).getCurrentValue() : null;
		try {
			
			String [] aBoundary = new String[1];
			MultiPartPostData[] pairs = MultiPartPostDataUtil.stringToPairs(sPostdata, aBoundary, charset);
			
			if(pairs != null && pairs.length > 0) {
				String bodyBoundary = aBoundary[0];
				String headerBoundary;
				// The header boundary drops the two leading characters of the body boundary:
				// "--abc" becomes "abc", and a boundary of two characters or fewer becomes "". The
				// boundary is stored only when at least one pair was parsed.
				if(bodyBoundary != null && bodyBoundary.length() > 2) {
					headerBoundary = bodyBoundary.substring(2);
				} else {
					headerBoundary = "";
				}

				setBoundary(new Literal(headerBoundary));
			}
			// setPairs is called even when no pairs were parsed.
			setPairs(pairs);
		} catch (NameValueParserException e) {
			// When the body cannot be parsed, it is kept as raw text in the value.
			setValue(new Literal(sPostdata));
	}
	}
	/**
	 * Stores the boundary on this element under the attribute name "boundary".
	 */
	public void setBoundary(Expression boundary) {
		setAttribute("boundary", boundary);
	}
	public Expression getBoundary() {
		return getAttribute("boundary");
	}

}
