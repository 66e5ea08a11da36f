package oracle.apps.ieu.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An event of the work queue: a name (or a code that names it), the application it came from,
 * when it happened, and its data as named nodes.
 */
public class UWQEvent
{
  protected UWQDataNode[] m_CEventData;
  private final String m_eventName;
  private final int m_eventCode;
  private String m_appName = "IEU";
  private Object m_source;
  private final long m_eventTime = System.currentTimeMillis();

  public UWQEvent(int eventCode)
  {
    m_eventCode = eventCode;
    m_eventName = UWQEventCodes.getEventName(eventCode);
  }

  public UWQEvent(String eventName)
  {
    m_eventName = eventName;
    m_eventCode = UWQEventCodes.getEventCode(eventName);
  }

  public String getEventName()
  {
    return m_eventName;
  }

  public int getEventCode()
  {
    return m_eventCode;
  }

  public String getAppName()
  {
    return m_appName;
  }

  public void setAppName(String appName)
  {
    m_appName = appName;
  }

  public Object getSource()
  {
    return m_source;
  }

  public void setSource(Object source)
  {
    m_source = source;
  }

  /** When the event happened, in milliseconds since 1970. */
  public long getEventTime()
  {
    return m_eventTime;
  }

  /** Takes the event's data from a vector of UWQDataNodes. */
  public synchronized void setEventData(Vector data)
  {
    UWQDataNode[] nodes = new UWQDataNode[(data == null) ? 0 : data.size()];
    if (data != null)
      data.copyInto(nodes);
    m_CEventData = nodes;
  }

  public synchronized UWQDataNode[] getEventData()
  {
    return m_CEventData;
  }

  /** The data as name to value; null when the event has none. */
  public Hashtable getHashtable()
  {
    UWQDataNode[] nodes = getEventData();
    if (nodes == null)
      return null;
    Hashtable table = new Hashtable();
    for (int i = 0; i < nodes.length; i++)
      if (nodes[i] != null && nodes[i].getName() != null && nodes[i].getValue() != null)
        table.put(nodes[i].getName(), nodes[i].getValue());
    return table;
  }

  public String toString()
  {
    return m_eventName + "(" + m_eventCode + ")";
  }
}
