package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralLong;

/**
 * <P>
 * Step element that reads data from a queue shared between OATS scripts. The
 * queue is identified by its queue name; a timeout can be given.
 * </P>
 */
public class GetDataFromQueueElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    GetDataFromQueueElement.class.getName());

    /** Attribute type for queue name. */
    public static final String ATTR_QUEUE_NAME = "queueName";

    /** Attribute type for timeout. */
    public static final String ATTR_TIMEOUT = "timeout";

    public GetDataFromQueueElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Lets subclasses such as TakeHeadElement and PeekTailElement reuse the queue name and timeout
     * attributes under their own element type.
     */
    public GetDataFromQueueElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public GetDataFromQueueElement(Model model, int id)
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
     * The timeout is a long wrapped as a LiteralLong, unlike the int life time used by the create
     * elements.
     */
    public void setTimeout(long value)
    {
	setAttribute(ATTR_TIMEOUT, new LiteralLong(value));
    }

    /**
     * Returns the stored Expression, not a long, because the attribute may hold a non-literal set
     * through the model.
     */
    public Expression getTimeout()
    {
	return getAttribute(ATTR_TIMEOUT);
    }
}
