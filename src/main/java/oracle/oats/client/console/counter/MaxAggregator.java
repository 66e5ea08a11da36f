package oracle.oats.client.console.counter;

/**
 * Keeps the largest value reported for a slot.
 */
public final class MaxAggregator extends AggregatorAdapter
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public MaxAggregator()
    {
        super(4, "Max");
    }

    /**
     * Combines the old and new values as specified.
     * Because this is a Max aggregator the return value is
     * the larger of the two values.
     *
     * @param newvalue The newly reported value.
     * @param oldvalue The previous value.
     * @return The combined value.
     */
    @Override
    public double combineValues(double newvalue, double oldvalue)
    {
        if(m_log.isDebugEnabled()) {
            m_log.debug("MaxAggregator oldvalue: " + oldvalue);
            m_log.debug("MaxAggregator newvalue: " + newvalue);
            m_log.debug("MaxAggregator Math.max: " + Math.max(newvalue, oldvalue));
        }

        // Math.max returns NaN if either argument is NaN, so one NaN poisons the stored maximum.
        return Math.max(newvalue, oldvalue);
    }
}
