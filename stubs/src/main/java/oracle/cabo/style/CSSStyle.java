// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A set of CSS properties, written as an inline style ("a:b;c:d") or a block ("{a:b;c:d}").
package oracle.cabo.style;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CSSStyle extends Style
{
    private final Map m_props;

    public CSSStyle()
    {
        this(new LinkedHashMap());
    }

    private CSSStyle(Map props)
    {
        super(props);
        m_props = props;
    }

    /** A style parsed from inline CSS text ("a:b;c:d"). */
    public CSSStyle(String inline)
    {
        this();
        if (inline == null)
            return;
        String[] decls = inline.split(";");
        for (int i = 0; i < decls.length; i++)
        {
            int colon = decls[i].indexOf(':');
            if (colon > 0)
                setProperty(decls[i].substring(0, colon).trim(), decls[i].substring(colon + 1).trim());
        }
    }

    /** A copy of another style's properties. */
    public CSSStyle(Style style)
    {
        this();
        if (style != null)
            m_props.putAll(style.getProperties());
    }

    public void setProperty(String name, String value)
    {
        if (value == null)
            m_props.remove(name);
        else
            m_props.put(name, value);
    }

    public String toInlineString()
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = m_props.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry e = (Map.Entry)i.next();
            sb.append(e.getKey()).append(':').append(e.getValue());
            if (i.hasNext())
                sb.append(';');
        }
        return sb.toString();
    }

    public String toBlockString()
    {
        return "{" + toInlineString() + "}";
    }

    public String toString()
    {
        return toInlineString();
    }
}
