// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A hidden form field.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;

public class FormValueBean extends BaseWebBean
{
    public FormValueBean()
    {
        super(MARLIN_NAMESPACE, "formValue", null);
    }

    public FormValueBean(String id)
    {
        super(MARLIN_NAMESPACE, "formValue", id);
    }

    public FormValueBean(String name, Object value)
    {
        this();
        setName(name);
        setValue(value);
    }

    public String getElementName(RenderingContext context)
    {
        return "input";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        String name = (String)getAttributeValue(context, NAME_ATTR);
        out.writeAttribute("type", "hidden");
        out.writeAttribute("id", getID());
        out.writeAttribute("name", name);
        Object value = getAttributeValue(context, VALUE_ATTR);
        out.writeAttribute("value", value == null ? "" : value);
        FormValueRenderer.valueRendered(context, name);
    }

    public void renderContent(RenderingContext context)
    {
    }
}
