package oracle.oats.scripting.modules.applet2.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * <code>ResultElement</code> for applet actions
 */
@StepDescriptionTypeName(descriptionName = "applet.action")
public class ComponentActionResultElement extends ResultModelElement {

	/**
	 * The type is keyed by this class's fully qualified name, so renaming or moving the class
	 * changes the type identity of stored elements.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ComponentActionResultElement.class.getName());

	/**
	 * Attribute names
	 */
	public static final String ATTR_INTERNAL_CLASS_NAME = "internalClassName";

	/**
	 * Attribute names
	 */
	public static final String ATTR_METHOD_NAME = "methodName";

	/**
	 * Constructor
	 * 
	 * @param model
	 *            the owning model
	 * @param id
	 *            the element id
	 */
	public ComponentActionResultElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Constructor.
	 * 
	 * @param type
	 *            the element type.
	 * @param model
	 *            the model this component belongs to.
	 */
	public ComponentActionResultElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            the model this component belongs to.
	 */
	public ComponentActionResultElement(Model model) {
		// Uses this class's own ELEMENT_TYPE; the two-argument constructor lets a subclass pass
		// its own type instead.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Sets the internalClassName of the component
	 * @param className String literal of the in internal class name
	 */
	public void setTClassName(String className) {
		// A null name is passed through as a null Literal, so the attribute is set to null rather
		// than to a literal of the text "null".
		setTClassName((className != null) ? new Literal(className) : null);
	}

	/**
	 * Sets the internalClassName of the component as an expression
	 * @param className a literal expression of the class name
	 */
	public void setTClassName(Literal className) {
		setAttribute(ATTR_INTERNAL_CLASS_NAME, className);
	}

	/**
	 * Gets the internalClassName of the component
	 * @return className as an Expression of the internal class name
	 */
	public Expression getTClassName() {
		return getAttribute(ATTR_INTERNAL_CLASS_NAME);
	}

	/**
	 * Sets the method name 
	 * @param methodName the method name of the Java object
	 */
	public void setMethodName(String methodName) {
		// Null maps to a null attribute value, as with setTClassName, rather than to a Literal
		// wrapping null.
		setMethodName((methodName != null) ? new Literal(methodName) : null);
	}

	/**
	 * Sets the method name 
	 * @param methodName a literal expression of the name of the Java object method
	 */
	public void setMethodName(Literal methodName) {
		setAttribute(ATTR_METHOD_NAME, methodName);
	}

	/**
	 * Gets the method name 
	 * @return Expression methodName the method name of the Java object
	 */
	public Expression getMethodName() {
		return getAttribute(ATTR_METHOD_NAME);
	}
}
