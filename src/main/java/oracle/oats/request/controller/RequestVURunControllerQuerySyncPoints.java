/*
 * Asks the controller's VU run controller for its sync points. The returned List is wrapped in a
 * ResponseVURunControllerQuerySyncPoints that holds this request's task id, and invoke stores it
 * in the inherited m_response field.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerQuerySyncPoints extends BaseMessage
{
    static final long serialVersionUID=1;

    public RequestVURunControllerQuerySyncPoints(String taskId)
    {
        super(taskId);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerQuerySyncPoints taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        // The cast requires an IController consumer. Any other type throws ClassCastException, and
        // no reply is made.
        IController controller = (IController)mc;
        List        list       = controller.getVURunController().querySyncPoints();

        m_response = new ResponseVURunControllerQuerySyncPoints(m_taskID,list);
    }
}
