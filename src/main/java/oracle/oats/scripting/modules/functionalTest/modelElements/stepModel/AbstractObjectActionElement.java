package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Abstract Object interface Action element metadata for abstract persistent
 * object elements and single-method persistent elements in the model. This
 * abstract class extends the parent by providing an object class name and
 * method name attribute.
 */
public abstract class AbstractObjectActionElement extends AbstractActionElement {
	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			AbstractObjectActionElement.class.getName());

	/**
	 * Attribute ID - Name of the object class name
	 */
	public static final String ATTR_OBJECT_CLASS_NAME = "objectClassName";

	/**
	 * Attribute ID - Name of the method name
	 */
	public static final String ATTR_METHOD_NAME = "methodName";

	/**
	 * Creates an AbstractObjectActionElement given model element type and
	 * model.
	 * 
	 * @param modelElementType
	 *            Model element type
	 * @param model
	 *            Model to which this element belongs
	 */
	public AbstractObjectActionElement(ModelElementType modelElementType,
			Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates an AbstractObjectActionElement given model and ID.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 * @param elementId
	 *            Element ID
	 */
	public AbstractObjectActionElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the method called
	 * 
	 * @return Method call expression
	 */
	public String getMethodName() {
		// Should always be literal.
		return getStringAttr(ATTR_METHOD_NAME, null);
	}

	/**
	 * Sets the method call literal
	 * 
	 * @param methodName
	 *            Method call expression
	 */
	public void setMethodName(String methodName) {
		// A null name removes the attribute; any other name is always stored as a literal, which
		// is what the string getter relies on.
		setAttribute(ATTR_METHOD_NAME,
				methodName != null ? new Literal(methodName) : null);
	}

	/**
	 * Gets the full name of the Java class which owns the method being called
	 * 
	 * @return Object class name
	 */
	public String getObjectClassName() {
		// Should always be a literal
		return getStringAttr(ATTR_OBJECT_CLASS_NAME, null);
	}

	/**
	 * Sets the full name of the Java class which owns the method being called
	 * 
	 * @param className
	 *            Object class name
	 */
	public void setObjectClassName(String className) {
		// Same null handling as the method name, so the class name is either absent or a literal.
		setAttribute(ATTR_OBJECT_CLASS_NAME,
				className != null ? new Literal(className) : null);
	}
}
