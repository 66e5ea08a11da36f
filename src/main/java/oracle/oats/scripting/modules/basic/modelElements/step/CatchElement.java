package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a catch block in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. Catch is connected to a Try step.
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.catch")
public class CatchElement extends StepElement implements ISpecialSkipElement, IConnectedElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CatchElement.class.getName());

    /**
     * error attribute name.
     */
    public static final String ATTR_EXPR = "expr";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CatchElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CatchElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CatchElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Returns error variable name.
     *
     * @return error expression
     */
    public Expression getExpr() {
        // Null when no error expression has been set.
        return getAttribute(ATTR_EXPR, null);
    }

    /**
     * Sets expression for this catch.
     *
     * @param expr expression
     */
    public void setExpr(Expression expr) {
        setAttribute(ATTR_EXPR, expr);
    }

    @Override
    public boolean canSkip() {
        // Returns false, so a catch step always reports that it cannot be skipped on its own.
        return false;
    }

    @Override
    public ModelElementType getConnectedRootType() {
        // Names Try as the root type this catch is connected to.
        return TryElement.ELEMENT_TYPE;
    }
}
