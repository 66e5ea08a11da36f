package oracle.apps.ieu.common;

/** The client connected to (or lost) a remote media server. */
public class RemoteServerConnectEvent extends UWQEvent
{
  public RemoteServerConnectEvent(String eventName)
  {
    super(eventName);
  }
}
