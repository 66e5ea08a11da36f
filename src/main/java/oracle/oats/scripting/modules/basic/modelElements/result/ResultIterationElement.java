package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ResultScriptSection;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for iteration in the results script.
 */
@StepDescriptionTypeName(descriptionName = "basic.iteration")
public class ResultIterationElement extends ResultModelElement {
	/**
	 * The model element type identifier for instances of ResultIterationElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultIterationElement.class.getName());

	/**
	 * Constructs a ResultIterationElement item belonging to the specified
	 * model.
	 * 
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultIterationElement(final Model model) {
		super(ELEMENT_TYPE, model);
		// Iterations belong to the Run section, and only this constructor sets that.
		setScriptSection(ResultScriptSection.Run.name());
	}

	/**
	 * Constructs a ResultIterationElement belonging to the specified model.
	 * 
	 * @param modelElementType
	 *            the model element type of the element
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultIterationElement(final ModelElementType modelElementType,
			final Model model) {
		super(modelElementType, model);
	}

	/**
	 * No type and no script section are set here; the superclass handles the model and id.
	 */
	public ResultIterationElement(final Model model, final int id) {
		super(model, id);
	}
}
