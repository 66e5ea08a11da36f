package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the AmfElement tree from SAX events. Text is kept only in elements without child
 * elements (the whitespace between elements is dropped), as read (entities already resolved).
 */
public class XmlContentHandler extends DefaultHandler
{
  private final Deque<AmfElement> m_stack = new ArrayDeque<AmfElement>();
  private final TextBuilder m_text = new TextBuilder();
  private AmfElement m_root;

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    m_text.take();
    AmfElement element = new AmfElement(qName);
    for (int i = 0; i < attributes.getLength(); i++)
      element.setAttribute(attributes.getQName(i), attributes.getValue(i));
    if (m_stack.isEmpty())
      m_root = element;
    else
      m_stack.peek().addChild(element);
    m_stack.push(element);
  }

  @Override
  public void characters(char[] ch, int start, int length)
  {
    m_text.append(new String(ch, start, length));
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    AmfElement element = m_stack.pop();
    String text = m_text.take();
    if (!element.hasChildren() && text.length() > 0)
      element.setText(text);
  }

  public AmfElement getRootElement()
  {
    return m_root;
  }
}
