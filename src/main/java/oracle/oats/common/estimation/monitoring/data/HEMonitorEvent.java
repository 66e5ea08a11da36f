package oracle.oats.common.estimation.monitoring.data;

import org.apache.log4j.Logger;

/**
 * This class defines one event for the monitor.
 *
 */
public class HEMonitorEvent 
{
	private static final Logger logger = Logger.getLogger(HEMonitorEvent.class);
	
	/**
	 * This tag marks the event type.
	 */
	private MonitorEventType eventType;
	
	/**
	 * This message is for submitting the performance data we are going to update.
	 */
	private HEBasicMessage message;
	
	/**
	 * This attribute stores some predefined extra objects used by some types of event.
	 */
	private Object[] objects;
	
	public MonitorEventType getEventType() {
		return eventType;
	}

	public HEBasicMessage getMessage() {
		return message;
	}
	
	public void setEventType(MonitorEventType m_eventType) {
		this.eventType = m_eventType;
	}

	public void setMessage(HEBasicMessage m_message) {
		this.message = m_message;
	}

	/**
	 * This is the only constructor, void constructor is not allowed.
	 * @param m_EventType the event type
	 * @param m_message the message for updating the monitoring data.
	 */
	public HEMonitorEvent(MonitorEventType m_EventType, HEBasicMessage m_message)
	{
			this.eventType = m_EventType;
			this.message = m_message;
	}
	
	
	
	/**
	 * This tells you which type this event is.
	 * @return true if it is a collecting point.
	 */
	public boolean isCollectingPoint()
	{
		// A null event type throws NullPointerException here, so call validate() first;
		// afterEndStep, beforeBeginStep, thinking, afterAction and afterGC are not collecting
		// points.
		switch (this.eventType)
		{
		case beforeScriptInitialize:
		case afterScriptInitialize:
		case beforeScriptRun:
		case afterScriptRun:
		case beforeScriptFinish:
		case afterScriptFinish:
		case beforeThinkTime:
		case afterThinkTime:
		case IterationBegin:
		case IterationEnd:
			return true;
		default: return false;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, logging one error; afterAction requires
	 * an HENavigateMessage and thinking an HEThinkTimeMessage, each with non-negative values.
	 */
	public boolean validate()
	{
		if(this.eventType == null)
		{
			logger.error("The EventType of this event is null");
			return false;
		}
		if(this.message == null)
		{
			logger.error("The message of this event is null");
			return false;
		}
		if(this.message.getRecordType() == null)
		{
			logger.error("The message of this event doesn't have record type.");
			return false;
		}
		if(this.message.getVuid() == null)
		{
			logger.error("The message of this event doesn't have vuid.");
			return false;
		}

		if(this.message.getScriptName() == null)
		{
			logger.error("The message of this event doesn't have script name");
			return false;
		}
		// Zero counts as invalid, as does any negative id.
		if(this.message.getThreadId() <= 0)
		{
			logger.error("The message contains invalid thread id.");
			return false;
		}

		if(this.eventType == MonitorEventType.afterAction)
		{
			if(!(this.message instanceof HENavigateMessage))
			{
				logger.error("The message of this event doesn;t have download size");
				return false;
			}
			// A download size of zero passes; only negatives fail.
			if(((HENavigateMessage)(this.message)).getDownloadSize() < 0)
			{
				logger.error("The message contains invalid download size.");
				return false;
			}
		}
		else if(this.eventType == MonitorEventType.thinking)
		{
			if(!(this.message instanceof HEThinkTimeMessage))
			{
				logger.error("The message of this event doesn't have think time.");
				return false;
			}
			// Zero think time passes; only negative values are rejected.
			if(((HEThinkTimeMessage)(this.message)).getThinkTime() < 0)
			{
				logger.error("The message contains invalid think time.");
				return false;
			}
			if(((HEThinkTimeMessage)(this.message)).getActualThinkTime() < 0)
			{
				logger.error("The message contains invalid actual think time.");
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * This contains all possible enumerations for the event type.
	 *	
	 */


	public static enum MonitorEventType 
	{
		beforeScriptInitialize,
		afterScriptInitialize,
		beforeScriptRun,
		afterScriptRun,
		beforeScriptFinish,
		afterScriptFinish,
		afterEndStep,
		beforeBeginStep,
		beforeThinkTime,
		thinking,
		afterThinkTime,
		afterAction,
		afterGC,
		IterationBegin,
		IterationEnd
	}

	public Object[] getObjects() {
		return objects;
	}

	public void setObjects(Object[] objects) {
		this.objects = objects;
	}
	
	
}
