// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renders a node as one XHTML element: prerender writes the start tag and attributes,
// renderContent the children, postrender the end tag. The element, its attributes and its
// content come from the bean (BaseWebBean); other nodes render their children only.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class XhtmlLafRenderer implements Renderer
{
    private static final XhtmlLafRenderer s_default = new XhtmlLafRenderer();

    public static Renderer getDefault()
    {
        return s_default;
    }

    public void render(RenderingContext context, UINode node) throws IOException
    {
        prerender(context, node);
        renderContent(context, node);
        postrender(context, node);
    }

    protected String getElementName(RenderingContext context, UINode node)
    {
        return node instanceof BaseWebBean ? ((BaseWebBean)node).getElementName(context) : null;
    }

    protected void prerender(RenderingContext context, UINode node) throws IOException
    {
        String name = getElementName(context, node);
        if (name != null)
        {
            context.getOutputMethod().startElement(name);
            renderAttributes(context, node);
        }
    }

    protected void renderAttributes(RenderingContext context, UINode node) throws IOException
    {
        if (node instanceof BaseWebBean)
            ((BaseWebBean)node).renderAttributes(context, context.getOutputMethod());
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException
    {
        if (node instanceof BaseWebBean)
            ((BaseWebBean)node).renderContent(context);
        else
            renderIndexedChildren(context, node);
    }

    protected void postrender(RenderingContext context, UINode node) throws IOException
    {
        String name = getElementName(context, node);
        if (name != null)
            context.getOutputMethod().endElement(name);
    }

    /** Whether the browser takes style attributes (all current browsers do). */
    public static boolean supportsStyleAttributes(RenderingContext context)
    {
        return true;
    }

    /** Whether styles must be written as elements instead (never, here). */
    public static boolean renderStyleElements(RenderingContext context)
    {
        return false;
    }

    public static void renderStyleClassAttribute(RenderingContext context, Object styleClass) throws IOException
    {
        context.getOutputMethod().writeAttribute("class", styleClass);
    }

    public static void renderIndexedChildren(RenderingContext context, UINode node) throws IOException
    {
        int n = node.getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            UINode child = node.getIndexedChild(context, i);
            if (child != null)
                child.render(context);
        }
    }
}
