package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * Base class representing a recorded action on a DOM node whether from an event or generated
 *
 */
public class RecordedDomNodeActionElement extends RecordedDOMElement
{
    /**
     * The element type is keyed by the fully qualified class name, so renaming or moving this
     * class changes the stored type.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedDomNodeActionElement.class.getName());

    /**
     * Subclasses pass their own element type through the two-argument constructor instead of using
     * this one.
     */
    public RecordedDomNodeActionElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
    
    public RecordedDomNodeActionElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
    public RecordedDomNodeActionElement(Model model, int id)
    {
        super(model, id);
    }

}
