// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renderer of hidden form fields; keeps, per form, the fields that scripts need and the fields
// already written.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

public class FormValueRenderer extends XhtmlLafRenderer
{
    private static Set set(RenderingContext context, String kind, String form)
    {
        String key = kind + ":" + form;
        Set s = (Set)context.getProperty(UIConstants.MARLIN_NAMESPACE, key);
        if (s == null)
        {
            s = new LinkedHashSet();
            context.setProperty(UIConstants.MARLIN_NAMESPACE, key, s);
        }
        return s;
    }

    /** Asks that the form carry a field of the name, so scripts can set it. */
    public static void addNeededValue(RenderingContext context, String form, String name)
    {
        set(context, "needed", form).add(name);
    }

    public static void valueRendered(RenderingContext context, String name)
    {
        String form = (String)context.getProperty(UIConstants.MARLIN_NAMESPACE, "formName");
        set(context, "rendered", form).add(name);
    }

    /** Writes an empty hidden field for each needed value not yet written in the form. */
    public static void renderNeededValues(RenderingContext context, String form) throws IOException
    {
        Set rendered = set(context, "rendered", form);
        OutputMethod out = context.getOutputMethod();
        for (Iterator i = set(context, "needed", form).iterator(); i.hasNext();)
        {
            String name = (String)i.next();
            if (rendered.contains(name))
                continue;
            out.startElement("input");
            out.writeAttribute("type", "hidden");
            out.writeAttribute("name", name);
            out.writeAttribute("value", "");
            out.endElement("input");
        }
    }
}
