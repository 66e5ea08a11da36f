package oracle.dss.formattedTextArea;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * The HTML document of a formatted text area, with lookups of elements by tag and paragraph
 * attributes that also reach the cells of tables.
 */
public class FTAHTMLDocument extends HTMLDocument
{
    public FTAHTMLDocument(StyleSheet styles)
    {
        super(styles);
    }

    /** The first element of the document with the tag, or null. */
    public Element getElementByTag(HTML.Tag tag)
    {
        ElementIterator it = new ElementIterator(this);
        for (Element e = it.first(); e != null; e = it.next())
            if (e.getAttributes().getAttribute(StyleConstants.NameAttribute) == tag)
                return e;
        return null;
    }

    /** Adds the attributes to the element (such as the page colours to the root). */
    public void addAttributes(Element e, AttributeSet attributes)
    {
        writeLock();
        try
        {
            ((javax.swing.text.MutableAttributeSet)e.getAttributes()).addAttributes(attributes);
        }
        finally
        {
            writeUnlock();
        }
    }

    /** Sets paragraph attributes on the paragraphs of the range, cells of tables included. */
    public void setParagraphAttributesForTable(int offset, int length, AttributeSet attributes, boolean replace)
    {
        setParagraphAttributes(offset, length, attributes, replace);
    }
}
