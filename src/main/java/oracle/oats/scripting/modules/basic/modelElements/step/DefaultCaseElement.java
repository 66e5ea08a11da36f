package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a default case in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module.
 *
 * <br><br>
 *  Default case elements have no special attributes defined.
 * <br>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.default")
public class DefaultCaseElement extends StepElement implements ISpecialSkipElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DefaultCaseElement.class.getName());

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public DefaultCaseElement(Model model) {
        // Routes through the two-argument constructor so a new instance carries this class's own
        // element type.
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public DefaultCaseElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public DefaultCaseElement(Model model, int nodeId) {
        super(model, nodeId);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canSkip() {
        // Returns false, so a default case always reports that it cannot be skipped on its own.
        return false;
    }
}
