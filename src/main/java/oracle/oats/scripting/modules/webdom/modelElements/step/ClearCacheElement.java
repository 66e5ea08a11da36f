package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * ClearCache
 */
public class ClearCacheElement extends StepElement {
	
	/**
	 * Default element type class name
	 */

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ClearCacheElement.class.getName());

	/** The Constant ATTR_DOMAIN. */
	public static final String ATTR_DOMAIN = "domain";
	
	/**
	 * Constructor that takes a model as a parameter. Used when adding an
	 * element to a model.
	 * 
	 * @param model
	 *            The model that this action is being added to.
	 */
	public ClearCacheElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor that can specify a specific subclass of ClearCacheElement
	 * instead of the default. Generally not used by end users, but some
	 * objects may create subclass instances that have more character specific
	 * functions.
	 * 
	 * @param type
	 *            The subtype to be created.
	 * @param model
	 *            The step model containing this action step.
	 */
	public ClearCacheElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Constructor that creates an instance of this action step. Not generally
	 * meant for external use.
	 * 
	 * @param model
	 *            The model that is being built.
	 * @param id
	 *            The id of this action step.
	 */
	public ClearCacheElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Gets the domain.
	 *
	 * @return the domain
	 */
	public Expression getDomain() {
		return getAttribute(ATTR_DOMAIN);
	}
	
	/**
	 * Sets the domain.
	 *
	 * @param expr the new domain
	 */
	public void setDomain(Expression expr) {
		// The expression is stored as given, so a variable or other non-literal domain can be
		// used.
		setAttribute(ATTR_DOMAIN, expr);
	}

	/**
	 * Sets the domain.
	 *
	 * @param value the new domain
	 */
	public void setDomain(String value) {
		// A null string clears the domain attribute instead of storing an empty literal.
		setAttribute(ATTR_DOMAIN, value == null ? null : new Literal(value));
	}
	
}
