/*
 * Carries new counter values to a counter-value recipient. update converts a map of counter value
 * to counter into CounterValueSimple entries, pairing each counter's string form with its key.
 * invoke checks the receiver type, then passes the whole list in one handleNewCounterValues call.
 * update must be called first, or invoke passes a null list.
 */
package oracle.oats.request.datasources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.Counter;
import oracle.oats.client.console.counter.CounterValue;
import oracle.oats.client.console.counter.CounterValueSimple;
import oracle.oats.client.console.counter.ICounterValueRecipient;
import oracle.oats.exception.RequestRejectedException;

/**
 * Object to notify the console of new counter values.
 */
public class NotifyNewCounterValue implements IMDBRequest, Serializable
{
    static final long serialVersionUID = 1L;
    
	/** new counter values */
	private List<CounterValueSimple> m_values;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("<NotifyNewCounterValue>");
		if (m_values != null)
		{
			for (CounterValueSimple value : m_values)
			{
				buffer.append(value.toString());
			}
		}
		buffer.append("</NotifyNewCounterValue>");

		return buffer.toString();
	}
	
	/**
	 * Update the object.
	 * 
	 * @param values new counter values
	 */
	public void update(Map<CounterValue, Counter> values)
	{
		// Sized to the map and rebuilt on each call, so the list mirrors only the latest map; its
		// order follows the map's entry iteration.
		m_values = new ArrayList<CounterValueSimple>(values.size());
		for (Map.Entry<CounterValue, Counter> entry : values.entrySet())
		{
			m_values.add(new CounterValueSimple(entry.getValue().toString(), entry.getKey()));
		}
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		// A receiver of any other type is refused with a RequestRejectedException that names its
		// class.
		if (!(mdb instanceof ICounterValueRecipient))
		{
			throw new RequestRejectedException(
					"Message must be handled by an ICounterValueRecipient, sent to an " +
					mdb.getClass().getName());
		}
		
		ICounterValueRecipient cvr = (ICounterValueRecipient) mdb;
		cvr.handleNewCounterValues(m_values);
	}

}
