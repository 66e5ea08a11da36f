// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A text field.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

public class TextInputBean extends BaseWebBean
{
    public TextInputBean()
    {
        super(MARLIN_NAMESPACE, "textInput", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "input";
    }

    public TextInputBean(String name, String text)
    {
        this();
        setName(name);
        setText(text);
    }

    static final AttributeKey COLUMNS_ATTR = AttributeKey.getAttributeKey("columns");
    static final AttributeKey MAXIMUM_LENGTH_ATTR = AttributeKey.getAttributeKey("maximumLength");
    static final AttributeKey ON_BLUR_VALIDATER_ATTR = AttributeKey.getAttributeKey("onBlurValidater");
    static final AttributeKey ON_KEY_UP_ATTR = AttributeKey.getAttributeKey("onKeyUp");

    public void setColumns(int columns) { setAttributeValue(COLUMNS_ATTR, new Integer(columns)); }
    public void setMaximumLength(int length) { setAttributeValue(MAXIMUM_LENGTH_ATTR, new Integer(length)); }
    public void setOnKeyUp(String script) { setAttributeValue(ON_KEY_UP_ATTR, script); }
    /** A validater run when the field loses the focus. */
    public void setOnBlurValidater(Object validater) { setAttributeValue(ON_BLUR_VALIDATER_ATTR, validater); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("type", "text");
        Object name = getAttributeValue(context, NAME_ATTR);
        out.writeAttribute("name", name != null ? name : getID());
        Object text = getAttributeValue(context, TEXT_ATTR);
        out.writeAttribute("value", text == null ? "" : text);
        out.writeAttribute("size", getAttributeValue(context, COLUMNS_ATTR));
        out.writeAttribute("maxlength", getAttributeValue(context, MAXIMUM_LENGTH_ATTR));
        out.writeAttribute("onkeyup", getAttributeValue(context, ON_KEY_UP_ATTR));
        Object v = getAttributeValue(context, ON_BLUR_VALIDATER_ATTR);
        if (v instanceof oracle.cabo.ui.validate.DecimalValidater)
            out.writeAttribute("onblur", ((oracle.cabo.ui.validate.DecimalValidater)v).getScript("this"));
    }

    public void renderContent(RenderingContext context)
    {
    }

    /** A field of the columns, and of the rows where more than one (a text area). */
    public TextInputBean(String name, String text, int columns, int rows)
    {
        this(name, text);
        setColumns(columns);
        if (rows > 1)
            setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("rows"), new Integer(rows));
    }
}
