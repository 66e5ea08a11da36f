package oracle.oats.scripting.modules.applet2.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.FuncTestStepElement;

/**
 * The description name here is "applet.tests", distinct from the "applet.test" used by the
 * per-item and result elements.
 */
@StepDescriptionTypeName(descriptionName = "applet.tests")
public class ComponentVerificationElement extends FuncTestStepElement {

	/**
	 * The element type.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ComponentVerificationElement.class.getName());

	public static final String ATTR_PATH = "path";
	public static final String ATTR_INTERNAL_CLASS_NAME = "internalClassName";
	/**
	 * Returned by getTClassName when no internal class name has been stored.
	 */
	public static final String ATTR_TCLASS_NAME_DEFAULT = "TJavaObject";


	/**
	 * Constructor.
	 * 
	 * @param type
	 *            the element type.
	 * @param model
	 *            the <code>Model</code> this element belong to.
	 */
	public ComponentVerificationElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            the <code>Model</code> this element belong to.
	 * @param id
	 *            the element id.
	 */
	public ComponentVerificationElement(Model model, int id) {
		super(model, id);
	}
	
	public Expression getPath(){
		// Returns null when no path has been set.
		return getAttribute(ATTR_PATH, null);
	}
	
	public void setPath(String path){
		setPath(path == null ? null : new Literal(path));
	}

	public void setPath(Expression path){
		setAttribute(ATTR_PATH, path);
	}


	public String getInternalClassName(){
		// Reads the same attribute that setTClassName writes, but returns null when unset, unlike
		// getTClassName.
		return getStringAttr(ATTR_INTERNAL_CLASS_NAME, null);
	}
	
	public void setInternalClassName(String className){
		// The same attribute as setTClassName; both setters overwrite each other.
		setAttribute(ATTR_INTERNAL_CLASS_NAME, className != null ? new Literal(className) : null);
	}
	
	/**
	 * Sets the internalClassName of the component
	 * @param className String literal of the in internal class name
	 */
	public void setTClassName(String className) {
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
	public Literal getTClassName() {
		// Always returns a non-null Literal, falling back to "TJavaObject" when the attribute is
		// unset, whereas getInternalClassName returns null in that case.
		return new Literal(getStringAttr(ATTR_INTERNAL_CLASS_NAME, ATTR_TCLASS_NAME_DEFAULT)) ;	
	}
}
