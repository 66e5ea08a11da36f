/*
 * Defines a database connection step that holds five expression attributes: driver, URL, user
 * name, password and alias. Each value has a String setter that wraps the text and delegates to an
 * Expression setter, which writes the attribute. Each getter returns the stored expression, with
 * null as the fallback. The String password setter wraps the text in an EncryptedExpression, while
 * the other String setters wrap theirs in a Literal.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EncryptedExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class DatabaseDefineElement extends StepElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DatabaseDefineElement.class.getName());

    /**
     * Attribute keys for the five connection values; if a key changes, values stored under the old
     * key are no longer found by the getters.
     */
    public static final String 
		ATTR_DRIVER 	= "driver", 	
        ATTR_URL        = "url",
       	ATTR_USER_NAME 	= "userName",
		ATTR_PASSWORD 	= "password", 
        ATTR_ALIAS   	= "alias";
	
	public DatabaseDefineElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}


	public DatabaseDefineElement(ModelElementType elementType, Model model ) 
	{ 
		super(elementType, model); 
	}

	public DatabaseDefineElement(Model model,  int id ) 
	{ 
		super(model, id); 
	}

	
	/************************************************************************
	 * 
	 * Methods to manage the Driver information
	 * 
	 ***********************************************************************/

	/**
	 * Get the driver for this step.
	 */
	public Expression getDriver() {
		
		return getAttribute(ATTR_DRIVER, null);
	}
	
	public void setDriver(String driver) 
	{	 
		// Both branches are typed as Expression, so the call resolves to the Expression overload
		// below; a null driver stores a null attribute instead of a Literal.
		setDriver(driver == null ? (Expression)null : new Literal(driver));
	}
	
	public void setDriver(Expression xpathExpr) {
		
		setAttribute(ATTR_DRIVER, xpathExpr);
	}
	
	/************************************************************************
	 * 
	 * Methods to manage the URL information
	 * 
	 ***********************************************************************/

	/**
	 * Get the URL for this step.
	 */
	public Expression getUrl() {
		
		return getAttribute(ATTR_URL, null);
	}
	
	public void setUrl(String url) 
	{	 
		// Same null handling as setDriver: null text stores a null attribute, and any other text
		// becomes a Literal.
		setUrl(url == null ? (Expression)null : new Literal(url));
	}

	public void setUrl(Expression url) {
		
		setAttribute(ATTR_URL, url);
	}
		
	/************************************************************************
	 * 
	 * Methods to manage the Login Name information
	 * 
	 ***********************************************************************/

	/**
	 * Get the login name for this step.
	 */
	public Expression getUserName() {
		
		return getAttribute(ATTR_USER_NAME, null);
	}
	
	public void setUserName(String loginName) 
	{	 
		// A null login name stores null; otherwise the text becomes a Literal before it is stored
		// under the user name key.
		setUserName(loginName == null ? (Expression)null : new Literal(loginName));
	}
	
	public void setUserName(Expression loginName) {
		
		setAttribute(ATTR_USER_NAME, loginName);
	}
	
	/************************************************************************
	 * 
	 * Methods to manage the Password information
	 * 
	 ***********************************************************************/

	/**
	 * Get the password for this step.
	 */
	public Expression getPassword() {
		
		return getAttribute(ATTR_PASSWORD, null);
	}
	
	public void setPassword(String password) 
	{	 
		// Unlike the other String setters, this one wraps the text in an EncryptedExpression
		// instead of a Literal; a null password still stores a null attribute.
		setPassword(password == null ? (Expression)null : new EncryptedExpression(password));
	}	
	
	public void setPassword(Expression password) {
		
		// Target of the String overload, which passes it an EncryptedExpression; an expression
		// given here directly is stored as is.
		setAttribute(ATTR_PASSWORD, password);
	}
	
	/************************************************************************
	 * 
	 * Methods to manage the Alias information
	 * 
	 ***********************************************************************/

	/**
	 * Get the alias for this step.
	 */
	public Expression getAlias() {
		
		return getAttribute(ATTR_ALIAS, null);
	}
	
	public void setAlias(String alias) 
	{	 
		// A null alias stores null; any other text is wrapped in a Literal and stored under the
		// alias key.
		setAlias(alias == null ? (Expression)null : new Literal(alias));
	}
	
	public void setAlias(Expression alias) {
		
		setAttribute(ATTR_ALIAS, alias);
	}
}
