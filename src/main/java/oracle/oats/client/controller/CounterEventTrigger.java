package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.exception.OperationFailedException;

/**
 * Controller specific definition of a CounterEventTrigger
 * 
 */
public class CounterEventTrigger implements ITrigger, Serializable {

	/**
	 * The operator, threshold, counter and delay are all copied field by field in copy(). Any new
	 * field must be added there as well.
	 */
	private static final long serialVersionUID = 1L;

	public enum ThresholdOperator {

		NONE, EQUAL, NOTEQUAL, GREATERTHAN, LESSTHAN
	};

	/**
	 * The delay defaults to 0 and is never range-checked, so negative values are stored as given.
	 */
	private int delay = 0;

	private String counter;

	private float threshold;

	private ThresholdOperator operator;

	/**
	 * @return the counter
	 */
	public String getCounter() {
		return counter;
	}

	/**
	 * @set counter name in the form counterGroupName.counterName
	 */
	public void setCounter(String counter) {
		this.counter = counter;
	}

	/**
	 * @return the threshold
	 */
	public float getThreshold() {
		return threshold;
	}

	/**
	 * @set threshold for the average counter
	 */
	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	/**
	 * @return the operator
	 */
	public ThresholdOperator getOperator() {
		return operator;
	}

	/**
	 * @set operator to be used in the comparison
	 */
	public void setOperator(ThresholdOperator operator) {
		this.operator = operator;
	}

	@Override
	public TriggerType getTriggerType() {
		return ITrigger.TriggerType.COUNTER;
	}

	@Override
	public void setTriggerType(TriggerType type) throws OperationFailedException {
		// The type is fixed at COUNTER. Setting COUNTER is accepted and changes nothing, and any
		// other type throws.
		if (type != ITrigger.TriggerType.COUNTER) {
			throw new OperationFailedException("TriggerType must be of type COUNTER");
		}
	}

	@Override
	public ITrigger copy() {
		// Every field here is either a primitive, an immutable String or an enum, so this shallow
		// copy does not share mutable state.
		CounterEventTrigger temp = new CounterEventTrigger();
		temp.counter = this.counter;
        temp.operator = this.operator;
        temp.threshold = this.threshold;
        temp.delay = this.delay;
		return temp;
	}

	/**
	 * @return the delay
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * @param delay the delay to set
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

}
