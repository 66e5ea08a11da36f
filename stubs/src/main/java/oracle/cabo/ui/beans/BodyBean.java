// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The body of a page.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.laf.base.xhtml.BodyRenderer;

public class BodyBean extends BaseWebBean
{
    private static final Renderer s_renderer = new BodyRenderer();

    public BodyBean()
    {
        super(MARLIN_NAMESPACE, "body", null);
    }

    protected BodyBean(String namespace, String localName)
    {
        super(namespace, localName, null);
    }

    public Renderer getRenderer(RenderingContext context)
    {
        Renderer r = RendererRegistry.getRenderer(getNamespaceURI(), getLocalName());
        return r != null ? r : s_renderer;
    }

    public String getElementName(RenderingContext context)
    {
        return "body";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("onload", getAttributeValue(context, ON_LOAD_ATTR));
        out.writeAttribute("onunload", getAttributeValue(context, ON_UNLOAD_ATTR));
    }
}
