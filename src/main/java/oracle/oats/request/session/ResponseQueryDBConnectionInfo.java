/*
 * A reply holding one string of data and the callback id of the request it answers. invoke is
 * empty and declares no exception, so the payload is read only through getConfigName.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

public class ResponseQueryDBConnectionInfo implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;
    
    private int m_callbackId;
    private String m_data;
    
    public ResponseQueryDBConnectionInfo(int callbackId, String data)
    {
        m_callbackId = callbackId;
        m_data = data;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }
    
    public String toString()
    {
        // The data is left out of the text and shown only as an ellipsis.
        return "<ResponseQueryDBConnectionInfo taskid=\""+m_callbackId+"\" data=\"...\"/>";
    }

    public String getConfigName()
    {
        return m_data;
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx)
    {
    }
}
