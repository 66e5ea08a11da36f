package oracle.apps.ieu.client.state;

/**
 * Whether the agent is on break (ON, 0), moving from one break reason to another (TRANSITION, 1)
 * or working (OFF, 2), with the break reason's code and name.
 */
public class BreakState
{
  public static final int ON = 0;
  public static final int TRANSITION = 1;
  public static final int OFF = 2;

  private static final String[] NAMES = { "ON_BREAK", "BREAK_TRANSITION", "OFF_BREAK" };
  private static final String[] TEXTS = { "On Break", "Changing Break", "Available" };

  private final int m_state;
  private final String m_reasonCode;
  private final String m_reason;

  public BreakState(int state, String reasonCode, String reason)
  {
    m_state = state;
    m_reasonCode = reasonCode;
    m_reason = reason;
  }

  public int getState() { return m_state; }
  public String getName() { return NAMES[m_state]; }
  public String getBreakReasonCode() { return m_reasonCode; }
  public String getBreakReason() { return m_reason; }

  /** The text shown for the state, with the reason while on break. */
  public String getTranslatedState()
  {
    if (m_state == ON && m_reason != null && m_reason.length() > 0)
      return TEXTS[m_state] + " (" + m_reason + ")";
    return TEXTS[m_state];
  }
}
