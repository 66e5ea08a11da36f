package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;

/**
 * <P>
 * Step element that waits for a shared queue to reach a desired value.
 * </P>
 */
public class WaitQueueElement extends GetDataFromQueueElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    WaitQueueElement.class.getName());

    /** Attribute type for desired value. */
    public static final String ATTR_DESIRED_VALUE = "desiredValue";

    /**
     * Passes this class's own ELEMENT_TYPE; the inherited queue name and timeout are used with the
     * desired value.
     */
    public WaitQueueElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public WaitQueueElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public WaitQueueElement(Model model, int id)
    {
	super(model, id);
    }

    /**
     * Reads the same ATTR_DESIRED_VALUE attribute that setDesiredValue writes, although the two
     * method names differ.
     */
    public Expression getDesireValue()
    {
	return getAttribute(ATTR_DESIRED_VALUE);
    }

    /**
     * Stores the expression as given, so passing null clears the desired value.
     */
    public void setDesiredValue(Expression value)
    {
	setAttribute(ATTR_DESIRED_VALUE, value);
    }
}
