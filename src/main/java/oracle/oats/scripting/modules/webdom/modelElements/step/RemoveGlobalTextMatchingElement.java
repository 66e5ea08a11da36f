/*
 * Models a step that holds a single name expression, stored under the testName key, and reports
 * itself as a leaf element. The String setter wraps non-null values in a Literal and passes null
 * through.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class RemoveGlobalTextMatchingElement extends StepElement {

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(RemoveGlobalTextMatchingElement.class.getName());

    /**
     * The key is testName even though the accessors are called getName and setName.
     */
    public final static String ATTR_NAME = "testName";

    public RemoveGlobalTextMatchingElement(final Model model) {
        super(ELEMENT_TYPE, model);
    }

    public RemoveGlobalTextMatchingElement(final ModelElementType elementType, final Model model) {
        super(elementType, model);
    }

    public RemoveGlobalTextMatchingElement(final Model model, final int id) {
        super(model, id);
    }

    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }

    public void setName(Expression value) {
        setAttribute(ATTR_NAME, value);
    }

    public void setName(String value) {
        // Null is forwarded as null rather than wrapped in a Literal.
        setAttribute(ATTR_NAME, value == null ? null : new Literal(value));
    }
    
    @Override
	public boolean isLeafElement(){
    	return true;
    }
    	    
}
