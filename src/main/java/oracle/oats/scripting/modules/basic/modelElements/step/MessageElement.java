package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * MessageElement holds a message text in the message attribute.
 * The level of the message is specified in the messageType attribute.
 */
public class MessageElement extends StepElement
{

    public static enum MessageType
    {
        /**
         * The type is stored by ordinal, so reordering or inserting constants changes the meaning
         * of saved elements; append new ones at the end only.
         */
        Info, Warn, ReportFail, Fail, ReportPassed
    }

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MessageElement.class.getName());

    public static final String ATTR_MESSAGE = "message";
    public static final String ATTR_MSG_TYPE = "messageType";

    public MessageElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may define more child elements.
     * 
     * @param type
     *            Type of a derived class.
     * @param model
     *            Given model.
     */
	public MessageElement(ModelElementType type, Model model) {
		super(type, model);
	}

    /**
     * Loading constructor from a given wrapper.
     * 
     * @param model
     *            Given model.
     * @param wrapper
     *            Wrapper that contains the serialized element.
     */
	public MessageElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    public Expression getMessage()
    {
        return getAttribute(ATTR_MESSAGE, null);
    }
    
    public void setMessage(String message)
    {        
        setMessage(message == null ? null : new Literal(message));
    }

    public void setMessage(Expression message)
    {
        setAttribute(ATTR_MESSAGE, message);
    }

    public void setMessageType(MessageType val)
    {
        // Throws NullPointerException on a null type, unlike setMessage, which accepts null to
        // clear the attribute.
        setAttribute(ATTR_MSG_TYPE, new EnumExpression(val.ordinal()));
    }

    public MessageType getMessageType(){
        Expression expr = getAttribute(ATTR_MSG_TYPE);
        // Info is the fallback when the attribute is absent or not an EnumExpression.
        int index = MessageType.Info.ordinal();
        if(expr != null && expr instanceof EnumExpression){
            index = ((EnumExpression)expr).getValue();
        }
        // A stored ordinal outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
        return MessageType.values()[index];
    }

    @Override
	public boolean isLeafElement()
    {
        return true;
    }
}
