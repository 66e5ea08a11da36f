package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.client.console.counter.ICounterValue;

/**
 * Represents the state of the monitor configuration.
 */
public class MonitorConfigState implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * State values are ordered. setState allows only moves to an equal or higher value, so the
     * numeric order here is the lifecycle order.
     */
    public static final int STATE_UNCONFIGURED    = 0;
    public static final int STATE_START_REQUESTED = 1;
    public static final int STATE_DEFINED         = 2;
    public static final int STATE_SENDING_DATA    = 3;
    public static final int STATE_STOP_REQUESTED  = 4;
    public static final int STATE_STOPPED         = 5;

    private String        m_name;
    private ConsoleDataSource             m_id = null;
    private int           m_state;
    private String        m_feature;
    private Throwable     m_failureException = null;
    ICounterValue         m_lastValue = null;

    public MonitorConfigState(String name, String feature)
    {
        m_name  = name;
        m_feature = feature;
        m_state = STATE_UNCONFIGURED;
    }

    public MonitorConfigState()
    {
        m_name  = null;
        m_state = STATE_UNCONFIGURED;
    }

    /**
     * Counts the states in the map that recorded a failure.
     */
    public static int getFailureCount(Map statusMap)
    {
        int count = 0;
        Iterator iter = statusMap.values().iterator();
        while (iter.hasNext()) {
            MonitorConfigState mcs = (MonitorConfigState) iter.next();
            if (mcs.getFailureException() != null)
                count++;
        }
        return count;
    }

    /**
     * @param name name
     */
    public void setName(String name)
    {
        // Once the name is non-null it can only be set again to an equal value. Setting it from
        // null is always allowed.
        if ( m_name != null && !m_name.equals(name) )
            throw new IllegalStateException("name cannot be changed once set");
        m_name = name;
    }

    /**
     * set the state to indicate progress through the sequence of states
     */
    public void setState(int state)
    {
        // Lets the state move only forward or stay the same. For example, going from
        // STATE_SENDING_DATA (3) to STATE_DEFINED (2) throws an exception.
        if (state < m_state)
            throw new IllegalStateException("State can only increase: current state="
                                            + m_state + " requested=" + state);

        m_state = state;
    }

    /**
     * @return feature
     */
    public String getFeature() {
        return m_feature;
    }

    /**
     * @param feature feature
     */
    public void setFeature(String feature) {
        m_feature = feature;
    }


    /**
     * @param cds console data source
     */
    public void setId(ConsoleDataSource cds)
    {
        m_id = cds;
    }

    /**
     * Records the failure cause even when the requested state is lower than the current one. The
     * state itself never goes down.
     */
    public void setFailure(int state, Throwable reason)
    {
        // do not overwrite an existing higher state, but still record the failure
        try { setState(state); } catch (IllegalStateException e) { }
        m_failureException = reason;
    }

    public void setLastValue(ICounterValue value)
    {
        m_lastValue = value;
    }

    public ICounterValue getLastValue()
    {
        return m_lastValue;
    }

    /**
     * @return name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * @return state
     */
    public int getState()
    {
        return m_state;
    }

    /**
     * @return id
     */
    public ConsoleDataSource getId()
    {
        return m_id;
    }

    public Throwable getFailureException()
    {
        return m_failureException;
    }


    /**
     * Copies the state from another MonitorConfigState, only copies
     * fields that are not yet set here. If the name has already been set then
     * this value is not copied. The state is always increased, the
     * maximum state value present in the two objects is set.
     *
     * @param other MonitorConfigState
     */
    public void copyState(MonitorConfigState other)
    {
        // Merges values from the other state into this one. Fields already set here take priority,
        // and the state becomes the higher of the two values.
        if (m_name == null)
            setName(other.getName());

        if (m_id == null)
            setId(other.getId());

        if (m_state < other.getState())
            setState(other.getState());

        if (m_failureException == null)
            m_failureException = other.getFailureException();

    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<MonitorConfigState name=\"" + m_name);

        if(m_id == null){
            sb.append("\" id=\"null");
        }else{
            sb.append("\" id=\"" + m_id.toString());
        }

        sb.append("\" state=\"" + m_state);

        if (m_failureException == null) {
            sb.append("\"/>");
            return sb.toString();
        }

        sb.append("\"><failureException>");
        sb.append(m_failureException.toString());
        sb.append("</failureException></MonitorConfigState>");

        return sb.toString();
    }
}
