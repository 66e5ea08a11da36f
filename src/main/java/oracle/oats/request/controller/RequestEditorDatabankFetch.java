/*
 * Requests a block of databank rows for a script: the start index, row count, variable names and
 * optional databank name go to the controller's editor, and the two-dimensional string array it
 * returns is wrapped in a ResponseEditorDatabankFetch under the same task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorDatabankFetch extends BaseMessage
{
    static final long serialVersionUID = 1L;

    private ScriptInfo      m_script;
    private int             m_start;
    private int             m_count;
    private String[]        m_vars;
    /**
     * Holds "" when the five-argument constructor is used; the value is forwarded unchanged to
     * databankFetch.
     */
    private String          m_databankName;

    public RequestEditorDatabankFetch( final String taskId, final ScriptInfo script, final int start,
                                       final int count, final String[] vars, final String databankName){
        super( taskId );
        m_script = script;
        m_start = start;
        m_count = count;
        m_vars = vars;
        m_databankName = databankName;
    }

    public RequestEditorDatabankFetch( final String taskId, final ScriptInfo script, final int start,
                                       final int count, final String[] vars ){
        super( taskId );
        m_script = script;
        m_start = start;
        m_count = count;
        m_vars = vars;
        // Defaults the databank name to "" rather than null, so databankFetch receives a non-null
        // name from this constructor.
        m_databankName = "";
    }
    
    public String toString()
    {
        // Only the script name, start and count are logged; the variable list and databank name
        // are omitted.
        return new StringBuilder( "<RequestEditorDatabankFetch taskId=\"" ).append( m_taskID ).append( "\" script=\"" ).append( m_script.getName() ).append( "\" start=\"" ).append( m_start ).append( "\" count=\"" ).append( m_count ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;

        String[][] data = controller.getEditor().databankFetch( m_script, m_start, m_count, m_vars, m_databankName);

        m_response = new ResponseEditorDatabankFetch( m_taskID, data );
    }
}
