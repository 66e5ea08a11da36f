/*
 * Holds one cached object together with an integer priority, a caller-given size and a millisecond
 * timestamp. Both constructors go through init, which stamps the creation time, and
 * updateTimestamp refreshes it later; no method changes the size after construction.
 */
package oracle.apps.fnd.common;

public class CacheEntry
{
  public static final String RCS_ID =
      "$Header: CacheEntry.java 115.7 2001/12/26 16:50:51 pkm ship  $";
  /**
   * Evaluated once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.common");

  private Object m_object;
  private int m_priority;
  private long m_timestamp;
  private int m_size;

  /**
   * Priority defaults to 0.
   */
  public CacheEntry(Object object, int size)
  {
    init(object, 0, size);
  }

  public CacheEntry(Object object, int priority, int size)
  {
    init(object, priority, size);
  }

  public Object getObject()
  {
    return m_object;
  }

  public void setObject(Object object)
  {
    m_object = object;
  }

  public int getPriority()
  {
    return m_priority;
  }

  public void setPriority(int priority)
  {
    m_priority = priority;
  }

  public long getTimestamp()
  {
    return m_timestamp;
  }

  public void updateTimestamp()
  {
    m_timestamp = System.currentTimeMillis();
  }

  /**                                       
   * This function initialize all values for the cache entry.
   */
  private void init(Object object, int priority, int size)
  {
    m_object = object;
    m_priority = priority;
    m_size = size;
    // Wall-clock milliseconds, so values can go backwards if the system clock is reset.
    m_timestamp = System.currentTimeMillis();
  }

  /**
   * This function return object size.
   */
  public int size()
  {
    return m_size;
  }

  /**
   * Method for debug.
   */
  public void dump()
  {
    // Throws NullPointerException if the stored object is null.
    System.out.println(m_object.toString());
  }
}
