package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Requests this controller to report its power user count.
 * 
 *
 */
public class RequestGetPowerUserCount extends BaseMessage
{
    static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the RequestGetPowerUserCount class.
     * 
     * @param taskId - The id associated with the task to perform.
     */
    public RequestGetPowerUserCount( final String taskId )
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder("<RequestGetPowerUserCount taskId=\"").append( m_taskID ).append( "\"/>" ).toString();
    }

    /**
     * Reads the power user count from the controller and replies with it under the task id.
     */
    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;
        
        int iCount = controller.getPowerUserCount();
        
        m_response = new ResponseGetPowerUserCount( m_taskID, iCount );
    }
}
