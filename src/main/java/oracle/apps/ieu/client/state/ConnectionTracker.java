package oracle.apps.ieu.client.state;

import java.util.Vector;

import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.RemoteServerConnectEvent;

/**
 * Keeps the connected and logged-in state of the media servers and tells its listeners when
 * they change.
 */
public class ConnectionTracker
{
  private final ClientStateController m_controller;
  private final Vector m_listeners = new Vector();

  public ConnectionTracker(ClientStateController controller)
  {
    m_controller = controller;
    if (controller != null)
      controller.setConnectionTracker(this);
  }

  public void addConnectEventListener(ConnectEventListener l)
  {
    m_listeners.addElement(l);
  }

  public void removeConnectEventListener(ConnectEventListener l)
  {
    m_listeners.removeElement(l);
  }

  /** A login to, or logout from, one server. */
  public void loggedIn(MediaType mediaType, boolean loggedIn)
  {
    mediaType.setLoggedIn(loggedIn);
    LoginEvent e = new LoginEvent(loggedIn ? "IEU_UWQ_LOGIN" : "IEU_UWQ_LOGOUT");
    for (int i = 0; i < m_listeners.size(); i++)
      ((ConnectEventListener)m_listeners.elementAt(i)).receiveLoginEvent(e, mediaType, loggedIn);
  }

  /** Servers that connected or dropped. */
  public void connected(MediaType[] mediaTypes, boolean connected)
  {
    for (int i = 0; i < mediaTypes.length; i++)
      mediaTypes[i].setSvrConnected(connected);
    RemoteServerConnectEvent e =
      new RemoteServerConnectEvent(connected ? "IEU_UWQ_SERVER_CONNECT" : "IEU_UWQ_SERVER_DISCONNECT");
    for (int i = 0; i < m_listeners.size(); i++)
      ((ConnectEventListener)m_listeners.elementAt(i)).receiveConnectEvent(e, mediaTypes);
  }
}
