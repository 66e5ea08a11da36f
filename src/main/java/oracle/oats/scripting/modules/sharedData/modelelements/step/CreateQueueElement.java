package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * <P>
 * Step element that creates a queue, shared with other OATS scripts, under a
 * given queue name and life time.
 * </P>
 */
public class CreateQueueElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    CreateQueueElement.class.getName());

    /** Attribute type for Queue Name. */
    public static final String ATTR_QUEUE_NAME = "queueName";

    /** Attribute type for life time. */
    public static final String ATTR_LIFE_TIME = "lifeTime";

    public CreateQueueElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public CreateQueueElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public CreateQueueElement(Model model, int id)
    {
        super(model, id);
    }

    public Expression getQueueName()
    {
	return getAttribute(ATTR_QUEUE_NAME);
    }

    public void setQueueName(Expression name)
    {
	setAttribute(ATTR_QUEUE_NAME, name);
    }

    /**
     * A null name clears the attribute; any other string is wrapped as a Literal, so it is stored
     * as a fixed value.
     */
    public void setQueueName(String name)
    {
	setAttribute(ATTR_QUEUE_NAME, name == null ? null : new Literal(name));
    }

    /**
     * The int is always wrapped as a LiteralInt, so this overload cannot clear the attribute or
     * store a non-literal expression.
     */
    public void setLifeTime(int value)
    {
	setAttribute(ATTR_LIFE_TIME, new LiteralInt(value));
    }

    /**
     * Returns the stored Expression, not an int, because the attribute may hold a non-literal set
     * through the model.
     */
    public Expression getLifeTime()
    {
	return getAttribute(ATTR_LIFE_TIME);
    }
}
