/*
 * Fetches the databank variables of a script from the controller's editor and returns the
 * resulting DatabankVariable array in a ResponseEditorGetDatabankVariables with the same task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DatabankVariable;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorGetDatabankVariables extends BaseMessage
{
    static final long serialVersionUID = 1L;

    private ScriptInfo          m_script;
    private String              m_databankName;

    /**
     * The two-argument form stores "" as the databank name, so getDatabankVariables is passed an
     * empty string rather than null.
     */
    public RequestEditorGetDatabankVariables( final String taskId, final ScriptInfo script ){
        super( taskId );
        m_script = script;
        m_databankName = "";
    }

    /**
     * Stores the name parameter as given, null included.
     */
    public RequestEditorGetDatabankVariables( final String taskId, final ScriptInfo script, final String datanbankName ){
        super( taskId );
        m_script = script;
        m_databankName = datanbankName;
    }

    public String toString()
    {
        return new StringBuilder( "<RequestEditorGetDatabankVariables taskId=\"" ).append( m_taskID ).append( "\" script=\"" ).append( m_script.getName() ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;

        // The array goes into the response as returned; unlike the profile loader, no null check
        // or error string is applied.
        DatabankVariable[] data = controller.getEditor().getDatabankVariables( m_script, m_databankName );

        m_response = new ResponseEditorGetDatabankVariables( m_taskID, data );
    }
}
