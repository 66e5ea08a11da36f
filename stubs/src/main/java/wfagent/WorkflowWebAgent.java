/* Stand-in for the workflow web agent (the database web agent pages the monitor applet reads), which this repository does not hold. */
package wfagent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves what the workflow monitor applet reads from the web agent, on localhost:
 * <ul>
 * <li>/OA_HTML/monitor_data: the process of the item, as the lines of a process file
 *     (ITEM:, ROOT:, ACTIVITY:, TRANSITION:, ... with tab-separated fields);</li>
 * <li>/OA_HTML/resources: "RESOURCE:" lines. Asked for one resource (resName=...), it answers
 *     the name itself as the text, since the translated texts live in the workflow database;
 *     asked for all, it answers none, so each one is asked for when used;</li>
 * <li>/OA_HTML/WF_MONITOR.GetRole: the role list of the reassign dialog, from the ROLE: lines
 *     (name, display name) of the process file: a title, the column count, the row count, each
 *     column's name and width, then (p_titles_only=N) each matching role's display name and name,
 *     a line each; P_FIND_CRITERIA matches the start of either, % standing for any text;</li>
 * <li>/OA_MEDIA/&lt;name&gt;.gif: a plain square icon for each activity icon;</li>
 * <li>/OA_HTML/WF_MONITOR.EngApi: answers "ENG_API_SUCC:" to the administration calls (abort,
 *     expedite, reassign ...), which it prints and keeps (getCalls).</li>
 * </ul>
 * Start: WorkflowWebAgent <process file> [port] (port 0 picks a free one).
 */
public class WorkflowWebAgent
{
  private final HttpServer mServer;
  private final java.util.List<String> mCalls = new java.util.concurrent.CopyOnWriteArrayList<String>();

  /** The administration calls received so far (their decoded query strings). */
  public java.util.List<String> getCalls()
  {
    return mCalls;
  }

  public WorkflowWebAgent(final String processFile, int port) throws IOException
  {
    mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    mServer.createContext("/OA_HTML/monitor_data", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        reply(x, "text/plain; charset=UTF-8", Files.readAllBytes(Paths.get(processFile)));
      }
    });
    mServer.createContext("/OA_HTML/resources", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        String q = x.getRequestURI().getRawQuery();
        String name = param(q, "resName");
        String text = (name == null) ? "" : "RESOURCE:" + name + "\t" + name + "\t0\n";
        reply(x, "text/plain; charset=UTF-8", text.getBytes("UTF-8"));
      }
    });
    mServer.createContext("/OA_HTML/WF_MONITOR.GetRole", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        String q = x.getRequestURI().getRawQuery();
        String find = param(q, "P_FIND_CRITERIA");
        StringBuilder rows = new StringBuilder();
        int n = 0;
        if ("N".equalsIgnoreCase(param(q, "p_titles_only")))
          for (String line : Files.readAllLines(Paths.get(processFile), StandardCharsets.UTF_8))
          {
            String[] role = line.startsWith("ROLE:") ? line.substring(5).split("\t") : null;
            if (role != null && role.length > 1 && (like(role[0], find) || like(role[1], find)))
            {
              rows.append(role[1].trim()).append('\n').append(role[0].trim()).append('\n');
              n++;
            }
          }
        String text = "Roles\n2\n" + n + "\nDisplay Name\n50\nRole\n50\n" + rows;
        reply(x, "text/plain; charset=UTF-8", text.getBytes("UTF-8"));
      }
    });
    mServer.createContext("/OA_HTML/WF_MONITOR.EngApi", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        String call = URLDecoder.decode(x.getRequestURI().getRawQuery(), "UTF-8");
        System.out.println("engine call: " + call);
        mCalls.add(call);
        reply(x, "text/plain; charset=UTF-8", "ENG_API_SUCC:\n".getBytes("UTF-8"));
      }
    });
    mServer.createContext("/OA_MEDIA/", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        String name = x.getRequestURI().getPath();
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC0C0FF ^ (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 32, 32);
        g.setColor(Color.darkGray);
        g.drawRect(0, 0, 31, 31);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "gif", out);
        reply(x, "image/gif", out.toByteArray());
      }
    });
  }

  private static String param(String query, String name) throws IOException
  {
    if (query == null)
      return null;
    for (String kv : query.split("&"))
      if (kv.startsWith(name + "="))
        return URLDecoder.decode(kv.substring(name.length() + 1), "UTF-8");
    return null;
  }

  /** Whether the value starts with the pattern, ignoring case, a % in the pattern standing for any text. */
  private static boolean like(String value, String pattern)
  {
    StringBuilder re = new StringBuilder("(?is)");
    for (String part : ((pattern == null ? "" : pattern) + "%").split("%", -1))
      re.append(Pattern.quote(part)).append(".*");
    return value.trim().matches(re.toString());
  }

  private static void reply(HttpExchange x, String type, byte[] body) throws IOException
  {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(200, body.length);
    OutputStream out = x.getResponseBody();
    out.write(body);
    out.close();
  }

  public WorkflowWebAgent start()
  {
    mServer.start();
    return this;
  }

  public void stop()
  {
    mServer.stop(0);
  }

  public int getPort()
  {
    return mServer.getAddress().getPort();
  }

  public static void main(String[] args) throws Exception
  {
    WorkflowWebAgent agent =
      new WorkflowWebAgent(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
    System.out.println("workflow web agent on http://localhost:" + agent.getPort() + "/OA_HTML/");
  }
}
