/*
 * Asks the controller's VU reporter for its finished count and replies with a
 * ResponseVUReporterGetFinishedCount that holds the int and the same task id. invoke puts the
 * reply in the inherited m_response field instead of returning it.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterGetFinishedCount extends BaseMessage
{
    static final long serialVersionUID=1;

    public RequestVUReporterGetFinishedCount(String taskId)
    {
        super(taskId);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVUReporterGetFinishedCount taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        // The consumer must be an IController. Any other type fails this cast with
        // ClassCastException, and m_response is left unset.
        IController controller = (IController)mc;
        int         data       = controller.getVUReporter().getFinishedCount();
        m_response = new ResponseVUReporterGetFinishedCount(m_taskID,data);
    }
}
