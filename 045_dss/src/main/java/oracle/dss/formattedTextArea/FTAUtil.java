package oracle.dss.formattedTextArea;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

/** Helpers of the formatted text area: text replacement, URL encoding and element lookup. */
public final class FTAUtil
{
    private FTAUtil()
    {
    }

    /** The text with every occurrence of a string replaced. */
    public static String replaceString(String text, String from, String to)
    {
        if (text == null || from == null || from.length() == 0)
            return text;
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (int j; (j = text.indexOf(from, i)) >= 0; i = j + from.length())
            sb.append(text, i, j).append(to);
        return sb.append(text.substring(i)).toString();
    }

    /**
     * The href values of the text's links encoded in the encoding (the characters a URL cannot
     * hold), the rest of the text as it is.
     */
    public static String encodeURLString(String text, String encoding)
    {
        if (text == null)
            return null;
        String key = "href=\"";
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (int j; (j = text.indexOf(key, i)) >= 0; )
        {
            int start = j + key.length();
            int end = text.indexOf('"', start);
            if (end < 0)
                break;
            sb.append(text, i, start).append(encodeURL(text.substring(start, end), encoding));
            i = end;
        }
        return sb.append(text.substring(i)).toString();
    }

    private static String encodeURL(String url, String encoding)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < url.length(); i++)
        {
            char c = url.charAt(i);
            if (c > 127 || c == ' ')
            {
                try
                {
                    sb.append(URLEncoder.encode(String.valueOf(c), encoding != null ? encoding : "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    sb.append(c);
                }
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /** The element itself or its nearest ancestor with the tag name, or null. */
    public static Element findElementUp(String name, Element e)
    {
        for (; e != null; e = e.getParentElement())
            if (name.equals(e.getName()))
                return e;
        return null;
    }

    /** The character element of a link (one holding an A tag with an href) at or above the element, or null. */
    public static Element findLinkElementUp(Element e)
    {
        for (; e != null; e = e.getParentElement())
        {
            Object a = e.getAttributes().getAttribute(HTML.Tag.A);
            if (a instanceof AttributeSet && ((AttributeSet)a).getAttribute(HTML.Attribute.HREF) != null)
                return e;
        }
        return null;
    }
}
