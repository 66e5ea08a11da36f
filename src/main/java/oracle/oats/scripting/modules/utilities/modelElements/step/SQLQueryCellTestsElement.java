/*
 * Groups SQL cell tests as SQLQueryCellElement children and converts between those children and
 * SQLCellTest value objects. getCellTests copies the five attributes of each cell child into a new
 * SQLCellTest. setCellTests first removes every existing cell child, then adds one new child per
 * test, so each call replaces the set rather than appending to it. A separate tests attribute,
 * once set, makes the step report that it is not editable.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.utilities.modelElements.utility.SQLCellTest;

public class SQLQueryCellTestsElement extends StepElement 
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLQueryCellTestsElement.class.getName());

	/**
	 * Private key for the tests expression; isEditable checks whether it is present.
	 */
	private static final String ATTR_TESTS = "tests";
	
	public SQLQueryCellTestsElement(Model model) 
	{
		super(ELEMENT_TYPE, model);
	}

	public SQLQueryCellTestsElement(ModelElementType elementType, Model model) 
	{
		super(elementType, model);
	}

	public SQLQueryCellTestsElement(Model model, int id) 
	{
		super(model, id); 
	}
	
	public SQLCellTest[] getCellTests() 
	{
		SQLCellTest[] cellTests = null;
		ArrayList<SQLCellTest> tests = new ArrayList<SQLCellTest>();

		// Only SQLQueryCellElement children become tests; other children are skipped, and child
		// order is kept.
		for (ListIterator<ModelElement> iter = getChildElementsIterator(); iter.hasNext();) {
			ModelElement element = iter.next();

			if (element instanceof SQLQueryCellElement) {
				SQLQueryCellElement testElement = (SQLQueryCellElement) element;
				SQLCellTest test = new SQLCellTest();
				test.setRow(testElement.getRow());
				test.setColumnName(testElement.getColumnName());
				test.setValue(testElement.getValue());      
				test.setOperator(testElement.getOperator());
				test.setVarName(testElement.getVarName());
				tests.add(test);
			}    
		}

		// With no cell children the result is null rather than an empty array; for example, two
		// cell children give an array of length 2.
		cellTests = (tests.size() == 0) ? null : tests.toArray(new SQLCellTest[tests.size()]);
		return cellTests;
	}

	public void setCellTests(SQLCellTest[] tests) 
	{			
		// Existing cell children are removed before any are added, even when tests is null or
		// empty, so passing null clears all cell tests.
		removeTests();

		if ((tests != null) && (tests.length > 0)) {
			for (SQLCellTest test : tests) {
				// Each new child is created in this element's model before add attaches it here.
				SQLQueryCellElement element = new SQLQueryCellElement(getModel());
				element.setRow(test.getRow());
				element.setColumnName(test.getColumnName());
				element.setValue(test.getValue());
				element.setOperator(test.getOperator());
				element.setVarName(test.getVarName());
				add(element);
			}
		}
	}
	
	@Override
	public boolean isEditable(){
		// Editable only while the tests attribute reads as null; once setTests stores a non-null
		// expression, the step reports that it is not editable.
		if(getAttribute(ATTR_TESTS) == null){
			return true;
		} else {
			return false;
		}
	}
	
	 /**
	    * Set the Expression representing the tests attribute of this step.
	    */
	   public void setTests(Expression value) 
	   {
	       setAttribute(ATTR_TESTS, value);
	   }

	  /**
	    * Get the Expression representing the tests attribute of this step.
	    */
	   public Expression getTests() 
	   {
	       return getAttribute(ATTR_TESTS);
	   }
	   
	private void removeTests() 
	{
		// Removes only SQLQueryCellElement children and leaves other children untouched.
		for (ListIterator<ModelElement> iter = getChildElementsIterator(); iter.hasNext();) 
		{
			ModelElement element = iter.next();
			if (element instanceof SQLQueryCellElement) {
				element.remove();
			}    
		}
	}
	
	public boolean isAttributeNode() 
	{
		return true;
	}
}
