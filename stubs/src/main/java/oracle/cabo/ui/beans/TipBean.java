// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A tip: a short hint shown below a control.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.RenderingContext;

public class TipBean extends BaseWebBean
{
    public TipBean()
    {
        super(MARLIN_NAMESPACE, "tip", null);
        setStyleClass("OraTipText");
    }

    public TipBean(String text)
    {
        this();
        setText(text);
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }
}
