package oracle.apps.ieu.common;

/** The agent logged in to (or out of) a media server. */
public class LoginEvent extends UWQEvent
{
  public LoginEvent(String eventName)
  {
    super(eventName);
  }
}
