package oracle.oats.utilities.xmlStream.IO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Walks a parsed document one element at a time: moveDown enters the next child of the current
 * element, moveUp returns to its parent. Node names are given back unescaped (class names).
 */
public class Xml2ObjectReader
{
    private final LinkedList<Element> m_elements = new LinkedList<Element>();

    private final LinkedList<Integer> m_childIndex = new LinkedList<Integer>();

    public Xml2ObjectReader(Document document)
    {
        m_elements.add(document.getRootElement());
        m_childIndex.add(0);
    }

    private Element current()
    {
        return m_elements.getLast();
    }

    public String getNodeName()
    {
        return XmlIOUtils.getUnescapedName(current().getName());
    }

    public String getAttribute(String name)
    {
        return current().getAttributeValue(name);
    }

    public Iterator getAttributeNames()
    {
        List<String> names = new ArrayList<String>();
        for (Object o : current().getAttributes())
        {
            names.add(((Attribute) o).getName());
        }
        return names.iterator();
    }

    public boolean hasMoreChildren()
    {
        return m_childIndex.getLast() < current().getChildren().size();
    }

    public void moveDown()
    {
        int index = m_childIndex.removeLast();
        Element child = (Element) current().getChildren().get(index);
        m_childIndex.add(index + 1);
        m_elements.add(child);
        m_childIndex.add(0);
    }

    public void moveUp()
    {
        m_elements.removeLast();
        m_childIndex.removeLast();
    }

    /**
     * The text of the current element; the layout whitespace of an element with children is
     * trimmed away, the text of a leaf is given as it is.
     */
    public String getValue()
    {
        Element element = current();
        return element.getChildren().isEmpty() ? element.getText() : element.getTextTrim();
    }
}
