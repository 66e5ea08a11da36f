// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A radio button of a group (its name), with a label.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

public class RadioButtonBean extends BaseWebBean
{
    public RadioButtonBean()
    {
        super(MARLIN_NAMESPACE, "radioButton", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "input";
    }

    public RadioButtonBean(String text, String name, boolean selected)
    {
        this();
        setText(text);
        setName(name);
        setSelected(selected);
    }

    public void setSelected(boolean selected) { setAttributeValue(SELECTED_ATTR, Boolean.valueOf(selected)); }
    public boolean isSelected() { return Boolean.TRUE.equals(getAttributeValue(SELECTED_ATTR)); }
    public void setValue(String value) { setAttributeValue(VALUE_ATTR, value); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("type", "radio");
        out.writeAttribute("name", getAttributeValue(context, NAME_ATTR));
        out.writeAttribute("value", getAttributeValue(context, VALUE_ATTR));
        if (Boolean.TRUE.equals(getAttributeValue(context, SELECTED_ATTR)))
            out.writeAttribute("checked", "checked");
    }

    public void renderContent(RenderingContext context)
    {
    }

    public void render(RenderingContext context, UINode dataNode) throws IOException
    {
        super.render(context, dataNode);
        Object text = getAttributeValue(context, TEXT_ATTR);
        if (text != null)
            context.getOutputMethod().writeText(" " + text);
    }

    /** A radio button of the group with the name, labelled with the text. */
    public RadioButtonBean(String name, String text)
    {
        this();
        setName(name);
        setText(text);
    }
}
