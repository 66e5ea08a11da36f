// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A check box with a label.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

public class CheckBoxBean extends BaseWebBean
{
    public CheckBoxBean()
    {
        super(MARLIN_NAMESPACE, "checkBox", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "input";
    }

    static final AttributeKey CHECKED_ATTR = AttributeKey.getAttributeKey("checked");

    public CheckBoxBean(String name, String text)
    {
        this();
        setName(name);
        setText(text);
    }

    public void setChecked(boolean checked) { setAttributeValue(CHECKED_ATTR, Boolean.valueOf(checked)); }
    public boolean isChecked() { return Boolean.TRUE.equals(getAttributeValue(CHECKED_ATTR)); }
    /** Takes the checked state from the current data object, under the key. */
    public void setCheckedBinding(String key) { setAttributeValue(CHECKED_ATTR, new oracle.cabo.ui.data.DataBoundValue(null, null, key)); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("type", "checkbox");
        Object name = getAttributeValue(context, NAME_ATTR);
        out.writeAttribute("name", name != null ? name : getID());
        out.writeAttribute("value", getAttributeValue(context, VALUE_ATTR));
        Object checked = getAttributeValue(context, CHECKED_ATTR);
        if (Boolean.TRUE.equals(checked) || "true".equals(checked))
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

    /** Takes the checked state from the bound value. */
    public void setCheckedBinding(oracle.cabo.ui.data.BoundValue value) { setAttributeValue(CHECKED_ATTR, value); }

    public CheckBoxBean(String name, String text, boolean checked)
    {
        this(name, text);
        setChecked(checked);
    }
}
