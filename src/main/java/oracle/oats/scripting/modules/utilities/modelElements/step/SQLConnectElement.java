/*
 * Connect step that names its database through a single alias attribute, set either as an
 * expression or as plain text wrapped in a Literal.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class SQLConnectElement extends StepElement 
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLConnectElement.class.getName());

	public static final String ATTR_DATABASE_ALIAS = "databaseAlias";

	public SQLConnectElement(Model model) 
	{
		super(ELEMENT_TYPE, model);
	}

	public SQLConnectElement(ModelElementType elementType, Model model) 
	{
		super(elementType, model);
	}

	public SQLConnectElement(Model model, int id) 
	{
		super(model, id); 
	}

	/**
	 * Get the databaseAlias for this step.
	 */
	public Expression getDatabaseAlias() 
	{
		// Uses a null fallback, so a connect step with no alias set returns null.
		return getAttribute(ATTR_DATABASE_ALIAS, null);
	}

	public void setDatabaseAlias(String databaseAlias) 
	{	 
		// A null alias stores a null attribute; otherwise the text becomes a Literal and goes
		// through the Expression setter.
		setDatabaseAlias(databaseAlias == null ? (Expression)null : new Literal(databaseAlias));
	}

	public void setDatabaseAlias(Expression databaseAlias) 
	{
		setAttribute(ATTR_DATABASE_ALIAS, databaseAlias);
	}
}
