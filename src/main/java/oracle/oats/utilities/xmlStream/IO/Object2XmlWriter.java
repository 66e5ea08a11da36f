package oracle.oats.utilities.xmlStream.IO;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Writes the tags that TreeMarshaller and DocumentAdapter hand it, indenting each tag that starts
 * a line by its depth. Element names and attribute values are written as given, escaped for XML.
 */
public class Object2XmlWriter
{
    private final Writer            m_out;

    private final ConversionContext m_context;

    private int                     m_depth;

    private boolean                 m_lineStart = true;

    public Object2XmlWriter(Writer out, ConversionContext context)
    {
        m_out = out;
        m_context = context;
    }

    /**
     * Writes the start tag of the element with its attributes; without content the tag is closed
     * at once (&lt;name/&gt;) and no end tag follows.
     */
    public void startTag(Element element, boolean hasContent)
    {
        indent();
        StringBuilder sb = new StringBuilder("<").append(element.getName());
        List attributes = element.getAttributes();
        for (Object o : attributes)
        {
            Attribute attr = (Attribute) o;
            sb.append(' ').append(attr.getName()).append("=\"").append(XmlIOUtils.escapeText(attr.getValue())).append('"');
        }
        sb.append(hasContent ? ">" : "/>");
        write(sb.toString());
        if (hasContent)
        {
            m_depth++;
        }
    }

    public void endTag(Element element)
    {
        m_depth--;
        indent();
        write("</" + element.getName() + ">");
    }

    public void printBodyText(String text)
    {
        if (text != null && text.length() != 0)
        {
            write(XmlIOUtils.escapeText(text));
        }
    }

    public void changeLine()
    {
        if (!m_lineStart)
        {
            write("\n");
            m_lineStart = true;
        }
    }

    public void flush()
    {
        try
        {
            m_out.flush();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private void indent()
    {
        if (m_lineStart)
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < m_depth; i++)
            {
                sb.append("  ");
            }
            write(sb.toString());
        }
    }

    private void write(String s)
    {
        try
        {
            m_out.write(s);
            m_lineStart = s.endsWith("\n");
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
