// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A UI node that writes plain text.
package oracle.cabo.ui;

import java.io.IOException;

public class TextNode extends BaseMutableUINode
{
    private final String m_text;

    public TextNode(String text)
    {
        super(UIConstants.MARLIN_NAMESPACE, "text");
        m_text = text;
    }

    public String getText()
    {
        return m_text;
    }

    public void render(RenderingContext context, UINode dataNode) throws IOException
    {
        if (m_text != null)
            context.getOutputMethod().writeText(m_text);
    }
}
