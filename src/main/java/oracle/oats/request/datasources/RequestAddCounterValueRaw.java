/*
 * Carries a session name with arrays of counter definitions and counter values as one message,
 * exposing each through a getter. Only the values appear in toString.
 */
package oracle.oats.request.datasources;

import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.ejb.BaseMessage;

public class RequestAddCounterValueRaw extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	// counter values and their definitions
	private ICounterValue[] m_counterVals;
	private ICounterDefinition[] m_counterDefs;

	private String m_sessionName;
	
	public RequestAddCounterValueRaw(String sessionName, ICounterDefinition[] counterDefs,
			ICounterValue[] counterVals){
		super("0");
		m_sessionName = sessionName;
		// The arrays are stored as passed, not copied, so the getters return the caller's own
		// arrays.
		m_counterVals = counterVals;
		m_counterDefs = counterDefs;
	}

	public String getSessionName(){
		return m_sessionName;
	}
	
	public ICounterDefinition[] getDefinitions(){
		return m_counterDefs;
	}
	
	public ICounterValue[] getValues()
	{
		return m_counterVals;
	}

	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestAddCounterValue>");
		// A null values array yields just the two tags. Definitions are never printed, and every
		// value element must be non-null.
		if (m_counterVals != null)
			for (int i = 0; i < m_counterVals.length; ++i){
				buffer.append(m_counterVals[i].toString());
			}
		buffer.append("</RequestAddCounterValue>");

		return buffer.toString();
	}
}
