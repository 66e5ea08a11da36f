/*
 * Releases the virtual users whose ids are in the given set through the controller's VU run
 * controller. After the call, a bare BaseMessage with this task id is placed in m_response as the
 * acknowledgement.
 */
package oracle.oats.request.controller;

import java.util.Set;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerReleaseVirtualUser extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * The ids to release. Unlike the halt and stop requests, there is no null branch here, so the
     * set, even a null one, goes straight to releaseVirtualUsers.
     */
    private Set       m_vurIds;

    public RequestVURunControllerReleaseVirtualUser(String taskId,Set vurIds)
    {
        super(taskId);
        m_vurIds = vurIds;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerReleaseVirtualUser taskId=\"");

        sb.append(m_taskID);
        // The ids are shown only as "..." in the text form.
        sb.append("\" vurIds=\"...\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        controller.getVURunController().releaseVirtualUsers(m_vurIds);
        m_response = new BaseMessage(m_taskID);
    }
}
