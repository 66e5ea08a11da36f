package oracle.apps.ieu.common;

/** An event about a media item (a call, a mail) delivered to the agent. */
public class UWQMediaEvent extends UWQEvent
{
  public UWQMediaEvent(int eventCode)
  {
    super(eventCode);
  }

  public UWQMediaEvent(String eventName)
  {
    super(eventName);
  }
}
