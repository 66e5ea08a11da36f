package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Holds the post data for Navigate model element.
 * 
 */
@StepDescriptionTypeName(descriptionName = "http.postData")
public class NavPostDataElement extends PostDataElement
{
    /** Element type */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavPostDataElement.class.getName());

	private static final String ATTR_ISTEXT = "__isText"; 
    
    /**
     * Creates new <code>{@link NavPostDataElement}</code> with the default element type
     * <code>{@link #ELEMENT_TYPE}</code>.
     * 
     * @param model The root model the element should belong to.
     */
    public NavPostDataElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Creates new <code>{@link NavPostDataElement}</code> with the specified id.
     * 
     * @param model The root model the element should belong to.
     * @param id The id of the new element.
     */
    public NavPostDataElement(Model model, int id)
    {
        super(model, id);
    }

    /**
     * Creates new <code>{@link NavPostDataElement}</code> with the specified element type.
     * 
     * @param type The element type of the element.
     * @param model The root model the element should belong to.
     */
    public NavPostDataElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

	/**
	 * 
	 * This method may return <code>null</code> if user has set attribute value to be used
	 * instead of pairs.
	 */
	@Override
	public NameValuePair[] getPairs()
	{
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		
		ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext())
        {
            ModelElement element = iter.next();
            if (element instanceof NameValueElement) {
            	pairs.add(NameValuePairUtil.elementToPair(((NameValueElement) element)));
            }
        }
        
        // Returns null instead of an empty array when no pairs exist, which is the raw-text case.
        return pairs.size() == 0 
        		? null
        		: pairs.toArray(new NameValuePair[pairs.size()]);
	}
	

	@Override
	public void update(Segment postdata, boolean bDecode, String charset)
    {
    	
    	try
		{
			// Splits the segment into pairs, decoding if bDecode is set; a parse failure switches
			// the element to raw text.
			NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(postdata, bDecode, charset);
			setPairs(pairs);
		}
		catch (NameValueParserException e)
		{
			// This assumes postdata is a SegmentList; a null segment that fails parsing throws
			// here.
			String sPostdata = ((SegmentList)postdata).getCurrentValue();
			
			setValue(new Literal(sPostdata));
			// The text flag records that the stored value is raw text and not pairs.
			setIsText(true);
		}
    }

	
    @Override
    protected AbstractNameValueElement createNameValueElement(NameValuePair pair)
	{
		return NameValuePairUtil.pairToElement(pair, getModel());
	}

    @Override
    protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair)
    {
    	NameValueForTreeViewElement element = new NameValueForTreeViewElement(getModel());
    	
    	element.setName(pair.getName());
    	element.setValue(pair.getValue());
    	element.setUseEncodedPairs(pair.isUseEncodedPair());
    	
    	return element;
    }

	/**
	 * Converts the post data name-value pairs to a display string.
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostDataElement#getDisplayValue()
	 */
	@Override
	public Expression getDisplayValue()
	{
		NameValuePair[] pairs = getPairs();
		
		// With no pairs, the inherited display value, the raw text, is shown.
		if (pairs != null && pairs.length > 0)
		{
            return new Literal(NameValuePairUtil.pairsToString(pairs));
		}

		return super.getDisplayValue();
	}
	
	@Override
	public String createRecordedRepresentation(boolean bEncode, String charset)
	{
		NameValuePair[] pairs = getPairs();
		// An element without pairs, such as one holding raw text, records as an empty string.
		if (pairs == null) return "";
		
		return NameValuePairUtil.pairsToRecordedRepresentation(pairs, bEncode, charset);
	}	
	
	/**
	 * Returns <code>true</code> if this post data was loaded from string and
	 * this string could not be converted to name-value pairs.
	 * 
	 * @return boolean
	 */
	public boolean isText()
	{
		LiteralBoolean b = LiteralBoolean.valueOf(getAttribute(ATTR_ISTEXT));
		
		// A missing flag means the body parsed into pairs.
		return b == null
				? false
				: b.getBooleanValue();
	}
	
	/**
	 * Sets the text flag.
	 * 
	 * @see #isText()
	 * 
	 * @param b <code>true</code> if this post data's text flag is to be
	 * 			set to <code>true</code>, <code>false</code> otherwise.
	 */
	public void setIsText(boolean b)
	{
		setAttribute(ATTR_ISTEXT, new LiteralBoolean(b));
	}	
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostDataElement#revertSpecialNameValue(oracle.oats.scripting.modules.http.modelElements.step.NameValueElement, oracle.oats.scripting.models.RecordedModel)
	 */
	@Override
	public void revertSpecialNameValue(NameValueElement nvElement,
			RecordedModel recordedModel)
	{
		// Restores one pair from the recorded POST request by matching index; only applies when
		// the element is a child of this element and the parent is an HttpPostElement with a
		// recorded request.
		int index = getChildElementsList().indexOf(nvElement);
		if(index == -1) return;
		
		ModelElement parent = findParent();
		if(parent == null || !(parent instanceof HttpPostElement))
			return;
		
		HttpPostElement nav = (HttpPostElement) parent;
		
		RecordedNavElement recNav = 
			 ModelElementUtil.getRecordedNavElement(
					nav,
					recordedModel);
	
		 if (recNav == null) return;   
	
		 // The recorded body is parsed again with decoding on and the recorded URL charset, so the
		 // indexes line up with the pairs as they were captured.
		 PostDataElement pdTemp =
			 nav.createPostDataElement(nav.getRecordedPostData(recNav),
			 						   true,
			 						   recNav.getURLCharset());
	
		 NameValuePair[] recordedPairs = pdTemp.getPairs();
		
		 // recordedPairs is null when the recorded body had no pairs, in which case nothing is
		 // restored.
		 if (recordedPairs != null && index < recordedPairs.length)
		 {
			 NameValuePair recordedPair = recordedPairs[index];
			 
			 nvElement.setName(recordedPair.getName());
			 nvElement.setValue(recordedPair.getValue());
			 nvElement.setUseEncodedPairs(recordedPair.isUseEncodedPair());
			 
		 }
	}
	@Override
	public boolean isAttributeNode() {
		return true;
	}
}
