package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.util.HashMap;

/**
 * An ActionScript object read from AMF data: its members by name, and the AS type it was sent
 * with (null for an anonymous object).
 */
public class ASObject extends HashMap<String, Object>
{
  private static final long serialVersionUID = 1L;

  private String m_type;

  public ASObject()
  {
  }

  public ASObject(String type)
  {
    m_type = type;
  }

  public String getType()
  {
    return m_type;
  }

  public void setType(String type)
  {
    m_type = type;
  }
}
