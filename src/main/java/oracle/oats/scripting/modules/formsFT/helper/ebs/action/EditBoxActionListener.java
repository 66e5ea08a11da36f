/*
 * Records whether an edit box was confirmed or dismissed. onMessage reacts only to a handler
 * matching the edit box messenger by class name, property key 1, and a message whose first value
 * is the Integer 20102 and whose second value is a Boolean. True yields an OK action and false a
 * Cancel action, and both are bound to an EditBox for the same handler and component.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.EditBox;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class EditBoxActionListener implements ActionListener
{

    public EditBoxActionListener()
    {
    }

    public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey, Context context, Message message)
    {
    	AbstractAction as[] = null;
    	if (ReflectionUtility.isInstance(HANDLER_NAME, messagehandler))
    	{
    		EditBox e = new EditBox(messagehandler, component);
    	
    		if (propertyKey == 1)
    		{
    			Object type = message.getValueAt(0);
    			Object value = message.getValueAt(1);    
    			// Because of the instanceof checks, a message with other value types yields null
    			// instead of failing on a cast.
    			if (type instanceof Integer && 20102 == ((Integer)type).intValue()
    					&& value instanceof Boolean)
			    {
    				if ((Boolean) value)
    				{
    					as = new AbstractAction[1];
			    		as[0] = new EditBoxAction.OKAction();
			    		as[0].setTestComponent(e);
    				}
    				else
    				{
    					as = new AbstractAction[1];
			    		as[0] = new EditBoxAction.CancelAction();
			    		as[0].setTestComponent(e);
    				}
    			}
    		}
    	}
    	
        return as;
    }

    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.EditBoxMessenger";
}
