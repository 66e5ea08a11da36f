// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The steps of a process as links, the selected step marked.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class TrainBean extends BaseWebBean
{
    public TrainBean()
    {
        super(MARLIN_NAMESPACE, "train", null);
    }

    public void setFormSubmitted(boolean submitted) { setAttributeValue(FORM_SUBMITTED_ATTR, Boolean.valueOf(submitted)); }
    public void setSelectedIndex(int index) { setAttributeValue(SELECTED_INDEX_ATTR, new Integer(index)); }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        renderSteps(this, context, "OraTrainSelected", " &gt; ");
    }

    static void renderSteps(BaseWebBean bar, RenderingContext context, String selectedClass, String separator)
        throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        Object sel = bar.getAttributeValue(context, SELECTED_INDEX_ATTR);
        int selected = sel == null ? -1 : ((Integer)sel).intValue();
        int n = bar.getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            if (i > 0)
                out.writeRawText(separator);
            UINode step = bar.getIndexedChild(context, i);
            if (i == selected)
            {
                out.startElement("span");
                out.writeAttribute("class", selectedClass);
            }
            if (step != null)
                step.render(context);
            if (i == selected)
                out.endElement("span");
        }
    }
}
