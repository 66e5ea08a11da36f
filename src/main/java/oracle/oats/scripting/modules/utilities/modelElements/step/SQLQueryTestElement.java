/*
 * Models a SQL query test step. Its settings are stored as named attributes on the StepElement,
 * and its cell tests live in a SQLQueryCellTestsElement child. Test name and sub-query are plain
 * Expression attributes. The verify-only flag is wrapped in a LiteralBoolean. Both create methods
 * remove the existing cell-tests child before adding a new one, so building the tests again
 * replaces the old child instead of stacking a second one.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.modules.utilities.modelElements.utility.SQLCellTest;

public class SQLQueryTestElement extends StepElement {
	
	/** The ModelElementType corresponding to this model element class. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLQueryTestElement.class.getName());
	public static final String ATTR_TEST_NAME = "testName"; //$NON-NLS-1$
	public static final String ATTR_VERIFY_ONLY = "verifyOnly"; //$NON-NLS-1$
	public static final String ATTR_SUB_QUERY = "subQuery"; //$NON-NLS-1$
	
	/**
	 * The same class key is used to look up and to remove the cell-tests child, so the getter and
	 * the create and remove methods all address one kind of child.
	 */
	private static final Class<?> CLASS_CELLTESTS = SQLQueryCellTestsElement.class;
	
	public SQLQueryTestElement(Model model){
		super(ELEMENT_TYPE, model);
	}
	
	public SQLQueryTestElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public SQLQueryTestElement(Model model, int id) {
        super(model, id);
    }
    
    
    
    public void setTestName(Expression name) {
    	setAttribute(ATTR_TEST_NAME, name);
    }
    
    public Expression getTestName() {
    	return getAttribute(ATTR_TEST_NAME);
    }
    
    /**
     * The flag is wrapped in a LiteralBoolean so it is stored as an Expression like the other
     * attributes.
     */
    public void setVerifyOnly(boolean isVerifyOnly) {
    	setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(isVerifyOnly));
    }
    
    /**
     * Passes false as the default, so a step whose flag was never set reads as not verify-only.
     */
    public boolean getVerifyOnly() {
    	return getBooleanAttr(ATTR_VERIFY_ONLY, false);
    }
    
    public Expression getSubQuery() {
    	return getAttribute(ATTR_SUB_QUERY);
    }
    
    public void setSubQuery(Expression subQuery) {
    	setAttribute(ATTR_SUB_QUERY, subQuery);
    }

    /**
     * Casts whatever child getChildElement finds for CLASS_CELLTESTS.
     */
    public SQLQueryCellTestsElement getCellTestsElement() {
		return (SQLQueryCellTestsElement) getChildElement(CLASS_CELLTESTS);
	}

	/**
	 * Removal comes first, so calling this twice leaves only the second array's child. The tests
	 * are set on the new element before it is attached with add.
	 */
	public SQLQueryCellTestsElement createSQLQueryCellTestsElement(SQLCellTest[] tests) {
	    removeSQLQueryCellTestsElement();
	
	    SQLQueryCellTestsElement element = new SQLQueryCellTestsElement(getModel());
	    element.setCellTests(tests);
	    add(element);
	    return element;
	}

	/**
	 * Uses the same remove-then-add sequence as the array overload, but setCellTests is never
	 * called on the new child.
	 */
	public SQLQueryCellTestsElement createSQLQueryCellTestsElement() {
        removeSQLQueryCellTestsElement();
    
        SQLQueryCellTestsElement element = new SQLQueryCellTestsElement(getModel());
        add(element);
        return element;
    }
	
	public void removeSQLQueryCellTestsElement() {
		removeChild(CLASS_CELLTESTS);
	}
	
}
