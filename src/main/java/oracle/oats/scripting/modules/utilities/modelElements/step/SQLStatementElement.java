/*
 * Holds the database alias, SQL text and parameters of a SQL statement step as Expression
 * attributes on the StepElement. Each String setter wraps a non-null value in a Literal and
 * forwards to its Expression overload. A null String is passed on as a null Expression rather than
 * wrapped. The getters pass null as the fallback value.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * <code>SQLStatementElement</code> defines a step element that holds a SQL statement,
 *  its parameters and the database alias it runs against.
 */
public class SQLStatementElement extends StepElement {
	/** The ModelElementType corresponding to this model element class. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLStatementElement.class.getName());
	/**
	 * TransactionElement uses the same databaseAlias key string.
	 */
	public static final String ATTR_DATABASE_ALIAS = "databaseAlias"; //$NON-NLS-1$
	public static final String ATTR_SQL = "sql"; //$NON-NLS-1$
	public static final String ATTR_PARAMS = "params"; //$NON-NLS-1$
	
	public SQLStatementElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public SQLStatementElement(ModelElementType type, Model model) {
        super(type, model);
    }

    /**
     * This constructor passes no ELEMENT_TYPE and leaves the type to the StepElement (Model, int)
     * constructor.
     */
    public SQLStatementElement(Model model, int id) {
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
    
    public Expression getSQL() {
    	return getAttribute(ATTR_SQL, null);
    }
    
    /**
     * For example, setSQL("select 1") stores new Literal("select 1"), while setSQL((String) null)
     * stores null under the sql key.
     */
    public void setSQL(String sql) {
    	setSQL(sql==null ? null : new Literal(sql));
    }
    
    public void setSQL(Expression sql) {
    	setAttribute(ATTR_SQL, sql);
    }
    
    public Expression getParams() {
    	return getAttribute(ATTR_PARAMS, null);
    }
    
    public void setParams(String params) {
    	setParams(params==null ? null : new Literal(params));
    }
    
    public void setParams(Expression params) {
    	setAttribute(ATTR_PARAMS, params);
    }
    
    /**
     * Has the same effect as setParams((Expression) null): it stores null under the params key.
     */
    public void cleanParams() {
    	setAttribute(ATTR_PARAMS, null);
    }
    
}
