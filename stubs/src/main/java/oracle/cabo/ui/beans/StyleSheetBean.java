// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The link to the look and feel's style sheet.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;

public class StyleSheetBean extends BaseWebBean
{
    private static final StyleSheetBean s_instance = new StyleSheetBean();

    public StyleSheetBean()
    {
        super(MARLIN_NAMESPACE, "styleSheet", null);
    }

    public static StyleSheetBean sharedInstance()
    {
        return s_instance;
    }

    public String getElementName(RenderingContext context)
    {
        return "link";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        String contextURI = (String)context.getProperty(MARLIN_NAMESPACE, RenderingContext.CONTEXT_URI_PROPERTY);
        Configuration config = context.getConfiguration();
        out.writeAttribute("rel", "stylesheet");
        out.writeAttribute("type", "text/css");
        out.writeURIAttribute("href", config.getURI(Configuration.STYLES_DIRECTORY, contextURI) + "blaf.css");
    }
}
