/*
 * Wraps one DOM element found by an XPath so that script steps can read its attributes and text
 * content. A null element stands for a node that was not found. When exists() reports false, both
 * readers return null without touching the DOM.
 */
package oracle.oats.scripting.modules.http.api.elements;

import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;

import org.w3c.dom.Element;

public class WebHTTPElement extends WebHTTPTestObject 
{
    private final Element m_node;
    protected Class<?> m_type = null;
    
    public WebHTTPElement(Integer recId, InternalHTTPService httpService, Element node, String xpath, Class<?> type)
    {
        super(recId, httpService, xpath);
        m_node = node;
        m_type = type;
    }

    @Override
    public boolean exists() 
    {
        if (m_node != null) return true;
        return false;
    }

    @Override
    public String getAttribute(String attrName) 
    {
        if (!exists()) 
        {
            return null;
        }
        return m_node.getAttribute(attrName);
    }

    @Override
    public String getTextContent() 
    {
        if (!exists()) 
        {
            return null;
        }
        
        return m_node.getTextContent();
    }

    @Override
    protected String getRefererURL() 
    {
        return null;
    }

    @Override
    protected boolean checkType()
    {
        // A missing node or a missing expected type counts as a pass. Otherwise the node must be
        // an instance of the type, such as HTMLFormElement for a form.
        if (m_node == null || m_type == null) return true;
        return m_type.isInstance(m_node);
    }
}
