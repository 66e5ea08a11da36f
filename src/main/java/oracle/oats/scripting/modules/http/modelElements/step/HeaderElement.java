/*
 * One HTTP header entry, stored as three expression attributes: name, value and action. It has no
 * children of its own and reports itself as both a leaf and an attribute node. HeadersElement
 * builds these entries from Header objects and reads them back.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "http.header")
public class HeaderElement extends StepElement {
	private static final String ATTR_NAME = "name";
	private static final String ATTR_VALUE = "value";
	private static final String ATTR_ACTION = "action";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HeaderElement.class.getName());

	public HeaderElement(Model model) {
		super(ELEMENT_TYPE, model);
		
	}
	
	public HeaderElement(Model model, int id) {
		super(model, id);
		
	}
	
	public HeaderElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public Expression getValue() {
		return getAttribute(ATTR_VALUE);
	}

	public void setValue(String value) {
		// A null string clears the value attribute; any other string is stored as a Literal.
		setValue(value == null ? null : new Literal(value));
	}

	public void setValue(Expression x) {
		setAttribute(ATTR_VALUE, x);
	}

	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}
	public void setName(String value) {
		setName(value == null ? null : new Literal(value));
	}
	public void setName(Expression x) {
		setAttribute(ATTR_NAME, x);
	}
	
	public Expression getAction() {
		return getAttribute(ATTR_ACTION);
	}
	/**
	 * Action has no String overload. HeadersElement drops headers whose action is an enum with
	 * value 0 before it creates this element.
	 */
	public void setAction(Expression x) {
		setAttribute(ATTR_ACTION, x);
	}
	
	public boolean isAttributeNode() {
		return true;
	}
	
	public boolean isLeafElement() {
		return true;
	}
}
