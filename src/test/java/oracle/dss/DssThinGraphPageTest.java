package oracle.dss;

import static oracle.dss.DssThinGridPageTest.get;
import static oracle.dss.DssThinGridPageTest.head;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import oracle.cabo.ui.UINode;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.GraphWizard;
import oracle.dss.thin.beans.graphCustomizer.GraphWizardBean;
import oracle.dss.thin.test.LayoutLocalDataSource;
import oracle.dss.thin.test.TestServlet;
import oracle.dss.thin.test.TestSession;
import oracle.dss.thin.test.ViewTypeToolTestSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;

/**
 * In an embedded servlet container, a TestServlet renders a thin graph
 * on local data with its customizer (the graph wizard); choosing a type on the wizard's type page
 * and applying it changes the graph. The view-type tool session shows a toolbar over a crosstab,
 * and its view type event switches the view to the graph.
 */
public class DssThinGraphPageTest
{
    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    public static class GraphServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GraphSession(this);
        }
    }

    static ThinGraph s_graph;

    static class GraphSession extends TestSession
    {
        final ThinGraph m_graph = new ThinGraph();
        final GraphWizard m_wizard;

        GraphSession(TestServlet servlet)
        {
            super(servlet);
            m_graph.setThinBeanName("graph");
            m_graph.setDataSource(new LayoutLocalDataSource());
            m_graph.setGraphType(Graph.BAR_VERT_CLUST);
            m_wizard = new GraphWizard(m_graph);
            m_wizard.setThinBeanName("wizard");
            m_handler.registerThinBean(m_graph);
            m_handler.registerThinBean(m_wizard);
            s_graph = m_graph;
        }

        public UINode[] getUINodes()
        {
            GraphBean bean = new GraphBean(m_graph);
            bean.setShortDesc("Sales chart");
            return new UINode[] {bean, new GraphWizardBean(m_wizard)};
        }
    }

    public static class ViewTypeServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new ViewTypeToolTestSession(this);
        }
    }

    /** The example image host: the png a graph page names, out of the session. */
    public static class ImageServlet extends javax.servlet.http.HttpServlet
    {
        protected void doGet(javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp)
            throws java.io.IOException
        {
            oracle.dss.thin.laf.browser.graph.GraphBeanRenderer.writeImage(req, resp);
        }
    }

    @Test
    void graphPageAndItsCustomizerRenderAndTheTypePageChangesTheGraph() throws Exception
    {
        host(GraphServlet.class, base -> {
            String page = get(base);
            // the chart: an image with an area per bar (the largest value 40), and the type page
            assertTrue(page.contains("Value: 40"), head(page));
            Matcher src = Pattern.compile("<img src=\"([^\"]*GraphBeanServlet[^\"]*)\"").matcher(page);
            assertTrue(src.find(), head(page));
            // the image's one alternate text is the bean's short description
            Matcher img = Pattern.compile("<img src=\"[^\"]*GraphBeanServlet[^>]*>").matcher(page);
            assertTrue(img.find(), head(page));
            assertEquals(1, img.group().toLowerCase().split(" alt=", -1).length - 1, img.group());
            assertTrue(img.group().contains("alt=\"Sales chart\""), img.group());
            assertTrue(page.contains("name=\"wizard$GraphTypePage$gt:selected\" value=\"1\" checked"), head(page));
            // the image is the graph as a png, kept in the session for the image servlet
            String url = base.replace("/test", "") + src.group(1).replace("&amp;", "&");
            HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
            assertEquals("image/png", c.getContentType());
            try (InputStream in = c.getInputStream())
            {
                assertTrue(ImageIO.read(in).getWidth() > 0);
            }
            // choosing row 13 (pie) and applying the type page makes the graph a pie
            String applied = get(base + "?event=bi_applyDlg&source=wizard&bi_cPath=wizard%24GraphTypePage"
                                 + "&wizard%24GraphTypePage%24gt%3Aselected=13");
            assertEquals(Graph.PIE, s_graph.getGraphType());
            assertTrue(applied.contains("value=\"13\" checked"), head(applied));
            // the options page holds the titles, general (a pie has no grid lines), series and size sections
            String options = get(base + "?event=goto&source=wizard&bi_cPath=wizard&value=3");
            assertTrue(options.contains("name=\"wizard$GraphOptionPage$ts$tiT\""), head(options));
            assertTrue(options.contains("name=\"wizard$GraphOptionPage$gs$gsLeg\""), head(options));
            assertTrue(!options.contains("gsHG"), head(options));
            assertTrue(options.contains("name=\"wizard$GraphOptionPage$sz$szW\""), head(options));
            // and the series table: a colour field for all series and one for each of the 5 series
            assertTrue(options.contains("name=\"wizard$GraphOptionPage$ss$cp5\""), head(options));
            assertTrue(!options.contains("name=\"wizard$GraphOptionPage$ss$cp6\""), head(options));
        }, "/cabo/servlet/GraphBeanServlet");
    }

    @Test
    void viewTypeToolSwitchesTheViewToTheGraph() throws Exception
    {
        host(ViewTypeServlet.class, base -> {
            String page = get(base);
            assertTrue(page.contains("id=\"thinCrosstab1\""), head(page));
            assertTrue(!page.contains("usemap"), head(page));
            String tool = get(base + "?event=bi_showTool&source=toolbar1&bi_cPath=toolbar1&bi_origin=toolbar1&bi_tool=ViewTypeTool");
            assertTrue(tool.contains("name=\"bi_vttoolbar1$ViewTypeTool\""), head(tool));
            String o = URLEncoder.encode("toolbar1$ViewTypeTool", "UTF-8");
            String graph = get(base + "?event=bi_viewType&source=toolbar1&bi_cPath=" + o + "&bi_origin=" + o
                               + "&bi_vt" + o + "=graph&bi_gt" + o + "=0&bi_gst" + o + "=0");
            assertTrue(graph.contains("id=\"thinGraph1\""), head(graph));
            assertTrue(graph.contains("usemap"), head(graph));
            assertTrue(graph.contains("id=\"thinCrosstab2\""), head(graph));
        }, null);
    }

    /** Runs the servlet (and the image servlet at imagePath) in an embedded container. */
    static void host(Class<? extends javax.servlet.http.HttpServlet> servlet, DssThinGridPageTest.Check check, String imagePath)
        throws Exception
    {
        CookieHandler previous = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(servlet, "/test");
        if (imagePath != null)
            context.addServlet(ImageServlet.class, imagePath);
        server.setHandler(context);
        server.start();
        try
        {
            check.run("http://127.0.0.1:" + connector.getLocalPort() + "/test");
        }
        finally
        {
            server.stop();
            CookieHandler.setDefault(previous);
        }
    }

    @Test
    void aFormChangingTheMarkerTypeOfOneSeriesTellsTheListeners() throws Exception
    {
        ThinGraph graph = new ThinGraph();
        graph.setDataSource(new LayoutLocalDataSource());
        graph.setGraphType(Graph.BAR_VERT_CLUST);
        oracle.dss.thin.beans.graphCustomizer.MarkerTypeProperty types = new oracle.dss.thin.beans.graphCustomizer.MarkerTypeProperty();
        types.setDataviewPageContext(new oracle.dss.thin.beans.graphCustomizer.GraphCustomizerContext(graph));
        types.init(graph);
        java.util.List<java.beans.PropertyChangeEvent> heard = new java.util.ArrayList<java.beans.PropertyChangeEvent>();
        types.addPropertyChangeListener(heard::add);
        // the second series' row is set to line, the second item of a series' list
        java.util.Map<String, String> form = new java.util.HashMap<String, String>();
        form.put("mt2", "1");
        types.processInput((oracle.dss.thin.beans.QueryParameterProvider)java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {oracle.dss.thin.beans.QueryParameterProvider.class},
            (proxy, method, args) -> "getQueryParameter".equals(method.getName()) ? form.get(args[0]) : null));
        assertEquals(1, heard.size());
        assertEquals("markerType2", heard.get(0).getPropertyName());
        assertEquals(Integer.valueOf(2), heard.get(0).getNewValue());
    }

    public static class GraphToolServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GraphToolSession(this);
        }
    }

    /** A toolbar over a graph; its graph and view type tools offer a type that has no subtypes. */
    static class GraphToolSession extends TestSession
    {
        final oracle.dss.thin.beans.toolbar.ViewToolbar m_toolbar = new oracle.dss.thin.beans.toolbar.ViewToolbar();

        GraphToolSession(TestServlet servlet)
        {
            super(servlet);
            ThinGraph graph = new ThinGraph();
            graph.setThinBeanName("graph");
            graph.setDataSource(new LayoutLocalDataSource());
            oracle.dss.graph.gui.GraphTypeConverterAdapter converter = new oracle.dss.graph.gui.GraphTypeConverterAdapter();
            converter.addType(new oracle.dss.graph.Type(99, "Plain", null, null, null, true, true));
            m_toolbar.setThinBeanName("toolbar");
            m_toolbar.setView(graph);
            for (Object tool : m_toolbar.getViewTools())
                if (tool instanceof oracle.dss.thin.beans.tools.GraphTool)
                    ((oracle.dss.thin.beans.tools.GraphTool)tool).setGraphTypeConverter(converter);
                else if (tool instanceof oracle.dss.thin.beans.tools.ViewTypeTool)
                    ((oracle.dss.thin.beans.tools.ViewTypeTool)tool).setGraphTypeConverter(converter);
            m_handler.registerThinBean(graph);
            m_handler.registerThinBean(m_toolbar);
        }

        public UINode[] getUINodes()
        {
            return new UINode[] {new oracle.dss.thin.beans.toolbar.ViewToolbarBean(m_toolbar), new GraphBean((ThinGraph)m_toolbar.getView())};
        }
    }

    @Test
    void graphAndViewTypeToolsCloseTheSubtypeRowOfATypeWithoutSubtypes() throws Exception
    {
        host(GraphToolServlet.class, base -> {
            get(base);
            for (String name : new String[] {"GraphTool", "ViewTypeTool"})
            {
                String tool = get(base + "?event=bi_showTool&source=toolbar&bi_cPath=toolbar&bi_origin=toolbar&bi_tool=" + name);
                Matcher count = Pattern.compile("graphTypeNames=new Array\\((\\d+)\\);").matcher(tool);
                assertTrue(count.find(), name + " " + head(tool));
                Matcher rows = Pattern.compile("graphType(Names|Values)\\[\\d+\\] = new Array\\(([^()]*)\\);").matcher(tool);
                int closed = 0;
                boolean empty = false;
                while (rows.find())
                {
                    closed++;
                    empty |= rows.group(2).isEmpty();
                }
                // every type's row of names and of values is closed, the subtype-less one empty
                assertEquals(2 * Integer.parseInt(count.group(1)), closed, name);
                assertTrue(empty, name);
            }
        }, null);
    }
}
