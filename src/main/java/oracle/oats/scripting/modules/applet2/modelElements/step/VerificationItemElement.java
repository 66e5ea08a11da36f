package oracle.oats.scripting.modules.applet2.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Shares the "applet.test" description name with ComponentVerifyResultElement.
 */
@StepDescriptionTypeName(descriptionName="applet.test")
public class VerificationItemElement extends StepElement {

	/**
	 * The element type.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(VerificationItemElement.class.getName());
	
	/**
	 * Attributes
	 */
    public static final String ATTR_PROPERTY_NAME = "propertyName";
    public static final String ATTR_EXPECTED_VALUE = "expectedValue";
    /**
     * The stored key is "expectedType", not "propertyType"; the stored string is what counts, not
     * the constant's name.
     */
    public static final String ATTR_PROPERTY_TYPE = "expectedType";
    
    /**
     * Property types
     */
    public static final int PROPERTY_TYPE_INTEGER = 0;
    /**
     * These codes are the ints passed to setPropertyType, and the kind of expected value stored is
     * meant to agree with them.
     */
    public static final int PROPERTY_TYPE_BOOLEAN = 1;
    public static final int PROPERTY_TYPE_DOUBLE = 2;
    public static final int PROPERTY_TYPE_STRING = 3;
    public static final int PROPERTY_TYPE_STRING_ARRAY = 4;
    public static final int PROPERTY_TYPE_POINT = 5;
    
    /**
     * Constructor.
     * 
     * @param type
     *            the element type.
     * @param model
     *            the element model.
     */
    public VerificationItemElement(ModelElementType type, Model model) {
        super(type, model);
    }

    /**
     * Constructor.
     * 
     * @param model
     *            the element model.
     * @param id
     *            the element id.
     */
    public VerificationItemElement(Model model, int id) {
        super(model, id);
    }
    
    /**
     * Returns the <code>propertyName</code> attribute.
     * 
     * @return property name expression.
     */
    public Expression getPropertyName() {
        // Null when no property name has been set.
        return getAttribute(ATTR_PROPERTY_NAME, null);
    }

    /**
     * Set the <code>propertyName</code> attribute.
     * 
     * @param propertyName
     *            Property name.
     */
    public void setPropertyName(String propertyName) {
    	setPropertyName(propertyName == null ? null : new Literal(propertyName));
    }

    /**
     * Set the <code>propertyName</code> attribute.
     * 
     * @param propertyName
     *            the property name.
     */
    public void setPropertyName(Expression propertyName) {
        setAttribute(ATTR_PROPERTY_NAME, propertyName);
    }
    
    /**
     * Returns the expected value attribute
     * @return Expression expectedValue
     */
    public Expression getExpectedValue() {
        return getAttribute(ATTR_EXPECTED_VALUE, null);
    }
    
    /**
     * Sets the expected value attribute
     * @param expectedValue boolean expected value
     */
    public void setExpectedValue(boolean expectedValue) {
    	// The primitive overloads always store a typed literal and cannot clear the attribute;
    	// pass a null String or Expression to do that.
    	setExpectedValue(new LiteralBoolean(expectedValue));
    }
    
    /**
     * Sets the expected value attribute
     * @param expectedValue double expected value
     */
    public void setExpectedValue(double expectedValue) {
    	setExpectedValue(new LiteralDouble(expectedValue));
    }
    
    /**
     * Sets the expected value attribute
     * @param expectedValue int expected value
     */
    public void setExpectedValue(int expectedValue) {
    	setExpectedValue(new LiteralInt(expectedValue));
    }
    
    /**
     * Sets the expected value attribute
     * @param expectedValue String expected value
     */
    public void setExpectedValue(String expectedValue) {
    	// A null string stores a null attribute value, not a Literal wrapping null.
    	setExpectedValue(expectedValue == null ? null : new Literal(expectedValue));
    }
    
    /**
     * Sets the expected value attribute
     * @param expectedValue Expected value as an Expression object
     */
    public void setExpectedValue(Expression expectedValue) {
    	setAttribute(ATTR_EXPECTED_VALUE, expectedValue);
    }
    
    /**
     * Returns the property type
     * @return Expression property type
     */
    public Expression getPropertyType() {
    	return getAttribute(ATTR_PROPERTY_TYPE, null);
    }
    
    /**
     * Sets the property type
     * @param propertyType int 
     */
    public void setPropertyType(int propertyType) {
    	// Stored as a LiteralInt; nothing here checks the value against the PROPERTY_TYPE_ codes,
    	// so any int is accepted.
    	setPropertyType(new LiteralInt(propertyType));
    }
    
    /**
     * Sets the property type object
     * @param propertyType Expression
     */
    public void setPropertyType(Expression propertyType) {
    	setAttribute(ATTR_PROPERTY_TYPE, propertyType);
    }   
    
}
