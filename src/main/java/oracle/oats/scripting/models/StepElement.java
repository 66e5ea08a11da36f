package oracle.oats.scripting.models;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Base step element. Subclasses override the is*Element flags to mark themselves as a special
 * section of the owning StepModel.
 */
public class StepElement extends ModelElement {
	/** Type */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StepElement.class.getName());
	public static final String ATTR_RECORDED_ID = "recid";
	public static final String ATTR_CODE_OFFSET = "__code.offset";
	public static final String ATTR_CODE_LENGTH = "__code.length";

	/**
	 * Construct an instance of the step model element using the default step element type.
	 * 
	 * @param model
	 *        where the element exists or is added
	 */
	public StepElement(Model model) {
		super(ELEMENT_TYPE, model);
		// This registration runs before any subclass constructor body. An overriding flag must
		// therefore not read subclass fields, which are still unset here. A flagged element needs
		// a StepModel as its model, or the cast fails.
		updateIterateElement();
		updateInitializeElement();
		updateFinishElement();
	}

	/**
	 * Construct an instance of the step model element using an elements having the same type of associated with the
	 * model.
	 * 
	 * @param type
	 *        of element
	 * @param model
	 *        where the element exists or is added
	 */
	public StepElement(ModelElementType type, Model model) {
		super(type, model);
		updateIterateElement();
		updateInitializeElement();
		updateFinishElement();
	}

	/**
	 * Construct an instance of the step model element with the specified model and id.
	 * 
	 * @param model
	 *        specifies the model which owns this element.
	 * @param id
	 *        specifies the unique model element id.
	 */
	public StepElement(Model model, int id) {
		super(model, id);
		updateIterateElement();
		updateInitializeElement();
		updateFinishElement();
	}

	/**
	 * This attribute may be used if the element is recorded.
	 * 
	 * @return the optional recorded id which identifies the recorded order of the element.
	 */
	public Integer getRecordedId() {
		// Returns null when the attribute is unset; getRecordedIdValue returns 0 instead.
		return getIntAttr(ATTR_RECORDED_ID, null);
	}

	/**
	 * Provides the recorded id without worrying if it has been set
	 * 
	 * @return the recorded id if set otherwise zero
	 */
	public int getRecordedIdValue() {
		return getIntAttr(ATTR_RECORDED_ID, 0);
	}

	/**
	 * Sets the optional option recorded id value.
	 * 
	 * @param recordedId
	 *        id that identifies the recorded order of the elements.
	 */
	public void setRecordedId(Integer recordedId) {
		// Passing null stores null instead of a literal.
		setAttribute(ATTR_RECORDED_ID, recordedId != null ? new LiteralInt(recordedId) : null);
	}

	/**
	 * Updates the iterate element setting this step element to be an iterate element.
	 */
	private void updateIterateElement() {
		if (isIterateElement()) {
			((StepModel) getModel()).setIterateElement(this);
		}
	}

	/**
	 * Updates the initialize element setting this step element to be an initialize element.
	 */
	private void updateInitializeElement() {
		if (isInitializeElement()) {
			((StepModel) getModel()).setInitializeElement(this);
		}
	}

	/**
	 * Updates the finish element setting this step element to be a finish element.
	 */
	private void updateFinishElement() {
		if (isFinishElement()) {
			((StepModel) getModel()).setFinishElement(this);
		}
	}

	public boolean isIterateElement() {
		return false;
	}

	public boolean isInitializeElement() {
		return false;
	}

	public boolean isFinishElement() {
		return false;
	}

	/**
	 * Whether the step may be edited; subclasses that hold imported or generated data say no.
	 */
	public boolean isEditable() {
		return true;
	}

	public boolean isLeafElement() {
		return false;
	}

	public void setOffset(int offset) {
		setAttribute(ATTR_CODE_OFFSET, new LiteralInt(offset));
	}

	public Integer getOffset() {
		return getIntAttr(ATTR_CODE_OFFSET, null);
	}

	public void setLength(int length) {
		setAttribute(ATTR_CODE_LENGTH, new LiteralInt(length));
	}

	public Integer getLength() {
		return getIntAttr(ATTR_CODE_LENGTH, null);
	}

	public boolean isAttributeNode() {
		return false;
	}

	/**
	 * Kept in step with the element's own children: every entry is also added through add, in the
	 * same order.
	 */
	private List<StepElement> m_transientMapperChildren = new ArrayList<StepElement>();

	private List<Object> m_nodes = new ArrayList<Object>();

	public void addNode(Object o) {
		m_nodes.add(o);
	}

	public List<Object> getNodes() {
		// Returns the live list, so callers' changes affect this element.
		return m_nodes;
	}

	public void addTransientMapperChild(StepElement element) {
		m_transientMapperChildren.add(element);
		add(element);
	}

	/**
	 * Using the before element add the new element.
	 * 
	 * @param element
	 *        to add before the specified element
	 * @param beforeElement
	 *        new element should be added before
	 */
	public void addTransientMapperChild(StepElement element, StepElement beforeElement) {
		if (beforeElement == null) {
			m_transientMapperChildren.add(element);
		} else {
			// beforeElement must already be a transient mapper child. Otherwise indexOf gives -1
			// and the insert throws IndexOutOfBoundsException.
			int pos = m_transientMapperChildren.indexOf(beforeElement);
			m_transientMapperChildren.add(pos, element);
		}
		add(element, beforeElement);
	}

	public List<StepElement> getTransientMapperChildren() {
		return m_transientMapperChildren;
	}

	public List<StepElement> getConnectedElements() {
		return null;
	}
}
