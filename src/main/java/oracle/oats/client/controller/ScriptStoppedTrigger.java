package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.exception.OperationFailedException;

/**
 * Maintains script stopped trigger related properties.
 */
public class ScriptStoppedTrigger implements ITrigger, Serializable
{
	private static final long serialVersionUID = 1L;
	private int delay;
	private String targetScript;

	public ScriptStoppedTrigger()
	{
		this.delay = 0;
		this.targetScript = null;
	}
	
	/**
	 * Returns the trigger delay. By default it is 0.
	 * @return
	 */
	public int getDelay() {
		return delay;
	}

	/**	
	 * Allows setting the trigger delay.
	 * @param delay
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}


	/**
	 * Returns the target script on which the trigger is configured.
	 * @return
	 */
	public String getTargetScript() {
		return targetScript;
	}

	/**
	 * Allows setting the target script on which the trigger is configured.
	 * @param targetScript
	 */
	public void setTargetScript(String targetScript) {
		this.targetScript = targetScript;
	}

	/**
	 * Returns the type of trigger for this action.
	 */
	public TriggerType getTriggerType()
	{
		return TriggerType.SCRIPT_STOPS;
	}

	/**
	 * Accepts only SCRIPT_STOPS; any other value, including null, throws OperationFailedException.
	 */
	public void setTriggerType(TriggerType type) throws OperationFailedException
	{
		if (type != TriggerType.SCRIPT_STOPS) throw new OperationFailedException("TriggerType must be of type SCRIPT_STOPS");
	}

	/**
	 * Creates a copy of the ScriptStoppedTrigger.
	 * @return
	 */
	public ITrigger copy()
	{
		ScriptStoppedTrigger temp = new ScriptStoppedTrigger();
		temp.delay = this.delay;
		temp.targetScript = this.targetScript;
		return temp;
	}
}
