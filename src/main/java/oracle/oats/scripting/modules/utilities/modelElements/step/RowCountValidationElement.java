/*
 * Holds an expected row count expression and a verify-only flag for a validation step. The int row
 * count setter wraps its value in a LiteralInt and delegates to the Expression setter. The flag is
 * stored as a LiteralBoolean and read back through getBooleanAttr, with false as the default.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class RowCountValidationElement extends StepElement 
{

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RowCountValidationElement.class.getName());

	public static final String ATTR_ROWCOUNT = "rowcount";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";

    public RowCountValidationElement(Model model) 
    { 
        super(ELEMENT_TYPE, model); 
    }

    public RowCountValidationElement(ModelElementType elementType, Model model) 
    { 
        super(elementType, model); 
    }

    public RowCountValidationElement(Model model, int id) 
    { 
        super(model, id); 
    }

	/**
	 * Get the rows count for this step.
	 */
	public Expression getRowCount() {
		
		// Uses a null fallback, so an element with no row count set returns null rather than an
		// expression.
		return getAttribute(ATTR_ROWCOUNT, null);
	}
	
	public void setRowCount(int iRowCount) 
	{	 
		// For example, setRowCount(5) stores a LiteralInt holding 5 under the rowcount key.
		setRowCount(new LiteralInt(iRowCount));
	}
	
	public void setRowCount(Expression xpathExpr) { 
		
		setAttribute(ATTR_ROWCOUNT, xpathExpr);
	}
	
    /**
     * Set the verify-only flag.
     * 
     * @param stopOnFailure the new flag value.
     */
    public void setVerifyOnly(boolean stopOnFailure)
    {
        // The parameter is named stopOnFailure, but its value is written under the verify-only
        // key, which is the key isVerifyOnly reads.
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
    }
    
    /**
     * Get the verify-only flag.
     * 
     * @return the flag value, false if not set.
     */
    public boolean isVerifyOnly()
    {
        return getBooleanAttr(ATTR_VERIFY_ONLY, false);
    }
}
