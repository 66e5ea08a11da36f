/*
 * Holds a recorded block of CAS definitions text as one attribute of a recorded model element. The
 * setter wraps the string in a Literal, and the getter reads it back as a plain string.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

/**
 * The annotation names the same key string as ATTR_CASDEFINITIONS, so the attribute it marks as
 * large is the one the setter and getter use.
 */
@LargeAttributeDeclaration(largeAttribues = "CASDefinitions")
public class RecordedCASDefinitionsElement extends RecordedElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedCASDefinitionsElement.class.getName());
    public static final String ATTR_CASDEFINITIONS = "CASDefinitions";
    
    public RecordedCASDefinitionsElement(Model model, int id)
    {
        super(model, id);
    }
    
    public RecordedCASDefinitionsElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
    public RecordedCASDefinitionsElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
    
    public void setCASDefinitions(String xml)
    {
    	setAttribute(ATTR_CASDEFINITIONS, new Literal(xml));
    }
    
    public String getCASDefinitions()
    {
    	// Literal.stringValueOf turns the stored expression back into text, the inverse of the
    	// Literal wrapping in setCASDefinitions.
    	return Literal.stringValueOf(getAttribute(ATTR_CASDEFINITIONS));
    }
}
