package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.exception.OperationFailedException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

/**
 * Time-based trigger. Its type is mutable, unlike the script triggers, but AFTER_ITERATION and
 * null are rejected.
 */
public class TimeTrigger implements ITrigger, Serializable
{
	static final long serialVersionUID = 1;

	private TriggerType m_triggerType = TriggerType.START_AFTER_DELAY;
	private String m_startTime = null;
	/**
	 * -1 for delay and period marks them as not set, as distinct from an explicit 0.
	 */
	private int m_delay = -1;
	private int m_period = -1;
	private boolean m_smartMode = false;

	public TimeTrigger()
	{
	};

	/**
	 * Returns the type of trigger for this action.
	 * @return
	 */
	public TriggerType getTriggerType()
	{
		return m_triggerType;
	}

	/**
	 * Allows setting how this action should be triggered. AFTER_ITERATION is not allowed.
	 * @param type
	 * @throws OperationFailedException
	 */
	public void setTriggerType(TriggerType type) throws OperationFailedException
	{
		if (type == null) throw new OperationFailedException("Time trigger type cannot be null.");
		if (type == TriggerType.AFTER_ITERATION) throw new OperationFailedException("Time trigger cannot be of type AFTER_ITERATION.");
		m_triggerType = type;
	}

	/**
	 * Returns the start time when the action will be initiated.
	 * @return
	 */
	public String getStartTime()
	{
		return m_startTime;
	}

	/**
	 * Allows setting the time when the action should be initiated.
	 * @param startTime
	 */
	public void setStartTime(String startTime)
	{
		this.m_startTime = startTime;
	}

	/**
	 * Returns the delay period.
	 * @return
	 */
	public int getDelay()
	{
		return m_delay;
	}

	/**
	 * Allows setting the delay period.
	 * @param delay
	 */
	public void setDelay(int delay)
	{
		this.m_delay = delay;
	}

	/**
	 * Returns the period between each successive action.
	 * @return
	 */
	public int getPeriod()
	{
		return m_period;
	}

	/**
	 * Allows setting the period between each successive action.
	 * @param period
	 */
	public void setPeriod(int period)
	{
		this.m_period = period;
	}

	/**
	 * Returns whether smart mode is used for triggering the next action.
	 * @return
	 */
	public boolean isSmartMode()
	{
		return m_smartMode;
	}

	/**
	 * Allows setting how the next action will be triggered.
	 */
	public void setSmartMode(boolean smartMode)
	{
		this.m_smartMode = smartMode;
	}

	public String toString()
	{
		try
		{
			return (XmlSerializer.save(this, null));
		}
		catch (Exception e)
		{
			// On any serialization failure this returns a fixed placeholder element that carries
			// none of the trigger's values.
			return ("<TimeTrigger data='...'/>");
		}
	}

	/**
	 * Creates a copy of the TimeTrigger.
	 * @return
	 */
	public ITrigger copy()
	{
		TimeTrigger temp = new TimeTrigger();
		temp.m_triggerType = this.m_triggerType;
		temp.m_delay = this.m_delay;
		temp.m_period = this.m_period;
		temp.m_smartMode = this.m_smartMode;
		temp.m_startTime = this.m_startTime;
		return temp;
	}
}
