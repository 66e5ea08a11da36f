package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * StepGroupElement. Step group is used to group all the step
 * elements under this element under the title attribute.
 */
@StepDescriptionTypeName(descriptionName = "basic.stepGroup")
public class StepGroupElement extends StepElement
{

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StepGroupElement.class.getName());

    public static final String ATTR_TITLE = "title";
    /**
     * The think time is kept as an expression, so it may be a literal or a computed value.
     */
    public static final String ATTR_THINK_TIME = "thinkTime";

    public StepGroupElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may
     * define more child elements.
     *
     * @param type  - Type of a derived class.
     * @param model - Given model.
     */
	public StepGroupElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public StepGroupElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    public Expression getTitle()
    {
        return getAttribute(ATTR_TITLE, null);
    }
    
    public void setTitle(String title)
    {        
        // A null title clears the attribute instead of storing an empty literal.
        setTitle(title == null ? null : new Literal(title));
    }

    public void setTitle(Expression title)
    {
        setAttribute(ATTR_TITLE, title);
    }
    
    public Expression getThinkTime()
    {
        return getAttribute(ATTR_THINK_TIME);
    }

    public void setThinkTime(Expression thinkTime)
    {
        setAttribute(ATTR_THINK_TIME, thinkTime);
    }

    public void setThinkTime(int thinkTime)
    {
        // Wraps the integer in a LiteralInt so both overloads store the same attribute.
        setThinkTime(new LiteralInt(thinkTime));
    }
}
