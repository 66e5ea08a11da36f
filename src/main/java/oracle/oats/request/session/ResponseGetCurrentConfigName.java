package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

/**
 * Reply carrying the name of the current configuration, as returned by ISessionMgr.getCurrentConfig. invoke does nothing.
 */
public class ResponseGetCurrentConfigName implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;

    private int m_callbackId;
    private String m_configName;

    public ResponseGetCurrentConfigName(int callbackId, String configName)
    {
        m_callbackId = callbackId;
        m_configName = configName;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }

    public String getConfigName()
    {
        return m_configName;
    }

    public String toString()
    {
        return "<ResponseGetCurrentConfigName taskid=\""+m_callbackId+"\" configName=\""+m_configName+"\"/>";
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
