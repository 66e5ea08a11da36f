// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renderers of one namespace, by local name, given as class names and made when first used.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RendererFactoryImpl
{
    private final Map m_classNames = new HashMap();

    public void registerRenderer(String localName, String rendererClassName)
    {
        m_classNames.put(localName, rendererClassName);
    }

    /** A new renderer of the class registered for the local name, or null. */
    public Renderer getRenderer(String localName)
    {
        String name = (String)m_classNames.get(localName);
        if (name == null)
            return null;
        try
        {
            return (Renderer)Class.forName(name).newInstance();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("cannot create renderer " + name + ": " + e);
        }
    }

    void registerWith(String namespace)
    {
        for (Iterator i = m_classNames.keySet().iterator(); i.hasNext();)
        {
            String local = (String)i.next();
            Renderer r = getRenderer(local);
            if (r != null)
                RendererRegistry.registerRenderer(namespace, local, r);
        }
    }
}
