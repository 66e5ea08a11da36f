package oracle.apps.jtf.cache;

/**
 * An event that tells the caches that some of their values changed: its name says which kind
 * (for example "oracle.apps.fnd.lookup..."), its key text which values.
 */
public class FWKCacheEvent
{
  private final String mEventName;
  private final String mKey;

  public FWKCacheEvent(String eventName, String key)
  {
    mEventName = eventName;
    mKey = key;
  }

  public String getEventName()
  {
    return mEventName;
  }

  public String getKey()
  {
    return mKey;
  }
}
