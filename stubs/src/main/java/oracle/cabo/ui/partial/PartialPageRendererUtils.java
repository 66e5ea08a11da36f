// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renderer helpers for partial page rendering. The stand-in does only full renders, so neither
// the partial nor the full pass of a partial request ever runs.
package oracle.cabo.ui.partial;

import oracle.cabo.ui.RenderingContext;

public class PartialPageRendererUtils
{
    public static boolean isPartialRenderingPass(RenderingContext context)
    {
        return false;
    }

    public static boolean isFullRenderingPass(RenderingContext context)
    {
        return false;
    }

    public static boolean supportsPartialRendering(RenderingContext context)
    {
        return false;
    }

    /** The targets as one comma-separated parameter value. */
    public static String encodePartialTargets(String[] targets)
    {
        if (targets == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < targets.length; i++)
        {
            if (i > 0)
                sb.append(',');
            sb.append(targets[i]);
        }
        return sb.toString();
    }
}
