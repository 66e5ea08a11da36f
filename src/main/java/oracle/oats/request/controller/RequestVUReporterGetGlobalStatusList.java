/*
 * Requests one page of the VU reporter's global status list. The window is set by a start index
 * and a count fixed at construction. invoke passes the window to the reporter unchanged and wraps
 * the returned List in a ResponseVUReporterGetGlobalStatusList with the same task id, stored in
 * m_response.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterGetGlobalStatusList extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * Start index and page size of the requested window. Nothing here checks their range; the
     * reporter decides what negative or oversized values mean.
     */
    private int       m_start;
    private int       m_count;

    public RequestVUReporterGetGlobalStatusList(String taskId,int start,int count)
    {
        super(taskId);
        m_start = start;
        m_count = count;
    }

    /**
     * Unlike the parameterless requests, the text form also shows start and count, for example
     * start="0" count="50".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVUReporterGetGlobalStatusList taskId=\"");

        sb.append(m_taskID);
        sb.append("\" start=\"");
        sb.append(m_start);
        sb.append("\" count=\"");
        sb.append(m_count);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        List        data       = controller.getVUReporter().getGlobalStatusList(m_start,m_count);
        m_response = new ResponseVUReporterGetGlobalStatusList(m_taskID,data);
    }
}
