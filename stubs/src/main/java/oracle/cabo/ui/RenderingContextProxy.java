// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A rendering context that passes every call to another one (getRenderingContext).
package oracle.cabo.ui;

import java.io.IOException;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;

public abstract class RenderingContextProxy implements RenderingContext
{
    protected abstract RenderingContext getRenderingContext();

    public OutputMethod getOutputMethod() throws IOException { return getRenderingContext().getOutputMethod(); }
    public Agent getAgent() { return getRenderingContext().getAgent(); }
    public LocaleContext getLocaleContext() { return getRenderingContext().getLocaleContext(); }
    public Configuration getConfiguration() { return getRenderingContext().getConfiguration(); }
    public ErrorLog getErrorLog() { return getRenderingContext().getErrorLog(); }
    public URLEncoder getURLEncoder() { return getRenderingContext().getURLEncoder(); }
    public FormEncoder getFormEncoder() { return getRenderingContext().getFormEncoder(); }
    public StyleContext getStyleContext() { return getRenderingContext().getStyleContext(); }
    public LookAndFeel getLookAndFeel() { return getRenderingContext().getLookAndFeel(); }
    public RendererManager getRendererManager() { return getRenderingContext().getRendererManager(); }
    public Object getProperty(Object namespace, Object key) { return getRenderingContext().getProperty(namespace, key); }
    public void setProperty(Object namespace, Object key, Object value) { getRenderingContext().setProperty(namespace, key, value); }
    public void addDataProvider(Object provider) { getRenderingContext().addDataProvider(provider); }
    public java.util.List getDataProviders() { return getRenderingContext().getDataProviders(); }

    public Object clone()
    {
        return getRenderingContext().clone();
    }
}
