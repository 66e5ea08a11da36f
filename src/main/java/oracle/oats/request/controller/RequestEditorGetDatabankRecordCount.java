/*
 * Asks the controller's editor how many records a script's databank holds and returns that int in
 * a ResponseEditorGetDatabankRecordCount under the same task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorGetDatabankRecordCount extends BaseMessage
{
    static final long serialVersionUID = 1L;

    private ScriptInfo      m_script;
    private String          m_databankName;

    /**
     * Without a databank name the field is set to "" instead of null, and that empty name is what
     * getDatabankRecordCount receives.
     */
    public RequestEditorGetDatabankRecordCount( final String taskId, final ScriptInfo script ){
        super( taskId );
        m_script = script;
        m_databankName = "";
    }

    public RequestEditorGetDatabankRecordCount( final String taskId, final ScriptInfo script, final String databankName ){
        super( taskId );
        m_script = script;
        m_databankName = databankName;
    }
    
    public String toString()
    {
        // The databank name is not logged, so requests for different databanks of one script print
        // alike.
        return new StringBuilder("<RequestEditorGetDatabankRecordCount taskId=\"").append( m_taskID ).append( "\" script=\"" ).append( m_script.getName() ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;

        // The count is wrapped as returned; no error string is set here, whatever its value.
        int data = controller.getEditor().getDatabankRecordCount( m_script, m_databankName);

        m_response = new ResponseEditorGetDatabankRecordCount( m_taskID, data );
    }
}
