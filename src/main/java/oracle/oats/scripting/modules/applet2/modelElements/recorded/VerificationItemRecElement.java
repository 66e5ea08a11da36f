package oracle.oats.scripting.modules.applet2.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * The model representation of a single property verification.
 * 
 */
public class VerificationItemRecElement extends RecordedElement {

	/**
	 * Model element type.
	 */
	public final static ModelElementType ELEMENT_TYPE =
		new ModelElementType(VerificationItemRecElement.class.getName());


	/**
	 * The property name attribute.
	 */
	public final static String ATTR_PROPERTY_NAME = "propertyName";

	/**
	 * The expected value attribute.
	 */
	public final static String ATTR_EXPECTED_VALUE = "expectedValue";

	/**
	 * The property type attribute.
	 */
	public final static String ATTR_PROPERTY_TYPE = "expectedType";

	// The static values for the corresponding Java types.
	public final static int PROPERTY_TYPE_INTEGER = 0;
	/**
	 * These codes map to type names in getPropertyTypeStr; a code outside 0 to 5 prints as
	 * "Object".
	 */
	public final static int PROPERTY_TYPE_BOOLEAN = 1;
	public final static int PROPERTY_TYPE_DOUBLE = 2;
	public final static int PROPERTY_TYPE_STRING = 3;
	public final static int PROPERTY_TYPE_STRING_ARRAY = 4;
	public final static int PROPERTY_TYPE_POINT = 5;

	/**
	 * Constructor.
	 *
	 * @param container
	 * @param modelID
	 */
	public VerificationItemRecElement(Model container, int modelID) {
		super(container, modelID);
	}

	/**
	 * Constructor.
	 *
	 * @param type
	 * @param container
	 */
	public VerificationItemRecElement(ModelElementType type, Model container) {
		super(type, container);
	}

	/**
	 * Constructor.
	 *
	 * @param container
	 */
	public VerificationItemRecElement(Model container) {
		super(ELEMENT_TYPE, container);
	}


	/**
	 * Returns the name of the property to be verified.
	 *
	 * @return the name of the property
	 */
	public Expression getPropertyName() {
		// The null default means an unset property name comes back as null.
		return getAttribute(ATTR_PROPERTY_NAME, null);
	}


	/**
	 * Sets the name of the property to be verified.
	 *
	 * @param propertyName the name of the property
	 */
	public void setPropertyName(String propertyName) {
		setPropertyName((propertyName == null) ? null : new Literal(propertyName));
	}


	/**
	 * Sets the name of the property to be verified.
	 *
	 * @param propertyName the name of the property
	 */
	public void setPropertyName(Expression propertyName) {
		setAttribute(ATTR_PROPERTY_NAME, propertyName);
	}


	/**
	 * Returns the expected value of the property.
	 *
	 * @return the expected value of the property
	 */
	public Expression getExpectedValue() {
		return getAttribute(ATTR_EXPECTED_VALUE, null);
	}


	/**
	 * Sets the expected value of the property.
	 *
	 * @param expectedValue the expected value of the property
	 */
	public void setExpectedValue(boolean expectedValue) {
		// The primitive overloads never pass null, so these always store a value.
		setExpectedValue(new LiteralBoolean(expectedValue));
	}


	/**
	 * Sets the expected value of the property.
	 *
	 * @param expectedValue the expected value of the property
	 */
	public void setExpectedValue(double expectedValue) {
		setExpectedValue(new LiteralDouble(expectedValue));
	}


	/**
	 * Sets the expected value of the property.
	 *
	 * @param expectedValue the expected value of the property
	 */
	public void setExpectedValue(int expectedValue) {
		setExpectedValue(new LiteralInt(expectedValue));
	}


	/**
	 * Sets the expected value of the property.
	 *
	 * @param expectedValue the expected value of the property
	 */
	public void setExpectedValue(String expectedValue) {
		// A null String stores null rather than an empty Literal.
		setExpectedValue((expectedValue == null) ? null : new Literal(expectedValue));
	}


	/**
	 * Sets the expected value of the property.
	 *
	 * @param expectedValue the expected value of the property
	 */
	public void setExpectedValue(Expression expectedValue) {
		setAttribute(ATTR_EXPECTED_VALUE, expectedValue);
	}


	/**
	 * Returns the property type.
	 *
	 * @return the property type
	 */
	public Expression getPropertyType() {
		return getAttribute(ATTR_PROPERTY_TYPE, null);
	}


	/**
	 * Sets the property type.
	 *
	 * @param propertyType the property type
	 */
	public void setPropertyType(int propertyType) {
		setPropertyType(new LiteralInt(propertyType));
	}


	/**
	 * Sets the property type.
	 *
	 * @param propertyType the property type
	 */
	public void setPropertyType(Expression propertyType) {
		setAttribute(ATTR_PROPERTY_TYPE, propertyType);
	}


	/**
	 * Returns a String representation of the property type.
	 *
	 * @return the property type (int, double, etc.)
	 */
	public String getPropertyTypeStr() {
		// Casts without a check: an unset type or a non-LiteralInt Expression throws here, and
		// toString of the parent calls this for each verification child.
		int propType = ((LiteralInt)getPropertyType()).getIntValue();

		switch (propType){
		case PROPERTY_TYPE_BOOLEAN:     return "boolean";
		case PROPERTY_TYPE_DOUBLE: 	    return "double";
		case PROPERTY_TYPE_INTEGER: 	return "int";
		case PROPERTY_TYPE_STRING: 		return "String";
		case PROPERTY_TYPE_STRING_ARRAY:return "String[]";
		case PROPERTY_TYPE_POINT: 		return "Point";
		}

		// Unknown codes fall back to "Object"; for example a stored 7 prints "<Object>" in the
		// parent's toString.
		return "Object";
	}

}
