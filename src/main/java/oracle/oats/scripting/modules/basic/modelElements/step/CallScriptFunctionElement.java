package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.IAssetBoundElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents the function call in script
 * in the form {@link oracle.oats.scripting.models.ModelElementType#STEP}. <br><br>
 * Call step has the following property for special attribute for script:<br>
 * <ul>
 *  <li> name: the script function or method name that will be called.
 *  <li> alias: the alias that refers to the script asset the function belongs to.
 *  <li> argument 0...(n-1): the function argument n
 *  </ul>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.call")
public class CallScriptFunctionElement extends CallFunctionElement implements
        IAssetBoundElement, ICallableAssetElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CallScriptFunctionElement.class.getName());

    /**
     * Represents the script alias attribute name.
     */
    public static final String ATTR_ALIAS = "alias";


    /**
     * Variable attribute name, which will be used to hold the return
     * result if presents.
     */
    public static final String ATTR_VARIABLE = "variable";

    /**
     * fromfuncLib attribute name, which will be used to specify
     * if the function is from a function library.
     */
    public static final String ATTR_FROM_FUNC_LIB = "fromfuncLib";


    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CallScriptFunctionElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CallScriptFunctionElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CallScriptFunctionElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Sets script alias with string.
     *
     * @param alias string of the script alias
     */
    public void setAlias(String alias) {
        // Always wraps the string, so unlike the null-aware setters elsewhere, a null alias is
        // stored as a literal instead of clearing the attribute.
        setAlias(new Literal(alias));
    }

    /**
     * Sets script alias with literal string type expression.
     *
     * @param alias Expression script alias
     */
    public void setAlias(Expression alias) {
        setAttribute(ATTR_ALIAS, alias);
    }

    /**
     * Gets script alias.
     *
     * @return script alias
     */
    public Expression getAlias() {
        return getAttribute(ATTR_ALIAS);
    }

    /**
     * Returns wether the function is from a function lib.
     *
     * @return The flag from function lib
     */
    public boolean isFromFuncLib() {
        // A missing flag reads as false, meaning not from a function library.
        return getBooleanAttr(ATTR_FROM_FUNC_LIB, false);
    }

    /**
     * Set the flag from a function lib.
     *
     * @param fromFuncLib whether the function is from a function lib
     */
    public void setFromFuncLib(boolean fromFuncLib) {
        setAttribute(ATTR_FROM_FUNC_LIB, new LiteralBoolean(fromFuncLib));
    }

    /**
     * Gets the variable atrribute.
     *
     * @return the variable attribute or <code>null</code> if not set
     */
    public String getVariable() {
        return getStringAttr(ATTR_VARIABLE, null);
    }

    /**
     * Sets the variable attribute.
     *
     * @param variable the variable name or <code>null</code> to remove it
     */
    public void setVariable(String variable) {
        // A null variable name removes the attribute, as described in the setter's own comment.
        setAttribute(ATTR_VARIABLE, variable != null ? new Literal(variable) : null);
    }


    /**
     * Binds this step to a script asset through the alias attribute named below.
     */
    @Override
    public IAsset.Type getBoundAssetType() {
        return IAsset.Type.SCRIPT;
    }

    @Override
    public String getBoundAttributeName() {
        return ATTR_ALIAS;
    }

    /**
     * Returns false, so this element always reports that it cannot be unbound from its asset.
     */
    @Override
    public boolean canBeUnbound() {
        return false;
    }

    @Override
    public String findAliasInString(String newBoundAttrValue) {
        // Returns the whole incoming value as the alias, without parsing it.
        return newBoundAttrValue;
    }
}
