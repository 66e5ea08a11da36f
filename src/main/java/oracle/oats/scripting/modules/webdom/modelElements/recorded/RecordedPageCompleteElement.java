/*
 * Recorded page-complete step that inherits all URL, title, screenshot, content and flag accessors
 * of the capture-page element and differs only in its own element type.
 */
package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

/**
 * The same content key is declared large again on this subclass.
 */
@LargeAttributeDeclaration(largeAttribues = { RecordedPageCompleteElement.CONTENT })
public class RecordedPageCompleteElement extends RecordedCapturePageElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedPageCompleteElement.class.getName());
        
    public RecordedPageCompleteElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public RecordedPageCompleteElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RecordedPageCompleteElement(Model model, int id)
    {
        super(model, id);
    }
}
