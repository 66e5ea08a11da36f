/*
 * Reads the running count from the controller's VU reporter and returns it in a
 * ResponseVUReporterGetRunningCount tagged with this request's task id. invoke places the reply in
 * the inherited m_response field.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterGetRunningCount extends BaseMessage
{
    /**
     * A fixed serialization id keeps serialized instances readable across builds, as long as the
     * class's fields stay compatible.
     */
    static final long serialVersionUID=10000621200400003L;

    public RequestVUReporterGetRunningCount(String taskId)
    {
        super(taskId);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVUReporterGetRunningCount taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        // The cast ties this request to IController consumers. Any other consumer throws
        // ClassCastException.
        IController controller = (IController)mc;
        int         data       = controller.getVUReporter().getRunningCount();
        m_response = new ResponseVUReporterGetRunningCount(m_taskID,data);
    }
}
