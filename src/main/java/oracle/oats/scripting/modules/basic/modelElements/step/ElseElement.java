package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents the else block of an if block in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 * 
 * Else block elements are connected to an if block and do not have
 * any properties.
 */
@StepDescriptionTypeName(descriptionName = "basic.else")
public class ElseElement extends StepElement implements ISpecialSkipElement, IConnectedElement {
	/**
	 * Element type of current {@link Model}.
	 */
	@SuppressWarnings("hiding")
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
                ElseElement.class.getName());

	/**
	 * Constructor for new element.
	 * 
	 * @param model
	 *            {@link Model}instance
	 */
	public ElseElement(Model model) {
		this(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor for specific element type.
	 * 
	 * @param elemType
	 *            {@link ModelElementType} enabled type
	 * @param model
	 *            {@link Model} instance
	 */
	public ElseElement(ModelElementType elemType, Model model) {
		super(elemType, model);
	}

	/**
	 * Constructor discussed by Model.
	 * 
	 * @param model
	 *            {@link Model} instance
	 * @param nodeId
	 *            node id
	 */
	public ElseElement(Model model, int nodeId) {
		super(model, nodeId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canSkip() {
		// Returns false, so an else step always reports that it cannot be skipped on its own.
		return false;
	}

    @Override
    public ModelElementType getConnectedRootType() {
        // Names If as the root type this else is connected to.
        return IfElement.ELEMENT_TYPE;
    }
}
