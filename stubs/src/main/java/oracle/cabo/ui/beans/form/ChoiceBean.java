// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A drop-down choice (select element); its options are its indexed children (OptionBean) or
// the option labels and values given.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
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

    /** Takes the selected value from the current data object. */
    public void setSelectedValueBinding(oracle.cabo.ui.data.BoundValue value) { setAttributeValue(SELECTED_VALUE_ATTR, value); }

    public void renderContent(RenderingContext context) throws IOException
    {
        oracle.cabo.ui.data.DataObjectList stamped = oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer.stampedData(context, this);
        if (stamped != null)
        {
            Object selected = getAttributeValue(context, SELECTED_VALUE_ATTR);
            Object previous = context.getProperty(MARLIN_NAMESPACE, oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT);
            for (int d = 0; d < stamped.getLength(); d++)
            {
                context.setProperty(MARLIN_NAMESPACE, oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT, stamped.getItem(d));
                for (int i = 0; i < getIndexedChildCount(context); i++)
                {
                    Object child = getIndexedChild(context, i);
                    if (child instanceof OptionBean)
                    {
                        Object v = ((OptionBean)child).getAttributeValue(context, VALUE_ATTR);
                        ((OptionBean)child).renderOption(context, selected != null && selected.equals(v));
                    }
                }
            }
            context.setProperty(MARLIN_NAMESPACE, oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT, previous);
            return;
        }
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

    public void addOption(OptionBean option) { addIndexedChild(option); }

    public void addOption(String text, String value) { addIndexedChild(new OptionBean(text, value)); }

    /** Takes the selected index from the bound value. */
    public void setSelectedIndexBinding(oracle.cabo.ui.data.BoundValue value) { setAttributeValue(SELECTED_INDEX_ATTR, value); }

    public int getSelectedIndex()
    {
        Object index = getAttributeValue(SELECTED_INDEX_ATTR);
        return index instanceof Integer ? ((Integer)index).intValue() : -1;
    }

    /** Whether a value must be chosen: "yes" or "no". */
    public void setRequired(String required) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("required"), required); }
}
