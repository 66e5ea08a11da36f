package oracle.apps.ieu.client.state;

import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.RemoteServerConnectEvent;

/** Told when the client logs in to a media server and when servers connect or drop. */
public interface ConnectEventListener
{
  public void receiveLoginEvent(LoginEvent event, MediaType mediaType, boolean connected);

  public void receiveConnectEvent(RemoteServerConnectEvent event, MediaType[] mediaTypes);
}
