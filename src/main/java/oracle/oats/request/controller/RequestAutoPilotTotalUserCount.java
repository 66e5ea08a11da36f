/*
 * Asks the controller's AutoPilot for its total user count and returns it in a
 * ResponseAutoPilotTotalUserCount tagged with the same task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestAutoPilotTotalUserCount extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    /**
     * Initializes a new instance of the RequestAutoPilotTotalUserCount class.
     * 
     * @param taskId - The id associated with the task to perform.
     */
    public RequestAutoPilotTotalUserCount(final String taskId )
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder("<RequestAutoPilotTotalUserCount taskId=\"").append( m_taskID ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        // The consumer that receives this message must implement IController, or this cast throws
        // ClassCastException.
        IController controller = (IController)mc; 

        int iTotal = controller.getAutoPilot().totalUserCount();
        
        // The reply carries the request's m_taskID alongside the count, and no error string is set
        // whatever the count is.
        m_response = new ResponseAutoPilotTotalUserCount( m_taskID, iTotal );
    }
}
