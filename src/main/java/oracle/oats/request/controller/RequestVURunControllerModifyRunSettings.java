/*
 * Applies new run settings to the virtual users named by a list of integer ids, through the
 * controller's VU run controller. Both the list and the settings are passed on exactly as
 * received. Once the call returns, a bare BaseMessage with this task id is placed in m_response as
 * the reply.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;

import javax.jms.Message;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerModifyRunSettings extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * This list is given to modifyRunSettings as it is. This class has no null branch, so a null
     * list is left for the run controller to handle.
     */
    private ArrayList<Integer>  m_vuIds;
    private RunSettings    m_newRunSettings;

    public RequestVURunControllerModifyRunSettings(String taskId,ArrayList<Integer> sessionVurIds,RunSettings newRunSettings)
    {
        super(taskId);
        m_vuIds = sessionVurIds;
        m_newRunSettings = newRunSettings;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerModifyRunSettings taskId=\"");

        sb.append(m_taskID);
        // The ids and the new settings are left out of the text form. Only the task id appears.
        sb.append("\" vurIds=\"...\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // If modifyRunSettings throws, the exception leaves invoke and m_response is never set.
        controller.getVURunController().modifyRunSettings(m_vuIds,m_newRunSettings);
        m_response = new BaseMessage(m_taskID);
    }
}
