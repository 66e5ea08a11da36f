package oracle.apps.ieu.client.state;

/** Where the agent's media flow is: disabled (0), inactive (1), waiting for media (2), on media (3). */
public class MediaFlowState
{
  public static final MediaFlowState DISABLED = new MediaFlowState(0, "DISABLED", "Media Disabled");
  public static final MediaFlowState INACTIVE = new MediaFlowState(1, "INACTIVE", "Inactive");
  public static final MediaFlowState WAITING = new MediaFlowState(2, "WAITING", "Waiting for Media");
  public static final MediaFlowState ACTIVE = new MediaFlowState(3, "ACTIVE", "On Media");

  private final int m_state;
  private final String m_name;
  private final String m_text;

  private MediaFlowState(int state, String name, String text)
  {
    m_state = state;
    m_name = name;
    m_text = text;
  }

  public int getState() { return m_state; }
  public String getName() { return m_name; }
  public String getTranslatedState() { return m_text; }
}
