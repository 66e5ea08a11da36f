/*
 * A serializable request that carries a monitor configuration and a callback id; when invoked it
 * passes that configuration to the sessions bean's resyncAllSessionMonitors. No reply is sent from
 * invoke, so the callback id is only exposed through getCallbackId and toString.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.datasources.MonitorConfiguration;

public class RequestResyncAllSessionMonitors implements IMDBRequest, IMDBRequestResponse, Serializable
{
	static final long serialVersionUID  = 1L;
	private int m_callbackId;
	private MonitorConfiguration m_config = null;

	public RequestResyncAllSessionMonitors(int callbackId, MonitorConfiguration config)
	{
		m_callbackId = callbackId;
		m_config = config;
	}
	public int getCallbackId()
	{
	    return m_callbackId;
	}
	public String toString()
	{
        return "<RequestResyncAllSessionMonitors taskid=\""+m_callbackId+"\"/>";
	}
	public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
	{
	    ISessionsBean sessStatusMgr = (ISessionsBean)bean;
        // A null bean ends the request without any action, while a non-null bean of another type
        // has already failed the cast above with ClassCastException.
        if(sessStatusMgr == null)
            return;
        
        sessStatusMgr.resyncAllSessionMonitors(m_config);
	}
}
