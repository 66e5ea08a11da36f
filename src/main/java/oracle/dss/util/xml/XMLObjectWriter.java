package oracle.dss.util.xml;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes an object tree as XML: simple properties become attributes (a repeated name becomes an
 * element holding the value as text), object properties and containers become child elements.
 */
public class XMLObjectWriter
{
    private final StringBuffer m_out = new StringBuffer();
    private java.io.OutputStream m_stream;
    private int m_indentMode;

    public XMLObjectWriter()
    {
    }

    /** A writer that also writes each node, as UTF-8, to the stream. */
    public XMLObjectWriter(java.io.OutputStream stream)
    {
        m_stream = stream;
    }

    /** 0 writes the XML on one line; any other mode starts each element on its own line. */
    public void setIndentMode(int mode)
    {
        m_indentMode = mode;
    }

    public void writeObjectNode(ObjectNode node) throws BIIOException
    {
        if (node == null)
            throw new BIIOException("null node");
        int start = m_out.length();
        write(node);
        if (m_stream != null)
        {
            try
            {
                m_stream.write(m_out.substring(start).getBytes("UTF-8"));
                m_stream.flush();
            }
            catch (java.io.IOException e)
            {
                throw new BIIOException(e.getMessage());
            }
        }
    }

    private void write(ObjectNode node)
    {
        String name = node.getName();
        if (m_indentMode != 0 && m_out.length() > 0)
            m_out.append('\n');
        m_out.append('<').append(name);
        Set seen = new HashSet();
        StringBuffer repeated = new StringBuffer();
        for (int i = 0; i < node.m_properties.size(); i++)
        {
            PropertyNode p = (PropertyNode)node.m_properties.elementAt(i);
            String v = p.getValueAsString() == null ? "" : p.getValueAsString();
            if (seen.add(p.getName()))
                m_out.append(' ').append(p.getName()).append("=\"").append(BaseNode.createEscapes(v)).append('"');
            else
                repeated.append('<').append(p.getName()).append('>').append(BaseNode.createEscapes(v))
                        .append("</").append(p.getName()).append('>');
        }
        if (repeated.length() == 0 && node.m_children.isEmpty() && node.m_text == null)
        {
            m_out.append("/>");
            return;
        }
        m_out.append('>');
        if (node.m_text != null)
            m_out.append(BaseNode.createEscapes(node.m_text));
        m_out.append(repeated);
        for (int i = 0; i < node.m_children.size(); i++)
            write((ObjectNode)node.m_children.elementAt(i));
        m_out.append("</").append(name).append('>');
    }

    public int getIndentMode()
    {
        return m_indentMode;
    }

    public String toString()
    {
        return m_out.toString();
    }
}
