/*
 * A reply that records a session manager's attach details: its state, name and full session name,
 * and the JNDI names of its input queue, raw counter queue and display, agent input, agent status
 * and aggregate counter topics. It also records the agent report interval and the database
 * connection info. The constructor reads each value from the manager once, and the getters return
 * those stored values without consulting the manager again. When delivered to a bean that
 * implements ICntrlInput, invoke hands this object to handleResponseAttachSession.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.ICntrlInput;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionMgr;
import oracle.oats.db.IDBConnectInfo;

public class ResponseAttachSession implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;
    private int m_callbackId;
    
    /**
     * The stored state flag has no getter and appears only in toString.
     */
    private int m_state;
    private String m_input_queue;
    private String m_display_topic;
    private String m_agent_input_topic;
    private String m_agentStatus_topic;
    private String m_counter_queue;
    private String m_agg_counter_topic;
    private String m_fullSessionName;
    private int m_report_interval;
    private String m_name;
    private IDBConnectInfo m_dbInfo;

    /**
     * smgr must be non-null; each of its getters is called here, so any getter that throws aborts
     * construction.
     */
    public ResponseAttachSession(ISessionMgr smgr, int callbackId)
    {
        m_callbackId = callbackId;

        m_state = smgr.getState();
        m_name = smgr.getName();
        m_input_queue = smgr.getInputQueueJNDI();
        m_display_topic = smgr.getDisplayTopicJNDI();
        m_agent_input_topic = smgr.getAgentInputTopicJNDI();
        m_agentStatus_topic = smgr.getAgentStatusTopicJNDI();
        m_counter_queue = smgr.getRawCounterQueueJNDI();
        m_agg_counter_topic = smgr.getAggregateCounterTopicJNDI();
        m_report_interval = smgr.getAgentReportInterval();
        m_dbInfo = smgr.getDBConnectionInfo();
        m_fullSessionName = smgr.getFullSessionName();
    }

    public String getName()
    {
        return m_name;
    }

    public String getInputQueueName()
    {
        return m_input_queue;
    }

    public String getDisplayTopic()
    {
        return m_display_topic;
    }

    public String getAgentInputTopic()
    {
        return m_agent_input_topic;
    }

    public String getAgentStatusTopic()
    {
        return m_agentStatus_topic;
    }

    public String getRawCounterQueue()
    {
        return m_counter_queue;
    }

    public String getAggCounterTopic()
    {
        return m_agg_counter_topic;
    }

    public int getReportInterval()
    {
        return m_report_interval;
    }
    
    public IDBConnectInfo getDBConnectionInfo()
    {
        return m_dbInfo;
    }

    public String getFullSessionName() {
		return m_fullSessionName;
	}
    public void invoke(Object bean, Message message, MessageDrivenContext context) throws Exception
    {
        // Beans that are not ICntrlInput, including null, are ignored, so no handler runs and no
        // error is raised.
        if(bean instanceof ICntrlInput)
        {
            ICntrlInput sessQ = (ICntrlInput)bean;
            sessQ.handleResponseAttachSession(message, this);
        }
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }

    /**
     * The full session name and the callback id are not part of this text.
     */
    public String toString()
    {
    	return "<ResponseAttachSession m_state=\""+m_state+"\" m_input_queue=\""+m_input_queue+"\" m_display_topic=\""+m_display_topic+"\" m_agent_input_topic=\""+m_agent_input_topic+"\" m_agentStatus_topic=\""+m_agentStatus_topic+"\" m_counter_queue=\""+m_counter_queue+"\" m_agg_counter_topic=\""+m_agg_counter_topic+"\" m_report_interval=\""+m_report_interval+"\" m_name=\""+m_name+"\" m_dbInfo=\""+m_dbInfo+"\"/>";
    }
}
