/*
 * Has the controller's editor validate the jobs of a scenario and returns the list it produces in
 * a ResponseEditorValidateJobs; on ControllerException the response carries a null list, an error
 * string and the exception.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;

import javax.jms.Message;

import oracle.oats.client.controller.ControllerException;
import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorValidateJobs extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    private Scenario     m_scenario;
    
    /**
     * Initializes a RequestEditorValidateJobs instance.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param scenario  the Scenario whose jobs are validated.
     */
    public RequestEditorValidateJobs( final String taskId, final Scenario scenario )
    {
        super( taskId );
        
        m_scenario = scenario;
    }

    public String toString()
    {
        // Delegates to Scenario.toString, so the logged text depends on how Scenario renders
        // itself.
        return new StringBuilder( "<RequestEditorValidateJobs taskId=\"" ).append( m_taskID ).append( "\" scenario=\"" ).append( m_scenario.toString() ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        try
        {
            IController controller = (IController)mc;
            
            // The ArrayList is passed to the response as returned, without a null or emptiness
            // check.
            ArrayList alBadJobs = controller.getEditor().validateJobs( m_scenario );
            
            m_response = new ResponseEditorValidateJobs( m_taskID, alBadJobs );
        }
        catch (ControllerException e)
        {
            // A null list plus error string and throwable marks the failure; exceptions other than
            // ControllerException are not caught here.
            m_response = new ResponseEditorValidateJobs( m_taskID, null );
            m_response.setErrorString( "Encountered error obtaining bad job names in the scenario" );
            m_response.setThrowable( e );
        }
    }
}
