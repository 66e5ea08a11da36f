package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/** 
 * Instructs AutoPilot to stop.
 *
 */
public class RequestAutoPilotStop extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    /**
     * Initializes a new instance of the RequestAutoPilotStop class.
     * 
     * @param taskId - The id associated with the task to perform.
     */
    public RequestAutoPilotStop( final String taskId)
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder( "<RequestAutoPilotStop taskId=\"" ).append( m_taskID ).append( "\"/>" ).toString();
    }

    /**
     * A failed stop still answers with a response for the task id, marked with an error string.
     */
    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc; 

        if( controller.getAutoPilot().stop() )
            m_response = new BaseMessage( m_taskID );
        else
        {
            m_response = new BaseMessage( m_taskID );
            m_response.setErrorString( "Auto Pilot was unable to stop." );
        }
    }
}
