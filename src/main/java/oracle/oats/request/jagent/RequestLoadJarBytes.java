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
public class RequestLoadJarBytes implements IJavaAgentMessage 
{
    
	static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class, so this message always reports callback id 0.
	 */
	private int m_callbackId=0;
	private String m_repository;
	private String m_bundleId; 
	private String m_bundleVersionRange;
	private String m_agentBundleVersion;
	private String m_requestKey;
	
    /**
     * Create a request to load the bytes of a bundle jar
     * (relativePath is not used)
     */
    public RequestLoadJarBytes(String requestKey, String repository, String bundleId, String bundleVersionRange, String relativePath, String agentBundleVersion)
    {
		m_requestKey = requestKey;
		m_repository = repository;
		m_bundleId = bundleId;
		m_bundleVersionRange = bundleVersionRange;
		m_agentBundleVersion = agentBundleVersion;
    }

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("<RequestLoadJarBytes");
		buffer.append(" callbackId=\"").append(m_callbackId).append("\"");
		buffer.append(" requestKey=\"").append(m_requestKey).append("\"");
		buffer.append(" repository=\"").append(m_repository).append("\"");
		buffer.append(" bundleId=\"").append(m_bundleId).append("\"");
		buffer.append(" bundleVersionRange=\"").append(m_bundleVersionRange).append("\"");
		buffer.append(" agentBundleVersion=\"").append(m_agentBundleVersion).append("\"");
		buffer.append("/>");
		return buffer.toString();
	}
	
  /**
   * Forwards this request to the controller of the session manager.
   * 
   * @param mdb
   *          java.lang.Object
   * @param msgDriven
   *          javax.jms.Message
   * @param ctx
   *          javax.ejb.MessageDrivenContext
   * @exception java.lang.Exception
   */
  @Override
  public void invoke(Object mdb, Message msgDriven, MessageDrivenContext ctx) throws Exception
  {
    // Does nothing when mdb is not a session manager or when it has no controller session, so the
    // request is dropped without an error.
    if (mdb instanceof ISessionMgr)
    {
      ISessionMgr worker = (ISessionMgr) mdb;
      // Assumes the session is an ICntrl; any other session type fails here with
      // ClassCastException.
      ICntrl cntrl = (ICntrl) worker.getWgSession();
      if (cntrl != null)
      {
        cntrl.onJavaAgentRequest(msgDriven, this);
      }
    }

  }
	public String getAgentBundleVersion() {
		return m_agentBundleVersion;
	}

	public String getBundleId() {
		return m_bundleId;
	}

	public String getBundleVersionRange() {
		return m_bundleVersionRange;
	}

    /**
     * Get the callback id assigned to the request.
     * @return int
     */
    @Override
    public int getCallbackId() {
        return m_callbackId;
    }

	public String getRepository() {
		return m_repository;
	}

	@Override
	public String getRequestKey() {
		return m_requestKey;
	}

}
