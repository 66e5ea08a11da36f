// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Text written as it is (markup included).
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;

public class RawTextBean extends BaseWebBean
{
    public RawTextBean()
    {
        super(MARLIN_NAMESPACE, "rawText", null);
    }

    public RawTextBean(String text)
    {
        this();
        setText(text);
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object text = getAttributeValue(context, TEXT_ATTR);
        if (text != null)
            context.getOutputMethod().writeRawText(text.toString());
    }
}
