// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A list box (a select element showing several rows); its options are OptionBeans.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

public class ListBean extends BaseWebBean
{
    public ListBean()
    {
        super(MARLIN_NAMESPACE, "list", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "select";
    }

    static final AttributeKey MULTIPLE_ATTR = AttributeKey.getAttributeKey("multiple");

    public ListBean(String id)
    {
        this();
        setID(id);
    }

    public void setSize(int rows) { setAttributeValue(SIZE_ATTR, new Integer(rows)); }
    public void setMultiple(boolean multiple) { setAttributeValue(MULTIPLE_ATTR, Boolean.valueOf(multiple)); }
    public void setSelectedIndex(int index) { setAttributeValue(SELECTED_INDEX_ATTR, new Integer(index)); }
    public void addOption(OptionBean option) { addIndexedChild(option); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        Object name = getAttributeValue(context, NAME_ATTR);
        out.writeAttribute("name", name != null ? name : getID());
        out.writeAttribute("size", getAttributeValue(context, SIZE_ATTR));
        if (Boolean.TRUE.equals(getAttributeValue(context, MULTIPLE_ATTR)))
            out.writeAttribute("multiple", "multiple");
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object sel = getAttributeValue(context, SELECTED_INDEX_ATTR);
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            UINode child = getIndexedChild(context, i);
            if (child instanceof OptionBean)
                ((OptionBean)child).renderOption(context, sel != null && ((Integer)sel).intValue() == i);
            else if (child != null)
                child.render(context);
        }
    }
}
