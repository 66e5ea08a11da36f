package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/** 
 * RequestIsPowerUser instructs the controller to determine whether or not it is a power user.
 *
 */
public class RequestIsPowerUser extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    /**
     * Initializes a new instance of the RequestIsPowerUser class.
     * 
     * @param taskId - The id associated with the task to perform.
     */
    public RequestIsPowerUser( final String taskId )
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder("<RequestIsPowerUser taskId=\"").append( m_taskID ).append( "\"/>" ).toString();
    }

    /**
     * The controller's own isPowerUser answer is sent back as a boolean under the task id.
     */
    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc; 
        
        boolean flag = controller.isPowerUser();
        
        m_response = new ResponseIsPowerUser( m_taskID, flag );
    }
}
