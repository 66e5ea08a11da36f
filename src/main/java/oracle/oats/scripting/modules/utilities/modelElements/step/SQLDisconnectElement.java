/*
 * Disconnect step that names its database through a single alias attribute, set either as an
 * expression or as plain text wrapped in a Literal.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class SQLDisconnectElement extends StepElement 
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLDisconnectElement.class.getName());

	/**
	 * Uses the same key string, databaseAlias, as SQLConnectElement.
	 */
	public static final String ATTR_DATABASE_ALIAS = "databaseAlias";

	public SQLDisconnectElement(Model model) 
	{
		super(ELEMENT_TYPE, model);
	}

	public SQLDisconnectElement(ModelElementType elementType, Model model) 
	{
		super(elementType, model);
	}

	public SQLDisconnectElement(Model model, int id) 
	{
		super(model, id); 
	}

	/**
	 * Get the databaseAlias for this step.
	 */
	public Expression getDatabaseAlias() 
	{
		// Uses a null fallback, so an unset alias reads as null.
		return getAttribute(ATTR_DATABASE_ALIAS, null);
	}

	public void setDatabaseAlias(String databaseAlias) 
	{	 
		// A null alias stores a null attribute; any other text becomes a Literal before delegating
		// to the Expression setter.
		setDatabaseAlias(databaseAlias == null ? (Expression)null : new Literal(databaseAlias));
	}

	/**
	 * Set the databaseAlias for this step.
	 */
	public void setDatabaseAlias(Expression databaseAlias) 
	{
		setAttribute(ATTR_DATABASE_ALIAS, databaseAlias);
	}
}
