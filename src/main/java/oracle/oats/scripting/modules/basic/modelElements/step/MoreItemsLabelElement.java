package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;

/**
 * More items label element holds the remaining number of data items.
 */
public class MoreItemsLabelElement extends StepElement {

    /**
     * Element descriptor.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MoreItemsLabelElement.class.getName());

	/**
	 * Attribute for the number of remaining data items.
	 */
    private static final String ATTR_REMAINING_COUNT = "remainingCount";
    
    /**
     * The remaining count is not set here; getRemainingCount returns whatever the model holds
     * until setRemainingCount is called.
     */
    public MoreItemsLabelElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Loading constructor from a given wrapper.
     * @param model - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public MoreItemsLabelElement(Model model, int wrapper) {
		super(model, wrapper);
	}
	
	/**
     * Constructor for derived classes that may define more child elements.
     * @param type - Type of a derived class.
     * @param model - Given model.
     */
	public MoreItemsLabelElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * @return remaining number of data items in expression form.
	 */
	public final Expression getRemainingCount() {
		// May return null when no count has been stored.
		return getAttribute(ATTR_REMAINING_COUNT);
	}

	/**
	 * Sets remaining number of data items in expression form.
	 */
	public final void setRemainingCount(Expression remainingCount) {
		// Passing null clears the remaining count.
		setAttribute(ATTR_REMAINING_COUNT, remainingCount);
	}

}
