package oracle.oats.request.controller;

import java.util.Map;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 *
 *Obtains the attributes associated with the namespace.
 *
 */
public class RequestEditorGetAttributes extends BaseMessage
{
    static final long serialVersionUID = 1L;

    private String  m_settingNamespace; 
    
    /**
     * Initializes a new instance of the RequestEditorGetAttributes class.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param settingNamespace settingNamespace specifies a namespace by which the controller will limit the list of
     *            returned attributes.
     */
    public RequestEditorGetAttributes( final String taskId, final String settingNamespace )
    {
        super( taskId );
        
        m_settingNamespace = settingNamespace;
    }
    
    public String toString()
    {
        return new StringBuilder("<RequestEditorGetAttributes taskId=\"").append( m_taskID ).append( "\" settingNamespace=\"" ).append( m_settingNamespace ).append( "\"/>" ).toString();
    }
    
    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;

        // The namespace is passed through as given, including null.
        Map attributes = controller.getEditor().getAttributes( m_settingNamespace );
        
        // A response is always created; a null map is sent as-is with an error string added, so
        // callers must check the error before the attributes.
        m_response = new ResponseEditorGetAttributes( m_taskID,  attributes );
        if ( attributes == null)
        {
            m_response.setErrorString( "Unable to obtain attribute list" );
        }
    }
}
