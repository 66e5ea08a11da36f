// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An option of a ChoiceBean.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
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

    public OptionBean()
    {
        super(MARLIN_NAMESPACE, "option", null);
    }

    /** Takes the text from the current data object, under the key. */
    public void setTextBinding(Object key) { setAttributeValue(TEXT_ATTR, new oracle.cabo.ui.data.DataBoundValue(key)); }
    /** Takes the value from the current data object, under the key. */
    public void setValueBinding(Object key) { setAttributeValue(VALUE_ATTR, new oracle.cabo.ui.data.DataBoundValue(key)); }

    public OptionBean(String text, String value)
    {
        this(text, value, false);
    }

    public void renderOption(RenderingContext context, boolean selected) throws IOException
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

    public void setSelected(boolean selected) { setAttributeValue(SELECTED_ATTR, Boolean.valueOf(selected)); }
}
