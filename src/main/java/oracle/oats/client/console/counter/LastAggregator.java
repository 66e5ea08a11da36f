package oracle.oats.client.console.counter;

/**
 * Keeps the value reported last for a slot.
 */
public final class LastAggregator extends AggregatorAdapter {
	private static final long serialVersionUID = 1L;

	public LastAggregator() {
		super(AGG_LAST, "Last");
	}

	public double combineValues(double newvalue, double oldvalue) {
		return newvalue;
	}
}
