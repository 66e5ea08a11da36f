/*
 * A request that stops the session held by a session manager bean and acknowledges with a
 * ResponseGeneric carrying the callback id. A bean that is not an ISessionMgr is rejected by a
 * thrown RequestRejectedException with no reply. Failures inside stopSession or while sending are
 * wrapped in an MDBRequestException and sent as the reply instead.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;
import oracle.oats.request.common.ResponseGeneric;

public class RequestStopSession implements IMDBRequest
{
    static final long serialVersionUID  = 1L;
    private int m_callbackId;

    public RequestStopSession(int callbackId)
    {
        m_callbackId = callbackId;
    }

    public String toString()
    {
        return "<RequestStopSession taskid=\""+m_callbackId+"\"/>";
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
        if(!(bean instanceof ISessionMgr))
            throw new RequestRejectedException("Invoked from non-SessionsBean: "+bean);
            
        try
        {
            ISessionMgr sessionBean = (ISessionMgr)bean;
            sessionBean.stopSession();
            
            // The reply is sent only after stopSession returns, so an acknowledgement means the
            // stop call completed without throwing.
            MDBRequestBean mbean = (MDBRequestBean)bean;
            ResponseGeneric response = new ResponseGeneric(m_callbackId);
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
