package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Represents the variable in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 * <ul>
 *  <li> Name: the variable name.
 *  <li> Value: the variable value. Note, null is a valid value.
 *  <li> Scope: the scope of the variable.
 *  </ul>
 */
public class BasicVarElement extends StepElement implements IVarElement {
    /**
     * Element type for the element.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(BasicVarElement.class.getName());

    /**
     * Default name attribute name.
     */
    public static final String ATTR_NAME = "name";

    /**
     * Default value attribute name.
     */
    public static final String ATTR_VALUE = "value";

    /**
     * Default scope attribute name.
     */
    public static final String ATTR_SCOPE = "scope";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public BasicVarElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public BasicVarElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public BasicVarElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Gets name
     *
     * @return name
     */
    @Override
    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }

    /**
     * Sets name
     *
     * @param name to set name to
     */
    @Override
    public void setName(Expression name) {
        setAttribute(ATTR_NAME, name);
    }

    @Override
    public void setName(String nm) {
        // A null name clears the attribute instead of storing an empty literal; any other string
        // is wrapped as a literal expression.
        setAttribute(ATTR_NAME, nm == null ? null : new Literal(nm));
    }

    /**
     * Gets value object
     *
     * @return value
     */
    public Expression getValue() {
        return getAttribute(ATTR_VALUE);
    }

    /**
     * Sets value object
     *
     * @param v to set value to
     */
    public void setValue(Expression v) {
        setAttribute(ATTR_VALUE, v);
    }

    /**
     * Sets value object as string literal
     *
     * @param v to set value to
     */
    public void setValue(String v) {
        // Null is passed through to clear the value attribute, which the class comment lists as a
        // valid value.
        setAttribute(ATTR_VALUE, v == null ? null : new Literal(v));
    }

    /**
     * Gets scope
     *
     * @return scope
     */
    public Expression getScope() {
        return getAttribute(ATTR_SCOPE);
    }

    /**
     * Sets scope
     *
     * @param scope to set scope to
     */
    public void setScope(Expression scope) {
        setAttribute(ATTR_SCOPE, scope);
    }

    /**
     * Reports this step as a leaf, so a variable step holds no child steps.
     */
    @Override
    public boolean isLeafElement() {
        return true;
    }

    @Override
    public String toString() {
        // Only name and value appear in the text; scope is left out, and either part prints as
        // "null" when unset.
        return new StringBuilder("BasicVarElement(").append(getName())
                .append(",").append(getValue()).append(")")
                .toString();
    }
}
