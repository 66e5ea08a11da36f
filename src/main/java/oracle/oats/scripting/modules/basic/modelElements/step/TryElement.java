package oracle.oats.scripting.modules.basic.modelElements.step;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Basic try element.
 */
@StepDescriptionTypeName(descriptionName = "basic.try" )
public class TryElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TryElement.class.getName());

    public TryElement(Model model)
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
	public TryElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public TryElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    /**
     * Collects the catch and finally elements directly following this element.
     */
    @Override
    public List<StepElement> getConnectedElements() {
        List<StepElement> elements = new ArrayList<StepElement>();
        ModelElement next = findNextSibling();
        // Stops at the first sibling that is neither catch nor finally, so an unrelated element in
        // between ends the chain.
        while (next != null
                && (next instanceof CatchElement || next instanceof FinallyElement)) {
            elements.add((StepElement)next);
            next = next.findNextSibling();
        }
        // An empty list means the try has no catch or finally attached.
        return elements;
    }
}
