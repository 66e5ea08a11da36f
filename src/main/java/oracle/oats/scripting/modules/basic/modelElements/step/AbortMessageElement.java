package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

/**
 * Represents an abort message step in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. This element is a leaf element.
 */
public class AbortMessageElement extends StepElement {
    /**
     * Element type for the element.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbortMessageElement.class.getName());

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public AbortMessageElement(Model model) {
        // Routes through the two-argument constructor so a new instance carries this class's own
        // element type rather than one passed in by a subclass.
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public AbortMessageElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public AbortMessageElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Reports this step as a leaf, so it is treated as a step that holds no child steps.
     */
    @Override
    public boolean isLeafElement() {
        return true;
    }
}
