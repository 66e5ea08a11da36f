package oracle.xdo.parser.v2;

import org.w3c.dom.Node;
import org.xml.sax.Locator;

/**
 * The location of an error found while working on a DOM tree: the node in hand and the URI
 * of its document. Text positions are not known for a tree, so they are -1.
 */
public class DOMLocator implements org.w3c.dom.DOMLocator, Locator
{
  private XMLNode currentNode;
  private String  uri;

  public void setCurrentNode(XMLNode node)
  {
    currentNode = node;
  }

  public XMLNode getCurrentNode()
  {
    return currentNode;
  }

  public void setUri(String uri)
  {
    this.uri = uri;
  }

  public String getUri()
  {
    return uri;
  }

  public Node getRelatedNode()
  {
    return currentNode;
  }

  public int getLineNumber()
  {
    return -1;
  }

  public int getColumnNumber()
  {
    return -1;
  }

  public int getByteOffset()
  {
    return -1;
  }

  public int getUtf16Offset()
  {
    return -1;
  }

  public String getSystemId()
  {
    return uri;
  }

  public String getPublicId()
  {
    return null;
  }
}
