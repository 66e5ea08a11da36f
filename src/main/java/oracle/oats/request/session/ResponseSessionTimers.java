/*
 * A reply carrying a session's start time and elapsed duration along with the callback id;
 * RequestSessionTimers builds it with the duration in milliseconds since the start. invoke is
 * empty, so receivers read the values through the getters.
 */
package oracle.oats.request.session;

import java.util.Date;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

public class ResponseSessionTimers implements IMDBRequest, IMDBRequestResponse
{
	static final long serialVersionUID  = 1L;
    private int m_callbackId;
    private Date m_startTime;
    private long m_duration;
    
	public ResponseSessionTimers(int callbackId, Date start, long duration)
	{
		m_callbackId = callbackId;
		m_startTime = start;
		m_duration = duration;
	}
	
	public int getCallbackId()
	{
	    return m_callbackId;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<ResponseSessionTimer taskid=\"").append(m_callbackId);
		// The start Date is appended through its toString, so a null start appears as the text
		// null.
		sb.append("\" date=\"").append(m_startTime);
		sb.append("\" duration=\"").append(m_duration);
		sb.append("\"/>");
		
	    return sb.toString();
	}

	public Date getStartTime() {
		return m_startTime;
	}

	public long getDuration() {
		return m_duration;
	}
	
	public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
	{
	}
}
