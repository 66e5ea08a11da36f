package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.ControllerException;
import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Loads a scenario by repository, workspace and name, optionally overriding the repository.
 */
public class RequestEditorLoadScenario extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    private String     m_repository;
    private String     m_workspace;
    private String     m_name;
    /**
     * Left false by the four-argument constructor.
     */
    private boolean    m_overrideRepository = false;
    
    /**
     * Initializes a new instance of the RequestEditorLoadScenario class.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param repository The repository the scenario is from.
     * @param workspace The workspace the scenario is from.
     * @param name The name of the scenario.
     */
    public RequestEditorLoadScenario( final String taskId, final String repository, final String workspace, final String name )
    {
        super( taskId );
        
        m_repository = repository;            
        m_workspace = workspace;
        m_name = name;
    }

    /**
     * Initializes a new instance of the RequestEditorLoadScenario class.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param repository The repository the scenario is from.
     * @param workspace The workspace the scenario is from.
     * @param name The name of the scenario.
     * @param overrideRepository Whether to override the repository.
     */
    public RequestEditorLoadScenario( final String taskId, final String repository, final String workspace, final String name, final boolean overrideRepository )
    {
        super( taskId );
        
        m_repository = repository;            
        m_workspace = workspace;
        m_name = name;
        m_overrideRepository = overrideRepository;
    }
    
    public String toString()
    {
        // The override flag is not included in this text.
        return new StringBuilder( "<RequestEditorLoadScenario taskId=\"" ).append( m_taskID ).append( "\" repository=\"" ).append( m_repository ).append( "\" workspace=\"" ).append( m_workspace ).append( "\" name=\"" ).append( m_name ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        try
        {
	        IController controller = (IController)mc;
	        
	        // The auto pilot and the override flag are passed to the editor along with the
	        // location of the scenario.
	        Scenario scenario = controller.getEditor().loadScenario( m_repository, m_workspace, m_name, controller.getAutoPilot(), m_overrideRepository );
	        
	        m_response = new ResponseEditorLoadScenario( m_taskID, scenario );
	        // A null scenario is still answered, with the response built first and an error string
	        // added to it.
	        if (scenario == null)
            {
	            m_response.setErrorString( "Unable to obtain scenario" );
	        }
        }
        catch (ControllerException e)
        {
            // Only ControllerException is turned into a storage-error reply with the throwable
            // attached; any other exception propagates.
            m_response = new ResponseEditorLoadScenario( m_taskID, null );
            m_response.setErrorString( "Encountered storage error obtaining the scenario" );
            m_response.setThrowable( e );
        }
    }
}
