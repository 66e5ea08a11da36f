package oracle.dss.util.xml;

/**
 * Base of the nodes of the object tree that views are saved to and read from as XML.
 */
public abstract class BaseNode implements Cloneable
{
    protected String m_name;

    protected BaseNode(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Replaces the characters that XML reserves (&amp;, &lt;, &gt;, quotes) by entity references.
     */
    public static String createEscapes(String orig)
    {
        if (orig == null)
            return null;
        StringBuffer sb = new StringBuffer(orig.length() + 16);
        for (int i = 0; i < orig.length(); i++)
        {
            char c = orig.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:
                    if (c < 0x20 && c != '\n' && c != '\r' && c != '\t')
                        sb.append("&#").append((int)c).append(';');
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }
}
