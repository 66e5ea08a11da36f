// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Writes markup: elements, attributes (escaped), text (escaped) and raw text.
package oracle.cabo.share.io;

import java.io.IOException;
import java.io.Writer;

public class OutputMethod
{
    private final Writer m_out;
    private boolean m_inStartTag;

    public OutputMethod(Writer out)
    {
        m_out = out;
    }

    private void closeStart() throws IOException
    {
        if (m_inStartTag)
        {
            m_out.write('>');
            m_inStartTag = false;
        }
    }

    public void startElement(String name) throws IOException
    {
        closeStart();
        m_out.write('<');
        m_out.write(name);
        m_inStartTag = true;
    }

    public void endElement(String name) throws IOException
    {
        if (m_inStartTag && isEmpty(name))
        {
            m_out.write('>');
            m_inStartTag = false;
            return;
        }
        closeStart();
        if (!isEmpty(name))
        {
            m_out.write("</");
            m_out.write(name);
            m_out.write('>');
        }
    }

    private static boolean isEmpty(String name)
    {
        String n = name.toLowerCase();
        return n.equals("br") || n.equals("img") || n.equals("input") || n.equals("hr") || n.equals("link")
               || n.equals("meta");
    }

    public void writeAttribute(String name, Object value) throws IOException
    {
        if (value == null)
            return;
        if (!m_inStartTag)
            throw new IllegalStateException("attribute " + name + " outside a start tag");
        m_out.write(' ');
        m_out.write(name);
        m_out.write("=\"");
        m_out.write(escape(value.toString(), true));
        m_out.write('"');
    }

    public void writeURIAttribute(String name, Object value) throws IOException
    {
        writeAttribute(name, value);
    }

    public void writeText(String text) throws IOException
    {
        if (text == null)
            return;
        closeStart();
        m_out.write(escape(text, false));
    }

    public void writeText(char[] text, int start, int length) throws IOException
    {
        writeText(new String(text, start, length));
    }

    public void writeRawText(String text) throws IOException
    {
        if (text == null)
            return;
        closeStart();
        m_out.write(text);
    }

    public void writeComment(String text) throws IOException
    {
        closeStart();
        m_out.write("<!--");
        m_out.write(text);
        m_out.write("-->");
    }

    public void flush() throws IOException
    {
        closeStart();
        m_out.flush();
    }

    public static String escape(String s, boolean attr)
    {
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append(attr ? "&quot;" : "\""); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
