package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;

/**
 * <P>
 * Step element that sets the address, user name and password used to connect
 * OATS scripts to the OATS shared data server.
 * </P>
 */
public class SetOATSConnectionElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    SetOATSConnectionElement.class.getName());

    /** Attribute type for address. */
    public static final String ATTR_ADDRESS = "address";

    /** Attribute type for user name. */
    public static final String ATTR_USER_NAME = "userName";

    /** Attribute type for password. */
    public static final String ATTR_PASSWORD = "password";

    public SetOATSConnectionElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SetOATSConnectionElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SetOATSConnectionElement(Model model, int id)
    {
        super(model, id);
    }

    /**
     * Each attribute here is taken and returned as an Expression only; there are no String
     * overloads that wrap a value in a Literal.
     */
    public Expression getAddress()
    {
	return getAttribute(ATTR_ADDRESS);
    }

    public void setAddress(Expression name)
    {
	setAttribute(ATTR_ADDRESS, name);
    }

    public Expression getUserName()
    {
	return getAttribute(ATTR_USER_NAME);
    }

    public void setUserName(Expression name)
    {
	setAttribute(ATTR_USER_NAME, name);
    }

    /**
     * The password is kept as an ordinary attribute Expression, with nothing set apart from the
     * address or user name.
     */
    public Expression getPassword()
    {
	return getAttribute(ATTR_PASSWORD);
    }

    public void setPassword(Expression name)
    {
	setAttribute(ATTR_PASSWORD, name);
    }
}
