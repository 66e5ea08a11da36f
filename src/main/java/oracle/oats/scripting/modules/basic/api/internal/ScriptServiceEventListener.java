/*
 * Receives controller event messages and passes each ScriptServiceEvent to every registered
 * handler as its module id, event type and argument map. getInstance creates the single instance
 * once and registers it with the remote controller when there is one; otherwise it is returned
 * unregistered. Handlers are kept in the order they were added, without duplicates.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.oats.jagent.scripting.IControllerListener;
import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.ScriptServiceEvent;

public class ScriptServiceEventListener implements IControllerListener {
	
	private static ScriptServiceEventListener g_instance = null;
	
	private List<IScriptServiceEventHandler> m_scriptEventHandler = new CopyOnWriteArrayList<IScriptServiceEventHandler>();
	
	private ScriptServiceEventListener() {}
	
	/**
	 * Synchronized so that two threads cannot both create an instance and both register it with
	 * the controller.
	 */
	public synchronized static ScriptServiceEventListener getInstance() {
		if (g_instance == null) {
			g_instance = new ScriptServiceEventListener();
			RemoteController remoteController = ScriptingController.getInstance().getRemoteController(); 
			if (remoteController != null) {
			    remoteController.addControllerListener(g_instance);
			}
		}
		return g_instance;
	}
	
	public synchronized void addHandler(IScriptServiceEventHandler scriptEventHandler) {
		// Duplicates are detected with equals, so registering the same handler twice has no
		// effect.
		if (!m_scriptEventHandler.contains(scriptEventHandler)) {
		    m_scriptEventHandler.add(scriptEventHandler);
		}
	}

	public List<IScriptServiceEventHandler> getHandlers() {
		// Returns the live list rather than a copy, so changes made through it affect delivery.
		return m_scriptEventHandler;
	}
	
	@Override
	public void onEvent(IEventMessage msg)
	{
		// Other message types are ignored. Handlers run in list order on the calling thread, and
		// an exception from one skips the handlers after it.
		if (msg instanceof ScriptServiceEvent) {
			String moduleId = ((ScriptServiceEvent)msg).getModuleId();
			String eventType = ((ScriptServiceEvent)msg).getEventType();
			Map<String, Object> arguments = ((ScriptServiceEvent)msg).getArguments();
			for (IScriptServiceEventHandler scriptEventHandler : m_scriptEventHandler) {
				scriptEventHandler.handleScriptServiceEvent(moduleId, eventType, arguments);
			}
		}
	}
}
