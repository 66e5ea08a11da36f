/*
 * Turns forms messages from an applet adapter component into recorded actions. onMessage accepts
 * only a JavaContainer handler whose component matches the adapter class by name, and only
 * property key 398. The first message value must itself be a Message, and its event data is
 * decoded into a map. A SHOW_NOTES event becomes an execute action with the P2 argument and
 * "click", APPLET-DESTROY becomes a closeApplet action, and any other case yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.forms.properties.ID;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.AppletAdapter;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class AppletAdapterActionListener implements ActionListener
{
	private static final String PROP_EVENT_ARGNAME_P2 = "P2";
	private static final String COMPONENT_NAME = "oracle.apps.fnd.formsClient.AppletAdapter";

	public AppletAdapterActionListener()
	{
	}

	public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey, Context context, Message message)
	{
		AbstractAction as[] = null;
		if ((messagehandler instanceof JavaContainer)
			&& ReflectionUtility.isInstance(COMPONENT_NAME,
				component)
			&& propertyKey == 398)
		{
			Object msgData = message.getValueAt(0);
			// A nested message is required; any other value is printed to standard output with the
			// serialized message and dropped.
			if (!(msgData instanceof Message))
			{
				System.out.println("Unknown message of AppletAdapter: " + MessageUtility.serialMessage(message));
				return null;
			}
			
			Message msg = (Message) message.getValueAt(0);
			Map data = processShowNoteEventData(msg);
			String eventName = (String)data.get(ID.EVENTNAME.getName());
			if (eventName.equals("SHOW_NOTES"))
			{
				AppletAdapter aa = new AppletAdapter(messagehandler, component);
				AbstractAction act = new AppletAdapterAction.AppletAdatperExecuteAction();

				act.setTestComponent(aa);
				// The slot order matters because execute's toString prints slot 0 then slot 1, so
				// this records execute("<P2 value>","click").
				act.setValue(0, data.get(PROP_EVENT_ARGNAME_P2));
				act.setValue(1, "click");
				as = new AbstractAction[] { act };
			}
			else if (eventName.equals("APPLET-DESTROY"))
			{
				AppletAdapter aa = new AppletAdapter(messagehandler, component);
				AbstractAction act = new AppletAdapterAction.AppletAdapterCloseAppletAction();
				
				act.setTestComponent(aa);
				as = new AbstractAction[] { act };
			}
		}
		return as;
	}

	/**
	 * When decoding fails it prints the stack trace and returns null instead of throwing.
	 */
	private Map processShowNoteEventData(Message message)
	{
		Map map = null;

		try
		{
			map = MessageUtility.processJavaContainerEventData(message);
		}
		catch (Exception e)
		{
			map = null;
			e.printStackTrace();
		}
		
		return map;
	}
}
