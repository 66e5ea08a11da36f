/*
 * Sends a scenario to the controller's editor to be saved and replies with a BaseMessage under the
 * same task id, which gets an error string and the exception when saving throws
 * ControllerException. Its toString embeds the scenario as XML for logging.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.ControllerException;
import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class RequestEditorSaveScenario extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    private Scenario     m_scenario;
    
    /**
     * Initializes a RequestEditorSaveScenario instance.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param scenario  the Scenario to be saved.
     */
    public RequestEditorSaveScenario( final String taskId, final Scenario scenario )
    {
        super( taskId );
        
        m_scenario = scenario;
    }

    public String toString()
    {
        // Built as an opening element, not self-closing, because the serialized scenario and a
        // closing tag follow on later lines.
        String result = new StringBuilder("<RequestEditorSaveScenario taskId=\"").append(  m_taskID ).append( "\">" ).toString();
        
        try
        {
            if ( m_scenario != null )
            {
                // A null scenario skips serialization, giving just the opening and closing tags.
                result = result + "\r\n" + XmlSerializer.save( m_scenario, null );
            }
        }
        catch ( XmlSerializationException e )
        {
            // If serialization fails, a placeholder element stands in for the scenario and the
            // closing tag is still appended.
            result += "\r\n\t<Scenario serializable=\"False\"/>";
        }
        
        result += "\r\n</RequestEditorSaveScenario>";
        
        return result;
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        try
        {
            IController controller = (IController)mc;
            
            controller.getEditor().saveScenario( m_scenario );
            
            // Success is signalled by a reply with no error string.
            m_response = new BaseMessage( m_taskID );
        }
        catch (ControllerException e)
        {
            m_response = new BaseMessage( m_taskID );
            m_response.setErrorString( "Encountered storage error saving the scenario" );
            m_response.setThrowable( e );
        }
    }
}
