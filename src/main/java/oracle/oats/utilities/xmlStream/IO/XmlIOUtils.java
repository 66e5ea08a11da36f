package oracle.oats.utilities.xmlStream.IO;

/**
 * Turns class names into legal XML element names and back: '[' becomes __array__, ';' becomes
 * __end__ and '$' becomes __inner__.
 */
public class XmlIOUtils
{
    public static String getEscapedName(String name)
    {
        return name.replace("[", "__array__").replace(";", "__end__").replace("$", "__inner__");
    }

    public static String getUnescapedName(String name)
    {
        return name.replace("__array__", "[").replace("__end__", ";").replace("__inner__", "$");
    }

    public static String escapeText(String text)
    {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
