/*
 * Describes an initialization step whose only own data is a timeout. The timeout can be set as a
 * plain int, stored as an integer literal, or as any expression.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class SiebelFTInitElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTInitElement.class.getName());
    public static final String ATTR_TIMEOUT   = "timeout";    
    public SiebelFTInitElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
    
    public SiebelFTInitElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
    public SiebelFTInitElement(Model model, int id)
    {
        super(model, id);
    }  
    
    public void setTimeout(int timeout)
    {
        setAttribute(ATTR_TIMEOUT, new LiteralInt(timeout));
    }
    
    public Expression getTimeout()
    {
        // Returns the stored expression unchanged, so callers get whichever form was set, not an
        // int.
        return getAttribute(ATTR_TIMEOUT);
    }
    
    public void setTimeout(Expression timeout)
    {
        setAttribute(ATTR_TIMEOUT, timeout);
    }    
}
