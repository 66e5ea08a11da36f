// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A form: its name, action and method; at its end, hidden fields for the values that scripts in
// it need (FormValueRenderer.addNeededValue) and that no FormValueBean wrote.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.laf.base.xhtml.FormRenderer;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;

public class FormBean extends BaseWebBean
{
    private static final Renderer s_renderer = new FormRenderer();

    public FormBean()
    {
        super(MARLIN_NAMESPACE, "form", null);
    }

    public FormBean(String name, String destination)
    {
        this();
        setName(name);
        setDestination(destination);
    }

    public void setMethod(String method) { setAttributeValue(METHOD_ATTR, method); }
    public String getMethod() { return (String)getAttributeValue(METHOD_ATTR); }

    public Renderer getRenderer(RenderingContext context)
    {
        Renderer r = RendererRegistry.getRenderer(getNamespaceURI(), getLocalName());
        return r != null ? r : s_renderer;
    }

    public String getElementName(RenderingContext context)
    {
        return "form";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("name", getAttributeValue(context, NAME_ATTR));
        out.writeURIAttribute("action", getAttributeValue(context, DESTINATION_ATTR));
        Object method = getAttributeValue(context, METHOD_ATTR);
        out.writeAttribute("method", method == null ? "post" : method);
        out.writeAttribute("onsubmit", getAttributeValue(context, ON_SUBMIT_ATTR));
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        String name = (String)getAttributeValue(context, NAME_ATTR);
        context.setProperty(MARLIN_NAMESPACE, "formName", name);
        super.renderContent(context);
        FormValueRenderer.renderNeededValues(context, name);
        context.setProperty(MARLIN_NAMESPACE, "formName", null);
    }
}
