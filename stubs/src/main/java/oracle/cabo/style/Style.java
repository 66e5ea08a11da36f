// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A named style: CSS properties by name.
package oracle.cabo.style;

import java.util.Map;

public class Style
{
    private final Map m_properties;

    public Style(Map properties)
    {
        m_properties = properties;
    }

    public String getProperty(String name)
    {
        return (String)m_properties.get(name);
    }
}
