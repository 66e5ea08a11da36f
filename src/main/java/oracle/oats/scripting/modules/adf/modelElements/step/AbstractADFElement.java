package oracle.oats.scripting.modules.adf.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.adf.modelElements.recorded.RecordedADFElement;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomDOMElementActionElement;

/**
 * <code>AbstractADFElement</code> is the base element used by all ADF Step elements
 */

public class AbstractADFElement extends CustomDOMElementActionElement implements IRevertableElement {

	/** The ModelElementType for the element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbstractADFElement.class.getName());

	/** The attribute for path. */
	public static final String ATTR_PATH = RecordedADFElement.ATTR_PATH;


	/**
	 * Creates an instance of AbstractADFElement.
	 * @param elementType the element type
	 * @param model       the model
	 */
	public AbstractADFElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	/**
	 * Creates an instance of AbstractADFElement.
	 * @param model       the model
	 * @param id the id
	 */
	public AbstractADFElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Get the ADF path property.
	 * @return the path property
	 */
	public Expression getPath() {
		return getAttribute(ATTR_PATH);
	}

	/**
	 * Set the ADF path property.
	 * @param foValue the path property
	 */
	public void setPath(String foValue) {
		this.setAttribute(ATTR_PATH, new Literal(foValue));
	}

	/**
	 * Set the ADF path property.
	 * @param foValue the path property
	 */
	public void setPath(Expression foValue) {
		this.setAttribute(ATTR_PATH, foValue);
	}

	/*
	 * @see oracle.oats.scripting.models.IRevertableElement#revertToRecordedData
	 */
	@Override
	public void revertToRecordedData(RecordedModel foRecordedModel) {
		// The parent revert runs first, so the ADF attributes copied below overwrite any attribute
		// with the same name.
		super.revertToRecordedData(foRecordedModel);

		if (foRecordedModel == null)
			return;

		ModelElement tmpElement = foRecordedModel.find(getRecordedIdValue());
		if (tmpElement == null)
			return;

		// Only RecordedADFElement subclasses qualify. RecordedADFMultiSelectElement extends
		// RecordedDOMElement, so it is not copied here.
		if (tmpElement instanceof RecordedADFElement) {

			// Every recorded attribute is copied under the same name, not just "path", so recorded
			// keys become step keys unchanged.
			RecordedADFElement tmpRecorded = (RecordedADFElement) tmpElement;
			List<String> tmpAttrNames = tmpRecorded.getAttributeNames();
			for (String tmpAttrName : tmpAttrNames)
				setAttribute(tmpAttrName, tmpRecorded.getAttribute(tmpAttrName));
		}

	}

	/** @return false
	 */
	public boolean willParentHandleRevert() {
		// Always false, so this element reverts itself rather than leaving it to its parent.
		return false;
	}
	
	

}
