/*
 * A request that reads a session manager's state flag and replies with it. A bean that is not an
 * ISessionMgr is rejected by a thrown RequestRejectedException before any reply. Otherwise the
 * same bean is cast to MDBRequestBean to send either a ResponseSessionState carrying the flag or
 * an MDBRequestException carrying the failure, both tagged with the callback id.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestSessionState implements IMDBRequest
{
    static final long serialVersionUID  = 1L;
    private int m_callbackId;

    public RequestSessionState(int callbackId)
    {
        m_callbackId = callbackId;
    }

    public String toString()
    {
        return "<RequestSessionState taskid=\""+m_callbackId+"\"/>";
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
        if(!(bean instanceof ISessionMgr))
            throw new RequestRejectedException("Invoked from non-SessionsBean: "+bean);
            
        try
        {
            ISessionMgr sessionBean = (ISessionMgr)bean;
            int flag = sessionBean.getState();
            
            MDBRequestBean mbean = (MDBRequestBean)bean;
            ResponseSessionState response = new ResponseSessionState(m_callbackId, flag);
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
