/*
 * Tells the controller to detach from its session and answers with a bare BaseMessage carrying the
 * task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestControllerDetachSession extends BaseMessage
{
    static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the RequestControllerDetachSession class.
     * 
     * @param taskId - The id associated with the task to perform.
     */
    public RequestControllerDetachSession( final String taskId )
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder("<RequestControllerDetachSession taskId=\"").append( m_taskID ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, Message msg ) throws Exception
    {
        IController controller = (IController)mc; 
        
        // If detachFromSession throws, the exception leaves invoke and m_response is never set;
        // otherwise the reply holds no error string.
        controller.detachFromSession();
        
        m_response = new BaseMessage( m_taskID );
    }
}
