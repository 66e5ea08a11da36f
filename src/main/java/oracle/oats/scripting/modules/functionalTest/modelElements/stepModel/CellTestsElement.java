package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.CellTest;

/**
 * This class stores metadata for cell tests elements in the model. It is used
 * for modifying a cell tests.
 */
@StepDescriptionTypeName(descriptionName = "ft.cellTests")
public class CellTestsElement extends StepElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			CellTestsElement.class.getName());

	/**
	 * tests attribute.
	 */
	private static final String ATTR_TESTS = "tests";

	/**
	 * Creates a new CellTestsElement given the model
	 * 
	 * @param model
	 *            the model to which this element belongs
	 */
	public CellTestsElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates a CellTestsElement given an element type and a model.
	 * 
	 * @param modelElementType
	 *            model element type
	 * @param model
	 *            model to which this element belongs
	 */
	public CellTestsElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates a CellTestsElement given an ID and a model.
	 * 
	 * @param model
	 *            model to which this element belongs
	 * @param elementId
	 *            element ID
	 */
	public CellTestsElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * cell tests Getter
	 * 
	 * @return CellTest[]
	 */
	public CellTest[] getCellTests() {
		ArrayList<CellTest> tests = new ArrayList<CellTest>();
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext()) {
			ModelElement element = iter.next();
			// Children of other types are skipped, so only cell test children become tests.
			if (element instanceof CellTestElement) {
				CellTestElement testElement = (CellTestElement) element;

				CellTest test = new CellTest();
				test.setRow(testElement.getRow());
				test.setColumn(testElement.getColumn());
				test.setValue(testElement.getValue());
				test.setOperator(testElement.getOperator());
				tests.add(test);
			}
		}
		// No matching children gives null, not an empty array, so callers must check for null.
		return (tests.size() == 0) ? null : tests.toArray(new CellTest[tests
				.size()]);
	}

	/**
	 * Sets the Cell tests elements inside CellTestElement.
	 * 
	 * @param tests
	 *            to be added
	 */
	public void setCellTests(CellTest[] tests) {
		// Old cell tests are removed first, even when the new array is null or empty, so passing
		// null clears all tests.
		removeTests();
		if (tests == null || tests.length <= 0) {
			return;
		}

		for (CellTest test : tests) {
			CellTestElement element = new CellTestElement(getModel());
			element.setRow(test.getRow());
			element.setColumn(test.getColumn());
			element.setValue(test.getValue());
			element.setOperator(test.getOperator());
			// Children are added in array order, and the getter returns them in the same order.
			add(element);
		}
	}

	/**
	 * Tests whether the tests attribute is unset.
	 * 
	 * @return boolean
	 */
	public boolean isEditable() {
		// Editable only while no tests expression is set; once one is set, the individual child
		// tests no longer describe the data.
		return (getAttribute(ATTR_TESTS) == null);
	}

	/**
	 * Sets the tests to be used for comparision.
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
			if (element instanceof CellTestElement) {
				// Only cell test children are removed; other children are left in place.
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
