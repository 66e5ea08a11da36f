package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of the XML form of an AMF message: a name, attributes in the order set, and
 * children (elements and text).
 */
public class AmfElement
{
  private final String m_name;
  private final Map<String, String> m_attributes = new LinkedHashMap<String, String>();
  private final List<AmfElement> m_children = new ArrayList<AmfElement>();

  public AmfElement(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void setAttribute(String name, String value)
  {
    m_attributes.put(name, value);
  }

  public String getAttribute(String name)
  {
    return m_attributes.get(name);
  }

  public Map<String, String> getAttributes()
  {
    return m_attributes;
  }

  public AmfElement createChild(String name)
  {
    AmfElement child = new AmfElement(name);
    m_children.add(child);
    return child;
  }

  public void addChild(AmfElement child)
  {
    m_children.add(child);
  }

  public boolean hasChildren()
  {
    return !m_children.isEmpty();
  }

  public List<AmfElement> getChildren()
  {
    return m_children;
  }

  /**
   * Adds the text as a child; the text must already be escaped for XML.
   */
  public void setText(String text)
  {
    m_children.add(new AmfTextElement(text));
  }

  /**
   * The text children, joined.
   */
  public String getText()
  {
    StringBuilder sb = new StringBuilder();
    for (AmfElement child : m_children)
    {
      if (child instanceof AmfTextElement)
        sb.append(child.getText());
    }
    return sb.toString();
  }

  /**
   * The element children (text left out).
   */
  public List<AmfElement> getElementChildren()
  {
    List<AmfElement> elements = new ArrayList<AmfElement>();
    for (AmfElement child : m_children)
    {
      if (!(child instanceof AmfTextElement))
        elements.add(child);
    }
    return elements;
  }
}
