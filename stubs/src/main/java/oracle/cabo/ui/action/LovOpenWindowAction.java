// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The action of a list-of-values field: a script that opens the LOV window on the LOV page
// (destination), with the form, the source and the partial targets, and names the functions
// called when the window opens and when a value is chosen.
package oracle.cabo.ui.action;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class LovOpenWindowAction
{
    private String m_source;
    private String m_destination;
    private String m_form;
    private String m_onLovSelect;
    private String m_onLovInit;
    private String[] m_targets;

    public void setSource(String source) { m_source = source; }
    public String getSource() { return m_source; }
    public void setDestination(String destination) { m_destination = destination; }
    public String getDestination() { return m_destination; }
    public void setForm(String form) { m_form = form; }
    public String getForm() { return m_form; }
    public void setOnLovSelect(String fn) { m_onLovSelect = fn; }
    public void setOnLovInit(String fn) { m_onLovInit = fn; }
    public String getOnLovInit() { return m_onLovInit; }
    public void setTargets(String[] targets) { m_targets = targets; }

    /** Writes the script library the LOV script needs, once per page. */
    public void writeDependencies(RenderingContext context, UINode node) throws java.io.IOException
    {
        String key = "lovDependenciesWritten";
        if (context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, key) != null)
            return;
        context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, key, Boolean.TRUE);
        String contextURI = (String)context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE,
                                                        RenderingContext.CONTEXT_URI_PROPERTY);
        oracle.cabo.ui.io.OutputMethod out = context.getOutputMethod();
        out.startElement("script");
        out.writeAttribute("type", "text/javascript");
        out.writeURIAttribute("src", context.getConfiguration().getURI(
            oracle.cabo.share.config.Configuration.JSLIBS_DIRECTORY, contextURI) + "LovInput.js");
        out.endElement("script");
    }

    /** The script that opens the LOV window. */
    public String getScript(RenderingContext context, UINode node, Boolean returnValue)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("var params=new Object();");
        if (m_onLovInit != null)
            sb.append("if(window.").append(m_onLovInit).append(")").append(m_onLovInit).append("(params,null);");
        sb.append("var q='';for(var k in params)q+='&'+k+'='+encodeURIComponent(params[k]);");
        sb.append("window.open('").append(m_destination == null ? "" : m_destination)
          .append("?source=").append(m_source == null ? "" : m_source).append("'+q,'lovWindow');");
        if (Boolean.FALSE.equals(returnValue))
            sb.append("return false;");
        return sb.toString();
    }
}
