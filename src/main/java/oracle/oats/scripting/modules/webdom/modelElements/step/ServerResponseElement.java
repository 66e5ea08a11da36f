/*
 * Models a server-response check on a DOM node, holding a test name, a minimum and maximum bound
 * and a verify-only flag. Each value has an Expression setter that stores the expression as given
 * and a convenience setter that wraps a String in a Literal or a Double in a LiteralDouble,
 * passing null through unwrapped.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "web.serverResponse")
public class ServerResponseElement extends DomNodeActionElement {

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(ServerResponseElement.class.getName());

    /**
     * The getName and setName accessors read and write this testName key.
     */
    public final static String ATTR_TEST_NAME = "testName";
    public final static String ATTR_MINIMUM = "minimum";
    public final static String ATTR_MAXIMUM = "maximum";
    public final static String ATTR_VERIFY_ONLY = "verifyOnly";
    


    public ServerResponseElement(final Model model) {
        super(ELEMENT_TYPE, model);
    }

    public ServerResponseElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public ServerResponseElement(Model model, int id) {
        super(model, id);
    }

    public Expression getName() {
        return getAttribute(ATTR_TEST_NAME);
    }

    public void setName(Expression value) {
        setAttribute(ATTR_TEST_NAME, value);
    }

    public void setName(String value) {
        setAttribute(ATTR_TEST_NAME, value == null ? null : new Literal(value));
    }

    public Expression getMinimum() {
        // Returns the stored expression, which may be a LiteralDouble or any expression set
        // through the Expression overload.
        return getAttribute(ATTR_MINIMUM);
    }

    public void setMinimum(Expression value) {
        setAttribute(ATTR_MINIMUM, value);
    }

    public void setMinimum(Double value) {
        // A null Double is forwarded as null; only a non-null bound is wrapped in a LiteralDouble.
        setAttribute(ATTR_MINIMUM, value == null ? null : new LiteralDouble(value));
    }

    public Expression getMaximum() {
        return getAttribute(ATTR_MAXIMUM);
    }

    public void setMaximum(Expression value) {
        setAttribute(ATTR_MAXIMUM, value);
    }

    public void setMaximum(Double value) {
        // Same null handling as setMinimum for the upper bound.
        setAttribute(ATTR_MAXIMUM, value == null ? null : new LiteralDouble(value));
    }

    /**
     * Sets the value that specifies the step is verify only
     * 
     * @param stopOnFailure true if the step is verify only
     */
    public void setVerifyOnly(boolean stopOnFailure) {
        // Always writes a LiteralBoolean, so false is stored explicitly.
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
    }

    /**
     * Returns the value that specifies the step is verify only.
     * 
     * @return boolean verifyOnly
     */
    public boolean isVerifyOnly() {
        // Defaults to false if the flag has never been set.
        return getBooleanAttr(ATTR_VERIFY_ONLY, false);
    }

}
