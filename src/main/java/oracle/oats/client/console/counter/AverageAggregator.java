/*
 * Keeps a running weighted average: each value is a CounterTotalValue that stores a total and a
 * summed weight, and each added sample updates both and sets the shown value to total divided by
 * weight.
 */
package oracle.oats.client.console.counter;

/**
 * aggregates by taking the weighted average of the existing value and the new value.
 *
 */
public final class AverageAggregator extends AggregatorAdapter {
	
	private static final long serialVersionUID = 1L;

	public AverageAggregator() {
		// Registers this instance under AGG_AVE and "Average" so getAggregator and readResolve
		// find it.
		super(AGG_AVE, "Average");
	}

	public void addValue(CounterValue cv, double value, int weight, ICounterValueUpdateNotify ctrreader)
			throws Exception{
		
		if (m_log.isDebugEnabled())
	        m_log.debug(" addValue value=" + String.valueOf(value) + " weight=" + String.valueOf(weight) + " cv=" + cv.toString());

        CounterTotalValue ctv = (CounterTotalValue) cv;

        if(ctv == null)
			return;

        // Example: total 10 and weight 2 (average 5), then value 8 with weight 2, gives total 26
        // and weight 4, so the average is 6.5.
        double total = ctv.getTotal() + value * weight;
        weight = weight + ctv.getWeight();

        ctv.setTotal(total);
        ctv.setValue(total/weight, weight, ctrreader);

		if (m_log.isDebugEnabled()) {            
            m_log.debug("the Average Value: " + total/weight);
            m_log.debug("the Weight: " + weight);
        }
		return;
	}

	public CounterValue createNewValue(ICounterValue numvus, double val, int weight, ICounterValueUpdateNotify ctrreader) {		
		return new CounterTotalValue(numvus, val, weight);
	}

	public CounterValue createNewValue(long timestamp, double value, int weight, ICounterValueUpdateNotify ctrreader) {		
		return new CounterTotalValue(timestamp, value, weight);
	}

	public double combineValues(double newvalue, double oldvalue) {
		return 0;  
	}

}
