// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A drop-down choice (select element); its options are its indexed children (OptionBean) or
// the option labels and values given.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;

public class ChoiceBean extends BaseWebBean
{
    public ChoiceBean()
    {
        super(MARLIN_NAMESPACE, "choice", null);
    }

    public ChoiceBean(String id)
    {
        super(MARLIN_NAMESPACE, "choice", id);
    }

    public void setSelectedIndex(int index) { setAttributeValue(SELECTED_INDEX_ATTR, new Integer(index)); }
    public void setSelectedValue(String value) { setAttributeValue(SELECTED_VALUE_ATTR, value); }

    public String getElementName(RenderingContext context)
    {
        return "select";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        Object name = getAttributeValue(context, NAME_ATTR);
        out.writeAttribute("name", name != null ? name : getID());
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object selIndex = getAttributeValue(context, SELECTED_INDEX_ATTR);
        Object selValue = getAttributeValue(context, SELECTED_VALUE_ATTR);
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            Object child = getIndexedChild(context, i);
            if (child instanceof OptionBean)
            {
                OptionBean o = (OptionBean)child;
                boolean sel = (selIndex != null && ((Integer)selIndex).intValue() == i)
                              || (selValue != null && selValue.equals(o.getValue()));
                o.renderOption(context, sel);
            }
            else if (child != null)
                ((oracle.cabo.ui.UINode)child).render(context);
        }
    }
}
