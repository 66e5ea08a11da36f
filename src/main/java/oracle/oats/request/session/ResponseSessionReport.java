package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

/**
 * Reply carrying a generated session report. invoke does nothing.
 */
public class ResponseSessionReport implements IMDBRequest, IMDBRequestResponse
{
    static final long serialVersionUID  = 1L;

    private int m_callbackId;
    private String m_report;

    public ResponseSessionReport(int callbackId, String report)
    {
        m_callbackId = callbackId;
        m_report = report;
    }

    public int getCallbackId()
    {
        return m_callbackId;
    }

    public String getReport()
    {
        return m_report;
    }

    public String toString()
    {
        return "<ResponseSessionReport taskid=\""+m_callbackId+"\" report=\""+m_report+"\"/>";
    }

    public void invoke(Object bean, Message m, MessageDrivenContext ctx) throws Exception
    {
    }
}
