package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ResultScriptSection;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for Finish in the results script.
 */
@StepDescriptionTypeName(descriptionName = "basic.finish")
public class ResultFinishElement extends ResultModelElement {
	/**
	 * The model element type identifier for instances of ResultFinishElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ResultFinishElement.class.getName());

	/**
	 * Constructs a ResultFinishElement item belonging to the specified model.
	 * 
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultFinishElement(final Model model) {
		super(ELEMENT_TYPE, model);
		// Only this constructor places the element in the Finish section; the other two leave the
		// section unset.
		setScriptSection(ResultScriptSection.Finish.name());
	}

	/**
	 * Constructs a ResultFinishElement belonging to the specified model.
	 * 
	 * @param modelElementType
	 *            the model element type of the element
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultFinishElement(final ModelElementType modelElementType,
			final Model model) {
		super(modelElementType, model);
	}

	/**
	 * No type and no script section are set here, so both come from the superclass and stored
	 * attributes.
	 */
	public ResultFinishElement(final Model model, final int id) {
		super(model, id);
	}

}
