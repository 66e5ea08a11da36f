/*
 * Holds the body of an HTTP DELETE step in one of two forms. Normally it is NameValueElement
 * children parsed from a segment; when parsing fails, it is a single raw text value flagged by a
 * hidden attribute. update fills the element, and getPairs reads the children back into pairs for
 * display and for the recorded representation. revertSpecialNameValue restores one child from the
 * recorded request by its position.
 */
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

@StepDescriptionTypeName(descriptionName = "http.deleteData")
public class NavDeleteDataElement extends DeleteDataElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavDeleteDataElement.class.getName());
	/**
	 * Hidden flag marking a body kept as raw text instead of pairs. It is set only when update
	 * fails to parse.
	 */
	private static final String ATTR_ISTEXT = "__isText";

	public NavDeleteDataElement(Model model)
	{
		super(NavDeleteDataElement.ELEMENT_TYPE, model);
	}

	public NavDeleteDataElement(Model model, int refCount)
	{
		super(model, refCount);
	}

	public NavDeleteDataElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	/**
	 * Only NameValueElement children count, so tree view and other children are skipped. With
	 * none, the result is null rather than an empty array, which is why callers check for null.
	 */
	public NameValuePair[] getPairs()
	{
		ArrayList pairs = new ArrayList();
		ListIterator iter = getChildElementsIterator();
		ModelElement element = null;
		NameValuePair pair = null;
		while (iter.hasNext())
		{
			element = (ModelElement) iter.next();
			if (!(element instanceof NameValueElement))
				continue;
			pair = NameValuePairUtil.elementToPair((NameValueElement) element);
			pairs.add(pair);
		}

		return pairs.size() != 0 ? (NameValuePair[]) pairs.toArray(new NameValuePair[pairs.size()]) : null;
	}

	public void update(Segment deletedata, boolean bDecode, String charset)
	{
		try
		{
			NameValuePair pairs[] = NameValuePairUtil.segmentToPairs(deletedata, bDecode, charset);
			setPairs(pairs);
		}
		catch (NameValueParserException e)
		{
			// On a parse error, the segment's current value is kept verbatim. The cast expects a
			// SegmentList.
			String sDeleteData = ((SegmentList) deletedata).getCurrentValue();
			setValue(new Literal(sDeleteData));
			setIsText(true);
		}
	}

	protected AbstractNameValueElement createNameValueElement(NameValuePair pair)
	{
		return NameValuePairUtil.pairToElement(pair, getModel());
	}

	protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair)
	{
		NameValueForTreeViewElement result = new NameValueForTreeViewElement(getModel());
		result.setName(pair.getName());
		result.setValue(pair.getValue());
		result.setUseEncodedPairs(pair.isUseEncodedPair());
		return result;
	}

	public Expression getDisplayValue()
	{
		// Shows the pairs joined as one string when there are any. A raw text body falls back to
		// the inherited display value.
		NameValuePair pairs[] = getPairs();
		if (pairs != null && pairs.length > 0)
			return new Literal(NameValuePairUtil.pairsToString(pairs));
		else
			return super.getDisplayValue();
	}

	public String createRecordedRepresentation(boolean bEncode, String charset)
	{
		// No pairs, including a raw text body, gives an empty string rather than null.
		NameValuePair pairs[] = getPairs();
		if (pairs == null)
			return "";
		else
			return NameValuePairUtil.pairsToRecordedRepresentation(pairs, bEncode, charset);
	}

	public boolean isText()
	{
		// An unset flag reads as false.
		LiteralBoolean b = LiteralBoolean.valueOf(getAttribute(ATTR_ISTEXT));
		return b == null ? false : b.getBooleanValue();
	}

	public void setIsText(boolean value)
	{
		setAttribute(ATTR_ISTEXT, new LiteralBoolean(value));
	}

	public void revertSpecialNameValue(NameValueElement nvElement, RecordedModel theRecordedModel)
	{
		// The element's position among all children is used as the index into the recorded pairs,
		// so child order must match pair order.
		int index = getChildElementsList().indexOf(nvElement);
		if (index == -1)
			return;
		ModelElement parentElement = findParent();
		if (parentElement == null || !(parentElement instanceof HttpDeleteElement))
			return;
		HttpDeleteElement nav = (HttpDeleteElement) parentElement;
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(nav, theRecordedModel);
		if (recNav == null)
			return;
		// The recorded delete data is parsed again, with decoding on and the recorded URL charset,
		// to get pairs in recorded order.
		DeleteDataElement pdTemp = nav.createDeleteDataElement(nav.getRecordedDeleteData(recNav), true, recNav.getURLCharset());
		NameValuePair pairs[] = pdTemp.getPairs();
		// getPairs can return null when there are no pairs.
		if (pairs != null && index < pairs.length)
		{
			// Name, value and the encoded flag are all restored. A child whose index is past the
			// recorded pairs is left unchanged.
			NameValuePair recordedPair = pairs[index];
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
