package oracle.apps.ieu.common.wbuwqInterface;

/** A work item the agent asked for: its id and the data that came with it. */
public class UWQWorkItem
{
  private final String m_workItemID;
  private final java.util.Hashtable m_data;

  public UWQWorkItem(String workItemID, java.util.Hashtable data)
  {
    m_workItemID = workItemID;
    m_data = (data == null) ? new java.util.Hashtable() : data;
  }

  public String getWorkItemID()
  {
    return m_workItemID;
  }

  public java.util.Hashtable getData()
  {
    return m_data;
  }
}
