package oracle.oats.client.console.counter;

/**
 * A counter value that also keeps the weighted total of what was reported, so that an average
 * can be updated as values arrive.
 */
public class CounterTotalValue extends CounterValue {
	private static final long serialVersionUID = 1L;
	private double m_total;

	public CounterTotalValue(ICounterValue numvus, double value, int weight) {
		super(numvus, value, weight);
		m_total = value * weight;
	}

	public CounterTotalValue(long timestamp, double value, int weight) {
		super(timestamp, value, weight);
		m_total = value * weight;
	}

	public double getTotal() {
		return m_total;
	}

	public void setTotal(double total) {
		m_total = total;
	}
}
