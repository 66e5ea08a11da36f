package oracle.apps.ieu.client.state;

import oracle.apps.ieu.common.UWQEvent;

/** The agent's break state changed. */
public class BreakStateEvent extends UWQEvent
{
  private final BreakState m_breakState;

  public BreakStateEvent(BreakState breakState)
  {
    super("IEU_BREAK_STATE_EVT");
    m_breakState = breakState;
  }

  public BreakState getBreakState()
  {
    return m_breakState;
  }
}
