package oracle.oats.scripting.modules.webdom.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * <p>
 * Model element to capture the page content
 * </p>
 * 
 */
@StepDescriptionTypeName(descriptionName = "web.pageComplete")
@LargeAttributeDeclaration(largeAttribues = { "content" })
public class ResultPageCompleteElement extends ResultCapturePageElement 
{
	// Uses its own type name, so page-complete results are told apart from captured pages despite
	// sharing every accessor.
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultPageCompleteElement.class.getName());

    /**
     * Init Constructor.
     * 
     * @param model
     */
    public ResultPageCompleteElement(Model model)
	{
		// Passes this class's type up so the parent does not register it as a captured page.
		super(ELEMENT_TYPE, model);
	}

    /**
     * Init Constructor.
     * 
     * @param type
     * @param model
     */
	public ResultPageCompleteElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

    /**
     * Init Constructor.
     * 
     * @param model
     * @param id
     */
	public ResultPageCompleteElement(Model model, int id)
	{
		super(model, id);
	}
}
