package oracle.apps.ieu.common;

/** One named value of an event's data; the type names the value's kind ("String", ...). */
public class UWQDataNode
{
  private final String m_name;
  private final Object m_value;
  private final String m_type;

  public UWQDataNode(String name, Object value)
  {
    this(name, value, (value == null) ? null : value.getClass().getName());
  }

  public UWQDataNode(String name, Object value, String type)
  {
    m_name = name;
    m_value = value;
    m_type = type;
  }

  public String getName()
  {
    return m_name;
  }

  public Object getValue()
  {
    return m_value;
  }

  public String getType()
  {
    return m_type;
  }

  public String toString()
  {
    return m_name + "=" + m_value;
  }
}
