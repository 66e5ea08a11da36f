// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Scripts of a partial page root: gathered while deferred, written at the end of the root.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

public class PartialRootRenderUtils
{
    private static final String KEY = "partialRenderingContext";

    public static PartialRenderingContext getPartialContext(RenderingContext context, boolean create)
    {
        PartialRenderingContext p = (PartialRenderingContext)context.getProperty(UIConstants.MARLIN_NAMESPACE, KEY);
        if (p == null)
        {
            p = new PartialRenderingContext();
            context.setProperty(UIConstants.MARLIN_NAMESPACE, KEY, p);
        }
        return p;
    }

    public static void scriptDefer(PartialRenderingContext pContext, boolean defer)
    {
        pContext.m_defer = defer;
    }

    public static void addScript(PartialRenderingContext pContext, String script)
    {
        pContext.m_scripts.add(script);
    }

    public static void renderPartialScripts(PartialRenderingContext pContext, OutputMethod out) throws IOException
    {
        for (int i = 0; i < pContext.m_scripts.size(); i++)
        {
            out.startElement("script");
            out.writeRawText((String)pContext.m_scripts.get(i));
            out.endElement("script");
        }
        pContext.m_scripts.clear();
    }
}
