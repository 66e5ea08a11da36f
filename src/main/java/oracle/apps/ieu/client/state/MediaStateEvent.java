package oracle.apps.ieu.client.state;

import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.ui.controller.MediaNode;

/** The media flow changed: its name (for example IEU_NEXT_MEDIA_EVT), the media item and the new state. */
public class MediaStateEvent extends UWQEvent
{
  private final MediaNode m_mediaNode;
  private final MediaFlowState m_mediaState;

  public MediaStateEvent(String name, MediaNode mediaNode, MediaFlowState mediaState)
  {
    super(name);
    m_mediaNode = mediaNode;
    m_mediaState = mediaState;
  }

  public String getMediaStateName()
  {
    return getEventName();
  }

  public MediaNode getMediaNode()
  {
    return m_mediaNode;
  }

  public MediaFlowState getMediaState()
  {
    return m_mediaState;
  }
}
