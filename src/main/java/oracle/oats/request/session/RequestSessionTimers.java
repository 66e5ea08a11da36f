/*
 * A request that reports when a session manager's session started and how long it has run. A bean
 * that is not an ISessionMgr is rejected by a thrown exception. Otherwise the same bean, cast to
 * MDBRequestBean, replies with a ResponseSessionTimers, or with an MDBRequestException if anything
 * in between fails.
 */
package oracle.oats.request.session;

import java.util.Date;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestSessionTimers implements IMDBRequest
{
	static final long serialVersionUID  = 1L;
	private int m_callbackId;
	
	public RequestSessionTimers(int callbackId)
	{
	    m_callbackId = callbackId;
	}
	public String toString()
	{
	    return "<RequestSessionTimers taskid=\""+m_callbackId+"\"/>";
	}
	public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
	{
        if(!(bean instanceof ISessionMgr))
            throw new RequestRejectedException("Invoked from non-SessionsBean: "+bean);
            
        try
        {
            ISessionMgr sessionBean = (ISessionMgr)bean;
            MDBRequestBean mbean = (MDBRequestBean)bean;
            Date sessionStartTime = sessionBean.getStartTime();
            Date currentTime = new Date();
			// The duration is the current time minus the start, in milliseconds: a start of 1000
			// ms and a current time of 61000 ms gives 60000. A null start time throws here and is
			// returned as an exception reply.
			ResponseSessionTimers response = new ResponseSessionTimers(m_callbackId, sessionStartTime, currentTime.getTime()-sessionStartTime.getTime());
            mbean.sendReply(m, response);
        }
        catch(Exception e)
        {
            MDBRequestBean mbean = (MDBRequestBean)bean;
            MDBRequestException resp = new MDBRequestException(e, m_callbackId);
            mbean.sendReply(m, resp);
        }
	}	
}
