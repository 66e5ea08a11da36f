package oracle.oats.client.console.counter;

/**
 * An aggregator whose slot value is the combination (combineValues) of the stored value and each
 * new one; the weights add up. Subclasses give the combination.
 */
public abstract class AggregatorAdapter extends Aggregator {
	private static final long serialVersionUID = 1L;

	protected AggregatorAdapter(int which, String desc) {
		super(which, desc);
	}

	/** Combines a newly reported value with the value already stored for the slot. */
	public abstract double combineValues(double newvalue, double oldvalue);

	public void addValue(CounterValue cv, double value, ICounterValueUpdateNotify ctrreader) throws Exception {
		addValue(cv, value, 1, ctrreader);
	}

	/** Adds with weight 1 and nobody to notify; a failure is rethrown unchecked. */
	public void addValue(CounterValue cv, double value) {
		try {
			addValue(cv, value, 1, null);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void addValue(CounterValue cv, double value, int weight, ICounterValueUpdateNotify ctrreader)
			throws Exception {
		cv.setValue(combineValues(value, cv.getValue()), cv.getWeight() + weight, ctrreader);
	}

	public CounterValue createNewValue(long timestamp, double value, int weight, ICounterValueUpdateNotify ctrreader) {
		return new CounterValue(timestamp, value, weight);
	}

	public CounterValue createNewValue(ICounterValue numOfVus, double value, int weight,
			ICounterValueUpdateNotify ctrreader) {
		return new CounterValue(numOfVus, value, weight);
	}
}
