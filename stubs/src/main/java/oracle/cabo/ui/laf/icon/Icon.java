// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An icon of the look and feel: an image file under the images directory.
package oracle.cabo.ui.laf.icon;

public class Icon
{
    private final String m_name;

    public Icon(String name)
    {
        m_name = name;
    }

    /** Writes the icon as an image from the images directory, its short description as alt text. */
    public void renderIcon(oracle.cabo.ui.RenderingContext context, oracle.cabo.ui.collection.AttributeMap attrs)
        throws java.io.IOException
    {
        String contextURI = (String)context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                                        oracle.cabo.ui.RenderingContext.CONTEXT_URI_PROPERTY);
        oracle.cabo.ui.io.OutputMethod out = context.getOutputMethod();
        out.startElement("img");
        out.writeURIAttribute("src", context.getConfiguration().getURI(
            oracle.cabo.share.config.Configuration.IMAGES_DIRECTORY, contextURI) + m_name);
        Object alt = attrs == null ? null : attrs.getAttribute(oracle.cabo.ui.UIConstants.SHORT_DESC_ATTR);
        out.writeAttribute("alt", alt == null ? "" : alt);
        out.writeAttribute("border", "0");
        out.endElement("img");
    }

    public String getName()
    {
        return m_name;
    }

    /** The URI of the icon's image under the images directory. */
    public Object getImageURI(oracle.cabo.ui.RenderingContext context)
    {
        String contextURI = (String)context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                                        oracle.cabo.ui.RenderingContext.CONTEXT_URI_PROPERTY);
        return context.getConfiguration().getURI(oracle.cabo.share.config.Configuration.IMAGES_DIRECTORY, contextURI) + m_name;
    }
}
