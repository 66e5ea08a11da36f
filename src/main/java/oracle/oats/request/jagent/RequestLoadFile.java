package oracle.oats.request.jagent;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.ICntrl;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.core.ISessionMgr;

/**
 * 
 * This message is passed to the message driven bean on CNTRL 
 */
public class RequestLoadFile implements IJavaAgentMessage 
{
    static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class, so this message always reports callback id 0.
	 */
	private int m_callbackId=0;
	private String m_requestKey;
	private String m_path; 
    
    /**
     * Create a request to load the file at the given path
     * @param requestKey String
     * @param path String
     */
    public RequestLoadFile(String requestKey, String path)
    {
		m_requestKey = requestKey;
		m_path = path;
    }

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("<RequestLoadFile");
		buffer.append(" callbackId=\"").append(m_callbackId).append("\"");
		buffer.append(" requestKey=\"").append(m_requestKey).append("\"");
		buffer.append(" path=\"").append(m_path).append("\"");
		buffer.append("/>");
		return buffer.toString();
	}

/**
 * Forwards this request to the controller of the session manager.
 * @param mdb java.lang.Object
 * @param msgDriven javax.jms.Message
 * @param ctx javax.ejb.MessageDrivenContext
 * @exception java.lang.Exception
 */
@Override
public void invoke(Object mdb, Message msgDriven, MessageDrivenContext ctx)
	throws Exception 
{
	// Does nothing when mdb is not a session manager or when it has no controller session, so the
	// request is dropped without an error.
	if (mdb instanceof ISessionMgr)
	{
		ISessionMgr worker = (ISessionMgr)mdb;
		// Assumes the session is an ICntrl; any other session type fails here with
		// ClassCastException.
		ICntrl cntrl = (ICntrl)worker.getWgSession();
		if (cntrl != null){
			// The controller gets both the JMS message and this request, so it can reply using the
			// request key and callback id.
			cntrl.onJavaAgentRequest(msgDriven, this);
		}
	}
}
	public String getPath() {
		return m_path;
	}

    /**
     * Get the callback id assigned to the request.
     * @return int
     */
    @Override
    public int getCallbackId() {
        return m_callbackId;
    }

	@Override
	public String getRequestKey() {
		return m_requestKey;
	}

}
