// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A script: a source URI or script text.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;

public class ScriptBean extends BaseWebBean
{
    public ScriptBean()
    {
        super(MARLIN_NAMESPACE, "script", null);
    }

    public void setSource(String source) { setAttributeValue(SOURCE_ATTR, source); }
    public String getSource() { return (String)getAttributeValue(SOURCE_ATTR); }

    public String getElementName(RenderingContext context)
    {
        return "script";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        out.writeAttribute("type", "text/javascript");
        out.writeURIAttribute("src", getAttributeValue(context, SOURCE_ATTR));
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object text = getAttributeValue(context, TEXT_ATTR);
        if (text != null)
            context.getOutputMethod().writeRawText(text.toString());
    }
}
