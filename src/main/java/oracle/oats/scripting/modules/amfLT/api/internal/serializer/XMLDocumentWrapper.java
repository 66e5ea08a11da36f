package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import org.w3c.dom.Document;

/**
 * Small class to associate a Document with a name.
 *
 */
public class XMLDocumentWrapper
{
  /**
   * Holds a DOM document together with its type name; both are stored as given, null included.
   */
  private Document m_xml;
  private String m_type;

  /**
   * Ctor.
   * @param xml
   * @param type
   */
  public XMLDocumentWrapper(Document xml, String type)
  {
    m_xml = xml;
    m_type = type;
  }

  /**
   * Return the XML Document.
   * @return Document
   */
  public Document getXml()
  {
    return m_xml;
  }

  /**
   * Return the type.
   * @return String
   */
  public String getType()
  {
    return m_type;
  }
}
