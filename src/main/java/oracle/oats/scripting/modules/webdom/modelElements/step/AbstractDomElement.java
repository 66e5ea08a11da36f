package oracle.oats.scripting.modules.webdom.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedDOMElement;

/**
 * Base step element for DOM module steps
 * 
 */
public abstract class AbstractDomElement extends AbstractObjectActionElement implements
        IRevertableElement {
	/** The element type. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			AbstractDomElement.class.getName());
	
	/** The attr name of windowIndex . */
	public static final String ATTR_WINDOW_INDEX = "windowIndex";

	/**
	 * Instantiates a new abstract dom element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public AbstractDomElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Instantiates a new abstract dom element.
	 * 
	 * @param model the model
	 * @param id the id
	 */
	public AbstractDomElement(Model model, int id) {
		super(model, id);
	}
	
	/**
	 * Gets the window index.
	 * 
	 * @return the window index
	 */
	public Expression getWindowIndex() {
		return getAttribute(ATTR_WINDOW_INDEX);
	}

	/**
	 * Sets the window index.
	 * 
	 * @param windowIndex the new window index
	 */
	public void setWindowIndex(int windowIndex) {
		setAttribute(ATTR_WINDOW_INDEX, new LiteralInt(windowIndex));
	}

	/**
	 * Sets the window index.
	 * 
	 * @param windowIndex the new window index
	 */
	public void setWindowIndex(Expression windowIndex) {
		setAttribute(ATTR_WINDOW_INDEX, windowIndex);
	}
	
	@Override
	public void revertToRecordedData(RecordedModel recordedModel) {
		// A null recorded model leaves every attribute as it is, so reverting is a no-op rather
		// than a failure.
		if (recordedModel == null) {
			return;
		}
		
		// The lookup uses this step's recorded id; if no recorded element carries that id, nothing
		// is changed.
		ModelElement recordedElement = recordedModel
				.find(getRecordedIdValue());
		
		if (recordedElement == null) {
			return;
		}
		
		// Only a RecordedDOMElement is copied from; any other recorded element type is ignored and
		// the step keeps its current attributes.
		if (recordedElement instanceof RecordedDOMElement) {
			RecordedDOMElement recorded = (RecordedDOMElement) recordedElement;
			List<String> attrNames = recorded.getAttributeNames();
			// Each recorded attribute overwrites the step attribute of the same name, but step
			// attributes absent from the recording are kept.
			for (String name : attrNames) {
				setAttribute(name, recorded.getAttribute(name));
			}
			return;
		}
	}
	
	@Override
	public boolean willParentHandleRevert() {
		// This element performs its own revert, so the parent is told not to handle it.
		return false;
	}

}
