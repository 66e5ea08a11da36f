package oracle.oats.request.datasources;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.CounterTuple;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.client.console.counter.IRawCounterReader;
import oracle.oats.exception.RequestRejectedException;

/**
 * Request to provide a counter for the raw counter reader.  Assumes the
 * existence of a sourceStr object.
 */

public class RequestAddDSCounterValue implements IMDBRequest, ICounterValue, ICounterDefinition 
{
	static final long serialVersionUID = 1L;

	/** tuple to record as ["machine"] ["object"] ["instance"] ["property"] */
	private String[] m_tuple = new String[4];

	/** value to record */
	private double m_value;

	/** timestamp value was received */
	private long m_ts;

	/** weight of the recorded value */
	private int m_weight;
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder(1024);
		buf.append("<RequestAddDSCounterValue tuple=\"");
		buf.append(CounterTuple.makeTupleString(getTuple()));
		buf.append("\" ts=\"");
		buf.append(m_ts);
		buf.append("\" val=\"");
		buf.append(m_value);
		buf.append("\" wgt=\"");
		buf.append(m_weight);
		buf.append("\"");
		buf.append("/>");
		return buf.toString();
	}

	/**
	 * Create the request class.
	 * 
	 * @param machine source machine name
	 * @param object source object
	 * @param instance source instance
	 * @param counter source counter
	 * @param value value
	 * @param timestamp timestamp of value
	 * @param weight weight of value
	 */
	public RequestAddDSCounterValue(
			String machine, String object, String instance, String counter,
			double value, long timestamp, int weight)
	{
		// Tuple order is machine, object, instance, counter; getTuple(String) and getDescription
		// depend on these positions.
		m_tuple[0] = machine;
		m_tuple[1] = object;
		m_tuple[2] = instance;
		m_tuple[3] = counter;
		m_value = value;
		m_ts = timestamp;
		m_weight = weight;
	}
	
	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		if (!(mdb instanceof IRawCounterReader))
		{
			throw new RequestRejectedException(
				"Invoked from non-RawCounterReader: " + mdb);
		}
		
		IRawCounterReader smgr = (IRawCounterReader) mdb;
		String id = message.getStringProperty("AgentID");
		smgr.addDSCounterValue(this, id);
	}

	public String[] getTuple()
	{
		// The internal array itself is returned, so a caller that changes it changes this request.
		return m_tuple;
	}

	public String[] getTuple(String sourceStr)
	{
		// The source string is added as a fifth element to a new array, so the stored four-part
		// tuple is not changed.
		return new String[] {
				m_tuple[0],
				m_tuple[1],
				m_tuple[2],
				m_tuple[3],
				sourceStr
		};
	}

	public String getAggregation()
	{
		// Every value from this request reports the fixed aggregation "Current".
		return "Current";
	}

	public String getDescription()
	{
		return m_tuple[3];
	}

	public int getInterval()
	{
		return 0;
	}

	public int getID()
	{
		return 0;
	}

	public String getIdString()
	{
		return "0";
	}

	public long getTimestamp()
	{
		return m_ts;
	}

	public int getVUsers()
	{
		return 0;
	}

	public double getValue()
	{
		return m_value;
	}

	public int getWeight()
	{
		return m_weight;
	}

	public String getName()
	{
		return null;
	}

	public int getSource()
	{
		return 0;
	}

}
