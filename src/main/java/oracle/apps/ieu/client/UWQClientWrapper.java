package oracle.apps.ieu.client;

import java.util.Hashtable;

/**
 * The work queue client as its host starts it: it holds the agent's session (the login
 * properties, IEU_UWQ_SESSIONID among them) while the client runs. The DAL layer may only be used
 * while a session is open.
 */
public class UWQClientWrapper
{
  private static UWQClientWrapper s_current;

  private final Hashtable m_properties;

  public UWQClientWrapper(Hashtable properties)
  {
    m_properties = properties;
  }

  /** Opens the session of this client; it needs a session id. */
  public void open()
  {
    if (m_properties == null || m_properties.get("IEU_UWQ_SESSIONID") == null)
      throw new IllegalStateException("UWQClientWrapper: no IEU_UWQ_SESSIONID");
    synchronized (UWQClientWrapper.class)
    {
      s_current = this;
    }
  }

  public void close()
  {
    synchronized (UWQClientWrapper.class)
    {
      if (s_current == this)
        s_current = null;
    }
  }

  public Hashtable getProperties()
  {
    return m_properties;
  }

  /** True while a client session is open. */
  public static synchronized boolean validateClient()
  {
    return s_current != null;
  }
}
