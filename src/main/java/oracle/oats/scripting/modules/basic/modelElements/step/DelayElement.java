package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a delay element in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.delay")
public class DelayElement extends StepElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DelayElement.class.getName());

    /**
     * Represents attribute name for milliseconds.
     */
    public static final String ATTR_MILLISECONDS = "milliseconds";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public DelayElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public DelayElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public DelayElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Gets milliseconds attribute.
     *
     * @return milliseconds expression
     */
    public Expression getMilliseconds() {
        // Null when no delay has been set; this method supplies no default duration.
        return getAttribute(ATTR_MILLISECONDS, null);
    }

    /**
     * Sets milliseconds as a literal integer.
     *
     * @param val value to set
     */
    public void setMilliseconds(int val) {
        // Wraps the int as a literal; no range check is made here, so a negative or zero value is
        // stored unchanged.
        setMilliseconds(new LiteralInt(val));
    }

    /**
     * Sets milliseconds by expression.
     *
     * @param val value to set
     */
    public void setMilliseconds(Expression val) {
        setAttribute(ATTR_MILLISECONDS, val);
    }

    /**
     * Reports this step as a leaf, so a delay step holds no child steps.
     */
    @Override
    public boolean isLeafElement() {
        return true;
    }
}
