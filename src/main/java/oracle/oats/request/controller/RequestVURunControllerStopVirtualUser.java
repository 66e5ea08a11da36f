/*
 * Stops virtual users through the controller's VU run controller. The target is either every user
 * or a given set of ids. After the stop call returns, invoke stores a bare BaseMessage with this
 * task id in m_response as the reply.
 */
package oracle.oats.request.controller;

import java.util.Set;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerStopVirtualUser extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * The ids of the users to stop. A null value makes invoke call the no-argument
     * stopVirtualUsers.
     */
    private Set       m_vurIds;

    public RequestVURunControllerStopVirtualUser(String taskId,Set vurIds)
    {
        super(taskId);
        m_vurIds = vurIds;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerStopVirtualUser taskId=\"");

        sb.append(m_taskID);
        // The set is not expanded in the text form. Only "..." stands in for it.
        sb.append("\" vurId=\"...\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // Only a null reference selects the stop of all users. An empty set still goes to the set
        // overload.
        if (m_vurIds == null)
        {
            controller.getVURunController().stopVirtualUsers();
        }
        else
        {
            controller.getVURunController().stopVirtualUsers(m_vurIds);
        }
        m_response = new BaseMessage(m_taskID);
    }
}
