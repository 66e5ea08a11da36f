package oracle.oats.request.datasources;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.CounterTuple;
import oracle.oats.client.console.counter.ErrorValue;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.client.console.counter.IErrorValue;
import oracle.oats.client.console.counter.IRawCounterReader;
import oracle.oats.exception.RequestRejectedException;

/**
 * Request to provide an error counter for the raw counter reader.  Assumes the
 * existence of a sourceStr object.
 */

public class RequestAddDSErrorValue implements IMDBRequest, ICounterDefinition, IErrorValue 
{
	static final long serialVersionUID = 1L;

	/** tuple to record as ["machine"] ["object"] ["instance"] ["property"] */
	private String[] m_tuple = new String[4];

	/** error type */
	private int m_errType;

	/** error number */
	private int m_errNumber;
	
	/** description */
	private String m_description;
	
	/** URL, if any */
	private String m_url;
	
	/** HTML, if any */
	private String m_html;
	
	/** db record id */
	private int m_dbRecord;
	
	/** value to record */
	private double m_value;

	/** timestamp value was received */
	private long m_ts;

	/** weight of the recorded value */
	private int m_weight;
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder(1024);
		buf.append("<RequestAddDSErrorValue tuple=\"");
		buf.append(CounterTuple.makeTupleString(getTuple()));
		buf.append("\" desc=\"");
		buf.append(m_description);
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
	 * @param errType error type
	 * @param errNo error number
	 * @param desc description
	 * @param timestamp timestamp of value
	 * @param URLStr URI information about error
	 * @param HTMLStr HTML description of error
	 * @param value value
	 * @param weight weight of value
	 * @param dbRecord database record id
	 */
	public RequestAddDSErrorValue(
			String machine, String object, String instance, String counter,
			int errType, int errNo, String desc, long timestamp, String URLStr,
			String HTMLStr, double value, int weight, int dbRecord)
	{
		// Tuple order is machine, object, instance, counter, matching getTuple(String) and the way
		// tuples are printed.
		m_tuple[0] = machine;
		m_tuple[1] = object;
		m_tuple[2] = instance;
		m_tuple[3] = counter;
		m_errType = errType;
		m_errNumber = errNo;
		m_description = desc;
		m_url = URLStr;
		m_html = HTMLStr;
		m_dbRecord = dbRecord;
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
		smgr.addDSErrorValue(this, id);
	}

	public String[] getTuple()
	{
		// The internal array itself is returned, so a caller that changes it changes this request.
		return m_tuple;
	}

	public String[] getTuple(String sourceStr)
	{
		return new String[] {
				m_tuple[0],
				m_tuple[1],
				m_tuple[2],
				m_tuple[3],
				sourceStr
		};
	}

	public int getErrorType()
	{
		return m_errType;
	}

	public int getErrorNumber()
	{
		return m_errNumber;
	}

	public String getErrorDescription()
	{
		return m_description;
	}

	public String getURL()
	{
		return m_url;
	}

	public String getHTML()
	{
		return m_html;
	}

	public int getDBRecord()
	{
		return m_dbRecord;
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

	public String getAggregation()
	{
		return "Current";
	}

	public String getDescription()
	{
		// Unlike the counter request, the description here is the error text, not the counter name
		// in m_tuple[3].
		return m_description;
	}

	public int getInterval()
	{
		return 0;
	}

	public IErrorValue copyErrorValue(ICounterValue numvus)
	{
		// The copy keeps this request's own value and weight, and the given counter value is
		// passed in alongside them.
		return new ErrorValue(this, numvus, getValue(), getWeight());
	}

	public int getID()
	{
		return 0;
	}

	public String getIdString()
	{
		return "0";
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
