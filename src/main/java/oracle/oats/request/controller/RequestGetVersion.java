/*
 * Asks the controller for its VersionInfo and returns it in a ResponseGetVersion carrying the
 * request's task id.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.VersionInfo;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestGetVersion extends BaseMessage
{
    static final long serialVersionUID = 1L;
    
    public RequestGetVersion( final String taskId )
    {
        super( taskId );
    }

    public String toString()
    {
        return new StringBuilder("<RequestGetVersion taskId=\"").append( m_taskID ).append( "\"/>" ).toString();
    }

    public void invoke( final IMessageConsumer mc, final Message msg ) throws Exception
    {
        IController controller = (IController)mc;
        
        // The version is forwarded as returned; no error string is set even if it is null.
        VersionInfo version = controller.getVersion();
        
        m_response = new ResponseGetVersion( m_taskID, version );
    }
}
