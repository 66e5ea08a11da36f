/*
 * Models a leaf step that carries a user name and a password as named attributes, each readable as
 * an Expression and settable from an Expression or from a string wrapped in a Literal.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class LoadKeyStoreElement extends StepElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(LoadKeyStoreElement.class
			.getName());

	/**
	 * Attribute keys read by the getters and written by the setters below.
	 */
	public static final String ATTR_USERNAME = "userName";
	public static final String ATTR_PASSWORD = "password";
	
	public LoadKeyStoreElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public LoadKeyStoreElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public LoadKeyStoreElement(Model model, int id)
	{
		super(model, id);
	}
	
	public Expression getUserName() 
	{
		return this.getAttribute(ATTR_USERNAME);		
	}
	
	public void setUserName(Expression userName) {
		setAttribute(ATTR_USERNAME, userName);	
	}

    /**
     * A null string stores a null attribute; setPassword(String) follows the same rule.
     */
    public void setUserName(String userName) {
    	setAttribute(ATTR_USERNAME, (userName == null) ? null : new Literal(userName));
	}
    
    public Expression getPassword() 
	{
		return this.getAttribute(ATTR_PASSWORD);		
	}
	
	public void setPassword(Expression password) {
		setAttribute(ATTR_PASSWORD, password);	
	}

    public void setPassword(String password) {
    	setAttribute(ATTR_PASSWORD, (password == null) ? null : new Literal(password));
	}
	
	/**
	 * Marks this step as a leaf in the element tree.
	 */
	public boolean isLeafElement()
	{
		return true;
	}
}
