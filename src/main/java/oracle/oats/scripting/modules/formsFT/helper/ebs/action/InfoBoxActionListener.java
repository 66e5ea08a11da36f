/*
 * Records the OK press on an info box. onMessage returns a single close action bound to an InfoBox
 * only when the handler matches the info box messenger by class name, the property key is 1 and
 * the first message value is the Integer 20202; otherwise it returns null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.InfoBox;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class InfoBoxActionListener implements ActionListener
{

    public InfoBoxActionListener()
    {
    }

    public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey, Context context, Message message)
    {
        AbstractAction as[] = null;
        if(ReflectionUtility.isInstance("oracle.apps.fnd.formsClient.InfoBoxMessenger", messagehandler))
        {
            // The property key is tested first, so the cast of the first value runs only for key 1
            // messages from this handler.
            if(propertyKey == 1 && ((Integer)message.getValueAt(0)).intValue() == 20202)
            {
                as = (new AbstractAction[] {
                    new InfoBoxAction.InfoBoxPressOKAction()
                });
                as[0].setTestComponent(new InfoBox(messagehandler, component));
            }
        }
        return as;
    }

    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.InfoBoxMessenger";
}
