/*
 * A reply carrying a session manager's integer state flag, as RequestSessionState builds it from
 * getState, together with the callback id. invoke is empty, so delivering it to a bean does
 * nothing, and the receiver reads the flag through getFlag.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

public class ResponseSessionState implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;
    
    private int m_callbackId;
    private int m_flag;
    
    public ResponseSessionState(int callbackId, int flag)
    {
        m_callbackId = callbackId;
        m_flag = flag;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }
    
    public String toString()
    {
        return "<ResponseSessionState taskid=\""+m_callbackId+"\" flag=\""+m_flag+"\"/>";
    }

    public int getFlag()
    {
        return m_flag;
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
