package oracle.apps.ieu.client.provider;

import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.common.UWQServerEventListenerIF;

/** A media provider plug-in that runs in the client and reports its events to the work queue. */
public interface ClientProviderAgent
{
  /** Waits until the agent is ready; false if it did not confirm. */
  public boolean waitForInit();

  public void setUWQCallback(UWQControllerAdapter callback);

  public void initialize();

  public void setUWQEventListener(UWQServerEventListenerIF listener);
}
