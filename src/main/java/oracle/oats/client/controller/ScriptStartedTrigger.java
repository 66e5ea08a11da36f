package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.exception.OperationFailedException;

/**
 * Maintains script started trigger related properties.
 */
public class ScriptStartedTrigger implements ITrigger, Serializable
{
	private static final long serialVersionUID = 1L;
	private int delay;
	private int iterations;
	private String targetScript;

	/**
	 * A delay and iteration count of 0 and a null target are the defaults.
	 */
	public ScriptStartedTrigger()
	{
		this.delay = 0;
		this.iterations = 0;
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
	 * Returns the target iteration number. By default it is 0.
	 * @return
	 */
	public int getIterations() {
		return iterations;
	}

	/**
	 * Allows setting the target iteration number.
	 * @param iterations
	 */
	public void setIterations(int iterations) {
		this.iterations = iterations;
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
		return TriggerType.SCRIPT_STARTS;
	}

	/**
	 * Accepts only SCRIPT_STARTS; any other value, including null, throws
	 * OperationFailedException.
	 */
	public void setTriggerType(TriggerType type) throws OperationFailedException
	{
		if (type != TriggerType.SCRIPT_STARTS) throw new OperationFailedException("TriggerType must be of type SCRIPT_STARTS");
	}

	/**
	 * Creates a copy of the ScriptStartedTrigger.
	 * @return
	 */
	public ITrigger copy()
	{
		ScriptStartedTrigger temp = new ScriptStartedTrigger();
		temp.delay = this.delay;
		temp.iterations = this.iterations;
		temp.targetScript = this.targetScript;
		return temp;
	}
}
