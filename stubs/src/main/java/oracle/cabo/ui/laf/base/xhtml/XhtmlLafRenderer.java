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
        oracle.cabo.ui.data.DataObjectList stamped = stampedData(context, node);
        if (stamped != null)
        {
            Object previous = context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                                  oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT);
            for (int d = 0; d < stamped.getLength(); d++)
            {
                context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                    oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT, stamped.getItem(d));
                renderChildren(context, node);
            }
            context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT, previous);
            return;
        }
        renderChildren(context, node);
    }

    /** The data objects the node's children are stamped for, or null when they render once. */
    public static oracle.cabo.ui.data.DataObjectList stampedData(RenderingContext context, UINode node)
    {
        if (!(node instanceof oracle.cabo.ui.BaseMutableUINode))
            return null;
        Object list = ((oracle.cabo.ui.BaseMutableUINode)node).getIndexedNodeList();
        if (!(list instanceof oracle.cabo.ui.collection.DataObjectListNodeList))
            return null;
        return ((oracle.cabo.ui.collection.DataObjectListNodeList)list).getDataObjectList(context);
    }

    private static void renderChildren(RenderingContext context, UINode node) throws IOException
    {
        int n = node.getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            UINode child = node.getIndexedChild(context, i);
            if (child != null)
                child.render(context);
        }
    }

    /** Writes the class attribute of several style classes (nulls left out). */
    public static void renderStyleClassAttributes(RenderingContext context, Object[] styleClasses) throws IOException
    {
        renderStyleClassAttributes(context, styleClasses, null);
    }

    /** Writes the class attribute of several style classes, and a style attribute when given. */
    public static void renderStyleClassAttributes(RenderingContext context, Object[] styleClasses, String inlineStyle)
        throws IOException
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; styleClasses != null && i < styleClasses.length; i++)
            if (styleClasses[i] != null)
                sb.append(sb.length() > 0 ? " " : "").append(styleClasses[i]);
        if (sb.length() > 0)
            context.getOutputMethod().writeAttribute("class", sb.toString());
        if (inlineStyle != null)
            context.getOutputMethod().writeAttribute("style", inlineStyle);
    }

    /** Writes the defer attribute of a script element the page can run after loading. */
    public static void renderScriptDeferAttribute(RenderingContext context) throws IOException
    {
        context.getOutputMethod().writeAttribute("defer", "defer");
    }
}
