/*
 * Hands a list of attributes to the controller's editor to be set and acknowledges with a
 * BaseMessage that carries the task id.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestEditorSetAttributes extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    /**
     * Raw List; its element type is left to setAttributes, and toString prints the literal {list}
     * rather than its contents.
     */
    private List m_attributes;
    
    /**
     * Initializes a RequestEditorSetAttributes instance.
     * 
     * @param taskId - The id associated with the task to perform.
     * @param attributes - The attributes to set.
     */
    public RequestEditorSetAttributes( final String taskId, final List attributes )
    {
        super( taskId );
        
        m_attributes = attributes;
    }
    
    public String toString()
    {
        return new StringBuilder( "<RequestEditorSetAttributes taskId=\"" ).append( m_taskID ).append( "\" attributes=\"{list}\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc; 
        
        // No error string is set; an exception from setAttributes propagates out of invoke with
        // m_response unassigned.
        controller.getEditor().setAttributes( m_attributes );
        
        m_response = new BaseMessage( m_taskID );
    }

}
