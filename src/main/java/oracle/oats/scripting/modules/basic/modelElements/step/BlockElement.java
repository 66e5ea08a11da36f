package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents block in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.block")
public class BlockElement extends StepElement {
    /**
     * Element type for the element.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(BlockElement.class.getName());

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public BlockElement(Model model) {
        // Routes through the two-argument constructor so a new instance carries this class's own
        // element type.
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public BlockElement(ModelElementType elemType, Model model) {
        // Unlike most leaf steps in this package, this class keeps the inherited leaf behaviour,
        // so a block can hold children.
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public BlockElement(Model model, int nodeId) {
        super(model, nodeId);
    }
}
