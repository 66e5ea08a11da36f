/*
 * Passes a dynamic profile to the controller's editor as the default and acknowledges with a
 * BaseMessage under the same task id; toString renders the profile as XML between opening and
 * closing request tags.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class RequestEditorSetDefaultProfile extends BaseMessage
{
    //  for serialization
    static final long serialVersionUID = 1L;

    private DynamicProfile m_profile;
    
    public RequestEditorSetDefaultProfile( final String taskId, final DynamicProfile profile )
    {
        super( taskId );
        
        m_profile = profile;
    }

    public String toString()
    {
        String result = new StringBuilder( "<RequestEditorSetDefaultProfile taskId=\"" ).append( m_taskID ).append( "\">" ).toString(); //$NON-NLS-1$ //$NON-NLS-2$
        
        try
        {
            // With a null profile only the two request tags appear, and setDefaultProfile still
            // receives null in invoke.
            if ( m_profile != null )
            {
                result = result + "\r\n" + XmlSerializer.save( m_profile, null );
            }
        }
        catch ( XmlSerializationException e )
        {
            // A serialization failure is shown as a placeholder element instead of propagating, so
            // toString itself does not throw XmlSerializationException.
            result += "\r\n\t<DynamicProfile serializable=\"False\"/>";
        }
        
        result += "\r\n</RequestEditorSetDefaultProfile>";
        
        return result;
    }

    public void invoke( final IMessageConsumer mc, final Message msg) throws Exception
    {
        IController controller = (IController)mc; 
        
        // Not wrapped in a try block, so any exception here escapes invoke before a response is
        // set.
        controller.getEditor().setDefaultProfile( m_profile );
        
        m_response = new BaseMessage( m_taskID );
    }
}
