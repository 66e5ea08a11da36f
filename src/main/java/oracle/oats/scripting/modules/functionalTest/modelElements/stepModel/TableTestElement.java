/*
 * Object-action step for a table test. It carries its cell tests in a CellTestsElement child, and
 * a test name and verify-only flag as attributes. Both create methods first remove any existing
 * CellTestsElement child by class and then attach a new one. Calling a create method again
 * therefore replaces the cell tests instead of adding a second container. The array form fills the
 * new element before attaching it.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.CellTest;

@StepDescriptionTypeName(descriptionName = "ft.tableTest")
public class TableTestElement extends AbstractObjectActionElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TableTestElement.class.getName());
	
	public static final String ATTR_TEST_NAME = "testName";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";
	
	/**
	 * Class key used both to look up and to remove the cell-tests child.
	 */
	private static final Class<?> CLASS_CELLTESTS = CellTestsElement.class;
	
	public TableTestElement(Model m)
	{
		super(TableTestElement.ELEMENT_TYPE, m);
	}
	
	public TableTestElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public TableTestElement(Model m, int id)
	{
		super(m, id);
	}
	
	public CellTestsElement getCellTestsElement()
	{
		// The cast relies on the child found by this class key being a CellTestsElement.
		return (CellTestsElement) this.getChildElement(TableTestElement.CLASS_CELLTESTS);
	}
	
	public CellTestsElement createCellTestsElement(CellTest[] tests)
	{
		// Removing first keeps a single cell-tests child; without it, each call would attach
		// another container.
		this.removeCellTestsElement();
		
		CellTestsElement element = new CellTestsElement(this.getModel());
		
		element.setCellTests(tests);
		
		this.add(element);
		
		return element;
	}
	
	/**
	 * Same replacement as the array form, but the new container starts with no cell tests.
	 */
	public CellTestsElement createCellTestsElement()
	{
		this.removeCellTestsElement();
		
		CellTestsElement element = new CellTestsElement(this.getModel());
		
		this.add(element);
		
		return element;
	}
	
	public void removeCellTestsElement()
	{
		this.removeChild(TableTestElement.CLASS_CELLTESTS);
	}
	
	public void setTestName(String name)
	{
		// Unlike the String setters of the store elements, this wraps null too, producing a
		// Literal of null rather than clearing the attribute.
		this.setTestName(new Literal(name));
	}
	
	public void setTestName(Expression name)
	{
		this.setAttribute(ATTR_TEST_NAME, name);
	}
	
	public Expression getTestName()
	{
		return this.getAttribute(ATTR_TEST_NAME);
	}
	
	/**
	 * Despite the parameter name, the value is stored as the verify-only flag; for example, true
	 * stores LiteralBoolean(true).
	 */
	public void setVerifyOnly(boolean stopOnFailure)
	{
		this.setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
	}
	
	public boolean isVerifyOnly()
	{
		// Falls back to false when the flag has never been set.
		return this.getBooleanAttr(ATTR_VERIFY_ONLY,false);
	}
	
}
