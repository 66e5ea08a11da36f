package oracle.dss.formattedTextArea;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Writes elements of the formatted text area's document as HTML: tags with their HTML attributes,
 * leaf content as escaped text (its character tags such as B or A around it), optionally only the
 * part of the document in a range.
 */
public class FTAHTMLWriter
{
    private final Writer m_out;
    private final HTMLDocument m_doc;
    private final int m_start;
    private final int m_end;

    public FTAHTMLWriter(Writer out, HTMLDocument doc)
    {
        this(out, doc, 0, doc.getLength(), false);
    }

    /** A writer of the text from start on for length characters. */
    public FTAHTMLWriter(Writer out, HTMLDocument doc, int start, int length, boolean bodyOnly)
    {
        m_out = out;
        m_doc = doc;
        m_start = start;
        m_end = start + length;
    }

    /** Writes the elements from the start element up to the end element (document order, within the range). */
    public void write(Element start, Element end) throws IOException, BadLocationException
    {
        Element root = m_doc.getDefaultRootElement();
        int from = start.getStartOffset(), to = end.getEndOffset();
        writeRange(root, Math.max(from, m_start), Math.min(to, m_end));
    }

    private void writeRange(Element e, int from, int to) throws IOException, BadLocationException
    {
        if (e.getEndOffset() <= from || e.getStartOffset() >= to)
            return;
        if (e.isLeaf())
        {
            writeLeaf(e, Math.max(from, e.getStartOffset()), Math.min(to, e.getEndOffset()));
            return;
        }
        boolean tagged = isBlock(e);
        if (tagged)
            startTag(e);
        for (int i = 0; i < e.getElementCount(); i++)
            writeRange(e.getElement(i), from, to);
        if (tagged)
            endTag(e.getName());
    }

    /** Writes the element and everything in it. */
    public void write(Element e) throws IOException, BadLocationException
    {
        writeRange(e, e.getStartOffset(), e.getEndOffset());
    }

    private boolean isBlock(Element e)
    {
        String n = e.getName();
        return !("html".equals(n) || "body".equals(n) || "head".equals(n) || "content".equals(n) || "section".equals(n));
    }

    private void writeLeaf(Element e, int from, int to) throws IOException, BadLocationException
    {
        if (to <= from)
            return;
        String text = m_doc.getText(from, to - from);
        AttributeSet attrs = e.getAttributes();
        java.util.List closing = new java.util.ArrayList();
        for (Enumeration names = attrs.getAttributeNames(); names.hasMoreElements(); )
        {
            Object name = names.nextElement();
            if (name instanceof HTML.Tag && name != HTML.Tag.CONTENT)
            {
                Object a = attrs.getAttribute(name);
                startTag(name.toString(), (a instanceof AttributeSet) ? (AttributeSet)a : null);
                closing.add(0, name.toString());
            }
        }
        m_out.write(escape(text.replace("\n", "")));
        for (int i = 0; i < closing.size(); i++)
            endTag((String)closing.get(i));
    }

    public void startTag(Element e) throws IOException
    {
        startTag(e.getName(), e.getAttributes());
    }

    /** Writes a start tag with the HTML attributes of the set. */
    public void startTag(String name, AttributeSet attrs) throws IOException
    {
        m_out.write('<');
        m_out.write(name);
        if (attrs != null)
        {
            for (Enumeration names = attrs.getAttributeNames(); names.hasMoreElements(); )
            {
                Object key = names.nextElement();
                if (key instanceof HTML.Attribute)
                    m_out.write(" " + key + "=\"" + escape(String.valueOf(attrs.getAttribute(key))) + "\"");
                else if (key instanceof javax.swing.text.html.CSS.Attribute)
                    m_out.write(" style=\"" + key + ": " + escape(String.valueOf(attrs.getAttribute(key))) + "\"");
            }
        }
        m_out.write('>');
    }

    public void endTag(String name) throws IOException
    {
        m_out.write("</" + name + ">");
    }

    private static String escape(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
