package oracle.oats.client.console.counter;

/**
 * A timestamped value with a weight, optionally tied to a value that supplies the virtual-user
 * count.
 */
public class CounterValue implements Cloneable, Comparable, ICounterValue
{
    private static final long serialVersionUID = 1L;
    protected long m_ts;
    protected ICounterValue m_numvus;
    protected double m_value;
    protected int m_weight;

    /**
     * Uses identity hashing from Object, so two values with equal fields still hash differently.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        return dumpAsString(0);
    }

    public String dumpAsString(int padlen)
    {
        StringBuilder toStrBuf = new StringBuilder(50);

        for(int i=0; i<padlen; i++)
        {
            toStrBuf.append(' ');
        }
        toStrBuf.append("<CounterValue ts=");
        toStrBuf.append(getTimestamp());
        toStrBuf.append(" val=");
        toStrBuf.append(m_value);
        toStrBuf.append(" wgt=");
        toStrBuf.append(m_weight);
        if(m_numvus != null)
        {
            toStrBuf.append(" nvus=");
            toStrBuf.append(m_numvus.getVUsers());
        }
        toStrBuf.append("/>\r\n");
        return toStrBuf.toString();
    }

    /**
     * Constructor
     * 
     * @param tsv
     *            the ICounterandVUs value
     * @param val
     *            the counter value
     */
    public CounterValue(ICounterValue tsv, double val)
    {
        // A single observation defaults to weight 1.
        this(tsv, val, 1);
    }

    /**
     * Constructor
     * 
     * @param tsv
     *            the ICounterandVUs value
     * @param val
     *            the counter value
     */
    public CounterValue(ICounterValue tsv, double val, int weight)
    {
        m_numvus = tsv;
        // The timestamp is copied from tsv once; tsv is kept for the user count, so a null tsv
        // throws here.
        m_ts = m_numvus.getTimestamp();
        m_value = val;
        m_weight = weight;
    }

    /**
     * Constructor
     * 
     * @param val
     *            the counter value
     */
    public CounterValue(double val)
    {
        // Timestamp 0 is used when no time is given.
        this(0L, val, 1);
    }

    /**
     * Constructor
     * 
     * @param val
     *            the counter value
     */
    public CounterValue(double val, int weight)
    {
        this(0L, val, weight);
    }

    /**
     * Constructor
     * 
     * @param timestamp
     *            the timestamp
     * @param val
     *            the counter value
     */
    public CounterValue(long timestamp, double val, int weight)
    {
        m_numvus = null;
        m_ts = timestamp;
        m_value = val;
        m_weight = weight;
    }

    /**
     * Creates and returns a copy of this object.
     * 
     * @return The cloned object.
     */
    @Override
    public Object clone()
    {
        // Shallow copy: the clone shares the same m_numvus reference.
        try
        {
            Object cl=super.clone();
            return cl;
        }
        catch (CloneNotSupportedException ex)
        {
            return null;
        }
    }

    /**
     * Returns the timestamp at which this value was recorded.
     * 
     * @return The timestamp.
     */
    @Override
    public long getTimestamp()
    {
        return m_ts;
    }

    @Override
    public int getVUsers()
    {
        // Without an attached value, the value itself is read as the user count, truncated toward
        // zero: 3.9 gives 3.
        return (m_numvus != null) ? (int)m_numvus.getValue() : (int)this.getValue();
    }

    /**
     * Returns the value recorded for this entry.
     * 
     * @return The value.
     */
    @Override
    public double getValue()
    {
        return m_value;
    }

    /**
     * Returns the accumulated weight of this value.
     * 
     * @return The weight.
     */
    @Override
    public int getWeight()
    {
        return m_weight;
    }

    /**
     * Returns the ID of this value.
     * 
     * @return The ID or null.
     */
    public String getID()
    {
        return null;
    }

    /**
     * Updates the value held by this item.
     * 
     * @param value
     *            The new value of this item.
     * @param weight
     *            The new weight of this item.
     * @param ctrreader
     *            A CounterReader
     */
    public void setValue(double value, int weight, ICounterValueUpdateNotify ctrreader) throws Exception
    {
        double oldvalue=m_value;
        m_value = value;
        m_weight = weight;
        // Listeners are told only when the value actually changes; a change of weight alone sends
        // no notification.
        if ((ctrreader != null) && (m_value != oldvalue))
        {
            ctrreader.valueUpdate(this);
        }
    }

    /**
     * Compare this to another object.
     */
    @Override
    public int compareTo(Object o)
    {
        if(o == this)
            return 0;
        CounterValue cv = (CounterValue) o;
        // This check never fires: a null argument has already thrown in the caller, since o ==
        // this is false for null.
        if(cv == null)
            return 0;
        // Timestamps are compared as longs, so large gaps keep their sign.
        return Long.compare(getTimestamp(), cv.getTimestamp());
    }

}
