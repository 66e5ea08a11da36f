package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.NodeTest;

/**
 * This class stores metadata for Node tests elements in the model. It is used
 * for modifying a Node tests.
 */
@StepDescriptionTypeName(descriptionName = "ft.nodeTests")
public class NodeTestsElement extends StepElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			NodeTestsElement.class.getName());

	/**
	 * tests attribute.
	 */
	private static final String ATTR_TESTS = "tests";

	/**
	 * Creates a new NodeTestsElement given the model
	 * 
	 * @param model
	 *            the model to which this element belongs
	 */
	public NodeTestsElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates a NodeTestsElement given an element type and a model.
	 * 
	 * @param modelElementType
	 *            model element type
	 * @param model
	 *            model to which this element belongs
	 */
	public NodeTestsElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates a NodeTestsElement given an ID and a model.
	 * 
	 * @param model
	 *            model to which this element belongs
	 * @param elementId
	 *            element ID
	 */
	public NodeTestsElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Node tests Getter
	 * 
	 * @return NodeTest[]
	 */
	public NodeTest[] getNodeTests() {
		ArrayList<NodeTest> tests = new ArrayList<NodeTest>();
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof NodeTestElement) {
				NodeTestElement testElement = (NodeTestElement) element;

				NodeTest test = new NodeTest();
				test.setXPath(testElement.getXPath());
				test.setTestType(testElement.getTestType());
				test.setAttributeName(testElement.getAttributeName());
				test.setValue(testElement.getValue());
				test.setOperator(testElement.getOperator());
				tests.add(test);
			}
		}
		// No matching children gives null, not an empty array.
		return (tests.size() == 0) ? null : tests.toArray(new NodeTest[tests
				.size()]);
	}

	/**
	 * Sets the Node tests elements inside NodeTestElement.
	 * 
	 * @param tests
	 *            to be added
	 */
	public void setNodeTests(NodeTest[] tests) {
		// Existing node tests are always cleared first, so null or empty input leaves none.
		removeTests();
		if (tests == null || tests.length <= 0) {
			return;
		}

		for (NodeTest test : tests) {
			NodeTestElement element = new NodeTestElement(getModel());
			element.setXPath(test.getXPath());
			element.setTestType(test.getTestType());
			element.setAttributeName(test.getAttributeName());
			element.setValue(test.getValue());
			element.setOperator(test.getOperator());
			add(element);
		}
	}

	/**
	 * Get Node test element at a specific index.
	 * 
	 * @param index
	 *            number
	 * @return NodeTestElement
	 */
	public NodeTestElement getNodeTestElement(int index) {
		// Returns null while a tests expression is set, since the children are not used then.
		if (!isEditable()) {
			return null;
		}
		int i = 0;
		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof NodeTestElement) {
				// The index counts only node test children, so other children do not shift
				// positions; a negative or too large index gives null.
				if (index == i) {
					return (NodeTestElement) element;
				}
				++i;
			}
		}
		return null;
	}

	/**
	 * Tests whether the tests attribute is unset.
	 * 
	 * @return boolean
	 */
	public boolean isEditable() {
		return (getAttribute(ATTR_TESTS) == null);
	}

	/**
	 * Sets the tests to be used for Node Test.
	 * 
	 * @param value
	 *            the tests expression
	 */
	public void setTests(Expression value) {
		setAttribute(ATTR_TESTS, value);
	}

	/**
	 * Gets the tests.
	 * 
	 * @return the tests
	 * @see #setTests(Expression)
	 */
	public Expression getTests() {
		return getAttribute(ATTR_TESTS);
	}

	/**
	 * Removes the child steps.
	 */
	private void removeTests() {
		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof NodeTestElement) {
				element.remove();
			}
		}
	}

	/**
	 * Overridden to return true.
	 * 
	 * @return whether the element is an attribute node
	 */
	@Override
	public boolean isAttributeNode() {
		return true;
	}
}
