// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// What a renderer renders into: the output, the browser (agent), the locale, the configuration,
// and properties by namespace and key.
package oracle.cabo.ui;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.laf.LookAndFeel;

public interface RenderingContext extends Cloneable
{
    /** Property (namespace MARLIN_NAMESPACE) holding the context URI of the application. */
    public static final String CONTEXT_URI_PROPERTY = "contextURI";
    /** Property (namespace MARLIN_NAMESPACE) holding the context path on the server. */
    public static final String CONTEXT_PATH_PROPERTY = "contextPath";

    public OutputMethod getOutputMethod() throws java.io.IOException;
    public Object clone();
    public Agent getAgent();
    public LocaleContext getLocaleContext();
    public Configuration getConfiguration();
    public ErrorLog getErrorLog();
    public URLEncoder getURLEncoder();
    public FormEncoder getFormEncoder();
    public StyleContext getStyleContext();
    public LookAndFeel getLookAndFeel();
    public RendererManager getRendererManager();
    public Object getProperty(Object namespace, Object key);
    /** Adds data (such as MessageData) that beans rendered later may read. */
    public void addDataProvider(Object provider);
    public java.util.List getDataProviders();
    public void setProperty(Object namespace, Object key, Object value);

    /** The data object the node being rendered is stamped for (a table row), or null. */
    public default oracle.cabo.ui.data.DataObject getCurrentDataObject()
    {
        Object o = getProperty(UIConstants.MARLIN_NAMESPACE, oracle.cabo.ui.data.DataBoundValue.CURRENT_DATA_OBJECT);
        return (o instanceof oracle.cabo.ui.data.DataObject) ? (oracle.cabo.ui.data.DataObject)o : null;
    }
}
