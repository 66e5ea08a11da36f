package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * <P>
 * Step element that puts a value into a queue shared between OATS scripts. The
 * queue is identified by its queue name.
 * </P>
 */
public class RemoteQueuePutElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    RemoteQueuePutElement.class.getName());

    /** Attribute type for Queue Name. */
    public static final String ATTR_QUEUE_NAME = "queueName";

    /** Attribute type for Value. */
    public static final String ATTR_VALUE = "value";

    public RemoteQueuePutElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Lets OfferFirstElement and OfferLastElement reuse the queue name and value attributes under
     * their own element type.
     */
    public RemoteQueuePutElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RemoteQueuePutElement(Model model, int id)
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
     * Unlike setQueueName, a null value is not mapped to null; it is still wrapped in a Literal.
     * There is no Expression overload, so a value can be stored as a non-literal only through the
     * model.
     */
    public void setValue(String value)
    {
	setAttribute(ATTR_VALUE, new Literal(value));
    }

    public Expression getValue()
    {
	return getAttribute(ATTR_VALUE);
    }
}
