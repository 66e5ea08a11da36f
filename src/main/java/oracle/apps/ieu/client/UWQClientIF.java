package oracle.apps.ieu.client;

import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;

/** The host of the work queue client, as the controller and its plug-ins see it. */
public interface UWQClientIF
{
  public UWQClientExHandler getErrorHandler();

  /** A login parameter of the agent's session, or null. */
  public String getLoginParam(String name);

  public void receiveGenericEvent(UWQEvent event);

  public void dispatchGenericEventToForms(String eventName, String[] parameters);

  public void addUWQServerListener(UWQServerEventListenerIF l);

  public void addUWQMediaListener(UWQMediaEventListenerIF l);
}
