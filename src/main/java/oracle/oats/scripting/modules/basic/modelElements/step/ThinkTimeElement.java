package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Think time element is a step that sets thinking time in seconds.
 */
@StepDescriptionTypeName(descriptionName = "basic.think")
public class ThinkTimeElement extends StepElement
{

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ThinkTimeElement.class.getName());

    public static final String ATTR_SECONDS = "seconds";

    public ThinkTimeElement(Model model)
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
	public ThinkTimeElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public ThinkTimeElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    public Expression getSeconds()
    {
        // Returns null when no seconds value is set.
        return getAttribute(ATTR_SECONDS, null);
    }

    public void setSeconds(double seconds)
    {   
        // Seconds are stored as a double, so fractional values such as 0.5 are kept.
        setSeconds(new LiteralDouble(seconds));
    }

    public void setSeconds(Expression seconds)
    {
        setAttribute(ATTR_SECONDS, seconds);
    }

    @Override
	public boolean isLeafElement()
    {
        return true;
    }
}
