package oracle.xdo.xbrl.common.schemagenerator;

import java.io.IOException;
import java.util.Vector;

import oracle.xml.parser.v2.XMLOutputStream;

/**
 * Base of the classes generated from a schema: an element or a complex type with its
 * attributes, child elements and text, which it prints as XML. An element's type is the
 * generated type object (or a simple type) that holds its content.
 */
public class CGXSDElement
{
  protected Object type;

  private String nodeValue;
  private Vector attrNames = new Vector();
  private Vector attrValues = new Vector();
  private Vector children = new Vector();

  public CGXSDElement()
  {
  }

  public void setNodeValue(String value)
  {
    nodeValue = value;
  }

  public String getNodeValue()
  {
    return nodeValue;
  }

  public void addAttribute(String name, String value)
  {
    int i = attrNames.indexOf(name);
    if (i >= 0)
      attrValues.setElementAt(value, i);
    else
    {
      attrNames.addElement(name);
      attrValues.addElement(value);
    }
  }

  public void addElement(CGXSDElement element) throws InvalidContentException
  {
    if (element == null)
      throw new InvalidContentException("Error: null element.");
    children.addElement(element);
  }

  public Vector getChildElements()
  {
    return children;
  }

  private static String escape(String s)
  {
    StringBuffer b = new StringBuffer();
    for (int i = 0; s != null && i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '<') b.append("&lt;");
      else if (c == '&') b.append("&amp;");
      else if (c == '"') b.append("&quot;");
      else b.append(c);
    }
    return b.toString();
  }

  /** Prints the content: the child elements, then the text. */
  public void print(XMLOutputStream out) throws IOException
  {
    for (int i = 0; i < children.size(); i++)
      ((CGXSDElement) children.elementAt(i)).print(out);
    if (nodeValue != null)
      out.writeChars(escape(nodeValue));
  }

  /** Prints this element: the tag with the attributes of its type (or its own), and the content. */
  public void printAttributes(XMLOutputStream out, String name, String namespace) throws IOException
  {
    CGXSDElement content = type instanceof CGXSDElement ? (CGXSDElement) type : this;
    StringBuffer tag = new StringBuffer("<").append(name);
    if (namespace != null && namespace.length() > 0)
      tag.append(" xmlns=\"").append(namespace).append('"');
    for (int i = 0; i < content.attrNames.size(); i++)
      tag.append(' ').append(content.attrNames.elementAt(i)).append("=\"")
         .append(escape((String) content.attrValues.elementAt(i))).append('"');
    out.writeChars(tag.append('>').toString());
    if (content != this)
      content.print(out);
    else
    {
      for (int i = 0; i < children.size(); i++)
        ((CGXSDElement) children.elementAt(i)).print(out);
      if (nodeValue != null)
        out.writeChars(escape(nodeValue));
    }
    out.writeChars("</" + name + ">");
  }
}
