/*
 * Carries a session name and power-user flag to the controller, which connects to that session; a
 * plain BaseMessage with the same task id is the reply.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestControllerAttachSession extends BaseMessage
{
    private String m_sessionName;
    /**
     * Passed to connectToSession but left out of toString, so logs show only the task id and
     * session name.
     */
    private boolean m_isPowerUser;

    static final long serialVersionUID = 1L;
    
    public RequestControllerAttachSession( final String taskId, final String sessionName, final boolean isPowerUser )
    {
        super( taskId );
        
        m_sessionName = sessionName;
        m_isPowerUser = isPowerUser;
    }

    public String toString()
    {
        return new StringBuilder("<RequestControllerAttachSession taskId=\"").append( m_taskID ).append( "\" sessionName=\"" ).append( m_sessionName ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, Message msg ) throws Exception
    {
        IController controller = (IController)mc; 
        
        // Any exception from connectToSession propagates out of invoke before m_response is
        // assigned.
        controller.connectToSession( m_sessionName, m_isPowerUser );
        
        m_response = new BaseMessage( m_taskID );
    }
}
