package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

/**
 * domStoreRespTime
 */
@StepDescriptionTypeName(descriptionName = "web.storeResponseTime")
public class DomStoreResponseTimeElement extends DomNodeActionElement implements IVarElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			DomStoreResponseTimeElement.class.getName());
	
	/** Attribute name */
	public static final String ATTR_NAME = "name";
	
	/**
	 * Constructor that takes a model as a parameter. Used when adding an
	 * element to a model.
	 * 
	 * @param model
	 *            The model that this action is being added to.
	 */
	public DomStoreResponseTimeElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Constructor that can specify a specific subclass of
	 * {@link DomStoreResponseTimeElement} instead of the default. Generally not
	 * used by end users, but some objects may create subclass instances that
	 * have more character specific functions.
	 * 
	 * @param type
	 *            The subtype to be created.
	 * @param model
	 *            The step model containing this action step.
	 */
	public DomStoreResponseTimeElement(ModelElementType type, Model model) {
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
	public DomStoreResponseTimeElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Get the name for the variable.
	 * 
	 * @return the name of the variable.
	 */
	public Expression getName(){
		// Returns null when no variable name has been set.
		return getAttribute(ATTR_NAME);
	}

	/*
	 * Sets the name of the variable.
	 */
	public void setName(Expression inputValue){
		// The expression is stored as given, so the name may come from a variable.
		setAttribute(ATTR_NAME, inputValue);
	}
	
	/*
	 * Sets the name of the variable.
	 */
	
	public void setName(String inputValue){
		// A null string clears the name attribute instead of storing a literal.
		setAttribute(ATTR_NAME, inputValue==null ? null:new Literal(inputValue));
	}
}
