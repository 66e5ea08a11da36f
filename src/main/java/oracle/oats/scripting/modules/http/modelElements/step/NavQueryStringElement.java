package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.scripting.modules.http.modelElements.utilities.QueryStringUtil;

@StepDescriptionTypeName(descriptionName = "http.queryString")
public class NavQueryStringElement extends StepElement implements IRevertableElement
{
	private static final String ATTR_QUERYSTRING = "querystring";
	private static final String ATTR_ISTEXT = "isText";

	public final static String ATTR_RECORDED_QUERYSTRING = "recorded."+ATTR_QUERYSTRING;


	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavQueryStringElement.class.getName());

	public NavQueryStringElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public NavQueryStringElement(Model model, int id)
	{
		super(model, id);
	}

	public NavQueryStringElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public NameValuePair[] getPairs()
	{
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext())
		{
			// Unlike the put-data version, every child is cast without a type check. A child that
			// is not a NameValueElement throws ClassCastException.
			NameValueElement element = (NameValueElement) iter.next();
			pairs.add(NameValuePairUtil.elementToPair(element));
		}

		// Returns null when there are no children, never a zero-length array.
		return pairs.size() == 0 ? null : pairs.toArray(new NameValuePair[pairs.size()]);
	}

	/**
	 * remove all name=value pair from model
	 */
	private void removePairs()
	{
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof NameValueElement)
			{
				element.remove();
			}
		}
	}

	public void setPairs(NameValuePair[] pairs)
	{
		// The parent NavElement is told to ignore updates while the children are rebuilt, so the
		// removals and additions are not reported one at a time. The flag is cleared again before
		// the attribute is written.
		ModelElement parent = findParent();

		if ((parent != null) && (parent instanceof NavElement))
		{
			((NavElement) parent).setIgnoreUpdate(true);
		}

		removePairs();

		// A null array leaves no children at all. A zero-length array leaves one empty pair so
		// that something is still displayed.
		if (pairs != null)
		{
			if (pairs.length > 0)
			{
				for (NameValuePair pair : pairs)
				{
					add(NameValuePairUtil.pairToElement(pair, getModel()));
				}
			}
			else
			{
				// if the whole query string become empty string, i.e. "? " or "? "
				// then the list will be empty after the above operation. add a "" to
				// the end for displaying purpose.
				add(NameValuePairUtil.pairToElement(new NameValuePair(""), getModel()));
			}
		}

		if ((parent != null) && (parent instanceof NavElement))
		{
			((NavElement) parent).setIgnoreUpdate(false);
		}

		// save the QS as an attribute
		setAttribute(ATTR_QUERYSTRING, new Literal(NameValuePairUtil.pairsToString(pairs).toString()));
	}

	/**
	 * synch the pairs values with the attribute value. This should be called after any
	 * encoded changed on the pairs.
	 */
	public void updatePairs()
	{
		NameValuePair[] pairs = getPairs();
		// save the QS as an attribute
		setAttribute(ATTR_QUERYSTRING, new Literal(NameValuePairUtil.pairsToString(pairs).toString()));
	}

	/**
	 * decide if it's editable
	 */
	public boolean isEditable()
	{
		// Editable when the string parses into pairs, or when no raw query string is stored. A raw
		// string with no pairs means the text could not be split into pairs.
		if (getPairs() != null)
		{
			return true;
		}

		if (getAttribute(ATTR_QUERYSTRING) == null)
		{
			return true;
		}

		return false;
	}

	public Expression getDisplayValue()
	{
		NameValuePair[] pairs = getPairs();

		if ((pairs != null) && (pairs.length > 0))
		{
			return new Literal(NameValuePairUtil.pairsToString(pairs));
		}
		else
		{
			// With no pairs, the raw query string attribute is shown instead.
			return getAttribute(ATTR_QUERYSTRING);
		}
	}

	/**
	 * @param bEncode Set to true to encode the names and values.
	 * @param charset The URL character set for encoding.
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
	
	/**
	 * Use this method to get an array of pairs without writing out the actual query string.
	 * The encoded flag in the individual name value pairs are up to date.
	 * But the attribute "querystring" may not be up to date.
	 * 
	 * If the current query string cannot be parsed into editable pairs, null is returned. 
	 */
	public NameValuePair[] getEditablePairs()
	{
		if (!isEditable())
		{
			return null;
		}
		
		return getPairs();
	}


	/**
	 * Sets the querystring value.
   * @see #setRecordedValue(Expression)
	 */
	public void setValue(Expression value)
	{
		setAttribute(ATTR_QUERYSTRING, value);
	}

	/**
	 * Retrieves the query string value of the NavElement.
	 */
	public Expression getValue()
	{
		return getAttribute(ATTR_QUERYSTRING);
	}

	/**
	 * @param x Initializes the value.
	 * @see #setValue(Expression)
	 */ 
	public void setRecordedValue(Expression x)
	{
		setAttribute(ATTR_RECORDED_QUERYSTRING, x);
	}
 
	/**
	 * Retrieves the recorded query string value.
	 * @return An expression representing the recorded query string value.
	 */
	public Expression getRecordedValue()
	{
		return getAttribute(ATTR_RECORDED_QUERYSTRING);
	}

	
	public Expression getAttribute(String attrName)
	{
		Expression attribute = super.getAttribute(attrName);
		// The recorded query string is only computed here, from the parent's recorded URL, when it
		// was never stored explicitly. Other attributes come straight from the superclass.
		if((attribute == null) && (ATTR_RECORDED_QUERYSTRING.equals(attrName)))
		{
			ModelElement parent = findParent();
			if((parent != null) && (parent instanceof NavElement))
			{
				RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent);
				if(recNav != null)
				{
					QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(recNav.getUrlAsSegment());
					if((result != null) && 
							(result.getQS()!= null) && 
							(result.getQS().getRecordedValue() != null))
						return new Literal(result.getQS().getRecordedValue());
				}
			}
		}
		return attribute;
	}

	public boolean isText()
	{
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
	/**
	 * Handles the "revert to recorded" scenario on Embedded parameters item.
	 */
	public void revertSpecialNameValue(NameValueElement nvElement, RecordedModel recordedModel)
	{
		// Revert works by position: the pair at the same position in the recorded query string
		// overwrites this element.
		int index = getChildElementsList().indexOf(nvElement);
		if(index == -1)
			return;
		
		// The grandparent is looked up from nvElement itself, which assumes nvElement sits one
		// level below this element. If nvElement has no parent, the call chain fails before the
		// null check.
		ModelElement parent = nvElement.findParent().findParent();
		if(parent == null || !(parent instanceof NavElement))
			return;
		NavElement nav = (NavElement) parent;
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(nav, recordedModel);
		if(recNav == null )
			return;
		// The recorded query string is parsed into a temporary element using the recorded URL
		// charset, so the positions match the current children.
		NavQueryStringElement element = nav.createQueryStringElement(nav.getRecordedQueryString(recordedModel),recNav.getURLCharset());
		NameValuePair[] recordedPairs = element.getPairs();
		if(recordedPairs == null)
			return;
		if(index < recordedPairs.length)
		{
			NameValuePair recordedPair = recordedPairs[index];
			nvElement.setName(recordedPair.getName());
			nvElement.setValue(recordedPair.getValue());
			nvElement.setUseEncodedPairs(recordedPair.isUseEncodedPair());
		}
	}
	public void revertToRecordedData(RecordedModel recordedModel)
	{
		ModelElement element = findParent();
		// Reverting is handed to the parent NavElement, consistent with willParentHandleRevert
		// returning true.
		if((element != null)  && (element instanceof NavElement))
		((NavElement)element).revertQueryString(recordedModel);
	}

	public boolean willParentHandleRevert()
	{
		return true;
	}
	
	public boolean isAttributeNode()
	{
		return true;
	}
}
