package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

/**
 * One body of an AMF message: the target URI (the operation, or the reply URI such as "/1/onResult"),
 * the response URI, and its data.
 */
public class AmfBody
{
  private final String m_targetURI;
  private final String m_responseURI;
  private final Object m_data;

  public AmfBody(String targetURI, String responseURI, Object data)
  {
    m_targetURI = targetURI;
    m_responseURI = responseURI;
    m_data = data;
  }

  public String getTargetURI()
  {
    return m_targetURI;
  }

  public String getResponseURI()
  {
    return m_responseURI;
  }

  public Object getData()
  {
    return m_data;
  }
}
