// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The renderers of a facet (rendering variant such as "default", "editable", "email"), by namespace.
package oracle.cabo.ui;

public class RendererManager
{
    private final String m_facet;

    public RendererManager(String facet)
    {
        m_facet = facet;
    }

    private final java.util.Map m_factories = new java.util.HashMap();

    public synchronized RendererFactoryImpl getFactory(String namespace)
    {
        return (RendererFactoryImpl)m_factories.get(namespace);
    }

    /** Registers the renderers of a namespace; they are also entered in the RendererRegistry. */
    public synchronized void registerFactory(String namespace, RendererFactoryImpl factory)
    {
        m_factories.put(namespace, factory);
        factory.registerWith(namespace);
    }

    public String getFacet()
    {
        return m_facet;
    }
}
