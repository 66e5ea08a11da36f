package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

/**
 * One header of an AMF message: a name, whether the receiver must understand it, and its data.
 */
public class AmfHeader
{
  private final String m_name;
  private final boolean m_mustUnderstand;
  private final Object m_data;

  public AmfHeader(String name, boolean mustUnderstand, Object data)
  {
    m_name = name;
    m_mustUnderstand = mustUnderstand;
    m_data = data;
  }

  public String getName()
  {
    return m_name;
  }

  public boolean getMustUnderstand()
  {
    return m_mustUnderstand;
  }

  public Object getData()
  {
    return m_data;
  }
}
