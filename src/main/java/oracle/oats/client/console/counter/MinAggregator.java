package oracle.oats.client.console.counter;

/**
 * Keeps the smallest value reported for a slot.
 */
public final class MinAggregator extends AggregatorAdapter
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public MinAggregator()
    {
        super(3, "Min");
    }

    /**
     * Combines the old and new values as specified.
     * Because this is a Min aggregator the return value is
     * the smaller of the two values.
     *
     * @param newvalue The newly reported value.
     * @param oldvalue The previous value.
     * @return The combined value.
     */
    @Override
    public double combineValues(double newvalue, double oldvalue)
    {
        if(m_log.isDebugEnabled()) {
            m_log.debug("MinAggregator oldvalue: " + oldvalue);
            m_log.debug("MinAggregator newvalue: " + newvalue);
            m_log.debug("MinAggregator Math.min: " + Math.min(newvalue, oldvalue));
        }

        // Math.min returns NaN if either argument is NaN, and treats -0.0 as smaller than 0.0.
        return Math.min(newvalue, oldvalue);
    }
}
