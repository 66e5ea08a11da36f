/*
 * Asks the controller's VU run controller for the run settings of the users in a list of integer
 * ids. It wraps the returned ArrayList of RunSettings in a ResponseVURunControllerQueryRunSettings
 * with this request's task id. The reply is left in m_response.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;

import javax.jms.Message;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerQueryRunSettings extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * These ids are forwarded unchanged to queryRunSettings. Null or empty lists get no special
     * handling here.
     */
    private ArrayList<Integer>  m_vurIds;

    public RequestVURunControllerQueryRunSettings(String taskId,ArrayList<Integer> vurIds)
    {
        super(taskId);
        m_vurIds = vurIds;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerQueryRunSettings taskId=\"");

        sb.append(m_taskID);
        sb.append("\" vurIds=\"...\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // Whatever list queryRunSettings returns, including null, goes into the response without
        // being checked.
        ArrayList<RunSettings>  runSettings = controller.getVURunController().queryRunSettings(m_vurIds);
        m_response = new ResponseVURunControllerQueryRunSettings(m_taskID,runSettings);
    }
}
