package oracle.oats.client.console.counter;

/**
 * Turns each reported total into a per-interval rate and adds the rates together.
 */
public final class CumulativeAggregator extends AggregatorAdapter
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public CumulativeAggregator()
    {
        super(1, "Cumulative");
    }

    /**
     * Creates a new counter value for the specified
     * ICounterValue object, and initializes this
     * value to what is specified.
     *
     * @param ts    the ICounterValue object
     * @param value The new value.
     * @param weight The new weight.
     * @param ctrreader A CounterReader.
     * @return A new CounterValue object, initialized
     *         appropriately for this aggregator.
     */
    @Override
    public CounterValue createNewValue(ICounterValue ts, double value, int weight, ICounterValueUpdateNotify ctrreader)
    {
        // The interval is only logged when not positive; the division still runs, giving Infinity
        // or NaN for 0 and a negative rate below 0.
        int interval = ctrreader.getAgentReportInterval();
        if (interval<=0) {
            m_log.error("createNewValue reportInterval==0!!!"
                        +" value="+String.valueOf(value)
                        +" numVus="+ts.getVUsers()
                        +" reportInterval="+String.valueOf(interval));
        }
        // Converts the total to a rate, for example 120 over a 60 interval stores 2.0.
        value = value / ((double)interval);
        if(m_log.isDebugEnabled()) {
            m_log.debug("createNewValue value="+String.valueOf(value)+" numVus="+ts.getVUsers()+" reportInterval="+String.valueOf(interval));
        }

        return new CounterValue(ts, value, weight);
    }

    /**
     * Creates a new counter value for the specified
     * timestamp, and initializes this
     * value to what is specified.
     *
     * @param timestamp The timestamp of the new value.
     * @param value The new value.
     * @param weight The new weight.
     * @param ctrreader A CounterReader.
     * @return A new CounterValue object, initialized
     *         appropriately for this aggregator.
     */
    @Override
    public CounterValue createNewValue(long timestamp, double value, int weight, ICounterValueUpdateNotify ctrreader)
    {
        int interval = ctrreader.getAgentReportInterval();
        if (interval<=0) {
            m_log.error("createNewValue reportInterval==0!!!"
                        +" timestamp="+String.valueOf(timestamp)
                        +" value="+String.valueOf(value)
                        +" weight="+String.valueOf(weight)
                        +" reportInterval="+String.valueOf(interval));
        }
        value = value / ((double)interval);
        if(m_log.isDebugEnabled()) {
            m_log.debug("createNewValue timestamp="+String.valueOf(timestamp)+" value="+String.valueOf(value)+" weight="+String.valueOf(weight)+" reportInterval="+String.valueOf(interval));
        }

        return new CounterValue(timestamp, value, weight);
    }
    
    /**
     * Adds a new value to the specified CounterValue object.
     * As applicable, the weight of the value will also be
     * be adjusted.
     *
     * @param cv The object to add the value to.
     * @param value The new value to add.
     * @param ctrreader A CounterReader.
     */
    @Override
    public void addValue(CounterValue cv, double value, int weight, ICounterValueUpdateNotify ctrreader) throws Exception
    {
        int interval = ctrreader.getAgentReportInterval();
        // Weights add up: an existing weight of 2 plus a new weight of 1 gives 3.
        weight += cv.getWeight();
        // Here a zero or negative interval is not even logged before dividing.
        double newValue = value / ((double)interval);
        // Only the new value is divided; the stored value is already a rate. With a stored 2.0 and
        // a new 60 over 30, the result is 4.0.
        value = combineValues(newValue, cv.getValue());
        if(m_log.isDebugEnabled()) {
            m_log.debug("addValue oldValue"+cv.getValue()+" newValue="+String.valueOf(value)+" reportInterval="+String.valueOf(interval));
        }
  
        cv.setValue(value, weight, ctrreader);
    }
    
    /**
     * Combines the old and new values as specified.
     * The return value is the sum of the two values.
     *
     * @param newvalue The newly reported value.
     * @param oldvalue The previous value.
     * @return The combined value.
     */
    @Override
    public double combineValues(double newvalue, double oldvalue)
    {
        if(m_log.isDebugEnabled()) {
            m_log.debug("combineValues oldValue="+String.valueOf(oldvalue)+" newValue"+String.valueOf(newvalue)+" result="+String.valueOf(newvalue + oldvalue));
        }

        return newvalue + oldvalue;
    }
}
