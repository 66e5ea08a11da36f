/*
 * One SAML property, made of a name and a value that are each stored as an expression attribute
 * under the keys name and value. The String setters wrap text in a Literal, turn null into a null
 * attribute, and then call the Expression setters.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class SAMLPropertyElement extends StepElement {

	public static final String ATTR_NAME = "name";
	public static final String ATTR_VALUE = "value";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SAMLPropertyElement.class.getName());

	public SAMLPropertyElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public SAMLPropertyElement(Model model, int id) {
		super(model, id);
	}

	public SAMLPropertyElement(ModelElementType type, Model model) {
		super(type, model);
	}

    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }
    
    public void setName(String s) {
        setName(s == null ? null : new Literal(s));
    }

    public void setName(Expression x) {
        setAttribute(ATTR_NAME, x);
    }

    public Expression getValue() {
        return getAttribute(ATTR_VALUE);
    }
    
    /**
     * A null string stores a null expression, and the Expression overload is the one place the
     * value attribute is written.
     */
    public void setValue(String s) {
        setValue(s == null ? null : new Literal(s));
    }

    public void setValue(Expression x) {
        setAttribute(ATTR_VALUE, x);
    }

	@Override
	public boolean isAttributeNode() {
		return true;
	}

}
