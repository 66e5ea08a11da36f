package oracle.apps.ieu.agent;

/** An interaction of the agent (a call, a mail) and where it stands: ACTIVE, WRAP_UP or ENDED. */
public class UWQInteractionObject
{
  public static final int ACTIVE = 0;
  public static final int WRAP_UP = 1;
  public static final int ENDED = 2;

  private final String m_id;
  private int m_state = ACTIVE;

  public UWQInteractionObject(String id)
  {
    m_id = id;
  }

  public String getID()
  {
    return m_id;
  }

  public synchronized int getState()
  {
    return m_state;
  }

  public synchronized void setState(int state)
  {
    m_state = state;
  }
}
