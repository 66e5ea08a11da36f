/*
 * Records a press of a choice box button. onMessage acts only when the property key is 1, the
 * handler's class matches the choice box messenger by name, the first message value is 20002 (the
 * value of CHOICEBOX_MSG_DONE) and a component is present; otherwise it returns null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;

import oracle.ewt.button.PushButton;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.ChoiceBox;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.ChoiceBoxUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ChoiceBoxActionListener implements ActionListener
{

    public ChoiceBoxActionListener()
    {
    }

    public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey, Context context, Message message)
    {
        AbstractAction as[] = null;
        if(propertyKey == 1 && ReflectionUtility.isInstance("oracle.apps.fnd.formsClient.ChoiceBoxMessenger", messagehandler) && ((Integer)message.getValueAt(0)).intValue() == 20002 && component != null)
        {
            AbstractAction a = new ChoiceBoxAction.ChoiceBoxClickButtonAction();
            // The second message value is the pressed button's index, which is stored on the
            // action and also used to look up the label.
            int bi = ((Integer)message.getValueAt(1)).intValue();
            ((ChoiceBoxAction.ChoiceBoxClickButtonAction)a).setButtonIndex(bi);
            PushButton bs[] = ChoiceBoxUtil.getFormButtons(component);
            // The index must fall within the array from getFormButtons. The label, not the index,
            // is what the script shows: for index 1 of buttons labelled Yes and No, the call reads
            // clickButton("No").
            a.setValue(0, bs[bi].getLabel());
            ChoiceBox c = new ChoiceBox(messagehandler, component);
            a.setTestComponent(c);
            as = (new AbstractAction[] {
                a
            });
        }
        return as;
    }

    private static final int CHOICEBOX_MSG_DONE = 20002;
    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.ChoiceBoxMessenger";
    private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.ChoiceBox";
    private static final String METHOD_NAME_GETFORMBUTTONS = "getFormButtons";

}
