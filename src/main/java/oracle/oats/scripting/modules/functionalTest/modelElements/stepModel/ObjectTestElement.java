package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.PropertyTest;

/**
 * Object test element metadata for object tests in the model.
 * 
 **/
@StepDescriptionTypeName(descriptionName = "ft.objTest")
public class ObjectTestElement extends AbstractObjectActionElement {
	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ObjectTestElement.class.getName());

	/**
	 * Attribute ID - Test name
	 */
	public static final String ATTR_TEST_NAME = "testName";

	/**
	 * Attribute ID - Verify only
	 */
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";

	/**
	 * Class of the property tests sub-element
	 */
	private static final Class<?> CLASS_PROPERTYTESTS = PropertyTestsElement.class;

	/**
	 * Creates an ObjectTestElement given the model.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 */
	public ObjectTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates an ObjectTestElement given the element type and model.
	 * 
	 * @param modelElementType
	 *            Model element type of this ObjectTestElement
	 * @param model
	 *            Model to which this element belongs
	 */
	public ObjectTestElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates an ObjectTestElement given model and ID.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 * @param elementId
	 *            ID
	 */
	public ObjectTestElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the child which stores the test's properties.
	 * 
	 * @return Test's properties element
	 */
	public PropertyTestsElement getPropertyTestsElement() {
		// Returns whichever property tests child the lookup finds, or null when none exists.
		return (PropertyTestsElement) getChildElement(CLASS_PROPERTYTESTS);
	}

	/**
	 * Creates child element to store a test's properties.
	 * 
	 * @param tests
	 *            Test's properties
	 * @return PropertyTestsElement
	 */
	public PropertyTestsElement createPropertyTestsElement(PropertyTest[] tests) {
		// Any earlier property tests child is removed first so the element keeps at most one.
		removePropertyTestsElement();
		PropertyTestsElement element = new PropertyTestsElement(getModel());
		element.setPropertyTests(tests);

		add(element);
		return element;
	}

	/**
	 * Creates child element to store a test's properties.
	 * 
	 * @return PropertyTestsElement
	 */
	public PropertyTestsElement createPropertyTestsElement() {
		// Replaces any existing property tests child with an empty one.
		removePropertyTestsElement();
		PropertyTestsElement element = new PropertyTestsElement(getModel());
		add(element);
		return element;
	}

	/**
	 * Removes the element storing tests properties.
	 */
	public void removePropertyTestsElement() {
		removeChild(CLASS_PROPERTYTESTS);
	}

	/**
	 * Sets the test name.
	 * 
	 * @param name
	 */
	public void setTestName(String name) {
		// A null name is still wrapped in a literal here, unlike the other string setters.
		setTestName(new Literal(name));
	}

	/**
	 * Sets the test name.
	 * 
	 * @param name
	 */
	public void setTestName(Expression name) {
		setAttribute(ATTR_TEST_NAME, name);
	}

	/**
	 * Gets the test name.
	 * 
	 * @return name
	 */
	public Expression getTestName() {
		return getAttribute(ATTR_TEST_NAME);
	}

	/**
	 * Sets the verify only flag.
	 * 
	 * @param verifyOnly
	 */
	public void setVerifyOnly(boolean verifyOnly) {
		setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(verifyOnly));
	}

	/**
	 * Gets the verify only flag.
	 * 
	 * @return verifyOnly
	 */
	public boolean isVerifyOnly() {
		// An unset flag reads as false.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}
}
