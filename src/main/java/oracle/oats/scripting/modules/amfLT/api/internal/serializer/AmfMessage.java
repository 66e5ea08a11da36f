package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.util.ArrayList;
import java.util.List;

/**
 * An AMF packet: its version, its headers and its bodies, in order.
 */
public class AmfMessage
{
  private AmfVersion m_version = AmfVersion.Version_3;
  private final List<AmfHeader> m_headers = new ArrayList<AmfHeader>();
  private final List<AmfBody> m_bodies = new ArrayList<AmfBody>();

  public AmfVersion getVersion()
  {
    return m_version;
  }

  public void setVersion(AmfVersion version)
  {
    m_version = version;
  }

  public List<AmfHeader> getHeaders()
  {
    return m_headers;
  }

  public List<AmfBody> getBodies()
  {
    return m_bodies;
  }

  public void addHeader(AmfHeader header)
  {
    m_headers.add(header);
  }

  public void addBody(AmfBody body)
  {
    m_bodies.add(body);
  }

  public int getHeaderCount()
  {
    return m_headers.size();
  }

  public AmfHeader getHeaderAt(int index)
  {
    return m_headers.get(index);
  }

  public int getBodyCount()
  {
    return m_bodies.size();
  }

  public AmfBody getBodyAt(int index)
  {
    return m_bodies.get(index);
  }
}
