// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The rendering context of a servlet request: writes to the response, takes the browser from
// the User-Agent header, the locale from the request, and the context URI from the request's
// context path.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.error.ServletErrorLog;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.LookAndFeel;

public class ServletRenderingContext implements RenderingContext, Cloneable
{
    private final HttpServletRequest m_request;
    private final HttpServletResponse m_response;
    private final Map m_properties = new HashMap();
    private final Map m_dataObjects = new HashMap();
    private final Agent m_agent;
    private final LocaleContext m_localeContext;
    private final Configuration m_configuration;
    private final ErrorLog m_errorLog;
    private final URLEncoder m_urlEncoder;
    private final FormEncoder m_formEncoder = new FormEncoder();
    private final LookAndFeel m_lookAndFeel = new LookAndFeel();
    private String m_facet = "default";
    private OutputMethod m_out;

    public ServletRenderingContext(HttpServletRequest request, HttpServletResponse response, ServletConfig config)
    {
        m_request = request;
        m_response = response;
        m_agent = new Agent(request.getHeader("User-Agent"));
        m_localeContext = new LocaleContext(CaboHttpUtils.determineLocale(request));
        String realRoot = config == null ? null : config.getServletContext().getRealPath("/");
        m_configuration = new Configuration(realRoot);
        m_errorLog = new ServletErrorLog(config == null ? null : config.getServletContext());
        m_urlEncoder = new URLEncoder(request.getRequestURI());
        setProperty(UIConstants.MARLIN_NAMESPACE, CONTEXT_URI_PROPERTY, request.getContextPath() + "/");
        setProperty(UIConstants.MARLIN_NAMESPACE, CONTEXT_PATH_PROPERTY, realRoot);
        // the servlet objects of the request, for beans that keep data in the session
        setProperty("http://xmlns.oracle.com/uix/ui", "ServletConfig", config);
        setProperty("http://xmlns.oracle.com/uix/ui", "HttpSession", request.getSession(true));
    }

    /** Gets the response ready for writing: its content type (text/html when null). */
    public void prepareResponse(String contentType, boolean disableCaching) throws IOException
    {
        m_response.setContentType(contentType == null ? "text/html;charset=UTF-8" : contentType);
        if (disableCaching)
            m_response.setHeader("Cache-Control", "no-cache");
        m_out = new OutputMethod(m_response.getWriter());
    }

    public void finishResponse() throws IOException
    {
        getOutputMethod().flush();
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    public OutputMethod getOutputMethod()
    {
        if (m_out == null)
        {
            try
            {
                m_out = new OutputMethod(m_response.getWriter());
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e.toString());
            }
        }
        return m_out;
    }

    public void setFacet(String facet)
    {
        m_facet = facet;
    }

    public void setDataObject(String namespace, String name, DataObject data)
    {
        m_dataObjects.put(namespace + "#" + name, data);
    }

    public DataObject getDataObject(String namespace, String name)
    {
        return (DataObject)m_dataObjects.get(namespace + "#" + name);
    }

    public Agent getAgent() { return m_agent; }
    public LocaleContext getLocaleContext() { return m_localeContext; }
    public Configuration getConfiguration() { return m_configuration; }
    public ErrorLog getErrorLog() { return m_errorLog; }
    public URLEncoder getURLEncoder() { return m_urlEncoder; }
    public FormEncoder getFormEncoder() { return m_formEncoder; }
    public StyleContext getStyleContext() { return new StyleContext(m_localeContext.getLocale()); }
    public LookAndFeel getLookAndFeel() { return m_lookAndFeel; }
    public RendererManager getRendererManager() { return new RendererManager(m_facet); }

    private final java.util.List m_dataProviders = new java.util.ArrayList();

    public void addDataProvider(Object provider)
    {
        m_dataProviders.add(provider);
    }

    public java.util.List getDataProviders()
    {
        return m_dataProviders;
    }

    public Object getProperty(Object namespace, Object key)
    {
        return m_properties.get(namespace + "#" + key);
    }

    public void setProperty(Object namespace, Object key, Object value)
    {
        if (value == null)
            m_properties.remove(namespace + "#" + key);
        else
            m_properties.put(namespace + "#" + key, value);
    }
}
