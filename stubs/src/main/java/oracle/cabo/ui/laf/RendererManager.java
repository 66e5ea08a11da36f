// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Chooses renderers; its facet names the rendering variant ("default", "editable", ...).
package oracle.cabo.ui.laf;

public class RendererManager
{
    private final String m_facet;

    public RendererManager(String facet)
    {
        m_facet = facet;
    }

    public String getFacet()
    {
        return m_facet;
    }
}
