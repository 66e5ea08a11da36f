package oracle.oats.scripting.modules.basic.api.internal;

import java.util.Map;

/**
 * This interface is used for implementing user-defined event handlers that are provided with details when an event has been fired from a ScriptService.
 */
public interface IScriptServiceEventHandler {
	
	/**
	 * This method is called in the event of a ScriptService firing an event.
	 * @param scriptServiceName Name of the ScriptService where this event was fired.
	 * @param eventName Event name.
	 * @param eventData Map containing String keys and variable values representing the data for this event.
	 */
	void handleScriptServiceEvent(String scriptServiceName,String eventName,Map<String, Object> eventData);

}
