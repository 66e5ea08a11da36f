package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ResultScriptSection;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for Initialize in the results script.
 */
@StepDescriptionTypeName(descriptionName = "basic.init")
public class ResultInitializeElement extends ResultModelElement {
	/**
	 * The model element type identifier for instances of
	 * ResultInitializeElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultInitializeElement.class.getName());

	/**
	 * Constructs a ResultInitializeElement item belonging to the specified
	 * model.
	 * 
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultInitializeElement(final Model model) {
		super(ELEMENT_TYPE, model);
		// Only this constructor sets the Initialize section; the other constructors leave the
		// section unset.
		setScriptSection(ResultScriptSection.Initialize.name());
	}

	/**
	 * Constructs a ResultInitializeElement belonging to the specified model.
	 * 
	 * @param modelElementType
	 *            the model element type of the element
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultInitializeElement(final ModelElementType modelElementType,
			final Model model) {
		super(modelElementType, model);
	}

	/**
	 * No type and no script section are set here; they come from the superclass and stored
	 * attributes.
	 */
	public ResultInitializeElement(final Model model, final int id) {
		super(model, id);
	}

}
