/*
 * Models a step that holds two expression-valued attributes, a resource and a simulate value, read
 * and written through the inherited getAttribute and setAttribute under the two keys below. Each
 * String setter wraps non-null text in a Literal and delegates to its Expression overload, so both
 * forms store under the same key.
 */
package oracle.oats.scripting.modules.blockScenarios.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class RunScenarioElement extends StepElement {
    /**
     * Built from this class's fully qualified name; the one-argument constructor uses it as the
     * element type.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RunScenarioElement.class.getName());

    public static final String ATTR_RESOURCE = "resource";
    public static final String ATTR_SIMULATE = "simulate";


    public RunScenarioElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Lets a caller supply a different element type instead of ELEMENT_TYPE.
     */
    public RunScenarioElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RunScenarioElement(Model model, int id) {
        super(model, id);
    }

    public Expression getResource() {
        return getAttribute(ATTR_RESOURCE, null);
    }

    public void setResource(String resource) {
        // A null string is passed on as null, so it is never wrapped in a Literal.
        setResource(resource == null ? null : new Literal(resource));
    }

    public void setResource(Expression resource) {
        setAttribute(ATTR_RESOURCE, resource);
    }

    public Expression getSimulate() {
        return getAttribute(ATTR_SIMULATE, null);
    }

    /**
     * The text is stored as a Literal exactly as given.
     */
    public void setSimulate(String simulate) {
        setSimulate(simulate == null ? null : new Literal(simulate));
    }

    public void setSimulate(Expression simulate) {
        setAttribute(ATTR_SIMULATE, simulate);
    }
}
