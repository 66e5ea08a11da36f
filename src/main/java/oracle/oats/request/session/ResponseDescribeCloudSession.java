/*
 * A reply carrying a cloud session descriptor and the callback id of the request it answers.
 * invoke is empty, so delivering it to a bean has no effect, and the descriptor is read only
 * through getSession.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.cloud.api.ICloudSessionDescriptor;

public class ResponseDescribeCloudSession implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;

    private int m_callbackId;
    private ICloudSessionDescriptor m_session;
     
    public ResponseDescribeCloudSession(int callbackId, ICloudSessionDescriptor session)
    {
        m_callbackId = callbackId;
        m_session = session;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }
    
    public String toString()
    {
        // The name is read from the descriptor, so a null descriptor makes toString throw
        // NullPointerException.
        return "<ResponseGetCloudSession taskid=\""+m_callbackId+"\" name=\""+m_session.getCloudName()+"\"/>";
    }

    public ICloudSessionDescriptor getSession() {
		return m_session;
	}
   
    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
