package oracle.oats.jagent.scripting.messages.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.jagent.scripting.messages.IEventMessage;

/**
 * Addresses a module by id with an event type and named arguments.
 */
public class ScriptServiceEvent implements IEventMessage
{
	public static final String	SERVICE_EVENT_TYPE_STOP				= "SERVICE_EVENT_TYPE_STOP";
	public static final String	SERVICE_EVENT_STOP_AFFECEDTMODULE	= "SERVICE_EVENT_STOP_AFFECEDTMODULE";

	private static final long	serialVersionUID					= 1L;

	private String				m_moduleId;
	private String				m_eventType;
	/**
	 * Declared as HashMap so the field stays serializable with the event.
	 */
	private HashMap<String, Object> 		m_nameValuePairs;

	/**
	 * The constructor
	 * 
	 * @param moduleId
	 *            The module ID of the module the event is destined for
	 * @param eventType
	 *            Event type
	 */
	public ScriptServiceEvent(String moduleId, String eventType)
	{
		m_moduleId = moduleId;
		m_eventType = eventType;
		m_nameValuePairs = new HashMap<String, Object>();
	}

	/**
	 * Add name-value paris to the object.
	 * 
	 * @param name
	 * @param value
	 *            Serializable
	 * 
	 * @return false if the object is not Serializable; true if object
	 *         is added, needs to be Serializable.
	 */
	public boolean put(String name, Object value)
	{
		boolean ret = false;

		// Non-serializable values are dropped so the event can still be serialized; a null value
		// fails this test and is not stored.
		if (value instanceof Serializable)
		{
			// Putting an existing name replaces its value.
			m_nameValuePairs.put(name, value);

			ret = true;
		}

		return ret;
	}

	public String getModuleId()
	{
		return m_moduleId;
	}

	public String getEventType()
	{
		return m_eventType;
	}

	/**
	 * Returns the live map, not a copy; changes by callers reach this event.
	 */
	public Map<String, Object> getArguments()
	{
		return m_nameValuePairs;
	}
}
