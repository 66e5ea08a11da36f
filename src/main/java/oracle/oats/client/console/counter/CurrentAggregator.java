package oracle.oats.client.console.counter;

/**
 * The aggregator of counters whose aggregation is unknown: the slot shows the current (newest) value.
 */
public final class CurrentAggregator extends AggregatorAdapter {
	private static final long serialVersionUID = 1L;

	public CurrentAggregator() {
		super(AGG_UNK, "Unknown");
	}

	public double combineValues(double newvalue, double oldvalue) {
		return newvalue;
	}
}
