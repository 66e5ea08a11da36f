package oracle.apps.fnd.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

/**
 * The ShowSession servlet in an embedded container. Without the application database
 * it gets as far as the DBC file of the request.
 */
class FndShowSessionTest
{
  /** Marks the session as coming from the AOL/J test page, as that page (not in this repository) does. */
  public static class AoljTestPage extends HttpServlet
  {
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
      req.getSession(true).setAttribute("aoljtest", "true");
      res.getWriter().println("ok");
    }
  }

  @Test
  void showSessionChecksItsEntryAndTheDbcFile() throws Exception
  {
    Server server = new Server(0);
    ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ctx.setContextPath("/OA_HTML");
    ctx.addServlet(new ServletHolder(new ShowSession()), "/ShowSession");
    ctx.addServlet(new ServletHolder(new AoljTestPage()), "/jsp/fnd/aoljtest.jsp");
    server.setHandler(ctx);
    server.start();
    CookieHandler before = CookieHandler.getDefault();
    CookieHandler.setDefault(new CookieManager());
    try
    {
      String base = "http://localhost:" + server.getURI().getPort() + "/OA_HTML";
      String first = get(base + "/ShowSession");
      assertTrue(first.contains("can only be accessed through"), first);

      get(base + "/jsp/fnd/aoljtest.jsp");
      String page = get(base + "/ShowSession");
      assertFalse(page.contains("can only be accessed through"));
      assertTrue(page.contains("No DBC file specified"), page);
    }
    finally
    {
      CookieHandler.setDefault(before);
      server.stop();
    }
  }

  private static String get(String url) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A"))
    {
      return s.hasNext() ? s.next() : "";
    }
  }
}
