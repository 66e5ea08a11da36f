package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

/**
 * Reply to a session reservation: the name of the reserved session. invoke does nothing.
 */
public class ResponseReserveSession implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;

    private int m_callbackId;
    private String m_sessionName;

    public ResponseReserveSession(int callbackId, String sessionName)
    {
        m_callbackId = callbackId;
        m_sessionName = sessionName;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }

    public String getSessionName()
    {
        return m_sessionName;
    }

    public String toString()
    {
        return "<ResponseReserveSession taskid=\""+m_callbackId+"\" sessionName=\""+m_sessionName+"\"/>";
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
