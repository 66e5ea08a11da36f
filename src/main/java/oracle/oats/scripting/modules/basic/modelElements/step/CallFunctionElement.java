package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a Basic function call in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP} basic module.
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.call")
public class CallFunctionElement extends StepElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CallFunctionElement.class.getName());

    /**
     * Represents the function name attribute name.
     */
    public static final String ATTR_NAME = "name";

    /**
     * Represents the number of parameters the call has.
     */
    public static final String ATTR_ARGUMENT_COUNT = "count";

    /**
     * Holds the format for the name of the argument with a given index.
     */
    public static final String ATTR_ARGUMENT_FORMAT = "arg%1$d";


    /**
     * Holds the format for the name of the attribute containing the argument type
     * value.
     */
    public static final String ATTR_ARGUMENT_TYPE_FORMAT = "argType%1$d";


    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CallFunctionElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CallFunctionElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CallFunctionElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Sets name by string.
     *
     * @param name string variable
     */
    public void setName(String name) {
        // Null is passed on to clear the attribute rather than being wrapped in a literal.
        setName(name != null ? new Literal(name) : null);
    }

    /**
     * Sets name by expression.
     *
     * @param name expression
     */
    public void setName(Expression name) {
        setAttribute(ATTR_NAME, name);
    }

    /**
     * Gets name.
     *
     * @return name
     */
    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }

    /**
     * Sets the number of parameters this call has.
     *
     * @param count The number of parameters
     */
    public void setArgumentCount(int count) {
        // The count is stored on its own and is not kept in step with the argument attributes;
        // callers must update it when they add or remove arguments.
        setAttribute(ATTR_ARGUMENT_COUNT, new LiteralInt(count));
    }

    /**
     * Returns the number of parameters this call has.
     *
     * @return The number of parameters
     */
    public int getArgumentCount() {
        // Falls back to 0 when the count attribute is missing, so a fresh call reports no
        // arguments.
        return getIntAttr(ATTR_ARGUMENT_COUNT, 0);
    }

    /**
     * Sets the parameter with a given index to the specified value.
     *
     * @param index The index of the parameter to set
     * @param value The value to set
     */
    public void setArgument(int index, String value) {
        setArgument(index, value != null ? new Literal(value) : null);
    }

    /**
     * Sets the parameter with a given index to the specified value.
     *
     * @param index The index of the parameter to set
     * @param value The value to set
     */
    public void setArgument(int index, Expression value) {
        // Each argument lives in its own attribute named by index, for example index 2 maps to
        // "arg2"; null clears that attribute.
        setAttribute(getArgumentName(index), value);
    }

    /**
     * Returns the value of the type for the parameter at specified index or <code>null</code>
     * if the parameter has no type.
     *
     * @param index The index of the parameter to get the type
     * @return The parameter's type or <code>null</code> if the parameter has no type
     */
    public String getArgumentType(int index) {
        // Returns null when no type attribute has been stored for this index.
        return getStringAttr(getArgumentTypeName(index), null);
    }

    /**
     * Sets the parameter type value for the parameter at specified index.
     *
     * @param index The index of the parameter to set the type
     * @param value The value to set as a parameter type or <code>null</code> if type should be removed
     */
    public void setArgumentType(int index, String value) {
        setAttribute(getArgumentTypeName(index), value != null ? new Literal(value) : null);
    }

    /**
     * Returns the value of the parameter with specified index.
     *
     * @param index The index of the parameter to get
     * @return The parameter's value
     */
    public Expression getArgument(int index) {
        return getAttribute(getArgumentName(index));
    }

    /**
     * Returns the attribute name for the parameter with given index.
     *
     * @param index The index of the parameter to get the attribute name
     * @return The parameter's attribute name
     */
    private String getArgumentName(int index) {
        // Expands the format with the index, so 0 gives "arg0" and 12 gives "arg12".
        return String.format(ATTR_ARGUMENT_FORMAT, index);
    }

    /**
     * Returns the attribute name for the parameter type
     * of the parameter with given index.
     *
     * @param index The index of the parameter to get the attribute name
     *              for parameter type.
     * @return The name of the attribute containing the type
     */
    private String getArgumentTypeName(int index) {
        // Expands the type format with the index, so 3 gives "argType3".
        return String.format(ATTR_ARGUMENT_TYPE_FORMAT, index);
    }

    /**
     * Clears the value and type of every argument up to {@link #getArgumentCount()}.
     */
    public void removeAllArguments() {
        // The count is read once, before the loop; arguments stored at indexes at or above this
        // count are left in place.
        int count = getArgumentCount();

        // The count attribute itself is not reset here, so getArgumentCount still returns the old
        // value afterwards.
        for (int i = 0; i < count; i++) {
            // The cast picks the Expression overload, since a bare null would match both
            // setArgument overloads.
            setArgument(i, (Expression) null);
            setArgumentType(i, null);
        }
    }
}
