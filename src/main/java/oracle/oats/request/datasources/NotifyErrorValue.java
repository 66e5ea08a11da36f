/*
 * Carries a batch of error values to a counter-value recipient. update turns a map of error value
 * to counter into a list of ErrorValueSimple entries, which travel with the request; invoke then
 * hands each entry to the recipient one by one. update must run before invoke, because invoke
 * iterates the list without a null check, whereas toString prints just the tags while the list is
 * still null.
 */
package oracle.oats.request.datasources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.Counter;
import oracle.oats.client.console.counter.CounterValueSimple;
import oracle.oats.client.console.counter.ErrorValueSimple;
import oracle.oats.client.console.counter.ICounterValueRecipient;
import oracle.oats.client.console.counter.IErrorValue;
import oracle.oats.exception.RequestRejectedException;

/**
 * Object to notify the console of error values.
 */
public class NotifyErrorValue implements IMDBRequest, Serializable
{
    static final long serialVersionUID = 1L;
    
	/** error values */
	ArrayList m_values;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("<NotifyErrorValue>");
		if (m_values != null)
		{
			for (Iterator it = m_values.iterator(); it.hasNext();)
			{
				CounterValueSimple value = (CounterValueSimple) it.next();
				buffer.append(value.toString());
			}
		}
		buffer.append("</NotifyErrorValue>");

		return buffer.toString();
	}
	
	/**
	 * Update the object.
	 * 
	 * @param values new error values
	 */
	public void update(Map values)
	{
		// Replaces any earlier list rather than appending, so the request holds only the latest
		// map; an empty map gives an empty list.
		m_values = new ArrayList(values.size());
		for (Iterator iter = values.entrySet().iterator(); iter.hasNext();)
		{
		    Map.Entry entry = (Map.Entry) iter.next();
			m_values.add(new ErrorValueSimple(((Counter) entry.getValue()).toString(), (IErrorValue)entry.getKey()));
		}
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		if (!(mdb instanceof ICounterValueRecipient))
		{
			throw new RequestRejectedException(
					"Message must be handled by an ICounterValueRecipient, sent to an " +
					mdb.getClass().getName());
		}
		
		ICounterValueRecipient cvr = (ICounterValueRecipient) mdb;

		// just process them one at a time
		Exception exp = null;
		// Keeps going after a failure, so one bad entry does not stop the rest from being
		// delivered.
		for (Iterator iter = m_values.iterator(); iter.hasNext(); )
		{
			ErrorValueSimple value = (ErrorValueSimple) iter.next();
			try
			{
				cvr.handleUpdatedCounterValue(value.getTuple(), value);
			}
			catch (Exception d)
			{
				// Only the first exception is kept; it is rethrown after the loop so the caller
				// still sees a failure.
				if (exp == null)
					exp = d;
			}
		}

		if (exp != null)
			throw exp;
	}

}
