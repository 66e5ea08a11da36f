package oracle.apps.ieu.client;

import oracle.apps.ieu.client.state.BreakStateEvent;

/** Told when the agent's break state changes. */
public interface BreakEventListener
{
  public void receiveBreakEvent(BreakStateEvent event);
}
