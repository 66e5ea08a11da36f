package oracle.oats.jagent.counter;

import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_AVG;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CUML;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CURR_FORGETFUL;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CURR_PERSISTENT;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_MAX;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_MIN;

import java.util.List;

import oracle.oats.agent.report.LoggerHelper;

import org.apache.log4j.Logger;

public class DSCValue {

    private final static Logger g_counterLogger = LoggerHelper.getCounterLogger(); //log4j.Logger
    private DSCounter m_context;

    /** Running value, either a count, average, min or max, depending on aggregation strategy */
    protected double m_dValue;
    /** Number of values aggregated in this value.  Used by average counter. */
    protected int m_iWeight;
    /** Tick, in milliseconds, for bucket we are aggregating.  This is the end of an aggregation interval */
    protected long m_lTime;
    /** Next value in the list */
    public DSCValue m_next;

    void init(double value,int weight,long time,DSCounter context)
    {
        m_dValue = value;
        m_iWeight = weight;
        m_lTime = time;
        m_context = context;

    }

    public DSCValue(double value,int weight,long time, DSCounter context)
    {
        m_dValue = value;
        m_iWeight = weight;
        m_lTime = time;
        m_context = context;
    }

    /**
     * The combining rule depends on aggType. An unknown type leaves the value unchanged.
     */
    public void aggregate(double value, int weight, int aggType) {
        switch(aggType){
        // Persistent counters keep the largest value within an interval.
        case LC_TYPE_CURR_PERSISTENT:
            if (m_dValue<value) {
                m_dValue = value;
            }
            break;
        case LC_TYPE_CUML:
            m_dValue+=value;
            break;

        // Global counters sum the forgetful values merged from local counters. A local counter
        // keeps the maximum, but a posted zero resets it.
        case LC_TYPE_CURR_FORGETFUL:
            if(m_context.m_isGlobal) {
                m_dValue+=value;
            }
            else if(value!=0) {
                if (m_dValue<value) {
                    m_dValue = value;
                }
            }
            else {
                m_dValue = value;
            }
            break;

        // Average stores a running sum and count. Division happens only when the value is
        // reported.
        case LC_TYPE_AVG:
            m_iWeight+=weight;
            m_dValue+=value;
            break;

        case LC_TYPE_MIN:
            if (m_dValue>value) {
                m_dValue = value;
            }
            break;

        case LC_TYPE_MAX:
            if (m_dValue<value) {
                m_dValue = value;
            }
            break;

        }
    }


    public void appendCounterValueRecord(int id, List<CounterValueRecord> vReport, long agentServerTimeDeltaSeconds) {

        // The timestamp is in seconds plus the delta. The int cast overflows for millisecond times
        // past about 2^31 seconds. The value is the sum divided by the weight, and a weight of 0
        // is skipped, as in the XML path.
        if (m_iWeight <= 0) {
            return;
        }
        CounterValueRecord report = new CounterValueRecord( id,
        		(int)(m_lTime/1000) + agentServerTimeDeltaSeconds,
        		(m_dValue / m_iWeight),
        		m_iWeight );

        if( (g_counterLogger != null) && LoggerHelper.getCounterLogger().isDebugEnabled() ) {
        	g_counterLogger.debug("appendCounterValueRecord appending=\"" + (m_dValue / m_iWeight) + "\"" + " ts=\"" + ((int)(m_lTime/1000) + agentServerTimeDeltaSeconds) + "\"");
        }
        vReport.add(report);
    }

    public void appendXMLAndFree(StringBuilder xml,int id) {

        // A weight of 0 is skipped here, but the node is still freed.
        if (m_iWeight > 0) {

            xml.append("<DSC ID=\"");
            xml.append(id);
            xml.append("\" value=\"");
            xml.append(m_dValue / m_iWeight);
            xml.append("\" weight=\"");
            xml.append(m_iWeight);
            xml.append("\" ts=\"");
            xml.append(m_lTime/1000);
            xml.append("\" />\n");
        }
        free();
    }


    /**
     * Pushes this node onto the context's pool. The caller must not use it again.
     */
    public void free() {
        synchronized(m_context) {
            m_next = m_context.m_freeList;
            m_context.m_freeList = this;
        }
    }

    public String toString()
    {
        return
            new StringBuilder("DSCValue[")
                .append(m_dValue)
                .append(",")
                .append(m_iWeight)
                .append(",")
                .append(m_lTime)
                .append("]").toString();
    }
    
}//End DSCValue
