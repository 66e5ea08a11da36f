package oracle.apps.ieu.client;

import oracle.apps.ieu.client.state.MediaStateEvent;

/** Told when the agent's media flow changes. */
public interface MediaEventListener
{
  public void receiveMediaEvent(MediaStateEvent event);
}
