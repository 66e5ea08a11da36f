// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Back and Next links over a range of values (minValue..maxValue), showing "value of max".
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class NavigationBarBean extends BaseWebBean
{
    public static final String GOTO_EVENT = "goto";

    public NavigationBarBean()
    {
        super(MARLIN_NAMESPACE, "navigationBar", null);
    }

    public void setFormSubmitted(boolean submitted) { setAttributeValue(FORM_SUBMITTED_ATTR, Boolean.valueOf(submitted)); }
    public void setMinValue(long value) { setAttributeValue(MIN_VALUE_ATTR, new Long(value)); }
    public void setMaxValue(long value) { setAttributeValue(MAX_VALUE_ATTR, new Long(value)); }
    public void setValue(long value) { setAttributeValue(VALUE_ATTR, new Long(value)); }

    static final oracle.cabo.ui.AttributeKey MIN_VALUE_ATTR = oracle.cabo.ui.AttributeKey.getAttributeKey("minValue");
    static final oracle.cabo.ui.AttributeKey MAX_VALUE_ATTR = oracle.cabo.ui.AttributeKey.getAttributeKey("maxValue");

    public String getElementName(RenderingContext context)
    {
        return "span";
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        long min = ((Number)getAttributeValue(context, MIN_VALUE_ATTR)).longValue();
        long max = ((Number)getAttributeValue(context, MAX_VALUE_ATTR)).longValue();
        long value = ((Number)getAttributeValue(context, VALUE_ATTR)).longValue();
        String name = (String)getAttributeValue(context, NAME_ATTR);
        String form = (String)context.getProperty(MARLIN_NAMESPACE, "formName");
        if (value > min)
            link(out, "Back", name, form, value - 1);
        out.writeText(" " + value + " of " + max + " ");
        if (value < max)
            link(out, "Next", name, form, value + 1);
    }

    private void link(OutputMethod out, String text, String name, String form, long target) throws IOException
    {
        out.startElement("a");
        out.writeAttribute("href", "#");
        if (form != null)
            out.writeAttribute("onclick", "var f=document." + form + ";f.source.value='" + name
                                          + "';f.event.value='goto';f.value.value='" + target
                                          + "';f.submit();return false");
        out.writeText(text);
        out.endElement("a");
    }
}
