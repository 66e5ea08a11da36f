// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Helpers of the XHTML look and feel: the style of the element about to be written.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;

public class XhtmlLafUtils
{
    private static final String STYLE_CLASS = "pushedStyleClass";
    private static final String INLINE_STYLE = "pushedInlineStyle";

    /** Keeps the style class and inline style that the next element written takes. */
    public static void pushStyleAttrs(RenderingContext context, String styleClass, String inlineStyle)
    {
        context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, STYLE_CLASS, styleClass);
        context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, INLINE_STYLE, inlineStyle);
    }

    public static String getPushedStyleClass(RenderingContext context)
    {
        return (String)context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, STYLE_CLASS);
    }
}
