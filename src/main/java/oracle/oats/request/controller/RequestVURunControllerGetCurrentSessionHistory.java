/*
 * Fetches the current session's HistoricalSession from the controller's VU run controller. It
 * returns the object in a ResponseVURunControllerGetCurrentSessionHistory that carries this
 * request's task id. invoke sets that reply in the inherited m_response field.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.core.HistoricalSession;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerGetCurrentSessionHistory extends BaseMessage
{
    static final long serialVersionUID=1;

    public RequestVURunControllerGetCurrentSessionHistory(String taskId)
    {
        super(taskId);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerGetCurrentSessionHistory taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        // The cast requires an IController consumer. Any other type throws ClassCastException
        // before the run controller is asked.
        IController       controller = (IController)mc;
        HistoricalSession data       = controller.getVURunController().getCurrentSessionHistory();
        m_response = new ResponseVURunControllerGetCurrentSessionHistory(m_taskID,data);
    }
}
