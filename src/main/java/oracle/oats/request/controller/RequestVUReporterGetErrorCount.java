/*
 * Asks the controller's VU reporter for its error count and replies with a
 * ResponseVUReporterGetErrorCount that holds that int and this request's task id. The consumer
 * calls invoke, and invoke leaves the reply in the inherited m_response field.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterGetErrorCount extends BaseMessage
{
    static final long serialVersionUID=1;

    public RequestVUReporterGetErrorCount(String taskId)
    {
        super(taskId);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVUReporterGetErrorCount taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        // If the consumer is not an IController, the cast throws ClassCastException, which leaves
        // invoke before any response is set.
        IController controller = (IController)mc;
        int         data       = controller.getVUReporter().getErrorCount();
        m_response = new ResponseVUReporterGetErrorCount(m_taskID,data);
    }
}
