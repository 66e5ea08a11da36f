package oracle.dss.formattedTextArea;

import java.io.UnsupportedEncodingException;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * Helpers of the formatted text area: replacing text, encoding the links of its HTML and
 * finding the elements around a position.
 */
public class FTAUtil
{
    /** The text with every occurrence of what replaced by with. */
    public static String replaceString(String text, String what, String with)
    {
        if (text == null || what == null || what.length() == 0)
            return text;
        StringBuffer b = new StringBuffer();
        int from = 0, i;
        while ((i = text.indexOf(what, from)) >= 0)
        {
            b.append(text, from, i).append(with);
            from = i + what.length();
        }
        return b.append(text.substring(from)).toString();
    }

    /**
     * The HTML with the characters of its links (href values) that may not stand in a URL
     * (blanks, non-ASCII) percent-encoded in the encoding.
     */
    public static String encodeURLString(String html, String encoding)
    {
        if (html == null)
            return null;
        StringBuffer b = new StringBuffer();
        int from = 0, i;
        while ((i = html.indexOf("href=\"", from)) >= 0)
        {
            int start = i + 6;
            int end = html.indexOf('"', start);
            if (end < 0)
                break;
            b.append(html, from, start).append(encode(html.substring(start, end), encoding));
            from = end;
        }
        return b.append(html.substring(from)).toString();
    }

    private static String encode(String url, String encoding)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < url.length(); i++)
        {
            char c = url.charAt(i);
            if (c > ' ' && c < 127)
                b.append(c);
            else
            {
                try
                {
                    byte[] bytes = String.valueOf(c).getBytes(encoding == null ? "UTF-8" : encoding);
                    for (int k = 0; k < bytes.length; k++)
                        b.append('%').append(Character.toUpperCase(Character.forDigit((bytes[k] >> 4) & 15, 16)))
                         .append(Character.toUpperCase(Character.forDigit(bytes[k] & 15, 16)));
                }
                catch (UnsupportedEncodingException e)
                {
                    b.append(c);
                }
            }
        }
        return b.toString();
    }

    /** The element or its nearest parent that is a link (inside an "a" tag), or null. */
    public static Element findLinkElementUp(Element e)
    {
        for (Element x = e; x != null; x = x.getParentElement())
        {
            AttributeSet a = x.getAttributes();
            if (a.getAttribute(HTML.Tag.A) != null || a.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.A)
                return x;
        }
        return null;
    }

    /** The element or its nearest parent with the tag name, or null. */
    public static Element findElementUp(String tagName, Element e)
    {
        for (Element x = e; x != null; x = x.getParentElement())
        {
            Object name = x.getAttributes().getAttribute(StyleConstants.NameAttribute);
            if (name != null && name.toString().equals(tagName))
                return x;
        }
        return null;
    }
}
