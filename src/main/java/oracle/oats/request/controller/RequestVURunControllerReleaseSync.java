/*
 * Releases one named sync point through the controller's VU run controller. Once releaseSync
 * returns, a bare BaseMessage with the same task id is placed in m_response as the
 * acknowledgement.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerReleaseSync extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * This name is passed unchanged to releaseSync. A null value is neither checked nor replaced
     * here.
     */
    private String    m_syncName;

    public RequestVURunControllerReleaseSync(String taskId,String syncName)
    {
        super(taskId);
        m_syncName = syncName;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerReleaseSync taskId=\"");

        sb.append(m_taskID);
        sb.append("\" syncName=\"");
        sb.append(m_syncName);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // If releaseSync throws, the exception leaves invoke and no acknowledgement is set.
        controller.getVURunController().releaseSync(m_syncName);
        m_response = new BaseMessage(m_taskID);
    }
}
