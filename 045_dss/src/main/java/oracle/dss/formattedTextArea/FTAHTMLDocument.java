package oracle.dss.formattedTextArea;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/** The document of the formatted text area: HTML, with lookups by tag and paragraph attributes in tables. */
public class FTAHTMLDocument extends HTMLDocument
{
    public FTAHTMLDocument(StyleSheet styles)
    {
        super(styles);
    }

    /** The first element of the tag, or null. */
    public Element getElementByTag(HTML.Tag tag)
    {
        ElementIterator it = new ElementIterator(this);
        for (Element e = it.first(); e != null; e = it.next())
            if (e.getAttributes().getAttribute(javax.swing.text.StyleConstants.NameAttribute) == tag)
                return e;
        return null;
    }

    /**
     * Paragraph attributes for the range, also on the cells (TD) of tables in it, so that table
     * content is aligned as the paragraphs around it.
     */
    public void setParagraphAttributesForTable(int offset, int length, AttributeSet attrs, boolean replace)
    {
        writeLock();
        try
        {
            for (int pos = offset; pos <= offset + length; )
            {
                Element p = getParagraphElement(pos);
                Element td = FTAUtil.findElementUp(HTML.Tag.TD.toString(), p);
                if (td != null)
                {
                    javax.swing.text.MutableAttributeSet a = (javax.swing.text.MutableAttributeSet)td.getAttributes();
                    if (replace)
                        a.removeAttributes(a);
                    a.addAttributes(attrs);
                }
                if (p.getEndOffset() <= pos)
                    break;
                pos = p.getEndOffset();
            }
        }
        finally
        {
            writeUnlock();
        }
    }

    /** Adds the attributes to the element and to every paragraph under it. */
    public void addAttributes(Element element, javax.swing.text.MutableAttributeSet attrs)
    {
        if (element == null || attrs == null)
            return;
        writeLock();
        try
        {
            addTo(element, attrs);
        }
        finally
        {
            writeUnlock();
        }
    }

    private static void addTo(Element e, AttributeSet attrs)
    {
        if (e.getAttributes() instanceof javax.swing.text.MutableAttributeSet)
            ((javax.swing.text.MutableAttributeSet)e.getAttributes()).addAttributes(attrs);
        if (!e.isLeaf())
            for (int i = 0; i < e.getElementCount(); i++)
                if (!e.getElement(i).isLeaf())
                    addTo(e.getElement(i), attrs);
    }
}
