/*
 * Halts virtual users through the controller's VU run controller. The target is either every user
 * or a given set of ids. Once the halt call returns, invoke stores a bare BaseMessage with the
 * same task id in m_response as the acknowledgement.
 */
package oracle.oats.request.controller;

import java.util.Set;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerHaltVirtualUser extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * The ids of the users to halt. A null value means halt all users.
     */
    private Set       m_vurIds;

    public RequestVURunControllerHaltVirtualUser(String taskId,Set vurIds)
    {
        super(taskId);
        m_vurIds = vurIds;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerHaltVirtualUser taskId=\"");

        sb.append(m_taskID);
        // The ids are left out of the text form and shown only as "...".
        sb.append("\" vurIds=\"...\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // Only null selects the no-argument halt. An empty set still goes to the set overload, so
        // its result depends on that method.
        if (m_vurIds == null)
        {
            controller.getVURunController().haltVirtualUsers();
        }
        else
        {
            controller.getVURunController().haltVirtualUsers(m_vurIds);
        }
        m_response = new BaseMessage(m_taskID);
    }
}
