// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The look and feel of the rendered pages: its icons.
package oracle.cabo.ui.laf;

import oracle.cabo.ui.laf.icon.Icon;

public class LookAndFeel
{
    /** The icon of the given name: an image in the images directory, named after it. */
    private final java.util.Map m_managers = new java.util.HashMap();

    /** The renderer manager of the default facet. */
    public oracle.cabo.ui.RendererManager getRendererManager()
    {
        return getRendererManager("default");
    }

    /** The renderer manager of a facet (such as "email" or "printable"). */
    public synchronized oracle.cabo.ui.RendererManager getRendererManager(String facet)
    {
        oracle.cabo.ui.RendererManager m = (oracle.cabo.ui.RendererManager)m_managers.get(facet);
        if (m == null)
        {
            m = new oracle.cabo.ui.RendererManager(facet);
            m_managers.put(facet, m);
        }
        return m;
    }

    public Icon getIcon(String namespace, String name)
    {
        return new Icon(name + ".gif");
    }
}
