package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents the script-defined encrypted function call
 * in the form {@link oracle.oats.scripting.models.ModelElementType#STEP}. <br><br>
 * Call Encrypted step has the following property for special attribute for scriptPathFunc:<br>
 * <ul>
 *  <li> scriptPassword: for encrypted script, the password of the script file to open
 * with. The component accepts a string or an expression.
 *  </ul>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.call")
public class CallEncryptedScriptPathFunctionElement extends
        CallScriptPathFunctionElement implements IDynamicSubScriptElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CallEncryptedScriptPathFunctionElement.class.getName());

    /**
     * Password attribute name, which should be used to retrieve
     * the password which should be used to open the Encrypted Script.
     */
    public static final String ATTR_PASSWORD = "scriptPassword";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CallEncryptedScriptPathFunctionElement(Model model) {
        // Uses this class's own element type, not the inherited one, so the encrypted call stays
        // distinct from a plain path call.
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CallEncryptedScriptPathFunctionElement(ModelElementType elemType,
                                                  Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CallEncryptedScriptPathFunctionElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Gets password
     *
     * @return password
     */
    public Expression getPassword() {
        // Returns whatever expression was stored; null when no password has been set.
        return getAttribute(ATTR_PASSWORD);
    }

    /**
     * Sets password
     *
     * @param password to set password to
     */
    public void setPassword(Expression password) {
        setAttribute(ATTR_PASSWORD, password);
    }

    /**
     * Sets password, turn it into string literal.
     *
     * @param password to set password to
     */
    public void setPassword(String password) {
        // A null password removes the attribute instead of storing a literal; any other string is
        // wrapped as a literal expression.
        setAttribute(ATTR_PASSWORD, password == null ? null : new Literal(password));
    }

}
