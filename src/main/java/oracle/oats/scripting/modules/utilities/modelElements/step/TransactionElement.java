/*
 * Holds a transaction step's name and database alias as Expression attributes on the StepElement.
 * The String setters wrap non-null values in a Literal and forward null unwrapped to the
 * Expression overloads. The getters pass null as the fallback value.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * <code>TransactionElement</code> defines a step element that holds a transaction name
 *  and the database alias it belongs to.
 */
public class TransactionElement extends StepElement {
	/** The ModelElementType corresponding to this model element class. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TransactionElement.class.getName());
	/**
	 * The alias key string matches SQLStatementElement's, so both step kinds store the alias under
	 * the same attribute name.
	 */
	public static final String ATTR_DATABASE_ALIAS = "databaseAlias"; //$NON-NLS-1$
	public static final String ATTR_TRANSACTION_NAME = "transactionName"; //$NON-NLS-1$
	
	public TransactionElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public TransactionElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public TransactionElement(Model model, int id) {
        super(model, id);
    }
    
    public Expression getDatabaseAlias() {
    	return getAttribute(ATTR_DATABASE_ALIAS, null);
    }
    
    public void setDatabaseAlias(String databaseAlias) {
    	setDatabaseAlias(databaseAlias==null ? null : new Literal(databaseAlias));
    }
    
    public void setDatabaseAlias(Expression databaseAlias) {
    	setAttribute(ATTR_DATABASE_ALIAS, databaseAlias);
    }

    public Expression getTransactionName() {
    	return getAttribute(ATTR_TRANSACTION_NAME, null);
    }
    
    /**
     * For example, setTransactionName("T1") stores new Literal("T1"), while a null String stores
     * null under transactionName.
     */
    public void setTransactionName(String transactionName) {
    	setTransactionName(transactionName==null ? null : new Literal(transactionName));
    }
    
    public void setTransactionName(Expression transactionName) {
    	setAttribute(ATTR_TRANSACTION_NAME, transactionName);
    }
}
