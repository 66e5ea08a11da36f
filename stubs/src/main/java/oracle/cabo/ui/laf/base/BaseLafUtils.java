// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Helpers of the looks and feels.
package oracle.cabo.ui.laf.base;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

public class BaseLafUtils
{
    /** The URI of a configured directory for this application. */
    public static String getLocalOrSharedConfiguredURL(RenderingContext context, String key)
    {
        String contextURI = (String)context.getProperty(UIConstants.MARLIN_NAMESPACE, RenderingContext.CONTEXT_URI_PROPERTY);
        return context.getConfiguration().getURI(key, contextURI);
    }
}
