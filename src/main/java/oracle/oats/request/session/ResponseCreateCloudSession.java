/*
 * A reply carrying the numeric id of a created cloud session together with the callback id of the
 * request it answers. invoke is empty, so delivering it to a bean has no effect; the id is read
 * through getSessionId.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

public class ResponseCreateCloudSession implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;

    private int m_callbackId;
    private int m_idSession;
    
    public ResponseCreateCloudSession(int callbackId, int idSession )
    {
        m_callbackId = callbackId;
        m_idSession = idSession;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }
    
    public String toString()
    {
        return "<ResponseCreateCloudSession taskid=\""+m_callbackId+"\" id=\""+m_idSession+"\"/>";
    }
    public int getSessionId()
    {
    	return m_idSession;
    }
    
    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
