package oracle.apps.ieu.common;

/** Told of events from the server side. */
public interface ServerEventListenerIF
{
  public void receiveServerEvent(UWQEvent event);
}
