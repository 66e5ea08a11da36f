/*
 * Queries per-user status from the controller's VU reporter. invoke picks one of three reporter
 * overloads based on the paging values and whether a sort header was given. Whichever List comes
 * back is wrapped in a ResponseVUReporterQueryUserStatus with this request's task id and stored in
 * m_response.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.core.IVUManager;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterQueryUserStatus extends BaseMessage
{
    static final long  serialVersionUID = 1;
    /**
     * Optional column to order by. When it is null, the paged query runs without ordering
     * arguments. m_highestFirst only matters when a header is set.
     */
    private IVUManager.VUStatusHeader m_header;
    private boolean        m_highestFirst;
    private int            m_start;
    private int            m_count;

    public RequestVUReporterQueryUserStatus(String taskId,IVUManager.VUStatusHeader header,boolean highestFirst,int start,int count)
    {
        super(taskId);
        m_header = header;
        m_highestFirst = highestFirst;
        m_start = start;
        m_count = count;
    }

    /**
     * The header is appended through its toString, and a null header prints as "null".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVUReporterQueryUserStatus taskId=\"");

        sb.append(m_taskID);
        sb.append("\" header=\"");
        sb.append(m_header);
        sb.append("\" highestFirst=\"");
        sb.append(m_highestFirst);
        sb.append("\"");
        sb.append(" start=\"");
        sb.append(m_start);
        sb.append("\" count=\"");
        sb.append(m_count);
        sb.append("\"/>");

        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        List        data;
        // A negative start or count, for example start=0 with count=-1, asks for every user. The
        // no-argument query runs and the header and order are ignored even when they are set.
        if ((m_start < 0) || (m_count < 0))
        {
            data = controller.getVUReporter().queryUserStatus();
        }
        else
        {
            // The values are now both zero or more, for example start=10 with count=20. A null
            // header uses queryUserStatus(10,20). Otherwise the call also passes the header and
            // m_highestFirst.
            if (m_header == null)
            {
                data = controller.getVUReporter().queryUserStatus(m_start,m_count);
            }
            else
            {
                data = controller.getVUReporter().queryUserStatus(m_header,m_highestFirst,m_start,m_count);
            }
        }
        m_response = new ResponseVUReporterQueryUserStatus(m_taskID,data);
    }
}
