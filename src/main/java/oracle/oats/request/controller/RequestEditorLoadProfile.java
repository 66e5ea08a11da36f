/*
 * Loads a dynamic profile identified by repository, workspace, type and name, optionally with sync
 * points, through the controller's editor together with its AutoPilot. The profile comes back in a
 * ResponseEditorLoadProfile; a null profile or a ControllerException is reported through the
 * response's error string rather than thrown.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.ControllerException;
import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorLoadProfile extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    private String     m_repository;
    private String     m_workspace;
    private String     m_type;
    private String     m_name;
    private String[]   m_syncPoints;

    /**
     * This form leaves m_syncPoints null, and that null is what loadProfile receives.
     */
    public RequestEditorLoadProfile( final String taskId, final String repository, final String workspace, final String type, final String name )
    {
        super( taskId );
        
        m_repository = repository;            
        m_workspace = workspace;
        m_type = type;
        m_name = name;
    }

    
    public RequestEditorLoadProfile( final String taskId, final String repository, final String workspace, final String type, final String name, final String[] syncPoints )
    {
        super( taskId );
        
        m_repository = repository;            
        m_workspace = workspace;
        m_type = type;
        m_name = name;
        m_syncPoints = syncPoints;
    }

    public String toString()
    {
        return new StringBuilder("<RequestEditorLoadProfile taskId=\"").append( m_taskID ).append( "\" name=\"" ).append( m_name ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        try
        {
            IController controller = (IController)mc;
         
	        DynamicProfile profile = controller.getEditor().loadProfile(m_repository, m_workspace, m_type, m_name, m_syncPoints, controller.getAutoPilot());
	
	        m_response = new ResponseEditorLoadProfile( m_taskID, profile );
	        // A null profile still produces a response, but one marked with an error string so it
	        // can be told apart from a loaded profile.
	        if (profile == null)
            {
	            m_response.setErrorString( "Unable to obtain profile." );
	        }
        } 
        catch (ControllerException e)
        {
            // Only ControllerException is caught; the response then carries no profile, an error
            // string and the exception itself, while other exceptions, including a failed cast,
            // leave invoke.
            m_response = new ResponseEditorLoadProfile( m_taskID, null );
            m_response.setErrorString( "Encountered storage error obtaining the profile." );
            m_response.setThrowable( e );
        }
    }
}
