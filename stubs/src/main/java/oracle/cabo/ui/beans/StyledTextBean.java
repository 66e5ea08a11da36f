// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Text in a style class.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.RenderingContext;

public class StyledTextBean extends BaseWebBean
{
    public StyledTextBean()
    {
        super(MARLIN_NAMESPACE, "styledText", null);
    }

    public StyledTextBean(String text, Object styleClass)
    {
        this();
        setText(text);
        setStyleClass(styleClass);
    }

    public String getElementName(RenderingContext context)
    {
        return "span";
    }
}
