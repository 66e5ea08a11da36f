package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Scanner;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.dss.thin.beans.EventTargetImpl;
import oracle.dss.thin.beans.wizard.BaseWizardPage;
import oracle.dss.thin.beans.wizard.Wizard;
import oracle.dss.thin.beans.wizard.WizardBean;
import oracle.dss.thin.test.TestServlet;
import oracle.dss.thin.test.TestSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;

/**
 * A TestServlet in an embedded servlet container renders a
 * page with a thin bean (a two-page wizard) as HTML, and a request to the bean moves it on.
 */
public class DssThinPageTest
{
    /** The example host: a TestServlet whose session shows one wizard. */
    public static class WizardServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new WizardSession(this);
        }
    }

    static class Page extends BaseWizardPage
    {
        private final String m_text;

        Page(String title, String text)
        {
            setTitle(title);
            setTrainTitle(title);
            m_text = text;
        }

        public UINode getContentUINode(RenderingContext context)
        {
            return new StyledTextBean(m_text, "OraText");
        }
    }

    static class WizardSession extends TestSession
    {
        private final Wizard m_wizard = new Wizard();

        WizardSession(TestServlet servlet)
        {
            super(servlet);
            m_wizard.setThinBeanName("wiz");
            m_wizard.addChild(new Page("Choose data", "Pick the measures to show."));
            m_wizard.addChild(new Page("Choose layout", "Put the dimensions on rows or columns."));
            m_handler.registerThinBean(m_wizard);
        }

        public UINode[] getUINodes()
        {
            return new UINode[] { new WizardBean(m_wizard) };
        }
    }

    private static String get(String url) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8"))
        {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    @Test
    void wizardPageRendersAndNavigates() throws Exception
    {
        CookieHandler previous = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(WizardServlet.class, "/test");
        server.setHandler(context);
        server.start();
        try
        {
            String base = "http://127.0.0.1:" + connector.getLocalPort() + "/test";
            String first = get(base);
            assertTrue(first.contains("<form name=\"TestForm\""), first);
            assertTrue(first.contains("Pick the measures to show."), first);
            assertTrue(!first.contains("Put the dimensions"), first);

            String second = get(base + "?source=wiz&event=goto&value=2");
            assertTrue(second.contains("Put the dimensions on rows or columns."), second);
        }
        finally
        {
            server.stop();
            CookieHandler.setDefault(previous);
        }
    }

    @Test
    void hyperlinkKeepsParameterValuesWhole()
    {
        Hashtable extra = new Hashtable();
        extra.put("member", "East & West");
        EventTargetImpl target = new EventTargetImpl("wiz", extra);
        target.setDestination("/test");
        Hashtable provided = new Hashtable();
        provided.put("value", "a=b#c");
        assertEquals("/test?member=East+%26+West&value=a%3Db%23c",
            EventTargetImpl.getHyperlinkURI(new oracle.cabo.share.url.URLEncoder("/test"), target, provided));
    }

    /** A page whose form is a PseudoFormBean holding another, nested one. */
    public static class PseudoFormServlet extends javax.servlet.http.HttpServlet
    {
        protected void doGet(javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp)
            throws java.io.IOException
        {
            oracle.cabo.ui.ServletRenderingContext context = new oracle.cabo.ui.ServletRenderingContext(req, resp, getServletConfig());
            context.prepareResponse(null, true);
            oracle.dss.thin.beans.util.PseudoFormBean form = new oracle.dss.thin.beans.util.PseudoFormBean("biForm");
            form.setDestination("/test");
            form.addIndexedChild(new StyledTextBean("Outer", "OraText"));
            oracle.dss.thin.beans.util.PseudoFormBean nested = new oracle.dss.thin.beans.util.PseudoFormBean("inner");
            nested.setEndForm(Boolean.FALSE);
            nested.addIndexedChild(new StyledTextBean("Inner", "OraText"));
            form.addIndexedChild(nested);
            form.render(context);
            context.finishResponse();
        }
    }

    @Test
    void pseudoFormRendersOneNamedFormAndNestedOnesAsSpans() throws Exception
    {
        DssThinGridPageTest.host(PseudoFormServlet.class, base -> {
            String page = get(base);
            assertTrue(page.startsWith("<form name=\"biForm\" action=\"/test\" method=\"post\">"), page);
            assertTrue(page.endsWith("</form>"), page);
            assertTrue(page.contains("<span><span class=\"OraText\">Inner</span></span>"), page);
            assertTrue(!page.contains("\"inner\""), page);
        });
    }
}
