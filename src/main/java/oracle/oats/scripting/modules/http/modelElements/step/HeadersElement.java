/*
 * Holds a request's headers in two forms: HeaderElement children, each carrying a name, value and
 * action, and a single headers expression attribute. A separate recorded.headers attribute stores
 * the recorded value. setPairs replaces the children from Header objects and getPairs reads them
 * back. isEditable and getDisplayValue choose between the child list and the headers attribute.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.http.core.utility.Header;

@StepDescriptionTypeName(descriptionName = "http.headers")
public class HeadersElement extends StepElement {
	private static final String ATTR_HEADERS = "headers";
	public static final String ATTR_RECORDED_HEADERS = "recorded.headers";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HeadersElement.class.getName());

	public HeadersElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public HeadersElement(Model model, int id) {
		super(model, id);
	}

	public HeadersElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Skips children that are not HeaderElements, and returns null rather than an empty array when
	 * no header children exist.
	 */
	public Header[] getPairs()
	{
		ArrayList<Header> alist = new ArrayList<Header>();
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof HeaderElement)
			{
				HeaderElement nvElement = (HeaderElement) element;
				Header pair = new Header(nvElement.getName(), nvElement.getValue(), nvElement.getAction());
				alist.add(pair);
			}
		}
		return alist.size() == 0 ? null : alist.toArray(new Header[alist.size()]);
	}
	
	private void removePairs()
	{
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		if (iter != null)
		{
			while (iter.hasNext())
			{
				ModelElement element = iter.next();
				if (element instanceof HeaderElement)
				{
					element.remove();
				}
			}
		}
	}
	
	/**
	 * Keeps a header unless its action adapts to an EnumExpression whose value is 0. An action
	 * that is not an enum, or an enum with value 1, keeps the header.
	 */
	private boolean isAKeeper(Expression action)
	{
		EnumExpression e = (EnumExpression) action.getAdapter(EnumExpression.class);
		if (e != null)
			if (e.getValue() != 0)
				return true;
			else
				return false;
		else
			return true;
	}
	
	/**
	 * Removes existing header children first, so a null or empty array simply clears them. Null
	 * entries and entries that fail isAKeeper are skipped.
	 */
	public void setPairs(Header[] apair)
	{
		removePairs();
		if (apair != null && apair.length > 0)
			for (Header pair : apair)
				if (pair != null && isAKeeper(pair.getAction()))
					add(newHeaderElement(pair.getName(), pair.getValue(), pair.getAction()));
	}
	
	/**
	 * Returns false only when there are no header children and the headers attribute is set. For
	 * example, an element with one HeaderElement child is editable even if headers is also set.
	 */
	public boolean isEditable() {
		Header[] pairs = getPairs();
		if (pairs != null)
			return true;
		
		Expression attribute = getAttribute(ATTR_HEADERS);
		if (attribute == null)
			return true;
		
		return false;
	}
	
	/**
	 * Header children take precedence: when any exist, the display value is an empty Literal;
	 * otherwise it is the raw headers attribute, which may be null.
	 */
	public Expression getDisplayValue() {
		Header[] pairs = getPairs();
		if (pairs != null && pairs.length > 0)
			return new Literal("");
		else
		return getAttribute(ATTR_HEADERS);
	}
	
	public void setValue(Expression value) {
		 setAttribute(ATTR_HEADERS, value);
	}

	public Expression getValue() {
			return getAttribute(ATTR_HEADERS);
	}
	
	public void setRecordedValue(Expression x) {
		setAttribute(ATTR_RECORDED_HEADERS, x);
	}
	public Expression getRecordedValue() {
		return getAttribute(ATTR_RECORDED_HEADERS);
	}

	
	private HeaderElement newHeaderElement(Expression name, Expression value, Expression action) {
		HeaderElement element = (HeaderElement) ModelElement.create(HeaderElement.ELEMENT_TYPE, getModel());
		element.setName(name);
		element.setValue(value);
		element.setAction(action);
		return element;
	}
	
	public boolean isAttributeNode() {
		return true;
	}
}
