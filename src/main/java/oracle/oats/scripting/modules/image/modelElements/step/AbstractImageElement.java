package oracle.oats.scripting.modules.image.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;

/**
 * Image step elements handle revert themselves instead of leaving it to their parent, but the
 * revert itself does nothing.
 */
public abstract class AbstractImageElement extends AbstractObjectActionElement implements IRevertableElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbstractImageElement.class.getName());

	/**
	 * @return the willParentHandleRevert
	 */
	@Override
	public boolean willParentHandleRevert() {
		return false;
	}

	/**
	 * Constructs the abstract image element.
	 * 
	 * @param type
	 *            - the element type.
	 * @param imgModel
	 *            - image model.
	 */
	public AbstractImageElement(ModelElementType type, Model imgModel) {
		super(type, imgModel);
	}

	/**
	 * Constructs the abstract image element.
	 * 
	 * @param imgModel
	 *            - image model.
	 * @param elementId
	 *            - element id.
	 */
	public AbstractImageElement(Model imgModel, int elementId) {
		super(imgModel, elementId);
	}

	/**
	 * Intentionally empty: image steps keep their current attributes when reverting to recorded
	 * data.
	 */
	@Override
	public void revertToRecordedData(RecordedModel recordedModel) {
	}

}
