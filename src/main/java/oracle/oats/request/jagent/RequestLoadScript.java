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
public class RequestLoadScript implements IJavaAgentMessage 
{
  static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class, so this message always reports callback id 0.
	 */
	private int m_callbackId=0;
	private String m_path;
	private String m_repository;
	private String m_workspace;
	private String m_script; 
  private String m_requestKey;

  /**
   * Create a request to load a script from a repository workspace
   * @param requestKey String
   * @param repository String
   * @param workspace String
   * @param script String
   */
  public RequestLoadScript(String requestKey, String repository, String workspace, String script)
  {
    m_requestKey = requestKey;
    m_repository = repository;
    m_workspace = workspace;
    m_script = script;
  }
	
  /**
   * Create a request to load the script at the given path
   * @param requestKey String
   * @param path String
   */
  public RequestLoadScript(String requestKey, String path )
  {
    m_requestKey = requestKey;
    m_path = path;
  }
 
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("<RequestLoadScript");
		buffer.append(" callbackId=\"").append(m_callbackId).append("\"");
		buffer.append(" requestKey=\"").append(m_requestKey).append("\"");
		buffer.append(" repository=\"").append(m_repository).append("\"");
		buffer.append(" workspace=\"").append(m_workspace).append("\"");
		buffer.append(" script=\"").append(m_script).append("\"");
		// Every field is printed; fields the chosen constructor left unset show as "null".
		buffer.append(" path=\"").append(m_path).append("\"");

		buffer.append("/>");
		return buffer.toString();
	}

	public String getPath() {
		return m_path;
	}

	public String getScript() {
		return m_script;
	}

	public String getWorkspace() {
		return m_workspace;
	}

  /**
   * Get the callback id assigned to the request.
   * @return int
   */
  @Override
  public int getCallbackId()
  {
    return m_callbackId;
  }

	/**
   * Get the repository.
	 * @return String
	 */
	public String getRepository()
  {
		return m_repository;
	}

	@Override
	public String getRequestKey()
  {
		return m_requestKey;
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
			cntrl.onJavaAgentRequest(msgDriven, this);
		}
	}
}
}
