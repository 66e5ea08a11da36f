// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An option of a ChoiceBean.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;

public class OptionBean extends BaseWebBean
{
    public OptionBean(String text, String value, boolean selected)
    {
        super(MARLIN_NAMESPACE, "option", null);
        setText(text);
        setValue(value);
        setAttributeValue(SELECTED_ATTR, Boolean.valueOf(selected));
    }

    public OptionBean(String text, String value)
    {
        this(text, value, false);
    }

    void renderOption(RenderingContext context, boolean selected) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        out.startElement("option");
        out.writeAttribute("value", getAttributeValue(context, VALUE_ATTR));
        if (selected || Boolean.TRUE.equals(getAttributeValue(context, SELECTED_ATTR)))
            out.writeAttribute("selected", "selected");
        Object text = getAttributeValue(context, TEXT_ATTR);
        out.writeText(text == null ? "" : text.toString());
        out.endElement("option");
    }

    public void render(RenderingContext context) throws IOException
    {
        renderOption(context, false);
    }
}
