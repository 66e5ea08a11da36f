// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A bean written as a plain HTML element with the HTML attributes given.
package oracle.cabo.ui.html;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;

public class HTMLWebBean extends BaseWebBean
{
    private final String m_element;
    private final Map m_htmlAttrs = new LinkedHashMap();

    public HTMLWebBean(String element)
    {
        super("http://www.w3.org/TR/REC-html40", element, null);
        m_element = element;
    }

    public void setHTMLAttributeValue(String name, Object value)
    {
        if (value == null)
            m_htmlAttrs.remove(name);
        else
            m_htmlAttrs.put(name, value);
    }

    public String getElementName(RenderingContext context)
    {
        return m_element;
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        for (Iterator i = m_htmlAttrs.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry e = (Map.Entry)i.next();
            out.writeAttribute((String)e.getKey(), e.getValue());
        }
    }
}
