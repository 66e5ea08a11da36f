package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

/**
 * Step that can carry SQL text imported from elsewhere, plus transaction and section names.
 */
public interface IImportedSQLStatement
{
	/**
	 * Get the imported SQL text.
	 */
	public Expression getImportedSQL();
	
	/**
	 * Set the imported SQL text.
	 */
	public void setImportedSQL(String sql);
	
	/**
	 * Set the imported SQL text.
	 */
	public void setImportedSQL(Expression exp);
	
    public Expression getTransaction();

    public void setTransaction(String script);

    public Expression getSection();

    public void setSection(String script);
}
