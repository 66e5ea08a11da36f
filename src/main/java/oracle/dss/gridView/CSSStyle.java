package oracle.dss.gridView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A CSS style: a selector and its properties in the order they were set. It is written inline
 * ("name: value; ...") for a style attribute, or as a block ("selector { ... }") for a style
 * sheet.
 */
public class CSSStyle implements Cloneable
{
    private String m_selector;
    private LinkedHashMap m_properties = new LinkedHashMap();

    public CSSStyle()
    {
        this(null);
    }

    public CSSStyle(String selector)
    {
        m_selector = selector;
    }

    public String getSelector()
    {
        return m_selector;
    }

    /** Sets a property; a null value removes it. */
    public void setProperty(String name, String value)
    {
        if (value == null)
            m_properties.remove(name);
        else
            m_properties.put(name, value);
    }

    public String getProperty(String name)
    {
        return (String)m_properties.get(name);
    }

    public boolean isEmpty()
    {
        return m_properties.isEmpty();
    }

    public String toInlineString()
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = m_properties.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry)it.next();
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(e.getKey()).append(": ").append(e.getValue()).append(';');
        }
        return sb.toString();
    }

    public String toBlockString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(m_selector == null ? "" : m_selector).append("\n{\n");
        for (Iterator it = m_properties.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry)it.next();
            sb.append("  ").append(e.getKey()).append(": ").append(e.getValue()).append(";\n");
        }
        sb.append("}\n");
        return sb.toString();
    }

    public Object clone()
    {
        try
        {
            CSSStyle c = (CSSStyle)super.clone();
            c.m_properties = new LinkedHashMap(m_properties);
            return c;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    public String toString()
    {
        return toBlockString();
    }
}
