/*
 * A serializable request asking a sessions bean to build a report for one named session, with a
 * think-time switch and a date range. invoke casts the same bean object to both ISessionsBean and
 * MDBRequestBean, so the bean must implement both. The finished report, or any failure wrapped
 * with the callback id, is sent back as the reply to the incoming message.
 */
package oracle.oats.request.session;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

import org.apache.log4j.Logger;

public class RequestSessionReport implements IMDBRequest, IMDBRequestResponse, Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_sessionName = null;
    private int m_callbackId;
    private boolean m_thinkTime;
    /**
     * Both bounds go unchanged into generateSessionReport; what a null bound means is decided by
     * the bean.
     */
    private Date m_filterDateMin;
    private Date m_filterDateMax;
    
	public RequestSessionReport(String sessionName, int callbackId, boolean isThinkTime, Date filterDateMin, Date filterDateMax)
	{
		m_sessionName = sessionName;
		m_callbackId = callbackId;
		m_thinkTime = isThinkTime;
		m_filterDateMin = filterDateMin;
		m_filterDateMax = filterDateMax;
	}

	public String getSessionName() {
		return m_sessionName;
	}
	
	public Date getFilterDateMin()
	{
		return m_filterDateMin;
	}
	
	public Date getFilterDateMax()
	{
		return m_filterDateMax;
	}

	public boolean isIncludingThinkTime() {
		return m_thinkTime;
	}

	public int getCallbackId()
	{
	    return m_callbackId;
	}

	public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
	{
        Logger.getLogger(getClass()).info("RequestQuerySessionMgr name="+m_sessionName);
	    ISessionsBean sb = (ISessionsBean)bean;
        // A null bean returns here without sending any reply.
        if(sb == null)
            return;
        
        try
        {
        	ResponseSessionReport data = sb.generateSessionReport(m_callbackId, m_sessionName, m_thinkTime, m_filterDateMin, m_filterDateMax);        
            MDBRequestBean mbean = (MDBRequestBean)bean;
            mbean.sendReply(m, data);
        }
        catch(Exception e)
        {
        	MDBRequestBean mbean = (MDBRequestBean)bean;
        	MDBRequestException resp = new MDBRequestException(e, m_callbackId);
        	mbean.sendReply(m, resp);
        	Logger.getLogger(getClass()).info("error querying session "+m_sessionName);
        	e.printStackTrace();
        }
	}
}
