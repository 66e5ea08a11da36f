/*
 * Models an http.cookie step as a leaf element holding four expression attributes: name, last
 * value, cookie key and encode option. They are kept in the StepElement attribute map under the
 * keys declared below. Each attribute has an Expression setter and a convenience setter that wraps
 * a plain value. copyTo moves all four onto another element through these same accessors.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

/**
 * This class implements model element that corresponds to http.cookie step.
 */
@StepDescriptionTypeName(descriptionName = "http.cookie")
public class CookiePairElement extends StepElement implements IVarElement {
	
	/** Element type. */
	public static final ModelElementType ELEMENT_TYPE = 
	    new ModelElementType(CookiePairElement.class.getName());

	/**
	 * These keys are public, so other code can address the attributes by name; renaming one would
	 * orphan values stored under the old key.
	 */
	public static final String ATTR_LAST_VALUE = "lastValue";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_COOKIE_KEY = "key";
	public static final String ATTR_ENCODE_OPTION = "encodeOption";

	public CookiePairElement(Model model) {
        super(ELEMENT_TYPE, model);
    }	
    
	public CookiePairElement(ModelElementType type, Model model) {
		super(type, model);
	}

    
	public CookiePairElement(Model model, int id) {
		super(model, id);
	}

    /**
     * Values on dest for these four keys are replaced, with null wherever this element has none
     * set, except encode option, whose getter supplies a fallback.
     */
    public void copyTo(CookiePairElement dest) {
		dest.setName(getName());
		dest.setLastValue(getLastValue());
		dest.setCookieKey(getCookieKey());
		dest.setEncodeOption(getEncodeOption());		
	}
	
    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }

    public void setName(Expression value) {
        setAttribute(ATTR_NAME, value);
    }

    public void setName(String value) {
        setAttribute(ATTR_NAME, value == null ? null : new Literal(value));
    }
    
    public Expression getLastValue() {
        return getAttribute(ATTR_LAST_VALUE);
    }

    public void setLastValue(Expression value) {
        setAttribute(ATTR_LAST_VALUE, value);
    }

    public void setLastValue(String value) {
        setAttribute(ATTR_LAST_VALUE, value == null ? null : new Literal(value));
    }
    
    public Expression getEncodeOption() {
        // Passes LiteralInt(0) as the fallback for an unset encode option, so callers such as
        // copyTo see 0 rather than null.
        return getAttribute(ATTR_ENCODE_OPTION, new LiteralInt(0));
    }

    public void setEncodeOption(Expression value) {
        setAttribute(ATTR_ENCODE_OPTION, value);
    }

    /**
     * The int overload stores an EnumExpression while the fallback above is a LiteralInt, so the
     * expression type depends on how the option got its value.
     */
    public void setEncodeOption(int value) {
        setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(value));
    }        

    public Expression getCookieKey() {
    	return getAttribute(ATTR_COOKIE_KEY);
    }

	public void setCookieKey(Expression key) {
        setAttribute(ATTR_COOKIE_KEY, key);
    }	
    
	/**
	 * Sets a String as the Cookie Key
	 * @param key
	 */
    public void setCookieKey(String key) {
        setAttribute(ATTR_COOKIE_KEY, key == null ? null : new Literal(key));		
	}

    /** {@inheritDoc} */
    public boolean isLeafElement() {
		return true;
	}
    
}
