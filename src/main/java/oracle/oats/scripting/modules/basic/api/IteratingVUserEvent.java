package oracle.oats.scripting.modules.basic.api;

/**
 * Event passed to IIteratingVUserListener that carries the user that raised it, its EventType and
 * an argument array. All three fields are final and are returned as stored.
 */
public class IteratingVUserEvent 
{
	public static enum EventType
	{
		beforeScriptInitialize,
		afterScriptInitialize,
		beforeScriptRun,
		afterScriptRun,
		beforeScriptFinish,
		afterScriptFinish,
		beforeEndStep,
		afterEndStep,
		beforeBeginStep,
		beforeThinkTime,
		afterThinkTime,
		afterAction,
		thinking,
		afterGC
	}
	
	private final IteratingVUser m_vuser;
	private final EventType m_eventType;
	/**
	 * The array is kept and returned as the same array, so any change to its elements is seen by
	 * everyone holding this event.
	 */
	private final Object[] m_arguments;
	
	public IteratingVUserEvent( IteratingVUser vUser, EventType eventType, Object[] arguments )
	{
		m_vuser = vUser;
		m_eventType = eventType;
		m_arguments = arguments;
	}
	
	public EventType getType()
	{
		return m_eventType;
	}
	
	public Object[] getArguments()
	{
		return m_arguments;
	}

	public IteratingVUser getVUser() 
	{
		return m_vuser;
	}
}
