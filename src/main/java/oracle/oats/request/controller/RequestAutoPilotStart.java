package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.RampMonitor;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Asks the controller's auto pilot to start, driven either by ramp info or by a scenario, and
 * always answers with a BaseMessage for the same task id.
 */
public class RequestAutoPilotStart extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    private RampMonitor m_rampInfo;
    private Scenario    m_scn;
    private boolean     m_wait;

    /**
     * Instantiates a new RequestAutoPilotStart.
     * 
     * @param taskId
     *            the id associated with the task to perform
     * @param rampInfo
     *            the ramp info.
     * @param wait
     *            whether to wait.
     */
    public RequestAutoPilotStart( final String taskId, final RampMonitor rampInfo, final boolean wait )
    {
        super( taskId );
        
        m_rampInfo = rampInfo;
        m_wait = wait;
    }
    
    /**
     * Instantiates a new RequestAutoPilotStart.
     * 
     * @param id
     *            the id associated with the task to perform.
     * @param scn
     *            the scn.
     * @param waitForServerStats
     *            true if you want to wait for the server statistics
     */
    public RequestAutoPilotStart( final String id, final Scenario scn, final boolean waitForServerStats )
    {
        super( id );
        
        m_scn = scn;
        m_wait = waitForServerStats;
    }
    
    @Override
    public String toString()
    {
        // The ramp info is shown only as "..." and the scenario is not shown at all.
        return new StringBuilder( "<RequestAutoPilotStart taskId=\"" ).append( m_taskID ).append( "\" rampInfo=\"..." ).append( "\" wait=\"" ).append( m_wait ).append( "\"/>" ).toString();
    }
    
    @Override
    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;
        
        // The ramp-info constructor leaves m_scn null and the scenario constructor leaves
        // m_rampInfo null, so a null ramp info selects the scenario path.
        if ( m_rampInfo != null )
        {
            // A false return still produces a response, carrying an error string instead of no
            // reply.
            if ( controller.getAutoPilot().start( m_rampInfo, m_wait ) )
                m_response = new BaseMessage( m_taskID );
            else
            {
                m_response = new BaseMessage( m_taskID );
                m_response.setErrorString( "Auto Pilot was unable to start." );
            }
        }
        else
        {
            if ( controller.getAutoPilot().start( m_scn, m_wait ) )
                m_response = new BaseMessage( m_taskID );
            else
            {
                m_response = new BaseMessage( m_taskID );
                m_response.setErrorString( "Auto Pilot was unable to start." );
            }
        }
    }
}
