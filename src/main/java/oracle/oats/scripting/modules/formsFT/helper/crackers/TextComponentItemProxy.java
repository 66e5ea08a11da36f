/*
 * Extends the base message-handler proxy for text items. After the base bookkeeping, each
 * onUpdate, onGet or onClientGetReturn message carrying property 131 becomes a recorded input
 * action when it follows a date picker. In EBS Forms the value completes a queued calendar
 * sequence as a CalendarEnterAction and drops the action that opened the picker. Otherwise it is
 * queued as a TextFieldInputAction when it lands on a field outside Calendar_Win just after
 * Calendar_Win was closed.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.awt.Component;
import java.lang.reflect.Method;

import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TextComponentItem;
import oracle.forms.properties.FormAction;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.CalendarAction;
import oracle.oats.scripting.modules.formsFT.helper.action.KeyInvokeAction;
import oracle.oats.scripting.modules.formsFT.helper.action.TextFieldAction;
import oracle.oats.scripting.modules.formsFT.helper.test.Calendar;
import oracle.oats.scripting.modules.formsFT.helper.test.FormWindow;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

import org.apache.log4j.Logger;

/**
 * In order to record the user event about the input of text field, we create a proxy
 * for the message handler of text field. 
 * 
 *
 */
class TextComponentItemProxy extends MessageHandelerProxy {
    private static final Logger m_logger = Logger
            .getLogger(TextComponentItemProxy.class);

    public TextComponentItemProxy(Context context, TextComponentItem handler) {
        super(context, handler);
    }
    

    @SuppressWarnings({ "rawtypes", "deprecation" })
	@Override
    protected void afterProcessMessage(Object proxy, Method method,
            Object[] args) throws Throwable {
        // Runs first so the base class has already updated the Context, including the last closed
        // window, before this method reads it.
        super.afterProcessMessage(proxy, method, args);

        if(method!=null && (isOnUpdate(method)||isOnGet(method)||isOnClientGetReturn(method))){
            if(getContext() == null)
                return;
            Message message = getMsgFromArgs(args);
            int hid = message.getHandlerId();
            MessageHandler handler = getContext().getHandler(hid);
            Component component = getContext().getComponent(hid);
            int propertyKey = -1;
            // Stays -1 for an empty message, so no property 131 check below can match.
            if(message.size()>0)
                propertyKey = message.getPropertyAt(0);
            
            AbstractAction[] actions = getContext().getEngine().getInQueueActions();
            
            // The newest queued action must be the calendar OK; the loop then walks back from the
            // action before it to find the one that opened the picker on this same component.
            if (Context.isEBSForms()) {
                // either TextFieldOpenDialogAction or KeyInvokeAction trigger date picker dialog open
                if (actions.length>0 && (actions[actions.length-1] instanceof CalendarAction.CalendarOKAction)) {
                    for(int i=actions.length-2; i>=0; i--) {
                        // Compares the underlying components by identity; an opener is either a
                        // field's open-dialog action or a list-of-values key action.
                        if (actions[i].getTestComponent().getComponent()==component && propertyKey == 131 &&
                           (actions[i] instanceof TextFieldAction.TextFieldOpenDialogAction || 
                            (actions[i] instanceof KeyInvokeAction && ((KeyInvokeAction)actions[i]).getFormAction().equals(FormAction.FA_LIST_OF_VALUES)))){
                            // drop the opening action from the buffer and queue the value as calendar input
                            String value = (String)message.getValueAt(0);
                            AbstractAction action = new CalendarAction.CalendarEnterAction();
                            Calendar calendar = (Calendar)actions[actions.length-1].getTestComponent();
                            action.setTestComponent(calendar);
                            action.setValue(0,value);
                            // Setting keptInBuffer to false drops the opener from the buffer, and
                            // break keeps only the most recent opener. Example: with a queue of
                            // [open on A, OK], an update of A's property 131 to value v queues
                            // CalendarEnterAction(v) on the calendar and drops the open action.
                            actions[i].keptInBuffer = false;
                            getContext().getEngine().queueAction(getContext(),action);
                            break;
                        }
                    }
                }
            } else {
                TextField textfield = new TextField(handler,component);
                // Casts the real component to LWCommonText; read-only fields record nothing.
                if(((LWCommonText)textfield.getRealComponent()).isEditable() == false)
                    return;                
                // a value arriving on a field outside "Calendar_Win" right after
                // "Calendar_Win" was closed is recorded as text input
                FormWindow lastClosedWindow = getContext().getLastClosedWindow();
                // Finds the enclosing LWWindow; a null parent skips recording below.
                LWWindow parentWin=(LWWindow)ComponentUtility.getParentComponent(component,LWWindow.class);

                if(parentWin!=null && propertyKey == 131 && !"Calendar_Win".equalsIgnoreCase(parentWin.getName())
                        && lastClosedWindow!=null && "Calendar_Win".equalsIgnoreCase((String)lastClosedWindow.getProperty("name", null))){
                    String value = (String)message.getValueAt(0);
                    AbstractAction action = new TextFieldAction.TextFieldInputAction();
                    action.setTestComponent(textfield);
                    action.setValue(0,value);
                    getContext().getEngine().queueAction(getContext(), action);
                }
            }
        }            
    }

    
}
