package oracle.apps.ieu.client.state;

import oracle.apps.ieu.common.UWQEvent;

/** The agent logs out; forced when the server ended the session. */
public class LogoutEvent extends UWQEvent
{
  private final boolean m_forced;

  public LogoutEvent(boolean forced)
  {
    super("IEU_UWQ_LOGOUT");
    m_forced = forced;
  }

  public boolean isForced()
  {
    return m_forced;
  }
}
