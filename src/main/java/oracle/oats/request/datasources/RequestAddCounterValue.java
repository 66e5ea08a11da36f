package oracle.oats.request.datasources;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IDataSourceClientSelfHandler;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.client.console.counter.IRawCounterReader;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.SelfServiceListener;
import oracle.oats.exception.RequestRejectedException;

/**
 * Container for all classes of data points which can be added to a raw counter reader.
 * 
 * Note that this class implements both MDB and JMS message handling. If a message is received by the 
 * jmslistener instead of the MDB, the jmslistener will execute this message.
 */
public class RequestAddCounterValue extends BaseMessage implements IMDBRequest
{
	static final long serialVersionUID = 1L;

	/** all the counter values */
	private Object[] m_counterVals;
	
	/**
	 * Create the point holder.
	 * 
	 * @param counterVals box of points, not null
	 */
	public RequestAddCounterValue(Object[] counterVals)
	{
		// Every instance carries the task id "0", so the id cannot tell one request from another.
		super("0");
		m_counterVals = counterVals;
	}

	public ICounterValue[] getValues()
	{
		// Casting Object[] to ICounterValue[] works only if the array itself was created as
		// ICounterValue[] or a subtype; an array made as Object[] throws.
		return (ICounterValue [])m_counterVals;
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		if (!(mdb instanceof IRawCounterReader))
		{
			throw new RequestRejectedException(
				"Invoked from non-SessionMgr: " + mdb);
		}
		
		IRawCounterReader smgr = (IRawCounterReader) mdb;
		// The sending agent is taken from the JMS property "AgentID"; if it is absent the reader
		// is given null.
		String agent_id = message.getStringProperty("AgentID");
		smgr.addCounterValue(m_counterVals, agent_id);
	}
	
	public void invoke(IMessageConsumer mc, Message msg)
		throws Exception
	{
		mc.getLogger().debug(this);
		try
		{
			// A self-service client that handles data sources comes first; only if there is none
			// does the listener act as a raw counter reader.
			if (mc instanceof SelfServiceListener &&
				((SelfServiceListener) mc).getSelfServiceClient() instanceof IDataSourceClientSelfHandler)
			{
				IDataSourceClientSelfHandler handler = (IDataSourceClientSelfHandler)
					((SelfServiceListener) mc).getSelfServiceClient();
				handler.handleAddCounterValue(m_taskID, this);
			}
			else if (mc instanceof IRawCounterReader)
			{
				IRawCounterReader smgr = (IRawCounterReader) mc;
				String agent_id = msg.getStringProperty("AgentID");
				smgr.addCounterValue(m_counterVals, agent_id);
			}
			else
			{
				mc.getLogger().warn("unprocessed RequestAddCounterValue");
				mc.getLogger().warn(this);
			}
		}
		catch (Throwable d)
		{
			// Failures are kept on this message rather than thrown, so the listener does not see
			// them as exceptions.
			setThrowable(d);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestAddCounterValue>");
		if (m_counterVals != null)
		{
			for (int i=0; i<m_counterVals.length; i++)
			{
				buffer.append(m_counterVals[i].toString());
			}
		}
		buffer.append("</RequestAddCounterValue>");
		return buffer.toString();
	}

}
