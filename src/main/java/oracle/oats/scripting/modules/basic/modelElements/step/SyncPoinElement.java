package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;

/**
 * Step whose name attribute identifies a synchronization point; subclasses such as
 * SyncPointAwaitElement reuse it with their own element type.
 */
public class SyncPoinElement extends StepElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SyncPoinElement.class.getName());
    
    public static final String ATTR_NAME = "name";
    
    public SyncPoinElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may
     * define more child elements.
     *
     * @param type  - Type of a derived class.
     * @param model - Given model.
     */
	public SyncPoinElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public SyncPoinElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    

    public Expression getName()
    {
        // Returns null when no synchronization point name is set.
        return getAttribute(ATTR_NAME, null);
    }

    public void setName(Expression name)
    {
        setAttribute(ATTR_NAME, name);
    }
    
}
