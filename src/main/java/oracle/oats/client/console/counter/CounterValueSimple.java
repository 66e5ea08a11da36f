/*
 * Serializable snapshot of a counter value, tagged with its tuple string. The copying constructor
 * reads timestamp, virtual users, value and weight once from the source, so later changes to the
 * source are not seen. The empty constructor leaves numbers at zero and the tuple null.
 */
package oracle.oats.client.console.counter;

import java.io.Serializable;

public class CounterValueSimple implements Serializable, ICounterValue
{
    static final long serialVersionUID = 1L;

    private long m_ts;
    private int m_vus;
    private double m_value;
    private int m_weight;
    private String m_tuple;

    /**
     * Constructor
     *
     */
    public CounterValueSimple()
    {
    }

    /**
     * Constructor
     *
     * @param tuple the counter tuple
     * @param value the counter value
     */
    public CounterValueSimple(String tuple, ICounterValue value)
    {
        // Each getter is called exactly once, here; nothing keeps a reference to the source.
        m_ts = value.getTimestamp();
        m_vus = value.getVUsers();
        m_value = value.getValue();
        m_weight = value.getWeight();
        m_tuple = tuple;
    }

    @Override
    public String toString()
    {
        // Only timestamp and value are written; virtual users, weight and tuple are left out.
        StringBuilder buffer = new StringBuilder();

        buffer.append("<CounterValueSimple ts=\"");
        buffer.append(this.getTimestamp());
        buffer.append("\" val=\"");
        buffer.append(m_value);
        buffer.append("\"/>");

        return buffer.toString();
    }

    @Override
    public long getTimestamp()
    {
        return m_ts;
    }

    @Override
    public int getVUsers()
    {
        return m_vus;
    }

    @Override
    public double getValue()
    {
        return m_value;
    }

    @Override
    public int getWeight()
    {
      return m_weight;
    }

    public String getTuple()
    {
        return m_tuple;
    }
}
