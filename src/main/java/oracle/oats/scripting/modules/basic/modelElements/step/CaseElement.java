package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a case block in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 *
 *  Case elements have the following attributes:<br>
 *  <ul>
 *  <li> expr: The expression of case.<br>
 *  </ul>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.case")
public class CaseElement extends StepElement implements ISpecialSkipElement {
    /**
     * Name of attribute expr.
     */
    public static final String ATTR_EXPR = "expr";
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CaseElement.class.getName());

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CaseElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CaseElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CaseElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Returns case expression.
     *
     * @return case expression
     */
    public Expression getExpr() {
        // Null when no case expression has been set.
        return getAttribute(ATTR_EXPR, null);
    }

    /**
     * Sets expression for this case.
     *
     * @param expr expression
     */
    public void setExpr(Expression expr) {
        setAttribute(ATTR_EXPR, expr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canSkip() {
        // Returns false, so a case step always reports that it cannot be skipped on its own.
        return false;
    }
}
