package oracle.apps.ieu.common;

/** Told of work queue server events. */
public interface UWQServerEventListenerIF
{
  public void receiveServerEvent(UWQEvent event);
}
