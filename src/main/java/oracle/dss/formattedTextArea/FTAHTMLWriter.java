package oracle.dss.formattedTextArea;

import java.io.IOException;
import java.io.Writer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

/**
 * Writes parts of a formatted text area's document as HTML: single tags, one element with its
 * content, or the elements from one to another (for copying a selection).
 */
public class FTAHTMLWriter extends HTMLWriter
{
    private final Writer m_out;
    private final HTMLDocument m_doc;

    public FTAHTMLWriter(Writer out, HTMLDocument doc)
    {
        super(out, doc);
        m_out = out;
        m_doc = doc;
    }

    /** A writer of the range of the document; the flag is kept for the callers that copy paragraphs. */
    public FTAHTMLWriter(Writer out, HTMLDocument doc, int pos, int length, boolean paragraphs)
    {
        super(out, doc, pos, length);
        m_out = out;
        m_doc = doc;
    }

    /** Writes the start tag with the attributes (the HTML ones, as name="value"). */
    public void startTag(HTML.Tag tag, AttributeSet attributes) throws IOException
    {
        m_out.write('<');
        m_out.write(tag.toString());
        for (java.util.Enumeration e = attributes.getAttributeNames(); e.hasMoreElements();)
        {
            Object name = e.nextElement();
            if (name instanceof HTML.Attribute)
                m_out.write(" " + name + "=\"" + attributes.getAttribute(name) + "\"");
        }
        m_out.write('>');
    }

    public void endTag(HTML.Tag tag) throws IOException
    {
        m_out.write("</" + tag + ">");
    }

    /** Writes the start tag of the tag name with the attributes. */
    public void startTag(String tag, AttributeSet attributes) throws IOException
    {
        startTag(HTML.getTag(tag) != null ? HTML.getTag(tag) : HTML.Tag.SPAN, attributes);
    }

    public void endTag(String tag) throws IOException
    {
        m_out.write("</" + tag + ">");
    }

    /** Writes the start tag of the element. */
    public void startTag(Element e) throws IOException, BadLocationException
    {
        startTag(tagOf(e), e.getAttributes());
    }

    private static HTML.Tag tagOf(Element e)
    {
        Object o = e.getAttributes().getAttribute(StyleConstants.NameAttribute);
        return o instanceof HTML.Tag ? (HTML.Tag)o : HTML.Tag.SPAN;
    }

    /** Writes the element with its content. */
    public void write(Element e) throws IOException, BadLocationException
    {
        if (e.isLeaf())
        {
            HTML.Tag t = tagOf(e);
            boolean text = t == HTML.Tag.CONTENT;
            if (!text)
                startTag(HTML.Tag.SPAN, e.getAttributes());
            String s = m_doc.getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset());
            m_out.write(escape(s));
            if (!text)
                endTag(HTML.Tag.SPAN);
            return;
        }
        startTag(e);
        for (int i = 0; i < e.getElementCount(); i++)
            write(e.getElement(i));
        endTag(tagOf(e));
    }

    /** Writes the elements of the document from the start element up to and with the end element. */
    public void write(Element start, Element end) throws IOException, BadLocationException
    {
        Element parent = start.getParentElement();
        if (parent == null)
        {
            write(start);
            return;
        }
        boolean on = false;
        for (int i = 0; i < parent.getElementCount(); i++)
        {
            Element e = parent.getElement(i);
            if (e == start)
                on = true;
            if (on)
                write(e);
            if (on && e.getEndOffset() >= end.getEndOffset())
                break;
        }
    }

    private static String escape(String s)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '<') b.append("&lt;");
            else if (c == '>') b.append("&gt;");
            else if (c == '&') b.append("&amp;");
            else if (c != '\n') b.append(c);
        }
        return b.toString();
    }
}
