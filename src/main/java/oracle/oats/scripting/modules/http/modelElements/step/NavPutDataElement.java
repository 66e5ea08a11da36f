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

@StepDescriptionTypeName(descriptionName = "http.putData")
public class NavPutDataElement extends PutDataElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavPutDataElement.class.getName());

	private static final String ATTR_ISTEXT = "__isText";

	public NavPutDataElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public NavPutDataElement(Model model, int id)
	{
		super(model, id);
	}

	public NavPutDataElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Use this method to get an array of pairs of name and value strings.
	 * If there are no name/value pairs, then return null.
	 * (You can call isText() to check if the data is text only).
	 */
	public NameValuePair[] getPairs()
	{
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			// Only NameValueElement children become pairs; any other child type is skipped.
			if (element instanceof NameValueElement)
			{
				pairs.add(NameValuePairUtil.elementToPair((NameValueElement) element));
			}
		}
		// An empty list is returned as null rather than a zero-length array, so callers such as
		// isEditable test for null.
		return pairs.size() == 0 ? null : pairs.toArray(new NameValuePair[pairs.size()]);
	}

	/** format of putdata is <code>name=value</code>&amp;...
	  * @param bDecode Specify whether the name and value must be decoded.
	  * @param charset The encoding character set.
	  */
	public void update(Segment putdata, boolean bDecode, String charset)
	{
		try
		{
			NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(putdata, bDecode, charset);

			setPairs(pairs);
		}
		catch (NameValueParserException e)
		{
			// The parser failed, so the raw segment text is kept as a single literal and the
			// element is flagged as plain text. The cast assumes the segment is a SegmentList.
			String sPutdata = ((SegmentList) putdata).getCurrentValue();

			setValue(new Literal(sPutdata));
			setIsText(true);
		}
	}

	protected AbstractNameValueElement createNameValueElement(NameValuePair pair)
	{
		return NameValuePairUtil.pairToElement(pair, getModel());
	}

	protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair)
	{
		NameValueForTreeViewElement element = new NameValueForTreeViewElement(getModel());
        
		element.setName(pair.getName());
		element.setValue(pair.getValue());
		element.setUseEncodedPairs(pair.isUseEncodedPair());
		return element;
	}

	/**
	 * Returns an Expression for the "Value" column in the object browser (Logical Name column)
	 */
	public Expression getDisplayValue()
	{
		NameValuePair[] pairs = getPairs();
		if ((pairs != null) && (pairs.length > 0))
		{
			return new Literal(NameValuePairUtil.pairsToString(pairs));
		}
		else
		{
			return super.getDisplayValue();
		}
	}

	/**
	 * Creates a recorded representation of the data.
	 * @param bEncode If <code>true</code>, encodes the name and value strings. 
	 * @param charset The encoding character set.
	 * @return The complete strings of encoded name=value pairs. 
	 */
	public String createRecordedRepresentation(boolean bEncode, String charset)
	{
		NameValuePair[] pairs = getPairs();

		if (pairs == null)
		{
			return "";
		}
		else
		{
			return NameValuePairUtil.pairsToRecordedRepresentation(pairs, bEncode, charset);
		}
	}
	
	public boolean isText()
	{
		// When the attribute is absent or cannot be read as a boolean, the data counts as not
		// text.
		LiteralBoolean b = LiteralBoolean.valueOf(getAttribute(ATTR_ISTEXT));
		return (b == null) ? false : b.getBooleanValue();
	}

	/**
	 * Sets whether the data consists of plain text only.
	 * @param b <code>true</code> for plain text, <code>false</code> otherwise.
	 */
	public void setIsText(boolean b)
	{
		setAttribute(ATTR_ISTEXT, new LiteralBoolean(b));
	}
	
	public void revertSpecialNameValue(NameValueElement nvElement, RecordedModel recordedModel)
	{
		// The position among the child elements is the key used to find the matching recorded
		// pair, so child order must follow the order of the recorded pairs.
		int index = this.getChildElementsList().indexOf(nvElement);
		if(index == -1)
			return;
		
		ModelElement parent = findParent();
		if(parent == null || !(parent instanceof HttpPutElement))
			return;
		HttpPutElement nav = (HttpPutElement) parent;
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(nav, recordedModel);
		if(recNav == null )
			return;
		// The recorded put data is parsed again into a temporary element, with decoding turned on,
		// to get pairs whose order matches the current children.
		PutDataElement pdTemp = nav.createPutDataElement(nav.getRecordedPutData(recNav), true, recNav.getURLCharset());
		NameValuePair[] recordedPairs = pdTemp.getPairs();
		
		// If the recorded data has fewer pairs than the current position, the element is left
		// unchanged.
		if(recordedPairs != null && index < recordedPairs.length)
		{
			NameValuePair recordedPair = recordedPairs[index];
			nvElement.setName(recordedPair.getName());
			nvElement.setValue(recordedPair.getValue());
			nvElement.setUseEncodedPairs(recordedPair.isUseEncodedPair());
		}
	}
	
	public boolean isAttributeNode()
	{
		return true;
	}
}
